/*
 * Static helpers for view half-sizes and for moving one list element.
 */
package unnamed;

import android.view.View;

import java.util.List;

public class DynamicGridUtils {
    public static float getHalfHeight(View view)
    {
        // Division happens on ints before widening, so a height of 5 gives 2.0.
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }

    public static float getHalfWidth(View view)
    {
        return Math.abs((view.getRight() - view.getLeft()) / 2);
    }

    public static void moveElement(List list, int from, int to)
    {
        // Remove then insert: [A,B,C,D] from 0 to 2 gives [B,C,A,D].
        list.add(to, list.remove(from));
    }
}
