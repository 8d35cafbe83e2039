/*
 * No-op animator listener that subclasses extend to override only the callbacks they need.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

class EmptyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
