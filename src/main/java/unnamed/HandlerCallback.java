/*
 * Routes messages sent to VideoUrlHandler's handler into the owner's methods, chosen by each
 * message's what code. Codes 6154 and 6155 turn the payload into video info through the owner's
 * extractor and pass its id, title and streams on to showResults or to onStreamsParsed. 6156
 * stores a list of ids and resolves it, and 6157 and 6158 hand a URL to dispatchUrl or openUrl.
 * 30849 resolves a queued item's playlist, and 30850 plays the current NicoVideoExtractor result
 * when it has a title.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

class HandlerCallback implements Handler.Callback {
    final VideoUrlHandler owner;

    HandlerCallback(VideoUrlHandler videoUrlHandler) {
        this.owner = videoUrlHandler;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 6154:
                VideoInfo info = owner.extractor.toVideoInfo(message.obj);
                owner.showResults(info.videoId, info.videoTitle, info.ytFiles);
                break;
            case 6155:
                VideoInfo info2 = owner.extractor.toVideoInfo(message.obj);
                owner.onStreamsParsed(info2.videoId, info2.videoTitle, info2.ytFiles);
                break;
            case 6156:
                owner.playlist = (List<String>) message.obj;
                Log.d(VideoUrlHandler.TAG, "playlist size : " + owner.playlist.size());
                // A null item makes resolvePlaylist start a fresh run that clears the list view
                // and shows progress.
                owner.resolvePlaylist(owner.playlist, null);
                break;
            case 6157:
                owner.dispatchUrl((String) message.obj);
                break;
            case 6158:
                owner.openUrl((String) message.obj);
                break;
            case 30850:
                String mTitle = NicoVideoExtractor.getInstance().getTitle();
                if (mTitle != null && mTitle.length() > 0) {
                    owner.playDirect(mTitle, NicoVideoExtractor.getInstance().getUrl());
                }
                break;
            case 30849:
                QueueItem candidate = (QueueItem) message.obj;
                if (candidate != null) {
                    owner.resolvePlaylist(candidate.getPlaylist(), candidate);
                }
                break;
            default:
                break;
        }
        // Returning true tells Handler the message is consumed, so its own handleMessage is not
        // called.
        return true;
    }
}
