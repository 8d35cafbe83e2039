/*
 * Holds one downloadable choice: its sort position, its optional audio and video streams, and a
 * playlist list that is set after construction.
 */
package unnamed;

import java.util.List;

public class QueueItem {
    int position;
    StreamInfo audioStream;
    StreamInfo videoStream;
    List<String> playlist;
    final VideoUrlHandler owner;

    public QueueItem(VideoUrlHandler owner) {
        this.owner = owner;
    }

    public List<String> getPlaylist() {
        return this.playlist;
    }

    public void setPlaylist(List<String> playlist) {
        this.playlist = playlist;
    }
}
