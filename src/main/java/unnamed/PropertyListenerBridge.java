/*
 * Adapts nineoldandroids Animator events to a RevealAnimationListener, forwarding start, end,
 * cancel and repeat one-to-one without the animator argument.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

class PropertyListenerBridge implements Animator.AnimatorListener {

    final ViewAnimatorRevealAnimator owner;
    final RevealAnimationListener listener;

    /**
     * The listener must be non-null; every callback calls it unchecked.
     */
    PropertyListenerBridge(ViewAnimatorRevealAnimator viewAnimatorRevealAnimator, RevealAnimationListener revealAnimationListener) {
        this.owner = viewAnimatorRevealAnimator;
        this.listener = revealAnimationListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        listener.onAnimationCancel();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        listener.onAnimationRepeat();
    }

}
