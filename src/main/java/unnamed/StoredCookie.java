/*
 * Wraps an OkHttp Cookie so that equality and hashing depend on its name, domain, path, secure
 * flag and host-only flag, and not on its value or expiry.
 */
package unnamed;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <pre>
 *     desc   : Cookie wrapper compared by name, domain, path, secure and host-only flag
 * </pre>
 */
public class StoredCookie {

    private Cookie cookie;

    StoredCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Makes one wrapper per cookie in iteration order; duplicates are kept.
     */
    static List<StoredCookie> fromCookies(Collection<Cookie> cookies) {
        List<StoredCookie> cookieList = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            cookieList.add(new StoredCookie(cookie));
        }
        return cookieList;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StoredCookie)) return false;
        StoredCookie other = (StoredCookie) obj;
        // Two cookies that differ only in value or expiry compare equal.
        return other.cookie.name().equals(cookie.name())
                && other.cookie.domain().equals(cookie.domain())
                && other.cookie.path().equals(cookie.path())
                && other.cookie.secure() == cookie.secure()
                && other.cookie.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // A true flag adds 0 and a false flag adds 1; hashCode uses the same five fields as
        // equals, so equal wrappers get equal hashes.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }

    Cookie getCookie() {
        return cookie;
    }
}
