package unnamed;

/**
 * Holder for track fields, with no checks on any setter.
 */
public class TrackInfo {
    private int type;
    /**
     * artist, album, genre and path start as empty strings, but title stays null until setTitle is
     * called.
     */
    private String artist = "";
    private String album = "";
    private String title;
    private String genre = "";
    private String path = "";
    private QueueItem item;
    private int index;

    public TrackInfo() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItem(QueueItem item) {
        this.item = item;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns null until setItem is called; type and index default to 0.
     */
    public QueueItem getItem() {
        return this.item;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * The status the download rows read and set is the type field.
     */
    public int getStatus() {
        return this.type;
    }

    public void setStatus(int status) {
        this.type = status;
    }

    /**
     * The kind of download (6154, 6155, 6156), kept in index.
     */
    public int getMediaType() {
        return this.index;
    }

    /**
     * The video file's path (artist) and the audio file's path (album): their last segment names
     * the cache files.
     */
    public String getPrimaryUrl() {
        return this.artist;
    }

    public String getSecondaryUrl() {
        return this.album;
    }

    /**
     * The audio partner's file path.
     */
    public String getFilePath() {
        return this.album;
    }
}
