package unnamed;

/**
 * Passes compat animator callbacks to a RevealAnimationListener and drops the animator argument.
 * The listener must not be null.
 */
class PropertyListenerBridge implements ViewAnimatorListener {

    final ViewAnimatorRevealAnimator owner;
    final RevealAnimationListener listener;

    PropertyListenerBridge(ViewAnimatorRevealAnimator viewAnimatorRevealAnimator, RevealAnimationListener revealAnimationListener) {
        this.owner = viewAnimatorRevealAnimator;
        this.listener = revealAnimationListener;
    }

    @Override
    public void onAnimationStart(ViewAnimator2 animator) {
        listener.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(ViewAnimator2 animator) {
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(ViewAnimator2 animator) {
        listener.onAnimationCancel();
    }

    @Override
    public void onAnimationRepeat(ViewAnimator2 animator) {
        listener.onAnimationRepeat();
    }

}
