/*
 * Keeps one brightness value and one attached Activity in static fields shared by all callers.
 * setBrightness stores the value and applies it, resetBrightness applies "off" without touching
 * the stored value, and restoreBrightness reapplies the stored value to the screen attached last.
 * Every write goes through apply, which updates the window's layout params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Window brightness of the call screens: a screen attaches itself, sets a brightness (0..1), dims
 * its window while the phone is held to the face (resetBrightness) and puts the set value back
 * afterwards (restoreBrightness or setBrightness again).
 */
public class BrightnessHelper {
    /**
     * Only restoreBrightness reads this field, and the latest attach replaces any earlier screen.
     */
    private static Activity attached;
    /**
     * BRIGHTNESS_OVERRIDE_NONE makes the window follow the system setting, so a restore before any
     * setBrightness gives the system level back.
     */
    private static float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    /** The screen whose window restoreBrightness acts on. */
    public static void attach(Activity activity) {
        attached = activity;
    }

    /** Forgets the attached screen and the brightness set for it. */
    public static void detach() {
        attached = null;
        brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    }

    /** Sets the window's brightness (0..1) and keeps it for restoreBrightness. */
    public static void setBrightness(Activity activity, float value) {
        brightness = value;
        apply(activity, value);
    }

    /** Darkens the window completely (phone held to the face); the kept brightness stays. */
    public static void resetBrightness(Activity activity) {
        apply(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF);
    }

    /** Puts the kept brightness back on the attached screen's window. */
    public static void restoreBrightness() {
        if (attached != null) {
            apply(attached, brightness);
        }
    }

    /** The system brightness setting as 0..1; 0.8 when it cannot be read. */
    public static float getSystemBrightness(Context context) {
        try {
            // The setting is stored as 0..255, so a stored 204 becomes 204 / 255 = 0.8.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
        } catch (Settings.SettingNotFoundException e) {
            return 0.8f;
        }
    }

    private static void apply(Activity activity, float value) {
        // A null activity makes the call do nothing instead of throwing.
        if (activity == null) {
            return;
        }
        // The attributes must be written back with setAttributes, because changing the returned
        // object alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value;
        activity.getWindow().setAttributes(lp);
    }
}
