/*
 * Reports integer status changes, or a failure with code and message.
 */
package unnamed;

public interface ResultCallback3 {
    void onStatusChanged(int status);
    void onFailed(int errCode, String errInfo);
}
