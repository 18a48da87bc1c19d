/*
 * Single-method callback that receives an integer code and a response string.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(int code, String response);
}
