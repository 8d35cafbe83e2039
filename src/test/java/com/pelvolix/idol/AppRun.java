package com.pelvolix.idol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolix.idol.Activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.FileOutputStream;

import unnamed.DeviceMedia;
import unnamed.Fixture;

/**
 * Runs the app the way it runs here, with Robolectric as its host (not a test): starts the
 * browser on -Durl, plays the page's callbacks, then the -Dsteps separated by ";":
 * tap:ID, type:ID=TEXT (then Enter), menu:ID, row:N (the panel's Nth row), item:N:ID (a view of
 * the Nth downloads row), request:URL (the page loads a resource), page:URL (the page's callbacks
 * for URL), back, wait:SECONDS. Then it saves the window to
 * target/screen.png and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DeviceMedia.ShadowScanner.class, DeviceMedia.ShadowSdContext.class,
        DeviceMedia.ShadowExtractor.class, DeviceMedia.ShadowMuxer.class})
public class AppRun {

    @Test
    public void run() throws Exception {
        Fixture.startWeb();
        DeviceMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = System.getProperty("url", "https://page.example/news.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        page(activity, url);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("> " + step);
            if (step.startsWith("tap:")) {
                activity.findViewById(id(activity, arg)).performClick();
            } else if (step.startsWith("type:")) {
                EditText edit = (EditText) activity.findViewById(id(activity, arg.substring(0, arg.indexOf('='))));
                edit.setText(arg.substring(arg.indexOf('=') + 1));
                edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
            } else if (step.startsWith("menu:")) {
                activity.onOptionsItemSelected(new RoboMenuItem(id(activity, arg)));
            } else if (step.startsWith("row:")) {
                ((ViewGroup) activity.findViewById(R.id.linear_layout)).getChildAt(Integer.parseInt(arg)).performClick();
            } else if (step.startsWith("item:")) {
                android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerView);
                list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 600, 1200);
                String[] parts = arg.split(":");
                list.findViewHolderForAdapterPosition(Integer.parseInt(parts[0])).itemView.findViewById(id(activity, parts[1])).performClick();
            } else if (step.startsWith("request:")) {
                WebView web = activity.getCurrentPage();
                shadowOf(web).getWebViewClient().shouldInterceptRequest(web, arg);
            } else if (step.startsWith("page:")) {
                page(activity, arg);
            } else if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.startsWith("wait:")) {
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(50);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WebView web = activity.getCurrentPage();
        System.out.println("page: " + (web == null ? "home" : shadowOf(web).getLastLoadedUrl()));
        printTexts(root, "");
    }

    private static void page(BrowserActivity activity, String url) {
        WebView web = activity.getCurrentPage();
        if (web != null) {
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int id(BrowserActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
