/*
 * Stateless singleton stage of VimeoExtractor.fetchStreams that casts its input to a JSONArray and
 * converts it to a list of JSONObjects with NetworkUtils.toJsonObjects.
 */
package unnamed;

import org.json.JSONArray;

final class JsonArrayToObjectsFunction implements ValueMapper {
    private static final JsonArrayToObjectsFunction INSTANCE = new JsonArrayToObjectsFunction();

    private JsonArrayToObjectsFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return NetworkUtils.toJsonObjects((JSONArray) value);
    }
}
