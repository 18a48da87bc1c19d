/*
 * Callback that receives a status code and a response string.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(int status, String response);
}
