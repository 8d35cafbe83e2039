/*
 * Stateless singleton stage of TumblrExtractor.fetchStreams that casts its input to a Map and
 * returns StreamParser.getStreamMap of it.
 */
package unnamed;

import java.util.Map;

final class ExtractFromMapFunction implements ValueMapper {
    private static final ExtractFromMapFunction INSTANCE = new ExtractFromMapFunction();

    private ExtractFromMapFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return StreamParser.getStreamMap((Map) value);
    }
}
