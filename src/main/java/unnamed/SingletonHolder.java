/*
 * Builds one instance lazily through the subclass's create and returns that same instance on every
 * later get.
 */
package unnamed;

public abstract class SingletonHolder<T> {

	private T value;

	protected abstract T create();

	public final T get() {
		// Locking on the holder means concurrent first calls run create only once; if create
		// returns null, the next get calls it again.
		synchronized (this) {
			if (value == null) {
				value = create();
			}
			return value;
		}
	}
}
