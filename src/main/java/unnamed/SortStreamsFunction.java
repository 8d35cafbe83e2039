/*
 * Stateless singleton last stage of TumblrExtractor.fetchStreams that sorts the stream list in
 * place by ascending Quality ordinal and returns the same list.
 */
package unnamed;

import java.util.List;

final class SortStreamsFunction implements ValueMapper {
    private static final SortStreamsFunction INSTANCE = new SortStreamsFunction();

    private SortStreamsFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.sortByQuality((List) value);
    }
}
