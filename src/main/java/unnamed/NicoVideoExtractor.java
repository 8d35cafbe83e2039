/*
 * Drives a two-step resolution of watch pages. isSupportedUrl sets the active flag. resolveUrl
 * then either accepts a direct smile URL or builds the flv API URL, and fetchPlayUrl starts
 * FetchPlayUrlTask to fill url and notify the saved handler. checkUrl runs UrlCheckTask, which
 * reports through the same saved handler.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.pelvolix.idol.Activity.BrowserActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NicoVideoExtractor {

    static final String TAG = NicoVideoExtractor.class.getSimpleName();

    /**
     * Group 1 is everything after /watch/, including any query string, which extractVideoId trims.
     */
    public static final Pattern urlPattern = Pattern.compile("^.+nicovideo.jp/watch/(.*)");

    private static NicoVideoExtractor instance;
    private boolean active = false;
    String      url        = null;             // 변환완료된 URL
    private String      title		= null;					// 웹페이지의 Title과 동영상 제목 태그
    private String      flvUrl		= null;
    Handler  handler  = null;

    public synchronized static NicoVideoExtractor getInstance() {
        if (instance == null) {
            instance = new NicoVideoExtractor();
        }
        return instance;
    }

    public String resolveUrl(Activity act, Handler handler, String url) {
        // Returns null and changes nothing unless the last isSupportedUrl call succeeded.
        if (!active) return null;

        title = null;
        this.url = null;
        this.handler = handler;

        // (^.+nicovideo.jp/watch/(.*))
        BrowserActivity m = (BrowserActivity) act;
        PageInfo tag =m.getCurrentPage();
        // A smile URL is already playable, so it becomes url and is returned with the page title
        // alone.
        if (url.contains(".nicovideo.jp/smile?m=")) {
        	if (tag != null) {
                title = tag.getTitle();
			}
            this.url = url;
            return this.url;
		} else {
            final String videoUrl = extractVideoId(url);
            if (tag != null) {
                title = tag.getTitle() + "_" + videoUrl;
            }
            // For .../watch/sm9?from=x the id is sm9 and the API URL ends in getflv/sm9;
            // fetchPlayUrl resolves it afterwards.
            this.flvUrl = String.format("http://flapi.nicovideo.jp/api/getflv/%s", videoUrl);
            return this.flvUrl;
		}
    }

    public void checkUrl(Handler handler, String url) {
        if (url == null) return;
        new UrlCheckTask(this, handler, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public boolean isSupportedUrl(String url) {
        final Matcher matcher = urlPattern.matcher(url);
        this.active = (matcher.find() && matcher.matches()) || (url.contains(".nicovideo.jp/smile?m="));
        return this.active;
    }

    // 완료 후 Url 반환
    public String getUrl() {
        return this.url;
    }

    public String extractVideoId(String url) {
        final Matcher matcher = urlPattern.matcher(url);
        // Empty string when nothing matches; otherwise the id is cut at the first ?, so sm9?x=1
        // gives sm9.
        if (!matcher.find() || matcher.groupCount() < 1) return "";
        String videoUrl = matcher.group(1);
        if (videoUrl.indexOf("?") > 0) {
            videoUrl = videoUrl.substring(0, videoUrl.indexOf("?"));
        }
        return videoUrl;
    }

    // 완료 후 Title 반환
    public String getTitle() {
        return this.title;
    }

    public void fetchPlayUrl() {
        // resolveUrl does not clear flvUrl in its smile branch, so an API URL from an earlier call
        // is reused here.
        if (this.flvUrl == null) return;

        new FetchPlayUrlTask(this, flvUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
