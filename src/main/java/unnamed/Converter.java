/*
 * Converts a value of one type into another type.
 */
package unnamed;

public interface Converter<T, R> {
    R convert(T from);
}
