/*
 * Type evaluator that animates a Rect by interpolating each edge linearly between start and end.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

import org.askerov.dynamicgrid.DynamicGridView;

public class RectEvaluator implements TypeEvaluator {

    final DynamicGridView gridView;

    public RectEvaluator(DynamicGridView dynamicGridView) {
        this.gridView = dynamicGridView;
    }

    public int interpolate(int start, int end, float fraction) {
        // The cast truncates toward zero: start 10, end 20, fraction 0.25 gives 12.5, so 12.
        return (int)(start + fraction * (end - start));
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Rects, or the cast throws.
        return evaluateRect(fraction, (Rect)startValue, (Rect)endValue);
    }

    public Rect evaluateRect(float fraction, Rect startRect, Rect endRect) {
        // A new Rect is returned for each frame.
        return new Rect(
                interpolate(startRect.left, endRect.left, fraction),
                interpolate(startRect.top, endRect.top, fraction),
                interpolate(startRect.right, endRect.right, fraction),
                interpolate(startRect.bottom, endRect.bottom, fraction));
    }

}
