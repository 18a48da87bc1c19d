/*
 * Callback that receives a failure code and a message.
 */
package unnamed;

public interface FailureCallback {

    void onFailure(int code, String message);
}
