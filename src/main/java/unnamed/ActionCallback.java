/*
 * Callback reporting whether a request finished successfully or failed.
 */
package unnamed;

public interface ActionCallback extends CallbackBase {
    void onRequestDone();

    void onRequestFailed();
}
