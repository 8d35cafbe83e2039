/*
 * Stateless singleton stage of TumblrExtractor.fetchStreams that casts its input to a String and
 * returns StreamParser.splitStreams of it.
 */
package unnamed;

final class ExtractFromStringFunction implements ValueMapper {
    private static final ExtractFromStringFunction INSTANCE = new ExtractFromStringFunction();

    private ExtractFromStringFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return StreamParser.splitStreams((String) value);
    }
}
