/*
 * Opens pages with Fixture.browse and checks the rows the download panel lists after the download
 * button is tapped. The pages cover site extractors, a plugin-handled site, pages whose media
 * arrive only as intercepted requests, and a page with nothing to offer. rows() flattens each row
 * to a name|size string, and tapDownloadAndWaitForRows polls until the expected count is reached
 * and the last size has arrived. Setup resets the singletons and starts the web fixture for every
 * test. Unlike the download tests, it leaves the download folder as it is.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPanelTest {
    /**
     * Set by open and read by rows, waitForButton and tapDownloadAndWaitForRows.
     */
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixture.resetSingletons();
        Fixture.startWeb();
    }

    private void open(String url) throws Exception {
        activity = Fixture.browse(url);
    }

    /** The texts of the panel's rows, each "name|size". */
    private List<String> rows() {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.linear_layout);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView size = (TextView) row.findViewById(R.id.child_left_text);
            // A size is appended only while the left text is visible. A title row is just its
            // name, and a quality row whose size is still blank ends with a bare bar.
            rows.add(((TextView) row.findViewById(R.id.child_right_text)).getText()
                    + (size.getVisibility() == View.VISIBLE ? "|" + size.getText() : ""));
        }
        return rows;
    }

    private List<String> tapDownloadAndWaitForRows(final int count) throws Exception {
        View fab = activity.findViewById(R.id.button_download);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // The count alone is not enough because sizes fill in later, so the wait also requires the
        // last row not to end with a bare bar.
        Fixture.waitFor(() -> rows().size() == count && !rows().get(count - 1).endsWith("|"));
        return rows();
    }

    @Test
    public void vimeoPageListsItsQualitiesWithSizes() throws Exception {
        open("https://vimeo.com/76979871");
        // Row 0 is the page title, followed by one row per quality. The names keep the text
        // exactly as shown, including the trailing space in "360P ".
        assertEquals("[Lake: at dawn?, 360P |13.15KB, 720P HD|3.69KB]", tapDownloadAndWaitForRows(3).toString());
        // The extractor still matches when a query string follows the video number.
        assertTrue(new VimeoExtractor().matchesUrl("https://vimeo.com/76979871?autoplay=1"));
    }

    @Test
    public void browserStartedAgainAfterTheFirstIsDestroyedListsQualities() throws Exception {
        // A first activity is built and fully destroyed before the one under test. Whatever it
        // left behind must not stop the second activity from listing qualities.
        Robolectric.buildActivity(BrowserActivity.class).setup().pause().stop().destroy();
        open("https://vimeo.com/76979871");
        assertEquals("[Lake: at dawn?, 360P |13.15KB, 720P HD|3.69KB]", tapDownloadAndWaitForRows(3).toString());
    }

    @Test
    public void dailymotionPageListsItsQualitiesWithSizes() throws Exception {
        open("http://www.dailymotion.com/video/x2lefik");
        assertEquals("[Harbour tour, 240P |13.15KB, 480P |3.69KB]", tapDownloadAndWaitForRows(3).toString());
    }

    private void waitForButton() throws Exception {
        Fixture.waitFor(() -> activity.findViewById(R.id.button_download).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pluginSiteVideoListsItsStreamsOnceThePluginIsLoaded() throws Exception {
        open("https://www.vidsite.com/watch?v=abc123");
        // For this site the button becomes visible only after a delay, so the test waits for it
        // before tapping.
        waitForButton();
        List<String> rows = tapDownloadAndWaitForRows(4);
        assertEquals("[Mountain ride, Audio 128 kbit/s|9.16KB, 360P |13.15KB]", rows.subList(0, 3).toString());
        // Only the prefix of the last row is checked, so its size is not pinned here.
        assertEquals(true, rows.get(3).startsWith("720P HD|"));
    }

    @Test
    public void pluginSitePlaylistListsTheFirstVideosQualities() throws Exception {
        open("https://www.vidsite.com/playlist?list=PL1");
        waitForButton();
        View fab = activity.findViewById(R.id.button_download);
        fab.performClick();
        // Playlist rows carry no sizes, so the wait depends on the count alone.
        Fixture.waitFor(() -> rows().size() == 4);
        assertEquals("[Pick the quality for every video, Audio 128 kbit/s, 360P , 720P HD]", rows().toString());
        // Once the first video's rows are listed, the handler's playlist holds just def456.
        assertEquals(java.util.Arrays.asList("def456"), VideoUrlHandler.getInstance(activity).playlist);
    }

    @Test
    public void mediaRequestedByAPageIsOfferedDirectlyUnderThePageTitle() throws Exception {
        open("https://page.example/news.html");
        Fixture.pageRequests(activity, "https://media.example/clip.mp4");
        // A directly offered request is named after the page URL, an underscore, and the media
        // file's name, for example news.html_clip.mp4 at the end.
        assertEquals("[Play directly, https://page.example/news.html_clip.mp4|13.15KB]", tapDownloadAndWaitForRows(2).toString());
    }

    @Test
    public void tumblrVideoFileIsOfferedDirectly() throws Exception {
        open("https://page.example/blog.html");
        Fixture.pageRequests(activity, "https://www.tumblr.com/video_file/123456/tumblr_abc");
        // Here the name is only the request's last path segment, with no page prefix.
        assertEquals("[Play directly, tumblr_abc|13.15KB]", tapDownloadAndWaitForRows(2).toString());
    }

    @Test
    public void naverVideoIsOfferedUnderThePageAndItsNumber() throws Exception {
        open("https://m.tv.naver.com/v/12345");
        Fixture.pageRequests(activity, "https://tvcast.video.p.rmcnmv.naver.com/v/clip.mp4");
        // The suffix after the underscore is the number from the page URL, not the media file
        // name.
        assertEquals("[Play directly, https://m.tv.naver.com/v/12345_12345|13.15KB]", tapDownloadAndWaitForRows(2).toString());
    }

    @Test
    public void imbcNewsClipIsOfferedDirectly() throws Exception {
        open("https://page.example/imbc.html");
        Fixture.pageRequests(activity, "http://vod.imnews.imbc.com/news/evening.mp4");
        assertEquals("[Play directly, evening.mp4|3.69KB]", tapDownloadAndWaitForRows(2).toString());
    }

    @Test
    public void nicovideoWatchPageResolvesItsPlayUrl() throws Exception {
        open("http://www.nicovideo.jp/watch/sm123");
        // Opening this page sets the handler's mode to 7 before any tap.
        assertEquals(7, VideoUrlHandler.getInstance(activity).mode);
        assertEquals("[Play directly, http://www.nicovideo.jp/watch/sm123_sm123|13.15KB]", tapDownloadAndWaitForRows(2).toString());
    }

    @Test
    public void nicovideoAnswerEndingWithItsUrlResolvesToo() throws Exception {
        open("http://www.nicovideo.jp/watch/sm124");
        assertEquals("[Play directly, http://www.nicovideo.jp/watch/sm124_sm124|13.15KB]", tapDownloadAndWaitForRows(2).toString());
    }

    @Test
    public void pageWithoutVideoLeavesTheButtonHidden() throws Exception {
        open("https://page.example/news.html");
        // With no request handed over, the button stays INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button_download).getVisibility());
    }
}
