/*
 * Uses a shared counter of started activities to detect when the app moves between foreground and
 * background, and reacts to each change. When a start takes the count from 0 to 1, it sets the
 * foreground flag, posts BackgroundFlag(true) on the default EventBus, resumes queued gift
 * animations and may trigger a few refreshes. When a stop brings the count back to 0, it clears
 * the flag, stops media, posts BackgroundFlag(false) and releases audio. GiftAnimManager reads
 * isForeground before scheduling or playing anything, so init must register the instance before
 * activities start.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;

import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.EventBus;

/**
 * Acompanha se o app está em primeiro plano contando as activities iniciadas.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static String TAG = "\u6cde\u8fab\u4f9b\u8151\u7597\u6266\u56fe\u80fd";
    private static ForegroundTracker instance;
    /**
     * Written only when the count changes between 0 and 1, so it reads false until the first
     * activity starts.
     */
    private boolean foreground = false;

    private ForegroundTracker() {
        // Private constructor to prevent instantiation
    }

    /**
     * Registers the static instance, creating it first if getInstance has not been called yet.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    /**
     * Creates the instance on the first call; later calls, including the one inside init, return
     * that same object.
     */
    public static ForegroundTracker getInstance() {
        if (instance == null) {
            instance = new ForegroundTracker();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String activityName = activity.getClass().getSimpleName();
        // System users are exempt; for everyone else FLAG_SECURE is added only to the two video
        // call screens, matched by simple class name, which blocks screenshots of those windows.
        if (!UserSession.isSystemUser()) {
            if (activityName.equals(CallVideoActivity.class.getSimpleName()) || activityName.equals(TRTCVideoCallActivity.class.getSimpleName())) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger2.i("TokenListener", "activity onActivityStarted " + activity.getClass().getName());
        // The latest started activity is held weakly by the application, so playGift can attach
        // overlays to it without keeping it alive.
        WeakReference<Activity> activityRef = new WeakReference(activity);
        MiChatApplication.getInstance().setActivityRef(activityRef);

        // The counter holds the number of started but not yet stopped activities; Android starts
        // the next activity before stopping the previous one, so the count does not dip to 0
        // during in-app navigation.
        MiChatApplication.cpuLevel++;
        // Only a start that lifts the count from 0 to 1 is a return to foreground: 0 to 1 runs
        // this block, 1 to 2 skips it.
        if (MiChatApplication.cpuLevel == 1) {
            Logger2.i("TokenListener", "onActivityStarted " + " isScreenOn=" + MiChatApplication.isScreenOn);
            CallInterceptManager.getInstance().onScreenEvent("onActivityStarted");
            foreground = true;
            EventBus.getDefault().post(new BackgroundFlag(true));
            // Runs after foreground is set to true, because resumeIfPending only starts the timer
            // when the flag is already set.
            GiftAnimManager.getInstance().resumeIfPending();
            if (MiChatApplication.endTimeStamp > 0) {
                PendingGiftHelper.fetchRandSendUsers();
            }
            if (MiChatApplication.nsfwLoaded) {
                KeepAliveManager.sendKeepAlive();
            }
        }
        // Runs on every start, not only the first, and passes the full class name.
        CallInterceptManager.getInstance().returnToForeground(activity, activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        MiChatApplication.cpuLevel--;
        // For example, two starts then two stops go 2 to 1 to 0, and only the second stop runs
        // this block.
        if(MiChatApplication.cpuLevel == 0){
            foreground = false;
            MediaPlayerManager.getInstance().stop();
            EventBus.getDefault().post(new BackgroundFlag(false));
            AudioManager2.releaseAudio(MiChatApplication.getInstance());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForeground() {
        return foreground;
    }


}
