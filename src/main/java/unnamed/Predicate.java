package unnamed;

/**
 * The stream library's Predicate under the name the filters of this package implement.
 */
public interface Predicate<T> extends com.annimon.stream.function.Predicate<T> {
}
