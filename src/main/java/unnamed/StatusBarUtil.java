/*
 * Tints an activity's status bar with a color darkened by an alpha amount. On Lollipop and later,
 * the window's own status bar color is set. On KitKat, the status bar is made translucent and a
 * colored View of status-bar height is added to the decor view. The content root is then set to
 * fit system windows so it sits below that View. Below KitKat nothing happens. The two public
 * wrappers apply a darkening of 15 or none.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtil {

    private static final int DEFAULT_ALPHA = 15;

    /**
     * statusBarAlpha is a 0..255 darkening amount. The alpha byte of barColor itself is ignored.
     */
    public static void applyStatusBarColor(Activity activity, int barColor,
                                           int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only shows when system bar backgrounds are drawn and translucent
            // status is off, hence the two flag changes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(blendColor(barColor, statusBarAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = createStatusBarView(activity, barColor, statusBarAlpha);
            // Each call adds another view to the decor view, and nothing removes an earlier one.
            decorView.addView(statusBarView);
            adjustContentPadding(activity);
        }
    }

    private static void adjustContentPadding(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // contentRoot is null before a layout has been set, so the padding only applies after
        // setContentView.
        ViewGroup contentRoot = (ViewGroup) content.getChildAt(0);
        if (contentRoot != null) {
            contentRoot.setFitsSystemWindows(true);
            contentRoot.setClipToPadding(true);
        }
    }

    private static View createStatusBarView(Activity activity, int color, int alpha) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status bar dimension by name and returns it in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setStatusBarOverlay(Activity activity, int statusBarColor) {
        applyStatusBarColor(activity, statusBarColor, DEFAULT_ALPHA);
    }

    public static void setStatusBarSolid(Activity activity, int statusBarColor) {
        applyStatusBarColor(activity, statusBarColor, 0);
    }

    private static int blendColor(int color, int alpha) {
        // Scales each channel by 1 - alpha/255. With alpha 15, a is about 0.941, so red 200
        // becomes (int)(188.2 + 0.5) = 188. With alpha 0, a is 1 and the color is unchanged.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The alpha byte is forced to 0xff, so the result is always opaque.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
