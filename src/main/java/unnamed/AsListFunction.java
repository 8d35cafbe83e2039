/*
 * Stateless singleton mapper that casts its input to a String array and returns a fixed-size List
 * backed by that array.
 */
package unnamed;

import java.util.Arrays;

final class AsListFunction implements ValueMapper {

  private static final AsListFunction instance = new AsListFunction();

  private AsListFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return Arrays.asList(((String[]) (x)));
  }
}
