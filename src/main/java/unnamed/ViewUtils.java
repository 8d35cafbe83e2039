/*
 * Applies one padding value, in pixels, to all four sides of a view.
 */
package unnamed;

import android.view.View;

public class ViewUtils {
    public static void applyPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }
}
