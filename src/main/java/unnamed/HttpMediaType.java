/*
 * Wraps a content-type string and returns it unchanged from toString.
 */
package unnamed;

/**
 * The content type of a response body.
 */
public class HttpMediaType {

    /**
     * Shared constant for a UTF-8 JSON body.
     */
    public static final HttpMediaType JSON = new HttpMediaType("application/json; charset=utf-8");

    private final String value;

    /**
     * Package-private, so code outside the package can only use the JSON constant.
     */
    HttpMediaType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
