/*
 * Margin layout params that can be built in code, from other params or from XML attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class WeightLayoutParams extends ViewGroup.MarginLayoutParams {

    private static final int[] WEIGHT_ATTRS = {
            android.R.attr.layout_weight};

    public WeightLayoutParams() {
        // Defaults fill the parent in both directions.
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public WeightLayoutParams(ViewGroup.MarginLayoutParams o) {
        super(o);
    }

    public WeightLayoutParams(ViewGroup.LayoutParams o) {
        super(o);
    }

    public WeightLayoutParams(Context c, AttributeSet a) {
        super(c, a);
        TypedArray typedArray = c.obtainStyledAttributes(a, WEIGHT_ATTRS);
        // The typed array must be recycled after use.
        typedArray.recycle();
    }
}
