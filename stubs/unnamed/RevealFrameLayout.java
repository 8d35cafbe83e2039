// Stand-in for the circular-reveal library's RevealFrameLayout (not served by any registry): the
// container a revealed view sits in. It records the reveal and, while one runs on an old platform,
// clips its target to the animated radius.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout implements RevealView {
    private final Path clip = new Path();
    private RevealInfo info;
    private boolean running = false;
    private float radius;

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRevealStart() {
        running = true;
    }

    @Override
    public void addRevealInfo(RevealInfo info) {
        this.info = info;
    }

    @Override
    public void onRevealEnd() {
        running = false;
        invalidate();
    }

    @Override
    public void onRevealCancel() {
        onRevealEnd();
    }

    @Override
    public float getRevealRadius() {
        return radius;
    }

    @Override
    public void setRevealRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (!running || info == null || info.target.get() != child) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int state = canvas.save();
        clip.reset();
        clip.addCircle(child.getLeft() + info.centerX, child.getTop() + info.centerY, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(state);
        return more;
    }
}
