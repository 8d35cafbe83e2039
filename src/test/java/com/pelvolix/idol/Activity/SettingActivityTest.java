/*
 * Checks the settings screen from both ends. The browser's menu opens it, and values written to
 * the default shared preferences reach the browser after it resumes. Its entries start the clear,
 * whitelist and token screens and the file pickers, and the picker's reply drives bookmark export
 * and import. Activities are built through the full Robolectric lifecycle, and preferences are
 * read by the string-resource keys the screens use. Export and import finish later, so their
 * checks poll for the toast that reports the outcome.
 */
package com.pelvolix.idol.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.pelvolix.idol.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.BookmarkStore;
import unnamed.Fixture;
import unnamed.HistoryItem;
import unnamed.ShareUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; it is the export
     * target.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from the state Fixture resets, then fetches
        // the preferences file the screens read.
        Fixture.resetSingletons();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private SettingActivity settings() {
        // setup runs create, start and resume and makes the window visible, so the preference
        // fragment is attached before preference() looks it up.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Preference preference(SettingActivity activity, int key) {
        // The settings fragment lives in android.R.id.content, and a preference is found by the
        // string behind the resource key.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference(activity.getString(key));
    }

    @Test
    public void browserMenuOpensSettingsAndItsValuesReachTheBrowser() {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/news.html"))).setup();
        BrowserActivity browser = controller.get();
        // Drops whatever activity start the browser made during setup, so the next read sees only
        // the start caused by the settings item.
        shadowOf(browser).getNextStartedActivity();
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(SettingActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        SettingActivity activity = settings();
        // Without a stored value, the download-threads list reports "3".
        assertEquals("3", ((android.preference.ListPreference) preference(activity, R.string.key_max_download_threads)).getValue());
        // The values are committed directly, skipping the preference UI; the back key is what
        // pushes the share flag into ShareUtil, as the next assertion shows.
        prefs.edit().putString(activity.getString(R.string.sp_search_engine), "https://www.bing.com/search?q=")
                .putString(activity.getString(R.string.pref_key_user_agent), "1")
                .putBoolean(activity.getString(R.string.sp_share_enabled), false).commit();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(false, ShareUtil.getEnabled());

        // Pausing and resuming makes the browser read the settings again. User agent "1" gives the
        // desktop agent, and the chosen engine's prefix gets the query with spaces as '+', so "red
        // cats" loads the prefix followed by red+cats.
        controller.pause().resume();
        WebView page = browser.getCurrentPage();
        assertEquals(BrowserActivity.DESKTOP_USER_AGENT, page.getSettings().getUserAgentString());
        EditText address = (EditText) browser.findViewById(R.id.address);
        address.setText("red cats");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.bing.com/search?q=red+cats", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void textThatIsNoAddressIsSearchedWithTheChosenOrTheCustomEngine() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals("http://example.com", browser.toUrl("example.com"));
        assertEquals("https://duckduckgo.com/?q=a+b", browser.toUrl("a b"));
        // Choosing "legacy" makes the custom prefix stored under the second key the engine:
        // "kittens" becomes that prefix followed by kittens.
        prefs.edit().putString(browser.getString(R.string.sp_search_engine), "legacy")
                .putString(browser.getString(R.string.sp_search_engine_legacy), "https://search.example/?s=").commit();
        assertEquals("https://search.example/?s=kittens", browser.toUrl("kittens"));
    }

    @Test
    public void entriesStartClearWhitelistAndTokenAndTheClearResultComesBack() {
        SettingActivity activity = settings();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Tapping the clear entry starts ClearActivity for a result with request code 260, so its
        // reply returns to the settings screen.
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), preference(activity, R.string.sp_clear_data));
        ShadowActivity.IntentForResult clear = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ClearActivity.class.getName(), clear.intent.getComponent().getClassName());
        assertEquals(260, clear.requestCode);
        // Parallel arrays: the entry at index i must open the screen at the same index.
        int[] keys = {R.string.sp_whitelist, R.string.sp_token};
        Class<?>[] screens = {WhitelistActivity.class, TokenActivity.class};
        for (int i = 0; i < keys.length; i++) {
            fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), preference(activity, keys[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Taps the settings entry, then hands the picker's answer back. */
    private void pick(SettingActivity activity, int key, int result, File file) {
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), preference(activity, key));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, result, file == null ? null : new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void bookmarksExportToAFileAndImportBack() throws Exception {
        // One bookmark with a known title, URL and time 42, so the round trip can compare every
        // field.
        BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication());
        store.open(true);
        HistoryItem item = new HistoryItem();
        item.setTitle("News");
        item.setUrl("https://page.example/news.html");
        item.setTime(42);
        store.insertBookmark(item);
        store.close();

        SettingActivity activity = settings();
        File folder = tmp.newFolder();
        // Picking a folder exports into bookmarks.txt inside it, and waitFor polls until the
        // success toast shows because the work completes later.
        pick(activity, R.string.sp_export, Activity.RESULT_OK, folder);
        Fixture.waitFor(() -> "Bookmarks exported".equals(ShadowToast.getTextOfLatestToast()));
        File exported = new File(folder, "bookmarks.txt");
        assertTrue(exported.exists());

        // Emptying the bookmarks first means the entry read back can only come from the import.
        store.open(true);
        store.clearBookmarks();
        store.close();
        pick(activity, R.string.sp_import, Activity.RESULT_OK, exported);
        Fixture.waitFor(() -> "Bookmarks imported".equals(ShadowToast.getTextOfLatestToast()));
        store.open(false);
        HistoryItem back = store.getBookmarks().get(0);
        store.close();
        assertEquals("News", back.getTitle());
        assertEquals("https://page.example/news.html", back.getUrl());
        assertEquals(42, back.getTime());

        // A cancelled import with no data reports "Import failed" once the main looper has run.
        pick(activity, R.string.sp_import, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Import failed", ShadowToast.getTextOfLatestToast());
    }
}
