/*
 * Callback that receives an error code and an error message.
 */
package unnamed;

public interface ErrorCallback2 {
    void onError(int errorCode, String errorMessage);



}
