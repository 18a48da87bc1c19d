/*
 * A CookieJar with an extra clearCookie operation for discarding stored cookies.
 */
package unnamed;

import okhttp3.CookieJar;

public interface CookieStore extends CookieJar{

    void clearCookie();
}
