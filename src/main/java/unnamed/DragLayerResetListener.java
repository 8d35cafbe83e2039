/*
 * Resets a view's layer type once its animation ends; the grid reference is only stored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragLayerResetListener extends AnimatorListenerAdapter {

    final DynamicGridView gridView;
    final View view;

    public DragLayerResetListener(DynamicGridView dynamicGridView, View view) {
        this.gridView = dynamicGridView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 0 is View.LAYER_TYPE_NONE, dropping any layer used during the animation.
        view.setLayerType(0, null);
    };
}
