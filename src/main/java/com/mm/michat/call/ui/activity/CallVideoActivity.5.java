package com.mm.michat.call.ui.activity;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.ArrayList;
import unnamed.ChatConstants;
import unnamed.CallNotifier;
import unnamed.MessageJsonUtils;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UmengEventReporter;
import unnamed.CacheManager;
import unnamed.NetworkState;
import unnamed.Logger2;
import unnamed.CallManager2;
import unnamed.HostConfig;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.ModeSetter;
import unnamed.CallCheckResult;
import unnamed.OtherUserInfoStore;
import unnamed.GiftApi2;

public class CallVideoActivity extends CallBaseActivity implements ModeSetter {

    private final static String TAG = CallVideoActivity.class.getSimpleName();

    private CallBottomView bottomView;
    private ShanaiShortVideoView shortVideoView;
    private SendCallCustomParam customParam;

    CacheManager cacheManager;
    private HandlerThread glThread;
    private Handler glHandler;
    private FURenderer mFURenderer;

    //美颜相关
    private MyBeautyControlView beautyControlView;
    private GiftsListsInfo giftInfo;
    private boolean cameraClosedByUser;

    private String callScene;
    private int callRole;
    private String callPrice;
    private String callFrom;
    private String calledTips;

    private AnimatorSet animatorSet;
    private Sensor proximitySensor;

    int maxCallTime;
    boolean callConnected = false;

    InviteCalledUserInfo inviteUserInfo;

    boolean invalidFrameLogged = false;

    /**
     * Wires the renderer into the beauty panel and starts the GL thread; bottomView must be set
     * before this runs, since the panel is taken from it.
     */
    private void initBeautyView() {
        Logger2.d("initBeautyView");

        mFURenderer = FURenderer.getInstance(this);
        mFURenderer.setUserScene("CallVideoActivity");
        mFURenderer.setmInputTextureType(0);
        mFURenderer.setmCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);// 使用前置相机
        mFURenderer.setmStickerModule(new StickerModule());
        // The input orientation is taken from the back camera even though the facing is set to
        // front; onFrameReceive then updates facing and orientation per frame from the current
        // camera id.
        mFURenderer.setmInputImageOrientation(FURenderer.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_BACK));
        beautyControlView = bottomView.mybeautyview;
        beautyControlView.setFaceBeautyManager(mFURenderer);

        glThread = new HandlerThread(TAG + "_gl");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        initLocalCameraPreview();
    }

    private void initLocalCameraPreview() {
        try {
            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
                Logger2.e("initLocalCameraPreview");
                // Renderer surface setup is posted to the dedicated GL thread so it runs on the
                // same looper every later GL call uses; glHandler must already exist, so
                // initBeautyView creates the thread before calling this method.
                glHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mFURenderer != null) {
                            mFURenderer.onSurfaceCreated("ilive");
                        }
                    }
                });
                // 通过此回调获取视频数据交给FaceUnity处理后再交给SDK去编码
                ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {
                    @Override
                    public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                        if (mFURenderer != null) {
                            // The SDK camera id is flipped with 1 - id before it reaches the
                            // renderer, so a value of 0 becomes 1 and 1 becomes 0; this assumes
                            // only ids 0 and 1 occur.
                            int cameraId = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                            if (videoFrame != null) {
                                // A YUV 4:2:0 frame holds 1.5 bytes per pixel, so a 640x480 frame
                                // must carry 460800 bytes; any other length is not passed to the
                                // renderer.
                                int len = (int) (videoFrame.width * videoFrame.height * 1.5);
                                if (videoFrame.data.length == len) {
                                    mFURenderer.onDrawFrameSingleInput(videoFrame.data, videoFrame.width, videoFrame.height, 2);
                                } else {
                                    // The length mismatch is reported only once per activity,
                                    // because this callback runs for every frame and would
                                    // otherwise send a report each time.
                                    if (!invalidFrameLogged) {
                                        String msg = "data len =" + videoFrame.data.length + " w =" + videoFrame.width + " h =" + videoFrame.height;
                                        UmengEventReporter.getInstance().reportModeBrandInfo("suixinbo", msg);
                                        invalidFrameLogged = true;
                                    }
                                }
                            } else {
                                // Unlike the length mismatch, a null frame is reported on every
                                // occurrence.
                                UmengEventReporter.getInstance().reportModeBrandInfo("suixinbo", "videoFrame = null");
                            }
                        }
                    }
                });


            }
        } catch (Exception e) {
            CallLogger.logError("CallVideoActivity","error"+e.getMessage());
            Logger2.e(e.getMessage());
        }
    }

    /**
     * 优先用 makeUserInfo 解析通话参数，为空时用 acceptUserInfo
     */
    private void parseCallParams() {
        try {
            Gson gson = new Gson();
            // makeUserInfo wins when both strings are present; only the accept path also queries
            // the other user's info. Any parse failure leaves customParam null, while
            // cameraClosedByUser and the call info may already have been set.
            if (!StringUtils.isEmpty(makeUserInfo)) {
                customParam = gson.fromJson(makeUserInfo, SendCallCustomParam.class);
                cameraClosedByUser = parseCallScene(makeUserInfo);
                parseCallInfo(makeUserInfo);
            } else if (!StringUtils.isEmpty(acceptUserInfo)) {
                customParam = gson.fromJson(acceptUserInfo, SendCallCustomParam.class);
                cameraClosedByUser = parseCallScene(acceptUserInfo);
                parseCallInfo(acceptUserInfo);
                OtherUserInfoStore.queryOtherUserInfo(friendId);
            }
        }catch (Exception e){
            customParam = null;
        }


    }

    private void requestCallCheck() {
        // inviteUserInfo must be non-null here, or the call throws.
        checkBeforeCall(inviteUserInfo.callid);
    }

    /**
     * 通话前校验，通过后进入通话
     *
     */
    void checkBeforeCall( int callId) {
        CallManager2.getInstance().checkCallAllowed(this, 1000, CallNotifier.OTHER_USER_ID, PickerDialogFactory.simulatorType, callId, new CallManager2.BeforeCallCheckListener() {
            @Override
            public void onCheckSuccess(String data) {
                // The callback can arrive after the activity is closing, so it returns before
                // touching views or starting the call.
                if (isDestroyed() || isFinishing())
                    return;
                Log.i(TAG, " remote getBeforCallCheck data = " + data);
                CallCheckResult entity = MessageJsonUtils.parseCallCheckResult(data);
                mCallType = 2;

                // Falls back to the default chat call duration when the check result cannot be
                // parsed.
                maxCallTime = entity != null ? entity.getMaxCallTime() : MiChatActivity.callDuration;

                // The call list is created or filled so that it always holds at least the other
                // user before the room starts.
                if (callNumbers == null) {
                    callNumbers = new ArrayList<>();
                    callNumbers.add(CallNotifier.OTHER_USER_ID);
                } else {
                    if (callNumbers.size() == 0) {
                        callNumbers.add(CallNotifier.OTHER_USER_ID);
                    }
                }
                // Marks the call as a connected simulated call with role 1; startCallFlow, view
                // release and timer cancellation run before the room is entered.
                callScene = PickerDialogFactory.simulatorType;
                callRole = 1;
                callConnected = true;
                startCallFlow();
                releaseVideoViews();
                cancelSimulatedCallTimer();
                startCallRoom(false);
            }

            @Override
            public void onFail(int code, String error) {

                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Code -5 shows the error in a dialog and keeps the activity open; every other
                // failure clears the call status and ends the call.
                if (code == -5) {

                    FastFragment dialog = new FastFragment(CallVideoActivity.this, error);
                    dialog.show(CallVideoActivity.this.getSupportFragmentManager());
                } else {
                    CallManager2.getInstance().setCallStatus(false, 0);
                    finishCall();
                }
            }
        });
    }


    /**
     * 模拟通话下 callRole 为 0 时上报状态并结束通话
     */
    void reportCallRejected() {
        // callScene is dereferenced directly, so it must be non-null when this runs.
        if (callScene.equals(PickerDialogFactory.simulatorType) && callRole == 0 && inviteUserInfo != null) {
            CallManager2.getInstance().setCallStatus(inviteUserInfo.callid, CallNotifier.OTHER_USER_ID, "2");
            finishCall();
        }
    }

    void playShortVideo(String videoUrl) {
        Logger2.d("playVideo" + videoUrl);
        if (shortVideoView == null)
            shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        // An empty URL hides the player instead of playing.
        if (StringUtils.isEmpty(videoUrl)) {
            shortVideoView.setVisibility(View.GONE);
            return;
        }
        NetworkState.setMode(4);
        shortVideoView.setKey("callvideo");
        shortVideoView.setLooping(true);
        shortVideoView.play(videoUrl, true, FileUtil.getFileByPath(FileUtil.CALL_VIDEO_DIR), "");
        shortVideoView.startPlayLogic();
    }

    void releaseVideoViews() {
        try {
            // Clears the call status before releasing the player and the "callvideo" cache;
            // exceptions are swallowed so teardown continues.
            CallManager2.getInstance().setCallStatus(false, 0);
            if (shortVideoView != null) {
                shortVideoView.setVisibility(View.GONE);
                shortVideoView.release();
            }
            if (cacheManager != null) {
                cacheManager.releaseCache("callvideo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadGiftInfo() {
        try {
            giftAnimHolder = new ChatGiftAnimation(this);
            if (!StringUtils.isEmpty(friendId)) {
                bottomView.showGiftEntry();
                // The cached list is read under the message list key, while the failure fallback
                // below reads the call type key.
                giftInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.messageListType, ""));
                if (giftInfo != null) {
                    sendGiftView.showGiftList(giftInfo, friendId, PickerDialogFactory.videoType);
                } else {
                    // Without a cached list the gifts are fetched for this friend; on failure the
                    // stored backup is parsed and shown only when it is readable.
                    new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.callType, friendId, new DataCallback() {

                        @Override
                        public void onSuccess(Object data) {

                            applyGiftInfo((GiftsListsInfo) data);
                        }

                        public void applyGiftInfo(GiftsListsInfo info) {
                            giftInfo = info;
                            sendGiftView.showGiftList(giftInfo, friendId, PickerDialogFactory.videoType, false);
                        }

                        @Override
                        public void onFail(int error, String errMsg) {

                            final String giftbackup = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.callType, "");
                            giftInfo = GiftsListsInfo.PaseJsonData(giftbackup);
                            if (giftInfo != null) {
                                sendGiftView.showGiftList(giftInfo, friendId, PickerDialogFactory.videoType);
                            }
                        }
                    });
                }
            } else {
                // With no friend id, no gift entry is shown.
                bottomView.hideGiftEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化相关变量
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String callScene = intent.getStringExtra("callScene");

        // Nothing changes unless both the current and the incoming scene are known.
        if (StringUtils.isEmpty(callScene) || StringUtils.isEmpty(this.callScene))
            return;

        Logger2.i(TAG, "onNewIntent---currCallMode= " + this.callScene + "---newCallMode= " + callScene);

        // Only a simulated call may be replaced; a normal call keeps its mode and the intent is
        // ignored.
        if (this.callScene.equals(PickerDialogFactory.simulatorType)) {

            // A new simulated invite only swaps the invite data and role, then restarts the flow
            // without re-reading the rest of the intent.
            if (callScene.equals(PickerDialogFactory.simulatorType)) {
                inviteUserInfo = intent.getParcelableExtra("InviteCalledUserInfo");
                friendId = intent.getStringExtra("FriendID");
                callRole = intent.getIntExtra("isCall", -1);
                startCallFlow();
                return;
            }

            // A simulated call in role 1 is reported with status "3" and its video and timer are
            // released before the real call takes over.
            if (callRole == 1 && inviteUserInfo != null) {
                CallManager2.getInstance().setCallStatus(inviteUserInfo.callid, inviteUserInfo.userId, "3");
                releaseVideoViews();
                cancelSimulatedCallTimer();
            }
        } else {
            Logger2.i(TAG, "\u6b63\u5e38\u901a\u8bdd\u6a21\u5f0f\u4e0b\uff0c\u4e0d\u80fd\u66f4\u6539\u6a21\u5f0f" + callScene);
            return;
        }


        // From here the whole call state is reloaded from the new intent; callScene defaults to an
        // empty string so later equals calls cannot hit null.
        callRole = intent.getIntExtra("isCall", -1);
        friendId = intent.getStringExtra("FriendID");


        hostId = intent.getStringExtra("HostId");
        mCallType = intent.getIntExtra("CallType", 2);
        sharedCallTag = friendId;
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.callDuration);
        this.callScene = intent.getStringExtra("callScene");
        if (StringUtils.isEmpty(this.callScene)) {
            this.callScene = "";
        }
        currentCallId = intent.getIntExtra("CallId", 0);

        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");
        makeUserInfo = intent.getStringExtra("MakeUserInfo");
        callNumbers = intent.getStringArrayListExtra("CallNumbers");
        acceptUserInfo = intent.getStringExtra("AcceptUserInfo");

        // Parameters are parsed before the views and gifts are prepared, and the room starts last.
        parseCallParams();
        prepareCallViews();
        loadGiftInfo();
        startCallFlow();
        startCallRoom(false);
    }
}
