/*
 * Runs one-to-one and group audio/video calls by combining a real-time room SDK with
 * instant-messaging signalling. For an outgoing call, the code enters the room first; once
 * onEnterRoom reports success it sends the invites and starts a timeout for each target. Incoming
 * signals arrive through handleCallMessage, are parsed into a CallModel and dispatched by action
 * code in handleCallModel. Per-call state (current model, invited and joined users, role, flags)
 * sits in instance fields of one shared wrapper, and cleanupCall returns it to idle at the end of
 * each call path. Listener events fan out through CallListenerProxy, which holds listeners weakly.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMValueCallBack;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

/**
 * Public calls, SDK room callbacks and timeout runnables all read and write the fields below
 * without any locking.
 */
public class TrtcCloudWrapper implements CallEngine2 {
    private static final String TAG = "TRTCAudioCallImpl";
    /**
     * The ring window is 45 * 1000 = 45000 ms. It limits how old an incoming invite may be in
     * isCallExpired and how long an invited user has to join before scheduleTimeout ends the call.
     */
    private static final long CALL_TIMEOUT_MS = 45 * 1000;
    /**
     * sdkAppId, userId and userSign are set by login, overwritten by call with the caller's
     * credentials, and overwritten again by enterRoom from the current model according to
     * callRole. userId also identifies this user inside incoming target lists.
     */
    private int sdkAppId;
    private String userId = "";
    private String userSign;
    /**
     * Holds remote users reported by onRemoteUserEnterRoom and removed on leave. hangupAndNotify
     * sends the group hang-up only while this set is empty.
     */
    private Set<String> joinedUsers = new HashSet<>();
    /**
     * Holds users invited but not yet in the room. Entries are removed on join, reject, busy and
     * timeout, and handleDialing may replace the whole list with an incoming model's targets.
     */
    private List<String> invitedUsers = new ArrayList<>();
    /**
     * Maps each user id to its pending timeout runnable, so cancelTimeout can pull it back off the
     * handler. Scheduling again for the same id replaces the map entry.
     */
    private Map<String, Runnable> timeoutTasks = new HashMap<>(); // String ->用户id
    private String groupId = "";
    /**
     * Set by accept and reject. The incoming-call timeout posted in handleDialing clears the call
     * only while this is still false.
     */
    private boolean callAnswered = false;
    /**
     * Holds the active call. An aVRoomID above 0 is treated as busy in handleDialing, and
     * cleanupCall resets this object in place.
     */
    private CallModel currentCall = new CallModel();
    // mCurrCallModel
    private SparseArray<CallModel> mIncomingMap = new SparseArray<>();
    /**
     * Stores cancel (131) signals by room id, even for rooms that are not current. A later invite
     * for the same room and sender is then ignored, and a callee's enterRoom returns -6.
     */
    private SparseArray<CallModel> callsByRoom = new SparseArray<>();
    /**
     * Read once in the constructor. When it equals 1, a remote user's entry starts forwarding
     * captured audio frames; cleanupCall also passes it to AudioFrameSender.
     */
    private int callMode = -1;
    /**
     * Set when dialing or when an incoming invite is accepted for ringing. While set, call and
     * joinCallRoom return -1, and a second invite naming this user gets a busy reply.
     */
    private boolean callInProgress = false;
    private boolean roomEntered = false;
    /**
     * Set by SDK errors and failed room entry. joinCallRoom returns -5 while it is set, and
     * cleanupCall clears it.
     */
    private boolean systemError = false;
    /**
     * 1 marks the caller, 0 the callee and -1 no session. The value comes from setCallSession and
     * selects credentials in enterRoom and the branch taken in hangup.
     */
    private int callRole = -1; // role
    /**
     * The peer id from setCallSession. It is used as the heartbeat target, as the tag on forwarded
     * audio frames, and as the hang-up recipient when no invited users remain.
     */
    private String friendId = "";
    /**
     * True from onRemoteUserEnterRoom until the remote leaves or cleanup runs. It decides whether
     * hangup hangs up or cancels/rejects, and it gates audio frame forwarding.
     */
    private boolean remoteUserJoined = false;
    private final Context mContext;
    private TIMManager imManager;
    private TRTCCloud trtcCloud;
    /**
     * Created lazily and torn down under the class lock in getInstance and destroySharedInstance.
     */
    private static CallEngine2 sharedInstance;
    private CallListenerProxy listenerProxy;
    /**
     * Posts on the main thread, so every timeout runnable runs alongside signal handling.
     */
    private Handler timeoutHandler;
    private HandlerThread timeoutThread;

    /**
     * A single background HandlerThread is started here. All invite and incoming-call timeouts are
     * posted to the main thread.
     */
    public TrtcCloudWrapper(Context context) {
        this.mContext = context;
        this.imManager = TIMManager.getInstance();
        this.trtcCloud = TRTCCloud.sharedInstance(context);
        this.listenerProxy = new CallListenerProxy();
        timeoutThread = new HandlerThread("timeoutThread");
        timeoutThread.start();
        // removeCallbacksAndMessages(null) on this Handler removes only what this Handler posted,
        // so clearing timeouts leaves other main-thread work alone.
        timeoutHandler = new Handler(Looper.getMainLooper());
        // The mode is captured once; a later change is only seen by a new instance created after
        // destroySharedInstance.
        callMode = CallReporter.getCallMode();
    }

    /**
     * sharedInstance
     *
     * @param context
     */
    public static CallEngine2 getInstance(Context context) {
        // Only the first caller's context is used to build the wrapper; contexts passed to later
        // calls are ignored.
        synchronized (TrtcCloudWrapper.class) { // 同步锁
            if (sharedInstance == null) {
                sharedInstance = new TrtcCloudWrapper(context);
            }
            return sharedInstance;
        }
    }

    /**
     * destroySharedInstance
     */
    public static void destroySharedInstance() {
        synchronized (TrtcCloudWrapper.class) {
            if (null != sharedInstance) {
                // Stops timeouts, quits the thread and leaves the room; the next getInstance then
                // builds a fresh wrapper with its own thread.
                sharedInstance.destroy();
                sharedInstance = null;
            }
        }
    }

    /**
     * Registered from onRemoteUserEnterRoom when callMode is 1. Only captured microphone frames
     * are used; the other frame callbacks are left empty.
     */
    void installAudioFrameListener() {
        if (trtcCloud != null) {
            trtcCloud.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {
                @Override
                public void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                    // Frames captured before the peer joins or after it leaves are dropped, so
                    // only frames from a live two-party call are sent, tagged with call state,
                    // peer, role and room.
                    if (remoteUserJoined) {
                        AudioFrameSender.getInstance().sendFrame(audioFrame, CallConfig.callState, friendId, callRole, currentCall.aVRoomID);
                    }
                }

                @Override
                public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                }

                @Override
                public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame, String userId) {
                }

                @Override
                public void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                }

                @Override
                public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                }
            });
        }
    }

    private void markCallInProgress() {
        callInProgress = true;
    }

    // *******************分割线*******************

    private void cleanupCall() {
        // Returns every per-call field to idle. It is reached from remote signals, timeouts,
        // reject, hangup, cancel, SDK errors and logout. The heartbeat timer and notification are
        // stopped first, while currentCall still carries the room id they are keyed by.
        Logger2.d("CallHeartTimer", "stopHeartService");
        CallHeartManager.getInstance().stopHeartTimer(currentCall.aVRoomID);
        CallNotifier.getInstance().clearNotification(currentCall.aVRoomID);
        if (currentCall == null) {
            currentCall = new CallModel();
        } else {
            currentCall.reset();
        }

        callRole = -1;
        friendId = "";
        systemError = false;
        callInProgress = false;
        roomEntered = false;
        remoteUserJoined = false;
        // The list is cleared in place; after a sync invite in handleDialing this is the same list
        // object as that model's targets, so that list is emptied too.
        invitedUsers.clear();
        joinedUsers.clear();
        callAnswered = false;
        groupId = "";
        // Drops every pending runnable on the timeout handler, including the incoming-call timeout
        // posted by handleDialing.
        timeoutHandler.removeCallbacksAndMessages(null);
        CallReporter.reportReset();
        CallConfig.isScreenShare = false;
        // Zero marks the application idle again; handleDialing treats any non-zero value as busy.
        MiChatApplication.sessionSeq = 0;
        AudioFrameSender.getInstance().setCallMode(callMode);
    }

    @Override
    public void init() {
        // The constructor already started the thread, so on a fresh instance this check finds it
        // alive and does nothing.
        if (!timeoutThread.isAlive()) {
            timeoutThread.start();
        }
    }

    /**
     * Handles an invite (129) that passed the expiry check. millis is the remaining ring time, for
     * example 32000 ms for an invite sent 13 s ago. The invite becomes a target-list sync, a busy
     * reply or a new incoming call.
     */
    private void handleDialing(CallModel model, String sender, long millis) {
        // An invite for the room already in progress only syncs the target list: its targets are
        // adopted, any new user other than this one gets a timeout, and listeners are told through
        // onUsersLeft. No new call is set up.
        if (model.aVRoomID == currentCall.aVRoomID) { // 同一通电话的同步信令
            invitedUsers = model.targets;
            for (String user : invitedUsers) {
                if (!userId.equals(user) && !timeoutTasks.containsKey(user)) {
                    Log.d(TAG, "同步列表:" + user);
                    scheduleTimeout(user, model.aVRoomID, groupId, millis);
                }
            }
            if (listenerProxy != null) {
                listenerProxy.onUsersLeft(invitedUsers);
            }
            return;
        }
        // 呼叫的消息
        if (callInProgress && model.targets.contains(userId)) {
            sendCallAction(sender, 135, model);
            return;
        }
        // 繁忙中
        if (currentCall.aVRoomID > 0 || MiChatApplication.sessionSeq != 0) { ////当前通话中“sessionSeq！=0”  当前通话中“aVRoomID>0”
            sendCallAction(sender, 135, model);
            CallLogger.logError(TAG, "handleDialing busy : aVRoomID " + currentCall.aVRoomID);
            return;
        }
        // 有些人已经接听/拒绝，再过滤
        if (TextUtils.isEmpty(model.imGroupID) || model.targets.contains(userId)) {
            // Skips an invite whose room already has a cancel stored from the same sender, so a
            // cancel that arrived before its invite still wins.
            if (callsByRoom.get(model.aVRoomID) == null || !callsByRoom.get(model.aVRoomID).sender.equals(model.sender)) {
                ///保存信令中所有数据
                groupId = model.imGroupID;
                // Drops this user from the model's own target list, so listeners receive only the
                // other participants; this same list becomes currentCall.targets.
                model.targets.remove(userId);
                List<String> targets = model.targets;
                // In a group invite, every other target is tracked as invited with a full 45000 ms
                // timeout; a one-to-one invite schedules none here.
                if (!TextUtils.isEmpty(groupId)) {
                    invitedUsers.addAll(model.targets);
                    for (String invitedUser : invitedUsers) {
                        scheduleTimeout(invitedUser, model.aVRoomID, groupId, CALL_TIMEOUT_MS);
                    }
                }
                markCallInProgress();///设置是否已经在通话中状态
                currentCall = model;
                if (listenerProxy != null) {
                    listenerProxy.onCallInvited(sender, targets, !TextUtils.isEmpty(groupId), currentCall.callType, model); ///来电通知
                    CallReporter.reportIncomingCall();
                    // Publishes the call type as the busy marker, so invites from other rooms get
                    // a 135 reply until cleanupCall sets it back to 0.
                    MiChatApplication.sessionSeq = currentCall.callType;
                    mIncomingMap.put(currentCall.aVRoomID, currentCall);
                    // This is the callee's ring timeout, and it uses the remaining window, not the
                    // full 45 s. If neither accept nor reject has set callAnswered, the call is
                    // cleared and listeners get onUserStatusChanged.
                    timeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!callAnswered) { // 超时
                                // Peer and room are copied before cleanupCall resets friendId and
                                // the model.
                                String timedOutFriend = friendId;
                                int timedOutRoom = currentCall.aVRoomID;
                                cleanupCall();
                                if (listenerProxy != null) {
                                    listenerProxy.onUserStatusChanged(timedOutFriend, timedOutRoom);
                                }
                            }
                        }
                    }, millis);
                    // Posts a RoomCloseInfo with the NORMAL close type for the caller's id on the
                    // default EventBus.
                    EventBus.getDefault().post(new RoomCloseInfo(sender, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                }
            }
        }
    }

    /**
     * Dispatches one decoded signal by userAction, then cancels the sender's pending timeout when
     * the signal belongs to the current room.
     */
    private void handleCallModel(CallModel model, TIMMessage message, ChatMessage chatMessage) {
        String sender = message.getSender();
        // A stored offset in seconds, with the default -98765 meaning none is stored. With an
        // offset, now is estimated as local seconds plus offset; without one, local seconds are
        // used.
        long tx_timestamp = new PreferenceStore(PreferenceStore.commonKey).getLong("KEY_TX_TIMESTAMP_DIFFERENCE", -98765);
        if (tx_timestamp != -98765) {
            tx_timestamp = (System.currentTimeMillis() / 1000) + tx_timestamp;
        } else {
            tx_timestamp = System.currentTimeMillis() / 1000;
        }
        // 时间差以秒计，超时以毫秒计
        long millis = CALL_TIMEOUT_MS - (tx_timestamp - message.timestamp()) * 1000L;
        Log.d(TAG, "handleCallModel: " + model.toString() + " sender:" + message.getSender() + "tx_timestamp " + tx_timestamp);
        switch (model.userAction) {
            /***通话邀请***/
            case 129:///呼叫
                // Expired invites are dropped silently, with no busy or reject reply to the
                // sender.
                if (!isCallExpired(message, tx_timestamp)) { // 过滤掉过期的消息
                    handleDialing(model, sender, millis);///拨打电话通知
                } else {
                    Log.i(TAG, "信令已经超时  过期信令");
                    ///已经超时的信令过期
                }
                break;
            case 131:///主叫取消呼叫
                // The cancel is stored before the room check, so it also covers an invite for this
                // room that has not arrived yet.
                callsByRoom.put(model.aVRoomID, model);
                if (currentCall.aVRoomID == model.aVRoomID) {
                    cleanupCall();
                    if (listenerProxy != null) {
                        listenerProxy.onUserVideoChanged(sender, model.aVRoomID);
                    }
                }
                // On the callee side the notification for the cancelled room is cleared even when
                // that room is no longer current.
                if (callRole == 0) {
                    CallNotifier.clearNotification(model.aVRoomID);
                }

                CallReporter.reportCallMessage(chatMessage);
                break;
            case 132:///主叫超时
                ///主叫超时信令
                if (currentCall.aVRoomID == model.aVRoomID) {
                    cleanupCall();
                    if (listenerProxy != null) {
                        listenerProxy.onUserStatusChanged(sender, model.aVRoomID);
                    }
                }
                if (callRole == 0) {
                    CallNotifier.clearNotification(model.aVRoomID);
                }
                break;
            case 133:///拒绝信令
                // A reject and a busy reply from a target end the caller's side in the same order
                // (leave room, reset state, notify). They differ only in the listener callback:
                // onUserCallStatus for reject, onUserDataChanged for busy.
                if (currentCall.aVRoomID == model.aVRoomID) {
                    Logger2.d("VIDEO_CALL_ACTION_REJECT---133");
                    invitedUsers.remove(sender);///邀请列表中剔除对方
                    exitRoom();
                    cleanupCall();
                    if (listenerProxy != null) {
                        listenerProxy.onUserCallStatus(sender, model.aVRoomID);
                    }
                }
                break;
            case 135: ///通话繁忙信令
                if (currentCall.aVRoomID == model.aVRoomID) {
                    Logger2.d("VIDEO_CALL_ACTION_LINE_BUSY---135");
                    invitedUsers.remove(sender);///邀请列表中剔除对方
                    exitRoom();
                    cleanupCall();
                    if (listenerProxy != null) {
                        listenerProxy.onUserDataChanged(sender, model.aVRoomID);
                    }
                }
                break;
            /***挂断***/
            case 134:///挂断信令
                // On a remote hang-up, state is reset and listeners get onCallEnd with reason 3.
                if (currentCall.aVRoomID == model.aVRoomID) {
                    cleanupCall();
                    if (listenerProxy != null) {
                        listenerProxy.onCallEnd(model.aVRoomID, 3, "Remote Cancel");
                    }
                }
                break;
            default:
                break;
        }
        // Runs after the switch, so it compares against currentCall as the case left it. Any
        // non-invite signal for the current room stops the sender's timeout; invites keep theirs.
        if (model.aVRoomID == currentCall.aVRoomID) {
            // 接受过这个呼叫，都清空对应定时
            if (model.userAction != 129) {
                cancelTimeout(sender);
            }
        }
    }

    private boolean isCallExpired(TIMMessage message, long tx_timestamp) {
        // Expired means more than 45000 ms since the message timestamp. At exactly 45 s it is not
        // expired; at 50 s, 50000 > 45000 and it is.
        return ((tx_timestamp - message.timestamp()) * 1000L > CALL_TIMEOUT_MS);
    }

    /**
     * Schedules one user's no-answer timeout. When it fires and the call is still current, a
     * one-to-one call first sends 132 to that user. Listeners then get onUserMuteChanged, the user
     * is dropped, and endCall(1) ends the whole call, group calls included.
     */
    private void scheduleTimeout(final String userId, final int callid, final String targetGroupId, final long millis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "timeout runnable:" + userId + " callid:" + callid);
                // Compares with the room id captured at scheduling, so a runnable left over from
                // an earlier call does nothing once the current room differs.
                if (currentCall != null && currentCall.aVRoomID == callid) {
                    if (TextUtils.isEmpty(targetGroupId)) {
                        sendCallAction(userId, 132, currentCall); ///超时发送通话信令
                    }
                    if (listenerProxy != null) {
                        listenerProxy.onUserMuteChanged(userId, callid);
                    }
                    Log.d(TAG, userId + " no response");
                    invitedUsers.remove(userId);
                    cancelTimeout(userId);
                    endCall(1, "Call Timeout"); ///退出视频
                }
            }
        };
        timeoutTasks.put(userId, runnable);
        timeoutHandler.postDelayed(runnable, millis);
    }

    private void cancelTimeout(String userId) {
        // Removing from the map first means a second cancel for the same id is a harmless no-op.
        Runnable runnable = timeoutTasks.remove(userId);
        if (runnable != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
    }

    // *******************分割线*******************

    @Override
    public void destroy() {
        // Drops pending timeouts and stops the timeout thread before leaving the room.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= 18) {
            // quitSafely is only available from API 18
            timeoutThread.quitSafely();
        } else {
            timeoutThread.quit();
        }
        // Makes the same SDK stop calls as exitRoom but leaves call-state fields as they are.
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }

    @Override
    public void addListener(TrtcVideoCallListener l) {
        // The listener is held weakly, so it stops receiving events once the caller drops its own
        // reference. Adding the same listener twice delivers each event twice.
        listenerProxy.addListener(l);
    }

    @Override
    public void removeListener(TrtcVideoCallListener l) {
        listenerProxy.removeListener(l);
    }

    /**
     * 接收IM消息
     */
    @Override
    public void handleCallMessage(TIMMessage data, ChatMessage chatMessage) {
        Log.i(TAG, "getCallMessage data = " + data.getCustomStr());
        Log.i(TAG, "getCallMessage data1= " + chatMessage.getDesc());
        // The chat message is reported before parsing, so malformed payloads are reported too.
        CallReporter.reportCallMessage(chatMessage);

        // The signal is the JSON in the chat message description; a payload that does not parse is
        // logged and dropped.
        CallModel newCallModel = GsonUtils.parseJson(chatMessage.getDesc(), CallModel.class);
        if (newCallModel != null) {
            // Only call type 1 is handled; other types are ignored. The room listener is installed
            // here so a callee that never went through joinCallRoom still receives room callbacks
            // after accept.
            if (newCallModel.callType == 1) {
                this.trtcCloud.setListener(trtcListener);
                handleCallModel(newCallModel, data, chatMessage); ///呼叫方和被呼叫方都会收到呼叫的信息
            }
        } else {
            Logger2.d("newCallModel == null");
        }
    }

    @Override
    public void setCallSession(int role, int callState, String friendId, int aVRoomID) {
        // Only role and peer id are stored; together they select credentials in enterRoom, the
        // hangup branch and the heartbeat target.
        this.callRole = role;
        this.friendId = friendId;
    }

    @Override
    public void sendHeartbeat() {
        // Builds the heartbeat from the current room, type and scene with the peer as the only
        // target. cleanupCall stops it later by the same room id.
        CallHeart callHeart = new CallHeart();
        callHeart.AVRoomID = currentCall.aVRoomID;
        callHeart.CallType = currentCall.callType;
        callHeart.friendid = friendId;
        callHeart.Targets.add(friendId);
        callHeart.callVersion = "TRTC";
        callHeart.CallScene = currentCall.callScene;
        CallHeartManager.getInstance().startHeartTimer(callHeart);
    }

    @Override
    public void login(final int sdkAppId, final String userId, final String userSign, final AuthSection authSection) {
        Log.i(TAG, "start login, sdkAppId:" + sdkAppId + " userId:" + userId + " sign is empty:" + TextUtils.isEmpty(userSign));
        // A zero app id or an empty id or sign fails at once with onError(-1) and no IM call.
        if (sdkAppId != 0 && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSign)) {
            this.sdkAppId = sdkAppId;
            final String loginUser = imManager.getLoginUser();
            // If IM is already logged in as the same user, the credentials are stored and success
            // is reported without logging in again.
            if (loginUser != null && loginUser.equals(userId)) {
                Log.d(TAG, "IM已经登录过了：" + loginUser);
                this.userId = loginUser;
                this.userSign = userSign;
                if (authSection != null) {
                    authSection.onSuccess();
                }
                return;
            }
            imManager.login(userId, userSign, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.i(TAG, "login  error i = " + i + " s = " + s);
                    if (authSection != null) {
                        authSection.onError(i, s);
                    }
                }

                @Override
                public void onSuccess() {
                    if (authSection != null) {
                        authSection.onSuccess();
                    }
                    Log.i(TAG, "login onSuccess");
                    TrtcCloudWrapper.this.userId = userId;
                    TrtcCloudWrapper.this.userSign = userSign;
                }
            });
        } else {
            Log.e(TAG, "start login fail. params invalid.");
            if (authSection != null) {
                authSection.onError(-1, "login fail, params is invalid.");
            }
        }

    }

    @Override
    public void logout(final AuthSection authSection) {
        // The IM logout runs asynchronously, while local call cleanup and room exit below run
        // immediately without waiting for its result.
        imManager.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (authSection != null) {
                    authSection.onError(i, s);
                }
            }

            @Override
            public void onSuccess() {
                if (authSection != null) {
                    authSection.onSuccess();
                }
            }
        });
        cleanupCall();
        exitRoom();
    }

    /**
     * Starts a one-to-one call. Returns 0 on success, -9 for an empty friend id, -1 while a call is
     * in progress, or the code from joinCallRoom and enterRoom. On any other nonzero code the call
     * state is reset.
     */
    @Override
    public int call(String friendUserId, int callType, String callScene, String calledTips, String callPrice, String callFrom, int aVRoomID,
                    int trtcAppid,
                    String trtcInitiativeUserid,
                    String trtcInitiativeUsersign,
                    String trtcPassivityUserid,
                    String trtcPassivityUsersign
    ) {

        ///邀请人userid
        if (TextUtils.isEmpty(friendUserId)) {
            return -9;
        }
        // While a call is active, -1 is returned before currentCall is touched, so the ongoing
        // call is left intact.
        if (callInProgress) {
            return -1;
        }
        // The model is reset and refilled as an invite (129); it is the payload sent to the callee
        // once the room is entered.
        currentCall.reset();
        currentCall.userAction = 129;///动作

        currentCall.callScene = callScene;
        currentCall.calledTips = calledTips;
        currentCall.callPrice = callPrice;
        currentCall.callFrom = callFrom;
        currentCall.aVRoomID = aVRoomID;//房间id
        currentCall.callType = callType;///音频或者视频
        currentCall.callDate = CallReporter.getCurrentSec();
        // The chained assignments store the caller's credentials in both model and fields;
        // enterRoom later re-reads them from the model because callRole is 1.
        currentCall.trtcappid = this.sdkAppId = trtcAppid;
        currentCall.trtcInitiativeUserid = this.userId = trtcInitiativeUserid;
        currentCall.trtcInitiativeUsersign = this.userSign = trtcInitiativeUsersign;

        currentCall.trtcPassivityUserid = trtcPassivityUserid;
        currentCall.trtcPassivityUsersign = trtcPassivityUsersign;
        List<String> targets = new ArrayList<>();
        targets.add(friendUserId);
        // A single target with an empty group id makes this a one-to-one call; the invite message
        // itself is sent later from onEnterRoom.
        int result = joinCallRoom(targets, callType, "");
        // Any non-zero result, including -1 from joinCallRoom, resets call state and reports the
        // error code.
        if (result != 0) {
            cleanupCall();
            UmengEventReporter.getInstance().reportErrorContentEvent("主动呼叫错误", result);
        }
        Logger2.d("call result= " + result);
        return result;
    }

    @Override
    public void groupCall(List<String> users, int callType, String groupId) {
        // An empty or null user list does nothing.
        if (isCollectionEmpty(users)) {
            return;
        }
        currentCall.imGroupID = groupId;
        currentCall.callType = callType;
        currentCall.callDate = CallReporter.getCurrentSec();
        // The model keeps the given callType, while joinCallRoom receives 1, which becomes the
        // sessionSeq busy marker.
        int result = joinCallRoom(users, 1, groupId);
        // A -1 (already in a call) leaves state alone so the ongoing call is not torn down; other
        // failures reset it.
        if (result != 0 && result != -1) {
            cleanupCall();
        }
    }

    /**
     * Marks the call active and requests room entry, then records the invite targets. It returns
     * 0, -1 (busy), an enterRoom code, -2 (group id changed), -3 (every target already invited) or
     * -5 (SDK error flagged).
     */
    private int joinCallRoom(List<String> friendUserId, int callType, String groupId) {
        int result;
        // Installed before the busy check, so room callbacks are routed here even when this
        // returns -1.
        trtcCloud.setListener(trtcListener);
        if (callInProgress) { // 已在通话中
            return -1;
        }
        this.groupId = groupId;
        markCallInProgress();
        MiChatApplication.sessionSeq = callType;
        // enterRoom only issues the request; whether entry succeeded arrives later in onEnterRoom.
        result = enterRoom();
        Logger2.d("enterTRTCRoom result= " + result);
        if (result != 0) {
            return result;
        }
        if (!this.groupId.equals(groupId)) {
            return -2;
        }
        // Skips users already invited. For example, targets [a, b] with invited [a] give filter
        // [b]; targets [a] give an empty filter and -3.
        List<String> filter = new ArrayList<>();
        for (String user : friendUserId) {
            if (!invitedUsers.contains(user)) {
                filter.add(user);
            }
        }
        if (isCollectionEmpty(filter)) {
            return -3;
        }
        if (systemError) {
            Log.d(TAG, "groupCall: system_error = true");
            CallLogger.logError(TAG, "groupCall: system_error = true");
            return -5;
        }
        // currentCall.targets set here is what onEnterRoom uses to send invites and schedule
        // timeouts.
        currentCall.targets = filter; // 过滤已邀请过的
        invitedUsers.addAll(filter); // 过滤已邀请过的
        Log.d(TAG, "groupCall: filter:" + filter + " all:" + filter);
        return 0;
    }

    private void endCall(int result, String msg) {
        Log.d(TAG, "preExitRoom: " + joinedUsers + " " + invitedUsers);
        // The room id is captured first because cleanupCall resets the model before listeners are
        // notified.
        int callId = currentCall.aVRoomID;
        exitRoom();
        cleanupCall();
        if (listenerProxy != null) {
            listenerProxy.onCallEnd(callId, result, msg); ///通话结束/退出房间
        }
    }

    /**
     * Stops local capture and leaves the room; the null check guards an SDK instance that was not
     * created.
     */
    private void exitRoom() {
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
        }
        CallReporter.reportReset();
    }

    @Override
    public int accept() {
        Logger2.d("接听accept");
        // Set first so the incoming-call timeout from handleDialing no longer clears this call.
        this.callAnswered = true;
        CallReporter.reportReset();
        // A failed entry is only reported; call state stays as it was for the caller to handle. On
        // success, the accept signal (130) goes to the sponsor from onEnterRoom.
        int result = enterRoom();
        if (result != 0) {
            UmengEventReporter.getInstance().reportErrorContentEvent("接听呼叫错误", result);
        }
        Logger2.d("接听accept--result= " + result);
        return result;
    }

    /**
     * Enters the SDK room for currentCall. It returns -6 when a callee's room was already
     * cancelled by the same sender, -8 without a positive room id, -7 for missing credentials, and
     * otherwise 0 once the request is issued.
     */
    private int enterRoom() {
        Logger2.d("enterTRTCRoom " + currentCall.toString());
        if (callRole == 0 && callsByRoom.get(currentCall.aVRoomID) != null && callsByRoom.get(currentCall.aVRoomID).sender.equals(currentCall.sender)) {
            return -6;
        }
        if (currentCall == null || currentCall.aVRoomID <= 0) {
            return -8;
        }
        // The callee (role 0) uses the model's passive credentials; any other role, including -1,
        // uses the initiative ones.
        if (callRole == 0) { ///被叫
            this.sdkAppId = currentCall.trtcappid;
            this.userId = currentCall.trtcPassivityUserid;
            this.userSign = currentCall.trtcPassivityUsersign;
        } else {
            this.sdkAppId = currentCall.trtcappid;
            this.userId = currentCall.trtcInitiativeUserid;
            this.userSign = currentCall.trtcInitiativeUsersign;
        }
        if (sdkAppId == 0 || StringUtils.isEmpty(userId) || StringUtils.isEmpty(userSign)) {
            return -7;
        }
        // The room id is the call's aVRoomID and both sides join as anchors, so each can publish
        // audio.
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSign, currentCall.aVRoomID, "", "");
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        // Volume reports every 300 ms feed onUserVoiceVolume; the route defaults to the speaker
        // until setHandsFree changes it.
        trtcCloud.enableAudioVolumeEvaluation(300);
        trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        trtcCloud.startLocalAudio();
        trtcCloud.enterRoom(trtcParams, 0);
        return 0;
    }

    @Override
    public void reject() {
        // Marks the call answered, then sends reject (133) to the sponsor before clearing state,
        // while callSponsor is still set.
        callAnswered = true;
        sendCallAction(currentCall.callSponsor, 133, currentCall);
        cleanupCall();
    }

    @Override
    public void hangup(int timeLength) {
        // With the remote in the room this is a real hang-up, routed as group or single by
        // groupId. Otherwise the caller cancels and the callee rejects; with role -1 nothing
        // happens.
        if (remoteUserJoined) {
            if (!TextUtils.isEmpty(this.groupId)) {
                hangupAndNotify(timeLength);
            } else {
                hangupSingle(timeLength);
            }
        } else {
            if (callRole == 1) ///主叫方
            {
                cancelCall();
            } else if (callRole == 0) { ///被叫方
                reject();
            }
        }
    }

    private void cancelCall() {
        Logger2.d("sponsorCancelCall");
        // Sends cancel (131) to every invited user; this has to run before cleanupCall, which
        // empties invitedUsers.
        for (String userid : invitedUsers) {
            sendCallAction(userid, 131, currentCall);///取消呼叫动作
        }
        cleanupCall();
        exitRoom();
    }

    /**
     * 群组通话的挂断
     *
     * @param timeLength
     */
    private void hangupAndNotify(int timeLength) {
        // In a group, hang-up (134) goes once to the group conversation, and only while no remote
        // user is recorded as joined.
        if (isCollectionEmpty(joinedUsers))  ///没有加入视频房间的成员
        {
            sendCallMessage("", 134, currentCall, timeLength);
        }
        cleanupCall();
        exitRoom();

    }

    private void hangupSingle(int timeLength) {
        // After a peer joins it is removed from invitedUsers, so a normal one-to-one hang-up takes
        // this branch and sends 134 to friendId; otherwise each still-invited user gets it.
        if (null == invitedUsers || invitedUsers.size() <= 0) {
            Logger2.d("singleHangup---friendId= " + friendId + ", callTime:" + timeLength);
            sendCallMessage(friendId, 134, currentCall, timeLength);
        } else {
            for (String user : invitedUsers) {
                Logger2.d("singleHangup---id= " + user + ", callTime:" + timeLength);
                sendCallMessage(user, 134, currentCall, timeLength);///callTime
            }
        }
        cleanupCall();
        exitRoom();
    }

    @Override
    public void setMicMute(boolean isMute) {
        trtcCloud.muteLocalAudio(isMute);
    }

    @Override
    public void setHandsFree(boolean isFree) {
        // true routes audio to the speaker, false to the earpiece; enterRoom starts every call on
        // the speaker.
        if (isFree) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * 设置呼叫发送
     *
     * @param userid
     * @param action
     */
    private void sendCallAction(String userid, int action, CallModel callModel) {
        // Signals other than hang-up carry a call time of 0.
        sendCallMessage(userid, action, callModel, 0);
    }

    /**
     * A null model, or an empty user id outside a group, is logged and dropped. With a group id set
     * the message goes to the group conversation, otherwise to a one-to-one conversation with userid.
     */
    private void sendCallMessage(final String userid, int action, CallModel callModel, int callTime) {
        // An empty user id is accepted when a group id is set, because the message then goes to
        // the group conversation instead.
        if (callModel == null || (StringUtils.isEmpty(userid) && TextUtils.isEmpty(this.groupId))) {
            CallLogger.logError("TRTCVideoCallImpl", "发送action=" + action + "为空-----user=" + userid + "-----mCurrCallModel=" + callModel);
            return;
        }
        TIMMessage msg = new TIMMessage();
        ///推送的包含信息
        TIMCustomElem elem = new TIMCustomElem();
        if (callModel != null) {
            // The payload is built from user, action, model and call time, and the ext field
            // carries a fixed tag.
            elem.setData(ChatRouter.buildCallContent(userid, action, callModel, callTime).getBytes());
        }
        elem.setExt("CallNotification_TRTC".getBytes());
        msg.addElement(elem);
        msg.setPriority(TIMMessagePriority.High);
        TIMConversation imConversation;
        //群组和单聊区分
        if (!TextUtils.isEmpty(this.groupId)) {
            imConversation = imManager.getConversation(TIMConversationType.Group, this.groupId);
        } else {
            imConversation = imManager.getConversation(TIMConversationType.C2C, userid);
        }
        if (imConversation != null) {
            // Sending is fire-and-forget: a failure is only logged, and callers are neither told
            // nor given a retry.
            imConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "send error: " + s + " userId = " + userid);
                }

                @Override
                public void onSuccess(TIMMessage message) {
                    Log.d(TAG, "send success:" + userid + " " + message.msg);
                }
            });
        }
    }

    // *******************分割线*******************

    private TRTCCloudListener trtcListener = new TRTCCloudListener() {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Any SDK error flags systemError, resets call state and forwards the code to
            // listeners.
            CallLogger.logError(TAG, "mTRTCCloudListener onError: " + errCode + " " + errMsg);
            systemError = true;
            cleanupCall();
            if (listenerProxy != null) {
                listenerProxy.onError(errCode, errMsg);
            }
            Log.e(TAG, "onError: " + errCode + " " + errMsg);
        }

        @Override
        public void onEnterRoom(final long result) {
            Log.e(TAG, "onEnterRoom: " + result + " ");
            // A negative result is a failed entry, which is reported and reset without a listener
            // callback; zero or positive means success.
            if (result < 0) {
                UmengEventReporter.getInstance().reportErrorContentEvent("加入房间失败", (int) result);
                CallLogger.logError(TAG, "mTRTCCloudListener onEnterRoom: " + result);
                systemError = true;
                cleanupCall();
            } else { ///非负表示成功
                roomEntered = true;
                // After entry, the callee sends accept (130) to the sponsor. The caller sends
                // invites: one to the group conversation with an empty user id, or one per target
                // for a one-to-one call.
                if (callRole == 0) {
                    sendCallAction(currentCall.callSponsor, 130, currentCall);
                } else if (callRole == 1) { ///主叫
                    if (!TextUtils.isEmpty(currentCall.imGroupID)) { ///群组呼叫

                        sendCallAction("", 129, currentCall);
                    } else { ///一对一 呼叫
                        for (String user : currentCall.targets) {
                            sendCallAction(user, 129, currentCall);
                        }
                    }
                    Logger2.d("");

                    for (String user : currentCall.targets) { ///设置超时时间的发送
                        // Each target gets the full 45000 ms from room entry, not from when call
                        // was invoked.
                        scheduleTimeout(user, currentCall.aVRoomID, groupId, CALL_TIMEOUT_MS);
                    }
                    CallReporter.reportGroupCall();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (listenerProxy != null) {
                listenerProxy.onUserAudioAvailable(userId, available);
            }
        }

        /**
         * 房间内其他人进入
         */
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // The joining user moves from invited to joined and its timeout is cancelled. With
            // callMode 1, audio frame forwarding is then started.
            remoteUserJoined = true;
            joinedUsers.add(userId);
            invitedUsers.remove(userId);//将已经接受邀请的人员移除邀请列表
            cancelTimeout(userId);
            if (listenerProxy != null) {
                listenerProxy.onUserEnter(userId);///用户加入会话
            }
            CallReporter.reportReset();
            if (callMode == 1) {
                AudioFrameSender.getInstance().init();
                installAudioFrameListener();
            }
        }

        /**
         * 房间内其他人退出
         */
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // Any remote user leaving ends the whole call with reason 3; listeners receive
            // onCallEnd before onUserExit.
            remoteUserJoined = false;
            joinedUsers.remove(userId);
            invitedUsers.remove(userId);
            endCall(3, "Remote Cancel");
            roomEntered = false;
            if (listenerProxy != null) {
                listenerProxy.onUserExit(userId);///用户会话退出
            }
        }

        /**
         * 房间内各用户音量大小
         */
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            Map<String, Integer> volumeMap = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                // Entries with a null user id are keyed by this wrapper's userId field, so every
                // entry has a user id as its key.
                volumeMap.put(info.userId == null ? userId : info.userId, info.volume);
            }
            listenerProxy.onUsersStatus(volumeMap);
        }
    };

    private static boolean isCollectionEmpty(Collection collection) {
        // Treats null and size 0 the same.
        return collection == null || collection.size() == 0;
    }

    /**
     * Fans each event out to the registered listeners held by weak references. Cleared references
     * are skipped during dispatch and pruned only in removeListener.
     */
    class CallListenerProxy implements TrtcVideoCallListener {
        private List<WeakReference<TrtcVideoCallListener>> listeners;

        public CallListenerProxy() {
            listeners = new ArrayList<>();
        }

        public void addListener(TrtcVideoCallListener l) {
            WeakReference<TrtcVideoCallListener> reference = new WeakReference<>(l);
            listeners.add(reference);
        }

        /**
         * Stops at the first match, so a listener added twice keeps one registration. Cleared
         * references met before the match are pruned along the way.
         */
        public void removeListener(TrtcVideoCallListener l) {
            Iterator<WeakReference<TrtcVideoCallListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<TrtcVideoCallListener> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                } else if (reference.get() == l) {
                    iterator.remove();
                    break;
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // This loop runs over the live list, so a listener must not add or remove listeners
            // from inside this callback.
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }
        }

        @Override
        public void onCallInvited(String caller, List<String> targets, boolean isGroupCall, int callType, CallModel mCurrCallModel) {
            // The model passed on is the same object just stored as currentCall.
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onCallInvited(caller, targets, isGroupCall, callType, mCurrCallModel);
                }
            }
        }

        @Override
        public void onUsersLeft(List<String> targets) {
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUsersLeft(targets);
                }
            }
        }

        @Override
        public void onUserEnter(String uid) {
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserEnter(uid);
                }
            }
        }

        @Override
        public void onUserExit(String uid) {
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserExit(uid);
                }
            }
        }

        @Override
        public void onUserCallStatus(String targetId, int aVRoomID) {
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserCallStatus(targetId, aVRoomID);
                }
            }
        }

        @Override
        public void onUserMuteChanged(String targetId, int aVRoomID) {
            // Iterates a copy, so a listener may add or remove listeners from inside this
            // callback; the loops over the live list do not allow that.
            for (WeakReference<TrtcVideoCallListener> l : new ArrayList<>(listeners)) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserMuteChanged(targetId, aVRoomID);
                }
            }
        }

        @Override
        public void onUserDataChanged(String targetId, int aVRoomID) {
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserDataChanged(targetId, aVRoomID);
                }
            }
        }

        @Override
        public void onUserVideoChanged(String initiativeUserId, int aVRoomID) {
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserVideoChanged(initiativeUserId, aVRoomID);
                }
            }
        }

        @Override
        public void onUserStatusChanged(String targetId, int aVRoomID) {
            // Iterates a copy for the same reason as onUserMuteChanged; this fires from
            // handleDialing's ring timeout and the 132 signal.
            for (WeakReference<TrtcVideoCallListener> l : new ArrayList<>(listeners)) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserStatusChanged(targetId, aVRoomID);
                }
            }
        }

        @Override
        public void onCallEnd(int callId, int reason, String msg) {
            // over a copy: a screen's listener removes itself as its call ends
            for (WeakReference<TrtcVideoCallListener> l : new ArrayList<>(listeners)) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onCallEnd(callId, reason, msg);
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String uid, boolean isAccept) {
            // Forwards the SDK audio availability flag unchanged for the given user.
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUserAudioAvailable(uid, isAccept);
                }
            }
        }

        @Override
        public void onUsersStatus(Map<String, Integer> volumeMap) {
            // Every listener receives the same map object built in onUserVoiceVolume.
            for (WeakReference<TrtcVideoCallListener> l : listeners) {
                TrtcVideoCallListener listener = l.get();
                if (listener != null) {
                    listener.onUsersStatus(volumeMap);
                }
            }
        }
    }
}
