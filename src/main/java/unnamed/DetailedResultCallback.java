/*
 * Callback that receives a result code, a message and an operation token.
 */
package unnamed;

public interface DetailedResultCallback {



    void onDetailedResult(int code, String msg, String opToken);


}
