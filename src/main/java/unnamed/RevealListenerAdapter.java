package unnamed;

import java.lang.ref.WeakReference;

public class RevealListenerAdapter extends EmptyAnimatorListener {

    /**
     * A weak reference, so the listener does not keep the view alive. The callbacks assume the
     * view is still present.
     */
    WeakReference<RevealView> viewRef;

    RevealListenerAdapter(RevealView revealView) {
        viewRef = new WeakReference<RevealView>(revealView);
    }

    @Override
    public void onAnimationStart(ViewAnimator2 animator) {
        viewRef.get().onRevealStart();
    }

    @Override
    public void onAnimationEnd(ViewAnimator2 animator) {
        viewRef.get().onRevealEnd();
    }

    @Override
    public void onAnimationCancel(ViewAnimator2 animator) {
        viewRef.get().onRevealCancel();
    }

}
