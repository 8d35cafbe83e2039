/*
 * Runs the download flow around one floating button. handleUrl, openUrl or submitUrl turn a URL
 * into a numeric mode, and loadUrl shows the button and points its shared click listener at that
 * URL. dispatchUrl, reached from submitUrl or handler message 6157, uses the mode to pick a
 * search, a generic or playlist loader, or a single direct-play row. Results return through
 * handler into showResults or onStreamsParsed, which list deduplicated quality rows or
 * auto-download a playlist selection via startDownload. While loading is set, new URLs are
 * refused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.Download.plugin.Meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class VideoUrlHandler {
    public static final String TAG = VideoUrlHandler.class.getSimpleName();

    /**
     * Shared instance; it holds the bound activity and its views until getInstance rebinds them.
     */
    private static VideoUrlHandler instance;

    private Activity activity;
    Context context;

    private LinearLayout listLayout;

    View backView;
    View showView;

    FloatingActionButton fab;
    private InterstitialAd interstitialAd;

    private BitmapRequestBuilder<String, Bitmap> imageLoader;
    DownloadManager downloadManager;
    PluginManager extractor;

    /**
     * One listener is reused for every URL; loadUrl only changes its target.
     */
    private TargetClickListener clickListener = new TargetClickListener(this);
    /**
     * True from the first loadUrl of a session until reset; it decides whether reset acts and
     * whether loadUrl shows the button and records lastUrl.
     */
    private boolean searching = false;
    private boolean autoPlay = false;
    /**
     * While true, handleUrl and openUrl return false at once. It is set by openUrl, the
     * TumblrExtractor branch of handleUrl, the loaders, playDirect and onStreamsParsed's list
     * branch. It is cleared by reset during a search and by some site branches of openUrl and
     * handleUrl.
     */
    boolean loading = false;

    /**
     * Browser URL recorded when a session starts; handleUrl skips reset for an unsupported URL
     * equal to it, and reset empties it.
     */
    private String lastUrl = "";

    /**
     * Ids not yet fetched in the current playlist run; resolvePlaylist removes the head each time
     * and keeps this reference to the same list.
     */
    List<String> playlist;
    /**
     * -1 when nothing is armed; handleUrl or openUrl set the other values, which select a
     * dispatchUrl branch.
     */
    int mode = -1;
    /**
     * Raw queue of DownloadJob values, taken in FIFO order by pollPendingResult.
     */
    private Queue pendingResults = new LinkedList<DownloadJob>();
    /**
     * Quality choices for the video being shown; the loaders and resolvePlaylist clear it, and
     * addCandidate fills it.
     */
    List<QueueItem> candidates;

    int counter = 0;
    /**
     * Item chosen earlier in a playlist run. When set, onStreamsParsed downloads the same quality
     * of each following entry instead of listing rows.
     */
    QueueItem selected;
    /**
     * Set to -1 when a size lookup starts for an audio row.
     */
    long audioMarker = 0;

    /**
     * Later calls return the same instance. Once its activity is destroyed (a rotation or a
     * relaunch), the next other activity passed in is bound in its place, views included.
     */
    public synchronized static VideoUrlHandler getInstance(Context context) {
        if (instance == null) {
            instance = new VideoUrlHandler(context);
        } else if (context instanceof Activity && context != instance.activity
                && Build.VERSION.SDK_INT >= 17 && instance.activity.isDestroyed()) {
            // Below API 17 the destroyed check is skipped, so the first activity stays bound.
            instance.init(context);
        }
        return instance;
    }

    //Constructor
    public VideoUrlHandler(Context context) {
        // candidates must exist before init runs. init needs an Activity whose layout holds the
        // download button, since the Activity cast and the fab listener setup fail otherwise.
        candidates = new ArrayList<>();
        init(context);
    }

    public Handler getHandler() {
        return handler;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Going through the handler queue means the item's playlist is resolved after the current call
     * returns, not from inside it.
     */
    public void sendCandidate(QueueItem candidate) {
        Message msg = handler.obtainMessage(30849);
        msg.obj = candidate;
        handler.sendMessage(msg);
    }

    /**
     * Handles the streams of one playlist entry. Null streams show the error toast, reset, and
     * re-post selected so a selection run moves on to the next id; the handler ignores a null
     * item. Otherwise it builds sorted candidates, then either downloads the one matching selected
     * or lists all of them as queue rows.
     */
    public void onStreamsParsed(String author, String title, SparseArray<StreamInfo> streams) {
        if (streams == null) {
            showEmptyState();
            reset();
            sendCandidate(selected);
        } else {
            // SparseArray keys are not contiguous, so entries are read by index through keyAt.
            for (int i = 0; i < streams.size(); i++) {
                int key = streams.keyAt(i);
                StreamInfo stream = extractor.toStreamInfo(streams.get(key));
                // Width -1 passes and becomes an audio row; for example, width 240 is dropped and
                // 360 is kept.
                if (stream.getMeta().getWidth() == -1 || stream.getMeta().getWidth() >= 360) {
                    addCandidate(stream, streams);
                }
            }

            // resolvePlaylist cleared candidates before this entry's request was made.
            Collections.sort(candidates, new ItemIndexSorter(this));

            if (selected != null) {
                // The flags record which streams the earlier choice had. With neither stream, no
                // flag is set, nothing matches and the item is re-posted.
                boolean rightOnly = false;
                boolean leftOnly = false;
                boolean both = false;
                QueueItem i = null;
                //고른 id랑 같은 것이 후보에 있는지 확인
                if (selected.videoStream != null && selected.audioStream == null) {
                    rightOnly = true;
                } else if (selected.videoStream == null && selected.audioStream != null) {
                    leftOnly = true;
                } else if (selected.videoStream != null && selected.audioStream != null) {
                    both = true;
                }

                // Candidates are in ItemIndexSorter order, so the first match in that order is
                // taken.
                for (QueueItem item : candidates) {
                    if (rightOnly) {
                        if (item.videoStream != null && item.videoStream.getMeta().getId() == selected.videoStream.getMeta().getId()) {
                            i = item;
                        }
                    } else if (leftOnly) {
                        if (item.audioStream != null && item.audioStream.getMeta().getId() == selected.audioStream.getMeta().getId()) {
                            i = item;
                        }
                    } else if (both) {
                        // With both streams, only the video stream's id must match; the audio id is
                        // not compared.
                        if (item.videoStream != null && item.audioStream != null && item.videoStream.getMeta().getId() == selected.videoStream.getMeta().getId()) {
                            i = item;
                        }
                    }

                    if (i != null) break;
                }

                if (i != null) {
                    // The item carries the playlist, whose head was already removed, so a later
                    // re-post of it resolves the next id.
                    i.setPlaylist(playlist);
                    // With showQueue true, a duplicate-name refusal re-posts the item, so the run
                    // continues past this entry.
                    startDownload(title, i, true);
                } else {
                    // No candidate has the chosen quality, so this entry is skipped and the next
                    // id is resolved with the same selection.
                    sendCandidate(selected);
                }
            } else {
                // Keeps new URLs out while the candidate list is on screen.
                loading = true;

                // A null URL gives a header without a thumbnail, in 16sp text.
                addInfoRow(null, context.getString(R.string.title_stream_candidates));

                // Rows are added with showQueue true, which hides their size column.
                for (QueueItem item : candidates) {
                    item.setPlaylist(playlist);
                    addStreamRow(title, item, true);
                }

                // The progress stops and the panel switches from backView to showView only when
                // the button is visible.
                if (fab.getVisibility() == View.VISIBLE) {
                    fab.setShowProgressBackground(false);
                    fab.setIndeterminate(false);
                    ViewAnimator.animate(fab)
                            .hide(backView)
                            .show(showView);
                }
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Sorts url into a mode and arms the button through loadUrl. SearchCallback is checked first,
     * then the extractors in order, so the first match wins. Returns false without any change
     * while loading. For an unsupported URL, mode becomes -1 and the session is reset unless url
     * equals lastUrl.
     */
    public boolean handleUrl(String url) {
        boolean success = false;
        if (loading) return success;

        int m = -1;

        String sourceType = SearchCallback.getSourceType(url);
        if (sourceType != null) {
            // A playlist source maps to 9, and every other source type maps to 3.
            if (sourceType.equals("playlist")) {
                m = 9;
            } else {
                m = 3;
            }
        } else if (new VimeoExtractor().matchesUrl(url)) {
            m = 1;
        } else if (new DailymotionExtractor().matchesUrl(url)) {
            m = 2;
        } else if (new TumblrExtractor().matchesUrl(url)) {
            // Only this branch sets loading here, before the button is armed.
            loading = true;
            m = 4;
        } else if (NicoVideoExtractor.getInstance().isSupportedUrl(url)) {
            loading = false;
            m = 7;
            // url is replaced by what resolveUrl returns. If that is null or empty, loadUrl
            // returns early, but true is still reported.
            url = NicoVideoExtractor.getInstance().resolveUrl(activity, handler, url);
        }

        if (m != -1) {
            this.mode = m;
            loadUrl(url);
            success = true;
        } else {
            this.mode = -1;

            // Staying on the recorded page keeps the button; a different unsupported URL hides it.
            if (!url.equals(lastUrl)) {
                reset();
            }
        }

        return success;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Runs the same checks in the same order as handleUrl, but changes no state and does not call
     * resolveUrl.
     */
    public boolean isSupportedUrl(String url) {
        boolean success = false;

        int m = -1;

        String sourceType = SearchCallback.getSourceType(url);
        if (sourceType != null) {
            if (sourceType.equals("playlist")) {
                m = 9;
            } else {
                m = 3;
            }
        } else if (new VimeoExtractor().matchesUrl(url)) {
            m = 1;
        } else if (new DailymotionExtractor().matchesUrl(url)) {
            m = 2;
        } else if (new TumblrExtractor().matchesUrl(url)) {
            m = 4;
        } else if (NicoVideoExtractor.getInstance().isSupportedUrl(url)) {
            m = 7;
        }

        if (m != -1) {
            success = true;
        }

        return success;
    }

    /**
     * Acts only while searching: it clears both flags, detaches and hides the button and empties
     * lastUrl. When searching is false, a set loading flag stays set.
     */
    public void reset() {
        if (searching) {
            searching = false;
            loading = false;

            fab.setShowProgressBackground(false);
            fab.setIndeterminate(false);
            fab.setOnClickListener(null);
            fab.hide(true);
            lastUrl = "";
        }
    }

    /**
     * Accepts every non-null URL while not loading; unmatched ones get mode 10, which dispatchUrl
     * handles in its default branch. loading is set first and cleared again by the
     * NaverVideoExtractor, fixed-host and NicoVideoExtractor branches. Returns false only when
     * loading is set or url is null.
     */
    public boolean openUrl(String url) {
        if (loading) return false;
        if (url == null) return false;
        loading = true;

        int m = -1;

        if (new TumblrExtractor().matchesUrl(url)) {
            m = 4;
        } else if (url.contains(PluginManager.thirdDomain)) {
            m = 3;
        } else if (NaverVideoExtractor.getInstance().isNaverUrl(url)) {
            loading = false;
            m = 5;
            // Starts the lookup now; dispatchUrl case 5 later reads the extractor's title and URL.
            NaverVideoExtractor.getInstance().loadPlayUrl(activity, url);
        } else if (new DailymotionExtractor().matchesUrl(url)) {
            m = 2;
        } else if (url.contains("vod.imnews.imbc.com")) {
            loading = false;
            m = 6;
        } else if (NicoVideoExtractor.getInstance().isSupportedUrl(url)) {
            loading = false;
            m = 7;
            url = NicoVideoExtractor.getInstance().resolveUrl(activity, handler, url);
        } else {
            m = 10;
        }

        if (m != -1) {
            mode = m;
        } else {
            mode = -1;
        }

        loadUrl(url);

        return true;
    }

    /**
     * A null or empty url changes nothing. The first call of a session shows the button and
     * records the browser's URL as lastUrl, which requires activity to be a BrowserActivity. Every
     * call retargets the shared listener.
     */
    public void loadUrl(String url) {
        if (url == null || url.length() <= 0) return;

        if (!searching) {
            searching = true;
            fab.show(true);

            lastUrl = ((BrowserActivity) activity).getCurrentUrl();
        }

        fab.setOnClickListener(clickListener);
        clickListener.setTarget(url);
    }

    /**
     * Returns true only when backView was visible and the animation back to the button was
     * started.
     */
    public boolean hideControls() {
        boolean callBack = false;

        if (backView.getVisibility() == View.VISIBLE) {
            ViewAnimator.animate(fab)
                    .withListener(new StateListenerAdapter(this))
                    .hide(backView)
                    .reverse(showView);

            callBack =  true;
        }

        return callBack;
    }

    public DownloadJob pollPendingResult() {
        return pendingResults.size() > 0 ? (DownloadJob) pendingResults.poll() : null;
    }

    /**
     * Classifies url with handleUrl and, when it is supported, processes it at once with the
     * caller's url, not the one resolveUrl returned. Mode 7 drops everything from the last '?', so
     * 'v?x=1' becomes 'v', before checkUrl. Every other mode goes to dispatchUrl.
     */
    public boolean submitUrl(String url) {
        boolean isSupported = handleUrl(url);

        if (isSupported) {
            if (mode == 7) {
                //쿼리 제거
                int query = url.lastIndexOf("?");
                if (query >= 0) {
                    url = url.substring(0, query);
                }
                NicoVideoExtractor.getInstance().checkUrl(handler, url);
            } else {
                dispatchUrl(url);
            }
        }

        return isSupported;
    }

    /**
     * Clears earlier results and turns the button into an indeterminate spinner with no click
     * listener. Then it runs IndexedResultsCallback with mode 1 or 2 from dispatchUrl.
     */
    private void startSearch(String query, int mode) {
        candidates.clear();
        listLayout.removeAllViews();
        loading = true;

        fab.setShowProgressBackground(true);
        fab.setIndeterminate(true);
        fab.setOnClickListener(null);

        new IndexedResultsCallback(this, context, mode).execute(query);
    }

    /**
     * Adds one candidate per distinct width and frame rate. An entry is dropped when an item with
     * the same width exists and that item has no video stream or the same fps. So 720 at 30 and at
     * 60 fps both stay, but a second 720 at 30 does not. Width -1 is never deduplicated.
     */
    void addCandidate(StreamInfo stream, SparseArray<StreamInfo> streams) {
        int width = stream.getMeta().getWidth();
        if (width != -1) {
            for (QueueItem item : candidates) {
                // position holds the width, so it serves as the dedup key.
                if (item.position == width) {
                    if (item.videoStream == null || item.videoStream.getMeta().getFps() == stream.getMeta().getFps()) {
                        return;
                    }
                }
            }
        }

        QueueItem s = new QueueItem(this);
        s.position = width;
        // An enabled stream with a positive width is video, paired with key 140; width 0 or -1
        // makes it audio. A disabled stream is stored as video alone.
        if (stream.getMeta().isEnabled()) {
            if (width > 0) {
                s.videoStream = stream;
                // SparseArray.get returns null when key 140 is absent, which leaves audioStream
                // null.
                s.audioStream = streams.get(140);
            } else {
                s.audioStream = stream;
            }
        } else {
            s.videoStream = stream;
        }

        candidates.add(s);
    }

    /**
     * Adds one quality row. Position -1 is audio and uses the audio stream; 0 is a direct item
     * labelled with content as HTML; other positions use qualityLabel. With showQueue the size
     * column is hidden; otherwise the size is fetched from the stream URL.
     */
    void addStreamRow(String content, final QueueItem stream, final boolean showQueue) {
        View v = View.inflate(context, R.layout.downloads_child, null);

        final TextView name = (TextView)v.findViewById(R.id.child_right_text);

        if (stream.position == -1) { //audio
            // For audio, the meta height is the number shown as kbit/s.
            String label = "Audio " + stream.audioStream.getMeta().getHeight() + " kbit/s";
            name.setText(label);
        } else if (stream.position == 0) { //auto
            ImageView image = (ImageView)v.findViewById(R.id.item_image);
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_queue_play_next_white_48dp));

            // Position 0 is the direct-play row, labelled with its HTML title.
            name.setText(Html.fromHtml(content));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        } else {
            ImageView image = (ImageView)v.findViewById(R.id.item_image);
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_queue_play_next_white_48dp));

            name.setText(qualityLabel(stream));
        }

        final TextView size = (TextView)v.findViewById(R.id.child_left_text);
        if (showQueue) {
            size.setVisibility(View.GONE);
        } else {
            // Position -1 needs a audio stream; any other position needs a video stream.
            String url = stream.position == -1 ? stream.audioStream.getUrl() : stream.videoStream.getUrl();
            if (stream.position == -1) {
                audioMarker = -1;
            }
            // The updater gets this handler, the size view and the item, and runs on url.
            ProgressTextUpdater textUpdater = new ProgressTextUpdater(this, size, stream);
            textUpdater.execute(url);
        }

        // The listener receives the row's title, item and showQueue flag.
        v.setOnClickListener(new ItemClickListener(this, content, stream, showQueue));
        listLayout.addView(v);
    }

    /**
     * Adds a header row. The thumbnail shows only when imageLoader and url are both set. A title
     * is rendered as HTML, at 16sp without a URL and 12sp with one. The size column is always
     * hidden.
     */
    void addInfoRow(String url, String title) {
        View v = View.inflate(context, R.layout.downloads_child, null);
        v.setPadding(10, 10, 10, 10);

        ImageView thumbnail = (ImageView)v.findViewById(R.id.item_image);
        TextView name = (TextView)v.findViewById(R.id.child_right_text);
        View size = v.findViewById(R.id.child_left_text);
        size.setVisibility(View.GONE);

        if (imageLoader != null && url != null) {
            imageLoader.load(url).into(thumbnail);
            thumbnail.setPadding(10, 10, 10, 10);
        } else {
            thumbnail.setVisibility(View.GONE);
        }

        if (title != null) {
            name.setText(Html.fromHtml(title));
            name.setPadding(10, 10, 10, 10);
            if (url == null) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            // The cast requires the row layout to give the title view margin layout params.
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) name.getLayoutParams();
            param.setMargins(10, 0, 0, 0);
        }

        listLayout.addView(v);
    }

    /**
     * Fetches the next playlist entry. It removes the first id from ids, which is the caller's
     * list, builds its URL from proxyHost and runs SearchLoadCallback with the rest; for example,
     * [a, b, c] fetches a and leaves [b, c]. A null item starts a fresh run with a cleared list
     * and a spinner; with an item, selected drives auto-download. Empty ids only clear candidates,
     * which ends the run.
     */
    void resolvePlaylist(List<String> ids, QueueItem item) {
        candidates.clear();

        if (ids.size() > 0) {
            this.playlist = ids;
            this.selected = item;
            String vid = ids.remove(0);
            String url = "https://" + PluginManager.proxyHost + vid;

            if (item == null) {
                listLayout.removeAllViews();
                fab.setShowProgressBackground(true);
                fab.setIndeterminate(true);
                fab.setOnClickListener(null);
            }

            SearchCallback ctask = new SearchLoadCallback(this, context, item, ids);
            ctask.setCancelable(false);
            ctask.setShowProgress(true);
            ctask.execute(url);
        }
    }

    /**
     * Builds the position plus 'P ', a tier name for 720, 1080, 1440 and 2160, and ', 60FPS' at 60
     * fps. For example, 1080 at 60 fps gives '1080P FHD, 60FPS', and 480 gives '480P '.
     */
    private String qualityLabel(final QueueItem stream) {
        String str = stream.position + "P ";

        switch (stream.position) {
            case 360:
                break;
            case 480:
                break;
            case 720:
                str += "HD";
                break;
            case 1080:
                str += "FHD";
                break;
            case 1440:
                str += "2K UHD";
                break;
            case 2160:
                str += "4K UHD";
                break;
        }

        if (stream.videoStream != null && stream.videoStream.getMeta() != null) {
            if (stream.videoStream.getMeta().getFps() == 60) {
                str += ", 60FPS";
            }
        }

        return str;
    }

    /**
     * Binds everything tied to an activity: the extractor, a new interstitial ad with its
     * listener, the list, button and panel views, the touch and refresh listeners, the banner ad
     * and the Glide thumbnail loader. The constructor and getInstance both call it, so
     * activity-bound state belongs here.
     */
    private void init(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        this.extractor = PluginManager.getInstance(context);

        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId(this.context.getString(R.string.title_my_media));

        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new PlaybackStateListener(this));
        listLayout = (LinearLayout) activity.findViewById(R.id.linear_layout);
        fab = (FloatingActionButton) activity.findViewById(R.id.button_download);
        fab.setOnTouchListener(new SwipeDismissTouchListener(this));

        showView = activity.findViewById(R.id.show_view);
        backView = activity.findViewById(R.id.back_view);

        // backView and adView are optional in the layout; the button must be present because its
        // touch listener is set unconditionally.
        if (backView != null) {
            backView.setOnClickListener(new RefreshClickListener(this));
        }

        AdView adView = (AdView) activity.findViewById(R.id.adView);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            AdRequest req = new AdRequest.Builder().build();
            adView.loadAd(req);
        }

        // Thumbnails load as center-cropped bitmaps cached on disk, with the same drawable as
        // placeholder and error image.
        imageLoader = Glide.with(activity).fromString()
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_queue_play_next_white_48dp)
                .error(R.drawable.ic_queue_play_next_white_48dp);
    }

    /**
     * Field initializers run before the constructor body, so handler exists when init runs. This
     * Handler constructor uses the calling thread's Looper, so the object must be built on a
     * thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler(new HandlerCallback(this));

    /**
     * Routes url by mode: 3 is a generic load, 1 and 2 search, 4 plays directly named by the
     * TumblrExtractor id, and 9 loads a playlist. 5 plays the NaverVideoExtractor result or
     * resets, 6 rewrites a fixed-host URL, and 7 plays or fetches the NicoVideoExtractor result.
     * Any other value, including -1 and 10, takes the default branch.
     */
    final void dispatchUrl(String url) {
        switch (mode) {
            case 3:
                startGenericLoad(url);
                break;
            case 1:
                startSearch(url, mode);
                break;
            case 2:
                startSearch(url, mode);
                break;
            case 4:
                playDirect(new TumblrExtractor().extractId(url), url);
                break;
            case 9:
                loadPlaylist(url);
                break;
            case 5:
                String mTitle = NaverVideoExtractor.getInstance().getTitle();
                String mUrl = NaverVideoExtractor.getInstance().getUrl();
                // Both the title and the URL must be present; otherwise the session is reset.
                if (mTitle != null && NaverVideoExtractor.getInstance().getUrl() != null) {
                    playDirect(mTitle, NaverVideoExtractor.getInstance().getUrl());
                } else {
                    reset();
                }
                break;
            case 6:
                String name = NetworkUtils.toFileName(url);

                String ext = MediaFiles.getFileExtension(name);
                // mp4 names play unchanged. Otherwise the part between 'mp4:' and the last '/' is
                // put after a fixed base, so for '.../mp4:a/b/c' ref is 'a/b'.
                if (ext.equals("mp4")) {
                    playDirect(name, url);
                } else {
                    String ref = url.substring(url.indexOf("mp4:") + 4, url.lastIndexOf("/"));
                    url = "http://vod.imnews.imbc.com:9050/" + ref;

                    playDirect(NetworkUtils.toFileName(url), url);
                }
                break;
            default:
                // Names the file after the browser page title and the URL's file name, and does
                // nothing if the browser has no page or URL.
                String fileName = NetworkUtils.toFileName(url);

                String curUrl = ((BrowserActivity) activity).getCurrentUrl();
                PageInfo info;
                Log.d(TAG, "curUrl - " + curUrl);

                info = ((BrowserActivity) activity).getCurrentPage();
                if (info != null && curUrl != null && curUrl.length() > 0) {
                    playDirect(info.getTitle() + "_" + fileName, url);
                }
                break;
            // Although written after default, case 7 is matched by its label, so mode 7 lands
            // here.
            case 7:
                String nicoCurUrl;

                nicoCurUrl = NicoVideoExtractor.getInstance().getUrl();
                if (nicoCurUrl != null) {
                    playDirect(NicoVideoExtractor.getInstance().getTitle(), NicoVideoExtractor.getInstance().getUrl());
                } else {
                    // There is no play URL yet, so the extractor is asked to fetch it.
                    NicoVideoExtractor.getInstance().fetchPlayUrl();
                }
                break;
        }
    }

    /**
     * Removes characters barred in file names and a trailing .mp4 or .bin, cuts to 55 characters,
     * then appends -{position}p or -{position}p60 for positive positions. For example,
     * 'My:Clip.mp4' at 720 and 60 fps gives 'MyClip-720p60'. A null title yields unknown_title
     * with no suffix, while a title stripped to empty yields unknown_title plus the suffix.
     */
    private String buildFileName(String videoTitle, QueueItem item) {
        String fileName = videoTitle;
        if (fileName == null) {
            fileName = "unknown_title";
        } else {
            fileName = fileName.replaceAll("\\\\|>|<|\"|\\||\\*|\\?|%|:|#|\\/", "");
            if (fileName.length() == 0) {
                fileName = "unknown_title";
            }

            if (fileName.endsWith(".mp4") || fileName.endsWith(".bin")) {
                fileName = fileName.substring(0, fileName.length() - 4);
            }

            if (fileName.length() > 55) {
                fileName = fileName.substring(0, 55);
            }

            if (item != null) {
                int p = item.position;
                fileName += (p <= 0 ? "" : ("-" + (item.videoStream.getMeta().getFps() == 60 ? p + "p60" : p + "p")));
            }
        }
        return fileName;
    }

    /**
     * Single-video path: it filters and deduplicates like onStreamsParsed but sorts by
     * TrackOrderComparator. It adds a thumbnail header from thumbnailDomain formatted with vid and
     * lists rows whose sizes are fetched. It does not clear candidates; the loaders do that before
     * their tasks start.
     */
    void showResults(String vid, String videoTitle, SparseArray<StreamInfo> streamsList) {
        if (streamsList == null) {
            showEmptyState();
            reset();
            return;
        }

        for (int i = 0; i < streamsList.size(); i++) {
            final int key = streamsList.keyAt(i);
            StreamInfo stream = extractor.toStreamInfo(streamsList.get(key));

            if (stream.getMeta().getWidth() == -1 || stream.getMeta().getWidth() >= 360) {
                addCandidate(stream, streamsList);
            }
        }

        Collections.sort(candidates, new TrackOrderComparator(this));

        addInfoRow(String.format(PluginManager.thumbnailDomain, vid), videoTitle);

        for (QueueItem item : candidates) {
            addStreamRow(videoTitle, item, false);
        }

        if (fab.getVisibility() == View.VISIBLE) {
            fab.setShowProgressBackground(false);
            fab.setIndeterminate(false);
            ViewAnimator.animate(fab)
                    .hide(backView)
                    .show(showView);
        }
    }

    /**
     * Posting the toast runnable to the UI thread lets this be called from a worker thread.
     */
    final void showEmptyState() {
        activity.runOnUiThread(new ShowToastRunnable(this));
    }

    /**
     * Replaces the list with one direct-play row, where a fixed Meta wraps playUrl. Position 0
     * makes addStreamRow use content as the label and makes buildFileName add no suffix. loading
     * stays set until reset.
     */
    final void playDirect(String content, String playUrl) {
        listLayout.removeAllViews();
        loading = true;
        addInfoRow(null, context.getString(R.string.text_play_directly));

        StreamInfo stream = new StreamInfo(new Meta(22, "mp4", 720, Meta.VCodec.H264, Meta.ACodec.AAC, 192, false), playUrl);
        QueueItem item = new QueueItem(this);
        item.position = 0;
        item.videoStream = stream;
        item.audioStream = null;

        addStreamRow(content, item, false);

        if (fab.getVisibility() == View.VISIBLE) {
            fab.setShowProgressBackground(false);
            fab.setIndeterminate(false);
            ViewAnimator.animate(fab)
                    .hide(backView)
                    .show(showView);
        }
    }

    /**
     * Starts the download for one candidate and returns true when at least one segment task was
     * launched. With both streams, the video job keeps the audio job (setAudioJob) instead of it
     * being added to the manager by itself. A duplicate file name aborts the download unless the
     * item is at position 0.
     */
    boolean startDownload(String videoTitle, QueueItem item, boolean showQueue) {
        boolean started = false;

        String fileName = buildFileName(videoTitle, item);

        DownloadJob videoJob = null;
        DownloadJob audioJob = null;
        String videoName = null;
        String audioName = null;
        TrackInfo trackInfo = new TrackInfo();

        // Each name is the file name, '.', the meta's getUrl value and 'D'.
        if (item.videoStream != null && item.audioStream != null) {
            if (item.videoStream != null) {
                videoName = fileName + "." + (item.videoStream.getMeta().getUrl()) + "D";
            }

            if (item.audioStream != null) {
                audioName = fileName + "." + (item.audioStream.getMeta().getUrl()) + "D";
            }

            // Status and media type get the same code, chosen by which streams the item has.
            trackInfo.setStatus(6156);
            trackInfo.setMediaType(6156);
            trackInfo.setVideoPath(MediaFiles.downloadDir + videoName);
            trackInfo.setAudioPath(MediaFiles.downloadDir + audioName);
        } else {
            if (item.videoStream != null && item.audioStream == null) {
                trackInfo.setStatus(6155);
                trackInfo.setMediaType(6155);
                videoName = fileName + "." + (item.videoStream.getMeta().getUrl()) + "D";
                trackInfo.setVideoPath(MediaFiles.downloadDir + videoName);
            } else if (item.audioStream != null && item.videoStream == null) {
                trackInfo.setStatus(6154);
                trackInfo.setMediaType(6154);
                audioName = fileName + "." + (item.audioStream.getMeta().getUrl()) + "D";
                trackInfo.setAudioPath(MediaFiles.downloadDir + audioName);
            } else if (item.audioStream == null && item.videoStream == null) {
                // An item without streams starts nothing.
                return started;
            }
        }

        trackInfo.setItem(item);

        //같은 파일 명이 있는지 확인
        List<DownloadJob> jobs = downloadManager.getAdapter().getItems();
        if (jobs != null && jobs.size() > 0) {
            for (DownloadJob j : jobs) {
                // A match is a substring test of the existing videoJob's name inside the new name, not
                // equality.
                if ((videoName != null && videoName.contains(j.getFileName())) || (audioName != null && audioName.contains(j.getFileName()))) {
                    String jfn = j.getFileName();
                    // A position 0 item gets a unique .mp4D name instead of being refused.
                    if (item.position != 0) {
                        String message = "\"" + jfn + "\" " + context.getString(R.string.toast_duplicate_fileName);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                        if (showQueue) {
                            sendCandidate(item);
                        }
                        return started;
                    } else {
                        // Position 0 items only carry a video stream (see playDirect), so only the
                        // video name is renamed here.
                        videoName = MediaFiles.makeUniqueName(MediaFiles.downloadDir, jfn, "mp4") + ".mp4D";
                        trackInfo.setVideoPath(MediaFiles.downloadDir + videoName);
                        break;
                    }
                }
            }
        }

        trackInfo.setTitle(videoTitle);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The thread count is the preference plus one, so the default '3' gives 4. A non-numeric
        // value throws NumberFormatException.
        int num = Integer.valueOf(prefs.getString(context.getString(R.string.key_max_download_threads), "3")) + 1;

        if (item.videoStream != null) {
            String streamUrl = item.videoStream.getUrl();
            videoJob = new DownloadJob(context, streamUrl, videoName, num);

            if (downloadManager != null) {
                videoJob.setInfo(trackInfo);
                videoJob.setListener(downloadManager.getAdapter());
                downloadManager.addJob(videoJob);
            }

            // Runs on the shared pool, so video and audio segments download in parallel. The task
            // is started even when downloadManager is null.
            new SegmentDownloadTask(context, videoJob).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, streamUrl, videoName);
            started = true;
        }

        if (item.audioStream != null) {
            String streamUrl = item.audioStream.getUrl();
            audioJob = new DownloadJob(context, streamUrl, audioName, num);
            // The audio job gets trackInfo even without a manager.
            audioJob.setInfo(trackInfo);

            if (downloadManager != null) {
                // Added to the manager only when no video videoJob was started; otherwise it is reached
                // through the video videoJob as its audio videoJob.
                if (!started) {
                    downloadManager.addJob(audioJob);
                } else if (videoJob != null) {
                    // The audio job takes the video job's download id, so both jobs carry the same
                    // id.
                    audioJob.setDownloadId(videoJob.getDownloadId());
                    videoJob.setAudioJob(audioJob);
                }
                audioJob.setListener(downloadManager.getAdapter());
            }

            if (audioJob != null) {
                new SegmentDownloadTask(context, audioJob).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, streamUrl, audioName);
                started = true;
            }
        }

        // Runs on every path that reached the download tasks.
        resetDownloadSession();

        return started;
    }

    /**
     * Opens the download drawer at the newest entry. The key_download_complete flag defaults to
     * true and is cleared after the first opening, so later downloads leave the drawer closed
     * until the flag is set again. An open drawer or a null manager skips this and keeps the flag.
     */
    private void resetDownloadSession() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean resume = prefs.getBoolean(context.getString(R.string.key_download_complete), true);

        if (resume && downloadManager != null) {
            if (!downloadManager.isDrawerOpen()) {
                downloadManager.openDrawer();
                downloadManager.scrollToNewest();
                // commit writes synchronously, so the flag is stored before the next download
                // reads it.
                prefs.edit().putBoolean(context.getString(R.string.key_download_complete), false).commit();
            }
        }
    }

    /**
     * While an interstitial ad is loaded, a back press with the user-clicked flag set (default
     * true) only clears the flag; the next press shows the ad.
     */
    final void handleBack() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean userClick = prefs.getBoolean(context.getString(R.string.key_user_clicked), true);

            if (userClick) {
                //reset user action
                prefs.edit().putBoolean(context.getString(R.string.key_user_clicked), false).commit();
            } else {
                interstitialAd.show();
            }
        }
    }

    /**
     * Same preparation as startSearch, then runs ResultsCallback as non-cancelable and with
     * progress shown.
     */
    private void startGenericLoad(String url) {
        candidates.clear();
        listLayout.removeAllViews();
        loading = true;

        fab.setShowProgressBackground(true);
        fab.setIndeterminate(true);
        fab.setOnClickListener(null);

        ResultsCallback task = new ResultsCallback(this, context);
        task.setCancelable(false);
        task.setShowProgress(true);
        task.execute(url);
    }

    /**
     * Same preparation, then runs PlaylistLoadListener as a PlaylistVideoIdsTask on videoKey, with
     * the dev_key string as its API key.
     */
    private void loadPlaylist(String videoKey) {
        candidates.clear();
        listLayout.removeAllViews();
        loading = true;

        fab.setShowProgressBackground(true);
        fab.setIndeterminate(true);
        fab.setOnClickListener(null);

        PlaylistVideoIdsTask task = new PlaylistLoadListener(this);
        task.setApiKey(context.getString(R.string.dev_key));
        task.execute(videoKey);
    }
}
