package com.pelvolix.idol.Activity;

import static org.junit.Assert.assertEquals;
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

import unnamed.BookmarkStore;
import unnamed.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void opensTheUrlItWasStartedWithAndRecordsTheFinishedPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/news.html"));
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        WebView page = activity.getCurrentPage();
        assertEquals("https://page.example/news.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://page.example/news.html", ((TextView) activity.findViewById(R.id.address)).getText().toString());

        shadowOf(page).getWebViewClient().onPageFinished(page, "https://page.example/news.html");
        shadowOf(Looper.getMainLooper()).idle();
        BookmarkStore store = new BookmarkStore(activity);
        store.open(false);
        HistoryItem visited = store.getHistory().get(0);
        store.close();
        assertEquals("https://page.example/news.html", visited.getUrl());
        assertTrue(activity.findViewById(R.id.button_download).getVisibility() != android.view.View.VISIBLE);
    }
}
