/*
 * Mapper bound to one URL that, given the extractor picked by ExtractorRegistry, extracts that
 * URL's id and fetches its streams.
 */
package unnamed;

final class StreamsForUrlFunction implements ValueMapper {

  private final String url;

  private StreamsForUrlFunction(String url) {
    super();
    this.url = url;
  }

  public static ValueMapper of(String url) {
    return new StreamsForUrlFunction(url);
  }

  @Override
  public Object apply(Object x) {
     return ExtractorRegistry.streamsFrom(url, (VideoExtractor) x);
  }
}
