/*
 * Stateless singleton mapper that turns a query-string response into a key-value map through
 * NetworkUtils.parseQuery.
 */
package unnamed;

final class DecodeFunction implements ValueMapper {

  private static final DecodeFunction instance = new DecodeFunction();

  private DecodeFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return NetworkUtils.parseQuery((String) x);
  }
}
