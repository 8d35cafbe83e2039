/*
 * Stateless singleton mapper that picks the url_encoded_fmt_stream_map value from the decoded
 * response map.
 */
package unnamed;

import java.util.Map;

final class StreamMapFunction implements ValueMapper {

  private static final StreamMapFunction instance = new StreamMapFunction();

  private StreamMapFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return StreamParser.getStreamMap((Map) x);
  }
}
