/*
 * Listener with a single no-argument method called on success.
 */
package unnamed;

public interface SuccessCallback {
    void onSuccess();
}
