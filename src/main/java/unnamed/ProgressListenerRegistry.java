/*
 * OkHttp interceptor that wraps each response body so that download progress can be reported to
 * the listener found under the request URL in the shared map. The map is synchronized, so
 * listeners may be put in and looked up from different threads.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the image client that reports download progress: each response body is wrapped
 * in a ProgressResponseBody, which tells the listener registered under the request's url (in
 * listeners) how far the download is.
 */
public class ProgressListenerRegistry implements Interceptor {

    public static final Map<String, ProgressListener2> listeners = Collections.synchronizedMap(new HashMap<String, ProgressListener2>());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Responses without a body pass through unchanged.
        if (response.body() == null) {
            return response;
        }
        // The key is the URL's full text, so a listener must be registered under exactly that
        // string.
        return response.newBuilder().body(new ProgressResponseBody(request.url().toString(), response.body())).build();
    }
}
