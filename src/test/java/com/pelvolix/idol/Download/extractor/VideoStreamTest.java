/*
 * Checks that VideoStream reads one JSON stream entry into its type, quality and height, and that
 * Quality maps heights, height strings, itag numbers and names onto its levels.
 */
package com.pelvolix.idol.Download.extractor;

import static org.junit.Assert.assertEquals;

import com.pelvolix.idol.Download.extractor.VideoStream.Quality;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamTest {

    @Test
    public void progressiveEntryKeepsBareMimeAndQualityFromHeight() throws JSONException {
        VideoStream s = new VideoStream(new JSONObject(
                "{\"id\":7,\"url\":\"https://cdn/v.mp4\",\"mime\":\"video/mp4; codecs=avc1\",\"height\":1000}"));
        // The codecs parameter after the semicolon is expected to be dropped. A height of 1000,
        // between 720 and 1080, is expected to fall to H720.
        assertEquals("video/mp4", s.type);
        assertEquals(Quality.H720, s.quality);
        assertEquals(1000, s.height);
    }

    @Test(expected = JSONException.class)
    public void partialEntryBuildsNoStream() throws JSONException {
        // With no height field, the constructor is expected to throw rather than build a stream.
        new VideoStream(new JSONObject("{\"id\":7,\"url\":\"u\",\"mime\":\"video/mp4\"}"));
    }

    @Test
    public void qualityRules() {
        // 239 is just under the 240 step. 2160 stays at the top level, H1080.
        assertEquals(Quality.UNKNOWN, Quality.fromHeight(239));
        assertEquals(Quality.H240, Quality.fromHeight(240));
        assertEquals(Quality.H1080, Quality.fromHeight(2160));
        // A height string with a unit suffix is not read as a height.
        assertEquals(Quality.UNKNOWN, Quality.fromHeight("720p"));
        assertEquals(Quality.H480, Quality.fromHeight("480"));
        assertEquals(Quality.H720, Quality.fromItag(22));
        assertEquals(Quality.UNKNOWN, Quality.fromItag(140));
        assertEquals(Quality.H360, Quality.fromString("medium"));
        assertEquals("1080P", Quality.toString(Quality.H1080));
    }
}
