/*
 * Drives the browser activity through whole download flows under Robolectric. A page is opened
 * with Fixture.browse, and the download button fills the panel with rows. Tapping a row starts a
 * DownloadJob, and Fixture.waitFor runs the main looper until the job's status or its files
 * change. The config replaces the media scanner, SD card context, extractor and muxer with
 * DeviceMedia shadows, so files land in MediaFiles.downloadDir on the host disk. Each test starts
 * from Fixture.freshDownloads.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceMedia.ShadowScanner.class, DeviceMedia.ShadowSdContext.class,
        DeviceMedia.ShadowExtractor.class, DeviceMedia.ShadowMuxer.class})
public class DownloadTest {
    // This is the same folder Fixture.startWeb serves from, so a file here is byte for byte what a
    // finished download must contain; for example, media.example/clip.mp4 is compared with the
    // 360p result.
    private static final File WEB = new File("src/test/resources/web");
    // Set by open and read by download and rowView, so each test calls open before either of them.
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the app singletons and empties the download folder, so jobs or files left by an
        // earlier test can't appear in the adapter or clash on file names.
        Fixture.freshDownloads();
    }

    private void open(String url) throws Exception {
        activity = Fixture.browse(url);
    }

    /** Taps the download button, then the panel's row of that index once it is listed. */
    private DownloadJob download(final int row) throws Exception {
        activity.findViewById(R.id.button_download).performClick();
        final ViewGroup list = (ViewGroup) activity.findViewById(R.id.linear_layout);
        // Rows are added asynchronously, so the click waits until index row exists. Row 0 is the
        // page title row in the panel's listing, so row 1 is the first quality.
        Fixture.waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // The job this tap created is read as the adapter's last item.
        List<DownloadJob> jobs = VideoUrlHandler.getInstance(activity).downloadManager.getAdapter().getItems();
        return jobs.get(jobs.size() - 1);
    }

    private View rowView(int position, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Forces a fixed 600 by 1200 measure and layout pass, so the adapter's rows are bound to
        // view holders before one is looked up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void qualityDownloadsInRangedSegmentsToTheWholeFile() throws Exception {
        open("https://vimeo.com/76979871");
        final DownloadJob job = download(1);
        // The chosen quality is split into four byte-range segments.
        assertEquals(4, job.getSegments().size());
        // Polls until the status reads 6159. The finished file is checked only after that point.
        Fixture.waitFor(() -> job.getInfo().getStatus() == 6159);
        // The saved name is the listed title "Lake: at dawn?" with the colon and question mark
        // dropped, followed by "-360p" and the .mp4 extension.
        File done = new File(MediaFiles.downloadDir + "Lake at dawn-360p.mp4");
        assertArrayEquals(Files.readAllBytes(new File(WEB, "media.example/clip.mp4").toPath()), Files.readAllBytes(done.toPath()));
        assertEquals(done.getPath(), job.getFilePath());
        assertEquals("Download completed\nLake at dawn-360p.mp4", ShadowToast.getTextOfLatestToast());
        // The segments must tile the file. Each chunk's first byte equals the previous chunk's
        // last byte, starting from 0, and the final last byte equals the file length, so a last
        // byte is an exclusive end.
        long last = 0;
        for (DownloadChunk chunk : job.getSegments()) {
            assertEquals(last, chunk.getSegmentInfo().getFirstByte());
            last = chunk.getSegmentInfo().getLastByte();
        }
        assertEquals(done.length(), last);
    }

    @Test
    public void stoppedDownloadKeepsItsProgressAndResumesToTheWholeFile() throws Exception {
        open("https://page.example/long.html");
        // The page itself offers nothing. The media URL reaches the browser only as a request
        // handed over by pageRequests.
        Fixture.pageRequests(activity, "https://media.example/long.mp4");
        final DownloadJob job = download(1);
        // Stop is tapped only once a callback is attached and segment 0 has written bytes, so
        // there is real progress to keep.
        Fixture.waitFor(() -> job.getCallback() != null && job.getSegments().get(0).getDownloaded() > 0);
        // The first tap on the row's thumbnail stops the job, and the second tap below resumes it.
        rowView(0, R.id.thumbnail_view).performClick();
        Fixture.waitFor(() -> job.getInfo().getStatus() == 6160);
        // A stopped job leaves a cache file named like the download. Its first line is the source
        // URL, its second line is 262144, and more lines follow.
        File cache = new File(activity.getCacheDir(), job.getFileName());
        List<String> lines = Files.readAllLines(cache.toPath());
        assertEquals("https://media.example/long.mp4", lines.get(0));
        assertEquals("262144", lines.get(1));
        assertTrue(lines.size() > 2);
        // The partly written file stays in the download folder while the job is stopped.
        assertTrue(new File(MediaFiles.downloadDir + job.getFileName()).exists());

        rowView(0, R.id.thumbnail_view).performClick();
        Fixture.waitFor(() -> job.getInfo().getStatus() == 6159);
        assertArrayEquals(Files.readAllBytes(new File(WEB, "media.example/long.mp4").toPath()),
                Files.readAllBytes(new File(job.getFilePath()).toPath()));
        // After the resumed job finishes, its cache file is removed.
        assertFalse(cache.exists());
    }

    @Test
    public void downloadWhoseFileIsGoneIsMarkedStopped() throws Exception {
        open("https://page.example/long.html");
        Fixture.pageRequests(activity, "https://media.example/gone.mp4");
        final DownloadJob job = download(1);
        // No tap happens here. The job is expected to reach 6160, the same status a manual stop
        // gives.
        Fixture.waitFor(() -> job.getInfo().getStatus() == 6160);
    }

    @Test
    public void finishedDownloadOpensSharesMovesAndDeletes() throws Exception {
        DeviceMedia.insertSdCard();
        open("https://vimeo.com/76979871");
        final DownloadJob job = download(1);
        Fixture.waitFor(() -> job.getInfo().getStatus() == 6159);
        String path = job.getFilePath();

        Intent player = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT);
        player.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(player, new android.content.pm.ResolveInfo());
        rowView(0, R.id.touch_area).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals(Uri.fromFile(new File(path)), view.getData());

        rowView(0, R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share button starts a chooser that wraps an ACTION_SEND whose stream extra is the
        // file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // For a finished job the cancel button is shown and moves the file. Afterwards the old
        // path is gone, the job's path lies in MediaFiles.sharedPath, and isCancelled turns true.
        View move = rowView(0, R.id.cancel_button);
        assertEquals(View.VISIBLE, move.getVisibility());
        move.performClick();
        Fixture.waitFor(() -> job.isCancelled());
        assertFalse(new File(path).exists());
        assertTrue(new File(job.getFilePath()).exists());
        assertEquals(MediaFiles.sharedPath, new File(job.getFilePath()).getParent());

        // The moved path is captured before the delete, because the wait below checks that exact
        // file.
        String moved = job.getFilePath();
        rowView(0, R.id.delete_button).performClick();
        Fixture.waitFor(() -> !new File(moved).exists());
        // Deleting also removes the job's row, which leaves the adapter empty.
        assertEquals(0, VideoUrlHandler.getInstance(activity).downloadManager.getAdapter().getItemCount());
    }

    @Test
    public void downloadNotificationOpensTheBrowserWithTheDrawer() throws Exception {
        open("https://vimeo.com/76979871");
        final DownloadJob job = download(1);
        Fixture.waitFor(() -> job.getInfo().getStatus() == 6159);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The content intent of the notification posted under id 7929 is replayed to build a
        // second activity.
        Intent tapped = shadowOf(shadowOf(nm).getNotification(7929).contentIntent).getSavedIntent();
        BrowserActivity reopened = Robolectric.buildActivity(BrowserActivity.class, tapped).setup().get();
        // The download manager may not exist right after setup, so the test waits for it before
        // reading the list.
        Fixture.waitFor(() -> VideoUrlHandler.getInstance(reopened).downloadManager != null);
        RecyclerView list = (RecyclerView) reopened.findViewById(R.id.recyclerView);
        // The drawer is the content layout's parent. The replayed intent must open it at the end
        // edge, showing the one job.
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) reopened.findViewById(R.id.content_layout).getParent();
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.END));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
