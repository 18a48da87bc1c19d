/*
 * Wraps the iLive call SDK as a lazily created singleton that places, accepts, rejects and ends
 * one-to-one calls. It also turns the SDK's call, member and incoming callbacks into CallState
 * events on EventBus: status 3 when a call is established, 4 when it ends, 5 on mic changes and 6
 * when accepting fails. callId, friendid, callDesc, callType and userCallTypeTag are shared
 * between the outgoing and incoming paths. The application's static sessionSeq field serves as a
 * busy marker: nonzero means a call is in progress, and resetting it to 0 frees the line.
 * initLiveSdk, iLiveLogin and init must run first so that this instance is registered to receive
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.model.AcceptCallNoUnread;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CallSessionController implements ILVBCallMemberListener, ILVCallListener, ILVIncomingListener {
    private static String TAG = "\u6cde\u8fab\u4f9b\u8151\u6266\u56fe\u7597\u80fd";
    /**
     * Holds the one controller, created on first use by getInstance.
     */
    private static CallSessionController instance = null;
    /**
     * Set to true by onException; this class never clears it.
     */
    public static boolean exceptionFlag;
    /**
     * Stored by init; no method here reads it.
     */
    Context context;
    private String friendid = "";
    /**
     * Current SDK call id, where 0 or less means no call. onNewIncomingCall, onCallEstablish and
     * makeCall set it (makeCall may store -1 on failure). acceptCall, endCall and rejectCall act
     * on this value.
     */
    private int callId = 0;
    private String callDesc = "";
    /**
     * Id of the last call whose end was fully processed, so a repeated end callback for the same
     * id is ignored.
     */
    private int lastEndedCallId = 0;
    /**
     * Delay in milliseconds before acceptCall posts its failure event.
     */
    private int acceptCallSucessInteval = 200;
    /**
     * 1 after makeCall, 0 after acceptCall and -1 once onCallEnd has cleaned up. Only the value 1
     * causes a call record to be saved when the call ends.
     */
    private int userCallTypeTag = -1;
    /**
     * SDK call type of the current call. The value 2 selects record type 1000 and turns the camera
     * on for outgoing calls; any other value selects 1001.
     */
    private int callType;
    /**
     * Set by hangUpCall and cleared again in onCallEnd.
     */
    private boolean userHangUpTag = false;
    private ILVIncomingListener incomingListener;

    /**
     * Private so the only instance comes from getInstance.
     */
    private CallSessionController() {
    }

    public String getCallDesc() {
        return this.callDesc;
    }

    public void setCallDesc(String callDesc) {
        this.callDesc = callDesc;
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each building one.
     */
    public static CallSessionController getInstance() {
        if (instance == null) {
            synchronized (CallSessionController.class) {
                if (instance == null) {
                    instance = new CallSessionController();
                }
            }
        }
        return instance;
    }

    /**
     * Configures the SDK for IMSDK channel mode and initialises it with this app's ids. Auto-busy
     * is turned off, so the SDK will not reject extra invites itself; onNewIncomingCall answers
     * them with responseLineBusy.
     */
    public synchronized void initLiveSdk(Context context) {
        ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK);
        ILiveSDK.getInstance().initSdk(context, 1400037725, 14619);
        ILVCallManager.getInstance().init(new ILVCallConfig().setAutoBusy(false));
        // Routes room-level SDK events to the shared LiveRoomEventHandler.
        ILiveSDK.getInstance().addEventHandler(LiveRoomEventHandler.getInstance());
    }

    /**
     * If either credential is null the login is skipped and the callback is never invoked, so
     * callers get no failure notice.
     */
    public static synchronized void iLiveLogin(String identifier, String userSig, ILiveCallBack back) {
        if (identifier != null && userSig != null) {
            Logger2.d("identify=" + identifier);
            // Only a placeholder is logged in place of the signature.
            Logger2.d("userSig=<hidden>");
            ILiveSDK.getInstance().setCaptureMode(1);
            ILiveLoginManager.getInstance().iLiveLogin(identifier, userSig, back);
        }
    }

    /**
     * Resets the busy marker to idle and registers this object for both call-state and
     * incoming-call callbacks. Without this registration none of the on* methods below is called.
     */
    public synchronized void init(Context context) {
        MiChatApplication.sessionSeq = 0;
        this.context = context;
        ILVCallManager.getInstance().addCallListener(this);
        ILVCallManager.getInstance().addIncomingListener(this);
    }

    @Override
    public void onCallEstablish(int callId) {
        Logger2.d("onCallEstablish callId = " + callId);
        CallLogger.logInfo(TAG, "onCallEstablish callId = " + callId);
        CallState callState = new CallState();
        callState.callScene = this.callDesc;
        callState.status = 3;
        callState.callid = callId;
        callState.level = this.callType;
        // Must be stored before startHeartbeat, which reads this.callId for the heartbeat's room
        // id.
        this.callId = callId;
        EventBus.getDefault().post(callState);
        // An established call ends any pending match state.
        if (CallConfig2.getInstance().isCallPending()) {
            CallConfig2.getInstance().clearCallPending();
        }
        stopSoundAndVibration();
        startHeartbeat();
        AcceptCallNoUnread.isAcceptOrReject = true;
        Logger2.d("TokenListener", "onCallEstablish +cleanAcceptCallList");
        // Removes this id from the list of calls awaiting acceptance; onCallEnd does the same for
        // every id.
        CallInterceptManager.cleanAcceptCallList(callId);
    }

    /**
     * Silences the ringtone and vibration. Exceptions are swallowed so the hang-up and end paths
     * that call this still run to completion.
     */
    public void stopSoundAndVibration() {
        try {
            Logger2.d("CallVideoActivity", "stopSoundPool");
            SoundPlayer.stop();
            VibrationHelper.stopVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        CallLogger.logInfo("ILIVESDKMANAGER", "onCallEnd--通话ID = " + callId + "--endResult = " + endResult + "---endInfo = " + endInfo);
        Logger2.e(TAG, " mCallId = " + callId + " endResult = " + endResult + " endInfo = " + endInfo);
        CallState callState = new CallState();
        callState.callScene = this.callDesc;
        callState.status = 4;
        callState.callid = callId;
        callState.endResult = endResult;
        callState.token = endInfo;
        callState.level = this.callType;
        // Call info is cleared for every end callback, whether or not the id matches.
        CallConfig2.getInstance().setCallInfo(null);
        if (callId == this.callId) {
            CallNotifier.getInstance();
            CallNotifier.clearNotification(this.callId);
            // A second end signal for the same id returns here. It posts no event and skips the
            // timestamp and accept-list updates at the end of the method.
            if (callId == this.lastEndedCallId) {
                Logger2.e(TAG, "重复结束信令 mCallId = " + callId);
                return;
            }
            Logger2.e(TAG, "第一次结束信令 mCallId = " + callId);
            this.lastEndedCallId = callId;
            // Only outgoing calls are recorded. For example, callType 2 saves type 1000, while
            // callType 1 saves 1001 together with endResult and the token.
            if (this.userCallTypeTag == 1) {
                if (this.callType == 2) {
                    CallRecordStore.saveCallRecord(this.friendid, this.userCallTypeTag, callId, endResult, 1000, CallRecordStore.mode, callState.token);
                } else {
                    CallRecordStore.saveCallRecord(this.friendid, this.userCallTypeTag, callId, endResult, 1001, CallRecordStore.mode, callState.token);
                }
                EventBus.getDefault().post(new CallInfo(endResult, callId, endInfo));
            }
            // For sex "2", endResult 3 clears the pending match. endResult 4 with endInfo exactly
            // "User Cancel" resets and clears it. Any other combination, such as 4 with "Timeout",
            // cancels it. Other users always cancel a pending match.
            if (UserSession.getSex().equals("2")) {
                if (endResult == 3) {
                    if (CallConfig2.getInstance().isCallPending()) {
                        CallConfig2.getInstance().setCallPending(false);
                        CallConfig2.getInstance().clearCallPending();
                    }
                } else if (endResult != 4 || StringUtils.isEmpty(endInfo) || !"User Cancel".equals(endInfo)) {
                    if (CallConfig2.getInstance().isCallPending()) {
                        CallConfig2.getInstance().cancelCallPending();
                    }
                } else if (CallConfig2.getInstance().isCallPending()) {
                    CallConfig2.getInstance().setCallPending(false);
                    CallConfig2.getInstance().resetCallPending();
                    CallConfig2.getInstance().clearCallPending();
                } else if (CallConfig2.getInstance().isCallPending()) {
                    CallConfig2.getInstance().cancelCallPending();
                }
            } else if (CallConfig2.getInstance().isCallPending()) {
                CallConfig2.getInstance().cancelCallPending();
            }
            CallLogger.logInfo(TAG, "callId  ==  cutcallid");
            EventBus.getDefault().post(callState);
            // Returns the busy marker to idle so the next incoming invite is not answered as busy.
            MiChatApplication.sessionSeq = 0;
            MiChatActivity.ringTimeout = 1000;
            stopSoundAndVibration();
            Logger2.d("CallHeartTimer", "stopHeartService");
            stopHeartbeat(callId);
            // Clears the direction and hang-up tags so the next call starts from a neutral state.
            this.userCallTypeTag = -1;
            this.userHangUpTag = false;
            resetCallState();
            CallLogger.logInfo(TAG, "onCallEnd 4444444444");
        }
        // Timestamp in whole seconds, with the peer id, saved for unread-call handling.
        AcceptCallNoUnread.time = System.currentTimeMillis() / 1000;
        AcceptCallNoUnread.userId = this.friendid;
        Logger2.d("TokenListener", "onCallEnd +cleanAcceptCallList");
        CallInterceptManager.cleanAcceptCallList(callId);
    }

    /**
     * Accepts the invite stored in callId by onNewIncomingCall. userCallTypeTag and callType are
     * set before validation, so they change even when -1 is returned for a missing call or an
     * empty uID. The SDK result is returned otherwise; if the SDK call throws, the exception is
     * swallowed and 0 is returned.
     */
    public int acceptCall(int accpeAction, String uID, int callType, String notify) {
        this.userCallTypeTag = 0;
        this.callType = callType;
        if (this.callId <= 0 || uID == null || uID.equals("")) {
            Logger2.e(TAG, " start empty acceptCall mHostId = " + uID + " mCallId = " + this.callId);
            CallLogger.logInfo(TAG, "start empty  acceptCall mHostId = " + uID + " mCallId = " + this.callId);
            return -1;
        }
        this.friendid = uID;
        this.callDesc = notify;
        // Passes 0 as the SDK heartbeat interval; liveness is tracked by the custom heartbeat that
        // onCallEstablish starts.
        ILVCallOption option = new ILVCallOption(uID).callTips(this.callDesc).setMemberListener(this).imsupport(false).heartBeatInterval(0).setCallType(callType).setOnlineCall(false);
        // The control role depends on the user's sex: "2" gets "user" and everyone else gets
        // "zhubo".
        if (UserSession.getSex().equals("2")) {
            option.controlRole("user");
        } else {
            option.controlRole("zhubo");
        }
        int accpet_no = 0;
        try {
            accpet_no = ILVCallManager.getInstance().acceptCall(this.callId, option);
            if (accpet_no != 0) {
                if (0 != accpet_no) {
                    // Status 6 with callid 0 tells listeners that accepting failed.
                    CallState acceptCallStatusEvent = new CallState();
                    acceptCallStatusEvent.callScene = this.callDesc;
                    acceptCallStatusEvent.status = 6;
                    acceptCallStatusEvent.callid = 0;
                    acceptCallStatusEvent.endResult = 0;
                    acceptCallStatusEvent.level = this.callType;
                    // new Handler() binds to the calling thread's Looper, so acceptCall must run
                    // on a thread that has one, such as the main thread. Otherwise the constructor
                    // throws and the catch below absorbs the failure.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(acceptCallStatusEvent);
                            VibrationHelper.stopVibrate();
                        }
                    }, (long) this.acceptCallSucessInteval);
                    UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), uID, String.valueOf(this.callId), "通话接听异常挂断" + "  错误码=" + accpet_no, "6");
                }
            }
            Logger2.d("ILiveSDKManager", "ILVCallManager++acceptCall=" + accpet_no);
        } catch (Exception exception) {
        }

        Logger2.e(TAG, "acceptCall mHostId = " + uID + " mCallId = " + this.callId + " accpet_no = " + accpet_no);
        CallLogger.logInfo(TAG, "acceptCall mHostId = " + uID + " mCallId = " + this.callId + " accpet_no = " + accpet_no);
        return accpet_no;
    }

    public void hangUpCall(int callId) {
        // The SDK ends the stored callId through endCall. The tag is set afterwards and stays true
        // until onCallEnd clears it.
        endCall(callId, false);
        this.userHangUpTag = true;
    }

    /**
     * Clears per-call data kept outside this class: notifier params, system tips, offline call
     * beans, the session avatar and the flag recording that a live room was closed for this call.
     */
    protected void resetCallState() {
        CallNotifier.getInstance().resetParam();
        if (CallSystemTipsBean.tips != null) {
            CallSystemTipsBean.tips.clear();
        }
        if (MiChatApplication.outLineCallBeans != null) {
            MiChatApplication.outLineCallBeans.clear();
        }
        MiChatApplication.sessionAvatar = "";
        LiveConstants.isLiveClosedForCall = false;
    }

    /**
     * Marks the line idle, stops the heartbeat for the given id and stops the ringtone. It then
     * asks the SDK to end the stored callId. That request is made even when callId is 0 or less;
     * the check below only changes what is logged.
     */
    public void endCall(int callId, boolean isEndAll) {
        MiChatApplication.sessionSeq = 0;
        Logger2.d("CallHeartTimer", "stopHeartService");
        stopHeartbeat(callId);
        stopSoundAndVibration();
        Logger2.e("ILVBRoom", "cutcallid= " + this.callId);
        ILVCallManager.getInstance().endCall(this.callId);
        if (this.callId <= 0) {
            Logger2.e(TAG, " start empty endCall  mCallId = " + this.callId);
            CallLogger.logInfo(TAG, "start empty  endCall  mCallId = " + this.callId);
            return;
        }
        Logger2.e(TAG, " endCall  mCallId = " + this.callId);
        CallLogger.logInfo(TAG, "endCall = " + this.callId);
    }


    /**
     * Rejects the stored callId rather than the argument. The check on callId affects only
     * logging.
     */
    public void rejectCall(int callId) {
        MiChatApplication.sessionSeq = 0;
        stopSoundAndVibration();
        ILVCallManager.getInstance().rejectCall(this.callId);
        if (this.callId <= 0) {
            Logger2.e(TAG, " start empty rejectCall  mCallId = " + this.callId);
            CallLogger.logInfo(TAG, "start empty  rejectCall  mCallId = " + this.callId);
            return;
        }
        CallLogger.logInfo(TAG, "rejectCall = " + this.callId);
    }

    /**
     * Re-encodes the stored profile JSON with call context added. If parsing yields null or
     * anything throws (for example a null uescase), the input string is returned unchanged.
     */
    String buildCallParam(String customParam, String uescase, String calledtips, String callp, String callfrom) {
        try {
            SendCallCustomParam p = GsonUtils.parseJson(customParam, SendCallCustomParam.class);
            if (p != null) {
                JSONObject json = new JSONObject();
                json.put("charmvalue", p.charmvalue);
                json.put("headpho", p.headpho);
                json.put("nickname", p.nickname);
                json.put("plutevalue", p.plutevalue);
                json.put("sex", p.sex);
                json.put("userid", p.userid);
                json.put("usernum", p.usernum);
                // Maps the use case to an isMode code from 1 to 8; for example, fastType gives
                // "5". A use case that matches none of these adds no isMode key, but the other
                // fields are still written.
                if (uescase.equals(PickerDialogFactory.liveModeType)) {
                    json.put("isMode", "1");
                } else if (uescase.equals(PickerDialogFactory.simulatorType)) {
                    json.put("isMode", "2");
                } else if (uescase.equals(PickerDialogFactory.userInfoType)) {
                    json.put("isMode", "3");
                } else if (uescase.equals(PickerDialogFactory.messagePage)) {
                    json.put("isMode", "4");
                } else if (uescase.equals(PickerDialogFactory.fastType)) {
                    json.put("isMode", "5");
                } else if (uescase.equals(PickerDialogFactory.randomType)) {
                    json.put("isMode", "6");
                } else if (uescase.equals(PickerDialogFactory.shorVideoType)) {
                    json.put("isMode", "7");
                } else if (uescase.equals(PickerDialogFactory.matchVideoType)) {
                    json.put("isMode", "8");
                }
                json.put("callScene", uescase);
                json.put("calledTips", calledtips);
                json.put("callPrice", callp);
                json.put("callFrom", callfrom);
                customParam = json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customParam;
    }

    /**
     * Returns -1 without touching any state when toUserid is empty. Otherwise it returns the SDK
     * call id. makeCallUesContent must not be null, because equals is called on it below.
     */
    public int makeCall(String toUserid, int makeCallType, String makeCallUesContent, String mCurrentCalledTips, String mCallPrice, String mViewSource, int makeCallChatType) {
        if (StringUtils.isEmpty(toUserid)) {
            Logger2.e(TAG, " start empty makeCall  toUserid = " + toUserid);
            CallLogger.logInfo(TAG, "start empty  makeCall  toUserid = " + toUserid);
            return -1;
        }
        this.callType = makeCallType;
        this.userCallTypeTag = 1;
        this.friendid = toUserid;
        this.callDesc = makeCallUesContent;
        // Sets the busy marker to the call type so incoming invites get a busy reply while this
        // call is active.
        MiChatApplication.sessionSeq = makeCallType;
        // Reads the caller's saved profile JSON, defaulting to an empty string, which
        // buildCallParam then returns unchanged.
        PreferenceStore store = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        String mCustomParam = buildCallParam(store.getString(ChatConstants.USER_INFO_CALL_KEY, ""), makeCallUesContent, mCurrentCalledTips, mCallPrice, mViewSource);
        CallLogger.logInfo(TAG, "sendCall mHostId " + toUserid);
        ILVCallOption option = new RandomRoomCallOption(toUserid, makeCallChatType).setMemberListener(this).callTips(makeCallUesContent).customParam(mCustomParam).setCallType(makeCallType).imsupport(false).heartBeatInterval(0).setOnlineCall(false);
        if (UserSession.getSex().equals("2")) {
            option.controlRole("user");
        } else {
            option.controlRole("zhubo");
        }
        // Match-video calls start with the camera off and a timeout of 15, and play no waiting
        // tone. All other calls use a timeout of 50, turn the camera on only for type 2, and play
        // the tone when the voice setting is 1.
        if (makeCallUesContent.equals(PickerDialogFactory.matchVideoType)) {
            option.autoCamera(false);
            option.setTimeOut(15);
        } else {
            if (makeCallType == 2) {
                option.autoCamera(true);
            } else {
                option.autoCamera(false);
            }
            option.setTimeOut(50);
            if (PreferenceStore.readInt(PreferenceStore.newCallVoiceKey) == 1) {
                try {
                    SoundPlayer.stop();
                    SoundPlayer.play(SoundPlayer.callWaitRes);
                } catch (Exception e) {
                    CallLogger.logInfo(TAG, "makeCallSoundPool error---play--465");
                    e.printStackTrace();
                }
            }
        }
        // The SDK id is stored as the current call. A result of -1 triggers an SDK recovery, but
        // -1 is still returned to the caller.
        this.callId = ILVCallManager.getInstance().makeCall(toUserid, option);
        if (this.callId == -1) {
            ensureSdkReady();
        }
        return this.callId;
    }

    /**
     * If the SDK dispatcher exists, it releases the surface view resource and processes queued
     * tasks. If not, the AV control and the live SDK are initialised again from the application
     * context.
     */
    public void ensureSdkReady() {
        if (ILiveSDK.getInstance().getDispatch() != null) {
            ILiveSDK.getInstance().getDispatch().releaseResource("surfaceview", null);
            ILiveSDK.getInstance().getDispatch().debug();
            ILiveSDK.getInstance().getDispatch().processTask();
            return;
        }
        QavsdkControl.init(MiChatApplication.getInstance());
        getInstance().initLiveSdk(MiChatApplication.getInstance());
    }

    /**
     * With needRestoreCallAudioSetting set, it applies the saved mode and route for speaker or
     * earpiece. The mode is changed only when it differs from the current one. A saved route of 0
     * uses setSpeakerphoneOn, while any other route goes through forceUse. Without restore it only
     * toggles the speakerphone.
     */
    public void applyAudioRoute(AudioManager audioManager, boolean enableSpeaker, boolean needRestoreCallAudioSetting) {
        if (needRestoreCallAudioSetting) {
            int speakAudioMode = PreferenceStore.readInt(PreferenceStore.speakAudioModeKey);
            int speakAudioRoute = PreferenceStore.readInt(PreferenceStore.speakAudioRouteKey);
            int insideAudioMode = PreferenceStore.readInt(PreferenceStore.insideAudioModeKey);
            int insideAudioRoute = PreferenceStore.readInt(PreferenceStore.insideAudioRouteKey);
            if (enableSpeaker) {
                if (audioManager.getMode() != speakAudioMode) {
                    audioManager.setMode(speakAudioMode);
                }
                if (speakAudioRoute == 0) {
                    audioManager.setSpeakerphoneOn(true);
                } else {
                    forceUse(0, 1);
                }
            } else {
                if (audioManager.getMode() != insideAudioMode) {
                    audioManager.setMode(insideAudioMode);
                }
                if (insideAudioRoute == 0) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    forceUse(0, 0);
                }
            }
        } else if (enableSpeaker) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    // Forces an audio route through the hidden AudioSystem.setForceUse API.
    public static boolean forceUse(int usage, int config) {
        // The class and method are looked up by reflection on every call. Any lookup or invocation
        // failure is printed and returns false; true means only that the invoke completed.
        Class audioSystem = null;
        try {
            audioSystem = Class.forName("android.media.AudioSystem");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        Method setForceUse = null;
        try {
            setForceUse = audioSystem.getMethod("setForceUse", new Class[]{Integer.TYPE, Integer.TYPE});
        } catch (SecurityException e2) {
            e2.printStackTrace();
            return false;
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
            return false;
        }
        try {
            setForceUse.invoke(null, new Object[]{Integer.valueOf(usage), Integer.valueOf(config)});
            return true;
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
            return false;
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
            return false;
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCameraEvent(String id, boolean bEnable) {
        Logger2.e(TAG, "[" + id + "] " + (bEnable ? "open" : "close") + " camera");
    }

    @Override
    public void onMicEvent(String id, boolean bEnable) {
        Logger2.e(TAG, "[" + id + "] " + (bEnable ? "open" : "close") + " mic");
        CallLogger.logInfo(TAG, " onMicEvent bEnable = " + bEnable);
        CallState callState = new CallState();
        callState.callScene = this.callDesc;
        callState.status = 5;
        callState.active = bEnable;
        callState.level = this.callType;
        EventBus.getDefault().post(callState);
    }

    @Override
    public void onException(int moduleId, int errCode, String errMsg) {
        stopSoundAndVibration();
        Log.d(TAG, "onException errCode = " + errCode + " errMsg= " + errMsg);
        CallLogger.logInfo(TAG, "onException errCode = " + errCode + " errMsg=" + errMsg);
        exceptionFlag = true;
        hangUpCall(this.callId);
        CallLogger.logDebug(TAG, "通话异常挂断onException errCode = " + errCode + " errMsg=" + errMsg);
        UmengEventReporter.getInstance().reportEndCallInfo(UserSession.getUserid(), "", String.valueOf(this.callId), "通话异常挂断---errCode" + errCode + "---errMsg" + errMsg, "8");
        if (6205 == errCode) {
            CallLogger.logDebug("ILIVESDKMANAGER", "通话异常挂断--错误码 = " + errCode + "---QalService");
        }
    }

    /**
     * Builds the heartbeat from the current callId, callType, friendid and scene, with the friend
     * as the only target. These fields must already describe the active call.
     */
    void startHeartbeat() {
        CallLogger.logDebug(TAG, "开始发送自定义心跳--房间号=" + this.callId);
        Logger2.d("startHeartService");
        CallHeart callHeart = new CallHeart();
        callHeart.AVRoomID = this.callId;
        callHeart.CallType = this.callType;
        callHeart.friendid = this.friendid;
        callHeart.CallScene = this.callDesc;
        callHeart.Targets.add(this.friendid);
        CallHeartManager.getInstance().startHeartTimer(callHeart);
    }

    /**
     * Stops the heartbeat timer for the given id. Failures are only logged, so endCall and
     * onCallEnd continue.
     */
    public void stopHeartbeat(int callid) {
        try {
            CallLogger.logDebug(TAG, "关闭发送自定义心跳--房间号=" + this.callId);
            Logger2.d("stopHeartService");
            Logger2.d("CallHeartTimer", "stopHeartService");
            CallHeartManager.getInstance().stopHeartTimer(callid);
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    @Override
    public void onNewIncomingCall(int callid, int type, ILVIncomingNotification callTips) {
        Log.e(TAG, "时间戳 = " + callTips.getTimeStamp() + " call_status = " + MiChatApplication.sessionSeq);
        Log.e(TAG, "callId = " + callid + "  userId " + callTips.getSponsorId());
        CallLogger.logInfo("ILiveSDKManager", "callId = " + callid + "  userId " + callTips.getSponsorId());
        EventBus.getDefault().post(new LiveRoomData("finish_host_live"));
        EventBus.getDefault().post(new NewIncomingCallEvent());
        CallInterceptManager.saveCallSdkIncoming(type, System.currentTimeMillis(), callid, callTips, MiChatApplication.isScreenOn, ForegroundTracker.getInstance().isForeground());
        CallNotifier.showIncomingNotification(type, callid, callTips);
        Logger2.d("TokenListener", "saveData isScreenOn == " + MiChatApplication.isScreenOn);
        Logger2.d("TokenListener", "saveData isForeground == " + ForegroundTracker.getInstance().isForeground());
        if (callTips != null) {
            // For example, while call 100 is active with sessionSeq 2, invite 101 gets a busy
            // reply and the method returns. A repeat of id 100 falls through.
            if (MiChatApplication.sessionSeq != 0) {
                if (this.callId != callid) {
                    Logger2.d("INVITECALLVIDEO", "responseLineBusy=true");
                    ILVCallManager.getInstance().responseLineBusy(callid);
                    return;
                }
            } else {
                // When idle, any live room, ongoing AV call or pending match is told to close, so
                // the incoming call can take over.
                if (LiveConstants.isInLiveRoom) {
                    Logger2.d("ILiveSDKManager", "发送结束视频聊房间=" + ILiveRoomManager.getInstance().isEnterRoom());
                    LiveConstants.isLiveClosedForCall = true;
                    EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                }
                if (CallManager2.getInstance().isQavCalling()) {
                    EventBus.getDefault().post(new CallEvent(type, "QAVCALL"));
                }
                if (CallConfig2.getInstance().isCallPending()) {
                    EventBus.getDefault().post(new CallEvent(type, "EXITMATCH"));
                }
            }
            // Setup is skipped only when callHeartMap already holds this id with the same sender.
            // A missing entry or a different sender makes this invite the current call.
            if (MiChatApplication.getInstance().callHeartMap.get(callid) == null || !MiChatApplication.getInstance().callHeartMap.get(callid).Sender.equals(callTips.getSponsorId())) {
                AppUtils.clearRecords();
                MiChatApplication.sessionAvatar = callTips.getSponsorId();
                this.callId = callid;
                this.callDesc = callTips.getNotifDesc();
                CallNotifier.OTHER_USER_ID = callTips.getSponsorId();
                // Type 1 maps to notifier type 1001 and any other type to 1000, matching the
                // record types used in onCallEnd.
                if (type == 1) {
                    CallNotifier.callType = 1001;
                } else {
                    CallNotifier.callType = 1000;
                }
                CallNotifier.callState = 0;
                // The scene chooses the screen: match-video, then audio for type 1, then video.
                // The busy marker becomes 1 for audio and 2 otherwise.
                if (callTips.getNotifDesc().equals(PickerDialogFactory.matchVideoType)) {
                    CallLauncher.acceptMatchVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callid, callTips, -1);
                    MiChatApplication.sessionSeq = 2;
                } else if (1 == type) {
                    CallLauncher.acceptAudioCall(ActivityTaskManager.getInstance().getCurrentContext(), callid, callTips, -1);
                    MiChatApplication.sessionSeq = 1;
                } else {
                    CallLauncher.acceptVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callid, callTips, -1);
                    MiChatApplication.sessionSeq = 2;
                }
                // Vibration and the waiting tone each follow their own stored setting, and each is
                // used only when that setting is 1.
                if (PreferenceStore.readInt(PreferenceStore.newCallVibrateKey) == 1) {
                    VibrationHelper.setVibrating(true);
                }
                if (PreferenceStore.readInt(PreferenceStore.newCallVoiceKey) == 1) {
                    try {
                        SoundPlayer.stop();
                        SoundPlayer.play(SoundPlayer.calledWaitRes);
                    } catch (Exception e) {
                        Logger2.e("PlayMedia play=" + e.getMessage());
                    }
                }
            }
        }
    }
}
