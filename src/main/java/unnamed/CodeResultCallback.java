/*
 * Callback that receives an action, a status and a response string.
 */
package unnamed;

public interface CodeResultCallback {

    void onCodeResult(int action, int status, String response);
}
