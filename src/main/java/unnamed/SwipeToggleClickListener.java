/*
 * Toggles the row's swipe layout between open and closed when the toggle area is clicked. Unlike
 * the close button and swipe callbacks, it leaves the adapter's swipeOpen flag unchanged.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class SwipeToggleClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final SwipeLayout swipeLayout;

    SwipeToggleClickListener(DownloadAdapter adapter, SwipeLayout swipeLayout){
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.toggle();
    }
}
