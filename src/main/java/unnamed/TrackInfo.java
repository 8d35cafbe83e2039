package unnamed;

/**
 * Holder for track fields, with no checks on any setter.
 */
public class TrackInfo {
    /** The download's state: 6154 to 6161, see the rows and the dispatcher. */
    private int status;
    /**
     * The video and audio file paths and the URLs they are downloaded from start as empty strings,
     * but title stays null until setTitle is called.
     */
    private String videoPath = "";
    private String audioPath = "";
    private String title;
    private String videoUrl = "";
    private String audioUrl = "";
    private QueueItem item;
    /** The kind of download: 6154 audio, 6155 video, 6156 video with a separate audio track. */
    private int mediaType;

    public TrackInfo() {
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItem(QueueItem item) {
        this.item = item;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /** The last segment of the video and audio paths names their cache files. */
    public String getVideoPath() {
        return this.videoPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Returns null until setItem is called; status and media type default to 0.
     */
    public QueueItem getItem() {
        return this.item;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }
}
