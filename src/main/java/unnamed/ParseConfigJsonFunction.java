/*
 * Stateless singleton first stage of VimeoExtractor.fetchStreams that parses the fetched body as a
 * JSON object, giving null when it cannot be parsed.
 */
package unnamed;

final class ParseConfigJsonFunction implements ValueMapper {
    private static final ParseConfigJsonFunction INSTANCE = new ParseConfigJsonFunction();

    private ParseConfigJsonFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.parseJson((String) value);
    }
}
