package com.mm.michat.call.ui.activity;

import android.annotation.SuppressLint;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import java.util.Timer;

import unnamed.BrightnessUtil;
import unnamed.CacheManager;
import unnamed.CallAcceptedEvent;
import unnamed.CallLogger;
import unnamed.CallManager;
import unnamed.CallSignalingManager;
import unnamed.CallStatusCache;
import unnamed.CallViewListener;
import unnamed.ClickFilter;
import unnamed.EventDispatcher;
import unnamed.GiftConstants;
import unnamed.LiveCloseEvent;
import unnamed.LogUtil;
import unnamed.OnOperationListener;
import unnamed.OtherUserInfoStore;
import unnamed.SpUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UserSession;

public class CallVideoActivity extends CallBaseActivity implements CallViewListener {
    private static final String TAG;
    /**
     * 视频通话render Controller
     */
    private AVRootView avRootView;
    private CallVideoTopView topView;
    private CallBottomView bottomView;
    private LinearLayout bottomBarLayout;
    private LinearLayout beautifulDetailLayout;
    private GiftsListsInfo giftsListsInfo;
    private AnimatorSet bottomAnimator;
    private AnimatorSet animatorSet;
    public static AudioManager audioManager;
    private Sensor proximitySensor;
    private TextView blackScreenTip;
    private boolean beautyShown = false;
    boolean callEstablished = false;

    private boolean accepted = false;

    long lastAcceptTime = 0;
    private float screenBrightness = 0.8F;

    InviteCalledUserInfo inviteUserInfo = null;
    /**
     * The ring time is 45, presumably seconds.
     */
    int ringDuration = 45;
    Timer heartbeatTimer = null;
    CacheManager callDialog;

    private Handler glHandler;
    private FURenderer mFURenderer;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The limits are 3 retries, 4 s apart, with a status timeout of 5.
     */
    private final int maxRetries = 3;

    private final int retryIntervalSec = 4;

    private final int statusTimeout = 5;
    private Runnable connectionCheckTask = new Runnable() {
        @Override
        public void run() {
            // Once cancelDuplicateCall() returns true, the check stops rescheduling itself.
            // Otherwise it runs again every 10 s until then or until it is removed elsewhere.
            if (cancelDuplicateCall()) {
                mMainHandler.removeCallbacks(connectionCheckTask);
            } else {
                mMainHandler.postDelayed(this, 10_000); // 每 10s 检查一次
            }
        }
    };

    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The values follow the AudioManager constants: 1 is AUDIOFOCUS_GAIN, and -1, -2 and
            // -3 are LOSS, LOSS_TRANSIENT and LOSS_TRANSIENT_CAN_DUCK. Each change is only logged,
            // and no audio state is altered here.
            if (focusChange != 1) {
                switch (focusChange) {
                    case -3:
                        LogUtil.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                        break;
                    case -2:
                        LogUtil.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                        break;
                    case -1:
                        LogUtil.d("视频页面说话", "focusChange 失去焦点== " + focusChange);
                        break;
                    default:
                        break;
                }
            } else {
                LogUtil.d("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
            }
        }
    };

    private boolean hangupPending = false;

    private boolean floatServiceBound = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    endCall();
                    CallLogger.logInfo(TAG, "超过最大时间挂断");
                    // callRole 1 reports the local user as the first id and friendId as the
                    // second, and 0 reverses them. Any other value, such as the initial -1,
                    // reports nothing.
                    if (callRole == 1) {
                        UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "超过最大时间挂断", "5");
                    } else if (callRole == 0) {
                        UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "超过最大时间挂断", "5");
                    }
                    break;
                case 5:
                    // message is never null inside handleMessage, so obj is always cast to an int.
                    // Sending message 5 without an Integer obj fails at the unboxing cast instead
                    // of falling back to mode 0.
                    if (message != null) {
                        int mode = (int) message.obj;
                        startCall(mode);
                    } else {
                        startCall(0);
                    }
                    break;
                case 6:
                    Log.i(TAG, "callErrorTips");
                    showCallerNotLoggedInDialog(CallVideoActivity.this, "系统提示", "网络异常，请稍后再拨!");
                    break;
                case 7: //进入直播
                    acceptCallInLiving();
                    break;
                case 8:
                    reportCallRejected();
                    break;
                default:
                    super.handleMessage(message);
            }
        }
    };

    private ServiceConnection floatWindowServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((FloatVideoWindowService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    OnOperationListener operationListener = new OnOperationListener() {
        @Override
        public void onOperation(OperationType type) {
            switch (type) {
                case LoudSpeaker:
                    // The speaker state is toggled. callController and the audio route in
                    // CallManager are always set to the same new value, and callEstablished is
                    // passed along with it.
                    if (callController.isSpeakerOn()) {
                        callController.setSpeakerOn(false);
                        CallManager.getInstance().setAudioRoute(audioManager, false, callEstablished);
                        break;
                    }
                    callController.setSpeakerOn(true);
                    CallManager.getInstance().setAudioRoute(audioManager, true, callEstablished);
                    break;
                case Beauty:
                    // The beauty panel and the bottom bar are shown one at a time. beautyShown
                    // mirrors which one is visible, and onBeautyPanelShown() runs only on opening.
                    if (beautifulDetailLayout.getVisibility() == View.GONE) {
                        beautifulDetailLayout.setVisibility(View.VISIBLE);
                        bottomBarLayout.setVisibility(View.GONE);
                        beautyShown = true;
                        onBeautyPanelShown();
                        break;
                    }
                    beautifulDetailLayout.setVisibility(View.GONE);
                    bottomBarLayout.setVisibility(View.VISIBLE);
                    beautyShown = false;
                    break;
                case Muted:
                    callController.toggleMute();
                    break;
                case Packup:
                    // The float window is offered only after the call is connected. Before that,
                    // the user just sees a toast.
                    if (!callEstablished) {
                        ToastUtil.postShortToast("未接通视频，不支持窗口最小化");
                        break;
                    }
                    minimizeToFloatWindow();
                    break;
                case Hangup:
                    // 接听后 2 秒内忽略挂断
                    if (System.currentTimeMillis() - lastAcceptTime > 2000L) {
                        CallLogger.logInfo(TAG, "用户主动手动挂断");
                        endCall();
                        // The report uses the same role-based argument order as the timeout
                        // hang-up, with reason code "4" instead of "5".
                        if (callRole == 1) {
                            UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "用户主动手动挂断", "4");
                            break;
                        }
                        if (callRole == 0) {
                            UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "用户主动手动挂断", "4");
                        }
                    }
                    break;
                case SimulaterReject:
                    // The calling flag is cleared before the invite is rejected and the screen is
                    // finished, whether or not inviteUserInfo is present.
                    CallSignalingManager.getInstance().setCalling(false, 0);
                    if (inviteUserInfo != null) {
                        CallSignalingManager.getInstance().rejectInvite(inviteUserInfo.callid, inviteUserInfo.userId, "4");
                    }
                    if (callDialog != null) {
                        CacheManager.clear("callvideo");
                    }
                    finishCall();
                    break;
                case Reject:
                    rejectCall();
                    break;
                case ChangeCamera:
                    callController.switchCamera();
                    if (mFURenderer != null) {
                        // The renderer is re-initialised on a later UI-thread pass, after
                        // switchCamera() has returned, and it then reads the current camera id
                        // from ILiveRoomManager.
                        bottomBarLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mFURenderer.onSurfaceCreated("ilive");
                                // The id passed to FURenderer is 1 minus the id that
                                // ILiveRoomManager reports. With camera ids 0 and 1, a reported 0
                                // gives 1 and a reported 1 gives 0.
                                int cameraId = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                                mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                            }
                        });
                    }
                    break;
                case SimulaterAccept:
                    // Without invite info, the simulated accept cannot proceed, so the screen is
                    // closed.
                    if (inviteUserInfo != null) {
                        acceptInvite();
                        break;
                    }
                    ToastUtil.postShortToast("邀请通话异常");
                    finishCall();
                    break;
                case Accept:
                    // accepted makes the accept work run once per screen. Later Accept taps skip
                    // it, but CallAcceptedEvent is still posted on every tap.
                    if (!accepted) {
                        // When the user is in a live room, the accept is handed off. The live room
                        // is told to close and message 7 calls acceptCallInLiving() later through
                        // mHandler, so lastAcceptTime, beforeAccept(), acceptCall() and
                        // afterAccept() are skipped on this path.
                        if (LiveConstants.isInLiveRoom) {
                            LiveConstants.acceptCallFromLive = true;
                            if (cameraClosedByUser) {
                                UmengEventReporter.getInstance().reportEvent(UmengEventReporter.EVENT_CAMERA_OFF_ACCEPT);
                            }
                            EventDispatcher.getInstance().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                            mHandler.sendEmptyMessage(7);
                        } else {
                            // This must be stamped before acceptCall(), so that a Hangup arriving
                            // during or right after the accept falls inside the 2-second guard.
                            lastAcceptTime = System.currentTimeMillis();
                            beforeAccept();
                            acceptCall();
                            CallStatusCache.setAccepted(callId);
                            afterAccept();
                        }
                        accepted = true;
                    }
                    EventDispatcher.getInstance().post(new CallAcceptedEvent());
                    break;
                case CloseCamear:
                    // The camera state is toggled. cameraOff, the state sent to the peer ("0" off,
                    // "1" on) and the button icon are all updated together.
                    if (callController.isCameraEnable()) {
                        LogUtil.d("涉黄提示", " 用户正常关闭摄像头  ");
                        callController.setCameraEnable(false);
                        cameraOff = true;
                        sendCameraState("0");
                        bottomView.cameraButton.setImageResource(R.drawable.call_camera_close_press_icon);
                        break;
                    }
                    LogUtil.d("涉黄提示", " 用户正常打开摄像头  ");
                    callController.setCameraEnable(true);
                    sendCameraState("1");
                    cameraOff = false;
                    bottomView.cameraButton.setImageResource(R.drawable.call_camera_close_normal_icon);
                    if (mFURenderer != null) {
                        // This is the same re-initialisation as after a camera switch. It runs
                        // only when the camera is turned back on, not when it is turned off.
                        bottomBarLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mFURenderer.onSurfaceCreated("ilive");
                                int cameraId = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                                mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                            }
                        });
                    }
                    break;
                case QuickReply: {
                    // The three reply texts are read from stored preferences, with the built-in
                    // defaults used when none have been saved. Sheet items are numbered from 1, so
                    // clicks 1 to 3 map to them in order and any other index is ignored.
                    SpUtil spUtil = new SpUtil("refusemessage");
                    final String refuseOne = spUtil.getString("refuseone", "现在不方便接电话");
                    final String refuseTwo = spUtil.getString("refusetwo", "请半小时后再打来");
                    final String refuseThree = spUtil.getString("refusethree", "亲爱的 先送我礼物哦~");
                    ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    sendRefuseMessage(refuseOne);
                                    break;
                                case 2:
                                    sendRefuseMessage(refuseTwo);
                                    break;
                                case 3:
                                    sendRefuseMessage(refuseThree);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    new ActionSheetDialog(CallVideoActivity.this).builder()
                            .setCancelable(false).setCanceledOnTouchOutside(true)
                            .setItemTextColor(Color.parseColor("#333333"))
                            .addSheetItem(refuseOne, ActionSheetDialog.SheetItemColor.BLAK, itemClickListener)
                            .addSheetItem(refuseTwo, ActionSheetDialog.SheetItemColor.BLAK, itemClickListener)
                            .addSheetItem(refuseThree, ActionSheetDialog.SheetItemColor.BLAK, itemClickListener).show();
                    break;
                }
                case SendGift:
                    // A repeat tap within the ClickFilter window of 888 is ignored. Nothing is
                    // shown on a screen that is finishing or destroyed, and the isDestroyed()
                    // check needs API 17 or higher.
                    if (ClickFilter.isFastDoubleClick(888)) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                        return;
                    }
                    prepareSendGift();
                    // The gift panel opens only when a friend id and a gift list are both
                    // available after prepareSendGift().
                    if (!StringUtil.isEmpty(friendId) && giftsListsInfo != null) {
                        sendGiftView.show(giftsListsInfo, friendId, GiftConstants.FROM_VIDEO_CALL);
                    }
                    break;
                case Follow:
                    // The follow label is refreshed from the cached state before updateFollow() is
                    // called.
                    if (OtherUserInfoStore.isOtherUserFollowed(friendId)) {
                        topView.setFollowed();
                    } else {
                        topView.setUnfollowed();
                    }
                    updateFollow();
                    break;
                default:
                    break;
            }
        }
    };

    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            LogUtil.d("mBrightnessObserver" + selfChange);
            // When the system brightness changes, it is re-read and applied to this window so that
            // the call screen follows it.
            screenBrightness = getScreenBrightness();
            BrightnessUtil.setBrightness(CallVideoActivity.this, screenBrightness);
        }
    };

    // 黑屏处罚倒计时，每秒执行一次，结束后恢复视频画面
    private Runnable blackScreenCountdownTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("涉黄提示", " 倒计时= " + countdownSeconds2);
            // The countdown is decremented before it is tested, so a starting value of N shows N-1
            // down to 1 and restores the video on the Nth tick. A value that is already 0 or below
            // restores it right away and is clamped to 0.
            countdownSeconds2--;
            if (countdownSeconds2 <= 0) {
                countdownSeconds2 = 0;
                mMainHandler.removeCallbacks(blackScreenCountdownTask);
                avRootView.setVisibility(View.VISIBLE);
                blackScreenTip.setVisibility(View.GONE);
            } else {
                LogUtil.d("涉黄提示", " 倒计时继续");
                mMainHandler.postDelayed(this, 1000L);
                blackScreenTip.setVisibility(View.VISIBLE);
                blackScreenTip.setText("黑屏处罚时间" + countdownSeconds2 + "秒 ");
            }
        }
    };

    private boolean cameraOff = false;
    private String callScene = "";

    private int callRole = -1;

    private String callPrice = "";

    private String callFrom = "";
    private String calledTips = "";
    private String callTips = "";
    private boolean cameraClosedByUser = false;
    private int countdownSeconds2 = 0;
}
