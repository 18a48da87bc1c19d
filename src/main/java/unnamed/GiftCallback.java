/*
 * Listener that receives either a result code with a message or a bare error code.
 */
package unnamed;

public interface GiftCallback {
    void onGiftResult(int code, String message);

    void onGiftError(int code);
}
