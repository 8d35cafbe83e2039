package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Selection and size helpers for the drawers BaseDrawerBuilder makes.
 */
public class DrawerUtils {
    /** The list position of the download with this id, or -1. */
    public static int getPositionByIdentifier(BaseDrawerBuilder builder, int identifier) {
        for (int i = 0; i < builder.drawerItems.size(); i++) {
            if (builder.drawerItems.get(i).getDownloadId() == identifier) {
                return i;
            }
        }
        return -1;
    }

    /** Remembers the selected position; a download row shows no selection. */
    public static void setRecyclerViewSelection(BaseDrawerBuilder builder, int position, boolean fireOnClick) {
        if (position >= 0) {
            builder.currentSelectedPosition = position;
        }
    }

    /** The downloads drawer has no sticky footer. */
    public static void setStickyFooterSelection(BaseDrawerBuilder builder, int position, Boolean fireOnClick) {
    }

    /**
     * A drawer is as wide as the screen less an action bar's height, and no wider than 320dp.
     */
    public static DrawerLayout.LayoutParams processDrawerLayoutParams(BaseDrawerBuilder builder, DrawerLayout.LayoutParams params) {
        DisplayMetrics metrics = builder.activity.getResources().getDisplayMetrics();
        int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, metrics);
        int bar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, metrics);
        params.width = Math.min(metrics.widthPixels - bar, max);
        return params;
    }
}
