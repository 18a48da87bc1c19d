/*
 * An HTTP interceptor that lets HeadHolder handlers short-circuit a request with a local response,
 * and proceeds down the chain only when all return null. AuthSection is a base handler that
 * decides a match with three tests in turn: matches, then isPathMatched, then a path-suffix check.
 * On a match it returns a cached response if a subclass supplies one, otherwise a synthetic
 * HTTP/1.1 200 "ok" response whose body comes from the subclass.
 */
package unnamed;

import com.webank.mbank.okhttp3.Protocol;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Interceptor that lets registered handlers answer a request locally. The most recently
 * added handler is asked first; when none answers, the request goes on down the chain.
 */
public class InterceptorChain implements HttpInterceptor {

    /**
     * Insertion order matters: intercept walks from the end, so the handler added last wins when
     * several would answer.
     */
    private List<HeadHolder> handlers = new ArrayList<>();

    @Override
    public HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        HttpRequest request = chain.request();
        if (handlers.size() != 0) {
            for (int i = handlers.size() - 1; i >= 0; --i) {
                HeadHolder handler = handlers.get(i);
                HttpResponse response = handler.handle(chain);
                if (response != null) {
                    return response;
                }
            }
        }

        // Reached when no handlers are registered or every handler returned null.
        return chain.proceed(request);
    }

    public InterceptorChain clear() {
        handlers.clear();
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public InterceptorChain add(HeadHolder handler) {
        if (handler != null) {
            // Duplicates by equals are ignored, so adding an existing handler again does not move
            // it to the front of the lookup order.
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public InterceptorChain remove(HeadHolder handler) {
        if (handler != null) {
            if (handlers.contains(handler)) {
                // Removes the first element equal to the handler.
                handlers.remove(handler);
            }
        }
        return this;
    }

    public interface HeadHolder {

        /**
         * Returning null hands the request to the next handler; a non-null response ends the
         * lookup and is returned from intercept.
         */
        HttpResponse handle(HttpInterceptor.Chain chain);
    }

    /**
     * Handler that answers matching requests with a local 200 response. The body is taken from
     * {@link #buildRequestBody}, or else from {@link #buildBody}, serialized to JSON unless it
     * is already a string.
     */
    public abstract static class AuthSection<T> implements HeadHolder {

        @Override
        public HttpResponse handle(HttpInterceptor.Chain chain) {
            HttpRequest request = chain.request();
            RequestUrl url = request.url();

            // matches and isPathMatched both default to false, so a subclass overriding neither
            // matches only by suffix.
            boolean hasAuth = matches(url, request);
            if (!hasAuth) {
                hasAuth = isPathMatched(request.url().encodedPath());
            }

            if (!hasAuth) {
                String suffix = getPathSuffix();
                // A null or empty suffix disables this test; e.g. suffix "/login" matches encoded
                // path "/api/v1/login".
                if ((suffix != null) && (!suffix.equals("")) && (url.encodedPath().endsWith(suffix))) {
                    hasAuth = true;
                }
            }

            if (hasAuth) {
                // A non-null cached response is returned unchanged and the builder below is not
                // used.
                HttpResponse response = getCachedResponse(request);
                if (response == null) {
                    HttpResponse.Builder builder = new HttpResponse.Builder()
                            .protocol(Protocol.HTTP_1_1)
                            .code(HttpURLConnection.HTTP_OK)
                            .message("ok")
                            .request(request);
                    HttpResponseBody responseBody = buildRequestBody(request);
                    if (responseBody == null) {
                        JsonMapper gson = new JsonMapper();
                        T body = buildBody(request);
                        String bodyString;
                        // A String body is used verbatim so prepared JSON is not serialized a
                        // second time; anything else goes through JsonMapper.toJson.
                        if (body instanceof String){
                            bodyString = (String) body;
                        }else {
                            bodyString = gson.toJson(body);
                        }
                        responseBody = HttpResponseBody.create(HttpMediaType.JSON, bodyString);
                    }
                    response = builder.body(responseBody).build();
                }
                return response;
            }
            return null;
        }

        public HttpResponse getCachedResponse(HttpRequest request) {
            return null;
        }

        public boolean matches(RequestUrl headers, HttpRequest request) {
            return false;
        }

        public abstract String getPathSuffix();

        public boolean isPathMatched(String path) {
            return false;
        }

        public abstract T buildBody(HttpRequest request);

        public HttpResponseBody buildRequestBody(HttpRequest request) {
            return null;
        }
    }
}
