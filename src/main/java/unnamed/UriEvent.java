/*
 * Immutable event carrying one link string, set once in the constructor.
 */
package unnamed;

/**
 * Asks the home screen to open an in-app link (a push or a notice carried it).
 */
public class UriEvent {

    private final String uri;

    public UriEvent(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
