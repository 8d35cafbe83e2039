/*
 * Acts as the device around the app: after the command-line setup it opens the browser, then for
 * each step finds the top screen, performs the action and calls settle. settle is the one place
 * where queued services run, started activities open or are recorded for pick:, and a finishing
 * top screen is closed; it loops until none of these happen. screens and requests are kept as
 * parallel stacks through open and close, so a closing screen's result goes to the screen below by
 * the request code it was opened with. The outside request and its waiting screen are overwritten
 * by each new outside start that wants a result, and only pick: uses them. At the end the top
 * screen, toasts, notifications, store contents and files are written out.
 */
package com.pelvolix.idol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.GCM.MyGcmListenerService;
import com.pelvolix.idol.GCM.MyInstanceIDListenerService;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookmarkStore;
import unnamed.DeviceMedia;
import unnamed.Fixture;
import unnamed.HistoryItem;
import unnamed.MediaFiles;

/**
 * Runs the app the way it runs here, with Robolectric as its host (not a test), playing the
 * device's part: an activity the app starts in its own package opens on top and its result goes
 * back to the screen that started it when it finishes; a service the app starts runs. It starts the
 * browser on -Durl, plays the page's callbacks, then the -Dsteps separated by ";" (see README).
 * Then it saves the top screen to target/screen.png and prints its texts (and an open dialog's),
 * the toasts, the notifications, the history and bookmarks, and the download folder's files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DeviceMedia.ShadowScanner.class, DeviceMedia.ShadowSdContext.class,
        DeviceMedia.ShadowExtractor.class, DeviceMedia.ShadowMuxer.class})
public class AppRun {
    // The Robolectric application, used for resource lookups, service starts, preferences and
    // toasts.
    private Application app;
    /** The open screens, the top last, each with the request that opened it. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    // requests.get(i) is the request that opened screens.get(i); open pushes onto both and close
    // pops both, so their sizes always match. A request code below zero means the opener wants no
    // result.
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /** A request to an activity outside the app (the file picker) and the screen waiting for it. */
    private ShadowActivity.IntentForResult outside;
    // The top screen at the moment the outside request was started; pick: delivers the chosen file
    // to it.
    private Activity waiting;
    /** The first screen; its shadow sees every activity start. */
    private Activity launcher;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Fixture.startWeb();
        DeviceMedia.install();
        // Granting the storage permission up front lets the app's storage code run without a
        // permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With -Dsdcard set, an SD card is inserted and its files are listed at the end; otherwise
        // sdCard stays null and nothing is listed for it.
        File sdCard = System.getProperty("sdcard") == null ? null : DeviceMedia.insertSdCard();
        // -Dfiles is a comma list of paths copied into the download folder under their own names.
        // An empty property splits to one empty string, which the check skips. Files.copy without
        // options fails if the target already exists.
        for (String path : System.getProperty("files", "").split(",")) {
            if (!path.isEmpty()) {
                new File(MediaFiles.downloadDir).mkdirs();
                Files.copy(new File(path).toPath(), new File(MediaFiles.downloadDir, new File(path).getName()).toPath());
            }
        }
        // With -Dplayer set, an outside activity answers VIEW intents for video and audio types,
        // so the app finds a handler; its start is then printed by settle rather than opened.
        if (System.getProperty("player") != null) {
            ComponentName player = new ComponentName("player.example", "player.example.Player");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
            IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
            views.addCategory(Intent.CATEGORY_DEFAULT);
            views.addDataType("video/*");
            views.addDataType("audio/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, views);
        }
        String url = System.getProperty("url", "https://page.example/news.html");
        // The first screen's request code is -1, so closing it hands no result anywhere.
        open(new ShadowActivity.IntentForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(app, BrowserActivity.class), -1, null));
        launcher = screens.get(0).get();
        // Plays the page callbacks for the starting URL before any step runs.
        page(url);
        // An empty -Dsteps yields one empty step, which matches no branch and only settles.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            // arg is everything after the first ':', so "item:2:delete" gives "2:delete", which
            // the branch splits further.
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("> " + step);
            Activity top = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
            if (step.startsWith("tap:")) {
                // View ids are given by resource name; an unknown name resolves to 0.
                top.findViewById(id(arg)).performClick();
            } else if (step.startsWith("type:") || step.startsWith("text:")) {
                // Both forms take ID=TEXT, e.g. "type:address=red cats". type presses Go after
                // filling, while text only fills and, for an autocomplete field, prints the
                // suggestions.
                EditText edit = (EditText) top.findViewById(id(arg.substring(0, arg.indexOf('='))));
                edit.setText(arg.substring(arg.indexOf('=') + 1));
                if (step.startsWith("type:")) {
                    edit.onEditorAction(EditorInfo.IME_ACTION_GO);
                } else if (edit instanceof AutoCompleteTextView) {
                    suggestions((AutoCompleteTextView) edit);
                }
            } else if (step.startsWith("suggestion:")) {
                AutoCompleteTextView address = (AutoCompleteTextView) top.findViewById(R.id.address);
                int n = Integer.parseInt(arg);
                // Calls the address bar's item listener directly with the adapter's Nth row and
                // id, as tapping that suggestion would.
                address.getOnItemClickListener().onItemClick(null, address.getAdapter().getView(n, null, null), n, address.getAdapter().getItemId(n));
            } else if (step.startsWith("menu:")) {
                // "home" maps to the action bar's up button; any other name is an id resource.
                top.onOptionsItemSelected(new RoboMenuItem(arg.equals("home") ? android.R.id.home : id(arg)));
            } else if (step.startsWith("pref:")) {
                pref(top, arg);
            } else if (step.startsWith("dialog:")) {
                dialog(arg);
            } else if (step.startsWith("pick:")) {
                // Answers the last outside request with RESULT_OK and the file URI of the absolute
                // path, on the screen that was on top when the request was made.
                shadowOf(waiting).callOnActivityResult(outside.requestCode, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
            } else if (step.startsWith("push:")) {
                // Each KEY=VALUE pair of arg, split on '&', becomes a string extra next to a fixed
                // sender extra, e.g. "push:title=Hi&body=Yo".
                Intent message = new Intent(app, MyGcmListenerService.class).putExtra("from", "100000000001");
                for (String pair : arg.split("&")) {
                    message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                // startService only queues the intent; the settle at the end of the step builds
                // and runs the service.
                app.startService(message);
            } else if (step.equals("register")) {
                app.startService(new Intent(app, MyInstanceIDListenerService.class));
                // Settling here runs the service before the token is read, so the printed value is
                // what the service stored.
                settle();
                System.out.println("token: " + PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.gcm_reg_id), null));
            } else if (step.startsWith("notification:")) {
                NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                // Sends the content intent of the notification with that id; any activity it
                // starts is opened by the settle that ends the step.
                shadowOf(notifications).getNotification(Integer.parseInt(arg)).contentIntent.send();
            } else if (step.equals("quit")) {
                // This only finishes the screens; settle then closes them from the top down, one
                // per pass, since it checks just the top.
                for (ActivityController<? extends Activity> screen : screens) {
                    screen.get().finish();
                }
            } else if (step.startsWith("drag:")) {
                // drag:FROM:TO, both grid child indexes.
                drag((DynamicGridView) top.findViewById(R.id.home_grid), Integer.parseInt(arg.split(":")[0]), Integer.parseInt(arg.split(":")[1]));
            } else if (step.startsWith("cell:")) {
                DynamicGridView grid = (DynamicGridView) top.findViewById(R.id.home_grid);
                int n = Integer.parseInt(arg);
                grid.performItemClick(grid.getChildAt(n), n, grid.getAdapter().getItemId(n));
            } else if (step.startsWith("tab:") || step.startsWith("swipe:")) {
                // tab:N and swipe:N both use the Nth icon of the tab switcher; swipe drags it down
                // by its own height from (10,10).
                View icon = ((ViewGroup) top.findViewById(R.id.switcher_container)).getChildAt(Integer.parseInt(arg));
                if (step.startsWith("tab:")) {
                    icon.performClick();
                } else {
                    Fixture.touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
                    Fixture.touch(icon, MotionEvent.ACTION_MOVE, 10, 10 + icon.getHeight());
                    Fixture.touch(icon, MotionEvent.ACTION_UP, 10, 10 + icon.getHeight());
                }
                // Advances the main looper's clock by two seconds so delayed work posted by the
                // tap or swipe runs before the tabs are counted.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                System.out.println("tabs: " + ((ViewGroup) top.findViewById(R.id.switcher_container)).getChildCount()
                        + ", page: " + pageOf((BrowserActivity) top));
            } else if (step.startsWith("row:")) {
                ((ViewGroup) top.findViewById(R.id.linear_layout)).getChildAt(Integer.parseInt(arg)).performClick();
            } else if (step.startsWith("item:")) {
                // item:N:ID clicks the view with that id inside the Nth row.
                String[] parts = arg.split(":");
                item(top, Integer.parseInt(parts[0])).findViewById(id(parts[1])).performClick();
            } else if (step.startsWith("request:")) {
                WebView web = ((BrowserActivity) top).getCurrentPage();
                // The page's client is asked whether it would intercept the URL; any non-null
                // response counts as blocked.
                boolean blocked = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, arg) != null;
                System.out.println((blocked ? "blocked: " : "loaded: ") + arg);
            } else if (step.startsWith("page:")) {
                page(arg);
            } else if (step.equals("back")) {
                // Both a down and an up event are sent, so back handling runs whichever of the two
                // it acts on.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("wait:")) {
                // wait:SECONDS is real time, e.g. "wait:1.5" lasts 1500 ms. Each round advances
                // the looper 50 ms, settles and sleeps 50 ms so work on other threads can
                // progress.
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    settle();
                    Thread.sleep(50);
                }
            }
            // Every step ends with the device's part, including steps that matched no branch.
            settle();
        }
        if (!screens.isEmpty()) {
            View root = screens.get(screens.size() - 1).get().getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so a window that was never laid out
            // still gets a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Activity top = screens.get(screens.size() - 1).get();
            System.out.println("screen: " + top.getClass().getSimpleName());
            if (top instanceof BrowserActivity) {
                System.out.println("page: " + pageOf((BrowserActivity) top));
            }
            printTexts(root, "");
            // Only a dialog still showing is printed, indented under its heading.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
        }
        // The shadow keeps each toast's text in a private field, which is read here by reflection.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (Toast toast : shadowOf(app).getShownToasts()) {
            System.out.println("toast: " + text.get(Shadow.extract(toast)));
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            System.out.println("notification: " + shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText());
        }
        // Opened with false, as the other reads of the store are.
        BookmarkStore store = new BookmarkStore(app);
        store.open(false);
        for (HistoryItem item : store.getHistory()) {
            System.out.println("history: " + item.getUrl());
        }
        for (HistoryItem item : store.getBookmarks()) {
            System.out.println("bookmark: " + item.getUrl());
        }
        store.close();
        // The download folder is always listed, and the SD card only when one was inserted.
        printFiles("file: ", new File(MediaFiles.downloadDir));
        if (sdCard != null) {
            printFiles("sd card file: ", sdCard);
        }
    }

    // Lists only regular files directly in the folder, with their sizes; for a missing folder
    // listFiles returns null and nothing is printed.
    private static void printFiles(String label, File folder) {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile()) {
                System.out.println(label + files[i].getName() + " " + files[i].length() + " bytes");
            }
        }
    }

    /**
     * The device's part after a step: the looper runs, the services the app started run, the
     * activities it started in its own package open on top (others are printed, a request for a
     * result waits for pick:), and a finished screen closes, handing its result back.
     */
    private void settle() throws Exception {
        // Posted work from the step runs first, so the starts it causes are queued before they are
        // collected.
        shadowOf(Looper.getMainLooper()).idle();
        // Repeats until a pass runs no service, handles no start and closes no screen, since each
        // of these can cause another.
        for (boolean again = true; again; ) {
            again = false;
            // IntentService subclasses get their intent handled directly on this thread; other
            // services receive onStartCommand with flags 0 and start id 1.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; again = true) {
                Class<?> type = Class.forName(service.getComponent().getClassName());
                System.out.println("service: " + type.getSimpleName());
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService(type.asSubclass(IntentService.class), service).create().handleIntent();
                } else {
                    Robolectric.buildService(type.asSubclass(Service.class), service).create().startCommand(0, 1);
                }
            }
            // Starts made by any screen are read through the launcher's shadow.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(launcher).getNextStartedActivityForResult()) != null; again = true) {
                // An explicit intent into the app's package opens on the stack. An implicit
                // intent, or one to another package, is only printed; when it asked for a result,
                // it replaces any earlier outside request.
                if (started.intent.getComponent() != null && started.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(started);
                } else {
                    System.out.println("started: " + started.intent);
                    if (started.requestCode >= 0) {
                        outside = started;
                        waiting = screens.get(screens.size() - 1).get();
                    }
                }
            }
            // Only the top screen is checked, so at most one finished screen is closed per pass.
            if (!screens.isEmpty() && screens.get(screens.size() - 1).get().isFinishing()) {
                close();
                again = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void open(ShadowActivity.IntentForResult started) throws Exception {
        // The intent must name its component, and that class becomes the new screen.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        // Follows Android's order: the screen below is paused, the new one is created and resumed
        // with the start intent, and only then is the one below stopped.
        if (below != null) {
            below.pause();
        }
        System.out.println("opened: " + type.getSimpleName());
        screens.add(Robolectric.buildActivity(type, started.intent).setup());
        requests.add(started);
        if (below != null) {
            below.stop();
        }
    }

    private void close() {
        // Popping both stacks together keeps each screen matched with its request.
        ActivityController<? extends Activity> finished = screens.remove(screens.size() - 1);
        ShadowActivity.IntentForResult request = requests.remove(requests.size() - 1);
        finished.pause();
        System.out.println("closed: " + finished.get().getClass().getSimpleName());
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
            // The screen below restarts and gets the result before it resumes, as on a device; the
            // finished screen is stopped and destroyed only after that.
            below.restart();
            // Only a request code of zero or more hands the result back, so the first screen's -1
            // never does.
            if (request.requestCode >= 0) {
                int code = shadowOf(finished.get()).getResultCode();
                Intent data = shadowOf(finished.get()).getResultIntent();
                System.out.println("result: " + code + " " + (data == null ? "" : data.getExtras()));
                shadowOf(below.get()).callOnActivityResult(request.requestCode, code, data);
            }
            below.resume();
        }
        finished.stop().destroy();
    }

    /** Prints the address bar's suggestions once its filter has run. */
    private static void suggestions(AutoCompleteTextView address) throws Exception {
        // Filtering runs on a worker thread and posts its results, so this idles the looper and
        // sleeps for up to two seconds of real time until the adapter has rows.
        long end = System.currentTimeMillis() + 2000;
        while (address.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ListAdapter adapter = address.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each suggestion is printed by the text of its title view.
            System.out.println("suggestion " + i + ": " + ((TextView) adapter.getView(i, null, null).findViewById(R.id.title)).getText());
        }
    }

    /** KEY taps the setting; KEY=VALUE sets a list or check setting through its change listener. */
    private void pref(Activity top, String arg) {
        PreferenceFragment fragment = (PreferenceFragment) top.getFragmentManager().findFragmentById(android.R.id.content);
        // The part before '=' is a string resource name, e.g. "pref:sp_clear_data", resolved to
        // the key the fragment uses.
        String key = app.getString(app.getResources().getIdentifier(arg.split("=")[0], "string", app.getPackageName()));
        Preference preference = fragment.findPreference(key);
        // Without a value, the preference's row is found in the root adapter and clicked through
        // the list, as a tap would.
        if (!arg.contains("=")) {
            ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
            ListAdapter adapter = fragment.getPreferenceScreen().getRootAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) == preference) {
                    list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                }
            }
            return;
        }
        String value = arg.substring(arg.indexOf('=') + 1);
        // Check boxes get a Boolean, where only "true" in any case gives true; list settings get
        // the string.
        Object newValue = preference instanceof CheckBoxPreference ? (Object) Boolean.valueOf(value) : value;
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // As with a user's change, the value is applied only when there is no listener or the
        // listener accepts it.
        if (listener == null || listener.onPreferenceChange(preference, newValue)) {
            if (preference instanceof CheckBoxPreference) {
                ((CheckBoxPreference) preference).setChecked((Boolean) newValue);
            } else {
                ((ListPreference) preference).setValue(value);
            }
        }
    }

    /** positive|negative|neutral, N (the Nth list item), N:long, or ID=TEXT (typed, then Done). */
    private void dialog(String arg) {
        // The latest dialog shown by any screen is taken and used as an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] buttons = {"positive", "negative", "neutral"};
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].equals(arg)) {
                dialog.getButton(which[i]).performClick();
                return;
            }
        }
        // ID=TEXT fills a field in the dialog and presses Done.
        if (arg.contains("=")) {
            EditText edit = (EditText) dialog.findViewById(id(arg.substring(0, arg.indexOf('='))));
            edit.setText(arg.substring(arg.indexOf('=') + 1));
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
            return;
        }
        // Otherwise arg is a row number: the first ListView found in the dialog gets a click, or a
        // long click with ":long", as in "2:long".
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        int n = Integer.parseInt(arg.split(":")[0]);
        View row = list.getAdapter().getView(n, null, list);
        if (arg.endsWith(":long")) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, n, list.getItemIdAtPosition(n));
        } else {
            list.performItemClick(row, n, list.getItemIdAtPosition(n));
        }
    }

    /** Long-presses cell FROM, drags it over each cell up to TO with frames between, and lifts it. */
    private static void drag(DynamicGridView grid, int from, int to) {
        View cell = grid.getChildAt(from);
        // Touches at the centre of cell FROM.
        Fixture.touch(grid, MotionEvent.ACTION_DOWN, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        // Holds past the long-press and tap timeouts plus 50 ms so the grid enters its drag mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        // Steps one cell at a time toward TO, so moving from 1 to 3 passes over cells 2 and 3.
        for (int i = from; i != to; ) {
            i += to > from ? 1 : -1;
            cell = grid.getChildAt(i);
            Fixture.touch(grid, MotionEvent.ACTION_MOVE, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Lifts at the last cell reached, which is TO, or FROM itself when the two are equal.
        Fixture.touch(grid, MotionEvent.ACTION_UP, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The Nth row of the downloads list in the browser, or of the screen's list elsewhere. */
    private static View item(Activity top, int n) {
        if (!(top instanceof BrowserActivity)) {
            ListView list = find(top.getWindow().getDecorView(), ListView.class);
            // Child views cover only visible rows, so row 5 with the first visible row at 3 is
            // child 2.
            return list.getChildAt(n - list.getFirstVisiblePosition());
        }
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) top.findViewById(R.id.recyclerView);
        // A fixed 600x1200 measure and layout creates view holders for the rows that fit; a row
        // outside that area has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first in child order, returning the view itself if it matches and null
        // when nothing in the tree does.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void page(String url) {
        Activity top = screens.get(screens.size() - 1).get();
        WebView web = ((BrowserActivity) top).getCurrentPage();
        // The client callbacks are called directly because no real load runs; the home screen has
        // no page, so only the looper runs.
        if (web != null) {
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the current tab last loaded, or "home". */
    private static String pageOf(BrowserActivity browser) {
        WebView web = browser.getCurrentPage();
        return web == null ? "home" : shadowOf(web).getLastLoadedUrl();
    }

    private int id(String name) {
        // Returns 0 for a name with no id resource.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void printTexts(View view, String indent) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every non-empty TextView prints, including buttons and edit fields, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
