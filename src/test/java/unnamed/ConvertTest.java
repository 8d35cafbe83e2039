/*
 * Runs downloads end to end through BrowserActivity and VideoUrlHandler's download manager, then
 * checks the files under MediaFiles.downloadDir with mp4parser and jcodec. A video row whose audio
 * comes separately must end as one MP4 with a video track and a sound track. An audio row must end
 * as an M4A with the source samples unchanged, or as an MP3 when the capableMp38kbs preference is
 * on. The play button on a finished M4A row must replace it with an MP3. The DeviceMedia shadows
 * named in the config supply the media scanner, SD card context, extractor and muxer that
 * Robolectric lacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.R;

import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceMedia.ShadowScanner.class, DeviceMedia.ShadowSdContext.class,
        DeviceMedia.ShadowExtractor.class, DeviceMedia.ShadowMuxer.class})
public class ConvertTest {
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixture.freshDownloads();
    }

    private void open(String url) throws Exception {
        // Kept in a field so that downloadRow and the play-button test can reach its views and
        // VideoUrlHandler.
        activity = Fixture.browse(url);
    }

    /** Lists the plugin site video's streams and taps the row of that index. */
    private DownloadJob downloadRow(final int row) throws Exception {
        open("https://www.vidsite.com/watch?v=abc123");
        // The button is clicked only once it is visible. The stream list must then show four rows
        // before one is tapped, so row must be 0 to 3.
        Fixture.waitFor(() -> activity.findViewById(R.id.button_download).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.button_download).performClick();
        final ViewGroup list = (ViewGroup) activity.findViewById(R.id.linear_layout);
        Fixture.waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(row).performClick();
        List<DownloadJob> jobs = VideoUrlHandler.getInstance(activity).downloadManager.getAdapter().getItems();
        // The tapped row's job is taken as the last item in the adapter, the one the click added.
        return jobs.get(jobs.size() - 1);
    }

    private static double seconds(DemuxerTrack track) {
        // Total track length in seconds as jcodec reports it, used for the expected MP3 size.
        return track.getMeta().getTotalDuration();
    }

    @Test
    public void videoWithSeparateAudioIsMergedIntoOneMp4() throws Exception {
        final DownloadJob video = downloadRow(3);
        Fixture.waitFor(() -> video.getInfo().getStatus() == 6159);
        // The merged file is named after the title and the quality label, here 720p.
        File merged = new File(MediaFiles.downloadDir + "Mountain ride-720p.mp4");
        assertEquals(merged.getPath(), video.getFilePath());
        // Neither the video part nor the separate audio part may be left with the D suffix, so
        // both temporary files must be gone after merging.
        assertFalse(new File(merged.getPath() + "D").exists());
        assertFalse(new File(MediaFiles.downloadDir + "Mountain ride-720p.m4aD").exists());
        Movie movie = MovieCreator.build(merged.getPath());
        String handlers = "";
        for (Track track : movie.getTracks()) {
            // Each track adds its handler and its length rounded to whole seconds, computed as
            // duration over timescale. For example, 90000 units at a timescale of 44100 is about
            // 2.04 and rounds to 2.
            handlers += track.getHandler() + " " + Math.round((double) track.getDuration() / track.getTrackMetaData().getTimescale()) + "s ";
        }
        assertEquals("vide 2s soun 2s ", handlers);
    }

    @Test
    public void audioDownloadWithDefaultSettingsEndsAsM4a() throws Exception {
        final DownloadJob audio = downloadRow(1);
        Fixture.waitFor(() -> audio.getInfo().getStatus() == 6159);
        File m4a = new File(MediaFiles.downloadDir + "Mountain ride.m4a");
        assertEquals(m4a.getPath(), audio.getFilePath());
        assertEquals("Download completed\nMountain ride.m4a", ShadowToast.getTextOfLatestToast());
        // Names starting with a dot are left out, so the folder must hold the M4A alone.
        assertEquals("[Mountain ride.m4a]", java.util.Arrays.toString(new File(MediaFiles.downloadDir).list((dir, name) -> !name.startsWith("."))));
        Track source = MovieCreator.build("src/test/resources/web/media.example/clip-audio.m4a").getTracks().get(0);
        List<Track> tracks = MovieCreator.build(m4a.getPath()).getTracks();
        assertEquals(1, tracks.size());
        assertEquals("soun", tracks.get(0).getHandler());
        // The same sample count and identical bytes for sample 7 show that the audio was copied
        // sample by sample, not re-encoded.
        assertEquals(source.getSamples().size(), tracks.get(0).getSamples().size());
        assertEquals(source.getSamples().get(7).asByteBuffer(), tracks.get(0).getSamples().get(7).asByteBuffer());
        assertEquals(2, Math.round((double) tracks.get(0).getDuration() / tracks.get(0).getTrackMetaData().getTimescale()));
    }

    @Test
    public void audioDownloadBecomesMp3WithTheMp3Setting() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("capableMp38kbs", true).commit();
        final DownloadJob audio = downloadRow(1);
        Fixture.waitFor(() -> audio.getInfo().getStatus() == 6159);
        File mp3 = new File(MediaFiles.downloadDir + "Mountain ride.mp3");
        assertEquals(mp3.getPath(), audio.getFilePath());
        assertTrue(mp3.length() > 0);
        // The M4A part with the D suffix must not remain beside the MP3.
        assertFalse(new File(MediaFiles.downloadDir + "Mountain ride.m4aD").exists());
    }

    @Test
    public void playButtonOfAFinishedM4aRowMakesAnMp3() throws Exception {
        new File(MediaFiles.downloadDir).mkdirs();
        File m4a = new File(MediaFiles.downloadDir + "Song.m4a");
        // A finished M4A is placed in the folder before the page opens, so the download list shows
        // it as row 0.
        Files.copy(new File("src/test/resources/web/media.example/clip-audio.m4a").toPath(), m4a.toPath(), StandardCopyOption.REPLACE_EXISTING);
        open("https://page.example/news.html");
        final DownloadJob row = VideoUrlHandler.getInstance(activity).downloadManager.getAdapter().getItems().get(0);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Measured and laid out by hand so that row 0 gets bound. Without a layout pass there is
        // no view holder to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        View play = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_button);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // Conversion counts as done when the row reaches the finished status again and its file
        // name ends in .mp3.
        Fixture.waitFor(() -> row.getInfo().getStatus() == 6159 && row.getFileName().endsWith(".mp3"));
        File mp3 = new File(MediaFiles.downloadDir + "Song.mp3");
        // The source M4A is expected to be removed once the MP3 exists.
        assertFalse(m4a.exists());
        MP4Demuxer source = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(new File("src/test/resources/web/media.example/clip-audio.m4a")));
        double expected = seconds(source.getAudioTracks().get(0));
        // 128 kbit/s for the length of the input, give or take the encoder's frame padding
        double bytesExpected = expected * 128000 / 8;
        // The size must be within 20% of the estimate. A 2 second clip gives 32000 bytes, so
        // anything strictly between 25600 and 38400 passes.
        assertTrue(mp3.length() + " for " + expected + "s", Math.abs(mp3.length() - bytesExpected) < bytesExpected * 0.2);
    }
}
