/*
 * Adapts framework Animator events to a RevealAnimationListener, forwarding each of the four
 * callbacks one-to-one and dropping the Animator argument.
 */
package unnamed;

import android.animation.Animator;

class AnimatorListenerBridge implements Animator.AnimatorListener {

    final ObjectRevealAnimator owner;
    final RevealAnimationListener listener;

    /**
     * The listener must be non-null, since every callback calls it without a check.
     */
    AnimatorListenerBridge(ObjectRevealAnimator objectRevealAnimator, RevealAnimationListener revealAnimationListener) {
        this.owner = objectRevealAnimator;
        this.listener = revealAnimationListener;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onAnimationCancel();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        listener.onAnimationRepeat();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart();
    }
}
