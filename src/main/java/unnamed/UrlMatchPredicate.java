/*
 * Predicate bound to one URL that accepts an extractor when its matchesUrl returns true for that
 * URL.
 */
package unnamed;

final class UrlMatchPredicate implements Predicate {

  private final String url;

  private UrlMatchPredicate(String url) {
    super();
    this.url = url;
  }

  public static Predicate of(String url) {
    return new UrlMatchPredicate(url);
  }

  @Override
  public boolean test(Object x) {
     return ExtractorRegistry.canHandle(url, (VideoExtractor) x);
  }
}
