/*
 * Mapper bound to one DailymotionExtractor that reads title and poster into it and returns the
 * qualities object.
 */
package unnamed;

import org.json.JSONObject;

final class MetadataFunction implements ValueMapper {

  private final DailymotionExtractor extractor;

  private MetadataFunction(DailymotionExtractor extractor) {
    super();
    this.extractor = extractor;
  }

  public static ValueMapper of(DailymotionExtractor extractor) {
    return new MetadataFunction(extractor);
  }

  @Override
  public Object apply(Object x) {
     return extractor.getQualities((JSONObject) x);
  }
}
