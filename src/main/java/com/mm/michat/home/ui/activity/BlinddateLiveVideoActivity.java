/*
 * Runs a pre-call camera preview screen for a video-chat waiting room: it shows the local camera
 * with face-beauty rendering, manages a recorded voice memo, and joins or leaves a live room
 * through LiveRoomManager. initView registers for EventBus events, styles the tips, sets up the
 * beauty renderer and the room listener, then builds the preview. Tapping start leads to joinRoom,
 * then to the manager's onEnterRoomResult callback, then to enterRoom(id), whose callback marks
 * the user as in the room and starts the heartbeat. Most camera and room decisions read shared
 * static flags in LiveConstants and MiChatApplication.sessionSeq. Leaving is done by posting a
 * RoomCloseInfo event that this activity's own subscriber turns into releaseRes, so every teardown
 * path passes through the bus.
 */
package com.mm.michat.home.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.liveroom.service.FloatLiveWindowsService;
import com.mm.michat.liveroom.view.RecordVoiceMemoDialog;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.TIMManager;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.data.ILivePushUrl;
import com.tencent.ilivesdk.view.AVRootView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.Logger2;
import unnamed.BackgroundFlag;
import unnamed.BrightnessHelper;
import unnamed.CallLogger;
import unnamed.CallTipDialog;
import unnamed.CertifyNavigator;
import unnamed.CustomDialog;
import unnamed.CustomOnlyButtonDialog;
import unnamed.DataCallback;
import unnamed.EmptyHolder;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloatPermissionChecker;
import unnamed.FloatPermissionHelper;
import unnamed.FloatServiceManager;
import unnamed.GiftCallback;
import unnamed.ImClient;
import unnamed.ImageUploader;
import unnamed.JsonPayload;
import unnamed.LiveRoomManager2;
import unnamed.LiveRoomManager;
import unnamed.LiveRoomPlaceholder;
import unnamed.LoginStateHelper;
import unnamed.PermissionUtils;
import unnamed.PreferenceStore;
import unnamed.RoomCloseInfo;
import unnamed.RoomListener;
import unnamed.RoomIdEvent;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.TextFormatter;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UpdateDialogManager;
import unnamed.ImageUrls2;
import unnamed.UrlHandler;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.WebRuleDialog;
import unnamed.WishGiftService;

public class BlinddateLiveVideoActivity extends MichatBaseActivity {

    public static final String KEY_TITLE = "title";
    /**
     * Computed per instance from the runtime class, so a subclass logs under its own simple name.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.av_root_view)
    public AVRootView avRootView;
    @BindView(R.id.iv_closevidechat)
    public ImageView ivClosevidechat;
    @BindView(R.id.img_switch_camera)
    public ImageView imgSwitchCamera;
    @BindView(R.id.img_beatiful)
    public ImageView imgBeatiful;
    @BindView(R.id.rl_videochatprepare)
    public RelativeLayout rlVideochatprepare;
    @BindView(R.id.ll_invideochating)
    public LinearLayout llInvideochating;
    @BindView(R.id.txt_start_tips)
    public TextView txtStartTips;
    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.btn_start)
    public RoundButton btnStart;
    @BindView(R.id.mybeautyview)
    public MyBeautyControlView mybeautyview;
    @BindView(R.id.viewforclick)
    public ImageView viewForClick;
    @BindView(R.id.img_live_tips)
    public ImageView imgLiveTips;
    @BindView(R.id.img_full_guide)
    public ImageView imgFullGuide;
    @BindView(R.id.txt_tips)
    public TextView txtTips;
    @BindView(R.id.txt_tips1)
    public TextView txtTips1;
    @BindView(R.id.layout_start)
    public LinearLayout layoutStart;
    @BindView(R.id.layout_tips)
    public RelativeLayout layoutTips;
    @BindView(R.id.layout_line3)
    public LinearLayout layoutLine3;
    @BindView(R.id.layout_sub_tips)
    public LinearLayout layoutSubTips;
    @BindView(R.id.layout_voice_memo)
    public RelativeLayout layoutVoiceMemo;
    @BindView(R.id.layout_no_voice_memo)
    public RelativeLayout layoutNoVoiceMemo;
    @BindView(R.id.img_add_voice_memo)
    public ImageView imgAddVoiceMemo;
    @BindView(R.id.layout_yes_voice_memo)
    public RelativeLayout layoutYesVoiceMemo;
    @BindView(R.id.layout_play)
    public RelativeLayout layoutPlay;
    @BindView(R.id.img_play_voice_memo)
    public ImageView imgPlayVoiceMemo;
    @BindView(R.id.txt_voice_momo_duration)
    public TextView txtVoiceMomoDuration;
    @BindView(R.id.img_modify_voice_memo)
    public ImageView imgModifyVoiceMemo;

    private View rootView;

    /**
     * Only the camera is needed for the preview and for joining. Audio is asked for separately,
     * and only when a voice memo is about to be recorded.
     */
    String[] cameraPerms = { Manifest.permission.CAMERA};
    String[] audioPerms = { Manifest.permission.RECORD_AUDIO};
    /**
     * These request codes tell onPermissionsGranted and onPermissionsDenied which flow is
     * returning, so they must stay distinct.
     */
    private final int AUDIO_PERM_REQUEST = 3;
    private final int CAMERA_PERM_REQUEST = 4;

    /**
     * Shared renderer from FURenderer.getInstance. It stays null until initLiveBeautyView gets
     * past its first call, and refreshBeautyView retries the setup while it is still null.
     */
    private FURenderer mFURenderer;

    /**
     * Created during construction on the main thread, so posted renderer calls run on the UI
     * thread after the current work finishes.
     */
    private Handler mainHandler = new Handler(Looper.myLooper());

    // 是否前台
    private boolean isForeground = false;
    private boolean cameraOpened = false;

    /**
     * Non-null only while a countdown is running. cancelBackgroundTimer cancels it, nulls it and
     * resets the countdown.
     */
    private Timer backgroundTimer = null;
    /**
     * Milliseconds left before a forced offline. Each timer tick subtracts 1000, so 120000 gives
     * 120 ticks; the Timer thread writes it.
     */
    int backgroundCountdown = 120000;

    /**
     * Filled from the wish-list response. While it is empty, initDefaultLayer shows the price from
     * UserApi instead.
     */
    String videoChatFee = "";
    String voiceMemoUrl = "";
    /**
     * Frame 1 of this animation stands for the stopped state. Both initView and stopVoiceAnimation
     * select it.
     */
    AnimationDrawable playVoiceAnimation = null;
    /**
     * Copied from the system params in setTipsText and shown by the rules dialog. It stays empty
     * when the tips list is empty or setTipsText fails first.
     */
    String video_chat_introduce = "";

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.blinddate_activity_live_video;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent-status flag is set with its own mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger2.i(TAG,"onResume");
        isForeground=true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.i(TAG,"onPause");
        isForeground=false;
        updateVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.i(TAG, "onDestroy");
        // releaseCamera keeps the camera on during a call or when keepCameraOn is set. The event
        // subscription and the room listener are always removed, so no event or room callback
        // reaches a destroyed activity.
        releaseCamera();
        EventBus.getDefault().unregister(this);
        LiveRoomManager.getInstance().removeRoomListener(enterRoomListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.i(TAG,"onCreate");
        //  正常流程 先申请权限
        if (!PermissionUtils.hasPermissions(this, cameraPerms)) {
            PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限",
                    CAMERA_PERM_REQUEST, cameraPerms);
        }

        stopFloatService();
    }

    /**
     * The ids must match the R.id values used in the switch below. An id that is listed here
     * but not handled in the switch is ignored.
     */
    @OnClick({R.id.viewforclick, R.id.btn_start, R.id.img_add_voice_memo, R.id.img_play_voice_memo, R.id.layout_no_voice_memo, R.id.layout_play, R.id.img_modify_voice_memo, R.id.layout_yes_voice_memo,
            R.id.iv_closevidechat, R.id.img_live_tips, R.id.img_switch_camera, R.id.img_beatiful, R.id.img_full_guide})
    public void onViewClicked(View view) {
        // Logs the id of the clicked view before the switch dispatches on it.
        Logger2.d(view.getId());
        switch (view.getId()) {
            case R.id.viewforclick:    // 点击事件
                Logger2.d( "av_root_view");
                // This tap area can only close the beauty panel, never open it.
                if (mybeautyview.getVisibility() == View.VISIBLE) {

                    mybeautyview.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_start:
                // A nonzero sessionSeq is treated as a voice or video call in progress, and
                // starting is refused so the camera is not taken from that call.
                if (MiChatApplication.sessionSeq != 0) {
                    ToastUtil.postShortToast("当前正在通话中，无法使用视频聊");
                    return;
                }
                UmengEventReporter.getInstance().reportClickEvent(UmengEventReporter.liveTakeTwoStartClickEvent);
                //  在摄像头获取前 开启视频通话  在权限结果后 根据实际情况 再一次开启视频聊
                if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                    joinRoom();
                } else {
                    PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限",
                            CAMERA_PERM_REQUEST, cameraPerms);
                }
                break;
            case R.id.img_beatiful:
                if (mybeautyview.getVisibility() == View.VISIBLE) {

                    mybeautyview.setVisibility(View.GONE);
                } else {

                    mybeautyview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_full_guide:
                PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                // Saving "Y" makes the guide key non-empty, so initDefaultLayer hides the guide on
                // every later launch.
                preferenceStore.saveString(PreferenceStore.showFirstLayerGuideKey, "Y");
                imgFullGuide.setVisibility(View.GONE);
                break;
            case R.id.img_live_tips:
                showRulesDialog();
                break;
            case R.id.img_modify_voice_memo:
                // With audio granted, this stops playback and its animation, then opens the
                // recorder.
                if (PermissionUtils.hasPermissions(this, audioPerms)) {

                    SoundPlayer.stop();
                    stopVoiceAnimation();
                    showRecordVoiceMemoDialog();
                } else {
                    PermissionUtils.requestPermissions(this, "添加语音签名需要录音权限", AUDIO_PERM_REQUEST, audioPerms);
                }
                break;
            case R.id.img_switch_camera:
                //切换前后摄像头
                int cameraId = ILiveRoomManager.getInstance().getActiveCameraId() == 0 ? 1 : 0;
                ILiveRoomManager.getInstance().switchCamera(cameraId);
                if (mFURenderer!=null) {
                    // Posted so the renderer is rebuilt after switchCamera returns. It takes 1
                    // minus the current camera id; for example, current id 1 gives 0, and that
                    // id's orientation is passed to onCameraChanged.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mFURenderer.onSurfaceCreated("ilive");
                            int cameraId = 1-ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                        }
                    });
                }
                break;
            case R.id.iv_closevidechat:
                // The BACKGROUND close event is posted before finish(). A ThreadMode.MAIN
                // subscriber posted to from the main thread runs at once, so releaseRes runs while
                // this activity is still registered.
                EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                finish();
                break;
            case R.id.layout_no_voice_memo:
                // This path has nothing playing, so it opens the recorder straight away without
                // stopping playback.
                if (PermissionUtils.hasPermissions(this, audioPerms)) {
                    showRecordVoiceMemoDialog();
                } else {
                    PermissionUtils.requestPermissions(this, "添加语音签名需要录音权限", AUDIO_PERM_REQUEST, audioPerms);
                }
                break;
            case R.id.layout_play:
                // The animation starts before playback. Only SoundPlayer's error or warning
                // callback stops it, and a tap while playing simply plays again.
                startVoiceAnimation();
                playVoiceMemo(voiceMemoUrl);
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering first lets events posted during the setup below reach this activity;
        // onDestroy balances it with unregister. EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // The cached system params are read into the static field here. setTipsText falls back to
        // UserApi only when this gives null.
        sysParam = UpdateDialogManager.getSysParam();
        playVoiceAnimation = (AnimationDrawable) imgPlayVoiceMemo.getBackground();
        // 默认当成停止状态
        playVoiceAnimation.selectDrawable(1);
        // The renderer is set up before initDefaultLayer, so that refreshBeautyView there can
        // attach the frame listener to an existing renderer. The room listener is also installed
        // before any join can happen.
        setTipsText();
        initLiveBeautyView();
        initEnterRoomCallback();
        initDefaultLayer();
    }

    /**
     * Static, so the params are shared by all instances of this activity. Once set, setTipsText
     * never fetches them again.
     */
    static SysParamBean sysParam;

    /**
     * Styles the two tip lines from entries 0 and 1 of the configured tips list, and stores the
     * rules text. Any exception, such as a color string that Color.parseColor rejects, stops the
     * styling at that point and is only logged.
     */
    void setTipsText() {
        try {
            if (sysParam == null) {
                sysParam = UserApi.getInstance().getSysParam();
            }
            if (sysParam != null) {
                if (sysParam.config.videoTipsBeanList.size() > 0) {
                    Log.i(TAG, "get(0).text" + sysParam.config.videoTipsBeanList.get(0).text);
                    Log.i(TAG, "get(1).text" + sysParam.config.videoTipsBeanList.get(1).text);
                    video_chat_introduce = sysParam.config.video_chat_introduce;
                    txtTips.setText(sysParam.config.videoTipsBeanList.get(0).text);
                    txtTips.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(0).color));
                    // Bold is applied only when the value is exactly "bold". Otherwise the
                    // typeface from the layout stays.
                    if (sysParam.config.videoTipsBeanList.get(0).bold.equals("bold")) {
                        txtTips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    // The configured size goes to setTextSize, which reads it in scaled pixels.
                    txtTips.setTextSize(sysParam.config.videoTipsBeanList.get(0).size);
                    txtTips1.setText(sysParam.config.videoTipsBeanList.get(1).text);
                    txtTips1.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(1).color));
                    if (sysParam.config.videoTipsBeanList.get(1).bold.equals("bold")) {
                        txtTips1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    txtTips1.setTextSize(sysParam.config.videoTipsBeanList.get(1).size);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "setTipsTitle exception = " + e.toString());
        }

    }

    /**
     * Sets up the shared renderer for this scene: input texture type 0, a sticker module, and the
     * orientation of camera 0. It then gives the renderer to the beauty panel with its effect
     * items hidden. onSurfaceCreated is posted to run on the main looper, and a failure is only
     * logged.
     */
    private void initLiveBeautyView() {
        try {
            Logger2.e("initLiveBeautyView");
            mFURenderer = FURenderer.getInstance(this);
            mFURenderer.setUserScene("BlinddateLiveVideoActivity");
            mFURenderer.setmInputTextureType(0);
            mFURenderer.setmStickerModule(new StickerModule());

            // The orientation is taken for camera 0, the same camera that initDefaultLayer enables
            // when none is active.
            mFURenderer.setmInputImageOrientation(FURenderer.getCameraOrientation(0));
            mybeautyview.setFaceBeautyManager(mFURenderer);
            mybeautyview.setEffectsItemHide();

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mFURenderer != null) {
                        mFURenderer.onSurfaceCreated("ilive");
                    }
                }
            });
        } catch (Exception e) {
            CallLogger.log("LiveVideoFragment","error"+e.getMessage());
            Logger2.e(e.getMessage());
        }
    }

    /**
     * With a renderer, this re-applies the saved user beauty parameters to the panel and
     * re-creates the renderer surface; without one, it runs the full setup. In both cases it then
     * hooks every preview frame of the SDK's video control into the renderer.
     */
    private void refreshBeautyView() {
        try {
            if (mFURenderer == null) {
                initLiveBeautyView();
            } else {
                if (mybeautyview != null) {
                    Logger2.d("BEAUTYTEST", "美颜更新改变的数值");
                    MyBeautyParameterModel.setUserParameter();
                    mybeautyview.updateViewState();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mFURenderer != null) {
                            mFURenderer.onSurfaceCreated("ilive");
                        }
                    }
                });
            }
            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
                Logger2.e("initLocalCameraPreview");
                // The listener reads mFURenderer on each frame, so while the field is null, frames
                // pass without renderer calls.
                ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {
                    @Override
                    public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                        // Same inversion as for the camera switch: a current id of 1 gives 0 here.
                        // onCameraChanged runs on every frame before the frame data is processed
                        // with format argument 2.
                        int cameraId = 1-ILiveRoomManager.getInstance().getCurCameraId();
                        if (mFURenderer != null) {
                            mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                            mFURenderer.onDrawFrameSingleInput(videoFrame.data, videoFrame.width, videoFrame.height, 2);
                        }
                    }
                });
            }
        } catch (Exception e) {
            CallLogger.log("LiveVideoFragment","error"+e.getMessage());
            Logger2.e(e.getMessage());
        }
    }

    /**
     * Resets the screen to its pre-live state and restarts the local preview. It is called from
     * initView, from the foreground sync, after a failed or quit room, from dialogs and from close
     * events.
     */
    protected void initDefaultLayer() {
        Logger2.d("ILVBRoom", "initDefaultLayer--start");

        // An empty or missing value means the guide was never dismissed.
        String isLoadGuide = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.showFirstLayerGuideKey);
        if (StringUtils.isEmpty(isLoadGuide)) {
            imgFullGuide.setVisibility(View.VISIBLE);
        } else {
            imgFullGuide.setVisibility(View.GONE);
        }
        rlVideochatprepare.setVisibility(View.VISIBLE);
        // 处理语音签名
        refreshVoiceMemo();
        // 初始化开播前视图
        ivClosevidechat.setVisibility(View.VISIBLE);
        imgSwitchCamera.setVisibility(View.GONE);
        imgBeatiful.setVisibility(View.VISIBLE);
        txtStartTips.setVisibility(View.GONE);
        // The fee from the wish-list request wins. The stored UserApi price is used only while
        // that request has not filled videoChatFee.
        if (StringUtils.isEmpty(videoChatFee)) {
            txtPrice.setText(UserApi.getInstance().getVideoChatPrice());
        }
        // This check comes after the UI reset, so the layout still returns to its pre-live form
        // during a call while the camera is left to the call.
        if (MiChatApplication.sessionSeq != 0) {
            Logger2.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
            return;
        }
        refreshBeautyView();
        if (ILiveRoomManager.getInstance().getRoomView() != null) {
            Logger2.d("ILVBRoom", "getRoomView " + ILiveRoomManager.getInstance().getRoomView().hashCode());
        } else {
            Logger2.d("ILVBRoom", "getRoomView=null");
        }
        Logger2.d("ILVBRoom", "avRootView " + avRootView.hashCode());
        // If the manager already renders into this very view, only the camera and resume steps are
        // needed. Otherwise the view is configured and handed to the manager first.
        if (ILiveRoomManager.getInstance().getRoomView() != null && avRootView == ILiveRoomManager.getInstance().getRoomView()) {
            // An id of -1 is treated here as no active camera, and camera 0 is then enabled.
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();
            avRootView.clearUserView(true);
            // Both branches end by clearing the user views and rendering the local user's own
            // video into the view.
            avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);
            Logger2.d("ILVBRoom", "un-------initDefaultLayer");
        } else {

            if (avRootView == null) {
                avRootView = findViewById(R.id.av_root_view);
            }
            // Fixes the orientation, makes the local video full screen and lays it out before
            // initAvRootView gives the view to the manager.
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.clearUserView(true);
            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();
            Logger2.d("ILVBRoom", "initDefaultLayer");

            avRootView.clearUserView(true);
            avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);
        }

    }

    /**
     * The voice memo URL decides which panel shows. An empty URL shows the add area; otherwise the
     * play area shows the formatted memo duration from UserApi.
     */
    private void refreshVoiceMemo() {
        voiceMemoUrl = UserApi.getInstance().getVoiceMemoUrl();
        if (StringUtils.isEmpty(voiceMemoUrl)) {

            layoutNoVoiceMemo.setVisibility(View.VISIBLE);
            layoutYesVoiceMemo.setVisibility(View.INVISIBLE);
        } else {
            layoutNoVoiceMemo.setVisibility(View.INVISIBLE);
            layoutYesVoiceMemo.setVisibility(View.VISIBLE);
            txtVoiceMomoDuration.setText(TextFormatter.formatDuration(UserApi.getInstance().getMemoDuration()));
        }
    }

    /**
     * Turns off whichever camera is active: id 1 disables camera 1, and any other id, including
     * -1, disables camera 0. A call in progress or LiveConstants.keepCameraOn leaves the camera
     * running.
     */
    protected void releaseCamera() {
        if (MiChatApplication.sessionSeq != 0) {
            Logger2.d("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }
        if (LiveConstants.keepCameraOn==true) {
            return;
        }
        Logger2.d("ILVBRoom", "LiveVideoFragment---onDestroyRootView");
        int cameraType = 0;
        if (ILiveRoomManager.getInstance().getActiveCameraId() == 1) {
            cameraType = 1;
        }
        ILiveRoomManager.getInstance().enableCamera(cameraType, false);
    }

    /**
     * The close and beauty buttons stay visible. The prepare panel and guide are hidden, and the
     * camera switch and start tips appear.
     */
    protected void showLiveLayout() {
        rlVideochatprepare.setVisibility(View.GONE);
        imgFullGuide.setVisibility(View.GONE);
        ivClosevidechat.setVisibility(View.VISIBLE);
        imgSwitchCamera.setVisibility(View.VISIBLE);
        imgBeatiful.setVisibility(View.VISIBLE);
        txtStartTips.setVisibility(View.VISIBLE);
    }

    // 权限已经获取到 直接开启视频通话
    protected void joinRoom() {
        // The live layout is shown before entering. The outcome arrives later in
        // enterRoomListener.onEnterRoomResult.
        showLiveLayout();
        if (!LiveRoomManager.getInstance().isEnterRoom()) {
            LiveRoomManager.getInstance().enterRoom();
        } else {
            Logger2.d("startJoinRoom--已加入房间内" + LiveRoomManager.getInstance());
            ToastUtil.postShortToast("您已加入视频聊");
        }
        // Set even when the room was already entered, so later updateVisibility calls restore the
        // live layout or rejoin.
        LiveConstants.isTakeTwoStarted = true;
    }

    protected void leaveRoom() {
        LiveRoomManager.getInstance().exitRoom();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case AUDIO_PERM_REQUEST:
                // An audio grant opens the recorder right away, for both the add and the modify
                // flows.
                showRecordVoiceMemoDialog();
                break;
            case CAMERA_PERM_REQUEST:
                // A late camera grant only refreshes the view. It starts the room only when
                // isTakeTwoStarted was already set.
                updateVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Central state sync, run on resume, pause, permission grant, room entry and float-window
     * events. Without the camera permission, or with skipVisibleUpdate set, it does nothing. During
     * a call it returns early, before sound is stopped.
     */
    public void updateVisibility() {
        if (PermissionUtils.hasPermissions(this, cameraPerms)) {
            Logger2.d("setUserVisibleHint");
            if (LiveConstants.skipVisibleUpdate) {

            } else {
                if (MiChatApplication.sessionSeq != 0) {
                    Logger2.d("语音 或者 视频通话中  不能关闭摄像头 ");
                    return;
                }

                try {
                    if (isForeground) {
                        Logger2.d("setUserVisibleHint---onResume");
                        // Returning to the foreground unbinds the float window service and
                        // rebuilds the preview before deciding whether to rejoin.
                        unbindFloatService();
                        initDefaultLayer();
                        if (LiveConstants.isTakeTwoStarted == true) {
                            // isRoomConnecting stops the automatic rejoin. Only the live layout is
                            // restored then.
                            if (!LiveRoomManager.getInstance().isEnterRoom() && !LiveConstants.isRoomConnecting) {
                                joinRoom();
                            } else {
                                showLiveLayout();
                            }
                        }

                    } else {
                        Logger2.d("setUserVisibleHint---onpause");
                        if (LiveConstants.isTakeTwoStarted == true) {
                            // isInLiveRoom is set true only in enterRoom's success callback, so
                            // this rejoin applies to a user who had been fully in the room and
                            // then lost the entered state.
                            if (!LiveRoomManager.getInstance().isEnterRoom() && LiveConstants.isInLiveRoom == true) {
                                joinRoom();
                            }
                        }

                    }
                    // This runs in both the foreground and background branches, so memo playback
                    // never continues across a resume or a pause.
                    SoundPlayer.stop();
                    stopVoiceAnimation();
                } catch (Exception e) {
                    Logger2.e("setUserVisibleHint error=" + e.getMessage());
                }
            }
        }

    }

    void playVoiceMemo(String url) {
        // Both callbacks reset the play animation. The warning callback's log treats it as
        // playback completion.
        SoundPlayer.playWithCallback(url, 0, new ErrorCallback() {
            @Override
            public void error(int error) {
                Log.i(TAG, "play error" + error);
                stopVoiceAnimation();
            }

            @Override
            public void onWarning(int warningCode) {
                Log.i(TAG, "play compelte index = " + warningCode);
                stopVoiceAnimation();
            }
        });
    }

    /**
     * No-op while playVoiceAnimation is null.
     */
    void startVoiceAnimation() {
        if (playVoiceAnimation != null) {
            playVoiceAnimation.start();
        }
    }

    void stopVoiceAnimation() {
        if (playVoiceAnimation != null) {
            // Stopping alone would freeze the current frame, so frame 1 is selected again to show
            // the stopped state.
            playVoiceAnimation.stop();
            playVoiceAnimation.selectDrawable(1);
        }
    }

    /**
     * Kept in a field so onDestroy can remove the same instance from the manager.
     */
    private RoomListener enterRoomListener;

    // 注册进出房间的回调
    void initEnterRoomCallback() {
        // First stage of joining: the manager reports the room entry here, and success moves on to
        // enterRoom(roomId) for the second stage.
        enterRoomListener = new RoomListener() {
            @Override
            public void onEnterRoomResult(int code, boolean succ, long roomId) {
                Logger2.i(TAG, "enterRoomComplete  id_status = " + code + " succ = "
                        + succ);
                if (succ) {
                    // 未获取到直播间id  处理过了
                    if (roomId == -1) {
                        return;
                    }
                    // isRoomEntered becomes true right after the second-stage join is sent, before
                    // its callback answers.
                    enterRoom(roomId);
                    // isRoomEntered decides whether going to the background starts the two-minute
                    // offline timer.
                    LiveConstants.isRoomEntered = true;
                    // In the foreground, this rebuilds the preview and, because the room is now
                    // entered, shows the live layout rather than joining again.
                    updateVisibility();
                } else {

                    // Every failure code ends in an error dialog, a preview rebuild and
                    // isRoomEntered set to false. Codes 8002, 6205, 6014 and 6206 also reset the
                    // float service or the login first. For 6014, relogin happens only when no IM
                    // user is logged in.
                    if (code == 8002) {
                        FloatServiceManager.getInstance().stopFloatService(MiChatApplication.instance());
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + code);

                    } else if (code == 6205) {
                        LoginStateHelper.onLoginInvalid(MiChatApplication.instance());
                        ImClient.getInstance().clearSession();
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + code);
                    } else if (code == 1005 ||
                            code == 6200 ||
                            code == 6221 ||
                            code == 6012) {
                        showErrorDialog("初始化坐等失败，请检查网络重试! 错误码：" + code);

                    } else if (code == 6014) {
                        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                            ImClient.getInstance().login();
                        }
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + code);
                    } else if (code == 6206) {
                        ImClient.getInstance().login();
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + code);
                    } else {
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + code);
                    }
                    initDefaultLayer();
                    LiveConstants.isRoomEntered = false;

                }
            }

            @Override
            public void onRoomDisconnect(int i, String s) {
                Logger2.i(TAG, "onRoomDisconnect  ---errorcode=" + i + "---errormsg=" + s);
                // Only code 1005 is acted on. Other disconnect codes are only logged.
                CallLogger.log(TAG, "initConfig  onRoomDisconnect roomid = " + LiveConstants.liveTakeTwoRoomId + "|" + i + "|" + s);
                // 当前网络波动  已退出视频聊
                if (i == 1005) {
                    // 通知其他 View
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    // The user can rejoin from this dialog or go back to the preview.
                    showReenterDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
                }

            }

            @Override
            public void onQuitRoomResult(int i, boolean b) {
                Logger2.i(TAG, "quiteRoomComplete  id id_status = " + i + " succ = " + b);
                // The preview is rebuilt whether or not the quit succeeded.
                initDefaultLayer();
            }

            @Override
            public void onPushStreamResult(ILivePushRes iLivePushRes) {
                Logger2.i(TAG, "pushStreamSucc ");
                // Only logs. With one or two URLs the first is logged as pushUrl, and any other
                // count leaves it empty.
                List<ILivePushUrl> urls = iLivePushRes.getUrls();
                String pushUrl = "";
                if (urls.size() == 1) {
                    pushUrl = urls.get(0).getUrl();
                } else if (urls.size() == 2) {
                    pushUrl = urls.get(0).getUrl();
                    String pushUrl2 = urls.get(1).getUrl();
                    Log.i(TAG, "pushUrl2 = " + pushUrl2);
                }
                Logger2.i(TAG, "pushUrl = " + pushUrl);
            }

            @Override
            public void onStopStreamResult() {
                Logger2.i(TAG, " stopStreamSucc");
            }
        };
        LiveRoomManager.getInstance().setRoomListener(enterRoomListener);
    }

    /**
     * Skips showing while the activity is finishing or destroyed. Confirming rejoins unless a call
     * is in progress, and cancelling rebuilds the preview.
     */
    void showReenterDialog(String tips, String content) {
        try {
            if (isFinishing() || isDestroyed()) {

                return;
            }

            CustomDialog reenterDialog = new CustomDialog(this, R.style.CustomDialog, content, new CustomDialog.CustomDialogListener() {
                @Override
                public void onClick(Dialog customDialog, boolean btnResult) {
                    if (btnResult) {
                        customDialog.dismiss();
                        if (MiChatApplication.sessionSeq != 0) {
                            ToastUtil.postShortToast("当前正在通话中，无法使用视频聊");
                            return;
                        }
                        joinRoom();

                    } else {
                        customDialog.dismiss();
                        initDefaultLayer();
                    }

                }
            }).disableCloseButton().setCancelColor("#9a9a9a").setSubmitColor("#ffce21")
                    .setPositiveName("重新加入视频聊")
                    .setNegativeName("取消").setTitleText(tips);
            reenterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Second stage of joining. Going by the code, onGiftResult is the rejected path, which clears
     * isInLiveRoom and undoes the join, and onGiftError is the accepted path, which marks the user
     * as in the room and starts the heartbeat.
     */
    void enterRoom(long id) {

        // 起房流程
        LiveRoomManager.getInstance().joinRoom("", id, new GiftCallback() {
            @Override
            public void onGiftResult(int code, String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LiveConstants.isInLiveRoom = false;
                // Codes pick the response: -4 offers certification, -99 offers a voice memo, and
                // -98 to -1 show an error dialog. For example, -50 shows the error dialog, while 0
                // or -100 only shows a toast.
                if (code == -4) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showForceOfflineDialog("温馨提示", msg);
                } else if (code == -99) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showVoiceMemoDialog("温馨提示", msg);
                } else if (code > -99 && code <= -1) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showErrorDialog(msg);
                } else {
                    ToastUtil.postShortToast(msg + " " + "错误码:" + code);
                }
                // Exiting an entered room makes onQuitRoomResult rebuild the preview; otherwise it
                // is rebuilt here, so the preview comes back on either path.
                if (LiveRoomManager.getInstance().isEnterRoom()) {
                    LiveRoomManager.getInstance().exitRoom();
                } else {
                    initDefaultLayer();
                }
                unbindFloatService();
                BrightnessHelper.resetBrightness(BlinddateLiveVideoActivity.this);
            }

            @Override
            public void onGiftError(int code) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LiveConstants.isInLiveRoom = true;
                sendLiveHeart(UserSession.getUserid(), LiveConstants.liveTakeTwoRoomId + "");
                // The system brightness, scaled to 0..1 by getScreenBrightness, is applied to this
                // window while in the room.
                float f = getScreenBrightness();
                BrightnessHelper.setBrightness(BlinddateLiveVideoActivity.this, f);

            }
        });
    }


    /**
     * The positive button opens the certification flow. Both buttons dismiss the dialog.
     */
    void showForceOfflineDialog(String titile, String content) {

        CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog, content, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog customDialog, boolean btnResult) {
                if (btnResult) {
                    customDialog.dismiss();
                    CertifyNavigator.openCertify(BlinddateLiveVideoActivity.this);

                } else {
                    customDialog.dismiss();

                }

            }
        }).disableCloseButton().setCancelColor("#9a9a9a").setSubmitColor("#ffce21")
                .setPositiveName("去认证").setNegativeName("取消").setTitleText(titile);
        dialog.show();
    }

    void sendLiveHeart(String userId, String roomId) {
        LiveTakeTwoHeart heartbeat = new LiveTakeTwoHeart();
        // Heartbeat type 0 is the value sent for this room. The roomId is the string form of
        // LiveConstants.liveTakeTwoRoomId.
        heartbeat.type = 0;
        heartbeat.roomId = roomId;
        heartbeat.userId = userId;
        LiveRoomManager2.getInstance().sendHeart(heartbeat);
    }

    void stopLiveHeartbeat() {
        // Called from releaseRes as part of every full teardown.
        LiveRoomManager2.getInstance().stopHeartbeat();
    }

    void stopFloatService() {
        // Fetches the wish list only to read video_chat_fee. A failure is ignored, and the price
        // shown earlier stays.
        WishGiftService.getInstance().requestWishList(new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (isFinishing() || isDestroyed()) {

                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("data")) {
                        // optString returns the text of either a nested object or a JSON string,
                        // and the text is parsed again, so both response shapes work.
                        String dataStr = jsonObject.optString("data");
                        JSONObject jsonObject1 = new JSONObject(dataStr);
                        if (jsonObject1.has("video_chat_fee")) {
                            videoChatFee = jsonObject1.getString("video_chat_fee");
                        }

                        if (!StringUtils.isEmpty(videoChatFee)) {
                            txtPrice.setText(videoChatFee);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

        });

    }

    /**
     * Single-button notice titled "提示". Any exception while building or showing it is only
     * printed.
     */
    protected void showErrorDialog(String content) {

        try {
            CustomOnlyButtonDialog customOnlyButtonDialog = new CustomOnlyButtonDialog(this, R.style.CustomOnlyButtonDialog, content,
                    new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
                        @Override
                        public void onClick(Dialog customDialog) {

                            customDialog.dismiss();
                        }
                    });
            customOnlyButtonDialog.setTitleText("提示")
                    .setContentText(content)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected void showRulesDialog() {
        // Shows the rules text from the system params. If setTipsText never set it, the dialog
        // gets an empty string.
        WebRuleDialog dialog = new WebRuleDialog(this, R.style.CustomOnlyButtonDialog, video_chat_introduce, new WebRuleDialog.OnCloseClickListener() {
            @Override
            public void onClick(Dialog customDialog) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }

            }
        });
        dialog.setTitle("视频聊规则说明").show();
    }

    /**
     * Shown for join result -99. The positive button opens the recorder; the negative one calls
     * joinRoom again to keep waiting.
     */
    void showVoiceMemoDialog(String titile, String content) {

        CustomDialog voiceMemoDialog = new CustomDialog(this, R.style.CustomDialog, content, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog customDialog, boolean btnResult) {
                if (btnResult) {
                    customDialog.dismiss();
                    showRecordVoiceMemoDialog();
                } else {
                    customDialog.dismiss();
                    joinRoom();
                }

            }
        }).disableCloseButton().setCancelColor("#9a9a9a").setSubmitColor("#ffce21")
                .setPositiveName("设置语音签名").setNegativeName("继续坐等").setTitleText(titile);
        voiceMemoDialog.show();
    }

    /**
     * Holds the most recently created recorder dialog.
     */
    RecordVoiceMemoDialog voiceMemoDialog;
    private int voiceMemoDuration;

    /**
     * Only recordings longer than zero are uploaded. Cancelling or a zero duration just closes the
     * dialog.
     */
    void showRecordVoiceMemoDialog() {
        try {

            voiceMemoDialog = new RecordVoiceMemoDialog(this, R.style.BottomDialog, new RecordVoiceMemoDialog.VoiceMemoListener() {
                @Override
                public void onCancel(Dialog customDialog) {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }

                }

                @Override
                public void onVoiceMemoRecorded(Dialog customDialog, String recordFile, int duration) {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    if (duration > 0) {
                        uploadVoiceMemo(new File(recordFile), duration);
                    }
                }
            });
            voiceMemoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void uploadVoiceMemo(File file, int duration) {

        try {
            // Three chained steps: upload the audio file, register its URL and duration as the
            // memo, then reload the profile.
            new ImageUploader().uploadFile("audio", file, "N", new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    onUploadSuccess((ImageUrls2) data);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }

                private void onUploadSuccess(ImageUrls2 data) {
                    // The duration is sent as a decimal string, for example 7 becomes "7".
                    new AccountApi().uploadMemoSound(data.url, String.valueOf(duration), new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            new AccountApi().fetchPersonalInfo(null, new DataCallback() {
                                @Override
                                public void onSuccess(Object data12) {
                                    onPersonalInfoLoaded((PersonalInfo) data12);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {

                                }

                                private void onPersonalInfoLoaded(PersonalInfo data) {
                                    // An empty memoSound after registering means the memo is
                                    // pending review. Either way refreshVoiceMemo re-reads the URL
                                    // to pick the panel.
                                    if (StringUtils.isEmpty(data.memoSound)) {
                                        showShortToast("语音签名审核中");
                                    } else {
                                        showShortToast("设置语音签名成功");
                                    }
                                    refreshVoiceMemo();
                                }
                            });

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // Only a failure to register the memo is reported. A failed profile
                            // reload is silent and skips the panel refresh.
                            showShortToast("设置语音签名失败");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag event) {
        if (event != null) {
            try {
                if (!event.background) {
                    Log.i(TAG, "is background");
                    if (LiveConstants.isRoomEntered) {
                        startBackgroundTimer();
                    }

                } else {
                    Log.i(TAG, "foreground");
                    cancelBackgroundTimer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonPayload etPayload) {

        try {
            Log.i(TAG, "onEventBus LiveTakeTwoForceOfflineEvent = " + etPayload);
            String tips = "系统检测到你有违规行为，";
            if (etPayload != null) {
                if (etPayload.json != null) {
                    JSONObject jsonObject = new JSONObject(etPayload.json);
                    if (jsonObject.has("reason")) {
                        tips = jsonObject.getString("reason");
                    }
                }
                showErrorDialog(tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EmptyHolder event) {

        try {
            Log.i(TAG, "onEventBus AutoLiveTakeTwoEvent = " + event);
            refreshBeautyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveRoomPlaceholder placeholder) {
        try {
            Log.i(TAG, "onEventBus onFloatWindowOnDestroyEvent");
            updateVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomIdEvent roomIdEvent) {
        try {
            if (roomIdEvent == null) {
                return;
            }
            if (StringUtils.isEmpty(roomIdEvent.roomid)) {
                return;
            }
            // A room id of -1 means no room is held; releaseRes sets it that way.
            if (LiveConstants.liveTakeTwoRoomId == -1) {
                return;
            }
            // Matches by string form: with room 12345, an event id "12345" closes the room and
            // offers a rejoin, and "12346" is ignored.
            if (roomIdEvent.roomid.equals(String.valueOf(LiveConstants.liveTakeTwoRoomId))) {
                EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                showReenterDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomCloseInfo liveTakeTwoCloseEvent) {

        try {
            Log.i(TAG, "onEventBus LiveTakeTwoCloseEvent = " + liveTakeTwoCloseEvent.closeType);
            // Brightness is restored first, before the close type is examined.
            BrightnessHelper.resetBrightness(this);
            if (liveTakeTwoCloseEvent != null) {
                if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL)) {
                    LiveConstants.isTakeTwoStarted = false;
                    CallLogger.log(TAG, "条件 主动拨打电话前+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.reason);
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL)) {
                    CallLogger.log(TAG, "条件 在视频聊做的的房间中+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.reason);
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE)) {
                    LiveConstants.isTakeTwoStarted = false;
                    CallLogger.log(TAG, "条件 在正常使用摄像头的地方+releaseRes");
                    Logger2.d(TAG, "条件 在正常使用摄像头的地方+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.reason);
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE)) {
                    LiveConstants.isTakeTwoStarted = false;
                    CallLogger.log(TAG, "条件 服务器发送的IM消息 强制女生视频聊坐等下线+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.reason);
                    if (isForeground) {
                        initDefaultLayer();
                    }
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND)) {
                    LiveConstants.isTakeTwoStarted = false;
                    CallLogger.log(TAG, "条件 用户主动退出  房间断连， 加入房间失败+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.reason);
                    if (isForeground) {
                        initDefaultLayer();
                    }

                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Full teardown of the room. quitRoom gets the online flag before it is reset.
     * Afterwards no room id is held, both room flags are false, and the float service, heartbeat
     * and offline timer are all stopped.
     */
    void releaseRes(String reason) {
        LiveRoomManager.getInstance().quitRoom(reason, LiveConstants.isInLiveRoom);
        LiveConstants.liveTakeTwoRoomId = -1;
        LiveConstants.isRoomEntered = false;
        LiveConstants.isInLiveRoom = false;
        unbindFloatService();
        stopLiveHeartbeat();
        cancelBackgroundTimer();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case AUDIO_PERM_REQUEST:
                showMicPermissionDialog();
                break;
            case CAMERA_PERM_REQUEST:
                showVideoPermission();
                break;
            default:
                break;
        }
    }

    public void showMicPermissionDialog() {
        try {
            final CallTipDialog tipDialog = new CallTipDialog(this).build();
            tipDialog.setTitle("麦克风获取失败");
            tipDialog.setMessage("使用录音功能需要麦克风权限，请前往系统设置设置");
            tipDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button only opens the app's settings route and leaves the
                    // dialog open.
                    UrlHandler.handleUrl("in://power?type=sound", BlinddateLiveVideoActivity.this);
                }
            });
            tipDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

    }

    public void showVideoPermission() {

        // The close event is posted before the dialog is built, so the room is released even if
        // the dialog fails.
        EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final CallTipDialog tipDialog = new CallTipDialog(this).build();
            tipDialog.setTitle("摄像头启动失败");
            tipDialog.setMessage("使用视频聊功能需要摄像头权限，请前往系统设置设置");
            tipDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera settings route, opened the same way as the microphone route, with
                    // the dialog left open.
                    UrlHandler.handleUrl("in://power?type=camera", BlinddateLiveVideoActivity.this);
                }
            });
            tipDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }


    }

    /**
     * The positive button opens the overlay permission settings. Both buttons dismiss the dialog.
     */
    void showFloatPermissionDialog() {
        try {
            CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog,
                    "视频,语音最小化需要开启悬浮框权限，请授权开启",
                    new CustomDialog.CustomDialogListener() {
                        @Override
                        public void onClick(Dialog customDialog, boolean btnResult) {
                            if (btnResult) {
                                FloatPermissionHelper.openSettings(BlinddateLiveVideoActivity.this);
                            }
                            customDialog.dismiss();
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 有悬浮窗权限时绑定浮窗服务，否则提示授权并释放坐等
    void checkFloatPermission() {
        try {
            if (FloatPermissionChecker.getInstance().checkPermission(this)) {
                Log.i(TAG, "checkFloatPerssion ok");
                bindFloatService();
            } else {
                Log.i(TAG, "checkFloatPerssion failed");
                showFloatPermissionDialog();
                CallLogger.log(TAG, "条件 checkFloatPerssion + releaseRes");
                releaseRes("");
                LiveConstants.isTakeTwoStarted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFloatPermissionDialog();
        }
    }

    /**
     * Mirrors the result of bindService, so that unbindFloatService only unbinds a bound
     * connection. Android throws IllegalArgumentException when asked to unbind a connection that
     * is not bound.
     */
    private boolean serviceBound = false;

    /**
     * 绑定服务
     */
    public void bindFloatService() {
        //绑定服务时需要传入一个serviceconnection，用来创建service的别名
        //绑定服务时需要一个标志参数，这里传入的是BIND_AUTO_CREATE
        try {


            // BIND_AUTO_CREATE creates the service if it is not running. A false return leaves
            // serviceBound false.
            serviceBound = bindService(new Intent(this, FloatLiveWindowsService.class), floatServiceConnection, Context.BIND_AUTO_CREATE);// 绑定服务
        } catch (Exception e) {
            Logger2.e("InputDispatcher", "error" + e.getMessage());
            e.printStackTrace();
            ToastUtil.postShortToast("请开启悬浮框权限");
        }


    }

    private ServiceConnection floatServiceConnection = new ServiceConnection() {
        //绑定服务成功（onServiceConnected）
        //绑定完成后，可以获得service返回的IBinder对象进行实际的操作
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {//获得service里面某个类的实例
            FloatLiveWindowsService.LocalBinder localBinder = (FloatLiveWindowsService.LocalBinder) service;//获取的类的实例后，就可以调用这个类里面所有公开的方法
            localBinder.getService();//调用service里的方法

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    /**
     * 解绑服务
     */
    public void unbindFloatService() {

        try {
            if (serviceBound) {
                unbindService(floatServiceConnection);
                serviceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始后台计时器
    public void startBackgroundTimer() {
        // Cancelling first keeps a single timer running and resets the countdown whenever a
        // previous timer existed.
        cancelBackgroundTimer();
        backgroundTimer = new Timer();
        // The first tick comes after 100 ms and then one every second. The 120th tick, at about
        // 119.1 s, brings 120000 to 0 and posts the BACKGROUND close on the Timer thread; the
        // subscriber then runs on the main thread.
        backgroundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                backgroundCountdown = backgroundCountdown - 1000;
                if (backgroundCountdown <= 0) {
                    // 超时 强制坐等下线 并通知其他 View
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

                    Logger2.d(TAG, " background timeout force offline ");
                    CallLogger.log(TAG, "background timeout force offline");

                    // Cancelling from inside its own task is allowed by Timer, and it resets the
                    // countdown for the next start.
                    cancelBackgroundTimer();

                }
            }
        }, 100, 1000);
    }

    // 结束后台计时器
    public void cancelBackgroundTimer() {

        try {
            if (backgroundTimer != null) {
                backgroundTimer.cancel();
                backgroundTimer = null;
                // The countdown is reset only when a timer existed. After a timeout, the cancel
                // here restores the full 120000.
                backgroundCountdown = 120000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前窗口亮度
     *
     * @return 返回一个亮度值
     */
    public float getScreenBrightness() {
        // Returns 0.8 while the activity is finishing or destroyed, and when the setting is
        // missing. Otherwise the 0..255 system value is divided by 255; for example, 204 gives
        // 0.8.
        if (isFinishing() || isDestroyed()) {

            return (float) 0.8;
        }
        float value = (float) 0.8;
        try {

            value = (float) Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS) / 255;
            Logger2.d("亮度变化" + value);
            return value;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;

    }
}
