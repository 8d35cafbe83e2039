/*
 * Holds a fixed list of extractors and asks the one chosen by index for the streams of a URL.
 */
package unnamed;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.List;

public class ExtractorRegistry {

  /**
   * Positions are fixed: 0 Drive, 1 Vimeo, 2 Dailymotion; getStreams and getExtractor take these
   * indexes.
   */
  List<VideoExtractor> extractors = NetworkUtils.listOf(new VideoExtractor[]{
      new DriveExtractor(),
      new VimeoExtractor(),
      new DailymotionExtractor()});

  static Optional streamsFrom(String url, VideoExtractor extractor) {
    return extractor.fetchStreams(extractor.extractId(url));
  }

  static boolean canHandle(String url, VideoExtractor extractor) {
    return extractor.matchesUrl(url);
  }

  /**
   * Empty when the chosen extractor does not match the URL; otherwise its id is extracted and
   * fetched.
   */
  public Optional<List<VideoStream>> getStreams(int index, String url) {
    return Stream.of(new VideoExtractor[]{extractors.get(index)})
    .filter(UrlMatchPredicate.of(url)).findFirst()
    .flatMap(StreamsForUrlFunction.of(url));
  }

  public VideoExtractor getExtractor(int index){
    return extractors.get(index);
  }
}
