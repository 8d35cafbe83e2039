/*
 * Wraps a framework Animator, used for the platform circular reveal, behind the RevealAnimator
 * API. Only a weak reference is kept, so each call first fetches the animator and silently does
 * nothing once it has been collected; listeners are adapted through AnimatorListenerBridge.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class ObjectRevealAnimator extends RevealAnimator {

    WeakReference<Animator> animatorRef;

    ObjectRevealAnimator(Animator animator, RevealView revealView) {
        super(revealView);
        animatorRef = new WeakReference<Animator>(animator);
    }

    @Override
    public void start() {
        Animator animator = animatorRef.get();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void setDuration(int duration) {
        Animator animator = animatorRef.get();
        if (animator != null) {
            // The int duration widens to the long milliseconds Animator takes.
            animator.setDuration(duration);
        }
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        Animator animator = animatorRef.get();
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
    }

    @Override
    public void addListener(RevealAnimationListener revealAnimationListener) {
        Animator animator = animatorRef.get();
        if (animator != null) {
            // A null listener is not added, since the animator would call it; the bridge needs a
            // non-null target.
            if (revealAnimationListener != null) {
                animator.addListener(new AnimatorListenerBridge(this, revealAnimationListener));
            }
        }
    }

}
