/*
 * Marks the grid as reorder-animating while an animator runs, setting the flag on start and
 * clearing it on end, and recomputing the grid's enable state after each change.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragStateListener extends AnimatorListenerAdapter {

    final DynamicGridView gridView;

    public DragStateListener(DynamicGridView dynamicGridView) {
        this.gridView = dynamicGridView;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator still gets onAnimationEnd from the framework, so the flag is
        // cleared then too.
        DynamicGridView.setReorderAnimation(gridView, false);
        DynamicGridView.updateEnableState(gridView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DynamicGridView.setReorderAnimation(gridView, true);
        DynamicGridView.updateEnableState(gridView);
    }
    
}
