/*
 * Abstract handle for a reveal animation that hides which animator library runs it; subclasses
 * forward calls to the real animator.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public abstract class RevealAnimator {

    public abstract void start();

    public abstract void setDuration(int duration);

    public abstract void setInterpolator(Interpolator interpolator);


    /**
     * Weak, so the handle does not keep the reveal view alive.
     */
    WeakReference<RevealView> revealView;

    public RevealAnimator(RevealView view) {
        revealView = new WeakReference<RevealView>(view);
    }

    public abstract void addListener(RevealAnimationListener revealAnimationListener);
}
