/*
 * Every public method forwards to setStatusBarMode. On Android 5 and later it makes the status bar
 * transparent, lets the window draw beneath it, and picks the icon colour through system UI flags.
 * Below Android 5 nothing changes, and a later call simply replaces the earlier setting.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the screen under a transparent status bar and chooses its icon colour: dark icons (for a
 * light page) when the flag is true, light icons otherwise. Dark icons need Android 6.
 */
public class StatusBarHelper {

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        // setStatusBarColor exists only from API 21, hence the early return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override the bar colour set below, and the window paints that
        // colour only while the system bar background flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN places content under the bar, so pages must leave room for it
        // themselves; LAYOUT_STABLE keeps the insets constant as the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // On Android 5.x darkIcons has no effect and the icons stay light.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This call replaces every system UI flag on the decor view, so flags set earlier
        // elsewhere, such as hidden navigation, are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Each method from here on has exactly the same effect as setStatusBarMode.
     */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setup(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setTransparentStatus(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setStatusBarTint(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void applyTransparentStatusBar(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    public static void setTransparentStatusBar(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }
}
