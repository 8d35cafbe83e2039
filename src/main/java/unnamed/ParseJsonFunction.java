/*
 * Stateless singleton mapper that parses the extracted player text into a JSONObject through
 * NetworkUtils.parseJson.
 */
package unnamed;

final class ParseJsonFunction implements ValueMapper {

  private static final ParseJsonFunction instance = new ParseJsonFunction();

  private ParseJsonFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return NetworkUtils.parseJson((String) x);
  }
}
