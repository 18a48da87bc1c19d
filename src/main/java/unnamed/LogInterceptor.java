/*
 * OkHttp calls intercept once for each request in the chain: it logs the outgoing line, lets the
 * rest of the chain run, then logs the response code with the elapsed wall-clock time.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the response code and time under the given tag.
 */
public class LogInterceptor implements Interceptor {

    private final String tag;

    public LogInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        // An exception from proceed passes straight out, so a failed call leaves only the "-->"
        // line.
        Response response = chain.proceed(request);
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
