package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import web.WebStandIn;

/**
 * Test helpers: the web stand-in, a fresh set of the app's singletons for each test, and waiting
 * while background tasks and the main looper run.
 */
public final class Fixture {
    public static final File RECORDS = new File("target/web-records");

    public static void startWeb() throws Exception {
        WebStandIn.start(new File("src/test/resources/web"), RECORDS, new File("target/web-standin.p12"));
    }

    /**
     * A fresh start for a download: singletons reset, the web and the device's media parts up, an
     * empty download folder, and storage permission granted.
     */
    public static void freshDownloads() throws Exception {
        resetSingletons();
        startWeb();
        DeviceMedia.install();
        File[] old = new File(MediaFiles.downloadDir).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The app keeps singletons bound to the first activity; each test starts without them. */
    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{VideoUrlHandler.class, PluginManager.class, UpdateChecker.class,
                DownloadDispatcher.class, NaverVideoExtractor.class, NicoVideoExtractor.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        MediaFiles.deleteRecursive(MediaFiles.downloadDir + ".plugins");
    }

    /** Waits until the browser has loaded the plugin and unpacked its hosts list. */
    public static void waitForPlugin() throws Exception {
        waitFor(() -> new File(PluginManager.hostsFilePath).exists());
    }

    /**
     * Starts the browser on a URL, waits for its plugin, and plays the page's start as the
     * WebView would.
     */
    public static com.pelvolix.idol.Activity.BrowserActivity browse(String url) throws Exception {
        com.pelvolix.idol.Activity.BrowserActivity activity = org.robolectric.Robolectric.buildActivity(
                com.pelvolix.idol.Activity.BrowserActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))).setup().get();
        waitForPlugin();
        android.webkit.WebView page = activity.getCurrentPage();
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        return activity;
    }

    /** Hands a resource the page requested to the browser, as the WebView would. */
    public static void pageRequests(com.pelvolix.idol.Activity.BrowserActivity activity, String url) {
        android.webkit.WebView page = activity.getCurrentPage();
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Touches the view at x, y as a finger would: down, move or up. */
    public static void touch(android.view.View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Whether the update check that a push started has reported its result. */
    public static boolean updateCheckDone() throws Exception {
        Field f = UpdateChecker.class.getDeclaredField("instance");
        f.setAccessible(true);
        UpdateChecker checker = (UpdateChecker) f.get(null);
        return checker != null && !checker.isChecking();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
