/*
 * Stateless singleton mapper in the Dailymotion chain that turns the qualities JSON object into a
 * list of VideoStream objects.
 */
package unnamed;

import org.json.JSONObject;

final class ParseStreamsFunction implements ValueMapper {

  private static final ParseStreamsFunction instance = new ParseStreamsFunction();

  private ParseStreamsFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return DailymotionExtractor.parseStreams((JSONObject) x);
  }
}
