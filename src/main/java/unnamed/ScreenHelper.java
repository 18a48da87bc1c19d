/*
 * Sets the keep-screen-on window flag, which lasts as long as the window keeps it.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps a call screen's display on while the screen is open.
 */
public class ScreenHelper {
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
