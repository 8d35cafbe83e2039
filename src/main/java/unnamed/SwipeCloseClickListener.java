/*
 * Clicking the action icon sets the adapter's swipeOpen flag to true and then closes the row's
 * swipe layout. This holds back refreshes of unfinished rows until a swipe callback clears the
 * flag.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class SwipeCloseClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final SwipeLayout swipeLayout;

    SwipeCloseClickListener(DownloadAdapter adapter, SwipeLayout swipeLayout){
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        adapter.swipeOpen = true;
        swipeLayout.close();
    }
}
