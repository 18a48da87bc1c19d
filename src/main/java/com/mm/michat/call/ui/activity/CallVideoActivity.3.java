package com.mm.michat.call.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.tencent.ilivesdk.view.AVRootView;
import unnamed.CallNotifier;
import unnamed.AudioFocusManager;
import unnamed.BrightnessHelper;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UmengEventReporter;
import unnamed.UserSession;
import unnamed.EventDispatcher;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.CallManager;
import unnamed.CallMediaController;
import unnamed.CallSceneConstants;
import unnamed.CallActionListener;
import unnamed.ModeSetter;
import unnamed.TextHistory;

/**
 * 视频通话界面
 */
public class CallVideoActivity extends CallBaseActivity implements ModeSetter {

    private static final String TAG;
    private AVRootView avRootView;
    private ShanaiShortVideoView shortVideoView;

    /**
     * 顶部区域控件
     */
    private CallVideoTopView topView;
    private CallAudioCenterView audioCenterView;
    /**
     * 视频通话中操作按钮区域
     */
    private CallBottomView bottomView;
    public static AudioManager audioManager;
    /** 对方摄像头状态提示文字 */
    private TextView cameraStatusTips;
    private TextView serverHint;
    private ImageView bgHeadImage;
    private RelativeLayout callLayout;
    private LinearLayout controlLayout;
    private LinearLayout beautifulDetailLayout;

    boolean callEstablished = false;
    /** 通话模式：0=免提扬声器，1=听筒模式 */
    private int callMode = 0;
    int audioMode = AudioManager.MODE_NORMAL;
    int maxCallTime;
    InviteCalledUserInfo inviteUserInfo;

    private String callScene;
    private int callRole;
    private String callPrice;
    private String callFrom;
    private String calledTips;
    private float screenBrightness;

    private boolean serviceBound = false;
    private ServiceConnection serviceConnection;
    CallActionListener controlListener;


    /**
     * The headset receiver follows plug and unplug events. The second receiver listens only for
     * the custom "callStateAction131" broadcast.
     */
    void registerReceivers(){
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);

        messageChangeReceiver = new MessageChangeReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("callStateAction131");
        registerReceiver(messageChangeReceiver, intentFilter1);
    }

    /**
     * Both receivers are unregistered inside one try. If the first call throws, the second
     * receiver is not unregistered.
     */
    void unregisterReceivers(){

        try {
            if(headsetReceiver != null){
                unregisterReceiver(headsetReceiver);
            }
            if (messageChangeReceiver != null){
                unregisterReceiver(messageChangeReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private SensorManager mSensorManager;
    private Sensor proximitySensor;
    private Sensor accelerometerSensor;

    private ContentObserver brightnessObserver;

    @Override
    protected void beforeCreate(Bundle savedInstanceState){
        // The full-screen flag and FEATURE_NO_TITLE are set before super.beforeCreate.
        // requestWindowFeature must run before any content view is set, or the platform throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
        BrightnessHelper.register(this);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                brightnessObserver);


        // The current brightness is read before BrightnessHelper.apply, so the value applied is
        // the system brightness at the moment the call screen opens.
        screenBrightness = getScreenBrightness();
        BrightnessHelper.apply(this,screenBrightness);
        BrightnessHelper.restoreBrightness();
        registerReceivers();
        initAudioMode();
        initSensors();
        AudioFocusManager.getInstance().setAudioFocusListener(audioFocusListener);
        AudioFocusManager.getInstance().setFocusType(2);
    }



    /**
     * Mode 1 routes audio to the earpiece. Any other value, not only 0, turns the speaker on. The
     * media controller, the CallManager route and the bottom speaker icon are updated together so
     * they stay in step.
     */
    @Override
    public void setMode(int mode) {
        Log.i(TAG,"callback = "+mode);
        callMode = mode;
        if (callMode == 1) {
            callMediaController.setSpeakerOn(false);
            CallManager.getInstance().setSpeakerRoute(audioManager, false, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
        } else {
            callMediaController.setSpeakerOn(true);
            CallManager.getInstance().setSpeakerRoute(audioManager, true, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
        }
    }

    /**
     * The previous mode is saved in audioMode before it is switched, so it can be restored later.
     * API 11 and above use MODE_IN_COMMUNICATION, older versions MODE_IN_CALL. The volume keys
     * then adjust STREAM_VOICE_CALL for the whole activity.
     */
    private void initAudioMode(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioMode = audioManager.getMode();
        Logger2.d("AudioManagerOndestoryMode","AudioManagerOndestoryMode-----"+audioManager.getMode());
        if (android.os.Build.VERSION.SDK_INT>=11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    private HeadsetReceiver headsetReceiver;
    MessageChangeReceiver messageChangeReceiver;
    /**
     * getDefaultSensor returns null on devices without that sensor. The try block keeps a failure
     * during registration from stopping beforeCreate.
     */
    void initSensors(){
        try {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            mSensorManager.registerListener(accelerometerListener, accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

            proximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable countdownTask;
    private Runnable connectionCheckTask;

    private Handler mMainHandler;

    /**
     * 已有同一话单ID且由当前对方发起的通话记录时挂断本次通话
     */
    public boolean hangUpSameCall() {
        boolean isHungUp = false;
        if (MiChatApplication.instance().callRecords.get(currentCallId) != null &&
                MiChatApplication.instance().callRecords.get(currentCallId).Sender.equals(friendId)) {
            endCall();
            CallLogger.logInfo(TAG,"相同的话单ID挂断");

            // The caller/callee order of the report depends on callRole. For role 1 the local user
            // comes first, for role 0 friendId comes first. Any other role is hung up without a
            // report.
            if(callRole == 1){
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(),friendId,String.valueOf(currentCallId),"相同的话单ID挂断","5");
            }else if (callRole == 0){
                UmengEventReporter.getInstance().reportEndCallInfo(friendId,UserSession.getUserid(),String.valueOf(currentCallId),"相同的话单ID挂断","5");
            }

            isHungUp = true;
        }
        return isHungUp;
    }

    /**
     * Each pending task is removed from mMainHandler and its field cleared, so calling this again
     * does nothing.
     */
    private void removeTimers() {
        if (countdownTask != null) {
            mMainHandler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
        if (connectionCheckTask != null) {
            mMainHandler.removeCallbacks(connectionCheckTask);
            connectionCheckTask = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.e("ILiveSDKManager", "video  onCreate   start ok");
        super.onCreate(savedInstanceState);
        EventDispatcher.getInstance().register(this);
        Logger2.e("ILiveSDKManager", "video  onCreate   start end");
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Default values: CallType 2, isCall -1 (neither role), and maxCallTime
        // MiChatActivity.DEFAULT_MAX_CALL_TIME.
        inviteUserInfo = (InviteCalledUserInfo) intent.getParcelableExtra("InviteCalledUserInfo");
        mCallType = intent.getIntExtra("CallType", 2);
        callRole = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.DEFAULT_MAX_CALL_TIME);
        callScene = intent.getStringExtra("callScene");
        // A missing callScene becomes "" so later callScene.equals calls cannot throw on null.
        if (StringUtils.isEmpty(callScene)) {
            callScene = "";
        }
        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");
        // CallNotifier keeps the role and friendId in static fields, so they can be read outside
        // this activity.
        CallNotifier.callRole = callRole;
        CallNotifier.friendId = friendId;
        CallLogger.logDebug(TAG, "getIntentData");
        Logger2.d("getIntentData--AcceptUserInfo" + acceptUserInfo);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.i(TAG, "onRestart");
        try {
            // When the activity returns to the foreground, any bound service is unbound before the
            // call view is refreshed. The serviceBound flag prevents a second unbind.
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
            refreshCallView(false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "onRestart = " + e.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.i(TAG, "onStart");
    }

    @Override
    protected void initView() {
        super.initView();
        Logger2.d("initView");
        TextHistory.getInstance().setCurrentPage(CallSceneConstants.VIDEO_CALL_PAGE);
        cameraStatusTips = (TextView) findViewById(R.id.txt_dst_camear_status_tips);
        avRootView = (AVRootView) findViewById(R.id.av_root_view);
        bgHeadImage = (ImageView) findViewById(R.id.iv_bgheadpho);
        shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        topView = (CallVideoTopView) findViewById(R.id.callVideoTopView);
        audioCenterView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        bottomView = (CallBottomView) findViewById(R.id.callBottomView);
        beautifulDetailLayout = (LinearLayout) bottomView.findViewById(R.id.ll_beautifuldetail);
        controlLayout = (LinearLayout) bottomView.findViewById(R.id.ll_control_layout);
        callLayout = (RelativeLayout) topView.findViewById(R.id.ll_call_layout);
        serverHint = (TextView) findViewById(R.id.tv_serverhint);
        // Any exception here is only logged, so the later steps, including room entry, are skipped
        // without notice.
        try {
            initViewState();
            initCallInfo();
            // callMediaController is created from avRootView before the views that receive it
            // through setCallControl, and before setMode is reachable.
            callMediaController = new CallMediaController(avRootView);
            initVideoViews();
            refreshCallView(false);
            initBottomView();
            initTopViewState();
            bottomView.setCallControl(callMediaController);
            topView.setCallControl(callMediaController);
            bottomView.beautyView.setCallControl(callMediaController);
            bottomView.setOnControlListener(controlListener);
            topView.setOnControlListener(controlListener);
            initListeners();
            initCallTimer();
            // The preset-room scene skips the permission check and room entry at this point. For
            // every other scene the room is entered only once microphone and camera permissions
            // are both held.
            if (!callScene.equals(CallSceneConstants.PRESET_ROOM_SCENE)) {
                checkPermissionsAndEnterRoom();
            }
            Logger2.e("ILiveSDKManager", "video activity start ok");
        } catch (Exception e) {
            Logger2.e("ILiveSDKManager", "initview error " + e.getMessage());
        }
    }

    /**
     * This follows the same audio-then-camera order as checkPermissionsAndEnterRoom but ends in
     * onMediaPermissionsGranted instead of entering the room. It uses its own request codes 1003
     * and 1004.
     */
    private void checkMediaPermissions() {
        if (PermissionUtils.hasPermissions(this, audioPerms)) {
            if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                onMediaPermissionsGranted();
            } else {
                PermissionUtils.requestPermissions(this,
                        "视频通话需要摄像头权限", 1004, cameraPerms);
            }
        } else {
            PermissionUtils.requestPermissions(this,
                    "视频通话需要麦克风权限", 1003, audioPerms);
        }
    }

    /**
     * The microphone is checked before the camera, so at most one request goes out per call.
     * Request codes 1001 (audio) and 1002 (camera) differ from the 1003/1004 used by
     * checkMediaPermissions, which lets the result handling tell a room-entry request from a plain
     * media check.
     */
    private void checkPermissionsAndEnterRoom() {
        if (PermissionUtils.hasPermissions(this, audioPerms)) {
            Logger2.d("PERMISSIONTEST", "有语音权限");
            if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                Logger2.d("PERMISSIONTEST", "有视频权限");
                enterCallRoom(false);
            } else {
                Logger2.d("PERMISSIONTEST", "没有视频权限，去申请");
                PermissionUtils.requestPermissions(this,
                        "视频通话需要摄像头权限", 1002, cameraPerms);
            }
        } else {
            Logger2.d("PERMISSIONTEST", "没有语音权限，去申请");
            PermissionUtils.requestPermissions(this,
                    "视频通话需要麦克风权限", 1001, audioPerms);
        }
    }

    /**
     * Chooses the room number and entry path. With useAltEnterRoom set, enterRoomAlt is used,
     * otherwise enterRoom. Only the preset-room scene passes inviteUserInfo.callid, and every
     * other scene passes 0. The force argument is not read here.
     */
    private void enterCallRoom(boolean force) {
        // 指定场景下使用邀请信息中的 callid 作为房间号，否则传 0
        if (MiChatApplication.useAltEnterRoom) {
            if (!StringUtils.isEmpty(callScene)
                    && callScene.equals(CallSceneConstants.PRESET_ROOM_SCENE)) {
                enterRoomAlt(inviteUserInfo.callid);
            } else {
                enterRoomAlt(0);
            }
        } else if (!StringUtils.isEmpty(callScene)
                && callScene.equals(CallSceneConstants.PRESET_ROOM_SCENE)) {
            enterRoom(inviteUserInfo.callid);
        } else {
            enterRoom(0);
        }
    }

    AudioManager.OnAudioFocusChangeListener audioFocusListener;

}
