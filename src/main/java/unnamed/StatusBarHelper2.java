/*
 * Adds six more names, each of which calls the inherited setStatusBarMode, so they behave exactly
 * like the parent's methods.
 */
package unnamed;

import android.app.Activity;

/**
 * {@link StatusBarHelper} under another name, with the names its callers use.
 */
public class StatusBarHelper2 extends StatusBarHelper {

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void applyStatusBar(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void applyStatusBarStyle(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setStatusBarDark(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    /**
     * The status bar stays visible here; only the transparent bar, the layout flags and the icon
     * colour are applied.
     */
    public static void setFullScreen(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setDarkStatusIcon(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }
}
