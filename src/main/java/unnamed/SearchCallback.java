package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.pelvolix.idol.Download.plugin.Meta;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extractor of the video site the plugin defines. The plugin sets the three URL patterns; a
 * video's id comes from a watch, short or video-info URL, and the site's video-info reply (a query
 * string with the title and the comma-separated stream lists url_encoded_fmt_stream_map and
 * adaptive_fmts) gives one StreamInfo per itag. The page is fetched on the main thread's
 * HttpFetcher while this task's thread waits for it.
 */
public abstract class SearchCallback extends AsyncTask<String, Void, SparseArray<StreamInfo>> {
    static Pattern watchUrlPattern;
    static Pattern shortUrlPattern;
    static Pattern videoInfoPattern;

    final Context context;
    final Lock lock = new ReentrantLock();
    final Condition responseReady = lock.newCondition();
    String response;

    private boolean cancelable = true;
    private boolean showProgress = false;
    private ProgressDialog progress;
    private String videoId;
    private String title;

    public SearchCallback(Context context) {
        this.context = context;
    }

    /**
     * "playlist" for a playlist URL of the plugin's site, "video" for one of its videos, null for
     * any other URL or while no plugin is loaded.
     */
    public static String getSourceType(String url) {
        if (url == null || watchUrlPattern == null) {
            return null;
        }
        if (PlaylistVideoIdsTask.PLAYLIST_PATTERN.matcher(url).find()) {
            return "playlist";
        }
        return videoId(url) != null ? "video" : null;
    }

    static String videoId(String url) {
        for (Pattern pattern : new Pattern[]{watchUrlPattern, shortUrlPattern, videoInfoPattern}) {
            Matcher m = pattern.matcher(url);
            if (m.find()) {
                return m.group(3);
            }
        }
        return null;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public abstract void onStreamsParsed(String videoId, String title, SparseArray<StreamInfo> streams);

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progress = new ProgressDialog(context);
            progress.setCancelable(cancelable);
            progress.show();
        }
    }

    @Override
    protected SparseArray<StreamInfo> doInBackground(String... urls) {
        videoId = videoId(urls[0]);
        if (videoId == null) {
            return null;
        }
        String body = request("https://www." + PluginManager.ytDomain + ".com/get_video_info?video_id=" + videoId);
        if (body == null || body.length() == 0) {
            return null;
        }
        Map<String, String> info = NetworkUtils.parseQuery(body);
        title = info.get("title");
        SparseArray<StreamInfo> streams = new SparseArray<StreamInfo>();
        addStreams(streams, info.get("url_encoded_fmt_stream_map"), false);
        addStreams(streams, info.get("adaptive_fmts"), true);
        return streams.size() > 0 ? streams : null;
    }

    /**
     * Each entry is a query string with itag, url, type (the MIME type), and height, fps and
     * audio_bitrate where they apply.
     */
    private static void addStreams(SparseArray<StreamInfo> streams, String list, boolean dash) {
        if (list == null) {
            return;
        }
        for (String entry : StreamParser.splitStreams(list)) {
            Map<String, String> s = NetworkUtils.parseQuery(entry);
            String type = s.get("type");
            String ext = type.substring(type.indexOf('/') + 1).split(";")[0];
            if (type.startsWith("audio/") && ext.equals("mp4")) {
                ext = "m4a";
            }
            int itag = Integer.parseInt(s.get("itag"));
            int height = s.containsKey("height") ? Integer.parseInt(s.get("height")) : -1;
            int fps = s.containsKey("fps") ? Integer.parseInt(s.get("fps")) : 30;
            int bitrate = s.containsKey("audio_bitrate") ? Integer.parseInt(s.get("audio_bitrate")) : -1;
            streams.put(itag, new StreamInfo(new Meta(itag, ext, height, fps, bitrate, dash), s.get("url")));
        }
    }

    /** Fetches url through the main thread and waits for the body. */
    private String request(String url) {
        lock.lock();
        try {
            response = null;
            new Handler(Looper.getMainLooper()).post(new RequestRunnable(this, new StringBuilder(url)));
            while (response == null) {
                if (!responseReady.await(30, TimeUnit.SECONDS)) {
                    break;
                }
            }
            return response;
        } catch (InterruptedException e) {
            return null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected void onPostExecute(SparseArray<StreamInfo> streams) {
        if (progress != null) {
            progress.dismiss();
        }
        onStreamsParsed(videoId, title, streams);
    }
}
