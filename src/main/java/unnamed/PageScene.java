/*
 * Holds two string constants and has no instances or methods.
 */
package unnamed;

/** Page names recorded as the scene a request or a screen comes from. */
public class PageScene {
    public static final String HOME = "main";
    public static final String USER_INFO = "userinfo";
}
