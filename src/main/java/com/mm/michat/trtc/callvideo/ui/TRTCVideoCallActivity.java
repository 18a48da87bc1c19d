/*
 * Runs one call through three steps in order: getIntentData reads the extras (for the callee the
 * CallModel overrides most of them), initView builds the views, attaches both listeners to the
 * shared CallVideoController and checks the mic and camera permissions, and startPreviewAndCall
 * opens the camera and, for the caller, places the call. Engine events arrive on roomListener and
 * button presses on actionListener. Both lead to onCallConnected, which starts the remote video
 * and the one-second timer, and to end or finishCall, which tear the screen down; the connected,
 * recordSent and finishing flags make each of these happen once however often callbacks repeat.
 */
package com.mm.michat.trtc.callvideo.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CallActionListener;
import unnamed.CallNotifier;
import unnamed.CallSessionApi;
import unnamed.CallTipMessage;
import unnamed.CallRecord2;
import unnamed.CallRecordHelper;
import unnamed.CallVideoController;
import unnamed.ChatService;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftApi2;
import unnamed.Logger2;
import unnamed.OtherUserInfoStore;
import unnamed.PermissionManager;
import unnamed.PermissionUtils;
import unnamed.PickerDialogFactory;
import unnamed.PreferenceStore;
import unnamed.RandomUserRequest;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.TrtcRoomListener;
import unnamed.UserSession;

/**
 * TRTC video call screen (started by CallLauncher with the extras of the TRTC voice call screen:
 * "type" 1 for the caller, 0 for the callee with its "beingcall_user_model"). The call runs on
 * CallVideoController: the caller places it at once, the callee answers or declines it; the peer's
 * video fills the screen and the own camera sits in a corner. The bar offers mute, speaker, camera
 * switch and off, gifts and hang-up; the top bar follows the peer.
 */
public class TRTCVideoCallActivity extends TRTCBaseActivity {
    private static final String TAG = "TRTCVideoCallActivity";

    private CallVideoTopView topView;
    private CallAudioCenterView centerView;
    private CallBottomView bottomView;
    private TXCloudVideoView remoteView;
    private TXCloudVideoView localView;
    private TextView cameraStatusTips;

    /**
     * Process-wide instance; this screen adds roomListener to it and must remove it on every way
     * out, which finishCall and onDestroy do, or the controller would keep calling into a closed
     * screen.
     */
    private CallSessionApi callController;
    /**
     * Runs the timer and the posted endings on the UI thread; removing timerTask from it is what
     * stops the clock.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 1 caller, 0 callee. */
    protected int mCallType;
    /**
     * getStringExtra returns null for a missing extra, so these strings may be null after
     * getIntentData despite their empty defaults; only callScene is put back to empty.
     */
    protected String targetUserId = "";
    protected String otherUserInfo = "";
    /**
     * Seconds; 0, the default when the extra is missing, means no limit, since the timer checks
     * maxCallTime > 0.
     */
    protected int maxCallTime;
    protected String callScene = "";
    protected String calledTips = "";
    protected String callPrice = "";
    protected String callFrom = "";
    /**
     * For the caller, a positive value from the extras makes startPreviewAndCall skip placing the
     * call and connect at once.
     */
    protected int roomId;
    protected int trtcappid;
    protected String trtcInitiativeUserid = "";
    protected String trtcInitiativeUsersign = "";
    protected String trtcPassivityUserid = "";
    protected String trtcPassivityUsersign = "";
    protected CallModel callModel;

    /**
     * Set once by onCallConnected; it decides whether the call record or the call result is sent
     * and whether minimizing is allowed.
     */
    private boolean connected;
    /**
     * Lets finishCall run once, though hang-up, reject and several engine events can all reach it.
     */
    private boolean finishing;
    private boolean micMuted;
    /**
     * Speaker starts on; the value is pushed to the engine and the button when the call connects.
     */
    private boolean handsFree = true;
    private boolean frontCamera = true;
    private boolean cameraOff;
    /**
     * Counted by timerTask from connection; hangup and the call record both take it.
     */
    private int elapsedSeconds;
    /**
     * Keeps the caller's chat entry to one per call; the first reason passed to sendCallRecord
     * wins.
     */
    private boolean recordSent;
    /** Whether the float window of the minimized call is bound. */
    private boolean floatBound;
    /**
     * Binding creates the float window service if needed; on connection its binder attaches the
     * float window, and unbinding in onRestart or onDestroy releases it.
     */
    private final ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((FloatVideoWindowService.LocalBinder) service).attachFloatWindow();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The first tick lands a second after onCallConnected posts the task; after 65 ticks
            // the status shows formatDuration(65000).
            elapsedSeconds++;
            topView.setCallStatus("通话时长:" + StringUtils.formatDuration(elapsedSeconds * 1000L));
            // the running time, as the voice call screen posts it (extraCode: the call type); a match's result card shows it
            EventBus.getDefault().post(new CallRecord2(3, elapsedSeconds * 1000L, 2, callScene));
            // Only the caller is held to the longest call the check allowed.
            if (mCallType == 1 && maxCallTime > 0 && elapsedSeconds >= maxCallTime) {
                ToastUtil.postShortToast("已达到本次通话最长时间");
                hangUp();
                // Returning without re-posting stops the clock: with maxCallTime 300 the caller's
                // 300th tick hangs up and no 301st runs.
                return;
            }
            // Re-posts itself, so counting goes on until finishCall or onDestroy removes it from
            // the handler.
            mainHandler.postDelayed(this, 1000);
        }
    };

    private final TrtcRoomListener roomListener = new TrtcRoomListener() {
        @Override
        public void onEnterRoom(long result) {
            // A negative result means entering the room failed; a non-negative one changes nothing
            // here, as connection waits for onUserEnter.
            if (result < 0) {
                end("进入房间失败");
            }
        }

        @Override
        public void onExitRoom(int reason) {
        }

        @Override
        public void onUserEnter(final String uid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hopped to the UI thread because onCallConnected changes views; its connected
                    // flag makes repeated entries harmless.
                    onCallConnected(uid);
                }
            });
        }

        @Override
        public void onUserExit(String uid) {
            // Sent before ending; for a connected caller it records the call length, so 134 itself
            // is used only if the peer left before connection.
            sendCallRecord(134);
            end("通话结束");
        }

        @Override
        public void onUserVideoAvailable(final String uid, final boolean available) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the peer's camera drives the tip; events for any other uid, or a null
                    // one, are ignored.
                    if (uid != null && uid.equals(targetUserId)) {
                        cameraStatusTips.setVisibility(available ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onUserAudioAvailable(String uid, boolean available) {
        }

        @Override
        public void onError(int code, String errorMsg) {
            // -1314 and -1317 leave the call running, as on the voice call screen.
            if (code != -1314 && code != -1317) {
                Logger2.e(TAG, "error " + code + " " + errorMsg);
                end("通话异常");
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality quality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        }

        @Override
        public void onUsersStatus(Map<String, Integer> list) {
        }

        /** The peer rejected the call (133). */
        @Override
        public void onUserCallStatus(String reqsuid, int status) {
            sendCallRecord(133);
            end("对方拒接");
        }

        @Override
        public void onCallInvited(String author, List<String> strings, boolean calltypeVideo, int duration, CallModel model) {
        }

        /** The invitation timed out (132). */
        @Override
        public void onUserStatusChanged(String uid, int status) {
            sendCallRecord(132);
            end("通话超时");
        }

        /** The caller cancelled (131). */
        @Override
        public void onUserVideoChanged(String uid, int status) {
            end("对方取消通话");
        }

        /** No answer before the ring timeout. */
        @Override
        public void onUserMuteChanged(String uid, int status) {
            sendCallRecord(132);
            end("对方无响应");
        }

        /** The peer is busy (135). */
        @Override
        public void onUserDataChanged(String uid, int status) {
            sendCallRecord(135);
            end("对方正忙");
        }

        @Override
        public void onUsersLeft(List<String> uids) {
        }

        @Override
        public void onCallEnd(int reason, int duration, String callId) {
            // The caller's record goes out first, then end(null) closes the screen with no toast.
            sendCallRecord(134);
            end(null);
        }
    };

    private final CallActionListener actionListener = new CallActionListener() {
        @Override
        public void onAction(OperationType type) {
            switch (type) {
                case Accept:
                    accept();
                    break;
                case Reject:
                    // Called straight away rather than through end, since a button press does not
                    // arrive while the engine walks its listeners.
                    callController.reject();
                    finishCall();
                    break;
                case QuickReply:
                    // The stored first refusal text is used, or the built-in text when nothing is
                    // stored under "refuseone".
                    rejectWithText(new PreferenceStore("refusemessage").getString("refuseone", "现在不方便接电话"));
                    break;
                case Hangup:
                    hangUp();
                    break;
                case Muted:
                    // Each toggle flips the local flag and pushes the new state; the flags are the
                    // only record of it, starting with mic on, speaker on, front camera and camera
                    // on.
                    micMuted = !micMuted;
                    callController.setMicMute(micMuted);
                    break;
                case LoudSpeaker:
                    handsFree = !handsFree;
                    callController.setHandsFree(handsFree);
                    // The button shows 1 while hands-free and 0 otherwise.
                    bottomView.setSpeakerState(handsFree ? 1 : 0);
                    break;
                case ChangeCamera:
                    frontCamera = !frontCamera;
                    callController.switchCamera(frontCamera);
                    break;
                case CloseCamear:
                    cameraOff = !cameraOff;
                    callController.muteLocalVideo(cameraOff);
                    // The pressed icon stays while the camera is off.
                    bottomView.cameraButton.setImageResource(cameraOff ? R.drawable.call_camera_close_press_icon : R.drawable.call_camera_close_normal_icon);
                    break;
                case Beauty:
                    View beautyPanel = bottomView.findViewById(R.id.ll_beautifuldetail);
                    // Each press flips the panel's visibility; updateViewState then refreshes the
                    // beauty controls.
                    beautyPanel.setVisibility(beautyPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    bottomView.beautyView.updateViewState();
                    break;
                case SendGift:
                    // A layout without the gift view leaves this null, and the press does nothing.
                    if (sendGiftView != null) {
                        sendGiftView.setVisibility(sendGiftView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                    break;
                case Follow:
                    follow();
                    break;
                case Packup:
                    moveToFloatWindow();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.trtc_videocall_activity;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing "type" extra gives 0, so the screen behaves as the callee.
        mCallType = intent.getIntExtra("type", 0);
        targetUserId = intent.getStringExtra("TargetId");
        otherUserInfo = intent.getStringExtra("Other_User_Info");
        maxCallTime = intent.getIntExtra("MaxCallTime", 0);
        callScene = intent.getStringExtra("callScene");
        calledTips = intent.getStringExtra("CalledTips");
        callPrice = intent.getStringExtra("CallPrice");
        callFrom = intent.getStringExtra("CallFrom");
        roomId = intent.getIntExtra("roomid", 0);
        trtcappid = intent.getIntExtra("trtc_appid", 0);
        trtcInitiativeUserid = intent.getStringExtra("trtc_initiative_userid");
        trtcInitiativeUsersign = intent.getStringExtra("trtc_initiative_usersign");
        trtcPassivityUserid = intent.getStringExtra("trtc_passivity_userid");
        trtcPassivityUsersign = intent.getStringExtra("trtc_passivity_usersign");
        // For the callee the CallModel replaces the peer, its info, the room and the call details,
        // with callSponsor becoming targetUserId; the TRTC app id and credentials still come from
        // the extras.
        if (mCallType == 0) {
            callModel = intent.getParcelableExtra("beingcall_user_model");
            if (callModel != null) {
                targetUserId = callModel.callSponsor;
                otherUserInfo = callModel.CustomParam;
                roomId = callModel.aVRoomID;
                callScene = callModel.callScene;
                calledTips = callModel.calledTips;
                callPrice = callModel.callPrice;
                callFrom = callModel.callFrom;
            }
        }
        // Only callScene is defaulted, since the timer puts it into every CallRecord2 it posts.
        if (callScene == null) {
            callScene = "";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topView = (CallVideoTopView) findViewById(R.id.callVideoTopView);
        centerView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        bottomView = (CallBottomView) findViewById(R.id.callBottomView);
        cameraStatusTips = (TextView) findViewById(R.id.txt_dst_camear_status_tips);
        sendGiftView = findViewById(R.id.sendGiftView);
        iv_svg = findViewById(R.id.iv_svg);
        chat_gift_anim = findViewById(R.id.chat_gift_anim);
        // Both video views are made in code and added to their FrameLayout holders in the layout.
        remoteView = new TXCloudVideoView(this);
        ((FrameLayout) findViewById(R.id.trtc_remote_video)).addView(remoteView);
        localView = new TXCloudVideoView(this);
        ((FrameLayout) findViewById(R.id.trtc_local_video)).addView(localView);

        bottomView.setOnControlListener(actionListener);
        topView.setOnControlListener(actionListener);
        callController = CallVideoController.getInstance(getApplicationContext());
        // the beauty panel drives the engine's beauty renderer, which onActivityCreated2 makes
        callController.setBeautyControlView(bottomView.beautyView);
        callController.onActivityCreated2(this);
        // Attached before any call is placed or accepted, so no early engine event is missed.
        callController.addListener(roomListener);
        // Runs before the role branches so both the caller's top bar and the callee's centre view
        // get the peer.
        showPeer();

        if (mCallType == 1) {
            topView.setCallStatus("正在接通中，请耐心等待...");
            // The caller's buttons are prepared and then hidden; onCallConnected shows the hang-up
            // set.
            bottomView.showNormalButtons();
            bottomView.hideButtons();
            centerView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.GONE);
            centerView.setVisibility(View.VISIBLE);
            centerView.setCallStatus("正在邀请您进行视频聊天~");
            centerView.setCallPrice(StringUtils.isEmpty(callPrice) ? "" : callPrice);
            centerView.setCallTips(StringUtils.isEmpty(calledTips) ? "" : calledTips);
            bottomView.showCalleeButtons();
            // A callee without its CallModel cannot answer: the screen ends, and the return skips
            // the permission step.
            if (callModel == null) {
                end("通话异常");
                return;
            }
            callController.setCallRole(0, targetUserId);
        }
        // Both groups must already be granted; otherwise the request asks only for the first entry
        // of each, audioPerms[0] and cameraPerms[0], under code 1001, which the permission
        // callbacks below match on.
        if (PermissionUtils.hasPermissions(this, audioPerms) && PermissionUtils.hasPermissions(this, cameraPerms)) {
            startPreviewAndCall();
        } else {
            String[] perms = {audioPerms[0], cameraPerms[0]};
            PermissionUtils.requestPermissions(this, "视频通话需要麦克风和摄像头权限", 1001, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 1001) {
            startPreviewAndCall();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1001) {
            if (mCallType == 0) {
                // Only the callee has a ringing call to decline; the caller has placed nothing
                // yet, as startPreviewAndCall never ran.
                callController.reject();
            }
            end("视频通话需要麦克风和摄像头权限");
        }
    }

    /** The own camera in the corner; the caller then places the call. */
    private void startPreviewAndCall() {
        // The camera opens for both roles, so the callee sees the preview while it rings.
        callController.openCamera(frontCamera, localView, this);
        if (mCallType != 1) {
            return;
        }
        if (StringUtils.isEmpty(targetUserId)) {
            end("被叫用户ID号不能为空");
            return;
        }
        if (roomId > 0) {
            // only the match call brings its room: the match page placed the call there and the peer has entered it
            onCallConnected(targetUserId);
            return;
        }
        // a placed call makes its room, as the voice call screen does
        roomId = CallRecordHelper.generateRoomId();
        // The role and the new room are set before startCall; a negative startCall result ends the
        // screen with the code appended to the toast text.
        callController.setCallRole(1, targetUserId);
        int result = callController.startCall(targetUserId, 2, callScene, calledTips, callPrice, callFrom, roomId,
                trtcappid, trtcInitiativeUserid, trtcInitiativeUsersign, trtcPassivityUserid, trtcPassivityUsersign);
        if (result < 0) {
            end("通话异常，请重试" + result);
        }
    }

    private void accept() {
        // Any non-zero result ends the screen; on 0 the view switches to the waiting top bar and
        // onUserEnter completes the connection.
        int result = callController.acceptCall();
        if (result != 0) {
            end("通话已结束或异常");
            return;
        }
        centerView.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        topView.setCallStatus("正在接通中，请耐心等待...");
        bottomView.showAnswerButton();
    }

    private void onCallConnected(String uid) {
        // Guards against onUserEnter firing again, or the match path connecting before the engine
        // reports the peer.
        if (connected) {
            return;
        }
        connected = true;
        // The remote video binds to the uid that entered, which on the match path is targetUserId.
        callController.startRemoteView(uid, remoteView);
        centerView.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        topView.showHeaderInfo();
        bottomView.showHangupButton();
        bottomView.setSpeakerState(handsFree ? 1 : 0);
        callController.setHandsFree(handsFree);
        callController.sendHeartbeat();
        // The clock starts only here, so ringing time is never counted in elapsedSeconds.
        mainHandler.postDelayed(timerTask, 1000);
        loadGifts();
    }

    /** The gift panel's gifts for the peer (the call's gift list), as the other call screens load them. */
    private void loadGifts() {
        new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.callType, targetUserId, new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                // A reply after the screen closed is dropped; a failure leaves the gift panel as
                // it was.
                if (info != null && !isFinishing()) {
                    sendGiftView.setGiftData(info, targetUserId, PickerDialogFactory.videoType);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    private void showPeer() {
        SendCallCustomParam peer = null;
        try {
            // Empty info skips parsing; malformed JSON is logged and replaced by an empty param,
            // so both bars still show the peer by targetUserId.
            if (!StringUtils.isEmpty(otherUserInfo)) {
                peer = new Gson().fromJson(otherUserInfo, SendCallCustomParam.class);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "bad user info " + e.getMessage());
        }
        if (peer == null) {
            peer = new SendCallCustomParam();
        }
        if (StringUtils.isEmpty(peer.userid)) {
            peer.userid = targetUserId;
        }
        topView.setCustomParam(peer);
        centerView.setCallParams(peer);
    }

    /** Declines the ringing call with a text to the caller, tagged "can't answer now". */
    private void rejectWithText(String text) {
        // The message is sent with no callback, so the reject and close do not wait for it.
        new ChatService(targetUserId, com.tencent.TIMConversationType.C2C).sendMessage(new CallTipMessage(text, 1), null);
        callController.reject();
        finishCall();
    }

    private void follow() {
        if (StringUtils.isEmpty(targetUserId)) {
            return;
        }
        // On success the follow is saved locally as "Y" and the top bar refreshes; a reply after
        // the screen closed is ignored, and a failure shows the server's message.
        new RandomUserRequest().sendRequest(TextHistory.getInstance().getText(), targetUserId, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                OtherUserInfoStore.setOtherUserFollow(targetUserId, "Y");
                topView.updateFollowState();
                ToastUtil.postShortToast("关注成功");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.postShortToast(message);
            }
        });
    }

    private void hangUp() {
        // The engine gets the elapsed seconds; 131 is recorded only if the callee never came,
        // since a connected call records its length.
        callController.hangup(elapsedSeconds);
        sendCallRecord(131);
        finishCall();
    }

    /**
     * The caller leaves the call in the chat, as the voice call screen does: its record (length) when the callee came,
     * else its result (the reason: 131 hung up, 132 no answer, 133 rejected, 135 busy). Once a call.
     */
    private void sendCallRecord(int reason) {
        // The callee never sends, and recordSent lets the first reason win: a caller hanging up
        // while it rings sends result 131, and the 134 of a later onCallEnd is ignored.
        if (mCallType != 1 || recordSent) {
            return;
        }
        recordSent = true;
        if (connected) {
            // For a 65-second call this sends formatDuration(65000) and 65 as the length.
            CallRecordHelper.sendCallRecord(1000, StringUtils.formatDuration(elapsedSeconds * 1000L), targetUserId, roomId, 2, elapsedSeconds);
        } else {
            CallRecordHelper.sendCallResult(1000, reason, targetUserId);
        }
    }

    /**
     * The call is over (by the peer or the engine): a toast when given, then the screen closes. Posted, because it is
     * called while the engine walks its listeners, which closing the screen removes this one from.
     */
    private void end(final String toast) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Null or empty means no toast, as onCallEnd uses it.
                if (!StringUtils.isEmpty(toast)) {
                    ToastUtil.postShortToast(toast);
                }
                finishCall();
            }
        });
    }

    /** Minimizes the connected call to the float window (it needs the overlay permission), as the voice call screen does. */
    private void moveToFloatWindow() {
        // Checks run in order: an unconnected call only gets a toast, and a missing overlay
        // permission is requested while the call stays on screen.
        if (!connected) {
            ToastUtil.postShortToast("未接通视频，不支持窗口最小化");
            return;
        }
        if (!PermissionManager.getInstance().checkPermission(this)) {
            PermissionManager.getInstance().requestPermission(this, null);
            return;
        }
        // The task goes to the back before the float window binds, and a notification for the room
        // marks the minimized call.
        moveTaskToBack(true);
        floatBound = bindService(new Intent(this, FloatVideoWindowService.class).putExtra("userId", targetUserId).putExtra("callType", 2),
                floatConnection, Context.BIND_AUTO_CREATE);
        CallNotifier.showMinimizedCallNotification(roomId, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the float window: it goes away
        if (floatBound) {
            unbindService(floatConnection);
            floatBound = false;
        }
    }

    private void finishCall() {
        if (finishing) {
            return;
        }
        finishing = true;
        // Stops the clock, detaches from the shared controller and closes the camera before the
        // screen goes.
        mainHandler.removeCallbacks(timerTask);
        if (callController != null) {
            callController.removeListener(roomListener);
            callController.closeCamera();
        }
        // On Lollipop and above the task is removed as well, so the call leaves the recent-apps
        // list; older versions only finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave a running call; hanging up is done with the button.
    }

    @Override
    protected void onDestroy() {
        // Repeats the release steps for a destruction that did not pass through finishCall, and
        // unbinds the float window if it is still bound.
        mainHandler.removeCallbacks(timerTask);
        if (floatBound) {
            unbindService(floatConnection);
            floatBound = false;
        }
        if (callController != null) {
            callController.removeListener(roomListener);
        }
        super.onDestroy();
    }
}
