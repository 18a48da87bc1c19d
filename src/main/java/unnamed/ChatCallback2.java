/*
 * Callback for an operation that signals start and stop, then success or failure text.
 */
package unnamed;

public interface ChatCallback2 {
    void onFail(String str);

    void onStart();

    void onStop();

    void onSuccess(String str);
}
