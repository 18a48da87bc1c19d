/*
 * Wraps a request address string and gives back its raw path; outside this package only the nested
 * Builder can make one.
 */
package unnamed;

import java.net.URI;

/**
 * The address of a face-verification request, built by BaseRequest's url builder.
 */
public class RequestUrl {

    private final String url;

    RequestUrl(String url) {
        this.url = url;
    }

    /**
     * The path part of the url, still encoded.
     */
    public String encodedPath() {
        // URI.create throws IllegalArgumentException for text that is not a valid URI; an opaque
        // address, whose raw path is null, yields an empty string instead.
        String path = URI.create(url).getRawPath();
        return path == null ? "" : path;
    }

    @Override
    public String toString() {
        return url;
    }

    /**
     * Builds the url of a request from the address it was made with.
     */
    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public RequestUrl build() {
            return new RequestUrl(url);
        }
    }
}
