/*
 * Immutable pair of a content type and the full body text, fixed when it is created.
 */
package unnamed;

/**
 * The body of an HttpResponse: its content type and text.
 */
public class HttpResponseBody {

    private final HttpMediaType contentType;
    private final String content;

    HttpResponseBody(HttpMediaType contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static HttpResponseBody create(HttpMediaType contentType, String content) {
        // Same as the constructor, but callable from outside the package.
        return new HttpResponseBody(contentType, content);
    }
}
