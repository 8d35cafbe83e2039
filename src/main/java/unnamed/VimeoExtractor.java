/*
 * Resolves Vimeo video pages into VideoStream lists. fetchStreams downloads the player config JSON
 * for an id and pipes it through singleton mappers: JSON parsing, extracting the progressive file
 * array, converting it to JSONObjects, building a VideoStream per file and sorting by quality.
 * extractProgressiveFiles also stores the title and the 640 thumbnail in static fields. As a
 * result, getTitle and getThumbnail return data from the most recent config parsed by any
 * instance, and they stay null before the first one.
 */
package unnamed;

import com.annimon.stream.Optional;

import android.util.Log;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VimeoExtractor implements VideoExtractor {
    private static final String TAG = VimeoExtractor.class.getSimpleName();
    private static String thumbnail;
    private static String title;
    public static final Pattern URL_PATTERN = Pattern.compile("https?://(?:www\\.|player\\.)?vimeo.com/(?:channels/(?:\\w+/)?|groups/([^/]*)/videos/|album/(\\d+)/video/|video/|)(\\d+)(?:$|/|\\?)");

    @Override
    public Optional<List<VideoStream>> fetchStreams(String videoId) {
        return NetworkUtils.fetchUrl(String.format("https://player.vimeo.com/video/%s/config", videoId)).map(ParseConfigJsonFunction.getInstance())
                                                                                                        .map(ExtractProgressiveFilesFunction.getInstance())
                                                                                                        .map(JsonArrayToObjectsFunction.getInstance())
                                                                                                        .map(VimeoStreamsFunction.getInstance())
                                                                                                        .map(SortVimeoStreamsFunction.getInstance());
    }

    static JSONArray extractProgressiveFiles(JSONObject config) {
        JSONArray files = null;
        try {
            // The fields are set in order, so a JSONException part way leaves earlier assignments
            // in place and files null; for example, a config without thumbs updates only the
            // title.
            title = config.getJSONObject("video")
                          .getString("title");
            thumbnail = config.getJSONObject("video")
                              .getJSONObject("thumbs")
                              .getString("640");
            files = config.getJSONObject("request")
                          .getJSONObject("files")
                          .getJSONArray("progressive");
        } catch (JSONException error) {
            Log.e(TAG, error.toString());
        }
        return files;
    }

    static List<VideoStream> toVideoStreams(List<JSONObject> meta) {
        return NetworkUtils.mapToStreams(meta, VimeoStreamFromJsonFunction.getInstance());
    }

    static VideoStream parseStream(JSONObject file) {
        // Returns null when the VideoStream constructor rejects the file with a JSONException.
        VideoStream videoStream = null;
        try {
            videoStream = new VideoStream(file);
        } catch (JSONException error) {
            Log.e(TAG, error.toString());
        }
        return videoStream;
    }

    @Override
    public boolean matchesUrl(String downloadUrl) {
        Matcher m = URL_PATTERN.matcher(downloadUrl);
        if (m.find()) {
            // The address must start with the pattern; a query or further path may follow the id.
            return m.lookingAt();
        }
        return false;
    }

    @Override
    public String extractId(String downloadUrl) {
        Matcher m = URL_PATTERN.matcher(downloadUrl);
        // Call only with a URL that matchesUrl accepted; if find() fails, group(3) throws
        // IllegalStateException.
        m.find();
        return m.group(3);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }
}
