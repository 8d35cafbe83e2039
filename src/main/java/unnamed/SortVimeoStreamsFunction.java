/*
 * Stateless singleton last stage of VimeoExtractor.fetchStreams; it does the same in-place
 * ascending Quality sort as SortStreamsFunction and returns the same list.
 */
package unnamed;

import java.util.List;

final class SortVimeoStreamsFunction implements ValueMapper {
    private static final SortVimeoStreamsFunction INSTANCE = new SortVimeoStreamsFunction();

    private SortVimeoStreamsFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.sortByQuality((List) value);
    }
}
