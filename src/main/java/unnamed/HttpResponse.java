/*
 * Immutable result that can only be made through the nested Builder, which copies its five values
 * once in build().
 */
package unnamed;

import com.webank.mbank.okhttp3.Protocol;

/**
 * The answer to an HttpRequest in the face-verification HTTP chain: protocol, status code and
 * message, the request it answers, and its body.
 */
public class HttpResponse {

    private final Protocol protocol;
    private final int code;
    private final String message;
    private final HttpRequest request;
    private final HttpResponseBody body;

    /**
     * Package-private; values are copied from the builder, so later builder changes do not affect
     * a response that was already built.
     */
    HttpResponse(Builder builder) {
        this.protocol = builder.protocol;
        this.code = builder.code;
        this.message = builder.message;
        this.request = builder.request;
        this.body = builder.body;
    }

    /**
     * True for status codes 200 to 299.
     */
    public boolean isSuccessful() {
        // For example, 204 is a success and 304 is not. A builder whose code was never set gives
        // 0, which is not a success.
        return code >= 200 && code < 300;
    }

    public static class Builder {
        private Protocol protocol;
        private int code;
        private String message;
        private HttpRequest request;
        private HttpResponseBody body;

        public Builder protocol(Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder request(HttpRequest request) {
            this.request = request;
            return this;
        }

        public Builder body(HttpResponseBody body) {
            this.body = body;
            return this;
        }

        public HttpResponse build() {
            // Each call makes a new response, so one builder can produce several responses.
            return new HttpResponse(this);
        }
    }
}
