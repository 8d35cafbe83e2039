package unnamed;

/**
 * Pipeline stage that parses the fetched config text. Malformed JSON gives null.
 */
final class ParseJsonFunction2 implements ValueMapper {
    private static final ParseJsonFunction2 INSTANCE = new ParseJsonFunction2();

    private ParseJsonFunction2() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.parseJson((String) value);
    }
}
