package unnamed;

/**
 * The stream library's Function under the name the mapping functions of this package implement.
 */
public interface ValueMapper<T, R> extends com.annimon.stream.function.Function<T, R> {
}
