/*
 * Stateless singleton used by VimeoExtractor.toVideoStreams to build one VideoStream from each
 * progressive file JSONObject, giving null when the constructor throws JSONException.
 */
package unnamed;

import org.json.JSONObject;

final class VimeoStreamFromJsonFunction implements ValueMapper {
    private static final VimeoStreamFromJsonFunction INSTANCE = new VimeoStreamFromJsonFunction();

    private VimeoStreamFromJsonFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return VimeoExtractor.parseStream((JSONObject) value);
    }
}
