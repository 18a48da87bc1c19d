/*
 * Generic callback that delivers either a typed message on success or an error code with text on
 * failure.
 */
package unnamed;

public interface DataCallback<T> {
    void onSuccess(T message);
    void onFail(int errno, String errmsg);
}
