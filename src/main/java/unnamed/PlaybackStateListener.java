package unnamed;

import android.widget.Toast;

class PlaybackStateListener extends PlaybackCallback {
    final VideoUrlHandler controller;

    PlaybackStateListener(VideoUrlHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onFailed() {
        // The base failure handling runs before the unstable-playback toast appears.
        super.onFailed();
        Toast.makeText(controller.context, R.string.use_unstable_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // When playback closes, the download manager is restarted only if it is not already
        // running.
        if(!controller.downloadManager.isDrawerOpen()) {
            controller.downloadManager.openDrawer();
        }

    }
}
