/*
 * Listens for ad events on the VideoUrlHandler. A failed ad load shows a short toast, and closing
 * an ad opens the download manager's drawer if it is not already open.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class PlaybackStateListener extends AdListener {
    final VideoUrlHandler controller;

    PlaybackStateListener(VideoUrlHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Toast.makeText(controller.context, R.string.use_unstable_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(!controller.downloadManager.isDrawerOpen()) {
            controller.downloadManager.openDrawer();
        }

    }
}
