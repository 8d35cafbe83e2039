/*
 * Stateless singleton mapper ending the Dailymotion chain by passing the parsed stream list to
 * NetworkUtils.sortByQuality.
 */
package unnamed;

import java.util.List;

final class StreamListFunction implements ValueMapper {

  private static final StreamListFunction instance = new StreamListFunction();

  private StreamListFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return NetworkUtils.sortByQuality((List) x);
  }
}
