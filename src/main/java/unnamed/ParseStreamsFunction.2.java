package unnamed;

import java.util.List;

/**
 * Pipeline stage that turns the list of stream strings into VideoStream objects through
 * StreamParser.
 */
final class ParseStreamsFunction implements ValueMapper {
    private static final ParseStreamsFunction INSTANCE = new ParseStreamsFunction();

    private ParseStreamsFunction() {
    }

    public static ValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return StreamParser.parseStreams((List) value);
    }
}
