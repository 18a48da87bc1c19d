/*
 * Keeps one static flag next to the system vibrator. setVibrating starts the repeating pattern or
 * cancels it and records which, and isActive reports that record.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

import com.mm.michat.app.MiChatApplication;

/**
 * Vibrates for an incoming call: one second on, one second off, until stopped.
 */
public class VibrationHelper {

    /**
     * No delay, 1000 ms on, 1000 ms off. The repeat index 0 passed to vibrate loops the whole
     * pattern until cancel is called.
     */
    private static final long[] PATTERN = {0, 1000, 1000};

    private static boolean vibrating;

    private static Vibrator getVibrator() {
        return (Vibrator) MiChatApplication.instance().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void setVibrating(boolean vibrating) {
        Vibrator vibrator = getVibrator();
        // Without a vibrator service the flag keeps its old value.
        if (vibrator == null) {
            return;
        }
        VibrationHelper.vibrating = vibrating;
        if (vibrating) {
            vibrator.vibrate(PATTERN, 0);
        } else {
            vibrator.cancel();
        }
    }

    /** Whether the call vibration was started and not stopped since. */
    public static boolean isActive() {
        return vibrating;
    }

    public static void stopVibrate() {
        setVibrating(false);
    }
}
