/*
 * Stateless singleton first stage of TumblrExtractor.fetchStreams that parses the fetched body as
 * an '&'-separated query string into a decoded map.
 */
package unnamed;

final class ParseQueryFunction implements ValueMapper {
    private static final ParseQueryFunction INSTANCE = new ParseQueryFunction();

    private ParseQueryFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.parseQuery((String) value);
    }
}
