/*
 * Runs a one-to-one audio call screen for either side: intent extras pick the caller role (type 1)
 * or the callee role (type 0) and supply the target user, credentials and display text, and parsed
 * JSON parameters fill the center and bottom views. initView registers a listener on the shared
 * TrtcCallManager and, once microphone permission is granted, the caller dials. Controller
 * callbacks, bottom-bar actions and hang-up events all end in hangUp, rejectCall or finishCall,
 * which report the outcome and close the task. After connection, a background HandlerThread ticks
 * a per-second timer that updates the screen and the shared CallConfig.callState. A gift panel
 * slides in and out, and EventBus events refresh its data.
 */
package com.mm.michat.trtc.callaudio.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayout;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallBottomView;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PickerDialogFactory;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionManager;
import unnamed.FinishListener;
import unnamed.BrightnessHelper;
import unnamed.CallRecord2;
import unnamed.CallReporter;
import unnamed.TimeFormatter;
import unnamed.ClickFilter;
import unnamed.AudioFocusManager;
import unnamed.CallActionListener;
import unnamed.CallConfig;
import unnamed.CallHungupEvent;
import unnamed.CallInterceptManager;
import unnamed.CallLogger;
import unnamed.CallNotifier;
import unnamed.CallRecordHelper;
import unnamed.CallStateManager;
import unnamed.ChatConstants;
import unnamed.ConfirmDialog2;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.EmptyHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GiftApi2;
import unnamed.GiftItem;
import unnamed.GiftListEvent;
import unnamed.HostConfig;
import unnamed.ImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.PermissionUtils;
import unnamed.PreferenceStore;
import unnamed.RoundedBitmapTransform;
import unnamed.ScreenHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TrtcCallManager;
import unnamed.TrtcCloudWrapper;
import unnamed.TrtcVideoCallListener;
import unnamed.UrlHandler;
import unnamed.UserSession;

/**
 * 腾讯云TRTC SDK 语音聊天主界面，进行音频的初始化、通话、静音和挂断等操作
 */
public class TRTCAudioCallActivity extends TRTCBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.trtc_audiocall_activity_online_call;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Log and CallLogger tag; it is the simple class name, so renaming the class changes every log
     * prefix written here.
     */
    String TAG=TRTCAudioCallActivity.class.getSimpleName();
    TRTCAudioLayout audioLayout;
    CallModel callModel;
    String selfUserId;

    private TrtcCloudWrapper callController;

    private boolean remoteUserLeft = false;
    private boolean remoteVideoAvailable = false;
    private boolean loudspeakerOn = false;
    private boolean micMuted = false;// 是否麦克风静音

    /**
     * Becomes true only in onUserEnter. It decides whether hangUp sends a call record or a call
     * result, and whether moveToFloatWindow is allowed.
     */
    private boolean remoteUserEntered = false;

    /**
     * Holds the return value of bindService from moveToFloatWindow. onRestart and onDestroy check
     * it so that unbindService, which throws for a connection that is not registered, is only
     * called after a successful bind.
     */
    private boolean serviceBound = false;

    /**
     * Posts to the looper of timeCountThread, so the timer runnable runs off the main thread and
     * has to hop back through runOnUiThread for every view change.
     */
    private Handler timeHandler;
    /**
     * Set to 1 when the overlay-permission request reports it has finished. onResume then retries
     * moveToFloatWindow once and resets the value to 0.
     */
    private int pendingPermissionState = 0;

    /**
     * 1 means this side is the caller and 0 means the callee. It comes from the intent extra
     * "type", so a missing extra makes the screen act as the callee.
     */
    private int  mCallType;
    private HandlerThread timeCountThread;
    /**
     * Caller-side limit in seconds, compared each tick with elapsedSeconds. The intent default is
     * 0, in which case the first tick (elapsedSeconds 1) already reaches it and hangs up.
     */
    int maxCallTime;
    /**
     * JSON read from the intent. parseCustomParam prefers it over customParamJson when both are
     * present.
     */
    String otherUserInfo = "";
    /**
     * Filled only for the callee, from callModel.CustomParam in getIntentData.
     */
    String customParamJson;

    private ImageView bgHeadImage;
    // 通话中间界面
    private CallAudioCenterView centerView; //通话中间小界面
    // 底部操作界面
    private TRTCCallBottomView bottomView;

    /**
     * Filled from the cached preference JSON or from the network in loadGiftList. It stays null
     * while neither has produced data, which keeps SendGift from pushing data into the panel.
     */
    private GiftsListsInfo giftsInfo;//承载礼物列表数据

    /**
     * The caller generates it in startCall when it is not positive; the callee copies
     * callModel.aVRoomID in setupCallView. CallHungupEvent payloads are matched against it.
     */
    private int roomId;// 通话房间号

    /**
     * Filled only by parseJsonTips from the "calledTips" key. The intent's "CalledTips" goes to
     * calledTipsExtra instead, which is passed to the controller's call.
     */
    private String calledTips = "";// 被叫提示消息

    String callPrice="";// 费率
    String calledTipsExtra="";


    /**
     * The TRTC app id and the caller and callee ids and signatures are taken unchanged from the
     * intent and forwarded to callController.call in startCallInternal.
     */
    int trtcappid=0;
    String trtcInitiativeUserid="";// 主叫用户id
    String trtcInitiativeUsersign="";// 主叫usersign
    String trtcPassivityUserid="";// 被叫用户id
    String trtcPassivityUsersign="";// 被叫usersign
    /**
     * Stays null when both JSON sources are empty or parsing throws. The center view receives it
     * either way, and the avatar load falls back to a default image.
     */
    SendCallCustomParam callCustomParam;// 用户信息
    String callFrom="";
    String callScene="";
    /**
     * For the callee this is overwritten with callModel.callSponsor, so it always names the other
     * party. It keys gift data, call results and the floating window.
     */
    public String targetUserId="";// 对方用户id


    // 最小化悬浮
    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Runs after bindService in moveToFloatWindow succeeds. The service's local binder
        // attaches the floating window.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatVideoWindowService.LocalBinder binder = (FloatVideoWindowService.LocalBinder) service;
            binder.attachFloatWindow();


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Receives events from the shared call controller. It is added in initView and removed in
     * finishCall and onDestroy, so events stop reaching this screen once it starts closing.
     */
    private TrtcVideoCallListener callListener = new TrtcVideoCallListener() {
        @Override
        public void onCallInvited(String mType, List<String> mCallList, boolean callIn, int state, CallModel model) {
        }

        @Override
        public void onUsersStatus(Map<String, Integer> map) {

        }

        @Override
        public void onUsersLeft(List<String> userIDs) {

        }

        @Override
        public void onError(int errorCode, String errMsg) {
            // Errors -1314 and -1317 are ignored. Any other code is logged and the screen closes
            // through finishCall, skipping hangUp, so no call result or record is sent.
            if (errorCode == -1314 || errorCode == -1317){
            }else {
                CallLogger.log(TAG, "errorcode= " + errorCode + " msg= " + errMsg);
                finishCall();
            }

        }

        @Override
        public void onUserEnter(String userId) {
            Log.i(TAG, "onUserEnter userId = " + userId);
            // Set before onCallConnected is queued, so hangUp, if it runs in between, already
            // treats the call as connected and sends a duration record.
            remoteUserEntered = true;
            currentGiftTag=userId;
            // onCallConnected touches views, so it is queued on the UI thread. A second call, for
            // example after Accept has already connected, is absorbed by the timer guard in
            // startTimerInternal.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCallConnected();
                }
            });

            if(CallInterceptManager.getInstance().isScreenShare()){
                CallInterceptManager.clearNotification(roomId);
            }
            // CallReporter.reportReset runs for either role whenever a controller exists.
            if (callController != null) {
                boolean isInitiator = mCallType == 1;
                if (isInitiator) {
                    CallReporter.reportReset();
                } else {
                    CallReporter.reportReset();
                }
            }
        }

        @Override
        public void onUserExit(String userId) {
            Log.i(TAG, "onUserLeave userId = " + userId);
            // Only shows a toast. It neither stops the timer nor closes the screen.
            ToastUtil.postShortToast("通话结束");
        }

        @Override
        public void onUserCallStatus(String userId,int callerRole) {
            // Shows the rejected toast and hangs up with reason 133 without exiting the room. A
            // caller that never connected reports result 133.
            Log.i(TAG, "onReject userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.postShortToast("对方拒接");
                    hangUp(false,133);
                }
            });
        }

        @Override
        public void onUserMuteChanged(String userId,int callerRole) {
            // Same path as the rejection handler but with reason 132, reported as a no-response
            // result by a caller that never connected.
            Log.i(TAG, "onNoResp userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.postShortToast("对方无响应");
                    hangUp(false,132);
                }
            });
        }

        @Override
        public void onUserDataChanged(String userId,int callerRole) {
            // Reason 135, reported as a busy result. Unlike the two handlers above, it calls
            // hangUp directly rather than through runOnUiThread.
            Log.i(TAG, "onLineBusy userId = " + userId);
            ToastUtil.postShortToast("对方正忙");
            hangUp(false,135);
        }

        @Override
        public void onUserVideoChanged(String userId,int callerRole) {
            Log.i(TAG, "onCallingCancel ");
            // The toast appears only when callModel carries a sponsor, then the screen closes
            // without sending any result.
            if (!StringUtils.isEmpty(callModel.callSponsor)){
                ToastUtil.postShortToast(" 对方取消通话");
            }
            finishCall();
        }

        @Override
        public void onUserStatusChanged(String userId,int callerRole) {
            Log.i(TAG, "onCallingTimeout");
            if (!StringUtils.isEmpty(callModel.callSponsor)){
                ToastUtil.postShortToast(" 通话超时");
            }
            finishCall();
        }

        @Override
        public void onCallEnd(int callerRole, int callStatus,String hungupUser) {
            Log.i(TAG, "onCallEnd");
            // Clears the intercept notification using the callerRole argument as the id, then
            // hangs up with reason 134. A connected caller sends its duration record; an
            // unconnected caller sends nothing for 134.
            CallInterceptManager.clearNotification(callerRole);
            hangUp(false,134);
        }


        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            // Only the target user's flag is stored; events for any other user id are just logged.
            if (userId.equals(targetUserId)) {
                remoteVideoAvailable = isVideoAvailable;
            }
            Log.i(TAG, "onUserAudioAvailable userId = " + userId + " isVideoAvailable = " + isVideoAvailable);
        }

    };

    /**
     * 底部操作栏回调
     */
    CallActionListener controlListener= new CallActionListener()  {
        // Dispatches bottom-bar actions. Toggles flip a local flag, apply it to the controller and
        // then mirror it on the bottom view, so the icon always shows the state the controller was
        // given.
        @Override
        public void onAction(OperationType optionType) {
            switch (optionType){
                case LoudSpeaker:
                    loudspeakerOn = !loudspeakerOn;
                    callController.setHandsFree(loudspeakerOn);
                    String tips = loudspeakerOn ? "使用扬声器" : "使用听筒";
                    ToastUtil.postShortToast(tips);
                    bottomView.setHandsFree(loudspeakerOn);
                    break;
            case Muted:
                micMuted = !micMuted;
                callController.setMicMute(micMuted);
                String muteStr = micMuted ? "开启静音" : "关闭静音";
                ToastUtil.postShortToast(muteStr);
                bottomView.setMicMute(micMuted);
                break;
            case Packup:
                moveToFloatWindow();
                break;
            case Hangup:
                // Hanging up from the button exits the room, which stops the timer and passes
                // elapsedSeconds to the controller, and uses reason 131.
                hangUp(true,131);
                break;
            case Reject:
                rejectCall();
                break;
            case Accept:
                // A result of 0 means the accept succeeded and connects the UI at once. Any other
                // value toasts and closes. Both notifications are cleared first, whatever the
                // result.
                int state = callController.accept();
                if (mCallType == 0){
                    CallNotifier.cancelIncomingNotification(callModel.aVRoomID);
                }
                CallInterceptManager.clearNotification(callModel.aVRoomID);
                if (state == 0) {
                    onCallConnected();
                } else {
                    ToastUtil.postLongToast("通话已结束或异常");
                    finishCall();
                }
                break;
            case QuickReply:
                showRefuseDialog();
                break;
            case SendGift:
                // Repeated taps are dropped by ClickFilter. The finishing-or-destroyed check only
                // runs on API 17 and later, where Activity.isDestroyed exists.
                if (ClickFilter.isFastClick(888)){
                    return;
                }
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                        && (TRTCAudioCallActivity.this.isFinishing() || TRTCAudioCallActivity.this.isDestroyed())) {
                    return;
                }
                showGiftPanel();//弹出礼物列表
                // When the list is already loaded, the panel is refreshed with it on every open,
                // so it shows the current target.
                if (!StringUtils.isEmpty(targetUserId) && giftsInfo != null) {
                    sendGiftView.setGiftData(giftsInfo, targetUserId, PickerDialogFactory.soundType);
                }
                break;
            default:
                break;
            }
        }

    };

    // 通话请求音频焦点
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        // Only logs focus changes. Losing focus does not mute or pause the call.
        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.d("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.d("视频页面说话", "focusChange 失去焦点== " + focusChange);
                    break;

            }
        }
    };


    /**
     * 拒绝来电
     */
    public void rejectCall(){
        // The controller's reject runs before the incoming notification is cancelled and the
        // screen closes. No call result is sent on this path.
        callController.reject();
        if (mCallType == 0){
            CallNotifier.cancelIncomingNotification(callModel.aVRoomID);
        }
        finishCall();
    }

    /**
     * exitRoom true stops the timer and tells the controller the elapsed seconds. Callbacks from
     * the remote side pass false, since the room is already being torn down there. Only the caller
     * reports: a connected call sends a record and an unconnected one sends a result.
     */
    public void hangUp(boolean exitRoom,int reason) {
        if (exitRoom) {
            stopTimer();
            callController.hangup(elapsedSeconds);
        }

        Logger.d("Hangup--mCallType" + mCallType + "---isCalling= " + remoteUserEntered);

        if (mCallType == 1){//发起方
            if (!remoteUserEntered) {
                // Only reasons 131, 132, 133 and 135 produce a result before connection. For
                // example, reason 134 from onCallEnd or from the time limit sends nothing when
                // remoteUserEntered is still false.
                if (reason == 132) {
                    CallRecordHelper.sendCallResult(1001,
                            132, targetUserId);
                }else if (reason == 135) {
                    CallRecordHelper.sendCallResult(1001,
                            135, targetUserId);
                }else if (reason == 133) {
                    CallRecordHelper.sendCallResult(1001,
                            133, targetUserId);
                } else if (reason == 131){
                    CallRecordHelper.sendCallResult(1001,
                            131, targetUserId);
                }
            }else {
                // Sends both the formatted duration and the raw seconds. For example, 75 seconds
                // gives a minute-format string built from 75000 ms together with 75.
                CallRecordHelper.sendCallRecord(1001,
                        formatDuration(elapsedSeconds),targetUserId,roomId,1,elapsedSeconds);
            }
        }
        if(CallInterceptManager.getInstance().isScreenShare()){
            CallInterceptManager.getInstance().stopScreenShare();
        }
        finishCall();

    }

    /**
     * Removes the listener first so that no late controller event acts on the closing screen. On
     * API 21 and later, finishAndRemoveTask also drops the task from recents; older versions just
     * call finish.
     */
    private void finishCall() {
        if (callController != null) {
            callController.removeListener(callListener);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * 全屏、屏幕常亮及音频焦点等相关设置
     * @param savedInstanceState
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState){
        // requestWindowFeature only works before content is set, so the full-screen and no-title
        // setup sits in this pre-create hook. The audio focus, MODE_IN_CALL and the sensor
        // registered here are released in onDestroy.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        ScreenHelper.keepScreenOn(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BrightnessHelper.restoreBrightness();
        AudioFocusManager.getInstance().requestFocus(audioFocusListener);
        AudioFocusManager.getInstance().setMode(AudioManager.MODE_IN_CALL);
        registerSensor();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods below receive CallHungupEvent, GiftItem and
        // GiftListEvent. It is undone at the very end of onDestroy.
        EventBus.getDefault().register(TRTCAudioCallActivity.this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back after minimizing, the floating-window service bound in
        // moveToFloatWindow is unbound, and the flag is cleared so onDestroy does not unbind it
        // again.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * 点击返回键也挂断
     */
    @Override
    public void onBackPressed() {
        // Back hangs up through the controller with the current seconds, then the default back
        // handling runs. It does not stop the timer or send a call record.
        callController.hangup(elapsedSeconds);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Finishes a minimize that was waiting for overlay permission. The flag is reset whether
        // or not permission was granted, so only one retry happens per request. Any exception
        // shows the unsupported-device toast.
        try {
            if (pendingPermissionState == 1) {//已设置权限
                if (PermissionManager.getInstance().checkPermission(this)) {
                    moveToFloatWindow();
                }

                pendingPermissionState = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postLongToast("视频最小化不支持此设备");
        }
        super.onResume();
    }

    /**
     * 暂停的时候隐藏
     */
    @Override
    protected void onPause(){
        // Hides the gift panel at once, without the animation, and clears the visible flag so the
        // next background tap does not try to hide it again.
        if (sendGiftView != null){
            sendGiftView.setVisibility(View.GONE);
            giftPanelVisible = false;
        }
        super.onPause();
    }

    /**
     * 释放通话相关资源
     */
    @Override
    protected void onDestroy() {
        // Resets the shared callState to 0 and releases everything this screen took: the listener,
        // the timer and its thread, the service binding, the sensor and audio focus. EmptyHolder
        // is posted before unregistering from EventBus.
        super.onDestroy();
        // 通话结束后为状态0
        CallConfig.callState = 0;
        if (callController != null) {
            callController.removeListener(callListener);
        }
        stopTimer();
        if (timeCountThread != null) {
            timeCountThread.quit();
        }
        // 挂断之后解绑Service
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        unregisterSensor();
        audioFocusListener =null;
        AudioFocusManager.getInstance().abandonFocus();
        EventBus.getDefault().post(new EmptyHolder());
        EventBus.getDefault().unregister(TRTCAudioCallActivity.this);
    }

    /**
     * Fills the waiting UI by role. The caller sees a waiting text and caller buttons. The callee
     * needs callModel for the room id and session, then sees invite text, price and tips from the
     * intent or the parsed JSON. Either role falls back to a default background when there is no
     * avatar URL.
     */
    private void setupCallView() {
        if (mCallType == 1) {//主叫
            centerView.setCallStatus("正在接通中，请耐心等待...");
            bottomView.showCallerLayout();
            bottomView.setState(2);
            centerView.setCallParams(callCustomParam);
            if (callCustomParam != null && !StringUtils.isEmpty(callCustomParam.headpho)) {
                ImageLoader.with(TRTCAudioCallActivity.this)
                        .load(callCustomParam.headpho)
                        .dontAnimate()
                        .error(R.drawable.callvideo_headpho)
                        .bitmapTransform(new RoundedBitmapTransform(TRTCAudioCallActivity.this, 6, 3))
                        .placeholder(R.drawable.callvideo_headpho)
                        .into(bgHeadImage);
            } else {
                ImageLoader.with(TRTCAudioCallActivity.this)
                        .load(R.drawable.login_bg2)
                        .dontAnimate()
                        .bitmapTransform(new RoundedBitmapTransform(TRTCAudioCallActivity.this, 6, 3))
                        .into(bgHeadImage);
            }

        } else {
            // Without callModel the callee has no room to join, so the screen closes before any
            // view is filled.
            if (callModel == null) {
                finishCall();
                return;
            }
            roomId=callModel.aVRoomID;
            // The callee's session is set here with a first argument of 0, whereas startCall
            // passes 1 for the caller.
            callController.setCallSession(0, 1, targetUserId, callModel.aVRoomID);
            centerView.setCallStatus("正在邀请您进行语音聊天~");
            centerView.setCallParams(callCustomParam);
            bottomView.showCalleeLayout();
            bottomView.setState(2);
            //处理提示信息
            if(!StringUtils.isEmpty(callFrom)) {
                centerView.setCallStatus(Html.fromHtml(callFrom));
            }else {
                centerView.setCallStatus("正在邀请您进行语音聊天~");
            }
            // callPrice may come from the intent or from parseJsonTips, which runs earlier in
            // initView and overwrites it when the JSON has the key.
            if(!StringUtils.isEmpty(callPrice)) {
                centerView.setCallPrice(Html.fromHtml(callPrice));
            }else {
                centerView.setCallPrice("");
            }
            if(!StringUtils.isEmpty(calledTips)) {
                centerView.setCallTips(calledTips);
            }else {
                centerView.setCallTips("");
            }
            if (callCustomParam != null && !StringUtils.isEmpty(callCustomParam.headpho)) {
                ImageLoader.with(TRTCAudioCallActivity.this)
                        .load(callCustomParam.headpho)
                        .dontAnimate()
                        .error(R.drawable.callvideo_headpho)
                        .bitmapTransform(new RoundedBitmapTransform(TRTCAudioCallActivity.this, 8, 3))
                        .placeholder(R.drawable.callvideo_headpho)
                        .into(bgHeadImage);
            } else {
                ImageLoader.with(TRTCAudioCallActivity.this)
                        .load(R.drawable.login_bg2)
                        .dontAnimate()
                        .bitmapTransform(new RoundedBitmapTransform(TRTCAudioCallActivity.this, 8, 3))
                        .into(bgHeadImage);
            }
        }


    }

    /**
     * Only the caller dials; the callee waits for the Accept action. A room id that is not
     * positive (0 by default) is replaced with a generated one before the session is set.
     */
    public void startCall(){
        if (mCallType == 1) {
            if (roomId<=0){
                roomId=CallRecordHelper.generateRoomId();
            }
            callController.setCallSession(1, 1, targetUserId, roomId);
            startCallInternal();
        }

    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent=getIntent();
        // A missing "type" makes this the callee path. callScene is normalised to an empty string
        // so later equals checks never see null.
        mCallType = intent.getIntExtra("type", 0);
        targetUserId = intent.getStringExtra("TargetId");
        otherUserInfo = intent.getStringExtra("Other_User_Info");
        maxCallTime = intent.getIntExtra("MaxCallTime", 0);
        callScene=intent.getStringExtra("callScene");
        if (StringUtils.isEmpty(callScene)){
            callScene="";
        }
        calledTipsExtra=intent.getStringExtra("CalledTips");
        callPrice=intent.getStringExtra("CallPrice");
        callFrom=intent.getStringExtra("CallFrom");

        trtcappid=intent.getIntExtra("trtc_appid",0);
        trtcInitiativeUserid=intent.getStringExtra("trtc_initiative_userid");
        trtcInitiativeUsersign=intent.getStringExtra("trtc_initiative_usersign");
        trtcPassivityUserid=intent.getStringExtra("trtc_passivity_userid");
        trtcPassivityUsersign=intent.getStringExtra("trtc_passivity_usersign");

        // A callee without callModel closes unless callScene equals PickerDialogFactory.soundType.
        // For example, a missing scene becomes "" and leads to finishCall.
        if (mCallType == 0) {
            callModel = intent.getParcelableExtra("beingcall_user_model");
            if (callModel != null) {
                targetUserId = callModel.callSponsor;
                customParamJson = callModel.CustomParam;
            } else {
                CallLogger.log(TAG, "callmodel 无效信令null");
                if (StringUtils.isEmpty(callScene)){
                    finishCall();
                }else if (!callScene.equals(PickerDialogFactory.soundType)){
                    finishCall();
                    return;
                }
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * otherUserInfo wins over customParamJson; only the callModel path sets
     * CallNotifier.OTHER_USER_ID. A parse exception leaves callCustomParam null, while errors
     * inside parseJsonTips are swallowed there and do not reset it.
     */
    private void parseCustomParam() {
        try {
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(otherUserInfo)) {
                callCustomParam = gson.fromJson(otherUserInfo, SendCallCustomParam.class);
                parseJsonTips(otherUserInfo);
            } else if (!StringUtils.isEmpty(customParamJson)) {
                callCustomParam = gson.fromJson(customParamJson, SendCallCustomParam.class);
                parseJsonTips(customParamJson);
                CallNotifier.OTHER_USER_ID = targetUserId;
            }
        } catch (Exception e) {
            callCustomParam = null;
        }
    }

    /**
     * Each key is copied only when present, so intent values of callFrom and callPrice survive
     * JSON that lacks those keys.
     */
    private void parseJsonTips(String jsonObject) {
        try {
            JSONObject obj2 = new JSONObject(jsonObject);
            if (obj2.has("calledTips")) {
                calledTips = obj2.getString("calledTips");
            }
            if (obj2.has("callFrom")) {
                callFrom = obj2.getString("callFrom");
            }
            if (obj2.has("callPrice")) {
                callPrice = obj2.getString("callPrice");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The order matters. Parsing runs before setupCallView, which reads the results. initGiftPanel
     * finds sendGiftView before loadGiftList uses it. The listener and timer handler exist before
     * a call can start or connect. startCall waits for microphone permission, and request code
     * 1001 resumes it in onPermissionsGranted.
     */
    @Override
    protected void initView() {
        super.initView();

        bgHeadImage = (ImageView) findViewById(R.id.iv_bgheadpho);
        // 音频中间布局
        centerView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        bottomView = (TRTCCallBottomView) findViewById(R.id.callBottomView);

        // 获取自己的userId
        selfUserId = UserSession.getUserid();
        parseCustomParam();
        initGiftPanel();
        loadGiftList();
        bottomView.setOnControlListener(controlListener);
        callController = TrtcCallManager.getInstance(TRTCAudioCallActivity.this);
        callController.addListener(callListener);
        timeCountThread = new HandlerThread("time-count-thread");
        timeCountThread.start();
        timeHandler = new Handler(timeCountThread.getLooper());
        setupCallView();

        findGiftViews();
        if (PermissionUtils.checkPermissions(TRTCAudioCallActivity.this, audioPerms)) {
            startCall();
        } else {
            String rationale = "视频通话需要麦克风权限";
            int requestCodeInt = 1001;
            PermissionUtils.requestPermissions(this, rationale, requestCodeInt, audioPerms);
        }

        // The shared call state is reset here; it only starts counting in startTimerInternal.
        CallConfig.callState = 0;

    }

    private void findGiftViews() {
        iv_svg = (SVGAImageView) findViewById(R.id.iv_svg);
        chat_gift_anim = (ChatGiftAnimation) findViewById(R.id.chat_gift_anim);
    }

    @Override
    protected void initData() {

    }



    /**
     * Only request code 1001, the microphone request from initView, starts the call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST","requestCode"+requestCode);
        if (requestCode == 1001) {
            startCall();
        }
    }

    /**
     * Denial of the microphone request ends in a dialog that closes the call whichever button is
     * pressed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1001) {
            showPermissionDialog();
        }
    }

    /**
     * Not cancelable, so one of the two buttons has to be chosen. Both end the screen: the callee
     * rejects through the controller, while the caller simply closes, since it never dialled
     * before permission was granted.
     */
    public void showPermissionDialog() {
        try {
            final ConfirmDialog2 dialog = new ConfirmDialog2(this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMsg("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=sound", TRTCAudioCallActivity.this);
                    if (mCallType == 0){
                        rejectCall();
                    }else {
                        finishCall();
                    }
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mCallType == 0){
                        rejectCall();
                    }else {
                        finishCall();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * An empty target only toasts and returns, leaving the screen open. A negative controller
     * result toasts the code and closes.
     */
    private void startCallInternal() {

        if (StringUtils.isEmpty(targetUserId)) {
            ToastUtil.postShortToast("被叫用户ID号不能为空");
            return;
        }

        int callResult = callController.call(targetUserId, 1,
                callScene, calledTipsExtra, callPrice, callFrom,
                roomId,trtcappid,trtcInitiativeUserid,trtcInitiativeUsersign,
                trtcPassivityUserid,trtcPassivityUsersign);
        if (callResult < 0) {
            ToastUtil.postLongToast("通话异常，请重试" + callResult);
            finishCall();
        }
    }

    /**
     * 将通话最小化为悬浮窗，并显示通知
     */
    void moveToFloatWindow() {
        try {
            if (!remoteUserEntered) {
                ToastUtil.postLongToast("仅通话过程中支持");
                return;
            }

            if (PermissionManager.getInstance().checkPermission(this)) {
                moveTaskToBack(true);
                // 绑定悬浮窗service到Activity
                Intent bindIntent = new Intent(TRTCAudioCallActivity.this, FloatVideoWindowService.class);

                // 传userId过去
                bindIntent.putExtra("userId", targetUserId);
                bindIntent.putExtra("callType", 1);
                serviceBound = bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                CallNotifier.showFloatNotification();
                CallNotifier.showMinimizedCallNotification(roomId, "语音最小化,点击继续", false);

            } else {
                PermissionManager.getInstance().requestPermission(this, new FinishListener() {
                    @Override
                    public void onFinished() {
                        pendingPermissionState = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postLongToast("视频最小化不支持此设备");
        }
    }


    /**
     * The three messages come from the "refusemessage" preferences, with built-in defaults.
     * Sending a message does not itself end the call here.
     */
    void showRefuseDialog() {
        PreferenceStore preferenceStore = new PreferenceStore("refusemessage");
        final String refuseone = preferenceStore.getString("refuseone", "现在不方便接电话");
        final String refusetwo = preferenceStore.getString("refusetwo", "请半小时后再打来");
        final String refusethree = preferenceStore.getString("refusethree", "亲爱的 先送我礼物哦~");
        // 三个条目共用一个监听，按条目序号发送对应的拒接消息
        ActionSheetDialog.SheetClickListener refuseListener = new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
                // which is 1 to 3 in the order the items are added below. It uses
                // callModel.callSponsor, which is only set for the callee.
                switch (which) {
                    case 1:
                        CallRecordHelper.sendRefuseMessage(TRTCAudioCallActivity.this, callModel.callSponsor, refuseone, callController);
                        break;
                    case 2:
                        CallRecordHelper.sendRefuseMessage(TRTCAudioCallActivity.this, callModel.callSponsor, refusetwo, callController);
                        break;
                    case 3:
                        CallRecordHelper.sendRefuseMessage(TRTCAudioCallActivity.this, callModel.callSponsor, refusethree, callController);
                        break;
                    default:
                        break;
                }
            }
        };
        new ActionSheetDialog(TRTCAudioCallActivity.this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setTitleColor(Color.parseColor("#333333"))
                .addSheetItem(refuseone, ActionSheetDialog.SheetItemColor.BLAK, refuseListener)
                .addSheetItem(refusetwo, ActionSheetDialog.SheetItemColor.BLAK, refuseListener)
                .addSheetItem(refusethree, ActionSheetDialog.SheetItemColor.BLAK, refuseListener).show();

    }

    /**
     * Tries the cached gift JSON first. With no cache, the network is used only when the last
     * successful fetch is older than CallConfig.requestInterval; otherwise giftsInfo stays null
     * until the panel is used again. A failed fetch re-reads the cache and does not update
     * lastRequestTime.
     */
    private void loadGiftList() {
        if (!StringUtils.isEmpty(targetUserId)) {
            bottomView.showLoading();
            PreferenceStore store = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
            String localGift = store.getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.callType, "");
            giftsInfo = GiftsListsInfo.PaseJsonData(localGift);
            if (giftsInfo != null) {
                sendGiftView.setGiftData(giftsInfo, targetUserId, PickerDialogFactory.soundType);
            } else {
                if (System.currentTimeMillis() - CallConfig.lastRequestTime < CallConfig.requestInterval) {
                    return;
                }
                new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.callType, targetUserId, new DataCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        setGiftInfo((GiftsListsInfo) obj);
                    }

                    public void setGiftInfo(GiftsListsInfo realInfo) {
                        giftsInfo = realInfo;
                        // Only success records the time, so a failed request does not delay the
                        // next attempt.
                        CallConfig.lastRequestTime = System.currentTimeMillis();
                        sendGiftView.setGiftData(giftsInfo, targetUserId, PickerDialogFactory.soundType, false);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.callType, ""));
                        if (giftsInfo != null) {
                            sendGiftView.setGiftData(giftsInfo, targetUserId, PickerDialogFactory.soundType);
                        }
                    }
                });
            }

        } else {
            CallLogger.log(TAG, "FriendID为null");
            bottomView.hideLoading();
        }

    }
    /**
     * 通话接通后更新界面并开始计时
     */
    public void onCallConnected() {
        try {
            bottomView.setState(2);
            centerView.setVisibility(View.VISIBLE);
            bgHeadImage.setVisibility(View.VISIBLE);

            CallStateManager.getInstance().onConnected();
            bottomView.showConnected();
            startTimerInternal();
        } catch (Exception e) {

        }
    }

    /**
     * Incremented on timeCountThread and read on the UI thread for display, for reporting and for
     * the caller's time limit.
     */
    private int elapsedSeconds; // 记录通话时长
    private Runnable timeRunnable;// 记录通话时间

    /**
     * The guard makes repeated connects harmless. Counters restart at 0, and the first tick comes
     * one second later; each run then reposts itself. For example, with maxCallTime 300, the
     * status switches to remaining time at 241 seconds (59 left) and hangUp(true,134) fires at
     * 300.
     */
    private void startTimerInternal() {
        // 已有计时任务时不重复启动
        if (timeRunnable != null) {
            return;
        }
        elapsedSeconds = 0;
        CallConfig.callState = elapsedSeconds;
        centerView.setCallStatus("通话时长:" + formatDuration(elapsedSeconds));
        if (timeRunnable == null) {
            timeRunnable = new Runnable() {
                @Override
                public void run() {
                    TRTCAudioCallActivity.this.elapsedSeconds++;
                    CallConfig.callState++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            centerView.setCallStatus("通话时长:" + formatDuration(elapsedSeconds));
                            if (CallConfig.timeUpdateEnabled) {
                                // CallConfig.callState counts seconds, so 12 ticks post 12000 as
                                // milliseconds, together with scene and type 1.
                                EventBus.getDefault().post(new CallRecord2(3, CallConfig.callState * 1000, 1
                                        , callScene));
                            }
                            if (mCallType == 1) {
                                if (elapsedSeconds >= TRTCAudioCallActivity.this.maxCallTime) {
                                    hangUp(true,134);
                                }
                                // Runs after the limit check on the same tick, so below one minute
                                // left the elapsed text is replaced by the remaining time.
                                if (TRTCAudioCallActivity.this.maxCallTime - elapsedSeconds < 60) {
                                    centerView.setCallStatus("剩余时长:" + formatDuration(TRTCAudioCallActivity.this.maxCallTime - elapsedSeconds));
                                }
                            }
                        }
                    });

                    // Self-rescheduling keeps the one-second cadence until stopTimer removes the
                    // pending run.
                    timeHandler.postDelayed(timeRunnable, 1000);
                }
            };

        }
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    /**
     * Clearing timeRunnable lets a later startTimerInternal build a fresh runnable instead of
     * returning early.
     */
    private void stopTimer() {
        if (timeHandler != null) {
            if (timeRunnable != null) {
                timeHandler.removeCallbacks(timeRunnable);
            }
            timeRunnable = null;
        }
    }

    /**
     * Converts seconds to milliseconds and picks an hour or minute format at the one-hour mark;
     * 3600 seconds gives 3,600,000 ms and takes the hour format, 3599 seconds stays in the minute
     * format. The result is also written into the shared TimeFormatter.durationText field before being
     * returned.
     */
    private String formatDuration(int seconds) {
        int totalMillis = seconds * 1000; // 将秒转换成毫秒
        if (totalMillis >= 3600 * 1000) {
            TimeFormatter.durationText = StringUtils.formatHour(totalMillis);
        } else {
            TimeFormatter.durationText = StringUtils.formatMinute(totalMillis);
        }
        return TimeFormatter.durationText;
    }




    /**
     * Data is JSON with "roomId". A match with this screen's roomId or with the callee's callModel
     * room hangs up with reason 134. When callModel is null, the second comparison throws and the
     * catch absorbs it after the first check has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallHungupEvent event) {

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        if (StringUtils.isEmpty(event.data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(event.data);
            if (jsonObject.has("roomId")){
                if (roomId==jsonObject.getInt("roomId")){
                    CallLogger.log(TAG, "TRTCHungUpEvent TYPE_CALL receive remote hungup roomid = " + roomId);
                    hangUp(true,134);
                }
                if (callModel.aVRoomID==jsonObject.getInt("roomId")){
                    CallLogger.log(TAG, "TRTCHungUpEvent TYPE_CALLED receive remote hungup roomid =" + callModel.aVRoomID);
                    hangUp(true,134);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Both animator sets are built once in initGiftPanel. giftAnimating stops one from starting
     * while either is running.
     */
    private AnimatorSet showGiftAnimator;
    private AnimatorSet hideGiftAnimator;
    private boolean giftPanelVisible = false;// 礼物面板是否可见
    private boolean giftAnimating = false;
    /**
     * Tapping the background image hides an open panel. The panel slides from 311dp below and
     * fades in over 400 ms; hiding slides for 200 ms and fades for 300 ms, so the set ends at 300
     * ms. The visible flag flips when each animation starts.
     */
    private void initGiftPanel() {
        sendGiftView = (SendGiftsViewPager2) findViewById(R.id.sendGiftView);
        bgHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftPanelVisible) {
                    hideGiftPanel();
                }
            }
        });
        // The slide distance equals the panel height in dp, so the hidden position is exactly one
        // panel height below the resting place.
        final int panelHeight = DisplayUtils2.dp2px(this, 311);
        // 显示动画
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(sendGiftView,
                "translationY", panelHeight, 0f);
        slideInAnimator.setDuration(400);

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(sendGiftView,
                "alpha", 0f, 1f);
        fadeInAnimator.setDuration(400);

        showGiftAnimator = new AnimatorSet();
        showGiftAnimator.playTogether(slideInAnimator, fadeInAnimator);
        showGiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftAnimating = true;
                giftPanelVisible = true;
                // 确保可见性
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                giftAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // 隐藏动画
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(sendGiftView,
                "translationY", 0f, panelHeight);
        slideOutAnimator.setDuration(200);

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(sendGiftView,
                "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(300);

        hideGiftAnimator = new AnimatorSet();
        hideGiftAnimator.playTogether(slideOutAnimator, fadeOutAnimator);
        hideGiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftAnimating = true;
                giftPanelVisible = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 确保动画结束后再设置GONE
                if (sendGiftView != null) {
                    // GONE is applied only at the end, so the fade and slide remain visible while
                    // they run.
                    sendGiftView.setVisibility(View.GONE);
                }
                giftAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }


    /**
     * Only blocked by a running animation, not by giftPanelVisible, so opening an already open
     * panel replays the slide-in from below.
     */
    private void showGiftPanel() {
        if (!giftAnimating && sendGiftView != null && showGiftAnimator != null) {
            sendGiftView.clearAnimation();
            showGiftAnimator.start();
        }
    }

    private void hideGiftPanel() {
        if (!giftAnimating && sendGiftView != null && hideGiftAnimator != null) {
            sendGiftView.clearAnimation();
            hideGiftAnimator.start();
        }
    }


    /**
     * Updates the money shown in the gift panel from the GiftItem's bean, skipping null items and
     * beans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem giftItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }

        if (giftItem == null){
            return;
        }

        SendGiftBean sbean = giftItem.getBean();
        if (sbean != null){
            if (sendGiftView != null) {
                sendGiftView.setMoneyData(sbean.money);
            }
        }
    }


    /**
     * 礼物列表上选取礼物后的处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftListEvent event) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null) {
            return;
        }

        GiftsListsInfo.GiftBean bean = event.getBean();
        if (bean == null){
            return;
        }

        showLuckDialog(bean.mark,bean.choosenum);
        onGiftPropUpdate(bean.choosenum, bean.giftModel, bean.chooseIndex);
    }

    /**
     * Acts only when giftModel equals the knapsack type. A count that cannot be parsed becomes 0
     * before it is pushed to the panel.
     */
    public void onGiftPropUpdate(String count, String giftModel, int index) {
        try {
            if (!TextUtils.equals(PickerDialogFactory.messageKnapsackType, giftModel)) {
                return;
            }
            // 更新背包礼物道具数量
            if (sendGiftView != null){
                int propCount = StringUtils.parseIntOrDefault(count, 0);
                sendGiftView.updateBackpackGift("update_prop_gift", propCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three checks must all pass: the mark must equal the expected value, the "is_show_luck"
     * preference must be on (its default is true) and the count must be non-empty. Confirming the
     * dialog opens the wheel.
     */
    private void showLuckDialog(String mark,String luckgiftcount) {
        try {
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark)){
                return;
            }

            boolean isLuckShow = new PreferenceStore(PreferenceStore.PREFS_NAME).getBoolean(
                    "is_show_luck", true);
            if (!isLuckShow){
                return;
            }

            if (TextUtils.isEmpty(luckgiftcount)){
                return;
            }

            LiveRoomUtils.showGoLuckyBagDialog(getSupportFragmentManager(),luckgiftcount,"1", new GoLuckDialog.LuckDialogListener() {
                @Override
                public void onLuckConfirm() {
                        showLuckWheel();
                }
            });
        }catch (Exception e){
            Logger.e("showDialogForLuckWheel ,e:"+e.getMessage());
        }
    }


    /**
     * The wheel needs the other party's id, so an empty targetUserId shows nothing.
     */
    private void showLuckWheel() {
        if (!TextUtils.isEmpty(targetUserId)){
            LiveRoomUtils.showTurntableMainDialog(getSupportFragmentManager(),targetUserId,"");
        }
    }

}
