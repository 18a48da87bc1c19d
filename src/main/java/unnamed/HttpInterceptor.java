/*
 * Interceptors run as a chain over HttpRequest and HttpResponse.
 */
package unnamed;

import java.io.IOException;

/**
 * A step of the face-verification HTTP chain: it sees the request and returns the response,
 * passing the request on through the chain or answering it itself.
 */
public interface HttpInterceptor {

    HttpResponse intercept(Chain chain) throws IOException;

    /**
     * The rest of the chain as an interceptor sees it.
     */
    interface Chain {
        HttpRequest request();

        /**
         * Hands a request, possibly changed, to the next step and returns what comes back.
         */
        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
