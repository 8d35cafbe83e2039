package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Centre, start and end radius of one circular reveal, and the view it clips.
 */
public class RevealInfo {
    public final int centerX;
    public final int centerY;
    public final float startRadius;
    public final float endRadius;
    public final WeakReference<View> target;

    public RevealInfo(int centerX, int centerY, float startRadius, float endRadius, WeakReference<View> target) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.target = target;
    }
}
