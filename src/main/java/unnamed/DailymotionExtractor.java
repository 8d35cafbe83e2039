/*
 * Resolves a video id to streams in a chain of steps. The fetched video page is cut down to the
 * text passed to buildPlayer and parsed as JSON. Its metadata supplies title, poster and
 * qualities, and each quality becomes a VideoStream before NetworkUtils.sortByQuality. Title and
 * poster are stored on the instance during a fetch, so getTitle and getThumbnail return null until
 * one has parsed metadata.
 */
package unnamed;

import com.annimon.stream.Optional;

import android.util.Log;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DailymotionExtractor implements VideoExtractor {
  private static final String TAG = DailymotionExtractor.class.getSimpleName();
  /**
   * Group 3 is the id, cut at the first underscore, so .../video/x7abc_some-title gives x7abc.
   */
  public static final Pattern urlPattern = Pattern.compile("^.+dailymotion.com(\\/embed|)\\/#?(video|hub)\\/([^_]+)[^#]*(#video=([^_&]+))?");
  public static String domain = "dailymotion.com";
  public static String videoUrlFormat = "http://www." + domain + "/video/%s";
  private String title;
  private String posterUrl;


  @Override
  public Optional<List<VideoStream>> fetchStreams(String id) {
    return NetworkUtils.fetchUrl(String.format(videoUrlFormat, id))
        .flatMap(PlayerJsonFunction.getInstance())
        .map(ParseJsonFunction.getInstance())
        .map(MetadataFunction.of(this))
        .map(ParseStreamsFunction.getInstance())
        .map(StreamListFunction.getInstance());
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  @Override
  public String getThumbnail() {
    return this.posterUrl;
  }

  @Override
  public boolean matchesUrl(String url) {
    final Matcher matcher = urlPattern.matcher(url);
    return matcher.find() && matcher.matches();
  }

  @Override
  public String extractId(String url) {
    final Matcher matcher = urlPattern.matcher(url);
    // Expects a URL that matchesUrl accepted.
    matcher.find();
    return matcher.group(3);
  }

  /**
   * Returns the qualities object, or logs and returns null when a key is missing; fields set
   * before the failing key keep their new values.
   */
  private JSONObject parseMetadata(JSONObject videoInfo) {
    JSONObject videoQualities = null;
    try {
      title = videoInfo.getJSONObject("metadata").getString("title");
      posterUrl = videoInfo.getJSONObject("metadata").getString("poster_url");
      videoQualities = videoInfo.getJSONObject("metadata").getJSONObject("qualities");
    } catch (JSONException e) {
      Log.e(TAG, e.toString());
    }
    return videoQualities;
  }

  /**
   * Adds one VideoStream per qualities key, read from the first element of that key's array; a
   * JSON error ends the loop but keeps the streams already added.
   */
  static List<VideoStream> parseStreams(JSONObject streams) {
    final List<VideoStream> videoStreamList = new ArrayList<>(streams.length());
    try {
      int count = 0;
      for (Iterator<?> iterator = streams.keys(); iterator.hasNext(); count++) {
        String key = iterator.next().toString();
        videoStreamList.add(new VideoStream(count,
            streams.getJSONArray(key).getJSONObject(0).getString("url"),
            streams.getJSONArray(key).getJSONObject(0).getString("type"),
            VideoStream.Quality.fromHeight(key)));
      }
    } catch (JSONException e) {
      Log.e(TAG, e.toString());
    }
    return videoStreamList;
  }

  final JSONObject getQualities(JSONObject videoInfo) {
    return parseMetadata(videoInfo);
  }

  static Optional<String> extractPlayerJson(String videoInfo) {
    return NetworkUtils.extractBetween(videoInfo, "buildPlayer({", "});");
  }

}
