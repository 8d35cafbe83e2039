package unnamed;

import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * Wraps the compat animator that is used before Lollipop.
 */
final class ViewAnimatorRevealAnimator extends RevealAnimator {

    /**
     * Weak reference: once the animator is collected, every method here does nothing.
     */
    WeakReference<ViewAnimator2> viewAnimatorRef;

    ViewAnimatorRevealAnimator(ViewAnimator2 viewAnimator, RevealView revealView) {
        super(revealView);
        viewAnimatorRef = new WeakReference<ViewAnimator2>(viewAnimator);
    }

    @Override
    public void start() {
        ViewAnimator2 viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            viewAnimator.start();
        }
    }

    @Override
    public void setDuration(int duration) {
        ViewAnimator2 viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            viewAnimator.setDuration(duration);
        }
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        ViewAnimator2 viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            viewAnimator.setInterpolator(interpolator);
        }
    }

    @Override
    public void addListener(RevealAnimationListener revealAnimationListener) {
        ViewAnimator2 viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            // The cast fixes which addListener overload receives null. Null is passed through
            // without a bridge, because the bridge needs a non-null target.
            if (revealAnimationListener == null) {
                viewAnimator.addListener((ViewAnimatorListener) null);
            } else {
                viewAnimator.addListener(new PropertyListenerBridge(this, revealAnimationListener));
            }
        }
    }

}
