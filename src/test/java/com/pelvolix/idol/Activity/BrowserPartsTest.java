/*
 * Robolectric tests that drive the browser's parts end to end. They cover address suggestions from
 * history, the bookmark dialog, the draggable home grid with its persisted order, the tab switcher
 * panel with swipe-to-close, and the share, feedback and mailto intents. Each test starts from
 * reset singletons and checks results through the views, the started intents and the BookmarkStore
 * database.
 */
package com.pelvolix.idol.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.idol.R;
import com.pelvolix.idol.View.SwitcherPanel;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.AppItem;
import unnamed.BookmarkStore;
import unnamed.Fixture;
import unnamed.HistoryItem;
import unnamed.PageInfo;

/**
 * Native graphics mode gives real drawing, which the drawn letter icons rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserPartsTest {
    private BookmarkStore store;

    @Before
    public void setUp() throws Exception {
        Fixture.resetSingletons();
        // Used by tests to seed rows before an activity starts and to read what it saved
        // afterwards.
        store = new BookmarkStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the activity fully on a view intent for url.
     */
    private BrowserActivity browse(String url) {
        return Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    private void finishPage(BrowserActivity activity, String url) {
        WebView page = activity.getCurrentPage();
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }

    @Test
    public void typingSuggestsVisitedAndBookmarkedPagesAndTextIsSearched() throws Exception {
        store.open(true);
        // Mountain lakes matches only at its end, so the suggestion filter must find the text
        // anywhere in a title.
        for (String[] page : new String[][]{{"Mountain lakes", "https://page.example/lakes"}, {"lakes and rivers", "https://page.example/rivers"}, {"Deserts", "https://page.example/sand"}}) {
            HistoryItem visited = new HistoryItem();
            visited.setTitle(page[0]);
            visited.setUrl(page[1]);
            store.insertHistory(visited);
        }
        store.close();
        BrowserActivity activity = browse("https://page.example/news.html");
        final AutoCompleteTextView address = (AutoCompleteTextView) activity.findViewById(R.id.address);
        address.setText("lakes");
        // Filtering runs asynchronously, so the test waits until exactly the two lakes rows are
        // listed.
        Fixture.waitFor(() -> address.getAdapter().getCount() == 2);
        // The expected order puts lakes and rivers, which starts with the text and was inserted
        // later, before Mountain lakes.
        View earlier = address.getAdapter().getView(0, null, null);
        assertEquals("lakes and rivers", ((TextView) earlier.findViewById(R.id.title)).getText().toString());
        View row = address.getAdapter().getView(1, null, null);
        assertEquals("Mountain lakes", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Picking a suggestion loads its URL in the current page.
        address.getOnItemClickListener().onItemClick(null, row, 0, 0);
        assertEquals("https://page.example/lakes", shadowOf(activity.getCurrentPage()).getLastLoadedUrl());
    }

    @Test
    public void pageIsBookmarkedListedOpenedAndRemoved() {
        BrowserActivity activity = browse("https://page.example/news.html");
        // Bookmarks the open page, then opens the bookmark list dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_bookmark));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        // Two rows: a disabled first row, then the one bookmark's URL.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(false, list.getAdapter().getView(0, null, list).isEnabled() && ((TextView) list.getAdapter().getView(0, null, list)).isEnabled());
        assertEquals("https://page.example/news.html", list.getAdapter().getItem(1));

        // Loading another page first makes the later assert prove the click loaded the bookmark.
        activity.getCurrentPage().loadUrl("https://page.example/other.html");
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("https://page.example/news.html", shadowOf(activity.getCurrentPage()).getLastLoadedUrl());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        list = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // A long press on the bookmark row deletes it from the store.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        store.open(false);
        assertTrue(store.getBookmarks().isEmpty());
        store.close();
    }

    @Test
    public void homeGridShowsLetterIconsReordersByDragAndOpensItems() throws Exception {
        // Seeds three grid items at positions 0, 1 and 2.
        store.open(true);
        store.insertGrid(new AppItem("Alpha", "https://alpha.example/", "default", 0));
        store.insertGrid(new AppItem("Beta", "https://beta.example/", "default", 1));
        store.insertGrid(new AppItem("Charlie", "https://charlie.example/", "default", 2));
        store.close();
        // Started without a URL, so the home grid is shown.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity activity = controller.get();
        final DynamicGridView grid = (DynamicGridView) activity.findViewById(R.id.home_grid);
        // Lets the grid load and lay out its cells before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpha", ((TextView) grid.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        assertTrue(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.appIcon)).getDrawable() != null);

        View first = grid.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        // The down is sent before the long click so the drag starts from the first cell's centre,
        // and every move keeps the same y.
        Fixture.touch(grid, MotionEvent.ACTION_DOWN, first.getLeft() + first.getWidth() / 2f, y);
        grid.getOnItemLongClickListener().onItemLongClick(grid, first, 0, grid.getAdapter().getItemId(0));
        assertTrue(grid.isEditMode());
        // a finger over cell 1 to cell 2, with the frames between the moves
        for (int cell = 1; cell <= 2; cell++) {
            Fixture.touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(cell).getLeft() + grid.getChildAt(cell).getWidth() / 2f, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Fixture.touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(2).getLeft() + grid.getChildAt(2).getWidth() / 2f, y);
        // A second of idle lets the drop animation finish and edit mode end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!grid.isEditMode());
        // Every cell, including the one hidden while dragged, must be visible again.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
        }
        store.open(false);
        List<AppItem> saved = store.getGrid();
        store.close();
        // Dragging Alpha past the other two saves it last, and the trailing space comes from the
        // concatenation.
        assertEquals("Beta Charlie Alpha ", saved.get(0).getTitle() + " " + saved.get(1).getTitle() + " " + saved.get(2).getTitle() + " ");

        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        assertEquals("https://beta.example/", shadowOf(activity.getCurrentPage()).getLastLoadedUrl());

        // A fresh activity reads the saved order, showing it survives a restart.
        DynamicGridView restarted = (DynamicGridView) Robolectric.buildActivity(BrowserActivity.class).setup().get().findViewById(R.id.home_grid);
        assertEquals("Beta", ((AppItem) restarted.getAdapter().getItem(0)).getTitle());
        assertEquals("Alpha", ((AppItem) restarted.getAdapter().getItem(2)).getTitle());
    }

    @Test
    public void tabsSwitchAndCloseInThePanelWhichOpensAndCloses() {
        BrowserActivity activity = browse("https://page.example/one.html");
        PageInfo first = activity.getCurrentPage();
        // A new tab adds a second icon and leaves getCurrentPage null.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_tab));
        ViewGroup icons = (ViewGroup) activity.findViewById(R.id.switcher_container);
        assertEquals(2, icons.getChildCount());
        assertEquals(null, activity.getCurrentPage());

        SwitcherPanel panel = (SwitcherPanel) activity.findViewById(R.id.switcher_panel);
        // Opening the tab list expands the panel once its animation has run.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_tabs));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SwitcherPanel.Status.EXPANDED, panel.getStatus());

        // Tapping the first tab's icon shows it and collapses the panel.
        icons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first, activity.getCurrentPage());
        assertEquals(SwitcherPanel.Status.COLLAPSED, panel.getStatus());

        View icon = first.getAlbumView();
        // Drags the icon down by its full height, past the half-height threshold, so lifting
        // dismisses it.
        Fixture.touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        Fixture.touch(icon, MotionEvent.ACTION_MOVE, 10, 10 + icon.getHeight());
        Fixture.touch(icon, MotionEvent.ACTION_UP, 10, 10 + icon.getHeight());
        // Two seconds cover the slide-out and width-collapse animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Closing the first tab leaves one icon, and the current page is null again.
        assertEquals(1, icons.getChildCount());
        assertEquals(null, activity.getCurrentPage());
    }

    @Test
    public void pageIsSharedFeedbackMailedAndMailtoLinksOpenEmail() {
        BrowserActivity activity = browse("https://page.example/news.html");
        // Drains any activity started during setup so the next one read is the share intent.
        shadowOf(activity).getNextStartedActivity();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a newline and the page URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://page.example/news.html"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_feedback));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto", feedback.getData().getScheme());

        WebView page = activity.getCurrentPage();
        // A mailto link is handled by the activity, which starts an email intent with the address
        // and subject taken from the link.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:team@page.example?subject=Hi"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("team@page.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
