package com.mm.michat.call.ui.activity;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.database.ContentObserver;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.AppUtils;
import unnamed.AudioFocusManager;
import unnamed.BrightnessHelper;
import unnamed.CacheManager;
import unnamed.CallEvent;
import unnamed.CallEventBus;
import unnamed.CallLogger;
import unnamed.CallManager;
import unnamed.CallManager2;
import unnamed.CallNotifier;
import unnamed.CallRecord2;
import unnamed.CallRecordStore;
import unnamed.CallViewListener;
import unnamed.CustomOnlyButtonDialog;
import unnamed.EmptyHolder;
import unnamed.EventSubscribe;
import unnamed.KeepAliveManager;
import unnamed.Logger2;
import unnamed.PermissionManager;
import unnamed.PickerDialogFactory;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UserSession;

/**
 * 视频 界面
 */
public class CallVideoActivity extends CallBaseActivity implements CallViewListener {
    CacheManager callDialog;

    private static final String TAG;
    private CallVideoTopView topView;
    private HandlerThread glThread;



    private String callScene;
    public   static AudioManager audioManager;


    private int callRole;
    int maxCallTime;
    private SensorManager mSensorManager;
    Timer hideTimer = null;
    Timer loginWaitTimer = null;
    Timer heartbeatTimer;


    private AnimatorSet bottomAnimator;
    private AnimatorSet animatorSet;
    private boolean giftPanelShown;
    boolean callConnected = false;
    boolean callEstablished = false;
    int hideCountdownStart = 5;
    int elapsedSeconds = hideCountdownStart;

    int countdownSeconds = 8;

    /**
     * 通话模式
     */
    int audioMode = AudioManager.MODE_NORMAL;
    private boolean accepted = false;

    private int pendingCameraResume = 0;

    AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private Handler mHandler;

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEvent callEvent) {
        if (callEvent.getCallVersion().equals("TRTC") || (callEvent.getCallVersion().equals("QAVCALL") && callEvent.getCallType() == 1)) {
            if (UserSession.getCallSwitch().equals("1") && CallManager2.getInstance().isCallAllowed()) {//自动接听开关打开
                // Only a simulator-scene call that has neither connected nor been established is
                // torn down; auto answer is turned off before finishing.
                if (callScene.equals(PickerDialogFactory.simulatorType)&&!callConnected&&!callEstablished){
                    CallManager2.getInstance().setAutoAnswer(false, 0);
                    if (callDialog != null){
                        callDialog.setSource("callvideo");
                    }

                    finishCall();
                }


            }
        }
    }


    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        CallLogger.logEvent(TAG,"onResume");

        // While CallNotifier reports talking, the call SDK is not resumed or paused here, so
        // leaving the screen does not interrupt the live call.
        if (!CallNotifier.isTalking) {
            ILVCallManager.getInstance().onResume();
        }

        try {
            // A value of 1 means the window is being reopened after minimizing; it is cleared
            // after one attempt whether or not the float window permission is granted.
            if (pendingCameraResume == 1) {
                if (PermissionManager.getInstance().checkPermission(this)) {
                    // 悬浮窗恢复逻辑 最小化后 再次进入
                    moveToFloatWindow();
                }
                pendingCameraResume = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("视频最小化不支持此设备");
        }
        super.onResume();
    }

    public float getScreenBrightness() {
        int nowBrightnessValue = 0;
        float result = 0.8f; // 默认亮度
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // The system setting ranges 0 to 255, so 128 gives about 0.5; 0.8 is returned if the
            // setting cannot be read.
            result = nowBrightnessValue / 255.0f;
            Logger2.d("亮度变化" + result);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPause() {
        Logger2.i(TAG,"onPause");
        CallLogger.logEvent(TAG,"onPause");
        if (!CallNotifier.isTalking) {
            ILVCallManager.getInstance().onPause();
        }
        if (sendGiftView != null) {
            sendGiftView.setVisibility(View.GONE);
            giftPanelShown = false;
        }

        super.onPause();
    }


    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        CallLogger.logEvent(TAG, "onStop");

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after the superclass call inside one try, so an exception at any step skips
        // every later release step, including restoring the audio mode.
        super.onDestroy();
        Logger2.i(TAG, "onDestroy");

        TextHistory.getInstance().removeLatest();
        try {
            releaseRenderThread();
            KeepAliveManager.sendKeepAlive();
            releaseVideoResources();
            cancelSimulatedCallTimer();
            removeTimers();
            accepted = false;
            getContentResolver().unregisterContentObserver(brightnessObserver);
            BrightnessHelper.unregisterObserver();
            CallManager.getInstance().clearCallSession();
            CallEventBus.getInstance().unregister(this);
            cancelHideTimer();
            cancelWaitLoginTimer();
            unregisterReceivers();
            callEstablished = false;
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(accelerometerListener);
                mSensorManager.unregisterListener(proximityListener);
            }

            if (sendGiftView != null) {
                sendGiftView.setVisibility(View.GONE);
            }

            audioFocusListener = null;
            AudioFocusManager.getInstance().abandonFocus();

            PermissionManager.getInstance().resetPermissions();
            // Restores the audio mode held in audioMode, which defaults to MODE_NORMAL.
            audioManager.setMode(audioMode);


            // Restarts the app when it is no longer considered alive once this screen is gone.
            if (!AppUtils.isAppAlive(MiChatApplication.instance())) {
                AppUtils.restartApp();
            }
            CallLogger.logEventDone(TAG, "onDestroy end");
            CallEventBus.getInstance().post(new EmptyHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void releaseRenderThread() {
        // 注意 语音或 视频通话时候返回 不能直接关闭
        if (MiChatApplication.sessionSeq!=0) {

            Logger2.d("语音 或者 视频通话中  不能关闭摄像头 ");

            return;
        }
        Logger2.d("ILVBRoom","CALLVIDEOACTIVITY---onDestroyRootView");
        try {
            if (glThread != null) {
                glThread.quit();
            }
        } catch (Exception e) {
            Logger2.e(TAG, "美颜释放error" + e.getMessage());
        }
    }


    protected void toggleCamera() {

        if (MiChatApplication.sessionSeq!=0) {

            Logger2.d("语音 或者 视频通话中  不能关闭摄像头 ");

            return;
        }
        int nowId = ILiveRoomManager.getInstance().getActiveCameraId();
        int t;
        // Camera id 1 stays 1 and any other id maps to 0, so this re-enables the current facing
        // with the flag false rather than switching cameras.
        t = nowId != 1 ? 0 : 1;
        ILiveRoomManager.getInstance().enableCamera(t, false);
    }




    public void startHideTimer() {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the main thread; setControlsVisible below is
                // called from that thread too.
                elapsedSeconds--;
                Log.i(TAG, "屏幕触摸 = " + elapsedSeconds);
                if (elapsedSeconds <= 0) {
                    cancelHideTimer();
                    setControlsVisible(true);
                }
            }
        }, 100, 1000);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallRecord2 callEvent) {
        Log.i(TAG, "CallEvent " + callEvent.type + " callEvent time =" + callEvent.time);
        if (callEvent.extraCode == 1) {
            return;
        }
        // The type != 1 test adds nothing; only type 3 reaches the duration update, and any record
        // with extraCode 1 has already returned above.
        if (callEvent.type != 1 && callEvent.type == 3) {

            long ctime = callEvent.time;
            // At or above 3600000 ms (one hour) the hour-aware formatter is used; the long is cast
            // to int before formatting.
            if (ctime >= 3600000l) {
                CallRecordStore.durationText = StringUtils.formatDurationWithHour((int) ctime);
            } else {
                CallRecordStore.durationText = StringUtils.formatDuration((int) ctime);
            }
            topView.setCallStatus("通话时长:" + CallRecordStore.durationText);

            // The elapsed time is in milliseconds and maxCallTime is compared in seconds, so 61000
            // ms gives 61 and ends the call when maxCallTime is 60. Only callRole 1 is held to the
            // limit.
            if (callRole == 1  && ctime / 1000 >= maxCallTime) { // 超过单次通话时长上限 挂断
               Log.i(TAG,"超过最大单次通话时长： "+ctime);
                mHandler.sendEmptyMessage(2);
                CallNotifier.getInstance().stopCallTimer();
                return;
            }
        }

    }

    public void cancelHideTimer() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer = null;
                // The hide countdown goes back to hideCountdownStart only when a timer existed, so
                // each new start counts a full period.
                elapsedSeconds = hideCountdownStart;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private ContentObserver brightnessObserver;

    /**
     * 主动开始 模拟一个倒计时 进入页面 模拟一个 ring ring 的 频率
     */

    int ringDuration;

    public void startSimulatedCallTimer() {
        // Cancelling first keeps a single ring timer alive, so repeated starts never stack
        // countdowns.
        cancelSimulatedCallTimer();
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ringDuration--;
                Log.i(TAG, "模拟呼叫 = " + ringDuration);
                if (ringDuration <= 0) {
                    cancelSimulatedCallTimer();
                    mHandler.sendEmptyMessage(8);

                }
            }
        }, 100, 1000);
    }

    public void cancelSimulatedCallTimer() {
        try {
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
                // The ring countdown is reset to 45 only on cancel. The first start after
                // construction begins from the field's default of 0, so it fires message 8 on the
                // first tick.
                ringDuration = 45;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startWaitLoginTimer(final int roomId) {
        cancelWaitLoginTimer();
        loginWaitTimer = new Timer();
        loginWaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                Log.i(TAG, "waitLoginIMTimeout = " + countdownSeconds + " isLoginOk = " + MiChatApplication.oneKeyReady);
                // Login is polled once per second; once oneKeyReady is seen, message 5 carries the
                // room id and the timer stops, so it is sent at most once.
                if (countdownSeconds > 0) {
                    if (MiChatApplication.oneKeyReady) {
                        Message message = new Message();
                        message.what = 5;
                        message.obj = roomId;
                        mHandler.sendMessage(message);
                        cancelWaitLoginTimer();
                    }
                }
                // With the reset value of 8 this fires on the eighth tick, about 7.1 seconds after
                // start, unless login was seen first.
                if (countdownSeconds <= 0) {
                    cancelWaitLoginTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);
    }


    void showCallerNotLoggedInDialog(Context context, String title, String content) {

        CustomOnlyButtonDialog customOnlyButtonDialog = new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, content, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
                CallLogger.logEventDone(TAG,"主叫未登录问题挂断");
                // Caller and callee order in the report follows the role: role 1 reports the user
                // first, role 0 reports the friend first.
                if (callRole == 1) {
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "主叫未登录问题挂断", "1");
                } else if (callRole == 0) {
                    UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "主叫未登录问题挂断", "1");
                }
            }
        }).setTitleText(title).setContentText(content);
        // The dialog is not shown once the activity is finishing or destroyed, which avoids a
        // window leak on a dead activity.
        if (!isFinishing() && !isDestroyed()) {
            customOnlyButtonDialog.show();
        }
    }

    public void cancelWaitLoginTimer() {
        try {
            if (loginWaitTimer != null) {
                loginWaitTimer.cancel();
                // The countdown is restored only when a timer was running, so a later start begins
                // again from 8.
                countdownSeconds = 8;
                loginWaitTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // The back press is passed to CallManager instead of the default handling, so the back key
        // alone does not close this screen.
        CallManager.getInstance().notifyBackPress(callId);
    }

}
