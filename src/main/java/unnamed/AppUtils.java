/*
 * Clears stored browsing data and holds small helpers that the screens share. History and
 * bookmarks are cleared through a BookmarkStore that each call opens and closes itself, so no
 * store stays open between calls. Cookies, saved logins, form data, cache, web storage and
 * location grants are cleared through the WebView singletons. The remaining methods show a toast,
 * HTML-escape a URL and load a saved bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.Toast;

import java.io.File;

/**
 * Clears each kind of browsing data, and small helpers the screens share.
 */
public class AppUtils {

    public static void clearHistory(Context context) {
        BookmarkStore store = new BookmarkStore(context);
        // Opened with true, as the code's other writing callers do, and closed right after the
        // clear.
        store.open(true);
        store.clearHistory();
        store.close();
    }

    public static void clearBookmarks(Context context) {
        BookmarkStore store = new BookmarkStore(context);
        store.open(true);
        store.clearBookmarks();
        store.close();
    }

    public static void clearCookies(Context context) {
        // removeAllCookies runs asynchronously and reports to the callback. flush then writes the
        // cookie store to disk, so the clear survives a process kill.
        CookieManager.getInstance().removeAllCookies(new BooleanValueCallback());
        CookieManager.getInstance().flush();
    }

    public static void clearCredentials(Context context) {
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
    }

    public static void clearPasswords(Context context) {
        WebViewDatabase.getInstance(context).clearUsernamePassword();
    }

    public static void clearFormData(Context context) {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    public static void clearCache(Context context) {
        // The cache is shared by all of the app's WebViews, so a throwaway instance can clear it.
        // The argument true also deletes disk files. Building a WebView needs the main thread.
        new WebView(context).clearCache(true);
    }

    public static void clearWebStorage(Context context) {
        WebStorage.getInstance().deleteAllData();
    }

    public static void clearLocation(Context context) {
        GeolocationPermissions.getInstance().clearAll();
    }

    public static void clearHistoryAndCache(Context context) {
        clearHistory(context);
        // History is cleared before the cache, so if the cache clear throws, the history is
        // already gone.
        clearCache(context);
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /** The URL as HTML text, so that Html.fromHtml shows it unchanged. */
    public static String toHtml(String url) {
        // Escapes <, >, & and quotes. For example, a&b becomes a&amp;b.
        return TextUtils.htmlEncode(url);
    }

    /** A grid icon saved under the app's files folder, or null. */
    public static Bitmap loadBitmap(Context context, String filename) {
        File file = new File(context.getFilesDir(), filename);
        // Also null when the file exists but BitmapFactory cannot decode it.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
