/*
 * Makes an activity's content run under the status bar. create wraps the activity and init changes
 * its window; inject and register are one-call shorthands for both.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets a screen up to draw under a transparent status bar (the screens that use it put their own
 * status-bar-high spacer at the top).
 */
public class ActivityHelper {
    private final Activity activity;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityHelper create(Activity activity) {
        return new ActivityHelper(activity);
    }

    public static void inject(Activity activity) {
        create(activity).init();
    }

    public static void register(Activity activity) {
        create(activity).init();
    }

    public void init() {
        Window window = activity.getWindow();
        // From Android 5.0 the bar is made fully transparent and the content is laid out behind
        // it. LAYOUT_STABLE keeps the insets steady when system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without this flag the window does not draw the status bar background, so the colour
            // set next would not apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
