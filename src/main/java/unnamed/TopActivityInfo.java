/*
 * Reports what is in the foreground by asking ActivityManager for running tasks or processes, and
 * logs each result under TAG. isTopActivity and getTopActivityName read the top activity of the
 * first running task. getTopActivity uses the running-process list from API 21 on and the task
 * list below it, and returns a TopActivityInfo with package and class names.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import java.util.List;

public class TopActivityInfo {
    /**
     * Both names default to "", so a caller gets an empty string instead of null when nothing is
     * found or when a field is not filled.
     */
    public String packageName = "";
    public String className = "";

    private static String TAG = "\u6cde\u56fe\u8151\u80fd\u8fab\u7597\u6266\u4f9b";

    public static boolean isTopActivity() {
        boolean isTop;
        ActivityManager am = (ActivityManager) MiChatApplication.instance().getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName component = am.getRunningTasks(1).get(0).topActivity;
        Log.i(TAG, "isTopActivity = " + component.getClassName());
        // Returns true when the top activity's class name contains the TAG string, so TAG serves
        // as both the log tag and the text to match.
        isTop = component.getClassName().contains(TAG);
        Log.i(TAG, "isTop = " + isTop);
        return isTop;
    }

    //获取顶部Activity信息
    public static TopActivityInfo getTopActivity() {
        ActivityManager manager1 = (ActivityManager) MiChatApplication.instance().getSystemService(Context.ACTIVITY_SERVICE);
        TopActivityInfo dataInfo = new TopActivityInfo();
        // Android 5.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager1.getRunningAppProcesses();
            // Only the first process in the list is checked. Its name is stored only when it is in
            // the foreground; otherwise both fields stay "".
            ActivityManager.RunningAppProcessInfo info = runningAppProcessInfoList.get(0);

            if (info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                dataInfo.packageName = info.processName;
                dataInfo.className = ""; // 此方式只取前台进程名称
            }
        } else { // Android 5.0 以下直接通过 ActivityManager 获取
            // getRunningTasks(1) returns at most the front task, and its topActivity supplies both
            // the package and the class name.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager1.getRunningTasks(1);
            dataInfo.packageName = runningTaskInfo.get(0).topActivity.getPackageName();
            dataInfo.className = runningTaskInfo.get(0).topActivity.getClassName();
        }
        Log.i(TAG, "TopActivityInfo = " + dataInfo.className);
        return dataInfo;
    }

    public static String getTopActivityName() {
        String topActivity;
        ActivityManager am = (ActivityManager) MiChatApplication.instance().getSystemService(Context.ACTIVITY_SERVICE);
        // Uses the same lookup as isTopActivity but returns the full class name instead of a match
        // result.
        ComponentName component = am.getRunningTasks(1).get(0).topActivity;
        topActivity = component.getClassName();
        Log.i(TAG, "getTopActivityName = " + topActivity);
        return topActivity;
    }
}
