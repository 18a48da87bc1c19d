/*
 * Static helpers built on the application instance, PackageManager, ActivityManager and
 * ActivityTaskManager, with no state of their own. Many public methods are other names that
 * forward to one core method: the scene checks go to checkPermission or isFastClick, the name
 * lookups to getMetaValue and getTopActivity, and the restarts to restartApp. Restarting and
 * leaving both call ActivityTaskManager.exit before any new screen is started.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.content.ContextCompat;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;

import java.util.List;

/**
 * App-level helpers: installed apps, the running activities and processes, package metadata and
 * version, restarting and leaving the app, and the bind-phone check that guards the actions a
 * visitor may not take.
 */
public class AppUtils {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /** The notification channel of the app's own notifications. */
    public static final String NOTIFICATION_CHANNEL_ID = "michat_default";

    // ---------------------------------------------------------------- bind-phone check

    /**
     * Whether the action of the given scene ("follow", "sayhellow", "livequickmessage" …) must
     * stop because the account has no bound phone; in that case the bind-phone page is opened for
     * that scene.
     */
    public static boolean checkPermission(Context context, String scene) {
        return !UserSession.checkBindPhone(context, "in://bindmobile?type=" + scene);
    }

    /**
     * checkFeatureLock, shouldBlock and checkCallAllowed return checkPermission unchanged, so true
     * means stop for them as well.
     */
    public static boolean checkFeatureLock(Context context, String scene) {
        return checkPermission(context, scene);
    }

    /** Whether this is a repeat of the last action under the same key inside the fast-click window. */
    public static boolean isFastClick(Context context, String scene) {
        // The scene is keyed by its hashCode, so two scenes with equal hash codes share one
        // window; the context is not used.
        return ClickFilter.isFastClick(scene.hashCode());
    }

    public static boolean shouldBlock(Context context, String scene) {
        return checkPermission(context, scene);
    }

    /**
     * isSendLimited and isFrequentClick are this same fast-click test under other names.
     */
    public static boolean isSendLimited(Context context, String scene) {
        return isFastClick(context, scene);
    }

    /** The same check as checkPermission: true stops the action (the lvzhou chat sends on false). */
    public static boolean isAllowed(Context context, String scene) {
        return checkPermission(context, scene);
    }

    public static boolean isFrequentClick(Context context, String scene) {
        return isFastClick(context, scene);
    }

    public static boolean checkCallAllowed(Context context, String scene) {
        return checkPermission(context, scene);
    }

    // ---------------------------------------------------------------- packages

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        // loadLabel returns a CharSequence, which String.valueOf turns into plain text.
        return String.valueOf(context.getApplicationInfo().loadLabel(pm));
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A failed package lookup gives "" here and 0 for the version code, not null or an
        // exception.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A meta-data value of the application's manifest entry, or "" when there is none. */
    public static String getMetaValue(Context context, String key) {
        try {
            // Without GET_META_DATA the returned metaData bundle is left null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any stored type, whether number, boolean or string, becomes text through
            // String.valueOf; an absent key falls through to "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.e(e.getMessage());
        }
        return "";
    }

    public static String getMetaData(Context context, String key) {
        return getMetaValue(context, key);
    }

    /** The distribution channel, as the manifest's UMENG_CHANNEL meta-data names it. */
    public static String getChannelId() {
        // Uses the application instance, so callers need no context of their own.
        return getMetaValue(MiChatApplication.getInstance(), "UMENG_CHANNEL");
    }

    public static String getChannelName() {
        return getChannelId();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * ContextCompat resolves the color against the context's theme on every API level.
     */
    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Turns the app's log output on. */
    public static void enableLog() {
        Logger2.init(true);
    }

    // ---------------------------------------------------------------- processes and activities

    public static String getProcessName() {
        // Finds this process's name by matching its pid in the running list. It returns null when
        // the manager or list is unavailable or no entry matches.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** Whether the app has any activity open. */
    public static boolean isAppAlive(Context context) {
        // Based only on the activities ActivityTaskManager has recorded, unlike
        // AppRestarter.isAppAlive, which asks the system for the main process.
        return ActivityTaskManager.getInstance().getLastActivity() != null;
    }

    /** The class name of the app's newest activity, or "" when none is open. */
    public static String getTopActivity(Context context) {
        Activity top = ActivityTaskManager.getInstance().getLastActivity();
        return top == null ? "" : top.getClass().getName();
    }

    public static String getTopActivityName(Context context) {
        return getTopActivity(context);
    }

    public static String getDeviceToken(Context context) {
        return getTopActivity(context);
    }

    /** Whether an activity of the class is open and not finishing. */
    public static boolean isActivityRunning(Context context, String className) {
        return ActivityTaskManager.getInstance().isActivityShowing(className);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        // Scans every running service by full class name; a missing manager or list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Finishes every activity but the newest. */
    public static void finishOtherActivities() {
        ActivityTaskManager manager = ActivityTaskManager.getInstance();
        // The activity that getLastActivity returned at the start is the stopping point and is
        // never finished. The loop also ends when getTopActivity returns null.
        Activity last = manager.getLastActivity();
        Activity top = manager.getTopActivity();
        while (top != null && top != last) {
            top.finish();
            manager.removeActivity(top);
            top = manager.getTopActivity();
        }
    }

    /** Starts the app again from its launch screen, in a new task. */
    public static void restartApp() {
        Context context = MiChatApplication.getInstance();
        Intent intent = new Intent(context, SplashActivity2.class);
        // NEW_TASK is required when starting from the application context. CLEAR_TASK with it
        // drops the task's existing activities, so the splash screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void restartApp(Context context) {
        restartApp();
    }

    /** Closes the open screens and starts again from the launch screen. */
    public static void restart(Activity activity) {
        // ActivityTaskManager.exit is called before restartApp, so the splash screen is started
        // only after exit returns; the activity argument plays no part.
        ActivityTaskManager.getInstance().exit();
        restartApp();
    }

    /** The session is no longer valid: back to the launch screen, where sign-in starts. */
    public static void showLogin(Activity activity) {
        restart(activity);
    }

    public static void exitApp(Activity activity) {
        // Leaving depends wholly on ActivityTaskManager.exit; the activity argument is not used.
        ActivityTaskManager.getInstance().exit();
    }

    // ---------------------------------------------------------------- notices

    /** Creates the channel the app's notifications are posted on (Android 8+). */
    public static void initChannel() {
        createNotificationChannel();
    }

    public static void createNotificationChannel() {
        // NotificationChannel exists only from API 26; below that no channel is needed and the
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = MiChatApplication.getInstance();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The channel is named with the app's label at default importance; calling this
                // again with the same id does not create a second channel.
                nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, getAppName(context), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    /** Wakes the screen for an incoming call. */
    @SuppressWarnings("deprecation")
    public static void clearRecords() {
        PowerManager pm = (PowerManager) MiChatApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, and SCREEN_BRIGHT
            // keeps it lit, instead of only holding the CPU awake.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "michat:incomingcall");
            // The timed acquire releases the lock by itself after 10 000 ms, so no release call is
            // needed.
            wakeLock.acquire(10 * 1000L);
        }
    }

    /** Shows the text of a common system message; its type is handled by the caller. */
    public static void openUserInfo(String type, String text) {
        // The type argument plays no part here; only the text is posted.
        ToastUtil.postShortToast(text);
    }

    /** Shows the text of a common system message that has no type. */
    public static void clearPending(String text) {
        ToastUtil.postShortToast(text);
    }
}
