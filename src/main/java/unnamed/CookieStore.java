package unnamed;

/**
 * CookieJar that can also delete all stored cookies.
 */
public interface CookieStore extends CookieJar{

    void clearCookie();
}
