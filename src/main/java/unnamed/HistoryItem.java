/*
 * A plain holder for a page's title, URL and time, filled through its setters.
 */
package unnamed;

/**
 * One visited or bookmarked page: title, URL and when it was saved.
 */
public class HistoryItem {
    private String title;
    private String url;
    private long time;

    public HistoryItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns the same field as getTitle.
     */
    public String getName() {
        return title;
    }
}
