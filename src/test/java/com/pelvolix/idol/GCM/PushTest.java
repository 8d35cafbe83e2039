/*
 * Drives the push and registration services as the push service would, and checks their effects
 * through Robolectric shadows. A message to MyGcmListenerService leads to an update check. When
 * the store has a version newer than the installed one, a notification opens the store page; it
 * shows the message's title and text, or the update prompt when the message has none.
 * MyInstanceIDListenerService starts RegistrationIntentService, which saves a token under the
 * gcm_reg_id preference and sends it to the app server. setUp resets Fixture's singletons and
 * starts its web server before each test.
 */
package com.pelvolix.idol.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.pelvolix.idol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.Fixture;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        Fixture.resetSingletons();
        Fixture.startWeb();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push, as the push service would, and lets the update check run. */
    private void push(String title) throws Exception {
        Intent message = new Intent(app, MyGcmListenerService.class).putExtra("from", "100000000001");
        // Without a title, the message carries neither title nor message extras, which is the case
        // the second test covers.
        if (title != null) {
            message.putExtra("title", title).putExtra("message", "Version 1.1 is out");
        }
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        // The check completes after startCommand returns, so the assertions wait until Fixture
        // reports it done.
        Fixture.waitFor(Fixture::updateCheckDone);
    }

    @Test
    public void pushWithANewerVersionOnTheStoreOffersTheUpdate() throws Exception {
        push("Update");
        // Every push's notification is looked up under id 0.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Update", shadowOf(shown).getContentTitle().toString());
        assertEquals("Version 1.1 is out", shadowOf(shown).getContentText().toString());
        Intent store = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.pelvolix.idol", store.getDataString());
    }

    @Test
    public void pushWithoutTitleUsesTheUpdatePromptAndTheSameVersionShowsNothing() throws Exception {
        push(null);
        assertEquals(app.getString(R.string.update_confirm), shadowOf(shadowOf(notifications).getNotification(0)).getContentText().toString());

        // Cleared so that the lookup after the next push sees only what that push posted.
        notifications.cancelAll();
        // With the installed version at 1.1, the version the push announces, no notification is
        // expected. Lowering it to 1.0.5 brings the notification back.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        push("Update");
        assertNull(shadowOf(notifications).getNotification(0));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.5";
        push("Update");
        assertEquals("Update", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle().toString());
    }

    @Test
    public void registrationStoresTheTokenAndSendsItToTheAppServer() throws Exception {
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());

        // Deleted first so that the read below sees only the request this registration sends.
        File record = new File(Fixture.RECORDS, "plugins.example/downloads/register");
        record.delete();
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().handleIntent();
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.gcm_reg_id), null);
        // Only a non-trivial length is checked, not a particular value.
        assertTrue(token.length() > 10);
        // The recorded request's first line must be the form body carrying the same token that was
        // stored in preferences.
        assertEquals("token=" + token, Files.readAllLines(record.toPath()).get(0));
    }
}
