/*
 * Two-outcome callback; the id passed in identifies which HttpRequest answered.
 */
package unnamed;

import okhttp3.Call;

/**
 * What an {@link HttpRequest} tells on the main thread: the response body, or the failure, each
 * with the request's id.
 */
public abstract class HttpCallback {

    public abstract void onResponse(Object response, long id);

    public abstract void onError(Call call, Exception e, long id);
}
