/*
 * Carries one deep-link text, set at construction and only read afterwards.
 */
package unnamed;

/** A scheme/deep-link URI to open from the home page. */
public class SchemeEvent {
    private String uri;

    public SchemeEvent(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
