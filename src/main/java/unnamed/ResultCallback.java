package unnamed;

/**
 * Delivers a typed response, or an error with its url, id and message.
 */
public interface ResultCallback<T> {
    void onSuccess(T response);
    void onError(String url,int errId, String msg);
}
