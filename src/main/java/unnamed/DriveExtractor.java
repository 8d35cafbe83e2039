/*
 * Resolves a file id to video streams in one chain. It requests get_video_info, decodes the reply
 * as a query string and takes its url_encoded_fmt_stream_map value. That value is split on commas,
 * each entry is parsed into a VideoStream, and the list is sorted by quality.
 */
package unnamed;

import com.annimon.stream.Optional;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriveExtractor implements VideoExtractor {
  /**
   * Group 1 is the file id, the shortest text between /file/d/ and the next slash.
   */
  Pattern urlPattern = Pattern.compile("https?://drive\\.google\\.com/file/d/(.*?)/.*");

  @Override
  public Optional<List<VideoStream>> fetchStreams(String id) {
    String formatUrl = "https://docs.google.com/file/d/%s/get_video_info?sle=true";
    return NetworkUtils.fetchUrl(String.format(formatUrl, id))
        .map(DecodeFunction.getInstance())
        .map(StreamMapFunction.getInstance())
        .map(SplitFunction.getInstance())
        .map(AsListFunction.getInstance())
        .map(ParseStreamListFunction.getInstance())
        .map(ListCollectFunction.getInstance());
  }

  @Override
  public String getTitle() {
    return "google_drive";
  }

  @Override
  public String getThumbnail() { return null; }

  @Override
  public boolean matchesUrl(String url) {
    final Matcher matcher = urlPattern.matcher(url);
    return matcher.find() && matcher.matches();
  }

  @Override
  public String extractId(String url) {
    final Matcher matcher = urlPattern.matcher(url);
    matcher.find();
    return matcher.group(1);
  }


}
