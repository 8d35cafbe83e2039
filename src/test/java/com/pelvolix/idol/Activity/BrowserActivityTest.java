/*
 * Robolectric tests of the browser activity. One opens a URL from a view intent and checks the
 * address bar and the stored history after the page finishes. The other checks request blocking
 * against the hosts list and its whitelist exception.
 */
package com.pelvolix.idol.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolix.idol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.BookmarkStore;
import unnamed.Fixture;
import unnamed.HistoryItem;
import unnamed.HistoryStore;
import unnamed.PluginManager;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void opensTheUrlItWasStartedWithAndRecordsTheFinishedPage() throws Exception {
        // Clears static state so one test's stores and settings don't leak into the next.
        Fixture.resetSingletons();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/news.html"));
        // setup drives create, start, resume and visibility, so the page load has already been
        // issued.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        WebView page = activity.getCurrentPage();
        assertEquals("https://page.example/news.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://page.example/news.html", ((TextView) activity.findViewById(R.id.address)).getText().toString());

        // The WebViewClient callbacks are called directly, since the shadow WebView loads nothing.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://page.example/news.html");
        // Runs the main-thread work queued by the finished page before history is read.
        shadowOf(Looper.getMainLooper()).idle();
        BookmarkStore store = new BookmarkStore(activity);
        store.open(false);
        // Only one page was visited, so the first history row must be it.
        HistoryItem visited = store.getHistory().get(0);
        store.close();
        assertEquals("https://page.example/news.html", visited.getUrl());
        assertTrue(activity.findViewById(R.id.button_download).getVisibility() != android.view.View.VISIBLE);
        android.view.View drawer = activity.findViewById(R.id.content_layout);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(android.view.View.VISIBLE, drawer.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void requestsToListedHostsAreBlockedUnlessThePageIsWhitelisted() throws Exception {
        Fixture.resetSingletons();
        Fixture.startWeb();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/news.html"))).setup().get();
        WebView page = activity.getCurrentPage();
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://page.example/news.html", null);
        // Waits until the hosts file exists and a listed host is blocked, since the list is not
        // ready right after setup.
        Fixture.waitFor(() -> new File(PluginManager.hostsFilePath).exists()
                && HistoryStore.isBlocked("https://page.example/", "https://ads.example/x.js"));
        // A non-null response replaces the request, while null lets the WebView fetch it.
        assertNotNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "https://tracker.ads.example/pixel.gif"));
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "https://media.example/logo.png"));
        // Whitelisting the page's domain lifts blocking even for a listed host.
        new HistoryStore(activity).addEntry("page.example");
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "https://tracker.ads.example/pixel.gif"));
    }
}
