/*
 * Stateless singleton stage of VimeoExtractor.fetchStreams that turns the list of file JSONObjects
 * into VideoStreams through VimeoExtractor.toVideoStreams.
 */
package unnamed;

import java.util.List;

final class VimeoStreamsFunction implements ValueMapper {
    private static final VimeoStreamsFunction INSTANCE = new VimeoStreamsFunction();

    private VimeoStreamsFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return VimeoExtractor.toVideoStreams((List) value);
    }
}
