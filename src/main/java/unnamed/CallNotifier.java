/*
 * Holds the current call's state in public static fields shared by every call screen, plus a
 * singleton instance that owns a main-looper Handler ticking once a second. startCallTimer starts
 * the tick, which recomputes callDuration from SystemClock.elapsedRealtime and posts a CallRecord2
 * on EventBus. stopCallTimer freezes the duration and resetParam clears the state. The static
 * start methods pack their arguments into intent extras for the two matched video call screens,
 * and the notification methods either delegate to CallInterceptManager or post through the system
 * NotificationManager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.IliveMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.callsdk.ILVIncomingNotification;
import org.greenrobot.eventbus.EventBus;

/**
 * The state of the call in progress (the other user, whether a call is being talked, the call
 * type, the running duration, the float window's place), its timer, the start of a matched video
 * call, and the call notifications (incoming, minimised call, clearing them).
 */
public class CallNotifier {

    /** The intent extra naming the call type (1000 video, 1001 audio) of a minimised call window. */
    public static final String CALL_TYPE_KEY = "call_type";

    /**
     * The channel of the minimised call notification on Android 8 and later, where every
     * notification needs a channel.
     */
    private static final String CHANNEL_ID = "yonghuxiaoxi";

    /**
     * OTHER_USER_ID and friendId are separate fields, and resetParam clears both to the empty
     * string.
     */
    public static String OTHER_USER_ID = "";
    public static String friendId = "";
    /** Whether the call is connected and being talked. */
    public static boolean isTalking = false;
    /** Whether the peer's camera is on in the video call. */
    public static boolean isInCall = false;
    /** The role of this side (the caller's or the called's), as the call screens set it. */
    public static int isCall = -1;
    /**
     * callRole, callType and callState start at -1, 0 and 0. resetParam restores callRole and
     * callState but leaves callType as the last call set it.
     */
    public static int callRole = -1;
    public static int callType = 0;
    public static int callState = 0;
    /** How long the current (or last) call has been talked, in milliseconds. */
    public static long callDuration = 0;
    /**
     * resetParam does not touch the float window coordinates, so the window's last position
     * carries over to the next call.
     */
    public static int floatWindowX = 0;
    public static int floatWindowY = 0;

    private static final CallNotifier INSTANCE = new CallNotifier();

    /**
     * Because the handler uses the main looper, tick runs on the UI thread, and so do EventBus
     * subscribers that use the posting thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the elapsedRealtime start of the call. It is 0 before any call and after resetParam,
     * and stopCallTimer uses that 0 to skip its final update.
     */
    private long startTime;
    private String callScene = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime keeps counting across wall-clock changes: with a start at 10000 ms
            // and a tick at 13000 ms, the duration is 3000 ms.
            callDuration = SystemClock.elapsedRealtime() - startTime;
            // the call screens show the running time from it (extraCode: the call type, each screen skips the other's)
            EventBus.getDefault().post(new CallRecord2(3, callDuration, callType, callScene));
            // The tick reschedules itself until removeCallbacks runs in startCallTimer,
            // stopCallTimer or resetParam. Ticks drift slightly because each one waits 1000 ms
            // after the previous run.
            handler.postDelayed(this, 1000);
        }
    };

    public static CallNotifier getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- timer and state

    /** The call is connected: its duration counts from now. */
    public void startCallTimer(int type, String scene) {
        callType = type;
        callScene = scene;
        isTalking = true;
        startTime = SystemClock.elapsedRealtime();
        callDuration = 0;
        // Removing the tick first keeps a repeated start from running two ticks; the immediate
        // post sends a first update at about 0 ms.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * The call is connected: the call's audio is collected from now on for the backend's review
     * (AudioFrameSender uploads it when the call ends).
     */
    public void registerAudioUpload() {
        AudioFrameSender.getInstance().init();
    }

    /** The call ended: the duration stops at its final value. */
    public void stopCallTimer() {
        handler.removeCallbacks(tick);
        // The final value is taken only for a running call, so a second stopCallTimer, or one
        // after resetParam, keeps the duration already stored.
        if (isTalking && startTime > 0) {
            callDuration = SystemClock.elapsedRealtime() - startTime;
        }
        isTalking = false;
    }

    /** The scene of the current call ("" when there is none), as given to startCallTimer. */
    public String getCallScene() {
        return callScene;
    }

    /** Back to no call. */
    public void resetParam() {
        // callDuration is left as it is, so the last call's length stays readable after the reset.
        handler.removeCallbacks(tick);
        OTHER_USER_ID = "";
        friendId = "";
        isTalking = false;
        isInCall = false;
        isCall = -1;
        callRole = -1;
        callState = 0;
        startTime = 0;
        callScene = "";
    }

    // ---------------------------------------------------------------- matched video call

    /** Opens the matched video call (call SDK) as the caller. */
    public static void startIliveCall(Context context, String friendId, String makeUserInfo, int callId, int maxCallTime, String callScene,
                                      String calledTips, int entryStatus, String callPrice, String callFrom, boolean isCallConnect) {
        Intent intent = new Intent(context, IliveMatchVideoCallActivity.class);
        intent.putExtra("FriendID", friendId);
        intent.putExtra("MakeUserInfo", makeUserInfo);
        intent.putExtra("CallId", callId);
        // CallType is always 2 and isCall always 1, whatever the caller passes, and the receiving
        // screen must read these exact extra keys.
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 1);
        intent.putExtra("isCallConnect", isCallConnect);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("entryStatus", entryStatus);
        intent.putExtra("callScene", callScene);
        intent.putExtra("calledTips", calledTips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callFrom);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the matched video call (TRTC) as the caller. */
    public static void startTrtcCall(Context context, int appId, String initUserId, String initUserSign, String passUserId, String passUserSign,
                                     String targetId, String otherUserInfo, int roomId, int maxCallTime, String callScene, String calledTips,
                                     String callPrice, String callFrom) {
        Intent intent = new Intent(context, TRTCMatchVideoCallActivity.class);
        // type is always 1. The TRTC screen uses its own key spellings, such as TargetId and
        // MaxCallTime, which differ from the keys of the call SDK screen.
        intent.putExtra("type", 1);
        intent.putExtra("roomid", roomId);
        intent.putExtra("TargetId", targetId);
        intent.putExtra("Other_User_Info", otherUserInfo);
        intent.putExtra("MaxCallTime", maxCallTime);
        intent.putExtra("callScene", callScene);
        intent.putExtra("CalledTips", calledTips);
        intent.putExtra("CallPrice", callPrice);
        intent.putExtra("CallFrom", callFrom);
        intent.putExtra("trtc_appid", appId);
        intent.putExtra("trtc_initiative_userid", initUserId);
        intent.putExtra("trtc_initiative_usersign", initUserSign);
        intent.putExtra("trtc_passivity_userid", passUserId);
        intent.putExtra("trtc_passivity_usersign", passUserSign);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- notifications

    public static void showIncomingNotification(int type, int callId, ILVIncomingNotification callTips) {
        // Both incoming-call notifications hand the work to CallInterceptManager with fixed title
        // texts.
        CallInterceptManager.showCallSdkNotification("来电", type, callId, callTips);
    }

    public static void showCallModelNotification(Context context, CallModel callModel) {
        CallInterceptManager.showTrtcNotification("来电", "邀请你视频通话", callModel);
    }

    public static void clearNotification(int id) {
        CallInterceptManager.clearNotification(id);
    }

    public static void cancelIncomingNotification(int id) {
        CallInterceptManager.clearNotification(id);
    }

    /** Removes every notification of the app. */
    public static void clearAll() {
        // cancelAll removes every notification this app has posted, including the minimised call
        // notification.
        NotificationManager nm = manager();
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /** Makes sure the channel of the call notifications exists (Android 8+). */
    public static void showFloatNotification() {
        AppUtils.createNotificationChannel();
    }

    /** An ongoing notification for a minimised call; a tap brings the app back to it. */
    public static void showMinimizedCallNotification(int callId, String text, boolean video) {
        Context context = MiChatApplication.getInstance();
        // The app's launcher intent brings the existing task forward; when the package has no
        // launcher entry, an empty Intent is used instead.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Using callId as the request code keeps each call's pending intent separate from those of
        // other calls.
        PendingIntent contentIntent = PendingIntent.getActivity(context, callId, launch, 0);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(video ? "视频通话中" : "语音通话中")
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setSmallIcon(com.mm.michat.R.drawable.app_logo);
        // Channels exist only from Android 8, so setChannelId is skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        NotificationManager nm = manager();
        if (nm != null) {
            // The notification id is callId, so posting again for the same call replaces the
            // earlier notification.
            nm.notify(callId, builder.build());
        }
    }

    public static void showMinimizedCallNotification(int callId, boolean video) {
        // Picks the default text by call type, the same way the full overload picks the title.
        showMinimizedCallNotification(callId, video ? "视频最小化,点击继续" : "语音最小化,点击继续", video);
    }

    private static NotificationManager manager() {
        return (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
