/*
 * Runs the video-chat standby screen: a local camera preview passed through a beauty renderer,
 * recording and playback of a voice signature, and entry into a live room when the start button is
 * pressed. Lifecycle callbacks, tab-switch events, float-window teardown and camera permission
 * grants all lead to updateVisibleState, which opens or closes the camera, rejoins the room or
 * hands it to a floating-window service. Room progress arrives through a RoomListener and a
 * GiftCallback. Most teardown paths post a RoomCloseInfo event whose handler calls releaseRoomRes.
 * Flags in LiveConstants and MiChatApplication.sessionSeq are state shared with other screens, and
 * they gate most steps.
 */
package com.mm.michat.liveroom.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.AlxUrlRoundButton;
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
import com.tencent.ilivesdk.view.AVRootView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.AutoLiveTakeTwoEvent;
import unnamed.BackgroundFlag;
import unnamed.CallRecordManager;
import unnamed.ConfirmDialog;
import unnamed.CustomDialog;
import unnamed.CustomOnlyButtonDialog;
import unnamed.DataCallback;
import unnamed.DisplayUtils;
import unnamed.ErrorCallback;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FloatWindowDestroyEvent;
import unnamed.ForceOfflineEvent;
import unnamed.GiftCallback;
import unnamed.ImClient;
import unnamed.ImInitializer;
import unnamed.ImageUploader;
import unnamed.LiveRoomEvent;
import unnamed.LiveRoomManager;
import unnamed.LiveRoomManager2;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.MatchCallManager;
import unnamed.PermissionDialog;
import unnamed.PermissionManager;
import unnamed.PermissionUtils;
import unnamed.PreferenceStore;
import unnamed.RoomCloseInfo;
import unnamed.RoomListener;
import unnamed.RoomStateManager;
import unnamed.PermissionHelper;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.StringValueHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.ImageUrls2;
import unnamed.UrlHandler;
import unnamed.UserApi;
import unnamed.UserSession2;
import unnamed.RechargeHelper;
import unnamed.WishGiftService;
import unnamed.WebRuleDialog;

public class LiveVideoFragment extends MichatBaseFragment implements SensorEventListener {

    /**
     * Log tag, and also the prefix of the GL handler thread's name in initLiveBeautyView.
     */
    String TAG = "LIVEVIDEOTEST";
    public static final String TITLE_KEY = "title";
    /**
     * Static, so it is shared by every instance: newInstance writes it, and setTipsTitle fills it
     * from UserApi only while it is still null.
     */
    static SysParamBean sysParam;
    @BindView(R.id.av_root_view)
    public AVRootView avRootView;

    @BindView(R.id.btn_start)
    public RoundButton btnStart;
    @BindView(R.id.img_modify_voice_memo)
    public ImageView imgModifyVoiceMemo;

    @BindView(R.id.img_add_voice_memo)
    public ImageView imgAddVoiceMemo;

    @BindView(R.id.img_play_voice_memo)
    public ImageView imgPlayVoiceMemo;

    @BindView(R.id.img_switch_camera)
    public ImageView imgSwitchCamera;

    @BindView(R.id.img_beatiful)
    public ImageView imgBeatiful;

    @BindView(R.id.arb_exit)
    public AlxUrlRoundButton arbExit;
    @BindView(R.id.layout_exit)
    public RelativeLayout layoutExit;
    /**
     * Permission arrays checked before starting the camera or the voice recorder;
     * onPermissionsGranted and onPermissionsDenied match results by the request codes below.
     */
    String[] cameraPerms = new String[]{Manifest.permission.CAMERA};
    String[] audioPerms = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Request codes 3 and 4 route permission results: audio leads to the recorder or the
     * microphone dialog, camera to updateVisibleState or the camera dialog.
     */
    private final int audioPermRequestCode = 3;
    private final int cameraPermRequestCode = 4;

    @BindView(R.id.txt_price)
    public TextView txtPrice;

    @BindView(R.id.layout_start)
    public LinearLayout layoutStart;

    @BindView(R.id.layout_voice_memo)
    public RelativeLayout layoutVoiceMemo;

    @BindView(R.id.layout_yes_voice_memo)
    public RelativeLayout layoutYesVoiceMemo;


    @BindView(R.id.layout_no_voice_memo)
    public RelativeLayout layoutNoVoiceMemo;

    @BindView(R.id.layout_play)
    public RelativeLayout layoutPlay;

    @BindView(R.id.txt_voice_momo_duration)
    public TextView txtVoiceMomoDuration;

    @BindView(R.id.txt_start_tips)
    public TextView txtStartTips;

    @BindView(R.id.txt_tips)
    public TextView txtTips;

    @BindView(R.id.txt_tips1)
    public TextView txtTips1;

    @BindView(R.id.layout_line3)
    public LinearLayout layoutLine3;

    @BindView(R.id.layout_sub_tips)
    public LinearLayout layoutSubTips;

    @BindView(R.id.layout_tips)
    public RelativeLayout layoutTips;

    @BindView(R.id.img_live_tips)
    public ImageView imgLiveTips;


    @BindView(R.id.ll_invideochating)
    public LinearLayout llInvideochating;

    @BindView(R.id.img_full_guide)
    public ImageView imgFullGuide;

    @BindView(R.id.rl_videochatprepare)
    public RelativeLayout rlVideochatprepare;

    /*----美颜----*/
    @BindView(R.id.mybeautyview)
    public MyBeautyControlView mybeautyview;

    /**
     * Background thread and handler for renderer calls such as onSurfaceCreated, kept off the UI
     * thread; both are created in initLiveBeautyView.
     */
    private HandlerThread glThread;
    private Handler glHandler;
    /**
     * Shared renderer instance from FURenderer.getInstance; the preview frame listener, the camera
     * switch and onSensorChanged all feed it.
     */
    private FURenderer mFURenderer;
    /*----美颜----*/
    @BindView(R.id.viewforclick)
    public ImageView viewForClick;

    /**
     * Accelerometer listener registration happens in startLocalPreview, and removal happens on
     * every updateVisibleState call that has camera permission.
     */
    private SensorManager mSensorManager;
    private Sensor sensor;

    /**
     * Kept across onCreateView calls so the inflated layout is reused rather than rebuilt.
     */
    private View rootView;
    Unbinder unbinder;

    RecordVoiceMemoDialog voiceMemoDialog;
    private RoomListener roomListener;

    /**
     * Names of the current and the previous main tab, shifted by the StringValueHolder event;
     * updateVisibleState compares them with "videochat" to tell entering the tab from leaving it.
     */
    private String currentTab = "";
    private String lastTab = "";
    /**
     * True between onResume and onPause; decides which branch of updateVisibleState runs and
     * whether close events redraw the default layer.
     */
    private boolean isResumed = false;
    private boolean isPaused = false;

    /**
     * URL of the user's voice signature, loaded by loadVoiceMemoState and played when layout_play
     * is tapped.
     */
    String voiceMemoUrl = "";


    /**
     * Stores the parameter both in the arguments Bundle and in the static sysParam, and only the
     * static copy is read later in this class.
     */
    public static LiveVideoFragment newInstance(SysParamBean title) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, title);
        sysParam = title;
        LiveVideoFragment fragment = new LiveVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Marks the fragment resumed before re-evaluating, so updateVisibleState takes its resumed
     * branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        isResumed = true;
        updateVisibleState();
    }

    /**
     * Clears the resumed flag first, so updateVisibleState takes its paused branch and closes the
     * camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        isResumed = false;
        updateVisibleState();
    }

    /**
     * Undoes the EventBus registration made in initView and detaches this room listener from
     * LiveRoomManager, so later events do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LiveRoomManager.getInstance().removeRoomListener(roomListener);
    }


    /**
     * Inflates the layout only once, through the base class, and reuses rootView on later calls;
     * ButterKnife is re-bound on every call because onDestroyView unbinds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment保存状态
        Logger.d("ILVBRoom", "onCreateView");
        if (rootView == null) {
            Logger.d("ILVBRoom", "rootView==null");
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            Logger.d("ILVBRoom", "rootView不等于null");
            // A reused view may still be attached to its former container, and Android refuses to
            // add a view that already has a parent, so it is removed first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // onCreateView中绑定ButterKnife
        unbinder = ButterKnife.bind(this, rootView);


        return rootView;
    }

    @OnClick({R.id.viewforclick, R.id.btn_start, R.id.img_add_voice_memo, R.id.img_play_voice_memo, R.id.layout_no_voice_memo, R.id.layout_play, R.id.img_modify_voice_memo, R.id.layout_yes_voice_memo,
            R.id.arb_exit, R.id.img_live_tips, R.id.img_switch_camera, R.id.img_beatiful, R.id.img_full_guide})
    public void onViewClicked(View view) {
        // Single handler for every clickable view listed above, dispatched by view id.
        Logger.d(view.getId());
        switch (view.getId()) {
            case R.id.img_switch_camera: {
                // Toggles between camera ids 0 and 1: an active id of 0 gives 1, and any other
                // value, including -1 for no camera, gives 0.
                int cameraId = ILiveRoomManager.getInstance().getActiveCameraId() == 0 ? 1 : 0;
                ILiveRoomManager.getInstance().switchCamera(cameraId);
                // After the switch, the renderer is re-initialised and told the new orientation on
                // the GL thread; 1 - getCurCameraId maps id 0 to index 1 and id 1 to index 0.
                if (mFURenderer != null) {
                    glHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mFURenderer.onSurfaceCreated("ilive");
                            int cameraIndex = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(cameraIndex, CameraUtils.getCameraOrientation(cameraIndex));
                        }
                    });
                }
            }
            break;

            // Shows or hides the beauty control panel; tapping viewforclick can only hide it.
            case R.id.img_beatiful:
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);
                } else {
                    mybeautyview.setVisibility(View.VISIBLE);
                }
                break;
            // Leaving the room is done by posting a BACKGROUND close event, so the teardown runs
            // in the RoomCloseInfo handler.
            case R.id.arb_exit:
                EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                break;

            case R.id.img_full_guide:

            {
                // Saving a non-empty value makes initDefaultLayer hide the full-screen guide from
                // then on.
                PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                preferenceStore.saveString(PreferenceStore.showFirstLayerGuideKey, "Y");
                imgFullGuide.setVisibility(View.GONE);
            }
            break;
            case R.id.img_live_tips:
            {
                showRuleDialog();
            }
            break;
            // Starts the frame animation before playback; playVoiceMemo's callbacks stop it on
            // completion or error.
            case R.id.layout_play: {
                startAnimation();
                playVoiceMemo(voiceMemoUrl);
            }
            break;
            case R.id.img_modify_voice_memo:
                // With permission, this stops playback and the animation, then opens the
                // recorder; without it, permission is requested.
                if (PermissionUtils.hasPermissions(getActivity(), audioPerms)) {
                    SoundPlayer.stop();
                    stopAnimation();
                    showRecordVoiceDialog();
                } else {
                    PermissionUtils.requestPermissions(LiveVideoFragment.this, "添加语音签名需要录音权限", audioPermRequestCode, audioPerms);
                }

                break;
            case R.id.layout_no_voice_memo:
                // With no signature yet, tapping opens the recorder directly if recording
                // permission is held; otherwise the permission result handler opens it later.
                if (PermissionUtils.hasPermissions(getActivity(), audioPerms)) {
                    showRecordVoiceDialog();
                } else {
                    PermissionUtils.requestPermissions(LiveVideoFragment.this, "添加语音签名需要录音权限", audioPermRequestCode, audioPerms);
                }

                break;
            // Starting is refused while sessionSeq is non-zero or a match is in progress, before
            // any report is sent or the camera is touched.
            case R.id.btn_start:
                if (MiChatApplication.sessionSeq != 0) {
                    ToastUtil.postShortToast("当前正在通话中，无法使用视频聊");
                    return;
                }
                if (MatchCallManager.getMatchManager().isMatching()) {
                    ToastUtil.postShortToast("视频速配中，请结束速配后使用该功能");
                    return;
                }
                // Reports the start click, then joins only if camera permission is held; otherwise
                // onPermissionsGranted later re-runs updateVisibleState instead of joining
                // directly.
                CallRecordManager.getInstance().reportLiveTakeTwoStart(CallRecordManager.liveTakeTwoStartClickEvent);
                if (PermissionUtils.hasPermissions(getActivity(), cameraPerms)) {
                    startJoinRoom();
                } else {
                    PermissionUtils.requestPermissions(LiveVideoFragment.this, "视频通话需要摄像头权限", cameraPermRequestCode, cameraPerms);
                }

                break;
            // Overlay over the video; tapping it only closes the beauty panel when it is open.
            case R.id.viewforclick:
                Logger.d("av_root_view");
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_video;
    }

    @Override
    protected void initData() {

    }

    /**
     * Registers for EventBus here, paired with the unregister in onDestroy. The sensor manager and
     * the accelerometer are fetched here but only registered in startLocalPreview.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The play icon's background must be an AnimationDrawable; frame 1 is shown as the idle
        // frame, and stopAnimation returns to it.
        playAnimation = ((AnimationDrawable) imgPlayVoiceMemo.getBackground());
        playAnimation.selectDrawable(1);
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        // 加速度
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        setTipsTitle();
        initLiveBeautyView();
        initRoomListener();
    }

    /**
     * Runs when the tab's data is first loaded: asks for camera permission if it is missing and
     * fetches the price, whatever the permission state.
     */
    @Override
    protected void loadLazyData() {
        Logger.d("lazyFetchData");

        if (!PermissionUtils.hasPermissions(getActivity(), cameraPerms)) {
            PermissionUtils.requestPermissions(LiveVideoFragment.this, "视频通话需要摄像头权限", cameraPermRequestCode, cameraPerms);
        }

        fetchVideoChatFee();
    }

    /**
     * Pads the top container by the status bar height, then styles the two tip lines from the
     * first two entries of videoTipsBeanList.
     */
    void setTipsTitle() {
        try {
            // Falls back to UserApi's copy when newInstance was not given parameters.
            if (sysParam == null) {
                sysParam = UserApi.getInstance().fetchSysParam();
            }
            int statusHeight = DisplayUtils.getStatusBarHeight(getContext());
            llInvideochating.setPadding(0, statusHeight, 0, 0);
            // Only a non-empty list is checked, yet entries 0 and 1 are both read; any exception
            // here, including a bad colour string for Color.parseColor, is caught and logged, and
            // the views keep whatever was already set.
            if (sysParam != null && sysParam.config.videoTipsBeanList.size() > 0) {
                Log.i(TAG, "get(0).text" + sysParam.config.videoTipsBeanList.get(0).text);
                Log.i(TAG, "get(1).text" + sysParam.config.videoTipsBeanList.get(1).text);

                // Keeps the rule text for showRuleDialog, which otherwise shows an empty string.
                video_chat_introduce = sysParam.config.video_chat_introduce;
                //第一个
                txtTips.setText(sysParam.config.videoTipsBeanList.get(0).text);
                txtTips.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(0).color));
                // The text becomes bold only when the bold field equals "bold" exactly; any other
                // value leaves the typeface unchanged.
                if (sysParam.config.videoTipsBeanList.get(0).bold.equals("bold")) {
                    txtTips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                txtTips.setTextSize(sysParam.config.videoTipsBeanList.get(0).size);

                //第二个
                txtTips1.setText(sysParam.config.videoTipsBeanList.get(1).text);
                txtTips1.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(1).color));
                if (sysParam.config.videoTipsBeanList.get(1).bold.equals("bold")) {
                    txtTips1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                txtTips1.setTextSize(sysParam.config.videoTipsBeanList.get(1).size);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "setTipsTitle exception = " + e.toString());
        }
    }

    /**
     * Configures the shared renderer for this screen and creates a new GL handler thread. The user
     * scene set here is how startLocalPreview later detects that another screen has reconfigured
     * the renderer.
     */
    private void initLiveBeautyView() {
        try {
            Logger.e("initLiveBeautyView");

            mFURenderer = com.faceunity.nama.FURenderer.getInstance(getContext());
            // Tags the renderer with this class's simple name; startLocalPreview compares the tag
            // to decide between reusing the renderer and re-initialising it.
            mFURenderer.setUserScene(LiveVideoFragment.class.getSimpleName());
            mFURenderer.setmInputTextureType(0);
            mFURenderer.setmCameraFacing(1);
            mFURenderer.setmStickerModule(new StickerModule());
            // The initial input orientation comes from camera 0; each preview frame later updates
            // it through onCameraChanged.
            mFURenderer.setmInputImageOrientation(FURenderer.getCameraOrientation(0));
            mybeautyview.setFaceBeautyManager(mFURenderer);
            mybeautyview.setEffectsItemHide();

            // Each call starts a fresh thread and replaces glHandler, so tasks posted later run on
            // the newest thread.
            glThread = new HandlerThread(TAG + "_gl");
            glThread.start();
            glHandler = new Handler(glThread.getLooper());
        } catch (Exception e) {
            ErrorLogger.logError(LiveVideoFragment.class.getSimpleName(), "error" + e.getMessage());
            Logger.e(e.getMessage());
        }

    }

    /**
     * Prepares the renderer and then hooks the SDK's preview frames into it. The renderer is
     * re-initialised when it is missing or tagged for another scene; otherwise only its sticker
     * module, beauty parameters and GL surface are refreshed.
     */
    private void startLocalPreview() {
        try {
            if (mFURenderer == null) {
                Logger.d("BEAUTYTEST", "mFURenderer == null");
                initLiveBeautyView();
            } else {
                Logger.d("BEAUTYTEST", "mFURenderer != null");
                // A matching scene tag means the renderer still holds this screen's setup, so only
                // a new StickerModule is set.
                if (!StringUtils.isEmpty(mFURenderer.getUserScene()) && mFURenderer.getUserScene().equals(LiveVideoFragment.class.getSimpleName())) {
                    Logger.d("BEAUTYTEST", "getUserScene == LiveVideoFragment");
                    if (mFURenderer != null) {
                        mFURenderer.setmStickerModule(new StickerModule());
                    }
                } else {
                    Logger.d("BEAUTYTEST", "getUserScene != LiveVideoFragment");
                    initLiveBeautyView();
                }

                // Reapplies the user's stored beauty parameters and refreshes the panel; this and
                // the surface post below run only when the renderer already existed.
                if (mybeautyview != null) {
                    Logger.d("BEAUTYTEST", "美颜更新改变的数值");
                    MyBeautyParameterModel.setUserParameter();
                    mybeautyview.updateViewState();
                }

                // Surface creation is posted to the GL thread rather than run on the calling
                // thread.
                if (glHandler != null) {
                    glHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mFURenderer != null) {
                                mFURenderer.onSurfaceCreated("ilive");
                            }

                        }
                    });
                }

            }


            // Nothing is hooked up when the SDK has no video controller yet, and the accelerometer
            // listener is not registered in that case either.
            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
                Logger.e("initLocalCameraPreview");
                Logger.e("ILVBRoom", "---registerListener");
                mSensorManager.registerListener(this, sensor, mSensorManager.SENSOR_DELAY_NORMAL);
                // Called for each local preview frame: it updates the renderer's camera index and
                // orientation, then hands it the raw bytes.
                ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {
                    @Override
                    public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                        if (mFURenderer != null) {
                            int cameraIndex = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(cameraIndex, CameraUtils.getCameraOrientation(cameraIndex));
                            if (videoFrame != null) {

                                // Expected byte count is width × height × 1.5; for example, a 640
                                // × 480 frame must hold 460800 bytes. Frames of any other length
                                // are skipped.
                                int minData = (int) (videoFrame.width * videoFrame.height * 1.5);
                                if (videoFrame.data.length == minData) {
                                    mFURenderer.onDrawFrameSingleInput(videoFrame.data, videoFrame.width, videoFrame.height, 2);
                                } else if (!frameSizeWarned) {
                                    String warning = "data len =" + videoFrame.data.length + " w =" + videoFrame.width + " h =" + videoFrame.height;
                                    CallRecordManager.getInstance().logFrame("videochat", warning);
                                    frameSizeWarned = true;
                                }
                            } else {
                                CallRecordManager.getInstance().logFrame("videochat", "videoFrame = null");
                            }
                        }

                    }


                });
            }
        } catch (Exception e) {
            ErrorLogger.logError(LiveVideoFragment.class.getSimpleName(), "error" + e.getMessage());
            Logger.e(e.getMessage());
        }

    }

    /**
     * Puts the screen in its standby state: guide and preparation panel, voice-signature views,
     * price text and, unless a call is active, the local camera preview drawn into avRootView.
     */
    protected void initDefaultLayer() {
        Logger.d("ILVBRoom", "initDefaultLayer--start");
        PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
        // An empty stored value means the guide was never dismissed, so it is shown.
        String value = preferenceStore.getString(PreferenceStore.showFirstLayerGuideKey);

        if (StringUtils.isEmpty(value)) {
            imgFullGuide.setVisibility(View.VISIBLE);
        } else {
            imgFullGuide.setVisibility(View.GONE);
        }

        rlVideochatprepare.setVisibility(View.VISIBLE);
        loadVoiceMemoState();
        imgSwitchCamera.setVisibility(View.GONE);
        imgBeatiful.setVisibility(View.VISIBLE);
        layoutExit.setVisibility(View.GONE);
        // Uses UserApi's fee text only when fetchVideoChatFee has not set videoChatFee yet.
        if (StringUtils.isEmpty(videoChatFee)) {
            txtPrice.setText(UserApi.getInstance().getVideoChatFeeText());
        }
        // While a voice or video call holds the camera (sessionSeq non-zero), the method stops
        // here and leaves the preview untouched.
        if (MiChatApplication.sessionSeq != 0) {
            Logger.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
            return;
        }
        startLocalPreview();
        if (ILiveRoomManager.getInstance().getRoomView() != null) {
            Logger.d(TAG, "getRoomView " + ILiveRoomManager.getInstance().getRoomView().hashCode());
        } else {
            Logger.d(TAG, "getRoomView=null");

        }
        Logger.d(TAG, "avRootView " + avRootView.hashCode());
        // When the SDK's room view is already this avRootView, it is not set up again; either way
        // the camera is enabled if inactive, the SDK is resumed and the local user is rendered.
        if (ILiveRoomManager.getInstance().getRoomView() != null && avRootView == ILiveRoomManager.getInstance().getRoomView()) {
            // An active camera id of -1 means no camera is open, so camera 0 is enabled.
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                Logger.e("ILVBRoom", "enableCamera=" + ILiveRoomManager.getInstance().getActiveCameraId());
                ILiveRoomManager.getInstance().enableCamera(0, true);
            } else {
                Logger.e("ILVBRoom", "已开启=" + ILiveRoomManager.getInstance().getActiveCameraId());
            }

            ILiveRoomManager.getInstance().onResume();
            avRootView.clearUserView(true);

            avRootView.renderVideoView(true, UserSession2.getUserid(), 1, true);
            Logger.d(TAG, "un-------initDefaultLayer");

        } else {
            // Binding may have been released by onDestroyView, so the view is looked up again
            // before use.
            if (avRootView == null) {
                avRootView = (AVRootView) findViewById(R.id.av_root_view);
            }
            // Shows the local picture full screen without auto-rotation, then registers this view
            // as the SDK's room view.
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);


            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                Logger.e("ILVBRoom", "enableCamera=" + ILiveRoomManager.getInstance().getActiveCameraId());

                ILiveRoomManager.getInstance().enableCamera(0, true);

            } else {
                Logger.e("ILVBRoom", "已开启=" + ILiveRoomManager.getInstance().getActiveCameraId());

            }
            ILiveRoomManager.getInstance().onResume();
            avRootView.clearUserView(true);
            avRootView.renderVideoView(true, UserSession2.getUserid(), 1, true);


            Logger.d(TAG, "initDefaultLayer");


        }
    }

    /**
     * Reads the signature URL and duration from UserApi and toggles between the "none" and "has
     * signature" layouts. INVISIBLE keeps the hidden layout's space.
     */
    private void loadVoiceMemoState() {
        voiceMemoUrl = UserApi.getInstance().getVoiceMemoUrl();
        if (StringUtils.isEmpty(voiceMemoUrl)) {
            layoutNoVoiceMemo.setVisibility(View.VISIBLE);
            layoutYesVoiceMemo.setVisibility(View.INVISIBLE);
        } else {
            layoutNoVoiceMemo.setVisibility(View.INVISIBLE);
            layoutYesVoiceMemo.setVisibility(View.VISIBLE);
            txtVoiceMomoDuration.setText(TimeFormatter.formatDuration(UserApi.getInstance().getVoiceMemoDuration()));
        }
    }


    /**
     * Turns the camera off when the tab is left or paused, except while a call holds it or
     * LiveConstants.keepCameraOn is set.
     */
    protected void onDestroyRootView() {
        Logger.e("ILVBRoom", "onDestroyRootView");
        if (MiChatApplication.sessionSeq != 0) {
            Logger.d("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }

        if (LiveConstants.keepCameraOn) {
            return;
        }
        Logger.e(TAG, "LiveVideoFragment---onDestroyRootView");
        // Only id 1 is kept; 0, -1 or any other value becomes 0, so a valid id is always passed to
        // enableCamera(false).
        int cameraIndex = ILiveRoomManager.getInstance().getActiveCameraId();
        if (cameraIndex != 1) {
            cameraIndex = 0;
        }
        ILiveRoomManager.getInstance().enableCamera(cameraIndex, false);
    }

    /**
     * Switches the UI from the preparation panel to the in-room controls: switch camera, beauty
     * and exit.
     */
    protected void showLiveLayer() {
        rlVideochatprepare.setVisibility(View.GONE);
        imgFullGuide.setVisibility(View.GONE);
        imgSwitchCamera.setVisibility(View.VISIBLE);
        imgBeatiful.setVisibility(View.VISIBLE);
        layoutExit.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the in-room UI and asks LiveRoomManager to enter the room; the result comes back
     * through onEnterRoomResult.
     */
    protected void startJoinRoom() {

        showLiveLayer();

        //全新加入
        if (!LiveRoomManager.getInstance().isEnterRoom()) {
            LiveRoomManager.getInstance().enterRoom();
        } else {
            // Already entered but with no take-two room id (-1): room entry is requested again.
            if (LiveConstants.liveTakeTwoRoomId == -1) {
                LiveRoomManager.getInstance().enterRoom();
            } else {
                Logger.d("startJoinRoom--已加入房间内");
            }
        }
        // Set even when no entry is requested, so updateVisibleState and the paused branch treat
        // the session as started.
        LiveConstants.isTakeTwoStarted = true;
    }

    /**
     * Releases the ButterKnife binding; onCreateView binds again if the view is reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("ILVBRoom", "onDestroyView");
        unbinder.unbind();
    }

    /**
     * Central state switch, run on resume, on pause, on tab change, on float-window teardown and
     * on camera grant. With camera permission, it unregisters the accelerometer, then returns
     * early when skipVisibleUpdate is set or a call is active.
     */
    public void updateVisibleState() {
        Logger.d(TAG, "setUserVisibleHintlastTab=" + lastTab + " currentTab=" + currentTab);


        // Without camera permission nothing changes, not even the sensor registration.
        if (!PermissionUtils.hasPermissions(getActivity(), cameraPerms)) {
            return;
        }

        // Unregistered on every pass; only initDefaultLayer through startLocalPreview registers it
        // again, so the sensor stays off unless the preview is restarted.
        if (mSensorManager != null) {
            Logger.e(TAG, "LiveVideoFragment---unregisterListener");

            mSensorManager.unregisterListener(LiveVideoFragment.this);
        }


        if (LiveConstants.skipVisibleUpdate) {
            return;
        }
        if (MiChatApplication.sessionSeq != 0) {
            Logger.d("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }


        try {
            // Resumed branch. On the videochat tab, the float service is unbound and the preview
            // restored; a started session is rejoined, or only the live UI is shown while a
            // connection is in progress.
            if (isResumed) {
                Logger.d("setUserVisibleHint---onResume");
                if (currentTab.equals("videochat")) {
                    unbindFloatService();
                    initDefaultLayer();
                    if (LiveConstants.isTakeTwoStarted) {
                        if (!LiveConstants.isRoomConnecting) {
                            startJoinRoom();
                        } else {
                            showLiveLayer();
                        }
                    }
                } else {
                    // Leaving videochat, for example lastTab "videochat" and currentTab "home",
                    // closes the camera. A started session in its own room moves to the floating
                    // window; an unstarted one that is still in a room exits it.
                    if (lastTab.equals("videochat")) {
                        onDestroyRootView();
                        if (LiveConstants.isTakeTwoStarted) {
                            if (LiveRoomManager.getInstance().isEnterRoom()) {
                                int roomid = ILiveRoomManager.getInstance().getRoomId();
                                Logger.d("setUserVisibleHint---在在房间中  " + roomid);
                                Logger.d("setUserVisibleHint---在在房间中 视频聊ID  " + LiveConstants.liveTakeTwoRoomId);
                                // The floating window is used only when the take-two room id is
                                // set and equals the SDK's current room id.
                                if (LiveConstants.liveTakeTwoRoomId != -1) {
                                    if (LiveConstants.liveTakeTwoRoomId == roomid) {

                                        if (!LiveConstants.skipVisibleUpdate) {
                                            Logger.d("setUserVisibleHint---在在房间中  开启悬浮窗");
                                            checkFloatPermission();
                                        }
                                    }
                                }

                            } else {
                                Logger.d("setUserVisibleHint---不在房间内  需要自动加入房间");

                            }

                        } else {
                            if (LiveRoomManager.getInstance().isEnterRoom()) {
                                LiveRoomManager.getInstance().exitRoom();
                            }
                        }
                    }

                }

            } else {
                // Paused branch: the camera is closed, and a started session that is marked in the
                // live room but no longer entered is joined again.
                onDestroyRootView();
                Logger.d("setUserVisibleHint---onpause");
                if (LiveConstants.isTakeTwoStarted && !LiveRoomManager.getInstance().isEnterRoom() && LiveConstants.isInLiveRoom) {
                    startJoinRoom();
                }
            }
            // Any state change stops voice-signature playback and resets the play animation.
            SoundPlayer.stop();
            stopAnimation();

        } catch (Exception e) {
            Logger.e("setUserVisibleHint error=" + e.getMessage());
        }
    }


    /**
     * Plays the signature from position 0; both the completion callback (onWarning) and the error
     * callback stop the animation.
     */
    void playVoiceMemo(String url) {

        SoundPlayer.playWithCallback(url, 0, new ErrorCallback() {
            @Override
            public void onWarning(int id) {
                Log.i(TAG, "play compelte index = " + id);
                stopAnimation();
            }

            @Override
            public void error(int index) {
                Log.i(TAG, "play error" + index);
                stopAnimation();
            }
        });
    }

    /**
     * Set in initView from the play icon's background; null until then, which is why start and
     * stop check it.
     */
    AnimationDrawable playAnimation = null;

    void startAnimation() {
        if (playAnimation != null) {
            playAnimation.start();
        }
    }

    void stopAnimation() {
        if (playAnimation != null) {
            playAnimation.stop();
            // After stopping, frame 1 is shown again so the icon returns to its idle look.
            playAnimation.selectDrawable(1);
        }
    }


    /**
     * Tab-switch event: the old currentTab becomes lastTab and the event's value becomes
     * currentTab, then visibility is re-evaluated. It is ignored while the activity is finishing
     * or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringValueHolder liveToMainTabEvent) {
        Logger.log("onEventBus liveToMainTabEvent " + " positon " + " = " + liveToMainTabEvent.getValue());
        // The version check is 18 while the annotation names API 17; isDestroyed needs 17.
        if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }

        if (liveToMainTabEvent == null) {
            return;
        }
        lastTab = currentTab;
        currentTab = liveToMainTabEvent.getValue();

        updateVisibleState();

    }


    /**
     * Creates the room listener and registers it with LiveRoomManager; onDestroy removes the same
     * instance, so roomListener must not be replaced without removing the old one.
     */
    void initRoomListener() {
        roomListener = new RoomListener() {
            @Override
            public void onEnterRoomResult(int idStatus, boolean succ, long roomId) {

                Logger.i(TAG, "enterRoomComplete" + "  id_status = " + idStatus + " succ = " + succ + "--roomId= " + roomId);
                // A successful entry with room id -1 is ignored; any other id starts joinRoom and
                // sets isRoomEntered.
                if (succ) {
                    if (roomId == -1) {
                        return;
                    } else {
                        joinRoom(roomId);
                        LiveConstants.isRoomEntered = true;
                    }
                } else {
                    // Each failure code gets its own recovery: 8002 resets RoomStateManager, 6205
                    // logs in to IM again and clears the session, 6014 resets the session only
                    // when no IM user is logged in, and 6206 always resets it. 1005, 6200, 6221
                    // and 6012 get a different message.
                    if (idStatus == 8002) {
                        RoomStateManager.getInstance().resetState(MiChatApplication.getInstance());
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else if (idStatus == 6205) {
                        //sdk没有登录
                        ImInitializer.loginIm(MiChatApplication.getInstance());
                        ImClient.getInstance().clearSession();
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);

                    } else if (idStatus == 1005 || idStatus == 6200 || idStatus == 6221 || idStatus == 6012) {
                        showErrorDialog("初始化坐等失败，请检查网络重试! 错误码：" + idStatus);
                    } else if (idStatus == 6014) {
                        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                            ImClient.getInstance().resetSession();
                        }
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else if (idStatus == 6206) {
                        ImClient.getInstance().resetSession();
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else {
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    }
                    // Every failure branch ends by restoring the standby preview and clearing
                    // isRoomEntered.
                    initDefaultLayer();
                    LiveConstants.isRoomEntered = false;
                }
            }

            @Override
            public void onRoomDisconnect(int errorCode, String errorMsg) {
                Logger.i(TAG, "onRoomDisconnect" + "  ---errorcode=" + errorCode + "---errormsg=" + errorMsg);
                ErrorLogger.logError(TAG, "initConfig  onRoomDisconnect roomid = " + LiveConstants.liveTakeTwoRoomId + "|" + errorCode + "|" + errorMsg);
                // Only error 1005 is handled: the room is closed through a BACKGROUND event and
                // the user is offered a rejoin.
                if (errorCode == 1005) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showReconnectDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
                }

            }

            @Override
            public void onQuitRoomResult(int idStatus, boolean succ) {
                Logger.i(TAG, "quiteRoomComplete" + "  id id_status = " + idStatus + " succ = " + succ);
                // Any quit result, success or not, restores the standby preview.
                initDefaultLayer();
            }

            @Override
            public void onPushStreamResult(ILivePushRes result) {
                Logger.i(TAG, "pushStreamSucc ");
            }

            @Override
            public void onStopStreamResult() {
                Logger.i(TAG, " stopStreamSucc");
            }
        };
        LiveRoomManager.getInstance().setRoomListener(roomListener);
    }

    /**
     * Two-button dialog without a close button. Rejoining is refused while a call is active;
     * cancelling restores the standby preview.
     */
    void showReconnectDialog(String title, String msg) {
        CustomDialog dialog = new CustomDialog(getActivity(), R.style.CustomDialog, msg, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean yes) {
                if (yes) {
                    dialog.dismiss();
                    if (MiChatApplication.sessionSeq != 0) {
                        ToastUtil.postShortToast("当前正在通话中，无法使用视频聊");
                        return;
                    }
                    startJoinRoom();
                } else {
                    dialog.dismiss();
                    initDefaultLayer();
                }


            }
        });
        dialog.disableCloseButton()
                .setCancelColor("#9a9a9a")
                .setSubmitColor("#ffce21")
                .setPositiveName("重新加入视频聊")
                .setNegativeName("取消")
                .setTitleText(title)
                .show();
    }

    //加入房间开启直播
    void joinRoom(long roomId) {
        // The callback is used in reverse of its names: onGiftResult handles a failed join and
        // onGiftError a successful one. The room name passed is an empty string.
        LiveRoomManager.getInstance().joinRoom("", roomId, new GiftCallback() {
            @Override
            public void onGiftResult(int resultCode, String resultInfo) {

                // Both callbacks return early once the activity is gone, so no dialog is shown on
                // a dead window.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                // Failure path: clears isInLiveRoom first, then picks a dialog by code. -4 opens
                // the real-name prompt, -99 the voice-signature prompt, and -98 to -1 a plain
                // error, each after posting a BACKGROUND close. Other codes, such as 0, positive
                // values or values below -99, only toast; -4 is tested before the range check, so
                // it never reaches the generic error.
                LiveConstants.isInLiveRoom = false;

                if (resultCode == -4) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showWarningDialog("温馨提示", resultInfo);
                } else if (resultCode == -99) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showVoiceSignDialog("温馨提示", resultInfo);
                } else if (resultCode > -99 && resultCode <= -1) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showErrorDialog(resultInfo);

                } else {
                    ToastUtil.postShortToast(resultInfo + " 错误码:" + resultCode);
                }

                // After any failure, a room that is still entered is exited, and its quit callback
                // restores the preview; otherwise the preview is restored directly.
                if (LiveRoomManager.getInstance().isEnterRoom()) {
                    LiveRoomManager.getInstance().exitRoom();
                } else {
                    initDefaultLayer();
                }
                unbindFloatService();
                LiveRoomUtils.closeLiveRoom(getActivity());

            }

            @Override
            public void onGiftError(int errorCode) {

                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                // Success path: marks the user as in the live room, sends a heartbeat for the
                // current room id, and sets the window brightness to the system value.
                LiveConstants.isInLiveRoom = true;
                //加入房间 发送心跳
                sendTakeTwoHeart(UserSession2.getUserid(), "" + LiveConstants.liveTakeTwoRoomId);
                //成功加入房间后 设置屏幕亮度
                LiveRoomUtils.setScreenBrightness(getActivity(), getScreenBrightness());
            }
        });


    }

    /**
     * Dialog whose confirm button opens real-name authentication; cancelling only dismisses it.
     */
    void showWarningDialog(String title, String message) {
        CustomDialog dialog = new CustomDialog(getActivity(), R.style.CustomDialog, message, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean yes) {
                if (yes) {
                    dialog.dismiss();
                    RechargeHelper.openNewRealNameAuth(getActivity());
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.disableCloseButton()
                .setCancelColor("#9a9a9a")
                .setSubmitColor("#ffce21")
                .setPositiveName("去认证")
                .setNegativeName("取消")
                .setTitleText(title)
                .show();
    }

    //发送视频聊的心跳事件
    void sendTakeTwoHeart(String uid, String roomId) {

        // Heartbeat of type 0 carrying the room id as a string, for example "12345", and the user
        // id.
        LiveTakeTwoHeart heart = new LiveTakeTwoHeart();
        heart.type = 0;
        heart.roomId = roomId;
        heart.userId = uid;
        LiveRoomManager2.getInstance().sendHeart(heart);

    }

    //刷新直播状态
    void refreshLiveData() {
        // Asks LiveRoomManager2 to refresh room state; releaseRoomRes calls this after clearing
        // the local flags.
        LiveRoomManager2.getInstance().refreshRoomState();
    }

    /**
     * Fee text from the server; while empty, initDefaultLayer falls back to UserApi's text.
     */
    String videoChatFee = "";


    /**
     * Fetches the wish-list response and reads video_chat_fee from its data field into the price
     * label; failures are ignored, so the fallback text stays.
     */
    void fetchVideoChatFee() {
        WishGiftService.getInstance().requestWishList(new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // The data field is read with optString and parsed again, so it may be a
                    // nested object or a JSON-encoded string. For example,
                    // {"data":{"video_chat_fee":"50"}} sets the label to "50".
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        JSONObject dataJson = new JSONObject(data);
                        if (dataJson.has("video_chat_fee")) {
                            videoChatFee = dataJson.getString("video_chat_fee");
                        }

                        // An empty or missing fee leaves the label unchanged.
                        if (!StringUtils.isEmpty(videoChatFee)) {
                            txtPrice.setText(videoChatFee);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {
            }
        });


    }


    /**
     * Single-button dialog titled with a fixed caption. Errors while building or showing it, such
     * as a missing activity, are caught and printed.
     */
    protected void showErrorDialog(String message) {
        try {
            CustomOnlyButtonDialog customOnlyButtonDialog = new CustomOnlyButtonDialog(getActivity(), R.style.CustomOnlyButtonDialog, message, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            customOnlyButtonDialog.setTitleText("提示")
                    .setContentText(message)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rule text set by setTipsTitle from sysParam and shown by showRuleDialog.
     */
    String video_chat_introduce = "";

    /**
     * Shows video_chat_introduce in a web-based rule dialog, whose close button dismisses it.
     */
    protected void showRuleDialog() {
        WebRuleDialog customDialog = new WebRuleDialog(getActivity(), R.style.CustomOnlyButtonDialog, video_chat_introduce, new WebRuleDialog.OnCloseClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        customDialog.setTitle("视频聊规则说明").show();
    }


    /**
     * Confirming opens the recorder; declining calls startJoinRoom again, so the user stays on
     * standby without a signature.
     */
    void showVoiceSignDialog(String title, String content) {
        CustomDialog customDialog = new CustomDialog(getActivity(), R.style.CustomDialog, content, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean yes) {
                if (yes) {
                    dialog.dismiss();
                    showRecordVoiceDialog();
                } else {
                    dialog.dismiss();
                    startJoinRoom();
                }


            }
        });
        customDialog.disableCloseButton().setCancelColor("#9a9a9a")
                .setSubmitColor("#ffce21")
                .setPositiveName("设置语音签名")
                .setNegativeName("继续坐等")
                .setTitleText(title)
                .show();
    }


    /**
     * Opens the bottom recorder dialog. A recording with positive duration is uploaded; a zero or
     * negative duration is dropped after dismissing.
     */
    void showRecordVoiceDialog() {
        try {
            voiceMemoDialog = new RecordVoiceMemoDialog(getActivity(), R.style.BottomDialog, new RecordVoiceMemoDialog.VoiceMemoListener() {
                @Override
                public void onVoiceMemoRecorded(Dialog dialog, String path, int duration) {


                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (duration > 0) {
                        uploadVoiceMemo(new File(path), duration);
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {


                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            });
            voiceMemoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Three-step chain: upload the audio file, then register its URL and duration as the memo
     * sound, then fetch the profile and refresh the signature views. A failed file upload is
     * silent; a failed registration shows a toast.
     */
    void uploadVoiceMemo(File file, int duration) {
        try {
            ImageUploader uploader = new ImageUploader();
            // The "audio" type and the "N" flag are passed to the uploader as given; the result
            // must be an ImageUrls2, whose url feeds the next call.
            uploader.uploadFile("audio", file, "N", new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    ImageUrls2 result = (ImageUrls2) data;
                    new AccountApi().uploadMemoSound(result.url, String.valueOf(duration), new DataCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            showShortToast("设置语音签名成功");
                            // After a successful registration, the personal profile is fetched;
                            // its result only triggers loadVoiceMemoState, which reads from
                            // UserApi again.
                            new AccountApi().fetchPersonalInfo(null, new DataCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handlePersonalInfo((PersonalInfo) data);
                                }

                                @Override
                                public void onFail(int errCode, String errInfo) {

                                }

                                void handlePersonalInfo(PersonalInfo info) {
                                    loadVoiceMemoState();
                                }

                            });
                        }

                        @Override
                        public void onFail(int errCode, String errInfo) {
                            showShortToast("设置语音签名失败");
                        }
                    });

                }

                @Override
                public void onFail(int errCode, String errInfo) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background/foreground signal: when the flag's background field is false and a room has been
     * entered, the two-minute countdown starts; when it is true, the countdown is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag event) {
        if (event != null) {
            try {
                if (!event.background) {
                    Log.i(TAG, "is background");
                    if (LiveConstants.isRoomEntered) {
                        startBackgroundCountdown();
                    }
                } else {
                    Log.i(TAG, "foreground");
                    cancelBackgroundCountdown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the server's reason for a forced offline, taken from the event's JSON "reason" field,
     * or a default message when absent. A null event shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ForceOfflineEvent event) {
        try {
            Log.i(TAG, "onEventBus LiveTakeTwoForceOfflineEvent = " + event);
            String message = "系统检测到你有违规行为，";
            if (event != null) {
                if (event.json != null) {
                    JSONObject jsonObject = new JSONObject(event.json);
                    if (jsonObject.has("reason")) {
                        message = jsonObject.getString("reason");
                    }
                }
                showErrorDialog(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Received only for logging; no state changes on this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AutoLiveTakeTwoEvent event) {
        try {
            Logger.d("BEAUTYTEST", "onEventBus AutoLiveTakeTwoEvent = " + event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the floating window is torn down, the screen re-evaluates whether to restore the camera
     * or the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FloatWindowDestroyEvent event) {
        try {
            Log.i(TAG, "onEventBus onFloatWindowOnDestroyEvent");
            updateVisibleState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A room event whose id string equals the current take-two room id, for example "12345"
     * against 12345, closes the room with a BACKGROUND event and offers a rejoin. Events for other
     * rooms, or while no room id (-1) is set, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveRoomEvent roomEvent) {
        try {
            if (roomEvent != null) {
                if (!StringUtils.isEmpty(roomEvent.roomid)) {
                    if (LiveConstants.liveTakeTwoRoomId != -1) {
                        if (roomEvent.roomid.equals(String.valueOf(LiveConstants.liveTakeTwoRoomId))) {
                            EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                            showReconnectDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }


    /**
     * Single teardown point for the room. The live room UI is closed first, then every close type
     * releases room resources. MAKECALL, FORCE, FROCE_OFFLINE and BACKGROUND also clear
     * isTakeTwoStarted; NORMAL keeps it. The last two restore the preview only while resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomCloseInfo closeInfo) {
        try {
            Log.i(TAG, "onEventBus LiveTakeTwoCloseEvent = " + closeInfo.closeType);
            LiveRoomUtils.closeLiveRoom(getActivity());

            if (closeInfo != null) {
                if (closeInfo.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL)) {
                    LiveConstants.isTakeTwoStarted = false;
                    ErrorLogger.logError(TAG, "条件 主动拨打电话前+releaseRes");
                    releaseRoomRes(closeInfo.reason);
                } else if (closeInfo.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL)) {
                    ErrorLogger.logError(TAG, "条件 在视频聊做的的房间中+releaseRes");
                    releaseRoomRes(closeInfo.reason);
                } else if (closeInfo.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE)) {
                    LiveConstants.isTakeTwoStarted = false;
                    ErrorLogger.logError(TAG, "条件 在正常使用摄像头的地方+releaseRes");
                    Logger.d(TAG, "条件 在正常使用摄像头的地方+releaseRes");
                    releaseRoomRes(closeInfo.reason);
                } else if (closeInfo.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE)) {
                    LiveConstants.isTakeTwoStarted = false;
                    ErrorLogger.logError(TAG, "条件 服务器发送的IM消息 强制女生视频聊坐等下线+releaseRes");
                    releaseRoomRes(closeInfo.reason);
                    if (isResumed) {
                        initDefaultLayer();
                    }
                } else if (closeInfo.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND)) {
                    LiveConstants.isTakeTwoStarted = false;
                    ErrorLogger.logError(TAG, "条件 用户主动退出  房间断连， 加入房间失败+releaseRes");
                    releaseRoomRes(closeInfo.reason);
                    if (isResumed) {
                        initDefaultLayer();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Quits through LiveRoomManager, passing isInLiveRoom before it is cleared, then resets the
     * shared room flags. It also unbinds the float service, refreshes room state and cancels the
     * background countdown.
     */
    private synchronized void releaseRoomRes(String tag) {
        LiveRoomManager.getInstance().quitRoom(tag, LiveConstants.isInLiveRoom);
        Logger.d(TAG, "LiveConstants.liveTakeTwoRoomId= " + LiveConstants.liveTakeTwoRoomId);

        // A room id of -1 is the "no room" value tested by startJoinRoom, updateVisibleState and
        // the LiveRoomEvent handler.
        LiveConstants.liveTakeTwoRoomId = -1;
        LiveConstants.isRoomEntered = false;
        LiveConstants.isInLiveRoom = false;

        unbindFloatService();
        refreshLiveData();
        cancelBackgroundCountdown();

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * Maps accelerometer readings to a rotation for the renderer. The axis with the larger
     * magnitude decides, and readings with both |x| and |y| at 3 or below leave the orientation
     * unchanged.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            int mDeviceRotation = 0;

            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                // Example: x = 9.8, y = 0.5 gives 0; x = -9.8 gives 180; x = 0.5, y = 9.8 gives
                // 90; y = -9.8 gives 270.
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        mDeviceRotation = 0;
                    } else {
                        mDeviceRotation = 180;
                    }
                } else {
                    if (y > 0) {
                        mDeviceRotation = 90;
                    } else {
                        mDeviceRotation = 270;
                    }
                }
                if (mFURenderer != null) {
                    mFURenderer.onDeviceOrientationChanged(mDeviceRotation);
                }
            }
        }
    }


    /**
     * Denied audio leads to a dialog pointing to system settings; denied camera tears down the
     * room and shows the camera dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        switch (requestCode) {
            case audioPermRequestCode: {
                showMicPermissionDialog();
            }
            break;
            case cameraPermRequestCode: {
                showVideoPermission();
            }
            break;
            default:
                break;
        }
    }


    /**
     * Granted audio opens the recorder at once; granted camera re-runs updateVisibleState so the
     * preview can start.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        switch (requestCode) {
            case audioPermRequestCode: {
                showRecordVoiceDialog();
            }
            break;
            case cameraPermRequestCode: {
                updateVisibleState();
            }
            break;
            default:
                break;
        }

    }


    /**
     * Confirm opens the app's in-app permission link for sound; cancel only dismisses.
     */
    public void showMicPermissionDialog() {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity()).build();
            confirmDialog.setTitle("麦克风获取失败");
            confirmDialog.setMessage("使用录音功能需要麦克风权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=sound", getActivity());

                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    public void showVideoPermission() {
        // Posted before the dialog, so a camera denial always tears down any room session, even if
        // the dialog then fails to show.
        EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity()).build();
            confirmDialog.setTitle("摄像头启动失败");
            confirmDialog.setMessage("使用视频聊功能需要摄像头权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=camera", getActivity());

                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    /**
     * Explains why floating-window permission is needed; confirming opens the system window
     * permission screen, and the dialog is dismissed in both cases.
     */
    void showFloatPermissionDialog() {
        try {
            PermissionDialog talkFreeDialog = new PermissionDialog(getActivity(), R.style.CustomDialog, "视频,语音最小化需要开启悬浮框权限，请授权开启", new PermissionDialog.OnConfirmListener() {
                @Override
                public void onClick(Dialog dialog, boolean yes) {
                    if (yes) {
                        PermissionHelper.openWindowPermission(getActivity());
                    }
                    dialog.dismiss();
                }
            });
            talkFreeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With overlay permission, the float service is bound and the room keeps running in the
     * background. Without it, the dialog is shown, room resources are released and the session is
     * marked not started. An exception only shows the dialog.
     */
    void checkFloatPermission() {
        try {
            if (PermissionManager.getInstance().checkPermission(getActivity())) {
                Log.i(TAG, "checkFloatPerssion ok");
                bindFloatService();
            } else {
                Log.i(TAG, "checkFloatPerssion failed");
                showFloatPermissionDialog();

                ErrorLogger.logError(TAG, "条件 checkFloatPerssion + releaseRes");
                releaseRoomRes("");
                LiveConstants.isTakeTwoStarted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFloatPermissionDialog();
        }


    }


    /**
     * Records whether bindService succeeded, so unbindFloatService unbinds only a live binding.
     */
    private boolean isServiceBound = false;

    /**
     * The connection only calls getService on the binder and keeps no reference to the service.
     */
    private ServiceConnection floatServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            FloatLiveWindowsService.LocalBinder binder = (FloatLiveWindowsService.LocalBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    /**
     * BIND_AUTO_CREATE creates the service when it is not running; the return value decides
     * isServiceBound. Errors show a toast asking for overlay permission.
     */
    public void bindFloatService() {
        try {
            Intent intent = new Intent(getActivity(), FloatLiveWindowsService.class);
            isServiceBound = getActivity().bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.e("InputDispatcher", "error" + e.getMessage());
            e.printStackTrace();
            ToastUtil.postShortToast("请开启悬浮框权限");
        }
    }

    /**
     * Unbinding only when bound avoids unbinding an unregistered connection, which Android
     * rejects; the flag is cleared afterwards.
     */
    public void unbindFloatService() {
        try {
            if (isServiceBound) {
                getActivity().unbindService(floatServiceConnection);
                isServiceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //悬浮框倒计时
    private Timer countdownTimer = null;
    /**
     * Milliseconds left before a backgrounded room is closed; it starts at 120000 and is reset by
     * cancelBackgroundCountdown.
     */
    int countdownMillis = 120000;

    /**
     * Cancels any previous timer first, so only one countdown runs at a time.
     */
    public void startBackgroundCountdown() {
        cancelBackgroundCountdown();
        countdownTimer = new Timer();
        // First tick after 100 ms, then one per second, each taking 1000 ms off. The 120th tick,
        // about 119.1 s after start, brings it to 0 and posts a BACKGROUND close. The tick runs on
        // the Timer's thread, and the EventBus subscriber handles the close on the main thread.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownMillis -= 1000;
                if (countdownMillis <= 0) {
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    Logger.d(TAG, " background timeout force offline ");
                    ErrorLogger.logError(TAG, "background timeout force offline");
                    cancelBackgroundCountdown();
                }
            }
        }, 100, 1000);
    }


    /**
     * Stops the timer and restores the full 120000 ms; when no timer exists, the counter is left
     * as it is.
     */
    public void cancelBackgroundCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdownMillis = 120000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the system brightness setting to the 0–1 window scale; for example, 128 gives 128 /
     * 255 ≈ 0.502. It returns 0.8 when the activity is finishing or the setting is missing.
     */
    public float getScreenBrightness() {
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return 0.8f;
        }

        float value = 0.8f;
        try {
            // 获得系统亮度
            final int brightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // app里面取值范围是0~1.0f  ，根据系统亮度获得取值
            value = brightness / 255.0f;
            Logger.d("亮度变化" + value);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Per-instance flag so the preview listener logs a frame size mismatch only once.
     */
    boolean frameSizeWarned = false;
}
