/*
 * Stateless singleton mapper that splits the stream map string on commas, one entry per stream.
 */
package unnamed;

final class SplitFunction implements ValueMapper {

  private static final SplitFunction instance = new SplitFunction();

  private SplitFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return StreamParser.splitStreams((String) x);
  }
}
