/*
 * Layer listener variant that renders the reveal on a hardware layer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class HardwareLayerListener extends LayerTypeListener {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    HardwareLayerListener(RevealView revealView) {
        super(revealView);
        // Set after super, which records the original layer type and defaults to software.
        revealLayerType = View.LAYER_TYPE_HARDWARE;
    }

}
