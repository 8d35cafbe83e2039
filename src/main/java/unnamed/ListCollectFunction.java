/*
 * Stateless singleton mapper ending the Drive chain by passing the parsed stream list to
 * NetworkUtils.sortByQuality.
 */
package unnamed;

import java.util.List;

final class ListCollectFunction implements ValueMapper {

  private static final ListCollectFunction instance = new ListCollectFunction();

  private ListCollectFunction() {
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
