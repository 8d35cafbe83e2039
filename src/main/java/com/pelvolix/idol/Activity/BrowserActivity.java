/*
 * Runs the browser screen: tabs are AppInfo views kept in the tabs list, mirrored as icons in the
 * switcher strip, and pageContainer holds only the shown one. Typed text goes through toUrl and
 * loadInCurrentTab. A new page tab gets its settings and a PageClient before its first load. That
 * client passes page starts and media requests to the video handler, records finished pages in
 * history and blocks requests HistoryStore names. Bookmarks, history and the home grid go through
 * short-lived BookmarkStore objects, opened and closed around each step.
 */
package com.pelvolix.idol.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolix.idol.R;
import com.pelvolix.idol.Service.ClearService;
import com.pelvolix.idol.View.NinjaRelativeLayout;
import com.pelvolix.idol.View.SwitcherPanel;

import org.askerov.dynamicgrid.DynamicGridView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdDrawerBuilder;
import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.BaseDrawerBuilder;
import unnamed.BookmarkStore;
import unnamed.DownloadJob;
import unnamed.DownloadManager;
import unnamed.HistoryItem;
import unnamed.HistoryStore;
import unnamed.ItemListener;
import unnamed.LetterIconAdapter;
import unnamed.MediaFiles;
import unnamed.NetworkUtils;
import unnamed.PageInfo;
import unnamed.PermissionResultListener;
import unnamed.PlaceholderAdapter;
import unnamed.PluginManager;
import unnamed.SearchAdapter;
import unnamed.ShareUtil;
import unnamed.StorageInfo;
import unnamed.UiHelper;
import unnamed.UpdateChecker;
import unnamed.VideoUrlHandler;

/**
 * The browser: tabs of web pages and a home grid in the tab switcher, the address bar with its
 * suggestions, the video download button and panel, and the downloads drawer.
 */
public class BrowserActivity extends Activity implements ItemListener, PermissionResultListener {
    /**
     * Sent in place of the WebView's own agent when the user agent setting is "1"; see
     * applySettings.
     */
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.101 Safari/537.36";

    /**
     * Every open tab in switcher order, the home page included while it is a tab; addTab appends,
     * closeTab removes, and loadInCurrentTab takes the home page out when it turns into a page
     * tab.
     */
    private final List<AppInfo> tabs = new ArrayList<AppInfo>();
    /**
     * The tab now in pageContainer; showTab deactivates the previous value before replacing it, so
     * it is set to null where the old tab must not be deactivated.
     */
    private AppInfo currentTab;
    /**
     * URL of the shown page, null on the home page; volatile because shouldInterceptRequest reads
     * it on a WebView worker thread while showTab and onPageStarted write it on the UI thread.
     */
    private volatile String currentUrl;
    private FrameLayout pageContainer;
    private LinearLayout switcherContainer;
    private SwitcherPanel switcherPanel;
    private AutoCompleteTextView address;
    /**
     * One home page view reused for every home tab; it is added to and removed from tabs rather
     * than recreated.
     */
    private NinjaRelativeLayout homePage;
    private DynamicGridView homeGrid;
    private VideoUrlHandler videoUrlHandler;
    private DownloadManager downloads;

    /** Shows the dialog of PluginManager's store check (message 30848). */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message is reported handled by returning true; the dialog is skipped while the
            // activity is finishing so it is not shown over a window that is going away.
            if (msg.what == 30848 && !isFinishing()) {
                new AlertDialog.Builder(BrowserActivity.this)
                        .setMessage(R.string.update_confirm)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store address opens in a new tab, leaving the current page
                                // as it is.
                                openUrlInNewTab(UpdateChecker.getStoreUrl(BrowserActivity.this));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        pageContainer = (FrameLayout) findViewById(R.id.page_container);
        switcherContainer = (LinearLayout) findViewById(R.id.switcher_container);
        switcherPanel = (SwitcherPanel) findViewById(R.id.switcher_panel);
        address = (AutoCompleteTextView) findViewById(R.id.address);
        address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go or Done action, or a hardware Enter, loads the typed text
                // through toUrl; event is null for IME actions, hence the null check before
                // reading its key code.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    loadInCurrentTab(toUrl(address.getText().toString()));
                    return true;
                }
                return false;
            }
        });
        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A suggestion row's subtitle text is loaded as it stands, without toUrl, so it
                // must already be a full URL.
                loadInCurrentTab(((TextView) view.findViewById(R.id.subtitle)).getText().toString());
            }
        });

        // Must come before buildDrawers, which lists media files under MediaFiles.sharedPath.
        MediaFiles.sharedPath = new StorageInfo(this, 2).getPath();
        // Created before buildDrawers, which hands it the downloads manager.
        videoUrlHandler = VideoUrlHandler.getInstance(this);
        videoUrlHandler.setAutoPlay(true);
        buildDrawers();
        new HistoryStore(this);

        PluginManager plugins = PluginManager.getInstance(this);
        plugins.setMessageHandler(messageHandler);
        plugins.initialize();

        // Inflated with pageContainer only for layout params and not attached; showTab attaches it
        // when the home tab is shown.
        homePage = (NinjaRelativeLayout) getLayoutInflater().inflate(R.layout.home_page, pageContainer, false);
        homePage.setBrowserController(this);
        homeGrid = (DynamicGridView) homePage.findViewById(R.id.home_grid);
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadInCurrentTab(((AppItem) parent.getItemAtPosition(position)).getSubtitle());
            }
        });
        homeGrid.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                saveGridOrder();
                homeGrid.stopEditMode();
            }
        });
        refreshHomeGrid();

        // A launch with a URL opens it in a page tab, otherwise the home page is the first tab; by
        // now downloads exists for handleIntent and address for addPageTab's setText.
        String url = getIntent().getDataString();
        if (url != null) {
            addPageTab(url);
        } else {
            addTab(homePage);
        }
        handleIntent(getIntent());
        UiHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A URL arriving while the activity runs opens beside the existing tabs instead of
        // replacing the current page.
        if (intent.getDataString() != null) {
            openUrlInNewTab(intent.getDataString());
        }
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only intents carrying a true from_notification extra open the downloads drawer.
        if (intent.getBooleanExtra("from_notification", false)) {
            downloads.openDrawer();
        }
    }

    /** The content goes into a drawer layout, and the downloads drawer slides in from the end. */
    private void buildDrawers() {
        DownloadManager primary = new BaseDrawerBuilder().withActivity(this).build();
        // The downloads drawer wraps the primary drawer and slides in from Gravity.END.
        downloads = new AdDrawerBuilder().withActivity(this).withDrawerGravity(Gravity.END).append(primary);
        // Files already on storage are listed as jobs: media type 5 gets status 6160 and every
        // other type 6159, each job reporting to the drawer's adapter.
        for (File file : MediaFiles.listMediaFiles(MediaFiles.downloadDir, MediaFiles.sharedPath)) {
            DownloadJob job = new DownloadJob(this, file.getPath(), file.getName(), 0);
            job.getInfo().setStatus(MediaFiles.getMediaType(file.getName()) == 5 ? 6160 : 6159);
            job.setListener(downloads.getAdapter());
            downloads.addJob(job);
        }
        videoUrlHandler.setDownloadManager(downloads);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the user agent to every page tab so changes made in SettingActivity reach
        // pages already open.
        for (AppInfo tab : tabs) {
            if (tab instanceof PageInfo) {
                applySettings((PageInfo) tab);
            }
        }
        // Suggestions are rebuilt on each resume, history first with bookmarks appended; nothing
        // removes a URL found in both.
        BookmarkStore store = new BookmarkStore(this);
        store.open(false);
        List<HistoryItem> known = store.getHistory();
        known.addAll(store.getBookmarks());
        store.close();
        address.setAdapter(new SearchAdapter(this, R.layout.search_item, known));
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed for a configuration change, so
        // clearing starts only on a real quit, and only if some clear setting is on.
        if (isFinishing() && clearOnQuit()) {
            startService(new Intent(this, ClearService.class));
        }
        super.onDestroy();
    }

    /** Whether any clear-on-quit setting is on, each with the default ClearService reads. */
    private boolean clearOnQuit() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Short-circuits on the first true setting; with no settings changed, the cookie entry's
        // default is true, so the result is true.
        return sp.getBoolean(getString(R.string.sp_clear_quit_history_and_cache), false)
                || sp.getBoolean(getString(R.string.sp_clear_quit_cookie), true)
                || sp.getBoolean(getString(R.string.sp_clear_quit_form_data), false)
                || sp.getBoolean(getString(R.string.sp_clear_quit_location), false)
                || sp.getBoolean(getString(R.string.sp_clear_quit_passwords), true)
                || sp.getBoolean(getString(R.string.sp_clear_quit_bookmarks), false);
    }

    private void applySettings(PageInfo page) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // JavaScript is turned on each time, whatever the settings hold.
        page.getSettings().setJavaScriptEnabled(true);
        // Value "1" picks the desktop agent, "2" the custom string UserAgentListPreference stores,
        // and "0", the default, or anything else passes null.
        String agent = sp.getString(getString(R.string.pref_key_user_agent), "0");
        if ("1".equals(agent)) {
            page.getSettings().setUserAgentString(DESKTOP_USER_AGENT);
        } else if ("2".equals(agent)) {
            // A missing custom string yields null, the same as the default case.
            page.getSettings().setUserAgentString(sp.getString(getString(R.string.pref_key_user_agent_custom), null));
        } else {
            page.getSettings().setUserAgentString(null);
        }
    }

    /**
     * Typed text that is a web address is loaded as one; anything else is searched for with the
     * search engine the settings name, or the custom one.
     */
    String toUrl(String text) {
        text = text.trim();
        if (text.contains("://") || text.startsWith("about:") || text.startsWith("mailto:")) {
            return text;
        }
        if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            return "http://" + text;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String engine = sp.getString(getString(R.string.sp_search_engine), getString(R.string.search_engine_default));
        // The setting value legacy switches to the engine string stored under a second key,
        // falling back to the default engine.
        if ("legacy".equals(engine)) {
            engine = sp.getString(getString(R.string.sp_search_engine_legacy), getString(R.string.search_engine_default));
        }
        try {
            // The engine string is a prefix and the query is appended form-encoded: with an engine
            // ending in ?q=, "red cars" becomes ...?q=red+cars. UTF-8 is a charset every Java
            // platform must support, so the catch is not reached in practice.
            return engine + URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return engine + text;
        }
    }

    /** The current page's URL, or null when the home page shows. */
    public String getCurrentUrl() {
        return currentTab instanceof PageInfo ? ((PageInfo) currentTab).getUrl() : null;
    }

    /** The current page, or null when the home page shows. */
    public PageInfo getCurrentPage() {
        return currentTab instanceof PageInfo ? (PageInfo) currentTab : null;
    }

    /** Called on a worker thread once the plugin is loaded. */
    public void onPluginLoaded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A page that began loading before the plugin was ready is handed to the video
                // handler again; nothing is sent on the home page.
                if (currentUrl != null) {
                    videoUrlHandler.handleUrl(currentUrl);
                }
                PluginManager.getInstance(BrowserActivity.this).downloadHostsZip();
            }
        });
    }

    private PageInfo addPageTab(String url) {
        PageInfo page = new PageInfo(this, this);
        // Settings and PageClient are set before loadUrl so the first load already uses them.
        applySettings(page);
        page.setWebViewClient(new PageClient());
        addTab(page);
        page.loadUrl(url);
        // Written after loadUrl because showTab, reached through addTab, set the address from the
        // page before anything was loaded.
        address.setText(url);
        return page;
    }

    void openUrlInNewTab(String url) {
        addPageTab(url);
    }

    private void addTab(AppInfo tab) {
        tabs.add(tab);
        // Each tab's icon joins the switcher strip in the same order as tabs.
        switcherContainer.addView(tab.getAlbumView());
        showTab(tab);
    }

    private void showTab(AppInfo tab) {
        // The outgoing tab is deactivated before the new one is activated, and the container is
        // emptied so only the shown tab is attached; every AppInfo passed here must therefore be a
        // View.
        if (currentTab != null) {
            currentTab.deactivate();
        }
        currentTab = tab;
        tab.activate();
        pageContainer.removeAllViews();
        pageContainer.addView((View) tab);
        if (tab instanceof PageInfo) {
            currentUrl = ((PageInfo) tab).getUrl();
            address.setText(currentUrl);
        } else {
            currentUrl = null;
            address.setText("");
            // Reloads the grid so items added from a page appear when the home page comes back.
            refreshHomeGrid();
        }
    }

    private void closeTab(AppInfo tab) {
        int index = tabs.indexOf(tab);
        // A tab not in the list is ignored, e.g. a second touch on an already closed tab.
        if (index < 0) {
            return;
        }
        tabs.remove(index);
        switcherContainer.removeView(tab.getAlbumView());
        if (tab instanceof PageInfo) {
            ((PageInfo) tab).destroy();
        }
        // Closing the last tab brings back the home page; closing the shown tab selects the one
        // before it. With A, B, C and B shown, closing B shows A; closing A at index 0 shows the
        // new first tab, B. currentTab is cleared first so showTab does not deactivate the removed
        // tab.
        if (tabs.isEmpty()) {
            addTab(homePage);
        } else if (tab == currentTab) {
            currentTab = null;
            showTab(tabs.get(Math.max(0, index - 1)));
        }
    }

    private void loadInCurrentTab(String url) {
        // On the home page the home tab is dropped from tabs and the strip and replaced by a new
        // page tab; clearing currentTab keeps showTab from deactivating it.
        if (currentTab instanceof PageInfo) {
            ((PageInfo) currentTab).loadUrl(url);
            address.setText(url);
        } else {
            tabs.remove(homePage);
            switcherContainer.removeView(homePage.getAlbumView());
            currentTab = null;
            addPageTab(url);
        }
        // Closes any open suggestion list after either path.
        address.dismissDropDown();
    }

    @Override
    public void onItemClick(AppInfo item, boolean foreground, boolean incognito, boolean home) {
        // A tap on a strip icon shows that tab and closes the switcher; the three flags are not
        // read.
        showTab(item);
        switcherPanel.collapse();
    }

    @Override
    public void onItemTouch(AppInfo item) {
        closeTab(item);
    }

    private void refreshHomeGrid() {
        BookmarkStore store = new BookmarkStore(this);
        store.open(false);
        List<AppItem> grid = store.getGrid();
        store.close();
        // The adapter is given the grid's column count at this moment.
        homeGrid.setAdapter(new LetterIconAdapter(this, grid, homeGrid.getNumColumns()));
    }

    /** Saves the grid's order after a drag, one ordinal per position. */
    private void saveGridOrder() {
        // Ordinals follow the adapter's current order: moving the third of A, B, C to the front
        // gives C 0, A 1, B 2, each written through updateGrid in one write session.
        LetterIconAdapter adapter = (LetterIconAdapter) homeGrid.getAdapter();
        BookmarkStore store = new BookmarkStore(this);
        store.open(true);
        List<AppItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setIndex(i);
            store.updateGrid(items.get(i));
        }
        store.close();
    }

    private void showBookmarks() {
        BookmarkStore store = new BookmarkStore(this);
        store.open(false);
        final List<HistoryItem> bookmarks = store.getBookmarks();
        store.close();
        List<String> titles = new ArrayList<String>();
        // Row 0 is a header title, so list row n is bookmark n - 1 in both listeners below.
        titles.add(getString(R.string.bookmarks));
        for (HistoryItem item : bookmarks) {
            titles.add(item.getTitle());
        }
        final ListView list = new ListView(this);
        list.setAdapter(new PlaceholderAdapter(this, R.layout.placeholder_item, titles));
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(list).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                loadInCurrentTab(bookmarks.get(position - 1).getUrl());
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                BookmarkStore store = new BookmarkStore(BrowserActivity.this);
                store.open(true);
                // A long press deletes the bookmark by URL, closes the dialog and reports it;
                // reopening the dialog shows the shorter list.
                store.deleteBookmark(bookmarks.get(position - 1).getUrl());
                store.close();
                dialog.dismiss();
                Toast.makeText(BrowserActivity.this, R.string.toast_bookmark_removed, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PageInfo page = getCurrentPage();
        switch (item.getItemId()) {
            case R.id.action_new_tab:
                // New tab shows the home page, adding it only when it is not already a tab, so it
                // is never added twice here.
                if (!tabs.contains(homePage)) {
                    addTab(homePage);
                } else {
                    showTab(homePage);
                }
                break;
            case R.id.action_tabs:
                if (switcherPanel.getStatus() == SwitcherPanel.Status.EXPANDED) {
                    switcherPanel.collapse();
                } else {
                    switcherPanel.expand();
                }
                break;
            case R.id.action_add_bookmark:
                // Only a page can be bookmarked; the title falls back to the URL, a URL already
                // stored is not inserted again, and the toast shows either way.
                if (page != null) {
                    HistoryItem bookmark = new HistoryItem();
                    bookmark.setTitle(page.getTitle() != null ? page.getTitle() : page.getUrl());
                    bookmark.setUrl(page.getUrl());
                    bookmark.setTime(System.currentTimeMillis());
                    BookmarkStore store = new BookmarkStore(this);
                    store.open(true);
                    if (!store.containsBookmark(page.getUrl())) {
                        store.insertBookmark(bookmark);
                    }
                    store.close();
                    Toast.makeText(this, R.string.toast_bookmark_added, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_bookmarks:
                showBookmarks();
                break;
            case R.id.action_add_home:
                if (page != null) {
                    BookmarkStore store = new BookmarkStore(this);
                    store.open(true);
                    if (!store.containsGrid(page.getUrl())) {
                        String title = page.getTitle() != null ? page.getTitle() : page.getUrl();
                        // A new grid item goes last: its index is the current grid size, e.g. 4
                        // when four items exist.
                        store.insertGrid(new AppItem(title, page.getUrl(), "default", store.getGrid().size()));
                    }
                    store.close();
                    Toast.makeText(this, R.string.toast_home_added, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_downloads:
                downloads.openDrawer();
                break;
            case R.id.action_share:
                if (page != null) {
                    ShareUtil.shareText(this, page.getTitle(), page.getUrl());
                }
                break;
            case R.id.action_feedback:
                // getCurrentUrl gives null on the home page.
                UiHelper.sendFeedback(this, getCurrentUrl());
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        PageInfo page = getCurrentPage();
        // Back first hides the video controls if they were shown, then steps back in the page's
        // history, and only then falls through to leave the activity.
        if (videoUrlHandler.hideControls()) {
            return;
        }
        if (page != null && page.canGoBack()) {
            page.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UiHelper.onPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestId) {
    }

    @Override
    public void onPermissionDenied() {
        Toast.makeText(this, R.string.toast_permission_denied, Toast.LENGTH_LONG).show();
    }

    /**
     * Hands each page to the video finder, records finished pages in the history, blocks listed
     * hosts and passes media requests on as message 6158.
     */
    class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto links open an email app instead of loading; returning true stops the WebView
            // from loading a URL, false lets it load any other URL itself.
            if (url.startsWith("mailto:")) {
                startActivity(ShareUtil.createEmailIntent(MailTo.parse(url)));
                return true;
            }
            // Links with this player scheme go to the video handler as message 6158 and are not
            // loaded.
            if (url.startsWith("naverplayer://")) {
                videoUrlHandler.getHandler().obtainMessage(6158, url).sendToTarget();
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only the shown tab updates the address bar, currentUrl and the video handler;
            // background tabs load without touching them.
            if (view == currentTab) {
                currentUrl = url;
                address.setText(url);
                videoUrlHandler.handleUrl(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every tab's finished page is recorded, shown or not; an empty or missing title falls
            // back to the URL. The cast holds because only addPageTab installs this client, on
            // PageInfo views.
            String title = view.getTitle() != null && view.getTitle().length() > 0 ? view.getTitle() : url;
            ((PageInfo) view).setAlbumTitle(title);
            HistoryItem item = new HistoryItem();
            item.setTitle(title);
            item.setUrl(url);
            item.setTime(System.currentTimeMillis());
            BookmarkStore store = new BookmarkStore(BrowserActivity.this);
            store.open(true);
            store.insertHistory(item);
            store.close();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Runs off the UI thread; a request the check names gets an empty text response
            // instead of network data, judged from the shown tab's currentUrl and the request URL.
            if (HistoryStore.isBlocked(currentUrl, url)) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            // Supported or media-looking requests are reported to the video handler; returning
            // null lets the WebView fetch them normally.
            if (NetworkUtils.isSupportedUrl(url) || NetworkUtils.hasMediaExtension(url)) {
                videoUrlHandler.getHandler().obtainMessage(6158, url).sendToTarget();
            }
            return null;
        }
    }
}
