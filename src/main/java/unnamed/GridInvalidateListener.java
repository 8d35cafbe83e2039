/*
 * Invalidates the grid on every animation frame so it redraws whatever the animator changed.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.askerov.dynamicgrid.DynamicGridView;

public class GridInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

    final DynamicGridView gridView;

    public GridInvalidateListener(DynamicGridView dynamicGridView) {
        this.gridView = dynamicGridView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gridView.invalidate();
    }
}
