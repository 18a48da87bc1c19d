/*
 * Runs one audio call screen, either for the side placing the call (callRole 1) or the side
 * receiving it (callRole 0), with the role read from the launching intent. beforeCreate sets up
 * fullscreen, brightness tracking, the broadcast receivers, communication audio mode, the
 * proximity sensor and audio focus. initView builds the call and gift panels, parses the custom
 * call parameters, and either asks for microphone permission or, for the caller, waits for login
 * and then places the call. Call progress arrives as EventBus events and mHandler messages, and
 * most end paths go through endCall or rejectCall and then finishActivity. onDestroy undoes what
 * beforeCreate registered and restores the audio mode.
 */
package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ModeSetter;
import unnamed.CallSession;
import unnamed.CallInterceptManager;
import unnamed.GiftListEvent;
import unnamed.ActivityEvents;
import unnamed.HostConfig;
import unnamed.ChatConstants;
import unnamed.AnimationCallback;
import unnamed.AppUtils;
import unnamed.AudioFocusManager;
import unnamed.BrightnessHelper;
import unnamed.CallActionListener;
import unnamed.CallLogger;
import unnamed.CallManager;
import unnamed.CallMediaController;
import unnamed.CallNotifier;
import unnamed.CallRecord2;
import unnamed.CallState;
import unnamed.CallTipMessage;
import unnamed.ChatMessageEvent;
import unnamed.ChatService;
import unnamed.ClickFilter;
import unnamed.ConfirmDialog;
import unnamed.CustomOnlyButtonDialog;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.EmptyRecord;
import org.greenrobot.eventbus.EventBus;
import unnamed.FinishListener;
import unnamed.GiftApi2;
import unnamed.GiftItem;
import unnamed.ImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.Logger2;
import unnamed.MessageJsonUtils;
import unnamed.OtherUserInfoStore;
import unnamed.PermissionManager;
import unnamed.PermissionUtils;
import unnamed.PickerDialogFactory;
import unnamed.PreferenceStore;
import unnamed.RoomCloseInfo;
import unnamed.RoundedBitmapTransform;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UpdateDialogManager;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

public class CallAudioActivity extends CallBaseActivity implements SensorEventListener, ModeSetter {
    private static final String TAG = "CallAudioActivity";
    private final int retryLimit = 3;
    /**
     * Scene tag from the callScene extra. It is forwarded unchanged to CallManager.startCall,
     * CallManager.acceptCall and the CallNotifier call timer.
     */
    private String callScene = "";
    private CallAudioCenterView callCenterView;
    private CallBottomView callBottomView;
    private HeadsetReceiver headsetReceiver;
    MessageChangeReceiver callStateReceiver;
    private ImageView headBgImage;
    /**
     * Comes from the isCall extra. Branches treat 1 as the calling side (login wait, max-time
     * hang-up, report argument order) and 0 as the receiving side (incoming UI, reject on denied
     * permission). The default -1 matches neither branch, so role-specific steps are skipped.
     */
    private int callRole = -1;
    String callMode = "normalModeCall";
    /**
     * Becomes true once the call is accepted or the connected UI is shown. It gates minimizing and
     * proximity dimming, and it is passed to every setSpeakerState call.
     */
    boolean isCallConnected = false;
    private SensorManager sensorManager;
    private int speakerMode = 0;
    Timer timer = null;
    /**
     * Counts down the login wait in one-second ticks. cancelCallTimer resets it to 8, so each new
     * wait starts from 8.
     */
    int waitLoginCountdown = 8;
    /**
     * Audio mode in effect before this screen switched to communication mode. onDestroy puts it
     * back.
     */
    int savedAudioMode = 0;
    /**
     * Holds the result of bindService in startFloatWindow, so that onRestart unbinds only a
     * connection it actually made.
     */
    private boolean isServiceBound = false;
    /**
     * Set to 1 when the overlay permission request finishes. onResume then retries minimizing once
     * and clears the flag.
     */
    private int pendingPermissionReturn = 0;
    /**
     * Keeps a second Accept tap from accepting again. onDestroy resets it.
     */
    private boolean isAccepted = false;
    /**
     * Maximum call length in seconds, compared with the millisecond duration divided by 1000.
     */
    int maxCallTime;
    private GiftsListsInfo giftsListsInfo;
    private String calledTips = "";
    private String callPrice = "";
    private String callFrom = "";
    /**
     * calledTips taken from the custom-parameter JSON. It is shown only on the incoming-call
     * layout, unlike the calledTips intent extra, which goes to startCall.
     */
    private String jsonCalledTips = "";
    /**
     * Time in milliseconds when the callee accepted. Hangup taps within 2000 ms of it are ignored;
     * it stays 0 on the caller side, so the caller can hang up at once.
     */
    long callStartTime = 0;
    /**
     * Window brightness as a 0 to 1 fraction, kept in step with the system setting by
     * brightnessObserver.
     */
    private float brightness = 0.8f;
    private SendCallCustomParam callCustomParam;
    /**
     * Posts to the main thread. It carries only the duplicate-call poll.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AnimatorSet giftShowAnimator;
    private AnimatorSet giftHideAnimator;

    /**
     * Both gift flags start false. The panel animator listeners keep them current, and
     * showGiftAnimationIn and hideGiftAnimationOut read them.
     */
    private boolean giftPanelVisible;
    private boolean giftAnimating;

    public CallAudioActivity() {
        giftPanelVisible = false;
        giftAnimating = false;
    }

    /**
     * Polls every 10 seconds after the call is accepted. The poll stops by itself once
     * endDuplicateCall reports that it ended the call.
     */
    private Runnable checkCallRunnable = new Runnable() {
        @Override
        public void run() {
            if (endDuplicateCall()) {
                mMainHandler.removeCallbacks(checkCallRunnable);
                return;
            }
            mMainHandler.postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Removes any pending poll and drops the runnable. It runs when the call ends (CallState
     * status 4) and in onDestroy.
     */
    private void cancelCheckCallRunnable() {
        if (checkCallRunnable != null) {
            mMainHandler.removeCallbacks(checkCallRunnable);
            checkCallRunnable = null;
        }
    }

    /**
     * Ends the call when the application's callMap already has an entry for this callId whose
     * Sender is the current friend. It returns true in that case so that the poller stops.
     */
    public boolean endDuplicateCall() {
        boolean isFinish = false;
        if (MiChatApplication.getInstance().callMap.get(callId) != null && MiChatApplication.getInstance().callMap.get(callId).Sender.equals(friendId)) {
            isFinish = true;
            endCall();
            CallLogger.logHangup(TAG, "相同的话单ID挂断");
            // Report arguments put the caller first. On the calling side that is the local user,
            // and on the receiving side it is the friend. Every hang-up report in this class
            // follows the same pattern.
            if (callRole == 1) {
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "相同的话单ID挂断", "5");
            } else if (callRole == 0) {
                UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "相同的话单ID挂断", "5");
            }
        }
        return isFinish;
    }

    /**
     * The fullscreen flag and the no-title feature are requested before handing off to the base
     * class, because a window feature must be requested before any content is added.
     */
    @Override
    protected void beforeCreate(Bundle BundleNull) {
        /*去掉Activity上面的状态栏*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /*去掉Activity上面的ActionBar*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.beforeCreate(BundleNull);

        // BrightnessHelper is re-attached to this activity, and the content observer then follows
        // system brightness changes. The window starts at the current system value, for example
        // 204/255 = 0.8.
        BrightnessHelper.detach();
        BrightnessHelper.attach(this);
        getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, brightnessObserver);
        brightness = getScreenBrightness();
        BrightnessHelper.setBrightness(this, brightness);//设置初始亮度

        registerReceivers();
        initAudioManager();
        registerSensorListener();

        // The listener is set before focus is requested so that the first focus change already
        // reaches it. abandonFocus in onDestroy releases the focus.
        AudioFocusManager.getInstance().setFocusListener(audioFocusListener);// 设置监听回调
        AudioFocusManager.getInstance().requestAudioFocus(2);// 请求获得音频焦点
    }

    void registerReceivers() {
        // HeadsetReceiver is given this activity, which implements ModeSetter, so plug events can
        // switch the speaker mode through setMode.
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter receiver = new IntentFilter();
        receiver.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, receiver);


        // Listens for the app-wide call state broadcast. MessageChangeReceiver ends the call when
        // the broadcast names the host.
        callStateReceiver = new MessageChangeReceiver();
        IntentFilter userStateFilter = new IntentFilter();
        userStateFilter.addAction("callStateAction131");
        registerReceiver(callStateReceiver, userStateFilter);
    }

    /**
     * unregisterReceiver throws if a receiver was never registered. The catch keeps teardown going
     * in that case.
     */
    void unregisterReceivers() {
        try {
            if (headsetReceiver != null) unregisterReceiver(headsetReceiver);
            if (callStateReceiver != null)  unregisterReceiver(callStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_audio;
    }

    /**
     * Order matters here. initGiftAnimators needs headBgImage and sendGiftView, and svgLoader must
     * exist before toggleSpeaker. loadCustomParam must fill callCustomParam and jsonCalledTips
     * before setCallingUi reads them. An exception anywhere in the try is only logged and leaves
     * the later steps undone.
     */
    @Override
    protected void initView() {
        super.initView();
        headBgImage = findViewById(R.id.iv_bgheadpho);
        callCenterView = findViewById(R.id.callAudioCenterView);
        callBottomView = findViewById(R.id.callBottomView);

        initSvgAndGiftViews();

        try {
            initGiftAnimators();
            loadGiftsFromCache();

            svgLoader = new CallMediaController();
            loadCustomParam();
            callBottomView.setCallControl(svgLoader);
            callCenterView.setCallControl(svgLoader);
            callBottomView.setOnControlListener(callActionListener);
            toggleSpeaker();
            setCallingUi();

            // Request code 1001 comes back to onPermissionsGranted, which starts the login wait,
            // or to onPermissionsDenied, which shows the settings dialog.
            if (!PermissionUtils.hasPermissions(this, audioPerms)) {
                PermissionUtils.requestPermissions(this, "语音通话需要麦克风权限",
                        1001, audioPerms);
            } else {
                startWaitingForLogin();
            }
        } catch (Exception e) {
            Logger2.e("ILiveSDKManager", "initview error " + e.getMessage());
        }
    }

    /**
     * Static and set by initAudioManager. It is used for speaker routing, volume keys and
     * restoring the mode.
     */
    public static AudioManager audioManager;
    /**
     * Only logs focus changes. Playback is not paused or ducked here.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 你已经得到了音频焦点。
                    Logger2.d("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 你已经失去了音频焦点。
                    Logger2.d("视频页面说话", "focusChange 失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 你暂时失去了音频焦点。
                    Logger2.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 你暂时失去了音频焦点，但被允许以低音量继续播放。
                    Logger2.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                    break;
            }
        }
    };

    /**
     * Only the caller places a call. If the SDK is already ready it calls waitLoginTimeout
     * directly; otherwise the login timer polls for readiness and sends message 5 when ready.
     */
    private void startWaitingForLogin() {
        if (callRole == 1) { //主叫方：已登录则发起呼叫，否则等待登录
            if (MiChatApplication.oneKeyReady) {
                waitLoginTimeout();
            } else {
                startWaitLoginTimer();
            }
        }
    }

    /**
     * Fields declared outside this class, presumably in the base class.
     */
    private void initSvgAndGiftViews() {
        iv_svg = findViewById(R.id.iv_svg);
        chat_gift_anim = findViewById(R.id.chat_gift_anim);
    }

    /**
     * The previous mode is saved before switching so that onDestroy can restore it. Volume keys
     * are tied to the voice-call stream for the lifetime of the screen.
     */
    private void initAudioManager() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        savedAudioMode = audioManager.getMode();
        Logger2.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode-----" + audioManager.getMode());
        if (Build.VERSION.SDK_INT >= 11)  audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else audioManager.setMode(AudioManager.MODE_IN_CALL);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * The proximity readings drive screen dimming in onSensorChanged. Failures are only logged,
     * leaving the call without proximity handling.
     */
    void registerSensorListener() {
        try {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing extras fall back to CallType 1 and MiChatActivity.maxCallTimeDefault. The role and
     * friend id are also copied into CallNotifier statics for code outside this screen, and
     * sharedCallTag is cleared again in onDestroy.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        callMode = intent.getStringExtra("CallMode");
        mCallType = intent.getIntExtra("CallType", 1);
        callRole = intent.getIntExtra("isCall", -1);
        Log.i(TAG, "getIntentData isCall = " + callRole);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.maxCallTimeDefault);
        friendId = intent.getStringExtra("FriendID");
        sharedCallTag = friendId;
        callScene = intent.getStringExtra("callScene");
        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");
        CallNotifier.isCall = callRole;
        CallNotifier.OTHER_USER_ID = friendId;
        CallLogger.log(TAG, "getIntentData");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration pairs with the unregister call in onDestroy. Every @Subscribe method below
        // depends on it.
        EventBus.getDefault().register(this);
    }

    /**
     * Coming back from the minimized float window unbinds the service bound in startFloatWindow,
     * so the float window is no longer attached.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if (isServiceBound) {
                unbindService(serviceConnection);
                isServiceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "onRestart = " + e.toString());
        }
    }

    /**
     * Used on the receiving side after Accept. It switches to the same "connecting" layout the
     * caller sees and stops the ringtone. Without a head photo in callCustomParam, the default
     * background image is loaded instead.
     */
    private void setConnectedUi() {
        isCallConnected = true;
        CallManager.getInstance().stopRing();
        callCenterView.setCallStatus("正在接通中，请耐心等待...");
        callBottomView.hideMicView();
        callBottomView.setMicMode(2);
        callCenterView.setCallParams(callCustomParam);
        if (callCustomParam != null && !StringUtils.isEmpty(callCustomParam.headpho)) {
            ImageLoader.getInstance(this).load(callCustomParam.headpho).dontAnimate().error(R.drawable.callvideo_headpho)
                    .bitmapTransform(new RoundedBitmapTransform(this, 6, 3)).placeholder(R.drawable.callvideo_headpho).into(headBgImage);
        } else {
            ImageLoader.getInstance(this).load(R.drawable.login_bg2).dontAnimate()
                    .bitmapTransform(new RoundedBitmapTransform(this, 6, 3)).into(headBgImage);
        }
        callBottomView.showBottomView();
    }

    /**
     * Caller: connecting text, bottom bar without the mic view, blurred head photo. Callee: an
     * invitation layout whose source text and price may contain HTML, so both go through
     * Html.fromHtml. Empty values clear the fields.
     */
    private void setCallingUi() {
        if (callRole == 1) {
            callCenterView.setCallStatus("正在接通中，请耐心等待...");
            callBottomView.hideMicView();
            callBottomView.setMicMode(2);
            callCenterView.setCallParams(callCustomParam);
            if (callCustomParam != null && !StringUtils.isEmpty(callCustomParam.headpho)) {
                ImageLoader.getInstance(this).load(callCustomParam.headpho).dontAnimate().error(R.drawable.callvideo_headpho)
                        .bitmapTransform(new RoundedBitmapTransform(this, 6, 3)).placeholder(R.drawable.callvideo_headpho).into(headBgImage);
            } else {
                ImageLoader.getInstance(this).load(R.drawable.login_bg2).dontAnimate()
                        .bitmapTransform(new RoundedBitmapTransform(this, 6, 3)).into(headBgImage);
            }
        } else if (callRole == 0) {
            callCenterView.setCallStatus("正在邀请您进行语音聊天~");
            callCenterView.setCallParams(callCustomParam);
            callBottomView.showCallBottom();
            callBottomView.setMicMode(2);

            if (!StringUtils.isEmpty(callFrom)) {
                callCenterView.setCallStatus(Html.fromHtml(callFrom));
            } else {
                callCenterView.setCallStatus("正在邀请您进行语音聊天~");
            }

            if (!StringUtils.isEmpty(callPrice)) {
                callCenterView.setCallPrice(Html.fromHtml(callPrice));
            } else {
                callCenterView.setCallPrice("");
            }

            if (!StringUtils.isEmpty(jsonCalledTips)) {
                callCenterView.setCallTips(jsonCalledTips);
            } else {
                callCenterView.setCallTips("");
            }

            if (callCustomParam != null && !StringUtils.isEmpty(callCustomParam.headpho)) {
                ImageLoader.getInstance(this).load(callCustomParam.headpho).dontAnimate().error(R.drawable.callvideo_headpho)
                        .bitmapTransform(new RoundedBitmapTransform(this, 8, 3)).placeholder(R.drawable.callvideo_headpho).into(headBgImage);
            } else {
                ImageLoader.getInstance(this).load(R.drawable.login_bg2).dontAnimate()
                        .bitmapTransform(new RoundedBitmapTransform(this, 8, 3)).into(headBgImage);
            }
        }
    }

    /**
     * makeUserInfo takes precedence over acceptUserInfo. Any parse failure leaves callCustomParam
     * null, and the UI then uses the default background. In the accept case the other user's
     * record is also looked up.
     */
    private void loadCustomParam() {
        try {
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(makeUserInfo)) {
                callCustomParam = gson.fromJson(makeUserInfo, SendCallCustomParam.class);
                parseCallParams(makeUserInfo);
            } else if (!StringUtils.isEmpty(acceptUserInfo)) {
                callCustomParam = gson.fromJson(acceptUserInfo, SendCallCustomParam.class);
                parseCallParams(acceptUserInfo);
                OtherUserInfoStore.queryOtherUserInfo(friendId);
            }
        } catch (Exception e) {
            callCustomParam = null;
        }
    }

    /**
     * JSON keys that are present overwrite callFrom and callPrice from the intent. For example,
     * {"callPrice":"<b>10</b>"} replaces the extra's price. Missing keys keep the intent values.
     */
    private void parseCallParams(String cutomParameter) {
        try {
            JSONObject jsonObject = new JSONObject(cutomParameter);
            if (jsonObject.has("calledTips")) {
                jsonCalledTips = jsonObject.getString("calledTips");
            }
            if (jsonObject.has("callFrom")) {
                callFrom = jsonObject.getString("callFrom");
            }
            if (jsonObject.has("callPrice")) {
                callPrice = jsonObject.getString("callPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single dispatcher for every button on the bottom bar. Each case maps one OperationType to
     * its audio, UI or signalling effect.
     */
    CallActionListener callActionListener = new CallActionListener() {
        @Override
        public void onAction(OperationType mode) {
            switch (mode) {
                case LoudSpeaker:
                    // SDK output mode 1 is always set together with speaker on and 0 with speaker
                    // off. The SDK call is skipped when no audio controller exists yet.
                    if (svgLoader.isSpeakerOn()) {
                        // 切换免提模式
                        svgLoader.setSpeakerOn(false);
                        if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
                        }
                        CallManager.getInstance().setSpeakerState(audioManager, false, isCallConnected);
                    } else {
                        svgLoader.setSpeakerOn(true);
                        if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
                        }
                        CallManager.getInstance().setSpeakerState(audioManager, true, isCallConnected);
                    }
                    break;
                case Muted:
                    // 开关Mic
                    svgLoader.toggleMic();
                    break;
                case Packup:
                    // Minimizing needs a connected call. Before that, a toast is shown and nothing
                    // else happens.
                    if (!isCallConnected) {
                        ToastUtil.postShortToast("未接通视频，不支持窗口最小化");
                        return;
                    }
                    startFloatWindow();
                    break;
                case Accept:
                    if (!isAccepted) {
                        // When a live room is open, the room is closed first through
                        // RoomCloseInfo, and message 7 runs startCallTimer, which performs the
                        // same accept steps. isAccepted is set on both paths, so a second tap only
                        // re-posts EmptyRecord.
                        if (LiveConstants.isInLiveRoom) {
                            Logger2.d("ILiveSDKManager", "isLiveTakeTwoing=" + ILiveRoomManager.getInstance().isEnterRoom());
                            LiveConstants.isLiveClosedForCall = true;
                            EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                            mHandler.sendEmptyMessage(7);
                        } else {
                            callStartTime = System.currentTimeMillis();
                            setConnectedUi();
                            acceptCall();
                            CallInterceptManager.clearNotification(callId);
                        }
                        isAccepted = true;
                    }
                    EventBus.getDefault().post(new EmptyRecord());
                    break;
                case Hangup:
                    // Ignores taps within 2 seconds of accepting. Example: accept at 10 000 ms,
                    // tap at 11 500 ms gives 1500, which is ignored; a tap at 12 100 ms gives 2100
                    // and hangs up.
                    if (System.currentTimeMillis() - callStartTime > 2000) {
                        endCall();
                        CallLogger.logHangup(TAG, "用户主动手动挂断");
                        if (callRole == 1) {
                            UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "用户主动手动挂断", "4");
                        } else if (callRole == 0) {
                            UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "用户主动手动挂断", "4");
                        }
                    }
                    break;
                case Reject:
                    rejectCall();
                    break;
                case QuickReply:
                    // Three reply texts come from the refusemessage store, with built-in defaults.
                    // The sheet positions are mapped 1 to 3 onto them. Sending any of them rejects
                    // the call through sendTextMessage.
                    PreferenceStore preferenceStore = new PreferenceStore("refusemessage");
                    final String quickOne = preferenceStore.getString("refuseone", "现在不方便接电话");
                    final String quickTwo = preferenceStore.getString("refusetwo", "请半小时后再打来");
                    final String quickThree = preferenceStore.getString("refusethree", "亲爱的 先送我礼物哦~");
                    ActionSheetDialog.SheetClickListener sheetClickListener = new ActionSheetDialog.SheetClickListener() {
                        @Override
                        public void onClick(int position) {
                            switch (position) {
                                case 1:
                                    sendTextMessage(quickOne);
                                    break;
                                case 2:
                                    sendTextMessage(quickTwo);
                                    break;
                                case 3:
                                    sendTextMessage(quickThree);
                                    break;
                            }
                        }
                    };

                    ActionSheetDialog sheetDialog = new ActionSheetDialog(CallAudioActivity.this).builder();
                    sheetDialog.setCancelable(false).setCanceledOnTouchOutside(true).setTextColor(Color.parseColor("#333333"))
                            .addSheetItem(quickOne, ActionSheetDialog.SheetItemColor.BLAK, sheetClickListener)
                            .addSheetItem(quickTwo, ActionSheetDialog.SheetItemColor.BLAK, sheetClickListener)
                            .addSheetItem(quickThree, ActionSheetDialog.SheetItemColor.BLAK, sheetClickListener)
                            .show();
                    break;
                case SendGift:
                    // Taps within 888 ms are dropped. isDestroyed exists only from API 17, so the
                    // lifecycle check is limited to those versions.
                    if (ClickFilter.isFastClick(888)) return;
                    if (Build.VERSION.SDK_INT >= 17) if (isFinishing() || isDestroyed()) return;
                    showGiftAnimationIn();
                    if (!StringUtils.isEmpty(friendId) && giftsListsInfo != null) {
                        sendGiftView.setGiftData(giftsListsInfo, friendId, PickerDialogFactory.soundType);
                    }
                    break;
            }
        }
    };

    /**
     * The cached gift list is used only when the other user's record has a timestamp within 30 ×
     * 60 = 1800 s of now. For example, a record 1000 s old uses the cache and one 2000 s old goes
     * to the server. The gift button is hidden when there is no friend id.
     */
    private void loadGiftsFromCache() {
        try {
            giftAnimHolder = new ChatGiftAnimation(this);
            if (!StringUtils.isEmpty(friendId)) {
                callBottomView.showGiftButton();
                OtherUserModel otherUserModel = OtherUserInfoStore.queryOtherUserInfo(friendId);
                if (otherUserModel != null) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    if (currentTime - otherUserModel.timestamp < 30 * 60) {
                        giftsListsInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.callType, ""));
                        if (giftsListsInfo != null) {
                            if (!friendId.equals("")) {
                                sendGiftView.setGiftData(giftsListsInfo, friendId, PickerDialogFactory.soundType);
                            }
                            return;
                        }
                    }
                }
                loadGiftsFromServer();
            } else {
                callBottomView.hideGiftButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful response replaces giftsListsInfo and passes false as the extra argument. On
     * failure the cached list is used whatever its age, and if there is no cache the panel keeps
     * no data.
     */
    private void loadGiftsFromServer() {
        GiftApi2 giftApi = new GiftApi2();
        giftApi.getGiftsListByUser("0", PickerDialogFactory.callType, friendId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                onGiftsLoaded((GiftsListsInfo) data);
            }

            public void onGiftsLoaded(GiftsListsInfo giftsListsInfo) {
                CallAudioActivity.this.giftsListsInfo = giftsListsInfo;
                if (!friendId.equals("")) {
                    sendGiftView.setGiftData(CallAudioActivity.this.giftsListsInfo, friendId, PickerDialogFactory.soundType, false);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                giftsListsInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.callType, ""));
                if (giftsListsInfo != null) {
                    if (!friendId.equals("")) {
                        sendGiftView.setGiftData(giftsListsInfo, friendId, PickerDialogFactory.soundType);
                    }
                }
            }
        });
    }

    /**
     * Places a call only when none exists yet (callId 0) and at least one number is available,
     * using the first number. startCall returning -1 counts as failure: it is reported with code 2
     * and the screen closes.
     */
    private void waitLoginTimeout() {
        if (callId == 0 && callNumbers.size() >= 1) {
            callId = CallManager.getInstance().startCall(callNumbers.get(0), mCallType, callScene, calledTips, callPrice, callFrom, 0);
            if (callId == -1) {    //发起呼叫失败
                UmengEventReporter.getInstance().onCallFailed();
                ToastUtil.postShortToast("通话异常，请重试");
                CallLogger.logHangup(TAG, "通话异常");
                if (callRole == 1) {
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "通话异常", "2");
                } else if (callRole == 0) {
                    UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "通话异常", "2");
                }
                finishActivity();
            }
        }
    }

    /**
     * Reacts to the call state broadcast. When its userId equals the host id, the call is
     * rejected, the timer is stopped and the screen closes; other ids are only logged.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This local variable shadows the friendId field. The comparison is against hostId,
            // not the friend.
            String friendId = intent.getStringExtra("userId");
            if (friendId != null && friendId.equals(hostId)) {
                CallManager.getInstance().rejectCall(callId);
                CallNotifier.getInstance().stopCallTimer();
                finishActivity();
            }
            Log.i(TAG, "onReceive boardcast");
        }
    }

    /**
     * Inside an ILive room, the room is quit first, and the call is accepted in both the success
     * and the error callback. The call is therefore accepted whatever the quit result. The final
     * log line runs before that asynchronous accept.
     */
    protected void acceptCall() {
        /**检测LIVE */
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            Logger2.d("ILiveSDKManager", "ILiveRoomManager没有在房间中=" + ILiveRoomManager.getInstance().isEnterRoom());
            CallManager.getInstance().acceptCall(callId, hostId, mCallType, callScene);
        } else {
            Logger2.d("ILiveSDKManager", "ILiveRoomManager在房间中调用退出房间=" + ILiveRoomManager.getInstance().isEnterRoom());
            LiveConstants.isLiveClosedForCall = true;
            EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Logger2.d("ILiveSDKManager", "ILiveRoomManager在房间中调用退出房间=退出成功然后接听" + data.toString());
                    CallManager.getInstance().acceptCall(callId, hostId, mCallType, callScene);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger2.d("ILiveSDKManager", "ILiveRoomManager在房间中调用退出房间=退出失败 s=" + module + "---i=" + errCode + "---s1=" + errMsg);
                    CallManager.getInstance().acceptCall(callId, hostId, mCallType, callScene);
                }
            });
        }
        CallLogger.log(TAG, "acceptCall mHostId = " + hostId + " mCallId = " + callId);
    }

    /**
     * Declining also stops the CallNotifier timer and closes the screen. Quick replies and the
     * permission dialog reuse it.
     */
    protected void rejectCall() {
        CallManager.getInstance().rejectCall(callId);
        CallNotifier.getInstance().stopCallTimer();
        finishActivity();
    }

    /**
     * Driven by CallState status 3. It reapplies communication mode, adopts the call id from the
     * event, and starts the CallNotifier timer, whose ticks arrive as CallRecord2 events.
     */
    public void onCallAccepted(int callid) {
        EventBus.getDefault().post(new EmptyRecord());
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        isCallConnected = true;
        callId = callid;
        CallSession.currentCallId = callid;
        Log.i(TAG, "关闭播放等待铃声");
        callBottomView.showBottomView();
        CallNotifier.getInstance().startCallTimer(mCallType, callScene);
        CallNotifier.getInstance().registerAudioUpload();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger2.d("PERMISSIONTEST", "requestCode" + requestCode);
        // Only the microphone request started in initView continues the call flow.
        if (requestCode == 1001) {
            startWaitingForLogin();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1001) {
            showMicPermissionDialog();
        }
    }

    /**
     * Both buttons end the attempt: the callee rejects and the caller just closes. The positive
     * button also opens the permission settings page.
     */
    public void showMicPermissionDialog() {
        try {
            final ConfirmDialog dialog = new ConfirmDialog(this).build();
            dialog.setCancelOnTouchOutside(false);
            dialog.setTitleText("麦克风权限获取失败");
            dialog.setContentText("使用语音通话功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=sound", CallAudioActivity.this);
                    if (callRole == 0) {
                        rejectCall();
                    } else {
                        finishActivity();
                    }
                }
            });

            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callRole == 0) {
                        rejectCall();
                    } else {
                        finishActivity();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * From API 21 the task is also removed from recents, so the call screen does not reappear
     * there.
     */
    private void finishActivity() {
        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Shows a follow prompt when the call lasted more than 180 000 ms (3 minutes) and the friend
     * is not followed yet. For example, 200 000 ms with no follow shows the prompt, while 150 000
     * ms does not.
     */
    protected void endCall() {
        CallManager.getInstance().endCall(callId);
        if (CallNotifier.callDuration > 180000L && !OtherUserInfoStore.isOtherUserFollowed(friendId)) {
            UserInfoNavigator.showFollowPrompt(friendId);
        }
        CallNotifier.getInstance().stopCallTimer();
        finishActivity();
    }

    /**
     * Same as endCall, except that it ends the call identified by the current ILive room id
     * instead of callId.
     */
    protected void endCallInRoom() {
        CallManager.getInstance().endCall(ILiveRoomManager.getInstance().getRoomId());
        if (CallNotifier.callDuration > 180000L && !OtherUserInfoStore.isOtherUserFollowed(friendId)) {
            UserInfoNavigator.showFollowPrompt(friendId);
        }
        CallNotifier.getInstance().stopCallTimer();
        finishActivity();
    }

    /**
     * Remote or SDK end of the call. No end request is sent back; the timer is only stopped and
     * the screen closed.
     */
    public void onCallEnd(int callid, int code) {
        Log.e("XDBG_END", "onCallEnd->id: " + callid + "|" + code);
        CallLogger.log(TAG, "onCallEnd->id: " + callid + "|" + code);
        CallNotifier.getInstance().stopCallTimer();
        finishActivity();
    }

    /**
     * Once the float window service is bound, its binder attaches the floating call window.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName ComponentName, IBinder service) {
            FloatVideoWindowService.LocalBinder ser = (FloatVideoWindowService.LocalBinder) service;
            ser.attachFloatWindow();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * With overlay permission, the task goes to the background, the float service is bound with
     * call type 1001 and a minimized-call notification appears. isTalking then stops onResume and
     * onPause from forwarding to ILVCallManager. Without permission it is requested, and onResume
     * retries.
     */
    public void startFloatWindow() {
        try {
            if (PermissionManager.getInstance().checkPermission(CallAudioActivity.this)) {
                moveTaskToBack(true);//最小化当前页面
                Intent intent = new Intent(MiChatApplication.getInstance(), FloatVideoWindowService.class);
                intent.putExtra(CallNotifier.CALL_TYPE_KEY, 1001);
                isServiceBound = bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
                CallNotifier.getInstance().showMinimizedCallNotification(callId, false);
                CallNotifier.isTalking = true;
            } else {// 没有权限时先去申请，返回本页面后在onResume中再尝试
                PermissionManager.getInstance().requestPermission(CallAudioActivity.this, new FinishListener() {
                    @Override
                    public void onFinished() {
                        pendingPermissionReturn = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("语音最小化不支持此设备");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        try {
            // Volume keys adjust the call stream and then still fall through to the default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {  //调大声音
                SoundPlayer.callVolumeUp(audioManager);
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {  //降低声音
                SoundPlayer.callVolumeDown(audioManager);
            }

            // Back is always consumed, so it never leaves the call screen; it only closes the gift
            // panel when that panel is open.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (giftPanelVisible) {
                    hideGiftAnimationOut();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            UpdateDialogManager.getInstance().checkNotificationPolicy(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Events with level 2 are ignored. Status 3 means accepted and starts the 10-second
     * duplicate-call poll, 4 means ended and cancels it, 5 does nothing, and 6 is treated as the
     * other side hanging up, reported with code 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallState event) {
        Log.i(TAG, "onEventBus TIMCallStateEvent");
        CallLogger.log(TAG, "TIMCallStateEvent data = " + event.status);

        if (event.level == 2) {
            return;
        }

        if (event.status == 3) {
            onCallAccepted(event.callid);
            mMainHandler.postDelayed(checkCallRunnable, 10 * 1000);
        } else if (event.status == 4) {
            onCallEnd(event.callid, event.endResult);
            cancelCheckCallRunnable();
        } else if (event.status == 5) {
        } else if (event.status == 6) {
            ToastUtil.postShortToast("对方已挂断");
            endCall();
            CallLogger.logHangup(TAG, "通话接听异常挂断");
            if (callRole == 1) {
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "通话接听异常挂断", "6");
            } else if (callRole == 0) {
                UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "通话接听异常挂断", "6");
            }
            finishActivity();
        }
    }

    /**
     * Only messages from the current friend are handled, and only while the activity is alive.
     * isDestroyed needs API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) return;
        }
        ChatMessage message = event.getChatMessage();
        if (message == null) return;
        if (!message.getSender().equals(friendId)) return;

        Log.i(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + message.getSender());
        CallLogger.log(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + message.getSender());

        int userAction = MessageJsonUtils.getMessageType(message.getDesc());
        // MessageJsonUtils type 1001 ends the call and is reported with code 7.
        if (userAction == 1001) {//收到通话时长消息
            Logger2.i(TAG, "onEventBus1 userAction =  " + userAction);
            CallLogger.log(TAG, "onEventBus  userAction = " + userAction);
            endCall();
            CallLogger.logHangup(TAG, "收到通话时长消息挂断");
            if (callRole == 1) {
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "收到通话时长消息挂断", "7");
            } else if (callRole == 0) {
                UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "收到通话时长消息挂断", "7");
            }
            return;
        } else {
            try {
                // A received text whose second element is a custom element with description "1"
                // opens a dialog showing the message text. Both of its buttons end the call.
                if (message.getMessageType().equals(ChatMessage.MessageType.RECEIVE_TEXT)) {
                    if (message.getTIMMessage().getElementCount() > 1) {
                        Logger2.d("callaudio chatMessage", "chatMessage" + message.getTIMMessage().getElement(1));
                        if (message.getTIMMessage().getElement(1).getType().equals(TIMElemType.Custom)) {
                            String data = ((TIMCustomElem) message.getTIMMessage().getElement(1)).getDesc();
                            if (!StringUtils.isEmpty(data) && data.equals("1")) {
                                ConfirmDialog dialog = new ConfirmDialog(this);
                                dialog.setTitleText("对方暂时不方便接听~");
                                dialog.setContentText(message.getDesc());
                                dialog.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endCall();
                                    }
                                });
                                dialog.setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endCall();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.d(e.getMessage());
            }
        }
    }

    /**
     * Sends a CallTipMessage to the host as a one-to-one message. The call is rejected on success
     * and on failure alike, so a quick reply always ends the incoming call.
     */
    protected void sendTextMessage(String messgage) {
        ChatService chatService = new ChatService(hostId, TIMConversationType.C2C);
        chatService.sendMessage(new CallTipMessage(messgage, 1), new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                onMessageSent((ChatMessage) data);
            }

            public void onMessageSent(ChatMessage message) {
                Logger2.d(message);
                rejectCall();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger2.d(errMsg);
                rejectCall();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallRecord2 event) {
        Log.i(TAG, "CallEvent " + event.type + " callEvent time =" + event.time);
        // Events with extraCode 2 are ignored. Type 3 is the per-tick duration update from the
        // call timer.
        if (event.extraCode == 2) {
            return;
        }
        if (event.type == 1) {
        } else if (event.type == 3) {
            long time = event.time;
            // Both branches format the same way. The formatted text is stored in
            // TimeFormatter.durationText for use outside this screen.
            if (time >= 3600000L) {
                TimeFormatter.durationText = StringUtils.formatDuration((int) time);
            } else {
                TimeFormatter.durationText = StringUtils.formatDuration((int) time);
            }
            callCenterView.setCallStatus("通话时长:" + TimeFormatter.durationText);
            // Only the caller enforces the limit. For example, with maxCallTime 600 a tick of 600
            // 000 ms gives 600 ≥ 600 and posts message 2, which ends the call.
            if (callRole == 1 && (time / 1000) >= maxCallTime) {
                Log.i(TAG, "超过最大单次通话时长： " + time);
                mHandler.sendEmptyMessage(2);
                CallNotifier.getInstance().stopCallTimer();
            }
        }
    }

    /**
     * The animation view is added to the content view on the first gift event, and playAnimation is
     * called both directly and from the posted runnable.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityEvents.GiftEvent event) {
        giftAnimHolder.setGiftResource(event.getBitmap());
        // Action 1 from the animation view marks the end of the gift animation and is routed to
        // onGiftAnimationFinished.
        giftAnimHolder.callback = new AnimationCallback() {
            @Override
            public void onAnimation(int action, Object data) {
                if (action == 1) onGiftAnimationFinished();
            }
        };
        giftAnimHolder.post(new Runnable() {
            @Override
            public void run() {
                giftAnimHolder.play(true);
            }
        });
        if (giftAnimHolder.getParent() == null) {
            addContentView(giftAnimHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        giftAnimHolder.play(true);
    }

    /**
     * Created on the main thread during field setup, so all messages run there. Messages 5 and 6
     * come from the login timer thread, 2 from the duration check and 7 from the live-room accept
     * path.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 5: {
                    //登录成功后发起呼叫
                    waitLoginTimeout();
                    break;
                }

                case 6: {
                    Log.i(TAG, "callErrorTips");
                    // Message 6 means the login wait ran out. The dialog's only button ends the
                    // call.
                    showOtherUserDialog(CallAudioActivity.this, "系统提示", "网络异常，请稍后再拨!");
                    break;
                }

                case 2: {//超过最大通话时长
                    endCall();
                    CallLogger.logHangup(TAG, "超过最大时间挂断,挂断方" + UserSession.getUserid());
                    if (callRole == 1) {
                        // Reaching the maximum duration is reported with code 5.
                        UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "超过最大时间挂断", "5");
                    } else if (callRole == 0) {
                        UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "超过最大时间挂断", "5");
                    }
                    waitLoginTimeout();
                    return;
                }
                case 7: {
                    // Message 7 comes from Accept while a live room was open, and it runs the
                    // deferred accept steps.
                    startCallTimer();
                    return;
                }
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        CallLogger.log(TAG, "onResume");
        // While minimized (isTalking), the call SDK's lifecycle is left alone so that audio keeps
        // running in the float window.
        if (!CallNotifier.isTalking) {
            ILVCallManager.getInstance().onResume();
        }
        try {
            // Retries minimizing once after the overlay permission screen. The flag is cleared
            // even when permission is still missing, so the next resume does not retry again.
            if (pendingPermissionReturn == 1) {
                if (PermissionManager.getInstance().checkPermission(this)) {
                    startFloatWindow();
                }
                pendingPermissionReturn = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("视频最小化不支持此设备");
        }
        super.onResume();
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        // Only while the call is connected. A reading of at least 1.0 is treated as far and
        // restores the tracked brightness; a lower reading counts as near and hands brightness
        // back through resetBrightness.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (isCallConnected) {
                if (event.values[0] >= 1.0) {// 未靠近
                    BrightnessHelper.setBrightness(this, brightness);
                } else {// 靠近
                    BrightnessHelper.resetBrightness(this);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        CallLogger.log(TAG, "onPause");
        // Mirrors onResume: the SDK is paused only when the call is not minimized.
        if (!CallNotifier.isTalking) {
            ILVCallManager.getInstance().onPause();
        }
        // The gift panel is hidden without animation, and the flag is cleared so the next SendGift
        // tap shows it again.
        if (sendGiftView != null) {
            sendGiftView.setVisibility(View.GONE);
            giftPanelVisible = false;
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Teardown must undo everything beforeCreate set up: receivers, sensor, audio focus, audio
     * mode, brightness and the brightness observer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The duplicate-call poll is cancelled first so that it cannot end a call after teardown.
        cancelCheckCallRunnable();

        isAccepted = false;
        EventBus.getDefault().unregister(this);
        isCallConnected = false;
        cancelCallTimer();
        CallManager.getInstance().stopRing();
        BrightnessHelper.restoreBrightness();
        getContentResolver().unregisterContentObserver(brightnessObserver);
        if (sensorManager != null) sensorManager.unregisterListener(this);
        unregisterReceivers();
        sharedCallTag = null;
        audioFocusListener = null;
        AudioFocusManager.getInstance().abandonFocus();
        // Restores the mode saved in initAudioManager.
        audioManager.setMode(savedAudioMode);
        // When the application is no longer alive, closing this screen restarts the app.
        if (!AppUtils.isAppAlive(MiChatApplication.getInstance())) {
            AppUtils.restartApp();
        }
    }

    @Override
    public void onBackPressed() {
        CallManager.getInstance().endCall(callId);
    }

    //倒计时处理
    public void startWaitLoginTimer() {
        // Any earlier timer is cancelled first, which also resets the countdown to 8. Ticks run on
        // the Timer thread every 1000 ms after a 100 ms delay.
        cancelCallTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: the first tick leaves 7. If the SDK becomes ready at the third tick (5
                // left), message 5 places the call. If it never does, the eighth tick, about 7.1 s
                // after start, reaches 0 and sends message 6. Readiness on that last tick is not
                // enough, because the first check needs a count above 0.
                waitLoginCountdown--;
                Log.i(TAG, "waitLoginIMTimeout = " + waitLoginCountdown + " isLoginOk = " + MiChatApplication.oneKeyReady);
                if (waitLoginCountdown > 0 && MiChatApplication.oneKeyReady) {
                    mHandler.sendEmptyMessage(5);
                    cancelCallTimer();
                }
                if (waitLoginCountdown <= 0) {
                    cancelCallTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);
    }

    /**
     * Single-button dialog for the login timeout. Pressing the button ends the call and reports
     * code 1.
     */
    void showOtherUserDialog(Context context, final String title, final String message) {
        new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, message, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
                CallLogger.logHangup(TAG, "主叫未登录问题挂断");
                if (callRole == 1) {
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "主叫未登录问题挂断", "1");
                } else if (callRole == 0) {
                    UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "主叫未登录问题挂断", "1");
                }
            }
        }).setTitleText(title).setContentText(message).show();
    }

    /**
     * Stops the login timer and resets the countdown to 8. It is safe to call from inside the
     * timer's own task, and it is called again from onDestroy.
     */
    public void cancelCallTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                waitLoginCountdown = 8;
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deferred accept used after leaving a live room. It runs the same steps as Accept and then
     * clears the isLiveClosedForCall flag set when the room was closed.
     */
    void startCallTimer() {
        try {
            callStartTime = System.currentTimeMillis();
            setConnectedUi();
            acceptCall();
            CallInterceptManager.clearNotification(callId);
            LiveConstants.isLiveClosedForCall = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called through the ModeSetter interface. Mode 1 turns the speaker off and any other value
     * turns it on, updating the bottom bar icon to match.
     */
    @Override
    public void setMode(int mode) {
        Log.i(TAG, "callback = " + mode);
        speakerMode = mode;
        if (speakerMode == 1) {
            svgLoader.setSpeakerOn(false);
            CallManager.getInstance().setSpeakerState(audioManager, false, isCallConnected);
            callBottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
        } else {
            svgLoader.setSpeakerOn(true);
            CallManager.getInstance().setSpeakerState(audioManager, true, isCallConnected);
            callBottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
        }
    }

    /**
     * Default routing when the screen opens: speaker on without a wired headset, earpiece with
     * one.
     */
    public void toggleSpeaker() {
        if (!audioManager.isWiredHeadsetOn()) {
            svgLoader.setSpeakerOn(true);
            speakerMode = 1;
            CallManager.getInstance().setSpeakerState(audioManager, true, isCallConnected);
            callBottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
        } else {
            speakerMode = 0;
            svgLoader.setSpeakerOn(false);
            CallManager.getInstance().setSpeakerState(audioManager, false, isCallConnected);
            callBottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 获取系统屏幕亮度（0～255）并换算为0～1，读取失败时返回0.8
     */
    public float getScreenBrightness() {
        // Example: a setting of 204 gives 204/255 = 0.8. When the setting cannot be read, 0.8 is
        // returned.
        int value = 0;
        float birghtness = 0.8f;
        ContentResolver cr = getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
            birghtness = value / 255f;
            Logger2.d("亮度变化" + birghtness);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return birghtness;
    }

    /**
     * Fires whenever the system brightness setting changes. It re-reads the value and applies it
     * to this window.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            Logger2.d("mBrightnessObserver" + selfChange);
            brightness = getScreenBrightness();
            BrightnessHelper.setBrightness(CallAudioActivity.this, brightness);
        }
    };

    /**
     * 初始化礼物面板的显示与隐藏动画
     */
    private void initGiftAnimators() {
        sendGiftView = findViewById(R.id.sendGiftView);

        // Tapping the background image closes an open gift panel.
        headBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (giftPanelVisible) {
                    hideGiftAnimationOut();
                }
            }
        });

        // The panel slides from 311 dp below its place to 0 while fading in over 400 ms. On
        // hiding, the slide takes 200 ms and the fade 300 ms, so the hide animation ends after 300
        // ms.
        int offset = DisplayUtils2.dp2px(this, 311);

        ObjectAnimator tyShow = ObjectAnimator.ofFloat(sendGiftView, "translationY", offset, 0);
        tyShow.setDuration(400);
        ObjectAnimator aShow = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0f, 1f);
        aShow.setDuration(400);
        giftShowAnimator = new AnimatorSet();
        giftShowAnimator.playTogether(tyShow, aShow);
        giftShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible when the show animation starts, and giftAnimating
                // blocks new show or hide requests until it ends.
                giftAnimating = true;
                giftPanelVisible = true;
                if (sendGiftView != null) sendGiftView.setVisibility(View.VISIBLE);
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

        ObjectAnimator tyHide = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0, offset);
        tyHide.setDuration(200);
        ObjectAnimator aHide = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1f, 0f);
        aHide.setDuration(300);
        giftHideAnimator = new AnimatorSet();
        giftHideAnimator.playTogether(tyHide, aHide);
        giftHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftAnimating = true;
                giftPanelVisible = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is set to GONE only after the fade-out finishes, so it stays drawn
                // while it moves out.
                if (sendGiftView != null) sendGiftView.setVisibility(View.GONE);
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

    private void showGiftAnimationIn() {
        // Requests made while either animation runs are dropped rather than queued.
        if (giftAnimating) return;
        if (sendGiftView != null && giftShowAnimator != null) {
            sendGiftView.clearAnimation();
            giftShowAnimator.start();
        }
    }

    private void hideGiftAnimationOut() {
        if (giftAnimating) return;
        if (sendGiftView != null && giftHideAnimator != null) {
            sendGiftView.clearAnimation();
            giftHideAnimator.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem event) {
        // Updates the balance shown in the gift panel. The lifecycle check runs only from API 18.
        if (Build.VERSION.SDK_INT >= 18) if (isFinishing() || isDestroyed()) return;
        if (event != null) {
            SendGiftBean sendGiftBean = event.getBean();
            if (sendGiftBean != null) {
                if (sendGiftView != null) {
                    sendGiftView.setMoneyData(sendGiftBean.money);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftListEvent event) {
        if (Build.VERSION.SDK_INT >= 18) if (isFinishing() || isDestroyed()) return;

        if (event != null) {
            final GiftsListsInfo.GiftBean giftBean = event.getBean();
            if (giftBean != null) {
                // Each selected gift first gets a chance at the lucky-bag dialog, and then the
                // backpack count is updated.
                showLuckWheelDialog(giftBean.mark, giftBean.choosenum);
                updateGiftCount(giftBean.choosenum, giftBean.giftModel, giftBean.chooseIndex);
            }
        }
    }

    public void updateGiftCount(String countNum, String giftModel, int chooseIndex) {
        try {
            // Only gifts from the backpack source change the count. A count that cannot be parsed
            // becomes 0.
            if (!TextUtils.equals(PickerDialogFactory.messageKnapsackType, giftModel)) return;
            if (sendGiftView != null) {
                int itemCount = StringUtils.parseGiftCount(countNum, 0);
                sendGiftView.updateBackpackGift("update_prop_gift", itemCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 礼物标记为中奖时，弹出幸运福袋对话框
     *
     * @param isWin 礼物的中奖标记
     * @param result 传给对话框的内容
     */
    private void showLuckWheelDialog(String isWin, String result) {
        try {
            // The dialog opens only for the exact mark 100zhongjiang, while the is_show_luck
            // preference is true (default true) and the result is not empty. Confirming it opens
            // the friend's info dialog.
            if (TextUtils.isEmpty(isWin) || !TextUtils.equals("100zhongjiang", isWin)) return;
            PreferenceStore pfs = new PreferenceStore(PreferenceStore.commonKey);
            boolean isFirstShow = pfs.getBoolean("is_show_luck", true);
            if (!isFirstShow || TextUtils.isEmpty(result)) return;
            LiveRoomUtils.showGoLuckyBagDialog(getSupportFragmentManager(), result, "1", new GoLuckDialog.LuckDialogListener() {
                @Override
                public void onLuckConfirm() {
                    showFriendInfoDialog();//展示对方资料卡对话框
                }
            });
        } catch (Exception e) {
            Logger2.e("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    private void showFriendInfoDialog() {
        // Nothing is shown without a friend id.
        if (!TextUtils.isEmpty(friendId)) {
            LiveRoomUtils.showTurntableMainDialog(getSupportFragmentManager(), friendId, "");
        }
    }

    private void onGiftAnimationFinished() {
    }
}
