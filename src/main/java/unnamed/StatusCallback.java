/*
 * Callback that receives a status code and a message.
 */
package unnamed;

public interface StatusCallback {
    void onStatus(int code, String message);
}
