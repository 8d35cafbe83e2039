/*
 * Tracks swipe motion for the adapter. swipeOpen becomes true when a swipe starts and false on
 * each position update and when the swipe ends. It is therefore true only until the first update
 * arrives.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

class SwipeStateListener extends SimpleSwipeCallback {
    final DownloadAdapter adapter;

    SwipeStateListener(DownloadAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSwipeUpdate(SwipeLayout layout, float leftOffset, float topOffset) {
        adapter.swipeOpen = false;
    }

    @Override
    public void onSwipeStart(SwipeLayout layout, int leftOffset, int topOffset) {
        adapter.swipeOpen = true;
    }
    @Override
    public void onSwipeEnd(SwipeLayout layout) {
        adapter.swipeOpen = false;
    }
}
