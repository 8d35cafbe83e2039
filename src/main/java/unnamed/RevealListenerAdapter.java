/*
 * Forwards an animator's start, end and cancel to the reveal view, holding it only weakly; repeat
 * stays a no-op.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

import java.lang.ref.WeakReference;

public class RevealListenerAdapter extends EmptyAnimatorListener {

    WeakReference<RevealView> viewRef;

    RevealListenerAdapter(RevealView revealView) {
        viewRef = new WeakReference<RevealView>(revealView);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The view must still be reachable when the animator calls back.
        viewRef.get().onRevealStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        viewRef.get().onRevealEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        viewRef.get().onRevealCancel();
    }

}
