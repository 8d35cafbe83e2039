/*
 * Receives a playlist's video ids, logs how many there are, and passes the whole list to
 * controller.resolvePlaylist with a null second argument.
 */
package unnamed;

import android.util.Log;

import java.util.List;

class PlaylistLoadListener extends PlaylistVideoIdsTask {
    final VideoUrlHandler controller;

    PlaylistLoadListener(VideoUrlHandler controller) {
        this.controller = controller;
    }

        @Override
        public void onVideoIdsReady(List<String> videoIds) {
            Log.d(VideoUrlHandler.TAG, "playlist size : " + videoIds.size());
            controller.resolvePlaylist(videoIds, null);
        }
    }
