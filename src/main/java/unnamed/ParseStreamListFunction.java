/*
 * Stateless singleton mapper in the Drive chain that turns the list of stream query strings into
 * VideoStream objects through StreamParser.
 */
package unnamed;

import java.util.List;

final class ParseStreamListFunction implements ValueMapper {

  private static final ParseStreamListFunction instance = new ParseStreamListFunction();

  private ParseStreamListFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return StreamParser.parseStreams((List) x);
  }
}
