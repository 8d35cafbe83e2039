/*
 * Keeps one shared instance that fetches remote files and loads them into static fields.
 * initialize() loads or downloads the detect script below API 19, appends the version code to the
 * block-list URL and starts a chain of steps. That chain runs the block check, then the update
 * check, then the plugin download, each on AsyncTask's thread pool via HostCheckTask or
 * FileDownloadTask, which call back into this class. loadPluginFile() copies each line of the
 * plugin file into a static field, rebuilds SearchCallback's URL patterns and notifies the
 * BrowserActivity. toVideoInfo, toStreamInfo and toMeta copy public fields from plugin objects by
 * reflection.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.Download.plugin.Meta;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class PluginManager {
    /**
     * Set by the first getInstance() call; later calls ignore the context they pass.
     */
    private static PluginManager instance;
    /**
     * Optional; HostCheckTask only posts to it when it is set.
     */
    Handler messageHandler = null;

    /**
     * Set by HostCheckTask when the block check succeeds; once true, the download methods do
     * nothing.
     */
    boolean pluginReady = false;
    private static String inputHost = "plugins.example";
    /**
     * Built from inputHost when the class initializes; the URLs below are derived from it.
     */
    public static String baseUrl = "https://" + inputHost + "/downloads/";
    public static String hostsFilePath = MediaFiles.downloadDir + ".plugins" + File.separator + "hosts.txt";
    /**
     * This field and the other host fields down to extraHost are filled from the plugin file by
     * loadPluginFile(), one line each in declaration order, and stay empty until then.
     */
    public static String ytDomain = "";
    public static String shortUrlDomain = "";
    public static String thirdDomain = "";
    public static String thumbnailDomain = "";
    public static String proxyHost = "";
    public static String apiHost = "";
    public static String playerScriptName = "";
    public static String playerScriptPattern = "";
    public static String cdnHost = "";
    public static String mediaHost = "";
    public static String downloadHost = "";
    public static String staticHost = "";
    public static String staticPath = "";
    public static String assetHost = "";
    public static String assetPath = "";
    public static String imageHost = "";
    public static String redirectHost = "";
    public static String extraHost = "";
    /**
     * Holds the detect script's lines joined without line breaks, filled by loadDetectScript().
     */
    public static String playerScript = "";
    /**
     * When true, a successful block check also starts the not-found check.
     */
    public static boolean showNotFoundOnFailure = true;
    /**
     * These request codes must match the switch cases in FileDownloadTask and HostCheckTask.
     */
    private final int pluginRequest = 31024;
    private final int hostsZipRequest = 31017;
    private final int blockCheckRequest = 18;
    private final int updateCheckRequest = 20;
    private final int notFoundCheckRequest = 21;
    private final int scriptRequest = 31025;

    private String pluginAssetName = "ytplugin";
    private String legacyPluginName = "ytdown.plugin";

    // Download plugin
    private String pluginDownloadUrl = baseUrl + pluginAssetName;

    // Check for update
    private String blockListUrl = baseUrl + "block";
    private String updateCheckUrl = baseUrl + "update";
    private String notFoundUrl = baseUrl + "notfoundonplaystore";

    /**
     * Instance fields initialize in declaration order, so pluginsDir must come before the paths
     * built from it.
     */
    String pluginsDir = MediaFiles.downloadDir + ".plugins";
    String pluginFilePath = pluginsDir + File.separator + pluginAssetName;
    private String hostsZipName = "hosts.zip";
    private String hostsZipUrl = baseUrl + hostsZipName;
    private String hostsZipPath = pluginsDir + File.separator + hostsZipName;
    private String detectScriptName = "detect-media-url.js";
    private String detectScriptPath = pluginsDir + File.separator + detectScriptName;
    private String detectScriptUrl = "https://" + inputHost + "/static/" + detectScriptName;

    Context context;

    /**
     * Every new instance deletes the legacy plugin file if it exists.
     */
    public PluginManager(Context context) {
        this.context = context;
        deleteLegacyPlugin();
    }

    /**
     * synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    private void checkBlockList() {
        HostCheckTask checkTask = new HostCheckTask(this, blockCheckRequest);
        // THREAD_POOL_EXECUTOR lets these checks run in parallel instead of queuing on AsyncTask's
        // serial default executor.
        checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, blockListUrl);
    }

    final void checkUpdate() {
        HostCheckTask checkTask = new HostCheckTask(this, updateCheckRequest);
        checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, updateCheckUrl);
    }

    final void checkNotFound() {
        HostCheckTask checkTask = new HostCheckTask(this, notFoundCheckRequest);
        checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, notFoundUrl);
    }

    private void deleteLegacyPlugin() {
        File file = new File(pluginsDir + File.separator + legacyPluginName);
        if(file.exists()) {
            file.delete();
        }
    }

    /**
     * Reads the script only when the file exists; readLine() strips line terminators, so the lines
     * are joined together. After an IO error, playerScript keeps its previous value.
     */
    final void loadDetectScript() {
        File file = new File(detectScriptPath);
        if(file.exists()) {
            StringBuffer buffer = new StringBuffer();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(detectScriptPath)));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                playerScript = buffer.toString();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing file means no fields change and onPluginLoaded() is not called.
     */
    final void loadPluginFile() {
        File file = new File(pluginFilePath);
        if(file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(pluginFilePath)));

                // each line of the plugin file holds one value, in a fixed order
                int lineNumber = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines after index 17 are read but ignored, and a short file leaves the
                    // remaining fields with their previous values.
                    switch(lineNumber) {
                        case 0:
                            ytDomain = line;
                            break;
                        case 1:
                            shortUrlDomain = line;
                            break;
                        case 2:
                            thirdDomain = line;
                            break;
                        case 3:
                            thumbnailDomain = line;
                            break;
                        case 4:
                            proxyHost = line;
                            break;
                        case 5:
                            apiHost = line;
                            break;
                        case 6:
                            playerScriptName = line;
                            break;
                        case 7:
                            playerScriptPattern = line;
                            break;
                        case 8:
                            cdnHost = line;
                            break;
                        case 9:
                            mediaHost = line;
                            break;
                        case 10:
                            downloadHost = line;
                            break;
                        case 11:
                            staticHost = line;
                            break;
                        case 12:
                            staticPath = line;
                            break;
                        case 13:
                            assetHost = line;
                            break;
                        case 14:
                            assetPath = line;
                            break;
                        case 15:
                            imageHost = line;
                            break;
                        case 16:
                            redirectHost = line;
                            break;
                        case 17:
                            extraHost = line;
                            break;
                    }
                    lineNumber++;
                }
                reader.close();
                if (ytDomain.length() > 0 && shortUrlDomain.length() > 0) {
                    SearchCallback.watchUrlPattern = Pattern.compile("(http|https)://(www\\.|m.|)" + ytDomain + "\\.com/watch\\?.*?v=(.+?)( |\\z|&)");
                    SearchCallback.shortUrlPattern = Pattern.compile("(http|https)://(www\\.|)" + shortUrlDomain + "/(.+?)( |\\z|&)");
                    SearchCallback.videoInfoPattern = Pattern.compile("(http|https)://(www\\.|m.|)" + ytDomain + "\\.com/get_video_info\\?.+?video_id=(.+?)( |\\z|&)");
                }
                // notify plugin is loaded
                ((BrowserActivity)context).onPluginLoaded();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    // plugin classes
    public VideoInfo toVideoInfo(Object object){
        // getField() finds only public fields. If one is missing, the fields after it stay null,
        // and a VideoInfo is returned anyway. The ytFiles value is cast without a check.
        Class clazz = object.getClass();
        SparseArray<StreamInfo> streamInfos = null;
        String videoid = null;
        String videotitle = null;
        try {
            Field videoId = clazz.getField("videoId");
            videoid = (String) videoId.get(object);
            Field videoTitle = clazz.getField("videoTitle");
            videotitle = (String) videoTitle.get(object);
            Field ytFiles = clazz.getField("ytFiles");
            streamInfos = (SparseArray<StreamInfo>) ytFiles.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return new VideoInfo(videoid, videotitle, streamInfos);
    }

    public void initialize() {
        if (Build.VERSION.SDK_INT < 14) {
        }
        // Below API 19 a non-empty local detect script is loaded; otherwise it is downloaded, and
        // the download loads it afterwards through scriptRequest.
        if (Build.VERSION.SDK_INT < 19) {
            File detectScript = new File(detectScriptPath);
            if(detectScript.exists() && detectScript.length() > 0) {
                loadDetectScript();
            } else {
                downloadDetectScript();
            }
        }
        // The version code string is appended to the block-list URL before the check that starts
        // the chain.
        blockListUrl+=context.getString(R.string.vercode);
        checkBlockList();
    }

    public void setMessageHandler(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }

    // plugin classes
    public StreamInfo toStreamInfo(Object object){
        // If url is missing or unreadable, meta stays null; meta is converted with toMeta().
        Class clazz = object.getClass();
        Meta meta = null;
        String url = null;
        try {
            Field url_field = clazz.getField("url");
            url = (String) url_field.get(object);
            Field meta_field = clazz.getField("meta");
            Object meta_obj = meta_field.get(object);
            meta = toMeta(meta_obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return new StreamInfo(meta, url);
    }

    public boolean isPluginReady() {
        return pluginReady;
    }

    // plugin classes
    public Meta toMeta(Object object){
        // Each value keeps its default (fps 30, audioBitrate -1) if a lookup before it fails. The
        // casts unbox, so the fields must hold Integer and Boolean values.
        Class clazz = object.getClass();
        int itag = 0;
        String ext = null;
        int height = 0;
        int fps = 30;
        int audioBitrate = -1;
        boolean isdash = false;
        try {
            Field itag_field = clazz.getField("itag");
            itag = (Integer) itag_field.get(object);

            Field ext_field = clazz.getField("ext");
            ext = (String) ext_field.get(object);

            Field height_field = clazz.getField("height");
            height = (Integer) height_field.get(object);

            Field fps_field = clazz.getField("fps");
            fps = (Integer) fps_field.get(object);

            Field audioBitrate_field = clazz.getField("audioBitrate");
            audioBitrate = (Integer) audioBitrate_field.get(object);

            Field isDash_field = clazz.getField("isDashContainer");
            isdash = (Boolean) isDash_field.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return new Meta(itag, ext, height, fps, audioBitrate, isdash);
    }

    public void downloadPlugin() {
        // Deletes any old copy before starting the download, and skips everything once pluginReady
        // is true.
        if(!pluginReady) {
            deletePluginFile();
            FileDownloadTask downloadTask = new FileDownloadTask(this, pluginRequest);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pluginDownloadUrl, pluginFilePath);
        }
    }

    public void downloadHostsZip() {
        if(!pluginReady) {
            // Clears the old zip and its extracted files first; FileDownloadTask unzips the new
            // archive into pluginsDir.
            deleteHostsFiles();
            FileDownloadTask downloadTask = new FileDownloadTask(this, hostsZipRequest);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, hostsZipUrl, hostsZipPath);
        }
    }

    public void downloadDetectScript() {
        if(!pluginReady) {
            deleteDetectScript();
            FileDownloadTask downloadTask = new FileDownloadTask(this, scriptRequest);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detectScriptUrl, detectScriptPath);
        }
    }

    public void deletePluginFile() {
        File file = new File(pluginFilePath);
        if(file.exists()) {
            file.delete();
        }
    }

    public void deleteHostsFiles() {
        File file = new File(hostsZipPath);
        if(file.exists()) {
            file.delete();
        }
        file = new File(hostsFilePath);
        if(file.exists()) {
            file.delete();
        }
        // Also removes the __MACOSX folder that zip archives made on macOS often leave behind
        // after extraction.
        file = new File(pluginsDir + File.separator + "__MACOSX");
        if(file.exists()) {
            MediaFiles.deleteRecursive(file.getPath());
        }
    }

    public void deleteDetectScript() {
        File file = new File(detectScriptPath);
        if(file.exists()) {
            file.delete();
        }
    }
}
