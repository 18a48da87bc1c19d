/*
 * Runs the one-to-one video call screen from ringing to hang-up. It reads call details from the
 * intent and from JSON payloads, checks microphone and camera permissions, places or accepts the
 * call through CallManager and CallManager2, and passes local camera frames through FURenderer
 * before the SDK encodes them. Work arrives from three sources: button actions through
 * callActionListener, EventBus events (call state, call time, server camera actions, tips, peer
 * messages, gifts), and Timer threads that hand results back to the main thread as numbered
 * mHandler messages. Shared flags such as callEstablished, accepted, beautyShown, giftPanelShown
 * and controlsVisible decide how touches, speaker changes and proximity readings are handled.
 * beforeCreate sets up the audio mode, sensors and receivers, initView sets up the views and
 * svgLoader, and onDestroy undoes them, including a restore of the saved audio mode.
 */
package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AudioFocusManager;
import unnamed.BlurTransform;
import unnamed.BrightnessHelper;
import unnamed.CacheManager;
import unnamed.CallActionListener;
import unnamed.CallCheckResult;
import unnamed.CallEvent;
import unnamed.CallInterceptManager;
import unnamed.CallLogger;
import unnamed.CallManager2;
import unnamed.CallManager;
import unnamed.CallMediaController;
import unnamed.CallNotifier;
import unnamed.CallRecord2;
import unnamed.CallResponse;
import unnamed.CallSession;
import unnamed.CallState;
import unnamed.ChatConstants;
import unnamed.ChatMessageHolder;
import unnamed.ChatService;
import unnamed.ClickFilter;
import unnamed.ConfirmDialog2;
import unnamed.CustomOnlyButtonDialog;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.EmptyHolder;
import unnamed.EmptyRecord;
import org.greenrobot.eventbus.EventBus;
import unnamed.FinishListener;
import unnamed.GiftApi2;
import unnamed.GiftItem;
import unnamed.GiftListEvent;
import unnamed.HostConfig;
import unnamed.HostOfflineEvent;
import unnamed.ImageLoader;
import unnamed.JsonHolder;
import unnamed.KeepAliveManager;
import unnamed.LiveRoomUtils;
import unnamed.LogUtil;
import unnamed.Logger2;
import unnamed.Logger;
import unnamed.MessageBody;
import unnamed.MessageJsonUtils;
import unnamed.ModeSetter;
import unnamed.NetworkState;
import unnamed.OtherUserInfoStore;
import unnamed.PermissionManager;
import unnamed.PermissionUtils;
import unnamed.PickerDialogFactory;
import unnamed.PreferenceStore;
import unnamed.RandomUserRequest;
import unnamed.RoomCloseInfo;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextHistory;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UpdateDialogManager;
import unnamed.UrlHandler;
import unnamed.UserSession;

/**
 * 视频通话界面
 *
 * Video call screen: decides on each touch whether to hide or show the overlay controls, and
 * reacts to bus events about call state, system tips, chat messages from the peer and the peer's
 * camera state.
 */
public class CallVideoActivity extends CallBaseActivity implements ModeSetter {

	private static final String TAG = "CallVideoActivity";

	/**
	 * Static, so every instance of this class shares one reference. initAudioMode sets it from
	 * beforeCreate. toggleSpeaker, setMode, onCallEstablish, the speaker button and the volume
	 * keys all read it, so they rely on beforeCreate having run first.
	 */
	public static AudioManager audioManager;

	private AVRootView avRootView;

	/**
	 * Shared beauty renderer from FURenderer.getInstance, set in initBeautyView. Each use checks
	 * it for null because the sensors are registered in beforeCreate, before initView creates it.
	 */
	private FURenderer mFURenderer;

	private SensorManager mSensorManager;

	/**
	 * Call length limit in seconds. The CallRecord2 handler compares elapsed milliseconds divided
	 * by 1000 against it. It comes from the intent, or from the reply to checkBeforeCall.
	 */
	int maxCallTime;

	/**
	 * initBeautyView starts this thread. glHandler runs mFURenderer.onSurfaceCreated on its
	 * looper, and releaseRenderThread quits it unless sessionSeq is non-zero.
	 */
	private HandlerThread glThread;

	private RelativeLayout callLayout;

	private LinearLayout bottomLayout;

	private LinearLayout bottomBarLayout;

	private LinearLayout beautifulDetailLayout;

	private Handler glHandler;

	private MyBeautyControlView beautyControlView;

	private SendCallCustomParam customParam;

	/**
	 * Registered in registerReceivers for the custom action callStateAction131 and unregistered in
	 * onDestroy.
	 */
	MessageChangeReceiver messageChangeReceiver;

	private CallBottomView bottomView;

	private CallVideoTopView topView;

	private HeadsetReceiver headsetReceiver;

	/**
	 * Gift list shown in the gift panel. It is filled by loadGiftInfo from the cache or the
	 * network, and SendGift passes it to the panel only when it is non-null.
	 */
	private GiftsListsInfo giftInfo;

	private ShanaiShortVideoView shortVideoView;

	/**
	 * Set only when the invite page plays a talent video. In this class only its null state is
	 * checked; when it is non-null, the exit paths call CacheManager.release("callvideo").
	 */
	CacheManager callDialog;

	/**
	 * Slide-in set for the gift panel, and its counterpart bottomAnimator slides the panel out.
	 * Both are built in initSendGiftAnimators.
	 */
	private AnimatorSet animatorSet;

	private CallAudioCenterView audioCenterView;

	private AnimatorSet bottomAnimator;

	private Sensor accelerometerSensor;

	private Sensor proximitySensor;

	private ImageView bgHeadImage;

	private TextView blackScreenTip;

	private TextView cameraStatusTips;

	/**
	 * True while the beauty panel replaces the button bar. The Beauty action, dispatchTouchEvent
	 * and showNormalCallPage clear it when they close the panel.
	 */
	private boolean beautyShown = false;

	/**
	 * True while the top and bottom overlay is shown. Only setControlsVisible's UI-thread runnable
	 * changes it, so a read right after calling that method can still see the old value.
	 */
	private boolean controlsVisible = true;

	/**
	 * Set by a successful checkBeforeCall. Once set, showInviteCallPage no longer shows the invite
	 * page, and the CallEvent handler no longer closes the screen.
	 */
	boolean callConnected = false;

	/**
	 * Set by showInCallView when the user accepts and again by onCallEstablish. The proximity
	 * listener, the Packup action, dispatchTouchEvent and the audio-route calls read it. onDestroy
	 * clears it.
	 */
	boolean callEstablished = false;

	/**
	 * Guards the Accept action so that a second press does not accept twice. onDestroy clears it.
	 */
	boolean accepted = false;

	// Reports the device orientation to the beauty renderer
	private SensorEventListener accelerometerListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Only accelerometer events reach this check. The listener is registered in
			// initSensors for that sensor type alone.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// If neither x nor y exceeds 3 m/s² in magnitude (the device lies roughly flat),
				// the last orientation stays. Otherwise the larger axis decides. For example, x=5
				// and y=1 report 0, x=-5 and y=1 report 180, x=1 and y=6 report 90, and x=1 and
				// y=-6 report 270.
				if (Math.abs(x) > 3 || Math.abs(y) > 3) {
					if (Math.abs(x) > Math.abs(y)) {
						if (x > 0) {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(0);
						} else {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(180);
						}
					} else {
						if (y > 0) {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(90);
						} else {
							if (mFURenderer != null) mFURenderer.onDeviceOrientationChanged(270);
						}
					}
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	};

	/**
	 * Changes the window brightness from proximity readings, but only once callEstablished is
	 * true. Readings before that are ignored.
	 */
	private SensorEventListener proximityListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				if(!callEstablished){
					return;
				}

				float distance = event.values[0];

				Logger2.d("PROXIMITYTEST","距离变化"+distance);
				// A distance of 1 or more applies the current system brightness through
				// BrightnessHelper. Any smaller reading calls resetBrightness instead. The
				// platform reports this value in centimetres.
				if (distance >= 1) {
					BrightnessHelper.setBrightness(CallVideoActivity.this, getScreenBrightness());

					Log.i(TAG, "onSensorChanged  leave");
				} else {
					BrightnessHelper.resetBrightness(CallVideoActivity.this);

					Log.i(TAG, "onSensorChanged  into");
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	};

	/**
	 * Set by setMode and toggleSpeaker with different meanings. setMode treats 1 as the earpiece,
	 * while toggleSpeaker stores 1 when it turns the speaker on. Only setMode reads it, right
	 * after setting it.
	 */
	private int callMode = 0;

	/**
	 * Number of one-second ticks the hide timer counts before the overlay disappears. It is also
	 * the amount each system tip event adds to elapsedSeconds, and the value cancelHideTimer
	 * restores.
	 */
	int hideCountdownStart = 5;

	/**
	 * Starts equal to hideCountdownStart, which is 5. Changing hideCountdownStart later does not update
	 * this value.
	 */
	int elapsedSeconds = hideCountdownStart;

	/**
	 * Timer created by startWaitLoginTimer. It is non-null while the wait for the IM login runs,
	 * and cancelWaitLoginTimer clears it.
	 */
	Timer loginWaitTimer = null;

	Timer countdownTimer = null;

	/**
	 * Ticks left in the login wait. The timer thread decrements it, and cancelWaitLoginTimer
	 * resets it to 8.
	 */
	int countdownSeconds = 8;

	/**
	 * Last tips event passed to showTips. showTipsLayout reads it after an accept to decide
	 * whether the tip block is shown.
	 */
	CallSystemTipsBean callTipsBean = null;

	/**
	 * Number of tip rows. tipTextViews has this many slots, and showTips trims the shared tip
	 * queue to the same length, so row i always shows queue entry i.
	 */
	int maxTipsCount = 3;

	TextView[] tipTextViews = new TextView[maxTipsCount];

	int tipIndex = 0;

	/**
	 * Result of bindService in moveToFloatWindow. onRestart unbinds only while this is true, then
	 * clears it, so the service is never unbound twice.
	 */
	private boolean isFloatBound = false;

	/**
	 * Set from parseCallScene, true only when the payload's isMode is "1". It is read when
	 * accepting inside a live room to report EVENT_CAMERA_OFF_ACCEPT.
	 */
	private boolean cameraClosedByUser = false;

	/**
	 * Set to 1 when the overlay permission request started by moveToFloatWindow finishes. onResume
	 * then retries minimising once, if permission is now held, and resets it to 0.
	 */
	private int pendingCameraResume = 0;

	/**
	 * Time of the last accept, in milliseconds. The Hangup action ignores presses within 2000 ms
	 * of it.
	 */
	long lastAcceptTime = 0L;

	private final int maxRetries = 3;

	private final int retryIntervalSec = 4;

	private final int statusTimeout = 5;

	/**
	 * True while either gift panel animation runs. showGiftPanel and hideGiftPanel return early
	 * while it is set, so a new slide cannot start partway through another.
	 */
	private boolean hangupPending;

	private String callScene = "";

	/**
	 * 1 for the caller and 0 for the callee, as the role comments in showNormalCallPage mark. It
	 * is -1 when the intent has no isCall extra, and most hang-up reports are sent only for 0 or
	 * 1.
	 */
	private int callRole = -1;

	private String callPrice = "";

	private String callFrom = "";

	/**
	 * calledTips comes from the intent and goes to CallManager.startCall. callTips is filled only
	 * by parseCallInfo, from the payload key calledTips, and is shown on the callee page.
	 */
	private String calledTips = "";

	private String callTips = "";

	private String callExtra;

	/**
	 * True from the start of the gift slide-in until the start of the slide-out. onPause also
	 * clears it when it hides the panel without animation.
	 */
	private boolean giftPanelShown;

	/**
	 * Seconds left in a server-imposed black-screen period. It is set from
	 * CallResponse.getCountdownSeconds, and countdownTask counts it down.
	 */
	private int countdownSeconds2 = 0;

	/**
	 * Window brightness as a 0–1 fraction. getScreenBrightness sets it at startup and
	 * brightnessObserver updates it on each system change.
	 */
	private float screenBrightness = 0.8F;

	/**
	 * Invite data for the simulated-call scene, read from the intent. Its callid serves as the
	 * room id and the reporting id, and its userId is used when reporting status.
	 */
	InviteCalledUserInfo inviteUserInfo = null;

	/**
	 * Seconds the simulated invite rings before message 8 is sent. cancelSimulatedCallTimer
	 * restores it to 45.
	 */
	int ringDuration = 45;

	Timer heartbeatTimer = null;

	/**
	 * Main-looper handler for countdownTask, hideTask and connectionCheckTask. It is separate from
	 * mHandler, which dispatches the numbered messages.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());

    // 黑屏处罚倒计时，每秒执行一次，结束后恢复视频画面
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("涉黄提示", " 倒计时= " + countdownSeconds2);
            // The count drops before it is tested. A start of 10 shows 9 on the first run and
            // restores the video on the tenth run, about 9 seconds later. A start of 1 or less
            // restores at once.
            countdownSeconds2--;
            if (countdownSeconds2 <= 0) {
                countdownSeconds2 = 0;
                // Also drops any other pending run of this task, such as one posted by a second
                // server action, before the video is shown again.
                mMainHandler.removeCallbacks(countdownTask);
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

    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 1 is AUDIOFOCUS_GAIN, and -1, -2 and -3 are the platform's loss codes. Every branch
            // only logs, so focus changes do not alter the call audio here.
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

    /**
     * Runs Timer and event results on the main thread by message code. 2 hangs up at the maximum
     * length, 5 places the call, 6 shows the network error dialog, 7 accepts after leaving a live
     * room, and 8 calls reportCallRejected.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    endCall();
                    CallLogger.logInfo(TAG, "超过最大时间挂断");
                    // The reporter takes the caller's id first. As caller (1) the own user id
                    // leads, as callee (0) friendId leads, and for any other role nothing is
                    // reported. The other hang-up sites follow the same pattern, each with its own
                    // code.
                    if (callRole == 1) {
                        UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "超过最大时间挂断", "5");
                    } else if (callRole == 0) {
                        UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "超过最大时间挂断", "5");
                    }
                    break;
                case 5:
                    if (message != null) {
                        // msg.obj is the Integer that startWaitLoginTimer put in. It is unboxed
                        // and passed to startCall as its startFlag.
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

    /**
     * Binding with BIND_AUTO_CREATE keeps FloatVideoWindowService running while the call is
     * minimised. The bound service is fetched but not stored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((FloatVideoWindowService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Single handler for every button on the top and bottom views, chosen by OperationType.
     * initView attaches it to both views.
     */
    CallActionListener callActionListener = new CallActionListener() {
        @Override
        public void onAction(OperationType type) {
            switch (type) {
                case LoudSpeaker:
                    // The speaker state is toggled. svgLoader, the audio route in CallManager and
                    // the speaker icon are always set to the same new value, and callEstablished
                    // is passed along with it.
                    if (svgLoader.isSpeakerOn()) {
                        svgLoader.setSpeakerOn(false);
                        CallManager.getInstance().setAudioRoute(audioManager, false, callEstablished);
                        bottomView.setSpeakerState(0);
                        break;
                    }
                    svgLoader.setSpeakerOn(true);
                    CallManager.getInstance().setAudioRoute(audioManager, true, callEstablished);
                    bottomView.setSpeakerState(1);
                    break;
                case Beauty:
                    // Switches between the beauty panel and the normal button bar. Whenever this
                    // action runs, one of the two is shown and the other hidden.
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
                    svgLoader.toggleMic();
                    break;
                case Packup:
                    // Minimising is refused until the call is established, because the floating
                    // window needs a live call.
                    if (!callEstablished) {
                        ToastUtil.postShortToast("未接通视频，不支持窗口最小化");
                        break;
                    }
                    moveToFloatWindow();
                    break;
                case Hangup:
                    // 接听后 2 秒内忽略挂断
                    if (System.currentTimeMillis() - lastAcceptTime > 2000L) {
                        // Outside the 2-second window, the call ends first and is then reported
                        // with code "4" for the caller or callee.
                        CallLogger.logInfo(TAG, "用户主动手动挂断");
                        endCall();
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
                    // Declines the simulated invite. It resets CallManager2's config to (false,
                    // 0), reports status "4" for the invite, frees the cached talent video and
                    // closes the screen.
                    CallManager2.getInstance().setConfig(false, 0);
                    if (inviteUserInfo != null) {
                        CallManager2.getInstance().reportCallStatus(inviteUserInfo.callid, inviteUserInfo.userId, "4");
                    }
                    if (callDialog != null) {
                        CacheManager.release("callvideo");
                    }
                    finishCall();
                    break;
                case Reject:
                    rejectCall();
                    break;
                case ChangeCamera:
                    // After the switch, the renderer is prepared again on the UI thread through
                    // post. It receives 1 minus the SDK's current camera id, so SDK id 0 becomes 1
                    // and 1 becomes 0, the same mapping the frame callback uses.
                    svgLoader.switchCamera();
                    if (mFURenderer != null) {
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
                case SimulaterAccept:
                    // Accepting a simulated invite runs the permission chain (codes 1003 and 1004)
                    // and then checkBeforeCall. Without invite data, a toast is shown and the
                    // screen closes.
                    if (inviteUserInfo != null) {
                        checkMediaPermissions();
                        break;
                    }
                    ToastUtil.postShortToast("邀请通话异常");
                    finishCall();
                    break;
                case Accept:
                    if (!accepted) {
                        // When the user is in a live room, the accept is handed off. The live room
                        // is told to close and message 7 calls acceptCallInLiving() later through
                        // mHandler, so lastAcceptTime, showInCallView(), acceptCall() and
                        // showTipsLayout() are skipped on this path.
                        if (LiveConstants.isInLiveRoom) {
                            LiveConstants.isLiveClosedForCall = true;
                            if (cameraClosedByUser) {
                                UmengEventReporter.getInstance().reportEvent(UmengEventReporter.EVENT_CAMERA_OFF_ACCEPT);
                            }
                            EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                            mHandler.sendEmptyMessage(7);
                        } else {
                            lastAcceptTime = System.currentTimeMillis();
                            showInCallView();
                            acceptCall();
                            CallInterceptManager.clearNotification(callId);
                            showTipsLayout();
                        }
                        // accepted is set on both branches, so a later Accept press only posts
                        // EmptyRecord again.
                        accepted = true;
                    }
                    EventBus.getDefault().post(new EmptyRecord());
                    break;
                case CloseCamear:
                    // Toggles the local camera and tells the peer with a custom message: "0" after
                    // closing and "1" after opening. On the receiving side, the JsonHolder handler
                    // shows cameraStatusTips for "0".
                    if (svgLoader.isCameraEnable()) {
                        LogUtil.d("涉黄提示", " 用户正常关闭摄像头  ");
                        svgLoader.setCameraEnable(false);
                        cameraOff = true;
                        sendCameraCloseMsg("0");
                        bottomView.cameraButton.setImageResource(R.drawable.call_camera_close_press_icon);
                        break;
                    }
                    LogUtil.d("涉黄提示", " 用户正常打开摄像头  ");
                    svgLoader.setCameraEnable(true);
                    sendCameraCloseMsg("1");
                    cameraOff = false;
                    bottomView.cameraButton.setImageResource(R.drawable.call_camera_close_normal_icon);
                    // Reopening the camera prepares the renderer again, with the same camera-id
                    // mapping as ChangeCamera.
                    if (mFURenderer != null) {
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
                    // Offers three stored refusal texts, with built-in defaults when none are
                    // saved. The sheet listener numbers items from 1, and choosing one sends that
                    // text through sendCallRequest, which also rejects the call.
                    PreferenceStore spUtil = new PreferenceStore("refusemessage");
                    final String refuseOne = spUtil.getString("refuseone", "现在不方便接电话");
                    final String refuseTwo = spUtil.getString("refusetwo", "请半小时后再打来");
                    final String refuseThree = spUtil.getString("refusethree", "亲爱的 先送我礼物哦~");
                    ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    sendCallRequest(refuseOne);
                                    break;
                                case 2:
                                    sendCallRequest(refuseTwo);
                                    break;
                                case 3:
                                    sendCallRequest(refuseThree);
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
                    // Taps that ClickFilter.isFastDoubleClick(888) flags as repeats are dropped.
                    // Nothing opens once the activity is finishing or destroyed.
                    if (ClickFilter.isFastDoubleClick(888)) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                        return;
                    }
                    showGiftPanel();
                    // The gift panel opens only when a friend id and a gift list are both
                    // available after showGiftPanel().
                    if (!StringUtils.isEmpty(friendId) && giftInfo != null) {
                        sendGiftView.setGiftData(giftInfo, friendId, PickerDialogFactory.videoType);
                    }
                    break;
                case Follow:
                    // The follow label is refreshed from the cached state before followUser() is
                    // called.
                    if (OtherUserInfoStore.isOtherUserFollowed(friendId)) {
                        topView.setFollowed();
                    } else {
                        topView.setUnfollowed();
                    }
                    followUser();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Applies the system brightness to this window again whenever the setting changes, so the call
     * screen follows the setting.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            LogUtil.d("mBrightnessObserver" + selfChange);
            screenBrightness = getScreenBrightness();
            BrightnessHelper.setBrightness(CallVideoActivity.this, screenBrightness);
        }
    };

	// Hides the overlay controls; posted 10 s after the call connects.
	private Runnable hideTask = new Runnable() {
		@Override
		public void run() {
			setControlsVisible(true);
		}
	};

	private boolean cameraOff = false;

	private boolean callEnded;

    private Runnable connectionCheckTask = new Runnable() {
        @Override
        public void run() {
            // Once hangUpSameCall() returns true, the check stops rescheduling itself.
            // Otherwise it runs again every 10 s until then or until it is removed elsewhere.
            if (hangUpSameCall()) {
                mMainHandler.removeCallbacks(connectionCheckTask);
            } else {
                mMainHandler.postDelayed(this, 10_000); // 每 10s 检查一次
            }
        }
    };

    /**
     * 通话模式
     */
    int audioMode = AudioManager.MODE_NORMAL;

    /**
     * Timer from startHideTimer. It is non-null while the hide countdown runs, and cancelHideTimer
     * clears it.
     */
    Timer hideTimer = null;

    /**
     * Limits the frame-size mismatch report in the preview callback to once per activity instance.
     */
    boolean invalidFrameLogged = false;

    /**
     * Looks up the system tip rows and the gift panel, and builds the panel's slide animations.
     */
    private void initViewState() {
        // initTipViews sets bottomLayout, which showTips, showTipsLayout and setControlsVisible
        // use. initSendGiftAnimators sets sendGiftView, which loadGiftInfo fills afterwards in
        // initView.
        initTipViews();
        initSendGiftAnimators();
    }

    /**
     * Only the caller places the call. If the IM login is already done the call is placed at once,
     * otherwise login is polled for up to 8 seconds (message 5 then places it).
     */
    private void enterRoom(int roomId) {
        // For the callee (0) or an unknown role (-1) this does nothing. The callee joins through
        // acceptCall instead.
        if (callRole == 1) {
            if (MiChatApplication.oneKeyReady) {
                startCall(roomId);
            } else {
                startWaitLoginTimer(roomId);
            }
        }
    }

    /**
     * Called from beforeCreate and undone by unregisterReceivers in onDestroy. The headset
     * receiver receives this activity, which implements ModeSetter, and the custom action feeds
     * MessageChangeReceiver.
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

    void unregisterReceivers(){

        // Both unregister calls share one try. If the first one throws, the second is skipped and
        // the exception is only printed.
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

    @Override
    protected void beforeCreate(Bundle savedInstanceState){
        // The window flags and the no-title feature are set before super.beforeCreate, because a
        // window feature must be requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
        BrightnessHelper.attach(this);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                brightnessObserver);


        // The current brightness is read before BrightnessHelper.setBrightness, so the value applied is
        // the system brightness at the moment the call screen opens.
        screenBrightness = getScreenBrightness();
        BrightnessHelper.setBrightness(this,screenBrightness);
        BrightnessHelper.restoreBrightness();
        registerReceivers();
        initAudioMode();
        initSensors();
        // The focus listener is installed before focus is requested, so the first change is
        // logged. onDestroy clears the listener and abandons focus.
        AudioFocusManager.getInstance().setFocusListener(audioFocusListener);
        AudioFocusManager.getInstance().requestAudioFocus(2);
    }

    /**
     * ModeSetter callback. Mode 1 routes audio to the earpiece and shows the normal icon, and any
     * other value turns the speaker on. It uses setSpeakerRoute, whereas toggleSpeaker and the
     * speaker button use setAudioRoute.
     */
    @Override
    public void setMode(int mode) {
        Log.i(TAG,"callback = "+mode);
        callMode = mode;
        if (callMode == 1) {
            svgLoader.setSpeakerOn(false);
            CallManager.getInstance().setSpeakerRoute(audioManager, false, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
        } else {
            svgLoader.setSpeakerOn(true);
            CallManager.getInstance().setSpeakerRoute(audioManager, true, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
        }
    }

    private void initAudioMode(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The mode in effect before the call is saved first, so onDestroy can put it back.
        audioMode = audioManager.getMode();
        Logger2.d("AudioManagerOndestoryMode","AudioManagerOndestoryMode-----"+audioManager.getMode());
        // API 11 and newer use MODE_IN_COMMUNICATION. Older versions fall back to MODE_IN_CALL.
        if (android.os.Build.VERSION.SDK_INT>=11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        // The hardware volume keys control the voice-call stream while this screen is in front.
        // onKeyDown also adjusts it through SoundPlayer.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    void initSensors(){
        // getDefaultSensor returns null on a device that lacks a sensor. Any exception is printed
        // and startup continues without the listeners.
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

    /**
     * 已有同一话单ID且由当前对方发起的通话记录时挂断本次通话
     */
    public boolean hangUpSameCall() {
        // callRecords is looked up by callId. With no record, or a record whose Sender is not
        // friendId, the method returns false and the call goes on. A match ends the call and
        // reports code "5".
        boolean isHungUp = false;
        if (MiChatApplication.instance().callRecords.get(callId) != null &&
                MiChatApplication.instance().callRecords.get(callId).Sender.equals(friendId)) {
            endCall();
            CallLogger.logInfo(TAG,"相同的话单ID挂断");

            if(callRole == 1){
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(),friendId,String.valueOf(callId),"相同的话单ID挂断","5");
            }else if (callRole == 0){
                UmengEventReporter.getInstance().reportEndCallInfo(friendId,UserSession.getUserid(),String.valueOf(callId),"相同的话单ID挂断","5");
            }

            isHungUp = true;
        }
        return isHungUp;
    }

    /**
     * Stops countdownTask and connectionCheckTask and drops both references, so later calls skip
     * them. It runs when the call ends (state 4) and in onDestroy.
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
        // EventBus registration follows super.onCreate. From here until onDestroy unregisters,
        // every @Subscribe handler below can fire on the main thread.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Logger2.e("ILiveSDKManager", "video  onCreate   start end");
    }

    /**
     * Reads the call settings from the launching intent. CallType defaults to 2, isCall to -1 and
     * maxCallTime to MiChatActivity.DEFAULT_MAX_CALL_TIME. callScene is turned into "" when empty,
     * so the later callScene.equals calls never meet null.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        inviteUserInfo = (InviteCalledUserInfo) intent.getParcelableExtra("InviteCalledUserInfo");
        mCallType = intent.getIntExtra("CallType", 2);
        callRole = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.DEFAULT_MAX_CALL_TIME);
        callScene = intent.getStringExtra("callScene");
        if (StringUtils.isEmpty(callScene)) {
            callScene = "";
        }
        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");
        // Copies the role and peer id into CallNotifier's static fields. checkBeforeCall and
        // reportCallRejected read OTHER_USER_ID from there.
        CallNotifier.callRole = callRole;
        CallNotifier.OTHER_USER_ID = friendId;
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
            // call view is refreshed. The isFloatBound flag prevents a second unbind.
            if (isFloatBound) {
                unbindService(serviceConnection);
                isFloatBound = false;
            }
            // Re-attaches the SDK's video to avRootView without rebuilding the beauty preview,
            // because needInitBeauty is false.
            initAvRootView2(false);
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
        // Pushes this page onto TextHistory. onDestroy pops it with removeLatest, and followUser
        // sends the latest entry.
        TextHistory.getInstance().addItem(PickerDialogFactory.callVideoPage);
        cameraStatusTips = (TextView) findViewById(R.id.txt_dst_camear_status_tips);
        avRootView = (AVRootView) findViewById(R.id.av_root_view);
        bgHeadImage = (ImageView) findViewById(R.id.iv_bgheadpho);
        shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        topView = (CallVideoTopView) findViewById(R.id.callVideoTopView);
        audioCenterView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        bottomView = (CallBottomView) findViewById(R.id.callBottomView);
        beautifulDetailLayout = (LinearLayout) bottomView.findViewById(R.id.ll_beautifuldetail);
        bottomBarLayout = (LinearLayout) bottomView.findViewById(R.id.ll_control_layout);
        callLayout = (RelativeLayout) topView.findViewById(R.id.ll_call_layout);
        blackScreenTip = (TextView) findViewById(R.id.tv_serverhint);
        // All setup steps below share one try. An exception logs a message and skips the remaining
        // steps, leaving the screen only partly set up.
        try {
            initViewState();
            parseCallParams();
            // svgLoader is created from avRootView before the views that receive it
            // through setCallControl, and before setMode is reachable.
            svgLoader = new CallMediaController(avRootView);
            initBeautyView();
            initAvRootView2(false);
            // parseCallParams has already run, so customParam and any callScene taken from the
            // payload are ready for showInviteCallPage.
            loadGiftInfo();
            showInviteCallPage();
            bottomView.setCallControl(svgLoader);
            topView.setCallControl(svgLoader);
            bottomView.beautyView.setCallControl(svgLoader);
            bottomView.setOnControlListener(callActionListener);
            topView.setOnControlListener(callActionListener);
            setupSubViews();
            // Chooses the speaker or the earpiece from the headset state. It uses svgLoader and
            // bottomView, so it comes after both are set up.
            toggleSpeaker();
            // The simulated invite waits for the user's SimulaterAccept, which runs
            // checkMediaPermissions. Every other scene checks permissions and joins straight away.
            if (!callScene.equals(PickerDialogFactory.simulatorType)) {
                checkPermissionsAndEnterRoom();
            }
            Logger2.e("ILiveSDKManager", "video activity start ok");
        } catch (Exception e) {
            Logger2.e("ILiveSDKManager", "initview error " + e.getMessage());
        }
    }

    /**
     * Used for simulated invites. It asks for the microphone first (code 1003), then the camera
     * (1004), and calls requestCallCheck once both are held. Results come back in
     * onPermissionsGranted and onPermissionsDenied.
     */
    private void checkMediaPermissions() {
        if (PermissionUtils.hasPermissions(this, audioPerms)) {
            if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                requestCallCheck();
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
     * The direct-call counterpart of checkMediaPermissions. It asks with codes 1001 for the
     * microphone and 1002 for the camera, and calls startCallRoom once both are held.
     */
    private void checkPermissionsAndEnterRoom() {
        if (PermissionUtils.hasPermissions(this, audioPerms)) {
            Logger2.d("PERMISSIONTEST", "有语音权限");
            if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                Logger2.d("PERMISSIONTEST", "有视频权限");
                startCallRoom(false);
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
     * Chooses the room number and entry path. While the IM login is in progress (imReady),
     * startWaitLoginTimer waits for it, otherwise enterRoom. Only the preset-room scene passes inviteUserInfo.callid, and every
     * other scene passes 0. The force argument is not read here.
     */
    private void startCallRoom(boolean force) {
        // 指定场景下使用邀请信息中的 callid 作为房间号，否则传 0
        if (MiChatApplication.imReady) {
            // In the simulated scene, inviteUserInfo must be non-null here, because its callid is
            // read without a check.
            if (!StringUtils.isEmpty(callScene)
                    && callScene.equals(PickerDialogFactory.simulatorType)) {
                startWaitLoginTimer(inviteUserInfo.callid);
            } else {
                startWaitLoginTimer(0);
            }
        } else if (!StringUtils.isEmpty(callScene)
                && callScene.equals(PickerDialogFactory.simulatorType)) {
            enterRoom(inviteUserInfo.callid);
        } else {
            enterRoom(0);
        }
    }

    /**切换扬声器*/
    public void toggleSpeaker() {
        // Despite the name, it does not flip the current state. With no wired headset it turns the
        // speaker on and sets callMode to 1. With a headset it uses the earpiece and sets callMode
        // to 0.
        if (!audioManager.isWiredHeadsetOn()) {
            svgLoader.setSpeakerOn(true);
            callMode = 1;
            CallManager.getInstance().setAudioRoute(audioManager, true, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
        } else {
            callMode = 0;
            svgLoader.setSpeakerOn(false);
            CallManager.getInstance().setAudioRoute(audioManager, false, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
        }
    }

    /**
     * Chooses the page layout. Only the simulated scene with callRole 1 and no connection yet gets
     * the invite page. Every other case falls through to showNormalCallPage, and missing invite
     * data closes the screen.
     */
    private void showInviteCallPage() {
        if (callScene.equals(PickerDialogFactory.simulatorType)) {
            if (!callConnected && callRole == 1) {
                Logger2.d("CallBottomView", "邀请呼叫模式 被叫方男方 被叫拉起页面");
                bgHeadImage.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                topView.resetStyle();
                topView.setCallStatus("邀请您进行视频呼叫...");
                topView.setCamearImageVisiable(false);
                audioCenterView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.showInviteButtons();
                bottomView.hideButtons();
                if (null != inviteUserInfo) {
                    Logger2.d("邀请呼叫主叫资料" + inviteUserInfo.toString());
                    // Sets CallManager2's config to (true, 1), which the exit paths reset to
                    // (false, 0). It also starts the 45-second ring countdown.
                    CallManager2.getInstance().setConfig(true, 1);
                    startSimulatedCallTimer();
                    if (!StringUtils.isEmpty(inviteUserInfo.call_tips)) {
                        bottomView.setInviteCalledTips(inviteUserInfo.getCall_tips());
                    }
                    if (!StringUtils.isEmpty(inviteUserInfo.getTalent_video_url())) {
                        // callDialog is fetched under the same key "callvideo" that playShortVideo
                        // gives the player, and it is released by that key later.
                        callDialog = CacheManager.get("callvideo");
                        playShortVideo(inviteUserInfo.getTalent_video_url());
                    } else {
                        shortVideoView.setVisibility(View.GONE);
                    }
                    if (null != inviteUserInfo && null != topView) {
                        topView.setUserInfo(inviteUserInfo);// 被邀请呼叫者昵称/头像
                    }
                    if (!StringUtils.isEmpty(inviteUserInfo.getHeadUrl())) {
                        ImageLoader.with(this).load(inviteUserInfo.getHeadUrl()).dontAnimate().bitmapTransform(new BlurTransform(this, 8, 3)).into(bgHeadImage);
                    }
                    Logger2.d("邀请呼叫主叫资料 结束");
                } else {
                    Logger2.d("邀请呼叫主叫资料为空 退出页面");
                    ToastUtil.postShortToast("邀请呼叫异常-1");
                    CallLogger.w(TAG, "邀请呼叫主叫资料为空，退出页面");
                    finishCall();
                }
            } else {// 进入视频 正常流程
                showNormalCallPage();
            }
        } else {// 进入视频 正常流程
            showNormalCallPage();
        }
    }

    /**
     * The caller (1) sees the top bar with the calling text and callee details from customParam.
     * The callee (0) sees the centre view with caller, price and tips, a blurred avatar background
     * and the answer buttons. Any other role leaves the page unchanged.
     */
    public void showNormalCallPage() {
        if (callRole == 1) {// 主叫
            Logger2.d("CallBottomView", "正常呼叫模式 主叫 拉起页面");
            bgHeadImage.setVisibility(View.GONE);
            shortVideoView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            topView.resetStyle();
            topView.setCallingStyle();
            topView.setCallStatus("正在接通中，请耐心等待...");
            if (null != customParam && null != topView) {
                topView.setCustomParam(customParam);// 被呼叫者昵称/头像
            }
            audioCenterView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showNormalButtons();
            bottomView.setCallMode(1);
            bottomView.hideNormalButtons();
        } else if (callRole == 0) {// 被叫
            Logger2.d("CallBottomView", "正常呼叫模式 被叫方 被叫拉起页面");
            bgHeadImage.setVisibility(View.VISIBLE);
            shortVideoView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            topView.resetStyle();
            topView.setCallStatus("对方正视频呼叫您...");
            audioCenterView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showCalleeButtons();
            bottomView.setCallMode(2);
            bottomView.hideButtons();
            if (!StringUtils.isEmpty(callFrom)) {
                // callFrom and callPrice may contain HTML markup and are rendered through
                // Html.fromHtml. callTips is shown as plain text.
                audioCenterView.setCallStatus(Html.fromHtml(callFrom));
            } else {
                audioCenterView.setCallStatus("正在邀请您进行视频聊天~");
            }
            if (!StringUtils.isEmpty(callPrice)) {
                audioCenterView.setCallPrice(Html.fromHtml(callPrice));
            } else {
                audioCenterView.setCallPrice("");
            }
            if (!StringUtils.isEmpty(callTips)) {
                audioCenterView.setCallTips(callTips);
            } else {
                audioCenterView.setCallTips("");
            }
            if (null != customParam && null != audioCenterView) {
                audioCenterView.setCallParams(customParam);// 被呼叫者昵称/头像
            }
            if (beautyShown) {
                beautifulDetailLayout.setVisibility(View.GONE);
                beautyShown = false;
            }
            // Without a head photo, or if loading it fails, the blurred login_bg2 drawable is
            // shown instead.
            if (null != customParam && !StringUtils.isEmpty(customParam.headpho)) {
                ImageLoader.with(this).load(customParam.headpho).error(R.drawable.login_bg2).dontAnimate().bitmapTransform(new BlurTransform(this, 8, 3)).into(bgHeadImage);
            } else {
                ImageLoader.with(this).load(R.drawable.login_bg2).dontAnimate().bitmapTransform(new BlurTransform(this, 8, 3)).into(bgHeadImage);
            }
        }
    }

    /**
     * Codes 1001 and 1002 belong to the direct-call chain, which ends in startCallRoom. Codes 1003
     * and 1004 belong to the invite chain, which ends in requestCallCheck. A granted microphone
     * still checks the camera before going on.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger2.d("PERMISSIONTEST", "requestCode" + requestCode);
        switch (requestCode) {
            case 1001:
                Logger2.d("PERMISSIONTEST","拿到录音权限");
                if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                    Logger2.d("PERMISSIONTEST","有视频权限 继续呼叫");
                    startCallRoom(false);
                } else {
                    Logger2.d("PERMISSIONTEST","没有视频权限，去申请");
                    PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1002, cameraPerms);
                }
                break;
            case 1002:
                Logger2.d("PERMISSIONTEST","拿到摄像头权限");
                startCallRoom(false);
                break;
            case 1003:
                Logger2.d("PERMISSIONTEST","拿到录音权限");
                if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                    Logger2.d("PERMISSIONTEST","有视频权限 继续呼叫");
                    requestCallCheck();
                } else {
                    Logger2.d("PERMISSIONTEST","没有视频权限，去申请");
                    PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
                }
                break;
            case 1004:
                requestCallCheck();
                break;
            default:
                break;
        }
    }

    /**
     * A denied microphone always ends at the settings dialog; both gender branches behave the
     * same. A denied camera stops the call only when UserSession.getGender() is "2". Otherwise the
     * flow goes on as if the camera had been granted.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1001:
                Logger2.d("PERMISSIONTEST","拒接录音权限");
                if (UserSession.getGender().equals("2")) {
                    Logger2.d("PERMISSIONTEST","女 拒接录音权限 弹窗提示");
                    showMicPermissionDialog();
                } else {
                    Logger2.d("PERMISSIONTEST","男 拒接录音权限 弹窗提示");
                    showMicPermissionDialog();
                }
                break;
            case 1002:
                Logger2.d("PERMISSIONTEST","拒接摄像头权限");
                if (UserSession.getGender().equals("2")) {
                    Logger2.d("PERMISSIONTEST","女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger2.d("PERMISSIONTEST","男 有麦克风就可呼叫");
                    startCallRoom(false);
                }
                break;
            case 1003:
                showMicPermissionDialog();
                break;
            case 1004:
                if (UserSession.getGender().equals("2")) {
                    Logger2.d("PERMISSIONTEST","女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger2.d("PERMISSIONTEST","男 有麦克风就可呼叫");
                    requestCallCheck();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化av sdk view
     */
    void initAvRootView2(boolean needInitBeauty) {
        // If the SDK's room view is already this avRootView, it is reused. The camera is enabled
        // only when none is active (id -1), and needInitBeauty clears the views and installs the
        // frame callback again.
        Logger2.d("initAVRootView");
        if (ILiveRoomManager.getInstance().getRoomView() != null && avRootView == ILiveRoomManager.getInstance().getRoomView()) {
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            if (needInitBeauty) {
                Logger2.d("needInitBeauty");
                avRootView.clearUserView(true);
                avRootView.layoutVideo(true);
                initLocalCameraPreview();
            }
            ILiveRoomManager.getInstance().onResume();
        } else {
            // Otherwise the view is set up first (full-screen local preview, no auto-rotation) and
            // then handed to ILiveRoomManager. Both paths end with ILiveRoomManager.onResume.
            if (avRootView == null) {
                avRootView = (AVRootView) findViewById(R.id.av_root_view);
            }
            Logger2.d("setAutoOrientation");
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.clearUserView(true);
            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();
        }
    }

    /**
     * Sets up the shared FURenderer for this screen and starts the GL HandlerThread.
     * initLocalCameraPreview posts to glHandler, so the thread is started before it is called.
     */
    private void initBeautyView() {
        Logger2.d("initBeautyView");

        mFURenderer = FURenderer.getInstance(this);
        mFURenderer.setUserScene("CallVideoActivity");
        mFURenderer.setmInputTextureType(0);
        mFURenderer.setmCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);// 使用前置相机
        mFURenderer.setmStickerModule(new StickerModule());
        mFURenderer.setmInputImageOrientation(FURenderer.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_BACK));
        beautyControlView = bottomView.beautyView;
        beautyControlView.setFaceBeautyManager(mFURenderer);

        glThread = new HandlerThread(TAG + "_gl");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        initLocalCameraPreview();
    }

    /** The beauty panel opened: its sliders show the current beauty values. */
    private void onBeautyPanelShown() {
        beautyControlView.updateViewState();
    }

    /**
     * Runs only once the SDK has a video controller. The renderer's surface is created on the GL
     * thread, and each preview frame is handed to the renderer before the SDK encodes it.
     */
    private void initLocalCameraPreview() {
        try {
            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
                Logger2.e("initLocalCameraPreview");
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
                            // Maps the SDK camera id to the renderer's id as 1 minus it, on every
                            // frame, so a camera switch is picked up on the next frame.
                            int cameraId = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                            if (videoFrame != null) {
                                // Expected size of a 4:2:0 YUV frame, at 1.5 bytes per pixel. A
                                // 640 × 480 frame needs 460800 bytes. Frames of any other size are
                                // not drawn, and only the first mismatch is reported.
                                int len = (int) (videoFrame.width * videoFrame.height * 1.5);
                                if (videoFrame.data.length == len) {
                                    mFURenderer.onDrawFrameSingleInput(videoFrame.data, videoFrame.width, videoFrame.height, 2);
                                } else {
                                    if (!invalidFrameLogged) {
                                        String msg = "data len =" + videoFrame.data.length + " w =" + videoFrame.width + " h =" + videoFrame.height;
                                        UmengEventReporter.getInstance().reportModeInfo("suixinbo", msg);
                                        invalidFrameLogged = true;
                                    }
                                }
                            } else {
                                // A null frame is reported every time it occurs, unlike the size
                                // mismatch.
                                UmengEventReporter.getInstance().reportModeInfo("suixinbo", "videoFrame = null");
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
            if (!StringUtils.isEmpty(makeUserInfo)) {
                customParam = gson.fromJson(makeUserInfo, SendCallCustomParam.class);
                // parseCallScene may also replace callScene with the scene from the payload's
                // isMode key, overriding the intent value.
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

    /**
     * Requires inviteUserInfo to be non-null. Its callid becomes the id for the pre-call check.
     */
    private void requestCallCheck() {
        checkBeforeCall(inviteUserInfo.callid);
    }

    /**
     * 通话前校验，通过后进入通话
     *
     */
    void checkBeforeCall( int callId) {
        CallManager2.getInstance().startCall(this, 1000, CallNotifier.OTHER_USER_ID, PickerDialogFactory.simulatorType, callId, new CallManager2.BeforeCallCheckListener() {
            @Override
            public void onSuccess(String data) {
                if (isDestroyed() || isFinishing())
                    return;
                Log.i(TAG, " remote getBeforCallCheck data = " + data);
                CallCheckResult entity = MessageJsonUtils.parseCallCheckResult(data);
                mCallType = 2;

                // Falls back to MiChatActivity.callDuration when the reply cannot be parsed.
                maxCallTime = entity != null ? entity.getCallTime() : MiChatActivity.callDuration;

                // callNumbers gets the peer as its only entry when it is null or empty, because
                // startCall dials callNumbers.get(0).
                if (callNumbers == null) {
                    callNumbers = new ArrayList<>();
                    callNumbers.add(CallNotifier.OTHER_USER_ID);
                } else {
                    if (callNumbers.size() == 0) {
                        callNumbers.add(CallNotifier.OTHER_USER_ID);
                    }
                }
                // Switching to the caller role with callConnected set makes showInviteCallPage
                // show the normal caller page. The invite video and ring timer then stop before
                // the room is joined.
                callScene = PickerDialogFactory.simulatorType;
                callRole = 1;
                callConnected = true;
                showInviteCallPage();
                releaseVideoViews();
                cancelSimulatedCallTimer();
                startCallRoom(false);
            }

            @Override
            public void onFail(int code, String error) {

                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Code -5 shows FastFragment with the server's text and keeps the screen open. Any
                // other failure resets CallManager2 and closes the screen.
                if (code == -5) {

                    FastFragment dialog = new FastFragment(CallVideoActivity.this, error);
                    dialog.show(CallVideoActivity.this.getSupportFragmentManager());
                } else {
                    CallManager2.getInstance().setConfig(false, 0);
                    finishCall();
                }
            }
        });
    }

    /**
     * 模拟通话下 callRole 为 0 时上报状态并结束通话
     */
    void reportCallRejected() {
        // Reached through message 8 when the simulated ring countdown ends. It reports status "2"
        // and closes the screen, but only in the simulated scene with callRole 0 and invite data
        // present.
        if (callScene.equals(PickerDialogFactory.simulatorType) && callRole == 0 && inviteUserInfo != null) {
            CallManager2.getInstance().reportCallStatus(inviteUserInfo.callid, CallNotifier.OTHER_USER_ID, "2");
            finishCall();
        }
    }

    /**
     * Plays the invite video in a loop, cached under FileUtil.CALL_VIDEO_DIR and registered under
     * the key "callvideo". An empty URL hides the view instead.
     */
    void playShortVideo(String videoUrl) {
        Logger2.d("playVideo" + videoUrl);
        if (shortVideoView == null)
            shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        if (StringUtils.isEmpty(videoUrl)) {
            shortVideoView.setVisibility(View.GONE);
            return;
        }
        NetworkState.setMode(4);
        shortVideoView.setKey("callvideo");
        shortVideoView.setLooping(true);
        shortVideoView.setUp(videoUrl, true, FileUtil.getFileByPath(FileUtil.CALL_VIDEO_DIR), "");
        shortVideoView.startPlayLogic();
    }

    /**
     * Frees every invite-page resource: it resets CallManager2, hides and releases the player, and
     * frees the "callvideo" cache entry. It runs on establishment, after the pre-call check, on a
     * scene change and in onDestroy, so it can run more than once per call.
     */
    void releaseVideoViews() {
        try {
            CallManager2.getInstance().setConfig(false, 0);
            if (shortVideoView != null) {
                shortVideoView.setVisibility(View.GONE);
                shortVideoView.release();
            }
            if (callDialog != null) {
                CacheManager.release("callvideo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the gift list in up to three steps: the cached list under the message-list key, then a
     * network request, and on failure the cached list under the call key. Without a friendId, the
     * gift button is hidden and nothing loads.
     */
    private void loadGiftInfo() {
        try {
            giftAnimHolder = new ChatGiftAnimation(this);
            if (!StringUtils.isEmpty(friendId)) {
                bottomView.showGiftButton();
                giftInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.messageListType, ""));
                if (giftInfo != null) {
                    sendGiftView.setGiftData(giftInfo, friendId, PickerDialogFactory.videoType);
                } else {
                    new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.callType, friendId, new DataCallback() {

                        @Override
                        public void onSuccess(Object data) {

                            applyGiftInfo((GiftsListsInfo) data);
                        }

                        public void applyGiftInfo(GiftsListsInfo info) {
                            giftInfo = info;
                            sendGiftView.setGiftData(giftInfo, friendId, PickerDialogFactory.videoType, false);
                        }

                        @Override
                        public void onFail(int error, String errMsg) {

                            final String giftbackup = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.GIFT_LIST_URL + PickerDialogFactory.callType, "");
                            giftInfo = GiftsListsInfo.PaseJsonData(giftbackup);
                            if (giftInfo != null) {
                                sendGiftView.setGiftData(giftInfo, friendId, PickerDialogFactory.videoType);
                            }
                        }
                    });
                }
            } else {
                bottomView.hideGiftButton();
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
        // This local callScene is the new intent's value, while this.callScene is the current one.
        // If either is empty, nothing changes.
        String callScene = intent.getStringExtra("callScene");

        if (StringUtils.isEmpty(callScene) || StringUtils.isEmpty(this.callScene))
            return;

        Logger2.i(TAG, "onNewIntent---currCallMode= " + this.callScene + "---newCallMode= " + callScene);

        // Only a screen still in the simulated scene takes a new call. A second invite just
        // refreshes the invite page. Any other scene ends the invite, reporting status "3" when
        // this side is the caller, and then reloads all call fields below.
        if (this.callScene.equals(PickerDialogFactory.simulatorType)) {

            if (callScene.equals(PickerDialogFactory.simulatorType)) {
                inviteUserInfo = intent.getParcelableExtra("InviteCalledUserInfo");
                friendId = intent.getStringExtra("FriendID");
                CallNotifier.OTHER_USER_ID = friendId;
                callRole = intent.getIntExtra("isCall", -1);
                showInviteCallPage();
                return;
            }

            if (callRole == 1 && inviteUserInfo != null) {
                CallManager2.getInstance().reportCallStatus(inviteUserInfo.callid, inviteUserInfo.userId, "3");
                releaseVideoViews();
                cancelSimulatedCallTimer();
            }
        } else {
            // A screen already in a normal call keeps its state and only logs the new scene.
            Logger2.i(TAG, "\u6b63\u5e38\u901a\u8bdd\u6a21\u5f0f\u4e0b\uff0c\u4e0d\u80fd\u66f4\u6539\u6a21\u5f0f" + callScene);
            return;
        }


        // Reloads every call field from the new intent. maxCallTime defaults here to
        // MiChatActivity.callDuration instead of the DEFAULT_MAX_CALL_TIME used in getIntentData.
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
        callId = intent.getIntExtra("CallId", 0);

        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");
        makeUserInfo = intent.getStringExtra("MakeUserInfo");
        callNumbers = intent.getStringArrayListExtra("CallNumbers");
        acceptUserInfo = intent.getStringExtra("AcceptUserInfo");

        // Repeats the setup from initView, but calls initAvRootView2(true) so the video views are
        // cleared and the frame callback is installed again before joining.
        parseCallParams();
        initAvRootView2(true);
        loadGiftInfo();
        showInviteCallPage();
        startCallRoom(false);
    }

    /**
     * Runs when the SDK reports state 3. It stops the invite resources, sends a keep-alive,
     * switches audio to communication mode, applies the current speaker choice to both the SDK
     * output and CallManager, lays out the small views and starts the call timer.
     */
    public void onCallEstablish(int callId) {
        try {
            CallLogger.i(TAG, "onCallEstablish callId = " + callId);
            cancelSimulatedCallTimer();
            releaseVideoViews();
            KeepAliveManager.sendKeepAlive();
            EventBus.getDefault().post(new EmptyRecord());
            callEstablished = true;
            if (Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            if (svgLoader.isSpeakerOn()) {
                if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                    // 1: speaker output
                    ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
                }
                CallManager.getInstance().setSpeaker(audioManager, true, callEstablished);
                bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
                Logger2.d("callControl免提");

            } else {
                if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                    // 0: earpiece output
                    ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
                }
                CallManager.getInstance().setSpeaker(audioManager, false, callEstablished);
                bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
                Logger2.d("callControl听筒");
            }
            callId = callId;
            CallSession.currentCallId = callId;
            avRootView.swapVideoView(0, 1);
            // Each small view at indices 1 to 9 is placed 20 px from the right edge; on a 1080 px
            // screen, a 270 px view gets left 790. A single tap swaps it with the main view at
            // index 0, as in setupSubViews.
            for (int j = 1; j < 10; j++) {
                AVVideoView minorView = avRootView.getViewByIndex(j);
                Log.i(TAG, "minorView11  = " + minorView + " index = " + j);
                minorView.setPosLeft(DisplayUtils2.getScreenWidth(this) - minorView.getWidth() - 20);
                minorView.autoLayout();
                Log.i(TAG, "getMyUserId = " + ILiveLoginManager.getInstance().getMyUserId() + " getIdentifier=" + minorView.getIdentifier());
                // The view showing the local user is mirrored, so the user sees themselves as in a
                // mirror.
                if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                    minorView.setMirror(true);
                }
                minorView.setDragable(true);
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
            // Starts CallNotifier's call timer. endCall, rejectCall, onRemoteCallEnd and the
            // maximum-length check stop it.
            CallNotifier.getInstance().startCallTimer(mCallType, callScene);
            bottomView.toggleCamera();
            CallNotifier.getInstance().registerAudioUpload();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts an incoming call, which may arrive while another live room is active; acceptCall
     * handles leaving that room first.
     */
    void acceptCallInLiving() {
        try {
            initAvRootView2(false);
            try {
                // The 100 ms pause blocks the thread that runs this method, which is the main
                // thread when message 7 calls it. It separates the view rebuild from the accept.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            showInCallView();
            acceptCall();
            lastAcceptTime = System.currentTimeMillis();
            Logger2.d("TokenListener", "acceptCallInLiving +cleanAcceptCallList");
            CallInterceptManager.clearNotification(callId);
            showTipsLayout();
            // Cleared after accepting; acceptCall may set it to true while leaving a different
            // room.
            LiveConstants.isLiveClosedForCall = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches to the in-call layout as soon as the user accepts. callEstablished is set here,
     * before the SDK confirms the call, so touch handling, proximity readings and minimising
     * already treat the call as live.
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
            // Role 1 gets showAnswerButton and every other role gets showHangupButton.
            if (callRole == 1) {
                bottomView.showAnswerButton();
            } else {
                bottomView.showHangupButton();
            }
            // Starts the countdown that hides the overlay after hideCountdownStart ticks unless
            // the user touches the screen.
            startHideTimer();
        } catch (Exception e) {
            Logger2.d("showInCallView-error= " + e.getMessage());
        }
    }

    /**
     * Joins the incoming call. If the SDK is in another room, that room is announced closed and
     * quit first, and the call is accepted whether the quit succeeds or fails. If the SDK is
     * already in the room with this callId, only a log line is written.
     */
    protected void acceptCall() {
        Logger2.d("GraphicRenderMgr", "enterRoom");
        if (ILiveRoomManager.getInstance().isEnterRoom()) {
            Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中 当前正在房间号= " + ILiveRoomManager.getInstance().getRoomId() + "\n房间HostId= " + ILiveRoomManager.getInstance().getHostId() + "\nmCallId= " + callId);
            if (callId == ILiveRoomManager.getInstance().getRoomId()) {
                Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中=房间号一致");
            } else {
                Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中=房间号不一致");
                LiveConstants.isLiveClosedForCall = true;

                EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        initAvRootView2(true);
                        Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中调用退出房间=退出成功然后接听" + data.toString());
                        CallManager.getInstance().acceptCall(callId, hostId, mCallType, callScene);
                        Logger2.i("LIVEVIDEOTEST", "callId =" + callId);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Logger2.d("LIVEVIDEOTEST", "ILiveRoomManager在房间中调用退出房间=退出失败 s=" + module + "---i=" + errCode + "---s1=" + errMsg);
                        CallManager.getInstance().acceptCall(callId, hostId, mCallType, callScene);
                    }
                });
            }
        } else {
            Logger2.d("ILiveSDKManager", "ILiveRoomManager没有在房间中=" + ILiveRoomManager.getInstance().isEnterRoom());
            CallManager.getInstance().acceptCall(callId, hostId, mCallType, callScene);
            Logger2.d("GraphicRenderMgr", "acceptCall");

            CallLogger.e(TAG, "acceptCall hostId = " + hostId + " callId = " + callId);
        }

    }

    /**
     * Common hang-up path. After more than 180000 ms (3 minutes) of talk with an unfollowed peer,
     * the peer's info is fetched; 200000 ms qualifies. Then the callId room is finished, the timer
     * stopped and the screen closed. Exceptions are printed and swallowed.
     */
    protected void endCall() {
        try {
            Logger2.e(TAG, "endcall " + callId);

            if (CallNotifier.callDuration > 180000L && !OtherUserInfoStore.isOtherUserFollowed(friendId)) {
                OtherUserInfoStore.fetchOtherUserInfo(friendId);
            }
            CallManager.getInstance().finishRoom(callId);
            Logger2.d("LiveVideoFragment", "endcall " + callId);
            CallNotifier.getInstance().stopCallTimer();
            finishCall();
            CallLogger.i(TAG, "endCall = " + callId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void releaseCall() {
        try {
            Logger2.e(TAG, "endcall " + callId);
            // Closes the room the SDK reports as current, not callId, because startCall can leave
            // callId at -1.
            CallManager.getInstance().finishRoom(ILiveRoomManager.getInstance().getRoomId());
            CallNotifier.getInstance().stopCallTimer();
            finishCall();
            CallLogger.i(TAG, "endCall = " + callId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Declines the call by callId, stops the timer, turns off the active camera through
     * toggleCamera and closes the screen.
     */
    protected void rejectCall() {
        CallManager.getInstance().rejectCall(callId);
        CallNotifier.getInstance().stopCallTimer();
        toggleCamera();
        finishCall();
        CallLogger.i(TAG, "rejectCall = " + callId);
    }

    /**
     * Dials only once: a non-zero callId or an empty callee list skips dialling. The first entry
     * in callNumbers is called, and CallManager returns the new call id. A result of -1 means
     * dialling failed; it is reported with code "2", a toast is shown and releaseCall cleans up.
     */
    private void startCall(final int startFlag) {
        if (callId == 0 && callNumbers != null && callNumbers.size() >= 1) {
            callId = CallManager.getInstance().startCall(callNumbers.get(0), mCallType, callScene, calledTips, callPrice, callFrom, startFlag);
            if (callId == -1) {//拨号异常
                UmengEventReporter.getInstance().saveCallSdkIncoming();
                CallLogger.e(TAG, "通话异常");
                if (callRole == 1) {
                    UmengEventReporter.getInstance().reportEndCallInfo(
                            UserSession.getUserid(),
                            friendId,
                            String.valueOf(callId),
                            "通话异常",
                            "2");
                } else if (callRole == 0) {
                    UmengEventReporter.getInstance().reportEndCallInfo(
                            friendId,
                            UserSession.getUserid(),
                            String.valueOf(callId),
                            "通话异常",
                            "2");
                }
                ToastUtil.postShortToast("通话异常，请重试");
                releaseCall();
            }
        }
    }

    /**
     * The peer ended the call. No room is finished here; the timer is stopped and the screen
     * closed, and endReason is only logged.
     */
    public void onRemoteCallEnd(int id, int endReason) {
        Logger2.e(TAG, "onCallEnd->id: " + id + "|" + endReason);
        CallLogger.i(TAG, "onRemoteCallEnd->id: " + id + "|" + endReason);
        CallNotifier.getInstance().stopCallTimer();
        finishCall();
    }

    /**
     * Codes 3, 4 and 5 are handled here without reading grantResults, so each code continues the
     * same way whatever the user chose. All other codes go to the superclass.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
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

    /**
     * Non-cancelable dialog. Both buttons end the call the same way: the simulated scene closes
     * the screen, the callee (0) rejects, and anyone else closes. The settings button also opens
     * the permission page through UrlHandler.
     */
    public void showMicPermissionDialog() {
        try{

            final ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
            dialog.setCancelAble(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=sound",CallVideoActivity.this);
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        finishCall();
                    }else{
                        if (callRole==0){
                            rejectCall();
                        }else{
                            finishCall();
                        }
                    }
                }
            });
            dialog.setNegativeButton("取消",  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        finishCall();
                    }else{
                        if (callRole==0){
                            rejectCall();
                        }else{
                            finishCall();
                        }
                    }
                }
            });
            dialog.show();
        }catch (Exception e){
            Logger2.e(e.getMessage());
        }

    }

    /**
     * Posts a BACKGROUND RoomCloseInfo before showing the dialog. Its buttons end the call only
     * when UserSession.getUserRole() is "2". For any other role the call keeps running: cancel
     * only dismisses, and settings only opens the permission page.
     */
    public void showVideoPermission() {
        EventBus.getDefault().post(new RoomCloseInfo(null,LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

        try{
            final ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
            dialog.setCancelAble(false);
            dialog.setTitle("摄像头启动失败");
            dialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=camera",CallVideoActivity.this);
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        if (UserSession.getUserRole().equals("2")){

                            finishCall();
                        }

                    }else{
                        if (UserSession.getUserRole().equals("2")){

                            if (callRole==0){
                                rejectCall();
                            }else{
                                finishCall();
                            }
                        }
                    }
                }
            });
            dialog.setNegativeButton("取消",  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        if (UserSession.getUserRole().equals("2")){
                            finishCall();
                        }

                    }else{

                        if (UserSession.getUserRole().equals("2")){
                            if (callRole==0){
                                rejectCall();
                            }else{
                                finishCall();
                            }
                        }
                    }
                }
            });
            dialog.show();
        }catch (Exception e){
            Logger2.e(e.getMessage());
        }
    }

    /**
     * Binds the three tip rows in display order and places the tip block below the top view. The
     * top margin in pixels grows with screen width: up to 720 gets 100, up to 1080 gets 150, and
     * wider screens get 160.
     */
    void initTipViews() {
        tipTextViews[0] = (TextView) findViewById(R.id.txt_joke);
        tipTextViews[1] = (TextView) findViewById(R.id.txt_error);
        tipTextViews[2] = (TextView) findViewById(R.id.txt_notice);
        bottomLayout = findViewById(R.id.layout_call_system_msg_tips);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.callVideoTopView);
        int width = getResources().getDisplayMetrics().widthPixels;
        if (width <= 720) {
            layoutParams.topMargin = 100;
        } else if (width > 720 && width <= 1080) {
            layoutParams.topMargin = 150;
        } else {
            layoutParams.topMargin = 160;
        }
    }

    /**
     * Picks the icon for type joke, error or notice, sets its bounds to 60 × 54 px and shows row
     * position. Callers pass only these three types.
     */
    void setTipIcon(int position, String content) {
        Drawable drawable = null;
        if (content.equals("joke")) {
            drawable = MiChatApplication.instance().getResources().getDrawable(R.drawable.call_system_msg_tips_1);
        }
        if (content.equals("error")) {
            drawable = MiChatApplication.instance().getResources().getDrawable(R.drawable.call_system_msg_tips_2);
        }
        if (content.equals("notice")) {
            drawable = MiChatApplication.instance().getResources().getDrawable(R.drawable.call_system_msg_tips_3);
        }
        drawable.setBounds(0, 0, 60, 54);
        tipTextViews[position].setVisibility(View.VISIBLE);
        tipTextViews[position].setCompoundDrawablePadding(5);
        tipTextViews[position].setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * An event with no tips hides the tip block. Otherwise the new tips join the shared queue and
     * every row is redrawn from it.
     */
    void showTips(CallSystemTipsBean event) {
        callTipsBean = event;
        if (callTipsBean != null && bottomLayout != null) {
            int size = event.getData().size();
            if(size == 0) {
                bottomLayout.setVisibility(View.GONE);
                return;
            }
            if (size > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < size; i++) {
                // CallSystemTipsBean.tips is static, so tips carry over between events and only
                // the newest three stay. With 2 stored and 2 new tips, the fourth add drops the
                // oldest.
                CallSystemTipsBean.tips.add(event.getData().get(i));
                if (CallSystemTipsBean.tips.size() > maxTipsCount) {
                    CallSystemTipsBean.tips.remove(0);
                }
            }
            int size2 = CallSystemTipsBean.tips.size();
            // Row i shows queue entry i. A type other than joke, error or notice leaves that row
            // showing its previous text.
            for (int i = 0; i < size2; i++) {
                if (CallSystemTipsBean.tips.get(i).getType().equals("joke")) {
                    tipTextViews[i].setText(CallSystemTipsBean.tips.get(i).content);
                    tipTextViews[i].setTextColor(Color.rgb(255, 255, 255));
                    setTipIcon(i, "joke");
                }
                if (CallSystemTipsBean.tips.get(i).getType().equals("error")) {
                    tipTextViews[i].setText(CallSystemTipsBean.tips.get(i).content);
                    tipTextViews[i].setTextColor(Color.rgb(255, 0, 0));
                    setTipIcon(i, "error");
                }
                if (CallSystemTipsBean.tips.get(i).getType().equals("notice")) {
                    tipTextViews[i].setText(CallSystemTipsBean.tips.get(i).content);
                    tipTextViews[i].setTextColor(Color.rgb(255, 255, 255));
                    setTipIcon(i, "notice");
                }
            }
        }

    }

    /**
     * After an accept, shows the tip block again if the last tips event had at least one tip.
     */
    void showTipsLayout() {
        if (callTipsBean != null && bottomLayout != null) {
            if (callTipsBean.getData().size() > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With the overlay permission, it sends the task to the back, binds FloatVideoWindowService
     * with call type 1000 and posts the minimised-call notification. Setting
     * CallNotifier.isTalking stops onPause and onResume from pausing and resuming ILVCallManager.
     * Without permission, a request starts, and pendingCameraResume lets onResume retry.
     */
    void moveToFloatWindow() {
        try {
            if (PermissionManager.getInstance().checkPermission(this)) {
                moveTaskToBack(true);

                Intent intent = new Intent(MiChatApplication.instance(), FloatVideoWindowService.class);
                intent.putExtra(CallNotifier.CALL_TYPE_KEY, 1000);
                isFloatBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                CallNotifier.getInstance().showMinimizedCallNotification(callId, true);
                CallNotifier.isTalking = true;
            } else {
                PermissionManager.getInstance().requestPermission(this, new FinishListener() {
                    @Override
                    public void onFinished() {
                        pendingCameraResume = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("视频最小化不支持此设备");

        }
    }

    /**
     * 根据 isMode 设置通话场景，isMode 为 "1" 时返回 true
     */
    boolean parseCallScene(String data) {
        // isMode values "1" to "7" map to the PickerDialogFactory scene constants. Other values, a
        // missing key or bad JSON keep callScene. Only "1" returns true, and that result becomes
        // cameraClosedByUser.
        boolean isSmall = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("isMode")) {
                String mode = jsonObject.getString("isMode");
                if (mode.equals("1")) {
                    callScene = PickerDialogFactory.liveModeType;
                    isSmall = true;
                } else if (mode.equals("2")) {
                    callScene = PickerDialogFactory.simulatorType;
                } else if (mode.equals("3")) {
                    callScene = PickerDialogFactory.userInfoType;
                } else if (mode.equals("4")) {
                    callScene = PickerDialogFactory.messagePage;
                } else if (mode.equals("5")) {
                    callScene = PickerDialogFactory.fastType;
                } else if (mode.equals("6")) {
                    callScene = PickerDialogFactory.missCallType;
                } else if (mode.equals("7")) {
                    callScene = PickerDialogFactory.shorVideoType;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSmall;
    }

    /**
     * Replaces callTips, callFrom and callPrice with the payload's values when present. The
     * payload key calledTips feeds callTips, not the calledTips field.
     */
    private void parseCallInfo(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("calledTips")) {
                callTips = jsonObject.getString("calledTips");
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
     * On API 21 and newer, finishAndRemoveTask also removes the task from the recents list.
     */
    private void finishCall() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * 关注用户  通用接口
     */
    public void followUser() {
        // With no peer id there is nothing to follow. Otherwise the latest TextHistory entry is
        // sent with the peer id, and success marks the peer as followed in OtherUserInfoStore.
        if(StringUtils.isEmpty(friendId)){
            return;
        }
        new RandomUserRequest().sendRequest(TextHistory.getInstance().getText(),friendId,
                new DataCallback<String>() {
                    @Override
                    public void onSuccess(String object) {
                        if (isFinishing()||isDestroyed()) {
                            return;
                        }
                        // 相当于本地更新下
                        OtherUserInfoStore.setOtherUserFollow(friendId, "Y");
                        topView.updateFollowState();
                        ToastUtil.postShortToast("关注成功");
                    }

                    @Override
                    public void onFail(int errno,String errstr) {
                        if (isFinishing()||isDestroyed()) {
                            return;
                        }
                        ToastUtil.postShortToast(errstr);
                      }
                });
    }

    /**
     * 交换大小画面，小画面靠右、可拖动，点击后与主画面交换
     */
     void setupSubViews() {
        try {
            avRootView.swapVideoView(0,1);
            // The small views are created later by the SDK, so their layout runs in this callback.
            // onCallEstablish applies the same layout again.
            avRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
                @Override
                public void onSubViewCreated() {
                    Log.i(TAG,"onSubViewCreated ");
                    for (int i = 1; i < 10; i++) {
                        AVVideoView minorView = avRootView.getViewByIndex(i);
                        Log.i(TAG,"minorView  = " + minorView + " index = " + i);
                        minorView.setPosLeft(DisplayUtils2.getScreenWidth(CallVideoActivity.this) - minorView.getWidth() - 20);
                        minorView.autoLayout();
                        Log.i(TAG,"getMyUserId = " + ILiveLoginManager.getInstance().getMyUserId() + " getIdentifier=" + minorView.getIdentifier());
                        if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                            minorView.setMirror(true);
                        }
                        minorView.setDragable(true);
                        final int index = i;
                        minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                avRootView.swapVideoView(0,index);
                                Log.i(TAG,"index = " + index);
                                return false;
                            }
                        });

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter works in reverse. true hides the top view, centre view, bottom view and tip
     * block, and clears controlsVisible. false shows the top, bottom and tips again but leaves the
     * centre view hidden. Work is posted to the UI thread because startHideTimer calls this from a
     * Timer thread.
     */
    private void setControlsVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    controlsVisible = false;
                    topView.setVisibility(View.INVISIBLE);
                    audioCenterView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    controlsVisible = true;
                    topView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only ACTION_DOWN drives the overlay logic, using raw screen coordinates. During a call, a
     * touch outside an open gift or beauty panel closes it, shows the controls and restarts the
     * hide countdown. Otherwise a touch outside the button bar and top call layout hides visible
     * controls, and any touch shows hidden ones.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("dispatchTouchEvent " );
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = (int) ev.getRawX();
            final int y = (int) ev.getRawY();
            if (callEstablished) {
                if (giftPanelShown) {
                    if (!isTouchInside(sendGiftView, x, y)) {
                        hideGiftPanel();
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        setControlsVisible(false);
                        startHideTimer();

                    }
                } else if (beautyShown) {
                    if (!isTouchInside(beautifulDetailLayout, x, y)) {
                        beautyShown = false;
                        beautifulDetailLayout.setVisibility(View.GONE);
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        setControlsVisible(false);
                        startHideTimer();
                    }
                } else {
                    if (controlsVisible) {
                        if (!isTouchInside(bottomBarLayout, x, y)
                                && !isTouchInside(callLayout, x, y)) {
                            setControlsVisible(true);
                        }
                    } else {
                        setControlsVisible(false);
                        startHideTimer();
                    }
                }
            } else {
                // Before the call is established, a touch outside the beauty area closes the
                // beauty panel, or closes the gift panel if the touch is also outside it. The
                // controls are never hidden at this stage.
                if (!callEstablished) {
                    if (!isTouchInside(beautifulDetailLayout, x, y)) {
                        if (beautyShown) {
                            beautifulDetailLayout.setVisibility(View.GONE);
                            bottomBarLayout.setVisibility(View.VISIBLE);
                            beautyShown = false;
                        } else if (giftPanelShown) {
                            if (!isTouchInside(sendGiftView, x, y)) {
                                hideGiftPanel();
                                bottomBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            onUserInteraction();
        }

        // The window gets the event first, and onTouchEvent's result is returned in both cases.
        if (getWindow().superDispatchTouchEvent(ev)) {
            Log.i(TAG, "dispatchTouchEvent11111111 ");
            return onTouchEvent(ev);
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares raw coordinates with the view's on-screen bounds, edges included. A view at (0,
     * 1600) measuring 1080 × 300 covers y from 1600 to 1900. A null view never matches.
     */
    private boolean isTouchInside(View targetView, int x, int y) {
        if (targetView == null) {
            return false;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + targetView.getMeasuredWidth();
        int bottom = top + targetView.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * The volume keys change the call volume through SoundPlayer and then still reach super. Back
     * is always consumed by returning true, and it also closes the gift panel when it is open. An
     * exception starts a notification-policy check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        try {

            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                SoundPlayer.callVolumeUp(audioManager);
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                SoundPlayer.callVolumeDown(audioManager);
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK://点击了返回键
                    if (giftPanelShown) {
                        hideGiftPanel();
                    }
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            UpdateDialogManager.getInstance().checkNotificationPolicy(this);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Events with level 1 are ignored. Status 3 establishes the call and hides the controls 10000
     * ms later. Status 4 ends the call when the id matches and stops the timers in any case.
     * Status 6 hangs up with a toast and report code "6", and status 5 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallState data) {
        CallLogger.logDebug(TAG, "TIMCallStateEvent data = " + data.status);
        Log.i(TAG, "TIMCallStateEvent data = " + data.status + "---通话类型= " + data.level);
        if (data.level == 1) {
            return;
        }
        if (data.status == 3) {
            onCallEstablish(data.callid);
            mMainHandler.postDelayed(hideTask, 1 * 1000 * 10);
        } else if (data.status == 4) {
            Log.e("CallVideoActivity", "onEventBus TIMCallStateEvent");
            Log.e("CallVideoActivity", "onEventBus endResult=" + data.endResult + "---endInfo" + data.token);
            if (data.callid == callId) {
                Log.e("CallVideoActivity", "onEventBus 2");
                onRemoteCallEnd(data.callid, data.endResult);
            }

            removeTimers();
        } else if (data.status == 5) {
        } else if (data.status == 6) {

            ToastUtil.postShortToast("对方已挂断");
            endCall();
            if (callRole == 1){
                UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(),friendId,String.valueOf(callId),"通话接听异常挂断","6");
            }else if (callRole == 0){
                UmengEventReporter.getInstance().reportEndCallInfo(friendId,UserSession.getUserid(),String.valueOf(callId),"通话接听异常挂断","6");
            }
        }
    }

    /**
     * Each tips event adds hideCountdownStart to elapsedSeconds, so a running countdown at 2 goes
     * to 7. With no hide timer running, the extra seconds carry into the next countdown, because
     * cancelHideTimer only resets the count while a timer exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        CallLogger.logDebug(TAG, "callSystemTipsBean");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CallVideoActivity.this.isFinishing() || CallVideoActivity.this.isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus CallSystemTipsBean");
        if (callSystemTipsBean != null) {
            try{
            showTips(callSystemTipsBean);
            elapsedSeconds += hideCountdownStart;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only messages from friendId count. A message whose parsed type is 1000 hangs up with report
     * code "7". A received text whose second element is custom with desc "1" opens a dialog titled
     * with the message text, and both of its buttons end the call.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageHolder chatMessageEvent) {
        CallLogger.logDebug(TAG, "ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CallVideoActivity.this.isFinishing() || CallVideoActivity.this.isDestroyed()) {
                return;
            }
        }

        ChatMessage chatMessage = chatMessageEvent.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        if (chatMessage.getSender().equals(friendId) ) {//判断当前通话 对象 ;

            Log.i(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + chatMessage.getSender());
            CallLogger.logDebug(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + chatMessage.getSender());
            int userAction = MessageJsonUtils.getMessageType(chatMessage.getDesc());
            if (userAction == 1000) {
                Log.i(TAG, "onEventBus1 userAction =  " + userAction);
                CallLogger.logDebug(TAG, "onEventBus  userAction = " + userAction);
                endCall();
                CallLogger.logInfo(TAG,"收到通话时长消息挂断");
                if (callRole == 1){
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(),friendId,String.valueOf(callId),"收到通话时长消息挂断","7");
                }else if (callRole == 0){
                    UmengEventReporter.getInstance().reportEndCallInfo(friendId,UserSession.getUserid(),String.valueOf(callId),"收到通话时长消息挂断","7");
                }

            }else{
                try {
                    if (chatMessage.getMessageType().equals(ChatMessage.MessageType.RECEIVE_TEXT) && chatMessage.getTimMessage().getElementCount() > 1){
                        Logger.d("callaudio chatMessage","chatMessage"+chatMessage.getTimMessage().getElement(1));
                        if (chatMessage.getTimMessage().getElement(1).getType().equals(TIMElemType.Custom) ){
                            String desc = ((TIMCustomElem) chatMessage.getTimMessage().getElement(1)).getDesc();
                            if (!StringUtils.isEmpty(desc)&& desc.equals("1")){
                                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this).init();
                                confirmDialog2.setContent("对方暂时不方便接听~");
                                confirmDialog2.setTitle(chatMessage.getDesc());
                                confirmDialog2.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endCall();
                                    }
                                });
                                confirmDialog2.setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endCall();
                                    }
                                });
                                confirmDialog2.show();
                            }
                        }
                    }
                }catch(Exception e){
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    /**
     * Reads userId and camera_status from the JSON. For the current peer, "0" shows
     * cameraStatusTips and sets CallNotifier.isInCall, and any other value hides the tip and
     * clears the flag. These are the "0" and "1" values that sendCameraCloseMsg sends.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(JsonHolder callVideoCamearEvent) {
        CallLogger.logDebug(TAG, "callVideoCamearEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CallVideoActivity.this.isFinishing() || CallVideoActivity.this.isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus callVideoCamearEvent");
        try {
            String userId = "";
            String camera_status = "";
            JSONObject object = new JSONObject(callVideoCamearEvent.json);
            if (object.has("userId")) {
                userId = object.getString("userId");
            }
            if (object.has("camera_status")) {
                camera_status = object.getString("camera_status");
            }

            if (userId.equals(friendId)) {
                if (camera_status.equals("0")) {
                    CallNotifier.isInCall = true;
                    cameraStatusTips.setVisibility(View.VISIBLE);
                } else {
                    CallNotifier.isInCall = false;
                    cameraStatusTips.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param message
     */
    protected void sendCallRequest(String message) {
        // Sends the refusal text to the peer as a C2C text message. rejectCall runs right after
        // the send starts, and again from the callback on success or failure.
        ChatService chatService = new ChatService(friendId, TIMConversationType.C2C);
        MessageBody messageBody = new MessageBody(message, 1);
        chatService.sendMessage(messageBody, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                onMessageSent((ChatMessage) data);
            }

            public void onMessageSent(ChatMessage data) {
                Logger.d(data);
                rejectCall();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger.d(errorMsg);
                rejectCall();
            }
        });

        rejectCall();
    }

    /**
     * Handles a new call event of version TRTC, or QAVCALL with call type 1. When the auto-answer
     * switch is "1" and CallManager2 is enabled, a simulated invite that has neither connected nor
     * been established is dropped, and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEvent callEvent) {
        if (callEvent.getCallVersion().equals("TRTC") || (callEvent.getCallVersion().equals("QAVCALL") && callEvent.getCallType() == 1)) {
            if (UserSession.getCallSwitch().equals("1") && CallManager2.getInstance().isEnabled()) {//自动接听开关打开
                if (callScene.equals(PickerDialogFactory.simulatorType)&&!callConnected&&!callEstablished){
                    CallManager2.getInstance().setConfig(false, 0);
                    if (callDialog != null){
                        CacheManager.release("callvideo");
                    }

                    finishCall();
                }


            }
        }
    }

    /**
     * ILVCallManager is resumed here only when the call is not minimised. A minimise that was
     * waiting for the overlay permission is retried once.
     */
    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        CallLogger.logEvent(TAG,"onResume");

        if (!CallNotifier.isTalking) {
            ILVCallManager.getInstance().onResume();
        }

        try {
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

    /**
     * Converts the 0–255 system setting to a 0–1 window value; 128 gives about 0.50. If the
     * setting cannot be found, 0.8 is returned.
     */
    public float getScreenBrightness() {
        int nowBrightnessValue = 0;
        float result = 0.8f; // 默认亮度
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            result = nowBrightnessValue / 255.0f;
            Logger2.d("亮度变化" + result);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pauses ILVCallManager only when the call is not minimised. The gift panel is hidden without
     * animation, and its flag cleared.
     */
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

    /**
     * One try wraps the whole teardown, so an exception skips the steps after it. The render
     * thread, keep-alive, invite video, timers, brightness observer, EventBus, receivers, sensors
     * and audio focus are all released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.i(TAG, "onDestroy");

        TextHistory.getInstance().removeLatest();
        try {
            releaseRenderThread();
            KeepAliveManager.sendKeepAlive();
            releaseVideoViews();
            cancelSimulatedCallTimer();
            removeTimers();
            accepted = false;
            getContentResolver().unregisterContentObserver(brightnessObserver);
            BrightnessHelper.detach();
            CallManager.getInstance().clearCallSession();
            EventBus.getDefault().unregister(this);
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
            // Puts back the audio mode that initAudioMode saved before the call.
            audioManager.setMode(audioMode);


            // Restarts the app when AppUtils reports that it is no longer alive. EmptyHolder is
            // then posted to other subscribers.
            if (!AppUtils.isAppAlive(MiChatApplication.instance())) {
                AppUtils.restartApp();
            }
            CallLogger.logEventDone(TAG, "onDestroy end");
            EventBus.getDefault().post(new EmptyHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While MiChatApplication.sessionSeq is non-zero, the GL thread is left running. Otherwise its
     * looper is quit.
     */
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

    /**
     * Skipped while MiChatApplication.sessionSeq is non-zero. Otherwise it disables the active
     * camera: id 1 disables camera 1, and 0 or -1 (no camera active) both disable camera 0.
     */
    protected void toggleCamera() {

        if (MiChatApplication.sessionSeq!=0) {

            Logger2.d("语音 或者 视频通话中  不能关闭摄像头 ");

            return;
        }
        int nowId = ILiveRoomManager.getInstance().getActiveCameraId();
        int t;
        t = nowId != 1 ? 0 : 1;
        ILiveRoomManager.getInstance().enableCamera(t, false);
    }

    /**
     * Restarts the countdown. cancelHideTimer first resets elapsedSeconds to 5 if a timer existed,
     * then a new Timer ticks at 0.1 s and every second after that. Starting from 5, the fifth
     * tick, about 4.1 s in, hides the controls.
     */
    public void startHideTimer() {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds--;
                Log.i(TAG, "屏幕触摸 = " + elapsedSeconds);
                if (elapsedSeconds <= 0) {
                    cancelHideTimer();
                    setControlsVisible(true);
                }
            }
        }, 100, 1000);
    }

    /**
     * Events with extraCode 1 are ignored, and only type 3 updates the duration label.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallRecord2 callEvent) {
        Log.i(TAG, "CallEvent " + callEvent.type + " callEvent time =" + callEvent.time);
        if (callEvent.extraCode == 1) {
            return;
        }
        if (callEvent.type != 1 && callEvent.type == 3) {

            long ctime = callEvent.time;
            // Times of an hour (3600000 ms) or more use the format with hours.
            if (ctime >= 3600000l) {
                TimeFormatter.durationText = StringUtils.formatDurationWithHour((int) ctime);
            } else {
                TimeFormatter.durationText = StringUtils.formatDuration((int) ctime);
            }
            topView.setCallStatus("通话时长:" + TimeFormatter.durationText);

            // Only the caller enforces the limit. With maxCallTime 600, a time of 600000 ms gives
            // 600, so message 2 ends the call and the call timer is stopped.
            if (callRole == 1  && ctime / 1000 >= maxCallTime) { // 超过单次通话时长上限 挂断
               Log.i(TAG,"超过最大单次通话时长： "+ctime);
                mHandler.sendEmptyMessage(2);
                CallNotifier.getInstance().stopCallTimer();
                return;
            }
        }

    }

    /**
     * Resets elapsedSeconds only when a timer was running.
     */
    public void cancelHideTimer() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer = null;
                elapsedSeconds = hideCountdownStart;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts ringDuration down once a second from 45. The 45th tick, about 44.1 s after the start,
     * cancels the timer and sends message 8.
     */
    public void startSimulatedCallTimer() {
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

    /**
     * Cancelling also restores the ring length to 45, but only when a timer was running.
     */
    public void cancelSimulatedCallTimer() {
        try {
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
                ringDuration = 45;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts 8 ticks: the first at 0.1 s, then one every second. On ticks 1 to 7, once oneKeyReady
     * is true, it sends message 5 carrying roomId and stops. The eighth tick, about 7.1 s in,
     * gives up and sends message 6.
     */
    public void startWaitLoginTimer(final int roomId) {
        cancelWaitLoginTimer();
        loginWaitTimer = new Timer();
        loginWaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                Log.i(TAG, "waitLoginIMTimeout = " + countdownSeconds + " isLoginOk = " + MiChatApplication.oneKeyReady);
                if (countdownSeconds > 0) {
                    if (MiChatApplication.oneKeyReady) {
                        Message message = new Message();
                        message.what = 5;
                        message.obj = roomId;
                        mHandler.sendMessage(message);
                        cancelWaitLoginTimer();
                    }
                }
                if (countdownSeconds <= 0) {
                    cancelWaitLoginTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);
    }

    /**
     * Single-button dialog. Pressing the button ends the call and reports code "1". It is not
     * shown once the activity is finishing or destroyed.
     */
    void showCallerNotLoggedInDialog(Context context, String title, String content) {

        CustomOnlyButtonDialog customOnlyButtonDialog = new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, content, new CustomOnlyButtonDialog.CustomOnlyButtonListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
                CallLogger.logEventDone(TAG,"主叫未登录问题挂断");
                if (callRole == 1) {
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), friendId, String.valueOf(callId), "主叫未登录问题挂断", "1");
                } else if (callRole == 0) {
                    UmengEventReporter.getInstance().reportEndCallInfo(friendId, UserSession.getUserid(), String.valueOf(callId), "主叫未登录问题挂断", "1");
                }
            }
        }).setTitleText(title).setContentText(content);
        if (!isFinishing() && !isDestroyed()) {
            customOnlyButtonDialog.show();
        }
    }

    /**
     * Resets countdownSeconds to 8, but only when a timer was running.
     */
    public void cancelWaitLoginTimer() {
        try {
            if (loginWaitTimer != null) {
                loginWaitTimer.cancel();
                countdownSeconds = 8;
                loginWaitTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses are handed to CallManager with callId rather than closing the screen.
     */
    @Override
    public void onBackPressed() {
        CallManager.getInstance().notifyBackPress(callId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video;
    }

    /**
     * Sends the own user id and the status text to the peer as a CallVideoCamera custom message.
     * Success and failure are only logged.
     */
    void sendCameraCloseMsg(final String text) {
        try {
            final CallVideoCamera message = new CallVideoCamera(UserSession.getUserid(), text);
            CustomMessage cusmessage = new CustomMessage(message);
            new ChatService(friendId, TIMConversationType.C2C).sendMessage(cusmessage, new DataCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    Log.i(TAG, "sendCamearCloseMsg onSuccess   " + text);
                }

                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendCamearCloseMsg onFail   " + text);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the server's callid is non-zero and equals callId, and its userid equals
     * friendId. Action 1 ends any black-screen period at once. Actions 2 and 3 hide the video,
     * start countdownTask with the given seconds and show the server's text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HostOfflineEvent hostExceptionOfflineEvent) {
        Log.i(TAG, "onEventBus hostExceptionOfflineEvent");
        CallLogger.i(TAG, " hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) {
            return;
        }
        try {
            String data = hostExceptionOfflineEvent.getData();
            CallResponse CallResponse = new Gson().fromJson(data, CallResponse.class);
            int responseCallId = CallResponse.getCallid();
            String responseHostId = CallResponse.getUserid();
            Logger2.d("涉黄提示", " callId= " + callId + "服务器下发callid=" + responseCallId);
            Logger2.d("涉黄提示", " FriendID= " + friendId + "服务器下发userid=" + responseHostId);
            if (responseCallId != 0 && responseCallId == callId && !StringUtils.isEmpty(responseHostId) && responseHostId.equals(friendId)) {

                if (CallResponse.getAction() == 1) {
                    Logger2.d("涉黄提示", " 服务器打开摄像头");
                    countdownSeconds2 = 0;
                    avRootView.setVisibility(View.VISIBLE);
                    blackScreenTip.setVisibility(View.GONE);
                    mMainHandler.removeCallbacks(countdownTask);
                } else if (CallResponse.getAction() == 2) {
                    Logger2.d("涉黄提示", " 服务器关闭摄像头  开始计时");
                    avRootView.setVisibility(View.GONE);
                    countdownSeconds2 = CallResponse.getCountdownSeconds();
                    // A delay of 0 runs the first step on the next main-loop pass, so the first
                    // visible count is already one less than the server value.
                    mMainHandler.postDelayed(countdownTask, 0);
                    showTipDialog(CallResponse.getText());
                } else if (CallResponse.getAction() == 3) {
                    avRootView.setVisibility(View.GONE);
                    countdownSeconds2 = CallResponse.getCountdownSeconds();
                    mMainHandler.postDelayed(countdownTask, 0);
                    showTipDialog(CallResponse.getText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty text shows nothing. Otherwise a dialog with a single dismiss button shows the text.
     */
    public void showTipDialog(String tips) {
        if (StringUtils.isEmpty(tips)) return;

        final ConfirmDialog2 tipDialog = new ConfirmDialog2(this).build();
        tipDialog.setTitle("提示");
        tipDialog.setMessage(tips);
        tipDialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Builds the slide-in set (a move up from 311 dp below with a fade in, both 400 ms) and the
     * slide-out set (a 200 ms move and a 300 ms fade). Their listeners keep hangupPending and
     * giftPanelShown in step with the animations.
     */
    private void initSendGiftAnimators() {

        sendGiftView = findViewById(R.id.sendGiftView);
        int height = DisplayUtils2.dp2px(this, 311);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(sendGiftView, "translationY", height, 0);
        animator1.setDuration(400);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0.f, 1f);
        animator2.setDuration(400);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hangupPending = true;
                giftPanelShown = true;
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hangupPending = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        final ObjectAnimator animator3 = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0, height);
        animator3.setDuration(200);
        final ObjectAnimator animator4 = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1f, 0f);
        animator4.setDuration(300);
        bottomAnimator = new AnimatorSet();
        bottomAnimator.playTogether(animator3, animator4);

        bottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hangupPending = true;
                giftPanelShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (sendGiftView != null) {
                    // The view is hidden only after the slide-out ends, so it stays on screen
                    // while it animates away.
                    sendGiftView.setVisibility(View.GONE);
                }
                hangupPending = false;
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
     * Ignored while an animation is running, or before initSendGiftAnimators has created the view
     * and the animator sets.
     */
    private void showGiftPanel() {
        if (hangupPending || sendGiftView == null || animatorSet == null) return;
        sendGiftView.clearAnimation();
        animatorSet.start();
    }

    private void hideGiftPanel() {
        if (hangupPending || sendGiftView == null || bottomAnimator == null) return;
        sendGiftView.clearAnimation();
        bottomAnimator.start();
    }

    /**
     * Despite its name, it updates the gift panel's balance from the money value of the event's
     * SendGiftBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem item) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (item == null) {
            return;
        }
        SendGiftBean sendGiftBean = item.getBean();
        if (sendGiftBean == null) {
            return;
        }
        if (sendGiftView != null){
            sendGiftView.setMoneyData(sendGiftBean.money);
        }
    }

    /**
     * Each gift-list event can open the lucky-bag dialog and update the backpack gift count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftListEvent giftListEvent) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (giftListEvent == null) {
            return;
        }
        GiftsListsInfo.GiftBean bean = giftListEvent.getBean();
        if (bean == null) return;
        showLuckWheel(bean.mark, bean.choosenum);
        updateGiftCount(bean.choosenum, bean.giftModel, bean.chooseIndex);
    }

    /**
     * Only knapsack gifts update the count. A count that cannot be parsed becomes 0.
     */
    public void updateGiftCount(String giftCount, String giftItemKnapsackType, int position) {
        try {
            if (!TextUtils.equals(PickerDialogFactory.messageKnapsackType, giftItemKnapsackType)) {
                return;
            }
            if (sendGiftView != null) {
                int count = StringUtils.parseIntOrDefault(giftCount, 0);
                sendGiftView.updateBackpackGift("update_prop_gift", count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the lucky-bag dialog only for mark "100zhongjiang", a non-empty uid and an
     * is_show_luck preference of true, which is the default. Confirming it opens the turntable
     * dialog for the peer.
     */
    private void showLuckWheel(String mark, String uid) {
        try {
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark))
                return;
            boolean isShowLuckWheel = new PreferenceStore(PreferenceStore.commonKey).getBoolean("is_show_luck", true);
            if (!isShowLuckWheel || TextUtils.isEmpty(uid))
                return;

            LiveRoomUtils.showGoLuckyBagDialog(getSupportFragmentManager(), uid, "1", new GoLuckDialog.LuckDialogListener() {
                @Override
                public void onLuckConfirm() {
                    continueCallAfterLuck();
                }
            });
        } catch (Exception e) {
            Logger2.e("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    private void continueCallAfterLuck() {
        if (!TextUtils.isEmpty(friendId)) {
            LiveRoomUtils.showTurntableMainDialog(getSupportFragmentManager(), friendId, "");
        }
    }

    /**
     * Receives callStateAction131 broadcasts. When the userId extra equals hostId, the call is
     * cancelled by callId, the timer stopped and the screen closed.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            CallLogger.d(TAG, "MessageChangeReceiver");
            String userId = intent.getStringExtra("userId");
            intent.getStringExtra("callId");

            if (userId != null && userId.equals(CallBaseActivity.hostId)) {
                CallLogger.d(TAG, "MessageChangeReceiver hostId = " + CallBaseActivity.hostId);
                CallManager.getInstance().cancelCall(CallBaseActivity.callId);
                CallNotifier.getInstance().stopCallTimer();
                finishCall();
            }
            Log.i(TAG, "onReceive boardcast");
        }

    }

}
