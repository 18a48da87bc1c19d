/*
 * A success-or-error callback; an error carries a key, a numeric id and a message.
 */
package unnamed;

public interface ResultCallback8 {

    void onSuccess();

    void onError(String errorKey,int errorId, String message);
}
