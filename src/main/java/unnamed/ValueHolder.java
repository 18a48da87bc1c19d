/*
 * Minimal contract giving one value of type V through get().
 */
package unnamed;

public interface ValueHolder<V> {
    V get();
}
