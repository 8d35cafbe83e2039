// Stand-in for the swipe-row library's simple swipe listener (not served by any registry), under
// the name this app gives it: every callback does nothing until overridden.
package unnamed;

import com.daimajia.swipe.SwipeLayout;

public abstract class SimpleSwipeCallback implements SwipeLayout.SwipeListener {
    @Override
    public void onSwipeStart(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onSwipeUpdate(SwipeLayout layout, float xVelocity, float yVelocity) {
    }

    @Override
    public void onSwipeEnd(SwipeLayout layout) {
    }
}
