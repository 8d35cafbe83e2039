/*
 * Drives a view from its raw touch events. Down records the start, and move shifts and fades the
 * view once the drag passes the touch slop. Up either animates it off and collapses its width, or
 * springs it back. The callback decides through accepts whether the token may be swiped, and
 * through bind it receives the dismissed view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Swipe-to-dismiss for a tab icon: dragging it up or down past half its height slides it out,
 * shrinks its width to nothing and hands it to the callback; a shorter drag springs back and a
 * plain tap stays a click.
 */
public class TouchHandler implements View.OnTouchListener {
    private static final int DURATION = 200;
    final View targetView;
    /**
     * Handed unchanged to both callback methods to identify the item.
     */
    private final Object token;
    private final ViewBinder callback;
    private final int slop;
    /**
     * Raw screen Y, so the view's own translation does not skew later deltas.
     */
    private float downY;
    private boolean swiping = false;

    public TouchHandler(View view, Object token, ViewBinder callback) {
        this.targetView = view;
        this.token = token;
        this.callback = callback;
        this.slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                swiping = false;
                // Not consuming the down lets the view still see a click when no swipe follows.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                if (!swiping && Math.abs(dy) > slop && callback.accepts(token)) {
                    swiping = true;
                    // Keeps the parent from taking the gesture as a scroll once the swipe starts.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    view.setPressed(false);
                }
                if (swiping) {
                    view.setTranslationY(dy);
                    // Fades with distance: with a height of 100, a 40 pixel drag gives alpha 0.6.
                    // The floor of 1 avoids dividing by zero before layout.
                    view.setAlpha(Math.max(0f, 1f - Math.abs(dy) / Math.max(1, view.getHeight())));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                float moved = event.getRawY() - downY;
                // Only a lifted finger past half the height dismisses, e.g. more than 50 pixels on
                // a 100 pixel view, while a cancel always springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > view.getHeight() / 2f) {
                    view.animate().translationY(moved > 0 ? view.getHeight() : -view.getHeight()).alpha(0).setDuration(DURATION)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    dismiss();
                                }
                            });
                } else {
                    view.animate().translationY(0).alpha(1).setDuration(DURATION).setListener(null);
                }
                return true;
        }
        return false;
    }

    private void dismiss() {
        final ViewGroup.LayoutParams params = targetView.getLayoutParams();
        final int width = targetView.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(width, 1).setDuration(DURATION);
        animator.addUpdateListener(new SizeAnimatorListener(this, params));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting alpha, translation and width after bind leaves the view ready to be
                // shown again.
                callback.bind(targetView, token);
                targetView.setAlpha(1f);
                targetView.setTranslationY(0);
                params.width = width;
                targetView.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
