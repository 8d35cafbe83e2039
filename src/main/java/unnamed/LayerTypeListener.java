/*
 * Switches the reveal view to the reveal layer type while the reveal runs and restores the layer
 * type it had when this listener was built.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LayerTypeListener extends RevealListenerAdapter {

    int originalLayerType;
    int revealLayerType;

    /**
     * The reveal view must also be a View, since the constructor and callbacks cast it.
     */
    LayerTypeListener(RevealView revealView) {
        super(revealView);
        originalLayerType = ((View) revealView).getLayerType();
        revealLayerType = View.LAYER_TYPE_SOFTWARE;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ((View) viewRef.get()).setLayerType(revealLayerType, null);
        // The layer type is changed before the view is told the reveal started.
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ((View) viewRef.get()).setLayerType(originalLayerType, null);
        super.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ((View) viewRef.get()).setLayerType(originalLayerType, null);
        // A cancel is reported to the view as a reveal end.
        super.onAnimationEnd(animator);
    }

}
