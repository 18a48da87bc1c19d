/*
 * Inverts ClickFilter's verdict under its own key -2, so true means the tap is allowed.
 */
package unnamed;

/** Lets a tap through unless it comes within a second of the last one (the app's click filter). */
public class ClickUtil {

    public static boolean isClickAllowed() {
        return !ClickFilter.isFastClick(-2);
    }
}
