/*
 * Stateless singleton used by NetworkUtils.parseQuery to split each query pair on '=' into a
 * string array, keeping any extra parts.
 */
package unnamed;

final class SplitQueryPairFunction implements ValueMapper {
    private static final SplitQueryPairFunction INSTANCE = new SplitQueryPairFunction();

    private SplitQueryPairFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.splitKeyValue((String) value);
    }
}
