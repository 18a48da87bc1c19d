/*
 * Holds one immutable tag string, set at construction and returned by getTag; the class intercepts
 * nothing itself.
 */
package unnamed;

/**
 * Marks a request whose cookie headers are logged; its tag is put before each logged cookie line
 * (LoggingInterceptor).
 */
public class CookieInterceptor {

    private final String tag;

    public CookieInterceptor(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
