/*
 * Stateless singleton mapper applied to each comma-separated stream entry, turning its query
 * string into a VideoStream.
 */
package unnamed;

final class ParseStreamFunction implements ValueMapper {

  private static final ParseStreamFunction instance = new ParseStreamFunction();

  private ParseStreamFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return StreamParser.parseStream((String) x);
  }
}
