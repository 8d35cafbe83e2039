/*
 * Tracks the hover animation of a dropped grid cell: start flags the grid as animating, and end
 * clears the flag and resets the dragged view, with the enable state recomputed after each flag
 * change.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragEndListener extends AnimatorListenerAdapter {

    final DynamicGridView gridView;
    final View draggedView;

    public DragEndListener(DynamicGridView view, View mobileView) {
        gridView = view;
        draggedView = mobileView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is cleared before updateEnableState so the recomputed state sees the animation
        // as finished.
        DynamicGridView.setHoverAnimation(gridView, false);
        DynamicGridView.updateEnableState(gridView);
        DynamicGridView.reset(gridView, draggedView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DynamicGridView.setHoverAnimation(gridView, true);
        DynamicGridView.updateEnableState(gridView);
    }
}
