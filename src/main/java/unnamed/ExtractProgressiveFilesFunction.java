/*
 * Stateless singleton stage of VimeoExtractor.fetchStreams that casts the parsed config to a
 * JSONObject and returns its progressive file array, which also records the title and thumbnail.
 */
package unnamed;

import org.json.JSONObject;

final class ExtractProgressiveFilesFunction implements ValueMapper {
    private static final ExtractProgressiveFilesFunction INSTANCE = new ExtractProgressiveFilesFunction();

    private ExtractProgressiveFilesFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return VimeoExtractor.extractProgressiveFiles((JSONObject) value);
    }
}
