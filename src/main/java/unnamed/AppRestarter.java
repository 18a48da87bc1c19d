package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether the app's main process is running (keep-alive checks restart the app when not).
 */
public class AppRestarter {

    public static boolean isAppAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
