/*
 * Checks that leaving the browser starts ClearService only when some clear-on-quit setting is on.
 * It also checks that the service then removes cookies and, with the bookmark setting on, stored
 * bookmarks. leaveBrowser runs BrowserActivity through setup, then finish, pause, stop and
 * destroy, and returns the service intent the app recorded, or null. Each test starts from
 * Fixture's reset singletons.
 */
package com.pelvolix.idol.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.BookmarkStore;
import unnamed.Fixture;
import unnamed.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class ClearServiceTest {
    @Before
    public void setUp() throws Exception {
        Fixture.resetSingletons();
    }

    private Intent leaveBrowser() {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        // finish comes before the lifecycle teardown, so destroy runs on a finishing activity.
        controller.get().finish();
        controller.pause().stop().destroy();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void leavingTheBrowserClearsTheChosenKinds() {
        Intent started = leaveBrowser();
        assertEquals(ClearService.class.getName(), started.getComponent().getClassName());

        // The cookie and bookmark are added after the intent is captured, so only the service run
        // below can remove them.
        CookieManager.getInstance().setCookie("https://page.example", "session=1");
        BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication());
        HistoryItem item = new HistoryItem();
        item.setTitle("A");
        item.setUrl("https://page.example/a");
        store.open(true);
        store.insertBookmark(item);
        store.close();
        // Only the bookmark setting is written; the other kinds keep their defaults.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.sp_clear_quit_bookmarks), true).commit();
        Robolectric.buildService(ClearService.class, started).create().startCommand(0, 1);
        // No cookie setting is written, yet the cookie is expected to be gone with that setting at
        // its default.
        assertNull(CookieManager.getInstance().getCookie("https://page.example"));
        store.open(false);
        assertEquals(0, store.getBookmarks().size());
        store.close();
    }

    @Test
    public void nothingIsClearedWhenEveryClearOnQuitSettingIsOff() {
        android.content.SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // All six clear-on-quit keys are turned off, so none is left at its default.
        for (int key : new int[]{R.string.sp_clear_quit_history_and_cache, R.string.sp_clear_quit_cookie, R.string.sp_clear_quit_form_data,
                R.string.sp_clear_quit_location, R.string.sp_clear_quit_passwords, R.string.sp_clear_quit_bookmarks}) {
            edit.putBoolean(RuntimeEnvironment.getApplication().getString(key), false);
        }
        edit.commit();
        // With nothing to clear, no service is started and the intent is null.
        assertNull(leaveBrowser());
    }
}
