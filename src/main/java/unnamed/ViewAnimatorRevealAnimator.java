/*
 * Wraps a nineoldandroids Animator, used for pre-Lollipop reveals, behind the RevealAnimator API.
 * Only a weak reference is kept, so every call fetches the animator first and does nothing once it
 * is gone; listeners are adapted through PropertyListenerBridge.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

final class ViewAnimatorRevealAnimator extends RevealAnimator {

    WeakReference<Animator> viewAnimatorRef;

    ViewAnimatorRevealAnimator(Animator viewAnimator, RevealView revealView) {
        super(revealView);
        viewAnimatorRef = new WeakReference<Animator>(viewAnimator);
    }

    @Override
    public void start() {
        Animator viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            viewAnimator.start();
        }
    }

    @Override
    public void setDuration(int duration) {
        Animator viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            // The int duration widens to the long that setDuration takes.
            viewAnimator.setDuration(duration);
        }
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        Animator viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            viewAnimator.setInterpolator(interpolator);
        }
    }

    @Override
    public void addListener(RevealAnimationListener revealAnimationListener) {
        Animator viewAnimator = viewAnimatorRef.get();
        if (viewAnimator != null) {
            // A null listener is not added, since the animator would call it; the bridge needs a
            // non-null target.
            if (revealAnimationListener != null) {
                viewAnimator.addListener(new PropertyListenerBridge(this, revealAnimationListener));
            }
        }
    }

}
