/*
 * Static helpers for the Drive chain: picking the stream map, splitting it into entries and
 * parsing each entry's query string into a VideoStream.
 */
package unnamed;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.List;
import java.util.Map;

public class StreamParser {

  public static VideoStream parseStream(String stream) {
    final Map<String, String> queryMap = NetworkUtils.parseQuery(stream);
    // Each entry needs url, itag and type; a missing or non-numeric itag makes Integer.valueOf
    // throw.
    return new VideoStream(queryMap.get("url"), Integer.valueOf(queryMap.get("itag")), queryMap.get("type"));
  }

  public static String getStreamMap(Map<String, String> streamMap) {
    return streamMap.get("url_encoded_fmt_stream_map");
  }

  public static List<VideoStream> parseStreams(List<String> streamList) {
    return NetworkUtils.mapToStreams(streamList, ParseStreamFunction.getInstance());
  }

  public static String[] splitStreams(String streams) {
    return streams.split(",");
  }
}
