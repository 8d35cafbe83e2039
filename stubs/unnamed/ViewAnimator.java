// Stand-in for the fab-transformation library (not served by any registry), under the name this
// app gives it: the floating button turns into a sheet (show/to) and back (reverse). The sheet is
// revealed in a circle from the button's centre through the app's own RevealAnimations, so its
// parent must be a RevealView; the overlay behind it shows while the sheet does.
package unnamed;

import android.view.View;

public final class ViewAnimator {
    private static final int DURATION = 300;
    private final View fab;
    private PlayerListener listener;
    private View overlay;

    private ViewAnimator(View fab) {
        this.fab = fab;
    }

    public static ViewAnimator animate(View fab) {
        return new ViewAnimator(fab);
    }

    public ViewAnimator withListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    public ViewAnimator hide(View overlay) {
        this.overlay = overlay;
        return this;
    }

    public ViewAnimator from(View overlay) {
        return hide(overlay);
    }

    /** Turns the visible button into the target. */
    public void show(View target) {
        if (fab.getVisibility() != View.VISIBLE) {
            return;
        }
        if (listener != null) {
            listener.onShown();
        }
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
        target.setVisibility(View.VISIBLE);
        fab.setVisibility(View.INVISIBLE);
        reveal(target, fab.getWidth() / 2f, (float) Math.hypot(target.getWidth(), target.getHeight()), null);
    }

    public void to(View target) {
        show(target);
    }

    /** Turns the target back into the hidden button. */
    public void reverse(final View target) {
        if (fab.getVisibility() == View.VISIBLE) {
            return;
        }
        if (listener != null) {
            listener.onShown();
        }
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        reveal(target, (float) Math.hypot(target.getWidth(), target.getHeight()), fab.getWidth() / 2f, new Runnable() {
            @Override
            public void run() {
                target.setVisibility(View.INVISIBLE);
                fab.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    private void reveal(View target, float from, float to, final Runnable end) {
        int[] fabAt = new int[2];
        int[] targetAt = new int[2];
        fab.getLocationInWindow(fabAt);
        target.getLocationInWindow(targetAt);
        int cx = fabAt[0] - targetAt[0] + fab.getWidth() / 2;
        int cy = fabAt[1] - targetAt[1] + fab.getHeight() / 2;
        if (!target.isAttachedToWindow() || target.getWidth() == 0) {
            if (end != null) {
                end.run();
            } else if (listener != null) {
                listener.onDismissed();
            }
            return;
        }
        RevealAnimator animator = RevealAnimations.createReveal(target, cx, cy, from, to);
        animator.setDuration(DURATION);
        animator.start();
        // The transformation ends when its time is up, whether or not the platform reports the
        // reveal's end.
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (end != null) {
                    end.run();
                } else if (listener != null) {
                    listener.onDismissed();
                }
            }
        }, DURATION);
    }
}
