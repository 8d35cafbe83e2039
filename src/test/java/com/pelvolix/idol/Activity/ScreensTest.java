/*
 * Exercises the clear, whitelist and token screens under Robolectric. Each test seeds a
 * BookmarkStore directly and drives a screen through menu items, clicks and typed text. It then
 * checks the store, the latest toast, the default shared preferences or the activity result. Every
 * store access is wrapped in open and close; writes open the store with true and reads use false.
 */
package com.pelvolix.idol.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvolix.idol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookmarkStore;
import unnamed.HistoryItem;

/** The clear, whitelist and token screens as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A new store over the Robolectric application is made before each test, and the assertions
     * read the screens' data back through it.
     */
    private BookmarkStore store;

    @Before
    public void setUp() {
        store = new BookmarkStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores one entry whose title and URL are both the given URL and whose time is 1, as a
     * bookmark when the flag is set and as history otherwise.
     */
    private void add(boolean bookmark, String url) {
        HistoryItem item = new HistoryItem();
        item.setTitle(url);
        item.setUrl(url);
        item.setTime(1);
        store.open(true);
        if (bookmark) {
            store.insertBookmark(item);
        } else {
            store.insertHistory(item);
        }
        store.close();
    }

    @Test
    public void clearRemovesTheCheckedKindsAndReportsTheChange() {
        // One entry of each kind, so the first clear can show which kind it removes.
        add(true, "https://page.example/a");
        add(false, "https://page.example/b");
        ActivityController<ClearActivity> controller = Robolectric.buildActivity(ClearActivity.class).setup();
        ClearActivity activity = controller.get();
        // With the preferences at their defaults, clearing removes the bookmark and keeps the
        // history entry: 0 bookmarks and 1 history row.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_clear));
        store.open(false);
        assertEquals(0, store.getBookmarks().size());
        assertEquals(1, store.getHistory().size());
        store.close();
        assertEquals("Data cleared", ShadowToast.getTextOfLatestToast());

        // commit writes synchronously, so the history setting is in place before the second clear,
        // which then empties the history too.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.getString(R.string.key_clear_history), true).commit();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_clear));
        store.open(false);
        assertEquals(0, store.getHistory().size());
        store.close();

        // Leaving through home sets RESULT_OK with a true DB_CHANGE extra for the screen that
        // started this one.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, shadowOf(activity).getResultIntent().getBooleanExtra("DB_CHANGE", false));
    }

    @Test
    public void whitelistAddsListsRemovesAndClearsDomains() {
        WhitelistActivity activity = Robolectric.buildActivity(WhitelistActivity.class).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.whitelist_edit);
        View add = activity.findViewById(R.id.whitelist_button);
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Mixed case and a trailing space are stored as "page.example", so input is trimmed and
        // lower-cased before it is added and compared.
        edit.setText("Page.Example ");
        add.performClick();
        edit.setText("news.example");
        add.performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("page.example", list.getAdapter().getItem(0));

        // The same domain again is refused with a toast, and so is empty input, leaving two rows.
        edit.setText("page.example");
        add.performClick();
        assertEquals("Already in the whitelist", ShadowToast.getTextOfLatestToast());
        edit.setText("");
        add.performClick();
        assertEquals("Input is empty", ShadowToast.getTextOfLatestToast());

        // A fresh row for position 0 is built from the adapter, and its icon removes that domain
        // from both the list and the store, leaving only news.example.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ua_icon).performClick();
        assertEquals(1, list.getAdapter().getCount());
        store.open(false);
        assertEquals("[news.example]", store.getWhitelist().toString());
        store.close();

        // The clear-whitelist menu item empties the list and the stored whitelist together.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_clear_whitelist));
        assertEquals(0, list.getAdapter().getCount());
        store.open(false);
        assertTrue(store.getWhitelist().isEmpty());
        store.close();
    }

    @Test
    public void tokenIsSavedAndShownNextTime() {
        TokenActivity activity = Robolectric.buildActivity(TokenActivity.class).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.edit);
        // A single space is reported as empty, so the token is trimmed before the check.
        edit.setText(" ");
        activity.findViewById(R.id.button).performClick();
        assertEquals("Input is empty", ShadowToast.getTextOfLatestToast());
        edit.setText("o.abc123");
        activity.findViewById(R.id.button).performClick();
        // A valid token is saved under the token preference key and the screen finishes.
        assertTrue(activity.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("o.abc123", prefs.getString(activity.getString(R.string.preference_pushbullet_token), null));

        // A second instance fills its field from the saved preference.
        TokenActivity again = Robolectric.buildActivity(TokenActivity.class).setup().get();
        assertEquals("o.abc123", ((EditText) again.findViewById(R.id.edit)).getText().toString());
    }
}
