/*
 * Each frame copies the animator's int value into the layout width and reapplies the params to the
 * host's target view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final TouchHandler host;
    final ViewGroup.LayoutParams layoutParams;

    SizeAnimatorListener(TouchHandler touchHandler, ViewGroup.LayoutParams layoutParams) {
        this.host = touchHandler;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws.
        layoutParams.width = (Integer) animation.getAnimatedValue();
        host.targetView.setLayoutParams(layoutParams);
    }
}
