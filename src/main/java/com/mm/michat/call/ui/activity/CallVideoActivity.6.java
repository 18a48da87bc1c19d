package com.mm.michat.call.ui.activity;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import unnamed.EmptyRecord;
import unnamed.RoomCloseInfo;
import unnamed.CallNotifier;
import unnamed.CallInterceptManager;
import unnamed.DisplayUtils2;
import unnamed.CallLogger;
import unnamed.UmengEventReporter;
import unnamed.CallSession;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.KeepAliveManager;
import unnamed.EventDispatcher;
import unnamed.Logger2;
import unnamed.CallManager;
import unnamed.ModeSetter;
import unnamed.UserInfoNavigator;
import unnamed.OtherUserInfoStore;

/**
 * 通话界面，视频聊天
 */

public class CallVideoActivity extends CallBaseActivity implements ModeSetter {
    private final static String TAG;
    private AVRootView avRootView; //腾讯视频录制view
    private TextView blackScreenTip;
    private ImageView bgHeadImage;
    private CallBottomView bottomView;
    private CallVideoTopView topView;
    private CallAudioCenterView audioCenterView;
    private SendCallCustomParam customParam;
    private String callScene;
    public static AudioManager audioManager;
    private int callRole;
    private String callPrice;
    private String callFrom;
    private String calledTips;
    boolean callEstablished = false;
    long lastAcceptTime = 0L;

    /**
     * Runs when the call connects: stops the simulated call timer, frees video resources, routes
     * audio, records the call id and lays out the video views. Any exception is caught and only
     * printed, so a failure partway leaves the later steps undone.
     */
    public void onCallEstablish(int callId) {
        try {
            CallLogger.i(TAG, "onCallEstablish callId = " + callId);
            cancelSimulatedCallTimer();
            releaseVideoResources();
            KeepAliveManager.sendKeepAlive();
            EventDispatcher.getInstance().post(new EmptyRecord());
            // Set before the speaker routing below, because setSpeaker receives this flag.
            callEstablished = true;
            // API 11 and above use the communication mode; older devices fall back to the in-call
            // mode.
            if (Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            // The SDK output mode and the system speaker state are set together so the audio route
            // and the speaker icon agree.
            if (svgLoader.isSpeakerOn()) {
                if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                    // 1: speaker output
                    ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
                }
                CallManager.getInstance().setSpeaker(audioManager, true, callEstablished);
                bottomView.speakerImage.setImageResource(R.drawable.ic_call_speaker_selected);
                Logger2.d("callControl免提");

            } else {
                if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                    // 0: earpiece output
                    ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
                }
                CallManager.getInstance().setSpeaker(audioManager, false, callEstablished);
                bottomView.speakerImage.setImageResource(R.drawable.ic_call_speaker_nomal);
                Logger2.d("callControl听筒");
            }
            mCallId = callId;
            CallSession.currentCallId = callId;
            // Swaps the first two video slots when the call connects, before the small views are
            // laid out.
            avRootView.swapVideoView(0, 1);
            // Index 0 holds the main view after the swap, so only indices 1 to 9 are set up as
            // small draggable overlays, placed 20 px in from the right screen edge.
            for (int j = 1; j < 10; j++) {
                AVVideoView minorView = avRootView.getViewByIndex(j);
                Log.i(TAG, "minorView11  = " + minorView + " index = " + j);
                minorView.setPosLeft(DisplayUtils2.getScreenWidth(this) - minorView.getWidth() - 20);
                minorView.autoLayout();
                Log.i(TAG, "getMyUserId = " + ILiveLoginManager.getInstance().getMyUserId() + " getIdentifier=" + minorView.getIdentifier());
                // The local user's own preview is mirrored so it reads like a mirror; remote
                // streams are left unmirrored.
                if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                    minorView.setMirror(true);
                }
                minorView.setDragable(true);
                // A final copy of the loop index is needed because the tap listener runs later and
                // must swap with the view it was attached to.
                final int index = j;
                minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        avRootView.swapVideoView(0, index);
                        Log.i(TAG, "index = " + index);
                        return false;
                    }
                });
            }
            CallNotifier.getInstance().startCallTimer(mCallType, callScene);
            bottomView.toggleCamera();
            CallNotifier.getInstance().registerAudioUpload();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Accepts an incoming call, which may arrive while another live room is active; enterRoom
     * handles leaving that room first.
     */
    void acceptCallInLiving() {
        try {
            initAvRootView2(false);
            try {
                // Short pause after setting up the video root view and before the in-call view is
                // shown and the room is entered.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            showInCallView();
            enterRoom();
            lastAcceptTime = System.currentTimeMillis();
            Logger2.d("TokenListener", "acceptCallInLiving +cleanAcceptCallList");
            CallInterceptManager.clearNotification(mCallId);
            showTipsLayout();
            // Cleared after accepting; enterRoom may set it to true while leaving a different
            // room.
            LiveConstants.isCallInterruptingLive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the call as established and switches the layout from the waiting screen to the in-call
     * controls. callRole 1 shows the answer button, any other value shows hang up.
     */
    protected void showInCallView() {
        try {
            callEstablished = true;
            CallManager.getInstance().showCallEstablished();
            bgHeadImage.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            topView.showHeaderInfo();
            topView.startHeaderAnimation();
            topView.setCallStatus("正在接通中，请耐心等待...");
            audioCenterView.setVisibility(View.INVISIBLE);
            if (customParam != null) {
                topView.showTips(customParam);
            }
            bottomView.setVisibility(View.VISIBLE);
            bottomView.toggleCamera();
            bottomView.setSpeakerState(1);
            if (callRole == 1) {
                bottomView.showAnswerButton();
            } else {
                bottomView.showHangupButton();
            }
            startHideTimer();
        } catch (Exception e) {
            Logger2.d("showInCallView-error= " + e.getMessage());
        }
    }

    protected void enterRoom() {
        Logger2.d("GraphicRenderMgr", "enterRoom");
        // If a room is already open with a different id, it must be left before the call can be
        // accepted; the same id means nothing more is done here.
        if (ILiveRoomManager.getInstance().isEnterRoom()) {
            Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中 当前正在房间号= " + ILiveRoomManager.getInstance().getRoomId() + "\n房间HostId= " + ILiveRoomManager.getInstance().getHostId() + "\nmCallId= " + mCallId);
            if (mCallId == ILiveRoomManager.getInstance().getRoomId()) {
                Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中=房间号一致");
            } else {
                Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中=房间号不一致");
                // Set before the live room is told to close, so listeners can tell the close was
                // caused by a call.
                LiveConstants.isCallInterruptingLive = true;

                EventDispatcher.getInstance().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        initAvRootView2(true);
                        Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中调用退出房间=退出成功然后接听" + data.toString());
                        CallManager.getInstance().acceptCall(mCallId, mHostId, mCallType, callScene);
                        Logger2.i("LIVEVIDEOTEST", "mCallId =" + mCallId);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中调用退出房间=退出失败 s=" + module + "---i=" + errCode + "---s1=" + errMsg);
                        // The call is still accepted when leaving the old room fails.
                        CallManager.getInstance().acceptCall(mCallId, mHostId, mCallType, callScene);
                    }
                });
            }
        } else {
            Logger2.d("ILiveSDKManager", "ILiveRoomManager没有在房间中=" + ILiveRoomManager.getInstance().isEnterRoom());
            CallManager.getInstance().acceptCall(mCallId, mHostId, mCallType, callScene);
            Logger2.d("GraphicRenderMgr", "acceptCall");

            CallLogger.e(TAG, "acceptCall mHostId = " + mHostId + " mCallId = " + mCallId);
        }

    }


    protected void endCall() {
        try {
            Logger2.e(TAG, "endcall " + mCallId);

            // Only calls longer than 180000 ms (3 minutes) with a user not yet followed trigger a
            // fetch of that user's info.
            if (CallNotifier.callDuration > 180000L && !OtherUserInfoStore.isOtherUserFollowed(friendId)) {
                UserInfoNavigator.fetchOtherUserInfo(friendId);
            }
            CallManager.getInstance().finishRoom(mCallId);
            Logger2.d("LiveVideoFragment", "endcall " + mCallId);
            CallNotifier.getInstance().stopCallTimer();
            finishCall();
            CallLogger.i(TAG, "endCall = " + mCallId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void releaseCall() {
        try {
            Logger2.e(TAG, "endcall " + mCallId);
            // Closes the room the SDK reports as current, not mCallId, because startCall can leave
            // mCallId at -1.
            CallManager.getInstance().finishRoom(ILiveRoomManager.getInstance().getRoomId());
            CallNotifier.getInstance().stopCallTimer();
            finishCall();
            CallLogger.i(TAG, "endCall = " + mCallId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    protected void rejectCall() {
        CallManager.getInstance().rejectCall(mCallId);
        CallNotifier.getInstance().stopCallTimer();
        resetCameraState();
        finishCall();
        CallLogger.i(TAG, "rejectCall = " + mCallId);
    }

    private void startCall(final int startFlag) {
        // Dials only when no call id is set yet and there is at least one number; only the first
        // number is dialed.
        if (mCallId == 0 && callNumbers != null && callNumbers.size() >= 1) {
            mCallId = CallManager.getInstance().startCall(callNumbers.get(0), mCallType, callScene, calledTips, callPrice, callFrom, startFlag);
            // -1 means dialing failed. The failure is reported with caller and callee in the order
            // given by callRole, then the call is released.
            if (mCallId == -1) {//拨号异常
                UmengEventReporter.getInstance().saveCallSdkIncoming();
                CallLogger.e(TAG, "通话异常");
                if (callRole == 1) {
                    UmengEventReporter.getInstance().reportEndCallInfo(
                            UserSession.getUserid(),
                            friendId,
                            String.valueOf(mCallId),
                            "通话异常",
                            "2");
                } else if (callRole == 0) {
                    UmengEventReporter.getInstance().reportEndCallInfo(
                            friendId,
                            UserSession.getUserid(),
                            String.valueOf(mCallId),
                            "通话异常",
                            "2");
                }
                ToastUtil.postShortToast("通话异常，请重试");
                releaseCall();
            }
        }
    }

    public void onRemoteCallEnd(int id, int endReason) {
        Logger2.e(TAG, "onCallEnd->id: " + id + "|" + endReason);
        CallLogger.i(TAG, "onRemoteCallEnd->id: " + id + "|" + endReason);
        CallNotifier.getInstance().stopCallTimer();
        finishCall();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 3 accepts the call, 4 shows the video permission prompt, and 5 does both in
        // that order; other codes go to the base class.
        switch (requestCode) {
            case 3:
                acceptCallInLiving();
                break;
            case 4:
                showVideoPermission();
                break;
            case 5:
                acceptCallInLiving();
                showVideoPermission();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
