/*
 * Factory for circular reveal animations on a view whose parent is a RevealView. It records the
 * reveal's centre and radii on the parent, then on Lollipop or later wraps the platform circular
 * reveal animator, and on earlier versions animates the parent's reveal radius with a
 * nineoldandroids ObjectAnimator plus a listener chosen by API level. Callers get a RevealAnimator
 * either way.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.lang.ref.WeakReference;

public class RevealAnimations {

    private final static boolean LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * API 18 and up uses a hardware layer, 14 to 17 a software layer, and older versions only
     * forward reveal callbacks without touching the layer.
     */
    private static com.nineoldandroids.animation.Animator.AnimatorListener createLayerListener(RevealView revealView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new HardwareLayerListener(revealView);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new LayerTypeListener(revealView);
        } else {
            return new RevealListenerAdapter(revealView);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static RevealAnimator createReveal(View view, int x, int y, float startRadius, float finalRadius) {
        // The parent must implement RevealView, since it stores the reveal info and, before
        // Lollipop, is the animated target.
        if (!(view.getParent() instanceof RevealView)) {
            throw new IllegalArgumentException("View must be inside RevealFrameLayout or RevealLinearLayout.");
        }

        RevealView revealView = (RevealView) view.getParent();

        // Only a weak reference to the view is stored.
        revealView.addRevealInfo(new RevealInfo(x, y, startRadius, finalRadius, new WeakReference<View>(view)));

        RevealAnimator revealAnimator;

        if (LOLLIPOP_OR_LATER) {

            final Animator revealAnimator1 =
                    ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, finalRadius);

            revealAnimator = new ObjectRevealAnimator(revealAnimator1, revealView);
        } else {
            // Before Lollipop the parent layout animates its own reveal radius
            com.nineoldandroids.animation.ObjectAnimator objectAnimator =
                    com.nineoldandroids.animation.ObjectAnimator.ofFloat(revealView, RevealView.REVEAL_RADIUS, new float[]{startRadius, finalRadius});

            // Added before wrapping, so the layer and reveal callbacks run ahead of listeners
            // added through the wrapper.
            objectAnimator.addListener(createLayerListener(revealView));

            revealAnimator = new ViewAnimatorRevealAnimator(objectAnimator, revealView);
        }

        return revealAnimator;
    }

}
