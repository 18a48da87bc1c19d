/*
 * Listener with separate methods for non-fatal warning codes and for error codes.
 */
package unnamed;

public interface ErrorCallback {
    void onWarning(int code);
    void error(int code);
}
