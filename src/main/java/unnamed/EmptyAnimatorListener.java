package unnamed;

/**
 * A no-op base, so subclasses override only the callbacks they need.
 */
class EmptyAnimatorListener implements ViewAnimatorListener {

    @Override
    public void onAnimationStart(ViewAnimator2 animator) {

    }

    @Override
    public void onAnimationEnd(ViewAnimator2 animator) {

    }

    @Override
    public void onAnimationCancel(ViewAnimator2 animator) {
    }

    @Override
    public void onAnimationRepeat(ViewAnimator2 animator) {
    }

}
