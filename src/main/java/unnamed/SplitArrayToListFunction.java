/*
 * Stateless singleton stage of TumblrExtractor.fetchStreams that wraps the split string array in a
 * fixed-size list view backed by that array.
 */
package unnamed;

import java.util.Arrays;

final class SplitArrayToListFunction implements ValueMapper {
    private static final SplitArrayToListFunction INSTANCE = new SplitArrayToListFunction();

    private SplitArrayToListFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return Arrays.asList((String[]) value);
    }
}
