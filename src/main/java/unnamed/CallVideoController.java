/*
 * Runs one-to-one and group video calls as a process-wide singleton. Call signals arrive as IM
 * custom messages through handleCallMessage, are parsed into a CallModel and dispatched by
 * userAction in handleCallModel; outgoing signals go out through dispatchCallAll. Media runs in a
 * TRTC room entered by enterTrtcRoom, and its callbacks drive the call state and are relayed to
 * weakly held listeners through ListenerDispatcher. Per-callee no-answer timers and the incoming
 * ring timer share one main-looper Handler, and resetCallState clears them together with the
 * flags, target lists and currentCallModel. Callers must log in first so sdkUserId is known, and
 * must set callRole via setCallRole before entering a room, because enterTrtcRoom and onEnterRoom
 * branch on it. The class also drives the local camera preview, an optional beauty renderer fed by
 * accelerometer orientation, and periodic NSFW snapshot checks that can end the call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.nama.utils.ThreadHelper;
import com.faceunity.ui.MyBeautyControlView;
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
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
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
 * Also registered as an accelerometer listener while the beauty renderer is active, so the
 * renderer learns the device rotation.
 */
public class CallVideoController implements SensorEventListener, CallSessionApi {
    private static final String TAG = "TRTCVideoCallImpl";
    /**
     * No-answer limit used for the match-video scene, in milliseconds.
     */
    private static final long SHORT_CALL_TIMEOUT = 15000L;
    /**
     * Default ring and no-answer limit in milliseconds; it is also the reference for deciding
     * whether an incoming invite is already stale.
     */
    private static final long CALL_TIMEOUT = 45000L;

    private FURenderer mFURenderer;

    /**
     * Remote users that have actually entered the TRTC room; filled by onRemoteUserEnterRoom and
     * emptied on leave or reset.
     */
    private Set<String> joinedUsers;

    /**
     * Pending no-answer runnables keyed by callee id, kept so a reply, an entry or a reset can
     * remove the exact runnable from the handler.
     */
    private Map<String, Runnable> timeoutTasks;

    private TIMManager imManager;

    public TRTCCloud trtcCloud;

    private TXDeviceManager deviceManager;

    private HandlerThread timeoutThread;
    /**
     * Despite the name, this Handler runs on the main looper and holds every callee timeout plus
     * the incoming ring timeout, so resetCallState can cancel them all with a single
     * removeCallbacksAndMessages(null).
     */
    private Handler nsfwTimeoutHandler;
    private ListenerDispatcher callListener;

    /**
     * Registered at login and removed in destroy. It handles nothing itself; call signals are fed
     * in through handleCallMessage instead.
     */
    private TIMMessageListener imMessageListener = new TIMMessageListener() {

        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            return false;
        }
    };


    /**
     * Guarded by the class lock in getInstance and destroySharedInstance.
     */
    private static CallSessionApi sharedInstance;
    private final Context mContext;

    /**
     * Empty until loginIm succeeds. It is used to drop the local user from invitee lists and to
     * key the local volume entry. enterTrtcRoom overwrites it with the room credentials for the
     * current role.
     */
    private String sdkUserId = "";
    private String sdkUserSign;

    private int sdkAppId;

    /**
     * Callees that have been invited but have not yet entered the room or answered; entries leave
     * on entry, busy, reject, timeout or leave.
     */
    private List<String> targetList = new ArrayList<>();


    /**
     * Set by acceptCall or reject. The ring timeout posted in handleDialing only ends the call
     * when this is still false.
     */
    private boolean isLocallyHandled = false;

    private String imGroupId = "";//群ID

    /**
     * Room id matching is the key rule: incoming signals only affect the call when their aVRoomID
     * equals this model's, and aVRoomID > 0 marks the device as busy. It is reset in place rather
     * than replaced, except when handleDialing adopts an incoming model.
     */
    private CallModel currentCallModel = new CallModel();//当前正在拨打的模型

    /**
     * Incoming invites stored by room id when the call UI is notified.
     */
    private SparseArray<CallModel> mIncomingMap = new SparseArray<>();

    /**
     * Cancel (131) signals remembered by room id. A later invite from the same sender for that
     * room is ignored, and enterTrtcRoom refuses to join it with -6.
     */
    private SparseArray<CallModel> pendingCalls = new SparseArray<>();

    /**
     * Read once from CallReporter in the constructor; the value 1 turns on forwarding of raw
     * microphone frames once a remote user joins.
     */
    private int audioFrameMode = -1;

    /**
     * -1 means no role, 1 caller and 0 callee, as set by setCallRole. resetCallState puts it back
     * to -1.
     */
    private int callRole = -1;
    private boolean isCameraOpen = false;

    /**
     * Set as soon as a call is being placed or received, before the TRTC room is actually joined;
     * startCall and inviteUsers use it to refuse a second call.
     */
    private boolean isInRoom = false;
    /**
     * Only true after onEnterRoom reports success, so onError knows whether the room has to be
     * left.
     */
    private boolean isEnteredRoom = false;
    private boolean isTalking = false;//通话成立
    private boolean hasSystemError = false;//系统错误

    /**
     * Peer id passed to setCallRole. It is the heartbeat target and the fallback recipient of the
     * hang-up signal.
     */
    private String callGroupId = "";

    /**
     * Number of snapshots whose NSFW score reached the threshold in this call; exitRoom and the
     * auto hang-up return it to 0.
     */
    private int nsfwCount = 0;//nsfw检测到的次数

    private MyBeautyControlView beautyControlView = null;

    private TXCloudVideoView localVideoView;
    private boolean isFrontCamera;

    /**
     * Installed on trtcCloud by handleCallMessage and inviteUsers, so TRTC events reach this
     * controller whichever side started the call.
     */
    private TRTCCloudListener trtcListener = new TRTCCloudListener() {

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            Logger2.d("腾讯trtc回调 onFirstVideoFrame--s= " + userId + "---i= " + streamType + "--i1=" + width + "---i2=" + height);
            super.onFirstVideoFrame(userId, streamType, width, height);
        }

        /**
         * 错误回调
         *
         * SDK 不可恢复的错误，一定要监听，并分情况给用户适当的界面提示。
         * @param errCode 错误码
         * @param errMsg 错误信息
         * @param extraInfo 额外信息
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            CallLogger.error("TRTCVideoCallImpl", "mTRTCCloudListener onError: " + errCode + " " + errMsg);
            Logger2.d("腾讯trtc回调 onError--errCode= " + errCode + "---errMsg= " + errMsg + "--extraInfo=" + extraInfo);

            // These two error codes are only forwarded to listeners; the call and room stay as
            // they are.
            if (errCode == -1314) {
                callListener.onError(errCode, errMsg);
            } else if (errCode == -1317) {
                callListener.onError(errCode, errMsg);
            } else {
                // Any other error is treated as fatal: the flag blocks a new invite in inviteUsers
                // until resetCallState clears it, which happens right below after leaving the
                // room.
                hasSystemError = true;
                if (isEnteredRoom) {//退出房间
                    exitRoom();
                }
                resetCallState();

                callListener.onError(errCode, errMsg);
            }


            Log.e(TAG, "onError: " + errCode + " " + errMsg);
        }

        /**
         * 进房事件的回调
         *
         * 首次收到该回调表示成功连接到服务器。
         * @param result 如果进房成功，result 会是一个正数（result > 0），表示从进房到成功的时间消耗，单位是毫秒(ms)。
         * 如果进房失败，result 会是一个负数（result < 0），表示进房失败的错误码。
         *
         */
        @Override
        public void onEnterRoom(long result) {
            Logger2.d("腾讯trtc回调 onEnterRoom--result= " + result);
            // A negative result is an error code and ends the call state locally without sending
            // any signal; a positive result is the join time in milliseconds.
            if (result < 0) {
                UmengEventReporter.getInstance().reportErrorContentEvent("加入房间失败", (int) result);
                CallLogger.error("TRTCVideoCallImpl", "mTRTCCloudListener onEnterRoom: " + result);
                hasSystemError = true;
                resetCallState();
            } else {
                isEnteredRoom = true;
                //callRole 1主动  0被动
                if (callRole == 0) {
                    // The callee tells the sponsor it has joined by sending signal 130 directly to
                    // callSponsor.
                    sendCallAction(currentCallModel.callSponsor, 130, currentCallModel);
                } else if (callRole == 1) {

                    // A group call sends one 129 invite to the group conversation, and
                    // dispatchCallAll accepts the empty id because imGroupID is set. A one-to-one
                    // call sends one invite per target.
                    if (!TextUtils.isEmpty(currentCallModel.imGroupID)) {
                        sendCallAction("", 129, currentCallModel);
                    } else {
                        for (String user : currentCallModel.targets) {
                            sendCallAction(user, 129, currentCallModel);
                        }
                    }

                    // The caller's no-answer timers start only after the room is joined. Example:
                    // in the match-video scene each target gets 15000 ms, otherwise 45000 ms, and
                    // the group-call report is only made in the second case.
                    if (currentCallModel.callScene.equals(PickerDialogFactory.matchVideoType)) {
                        for (String id : currentCallModel.targets) {
                            startCallTimeout(id, currentCallModel.aVRoomID, imGroupId, SHORT_CALL_TIMEOUT);
                        }
                    } else {
                        for (String id : currentCallModel.targets) {
                            startCallTimeout(id, currentCallModel.aVRoomID, imGroupId, CALL_TIMEOUT);
                        }
                        CallReporter.reportGroupCall();
                    }
                }
            }
        }

        /**
         * 退出房间的事件回调
         *
         * 调用 exitRoom() 接口会执行退出房间的相关逻辑，例如释放音视频设备资源和编解码器资源等。待资源释放完毕，会抛出 onExitRoom() 回调
         * @param reason 离开房间原因，0：主动调用 exitRoom() 退房；1：被服务器踢出当前房间；2：当前房间整个被解散。
         */
        @Override
        public void onExitRoom(int reason) {
            Logger2.d("腾讯trtc回调 onExitRoom--reason= " + reason);
            if (callListener != null) {
                callListener.onExitRoom(reason);
            }
        }

        //-----------------------房间中远端用户的变更通知----------------------------
        /**
         * 有新用户进入
         *
         * @param userId 用户标识
         */
        @Override
        public void onRemoteUserEnterRoom(String userId) {

            Logger2.d("腾讯trtc回调 onRemoteUserEnterRoom--userId= " + userId);
            // The first remote entry marks the call as talking and removes that user from the
            // pending targets together with its timeout, so hangup later takes the talking path.
            isTalking = true;
            joinedUsers.add(userId);
            targetList.remove(userId);
            cancelTimeoutTimer(userId);
            if (callListener != null) {
                callListener.onUserEnter(userId);
            }

            CallReporter.reportReset();
            // Raw audio forwarding starts here rather than at room entry, so frames are only sent
            // once there is a remote party.
            if (audioFrameMode == 1) {
                AudioFrameSender.getInstance().init();
                setupAudioFrameListener();
            }
        }

        /**
         * 有用户离开
         *
         * @param userId 用户标识
         * @param reason 离开原因，0 表示用户主动退出房间，1 表示用户超时退出，2 表示被踢出房间，3 表示单个用户退出 PK 房间
         */
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Logger2.d("腾讯trtc回调 onRemoteUserLeaveRoom--userId= " + userId + "---reason= " + reason);
            // A single remote departure ends the whole call locally with reason 3 through
            // preExitRoom, which also resets state. isEnteredRoom is then cleared again after that
            // reset.
            isTalking = false;
            joinedUsers.remove(userId);
            targetList.remove(userId);
            preExitRoom(3, "Remote Cancel");
            isEnteredRoom = false;
            if (callListener != null) {
                callListener.onUserExit(userId);
            }
        }

        /**
         * 用户视频状态
         *
         * 该回调用于告知当前房间中是否有用户视频可看（或者不可看）。
         * @param userId 用户标识
         * @param available 画面是否开启
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Logger2.d("腾讯trtc回调 onUserVideoAvailable--userId= " + userId + "---available= " + available);
            if (callListener != null) {
                callListener.onUserVideoAvailable(userId, available);
            }
        }

        /**
         * 用户音频状态
         *
         * 该回调用于告知当前房间中是否有用户音频可以播放（或者不可播放）。
         * @param userId 用户标识
         * @param available 声音是否开启
         */
        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (callListener != null) {
                callListener.onUserAudioAvailable(userId, available);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Builds a userId-to-volume map for listeners. Entries with a null userId are stored
            // under sdkUserId, so the local level appears under the local id.
            Map<String, Integer> volumeMap = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                volumeMap.put((info.userId == null) ? sdkUserId : info.userId, info.volume);
            }
            callListener.onUsersStatus(volumeMap);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            callListener.onNetworkQuality(localQuality, remoteQuality);
        }

    };

    /**
     * 设置麦克风采集音频数据的回调
     */
    void setupAudioFrameListener() {
        // The listener reads isTalking, callGroupId, callRole and currentCallModel when each frame
        // arrives, so the values are taken from the live call state rather than captured at
        // registration.
        if (trtcCloud == null) {
            return;
        }
        trtcCloud.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {


            @Override
            public void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                Logger2.d("本地麦克风采集到的音频数据回调");
                // Captured frames are dropped until a remote user has entered and isTalking has
                // become true.
                if (isTalking) {
                    Logger2.d("本地麦克风采集到的音频数据回调22");
                    AudioFrameSender.getInstance().sendFrame(trtcAudioFrame, CallConfig.callState, callGroupId, callRole, currentCallModel.aVRoomID);
                }
            }

            @Override
            public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

            }

            @Override
            public void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
            }

            @Override
            public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
            }

            @Override
            public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame, String s) {

            }
        });
    }

    /**
     * Lazily creates the single instance under the class lock; the first caller's Context is kept
     * for the life of the instance.
     */
    public static CallSessionApi getInstance(Context context) {
        synchronized (CallVideoController.class) {
            if (sharedInstance == null) {
                sharedInstance = new CallVideoController(context);
            }
            return sharedInstance;
        }
    }

    /**
     * All call timers and the ring timeout run on the main thread, alongside signal handling.
     */
    public CallVideoController(Context context) {
        // Each collection and the dispatcher are created before anything else can call back. The
        // TRTC cloud and its device manager come from the SDK's shared instance for this context.
        mContext = context;
        timeoutTasks = new HashMap<>();
        joinedUsers = new HashSet<>();
        imManager = TIMManager.getInstance();
        trtcCloud = TRTCCloud.sharedInstance(mContext);
        deviceManager = trtcCloud.getDeviceManager();
        callListener = new ListenerDispatcher();
        timeoutThread = new HandlerThread("timeoutThread");
        timeoutThread.start();
        // Bound to the main looper, so timeout runnables run on the UI thread rather than on
        // timeoutThread.
        nsfwTimeoutHandler = new Handler(Looper.getMainLooper());
        audioFrameMode = CallReporter.getCallMode();
    }

    /**
     * Releases media and timers through destroy, then clears the reference so the next getInstance
     * builds a fresh controller.
     */
    public static void destroySharedInstance() {
        synchronized (CallVideoController.class) {
            if (sharedInstance != null) {
                sharedInstance.destroy();
                sharedInstance = null;
            }
        }
    }

    private void markInRoom() {
        isInRoom = true;
    }

    /**
     * The central teardown used by every end path. It stops the heartbeat and notifications for
     * the current room, resets the model in place, clears all flags, target lists and pending
     * timeouts, and stops raw audio sending. It never leaves the TRTC room itself, so callers that
     * are in a room call exitRoom first.
     */
    private void resetCallState() {

        Logger2.d("CallHeartTimer", "stopHeartService");

        // The null branch only recreates the model; heartbeat and notification cleanup need a room
        // id and are skipped.
        if (currentCallModel == null) {
            currentCallModel = new CallModel();
        } else {
            CallHeartManager.getInstance().stopHeartTimer(currentCallModel.aVRoomID);
            CallNotifier.clearAll();
            CallNotifier.clearNotification(currentCallModel.aVRoomID);
            currentCallModel.reset();
        }

        callRole = -1;
        callGroupId = "";
        isEnteredRoom = false;
        isInRoom = false;
        isTalking = false;
        hasSystemError = false;
        targetList.clear();
        joinedUsers.clear();
        isLocallyHandled = false;
        imGroupId = "";
        // Removes every pending callee timeout and the ring timeout at once. timeoutTasks itself
        // is left as it is at this point.
        nsfwTimeoutHandler.removeCallbacksAndMessages(null);
        CallReporter.reportReset();

        //重置状态
        CallConfig.isScreenShare = false;
        MiChatApplication.callType = 0;

        AudioFrameSender.getInstance().stopSending(audioFrameMode);
    }

    //初始化
    @Override
    public void init() {
        // Starts the timeout thread only when it is not running.
        if (!timeoutThread.isAlive()) {
            timeoutThread.start();
        }
    }

    //------------------------------CallSession-----------------------

    private void handleDialing(CallModel callModel, String sender, long callRemainingTime) {
        // Same room: the invite is a list update from the sponsor. The local target list is
        // replaced and timers are started only for users that have none yet and are not the local
        // user.
        if (callModel.aVRoomID == currentCallModel.aVRoomID) { //Same call: sync the invitee list
            targetList = callModel.targets;
            for (String id : targetList) {
                //Start a timeout task for each callee that has none yet
                if (!sdkUserId.equals(id) && !timeoutTasks.containsKey(id)) {
                    Log.d(TAG, "同步列表:" + id);
                    startCallTimeout(id, callModel.aVRoomID, imGroupId, callRemainingTime);
                }
            }
            if (callListener != null) {
                callListener.onUsersLeft(targetList);
            }
        } else if (isInRoom && callModel.targets.contains(sdkUserId)) { //Two calls in the inviting state
            sendCallAction(sender, 135, callModel);
        } else if (currentCallModel.aVRoomID > 0 || MiChatApplication.callType != 0) {//Already in a call
            sendCallAction(sender, 135, callModel);
            CallLogger.error(TAG, "handleDialing busy : aVRoomID " + currentCallModel.aVRoomID);
        } else {
            // A group invite that does not list the local user is ignored without a reply.
            if ((!TextUtils.isEmpty(callModel.imGroupID) && !callModel.targets.contains(sdkUserId))) {
                return;
            }
            // If this sender already cancelled this room (recorded under 131), the delayed invite
            // is dropped.
            if ( pendingCalls.get(callModel.aVRoomID)!= null && pendingCalls.get(callModel.aVRoomID).sender.equals(callModel.sender))
                return;

            imGroupId = callModel.imGroupID;
            // The local user is removed from the model's target list before it is shown, so
            // invitedUsers lists only the other callees.
            callModel.targets.remove(sdkUserId);
            List<String> invitedUsers = callModel.targets;

            // Only group calls track the other invitees locally, and each gets the full 45000 ms
            // timer so that a silent member is dropped from the list.
            if (!TextUtils.isEmpty(imGroupId)) {
                targetList.addAll(callModel.targets);
                for (String id : targetList) {
                    //被叫端需要等待一定时间获取主叫端的信令
                    //给每个被叫节点 分别开启一个超时任务做超时判定
                    startCallTimeout(id, callModel.aVRoomID, imGroupId, CALL_TIMEOUT);
                }
            }

            // Marked busy before listeners run, so a second invite arriving meanwhile takes one of
            // the busy branches above.
            markInRoom();

            currentCallModel = callModel;

            Log.i(TAG, "handleDialing r =|"+currentCallModel.video_resolution+"|f ="+currentCallModel.video_fps+"|b="+currentCallModel.video_bitrate);
            // The invite's resolution, fps and bitrate are parked in these CallConfig fields, and
            // enterTrtcRoom reads them back as encoder parameters when the call is accepted.
            CallConfig.avatarSize = currentCallModel.video_resolution;
            CallConfig.maxCount = currentCallModel.video_fps;
            CallConfig.maxLayoutHeight = currentCallModel.video_bitrate;

            // A value of 1 selects the custom beauty pipeline in openCamera and
            // onActivityCreated2; any other value uses the SDK's basic beauty set in
            // enterTrtcRoom.
            CallConfig.isVideoEnabled = (currentCallModel.custom_camera_data == 1);
            Logger2.d("BEAUTYTEST", "Constents.customCamearData");

            CallEngine.reportCallStart();
            // NSFW check settings from the invite are stored in CallConfig for the snapshot
            // checker.
            CallConfig.pageSize = callModel.nsfw_check_period;
            CallConfig.maxRetryCount = callModel.nsfw_sex_num;
            CallConfig.maxSpeakers = callModel.nsfw_min_version_num;
            CallConfig.minVolume = callModel.nsfw_min_sex_score;

            CallEngine.reportCallEnd();
            // The UI is notified, the app-wide callType is set and the model is stored by room id
            // only when the dispatcher exists.
            if (callListener != null) {
                callListener.onCallInvited(sender, invitedUsers, !TextUtils.isEmpty(imGroupId), currentCallModel.callType, callModel);
                CallReporter.reportIncomingCall();
                MiChatApplication.callType = currentCallModel.callType;
                mIncomingMap.put(currentCallModel.aVRoomID, currentCallModel);


                //Launch a timeout task
                nsfwTimeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLocallyHandled) {//未接听
                            if (callListener != null)
                                callListener.onUserStatusChanged(callGroupId, currentCallModel.aVRoomID);
                            resetCallState();
                        }
                    }
                }, callRemainingTime);
                // Posts a close event for the sender's room on the app-wide event bus after the
                // invite UI is raised.
                EventBus.getDefault().post(new RoomCloseInfo(sender, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
            }
        }
    }

    /**
     * Both timestamps are in seconds, so the difference is scaled to milliseconds. Example: a
     * signal 50 s old gives 50000 > 45000 and is expired, while one 45 s old gives 45000, which is
     * not greater, so it is still accepted.
     */
    private boolean checkExpired(TIMMessage msg, long currentTimestamp) {
        long durationSinceCallInit = currentTimestamp - msg.timestamp();
        return durationSinceCallInit * 1000 > CALL_TIMEOUT;
    }

    /**
     * Dispatches one parsed signal by userAction. Apart from the invite, every action only acts
     * when it refers to the current room, and any signal except 129 for the current room also
     * cancels the sender's no-answer timer.
     */
    private void handleCallModel(CallModel callModel, TIMMessage message, ChatMessage imMsg) {
        String sender = message.getSender();
        // -98765 is the default meaning no server clock offset has been stored; when an offset
        // exists it is added to local seconds to approximate server time.
        long tx_timestamp = new PreferenceStore(PreferenceStore.commonKey).getLong("KEY_TX_TIMESTAMP_DIFFERENCE", -98765);//是否获取过时间戳差值

        long currentTimestamp;//秒
        //获取过时间戳
        //用户当前的时间与服务器时间戳的差距
        if (tx_timestamp != -98765) {
            currentTimestamp = (System.currentTimeMillis() / 1000) + tx_timestamp;//服务器时间戳
        } else {
            currentTimestamp = System.currentTimeMillis() / 1000;
        }


        // Remaining ring time is the timeout minus the age of the signal. Example: a signal
        // created 10 s ago gives 45000 - 10 * 1000 = 35000 ms; the value is only used when
        // checkExpired has accepted the signal.
        long callRemainingTime = CALL_TIMEOUT - (currentTimestamp - message.timestamp()) * 1000L;//呼叫剩余时间 = 超时时间 - （当前时间-信令创建时间）

        Log.d(TAG, "handleCallModel: " + callModel.toString() + " sender:" + message.getSender() + "tx_timestamp " + tx_timestamp);

        // Unlisted actions, including 130, fall through to the timer cancel below.
        switch (callModel.userAction) {
            case 129:

                if (!checkExpired(message, currentTimestamp)) {//未超时
                    handleDialing(callModel, sender, callRemainingTime);
                } else {
                    Log.i(TAG, "信令已经超时  过期信令");
                }
                break;
            // Cancel from the sponsor. It is recorded first so that a late invite for the same
            // room is ignored and accept is refused, then the current call is reset and the UI
            // notified.
            case 131://131 主叫取消
                pendingCalls.put(callModel.aVRoomID, callModel);
                if (currentCallModel.aVRoomID == callModel.aVRoomID) {
                    resetCallState();
                    if (callListener != null) {
                        callListener.onUserVideoChanged(sender, callModel.aVRoomID);
                    }
                }
                // A callee also clears the notification for the cancelled room, even when it is
                // not the current room.
                if (callRole == 0) {
                    CallNotifier.clearNotification(callModel.aVRoomID);
                }
                CallReporter.reportCallMessage(imMsg);

                break;
            // Signal 132 is what the sponsor sends when a callee's no-answer timer fires; for the
            // current room the callee resets and the UI is notified.
            case 132:
                if (currentCallModel.aVRoomID == callModel.aVRoomID) {
                    // 判断是否是当前的连线id
                    resetCallState();
                    if (callListener != null)
                        callListener.onUserStatusChanged(sender, callModel.aVRoomID);

                }
                if (callRole == 0) {
                    CallNotifier.clearNotification(callModel.aVRoomID);
                }
                Logger2.d("TRTCMissCallRecord");

                CallReporter.reportCallMessage(imMsg);

                break;
            // A busy reply ends the whole call on the caller side: that callee is removed, the
            // room is left and state is reset before the UI is told.
            case 135://Receive busy signal 135
                if (currentCallModel.aVRoomID == callModel.aVRoomID) {
                    Logger2.d("VIDEO_CALL_ACTION_LINE_BUSY---135");

                    targetList.remove(sender);
                    exitRoom();
                    resetCallState();
                    if (callListener != null)
                        callListener.onUserDataChanged(sender, callModel.aVRoomID);
                }
                break;
            // A reject is handled the same way as busy but reported through onUserCallStatus.
            case 133://reject signal 133
                if (currentCallModel.aVRoomID == callModel.aVRoomID) {
                    Logger2.d("VIDEO_CALL_ACTION_REJECT---133");
                    targetList.remove(sender);
                    exitRoom();
                    resetCallState();
                    if (callListener != null)
                        callListener.onUserCallStatus(sender, callModel.aVRoomID);

                }
                break;
            // Remote hang-up: leave the room, reset, then report onCallEnd with reason 3.
            case 134://对方挂断 134
                if (currentCallModel.aVRoomID == callModel.aVRoomID) {
                    exitRoom();
                    resetCallState();
                    if (callListener != null)
                        callListener.onCallEnd(callModel.aVRoomID, 3, "Remote Cancel");
                }
                break;

        }
        // After a reset the model's room id is 0, so this cancel only runs when the signal did not
        // end the current call.
        if (callModel.aVRoomID == currentCallModel.aVRoomID && callModel.userAction != 129)//跟当前回话相关
            cancelTimeoutTimer(sender);
    }

    /**
     * Arms a no-answer timer for one callee. When it fires for the still-current room, a
     * one-to-one call sends 132 to that user, the UI hears onUserMuteChanged, and preExitRoom ends
     * the whole call with reason 1.
     */
    private void startCallTimeout(String user, int callId, String imGroupId, long duration) {
        Runnable callTimeout = new Runnable() {
            @Override public void run() {
                Log.d(TAG, "timeout runnable:" + user + " callid:" + callId);
                //超时内没有收到被叫响应
                if (currentCallModel!=null && currentCallModel.aVRoomID == callId) {
                    // Group calls send no 132; only the local call is ended.
                    if (TextUtils.isEmpty(imGroupId)) {
                        sendCallAction(user, 132, currentCallModel);
                    }
                    if (callListener != null) {
                        callListener.onUserMuteChanged(user, callId);
                    }
                    Log.d(TAG, user + " no response");
                    targetList.remove(user);
                    cancelTimeoutTimer(user);

                    preExitRoom(1, "Call Timeout");
                }
            }
        };

        // Entries are keyed by user, so a second timer for the same user replaces the map entry.
        // handleDialing checks containsKey before arming one for this reason.
        timeoutTasks.put(user, callTimeout);
        nsfwTimeoutHandler.postDelayed(callTimeout, duration);
    }

    /**
     * Removing the map entry first makes a second cancel for the same user a no-op.
     */
    private void cancelTimeoutTimer(String user) {
        Runnable remove = timeoutTasks.remove(user);
        if (remove != null) {
            nsfwTimeoutHandler.removeCallbacks(remove);
        }
    }

    @Override
    public void handleCallMessage(TIMMessage timMessage, ChatMessage chatMessage) {

        Log.i(TAG, "getCallMessage data = " + timMessage.getCustomStr());

        Log.i(TAG, "getCallMessage data1= " + chatMessage.getDesc());
        CallModel callModel = GsonUtils.parseJson(chatMessage.getDesc(), CallModel.class);
        if (callModel != null && callModel.callType == 2) {
            // The TRTC listener is (re)installed before any signal handling so that room callbacks
            // for a call accepted from this signal reach this controller.
            trtcCloud.setListener(trtcListener);

            handleCallModel(callModel, timMessage, chatMessage);
        }
    }

    @Override
    public void setCallRole(int role, String groupId) {
        callRole = role;
        callGroupId = groupId;
    }

    @Override
    public void sendHeartbeat() {
        CallLogger.error(TAG, "开始发送自定义心跳--房间号=" + currentCallModel.aVRoomID);
        CallHeart callHeart = new CallHeart();
        callHeart.AVRoomID = currentCallModel.aVRoomID;
        callHeart.CallType = currentCallModel.callType;
        callHeart.friendid = callGroupId;
        callHeart.Targets.add(callGroupId);
        callHeart.callVersion = "TRTC";
        callHeart.CallScene = currentCallModel.callScene;
        CallHeartManager.getInstance().startHeartTimer(callHeart);

    }

    @Override
    public void destroy() {

        imManager.removeMessageListener(imMessageListener);
        nsfwTimeoutHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            timeoutThread.quitSafely();
        } else {
            timeoutThread.quit();
        }

        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopLocalAudio();
            trtcCloud.stopAllAudioEffects();
            //停止 所有的远端视频
            trtcCloud.stopAllRemoteView();
            trtcCloud.exitRoom();
        }
    }

    //------------addListener----------
    @Override
    public void addListener(TrtcRoomListener listener) {
        // Listeners are held weakly, so a listener with no other strong reference stops receiving
        // events without being removed.
        callListener.addListener(listener);
    }

    @Override
    public void removeListener(TrtcRoomListener listener) {
        callListener.removeListener(listener);
    }

    @Override
    public void loginIm(int sdkAppid, final String userId, final String usersig,
            final AuthSection callback) {
        Log.i(TAG, "start login, sdkAppId:" + sdkAppid + " userId:" + userId + " sign is empty:"
                + TextUtils.isEmpty(usersig));

        // A zero app id or an empty user id or signature fails immediately with -1 before any SDK
        // call.
        if (sdkAppid == 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(usersig)) {
            Log.e(TAG, "start login fail. params invalid.");
            if (callback != null) {
                callback.onError(-1, "login fail, params is invalid.");
            }
            return;
        }
        imManager.addMessageListener(imMessageListener);
        String loginId = imManager.getLoginUser();
        // Already logged in as this user: no new login, and the callback succeeds synchronously.
        if (loginId != null && loginId.equals(userId)) {
            Log.d(TAG, "IM已经登录过了：" + loginId);
            sdkUserId = loginId;
            sdkUserSign = usersig;
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            imManager.login(userId, usersig, new TIMCallBack() {
                @Override public void onError(int i, String s) {
                    Log.i(TAG, "login  error i = " + i + " s = " + s);
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }

                // The callback runs before sdkUserId is stored, so code inside it still sees the
                // previous value.
                @Override public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    Log.i(TAG, "login onSuccess");
                    sdkUserId = userId;
                    sdkUserSign = usersig;
                }
            });
        }
    }

    @Override
    public void logout(final AuthSection callback) {
        imManager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });

        exitRoom();
        resetCallState();
    }

    /**
     * Call a known userId.
     */
    @Override
    public int startCall(String userId, int type,
            String callScene, String calledTips, String callPrice, String callFrom, int aVRoomID, int trtcAppId,
            String userId1, String userSig, String backUserId, String backSig) {

        if (TextUtils.isEmpty(userId))
            return -9;
        if (isInRoom)
            return -1;

        // The shared model is cleared before reuse, since it may still hold fields from the
        // previous call.
        currentCallModel.reset();
        currentCallModel.userAction = 129;

        currentCallModel.callScene = callScene;
        currentCallModel.calledTips = calledTips;
        currentCallModel.callPrice = callPrice;
        currentCallModel.callFrom = callFrom;
        currentCallModel.aVRoomID = aVRoomID;
        currentCallModel.callType = type;
        // Call start time in seconds from CallReporter.
        currentCallModel.callDate = CallReporter.getCurrentSec();
        // The credentials go on the model, which dispatchCallAll hands to ChatRouter.buildCallContent for the
        // callee, and also into the fields used to enter the room.
        currentCallModel.trtcappid = sdkAppId = trtcAppId;


        //Call initiation user information
        currentCallModel.trtcInitiativeUserid = sdkUserId = userId1;
        this.currentCallModel.trtcInitiativeUsersign = sdkUserSign = userSig;

        // Answer user information
        currentCallModel.trtcPassivityUserid = backUserId;
        currentCallModel.trtcPassivityUsersign = backSig;

        List<String> strings = new ArrayList<>();
        strings.add(userId);
        // An empty group id marks the call as one-to-one, which makes onEnterRoom send the invite
        // straight to the target.
        int result = inviteUsers(strings, type, "");
        Logger2.d("call result= " + result);

        // Any failure, including -1, resets the state; for -1 this also clears an existing call,
        // because isInRoom was true.
        if (result != 0) {
            resetCallState();
            UmengEventReporter.getInstance().reportErrorContentEvent("主动呼叫错误", result);
        }
        return result;
    }

    @Override
    public void groupCall(List<String> userIds, int callType, String groupId) {
        if (isEmptyCollection(userIds)) {
            return;
        }
        currentCallModel.imGroupID = groupId;
        currentCallModel.callType = callType;
        currentCallModel.callDate = CallReporter.getCurrentSec();
        int result = inviteUsers(userIds, callType, groupId);
        if (result != 0 && result != -1) {
            resetCallState();
        }
    }

    /**
     * Joins the TRTC room first and only then records the invitees; the invites themselves are
     * sent from onEnterRoom, which reads currentCallModel.targets set here. It returns 0, -1
     * already calling, the enterTrtcRoom code, -2 group mismatch, -3 every user already pending,
     * or -5 after a fatal SDK error.
     */
    private int inviteUsers(List<String> userIds, int callType, String groupId) {
        trtcCloud.setListener(trtcListener);
        if (isInRoom) {
            //has already called
            return -1;
        }
        this.imGroupId = groupId;
        // Marking busy before entering the room makes a second inviteUsers call return -1 instead
        // of joining twice.
        markInRoom();
        MiChatApplication.callType = callType;
        int result = enterTrtcRoom();
        Logger2.d("enterTRTCRoom result= " + result);

        if (result != 0) {
            return result;
        }
        if (imGroupId.equals(groupId) == false) {
            //groupID doesn't match
            return -2;
        }
        List<String> allUsers = userIds;
        List<String> filterUsers = new ArrayList<>();
        // Users already pending in targetList are skipped. Example: inviting [a, b] while a is
        // pending invites only [b].
        for (String id : allUsers) {
            if (!targetList.contains(id)) {
                filterUsers.add(id);
            }
        }
        if (isEmptyCollection(filterUsers)) {
            //all caller has already called
            return -3;
        }
        // hasSystemError is set by onError or a failed onEnterRoom and cleared only by
        // resetCallState.
        if (hasSystemError) {
            Log.d(TAG, "groupCall: system_error = true");
            CallLogger.error(TAG, "groupCall: system_error = true");
            return -5;
        }
        currentCallModel.targets = filterUsers;
        targetList.addAll(filterUsers);
        Log.d(TAG, "groupCall: filter:" + filterUsers + " all:" + filterUsers);


        return 0;

    }

    /**
     * Common end path: leave the room, report onCallEnd with the current room id, then reset. The
     * report must come before the reset, which zeroes the room id.
     */
    private void preExitRoom(int reason, String message) {
        Log.d(TAG, "preExitRoom: " + joinedUsers + " " + targetList + " mIsInRoom = " + isEnteredRoom);
        exitRoom();
        if (callListener != null)
            callListener.onCallEnd(currentCallModel.aVRoomID, reason, message);
        resetCallState();
    }

    /**
     * Stops local capture and leaves the room, then clears the NSFW counter. SDK exceptions are
     * logged and swallowed so that the caller's reset still runs.
     */
    private void exitRoom() {
        Logger2.i(TAG, "exitRoom");
        try {
            if (trtcCloud != null) {
                trtcCloud.stopLocalPreview();
                trtcCloud.stopLocalAudio();
                trtcCloud.exitRoom();
            }
            CallReporter.reportReset();
            nsfwCount = 0;//重置
            CallConfig.maxSpeakers = 100;

            Log.i(TAG, "exitRoom stopHeart");

        } catch (Exception e) {
            CallLogger.error(TAG, "exitRoom error " + e.toString());
        }
    }

    @Override
    public int acceptCall() {
        Logger2.d("接听accept");
        isLocallyHandled = true;
        CallReporter.reportReset();
        int result = enterTrtcRoom();

        if (result != 0) {
            UmengEventReporter.getInstance().reportErrorContentEvent("接听呼叫错误", result);
        }
        Logger2.d("接听accept--result= " + result);
        return result;
    }


    /**
     * Configures the encoder from CallConfig, checks that the call may still be joined, picks
     * credentials by callRole, then starts local audio on the speaker and enters the room as
     * anchor. It returns 0 when the enter request is issued, or -6 cancelled by sponsor, -8 no
     * room id, -7 missing credentials.
     */
    private int enterTrtcRoom() {
        Logger2.d("enterTRTCRoom " + this.currentCallModel.toString());
        // Without the custom camera pipeline, the SDK's natural beauty style at level 6 is applied
        // instead.
        if (!CallConfig.isVideoEnabled) {
            Logger2.d("enterTRTCRoom 基础美颜");
            TXBeautyManager beautyManager = trtcCloud.getBeautyManager();
            beautyManager.setBeautyStyle(TXBeautyManager.TXBeautyStyleNature);
            beautyManager.setBeautyLevel(6);
        }
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();


        Logger2.d("enterTRTCRoom Constents.TRTC_VIDEO_RESOLUTION=" + CallConfig.avatarSize);

        // These values were copied from the invite in handleDialing, or left from an earlier call
        // for the caller side.
        encParam.videoResolution = CallConfig.avatarSize;
        encParam.videoFps = CallConfig.maxCount;
        encParam.videoBitrate = CallConfig.maxLayoutHeight;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        encParam.enableAdjustRes = true;
        trtcCloud.setVideoEncoderParam(encParam);


        Log.d(TAG, "enterTRTCRoom: " + sdkUserId + " room:" + currentCallModel.aVRoomID);

        // A callee cannot join a room whose sponsor has already sent a cancel (131).
        if (callRole == 0 && pendingCalls.get(currentCallModel.aVRoomID) != null && pendingCalls.get(currentCallModel.aVRoomID).sender.equals(currentCallModel.sender)) {
            return -6;
        }

        if (currentCallModel == null || currentCallModel.aVRoomID <= 0) {
            return -8;
        }

        // The model carries both sides' credentials, and the role chooses which pair this device
        // uses; the chosen id also becomes sdkUserId.
        if (callRole == 0) {

            sdkAppId = this.currentCallModel.trtcappid;
            sdkUserId = this.currentCallModel.trtcPassivityUserid;
            sdkUserSign = this.currentCallModel.trtcPassivityUsersign;

        } else {
            sdkAppId = this.currentCallModel.trtcappid;
            sdkUserId = this.currentCallModel.trtcInitiativeUserid;
            sdkUserSign = this.currentCallModel.trtcInitiativeUsersign;
        }
        if (sdkAppId == 0 || StringUtils.isEmpty(sdkUserId) || StringUtils.isEmpty(sdkUserSign)) {
            return -7;
        }

        // The room id doubles as the numeric TRTC room number.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(sdkAppId, sdkUserId, sdkUserSign, currentCallModel.aVRoomID, "", "");
        params.role = TRTCCloudDef.TRTCRoleAnchor;


        // Volume reports every 300 ms feed onUserVoiceVolume.
        trtcCloud.enableAudioVolumeEvaluation(300);
        //Sound via speaker
        trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);

        trtcCloud.startLocalAudio();
        // The result arrives asynchronously in onEnterRoom; 0 here only means the request was
        // made.
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);

        return 0;

    }

    @Override
    public void reject() {
        isLocallyHandled = true;
        sendCallAction(currentCallModel.callSponsor, 133, currentCallModel);
        resetCallState();
    }

    @Override
    public void hangup(int callTime) {
        Logger2.d("hangup--isTalking" + isTalking);
        if (isTalking) {
            if (!TextUtils.isEmpty(imGroupId)) {
                groupHangup(callTime);
            } else {
                singleHangup(callTime);
            } //Send signaling to remind others of suspension
        } else {//尚未接通
            if (callRole == 1) {
                sponsorCancel();
            } else if (callRole == 0) {
                reject();
            }
        }
    }

    //主叫挂断
    private void sponsorCancel() {
        Logger2.d("sponsorCancelCall");

        //Sponsor cancels roll call
        exitRoom();
        for (String id : targetList) {
            sendCallAction(id, 131, currentCallModel);
        }
        resetCallState();

    }

    //群通话挂断
    private void groupHangup(int callTime) {
        Logger2.d("groupHangup");

        exitRoom();
        if (isEmptyCollection(joinedUsers)) {
            dispatchCallAll("", 134, currentCallModel, callTime);
        }

        resetCallState();
    }

    /**
     * Sends 134 with the call duration to each callee still pending. With none pending, the usual
     * case once the peer joined because onRemoteUserEnterRoom removes it, the peer id from
     * setCallRole gets the signal, listeners hear onCallEnd with reason 2 and the state is reset.
     */
    private void singleHangup(int callTime) {
        Logger2.d("singleHangup");

        exitRoom();
        if (targetList != null && targetList.size() > 0) {
            for (String id : targetList) {
                Logger2.d("singleHangup---id= " + id + " ,callTime :" + callTime);
                dispatchCallAll(id, 134, currentCallModel, callTime);
            }
        } else {
            Logger2.d("singleHangup---friendId= " + callGroupId + " ,callTime :" + callTime);
            dispatchCallAll(callGroupId, 134, currentCallModel, callTime);

            if (callListener != null)
                callListener.onCallEnd(currentCallModel.aVRoomID, 2, "User Cancel");
            resetCallState();
        }
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView videoView) {
        if (videoView == null) {
            return;
        }
        trtcCloud.startRemoteView(userId, videoView);
    }

    @Override
    public void stopRemoteView(String userId) {
        trtcCloud.stopRemoteView(userId);
    }

    @Override
    public void switchCamera(boolean isFrontCamera) {
        if (this.isFrontCamera == isFrontCamera) {
            return;
        }
        this.isFrontCamera = isFrontCamera;
        // The beauty renderer is told the new facing and its orientation before the SDK switches
        // camera.
        if (CallConfig.isVideoEnabled && mFURenderer != null) {
            mFURenderer.onCameraChanged(isFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK,
                    CameraUtils.getCameraOrientation(isFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK));
        }
        trtcCloud.switchCamera();
    }

    @Override
    public void setMicMute(boolean isMute) {
        trtcCloud.muteLocalAudio(isMute);
    }

    @Override
    public void setHandsFree(boolean isHandsFree) {
        if (isHandsFree) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * Sends a signal with zero call duration.
     */
    private void sendCallAction(String id, int action, CallModel imModel) {
        dispatchCallAll(id, action, imModel, 0);
    }

    /**
     * 发送通话信令
     */
    private void dispatchCallAll(final String id, final int action, CallModel imModel, int callTime) {

        // A signal without a model, or without a target ID outside a group, is logged and dropped.
        if (imModel == null || (StringUtils.isEmpty(id) && TextUtils.isEmpty(imModel.imGroupID))) {
            CallLogger.error(TAG, "发送action=" + action + "为空-----user=" + id + "-----mCurrCallModel=" + imModel);
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        if (imModel != null) {
            // Each invite (129) gets a new call UUID on the model before serialisation, so the
            // UUID is part of the JSON sent.
            if (action == 129) {
                imModel.CallUUID = CallReporter.createCallUuid(UserSession.getUserid());
            }
            String json = ChatRouter.buildCallContent(id, action, imModel, callTime);
            elem.setData(json.getBytes());
        }
        // The extension tag is attached to every call signal.
        elem.setExt("CallNotification_TRTC".getBytes());
        msg.addElement(elem);

        TIMConversation conversation;
        // The conversation is chosen by the model's group id but addressed with this controller's
        // imGroupId field.
        if (!TextUtils.isEmpty(imModel.imGroupID)) {
            conversation = imManager.getConversation(TIMConversationType.Group, imGroupId);
        } else {
            conversation = imManager.getConversation(TIMConversationType.C2C, id);
        }
        if (conversation != null) {

            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "send error: " + s + " userId = " + id);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.d(TAG, "send success:" + id + " " + timMessage.msg);
                }
            });
        }
    }

    /**
     * Null and empty collections are treated alike.
     */
    private static boolean isEmptyCollection(Collection<?> coll) {
        return (coll == null || coll.size() == 0);
    }

    @Override
    public void onActivityCreated2(Activity activity) {
        if (CallConfig.isVideoEnabled) {
            Log.i(TAG, "onActivityCreated");
            mFURenderer = FURenderer.getInstance(activity);
            mFURenderer.setUserScene(TAG);
            mFURenderer.setmInputTextureType(0);
            mFURenderer.setmCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            StickerModule stickerModule = new StickerModule();
            mFURenderer.setmStickerModule(stickerModule);

            mFURenderer.setmInputImageOrientation(CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT));
            trtcCloud.setGSensorMode(0);

            if (beautyControlView != null) {
                beautyControlView.setFaceBeautyManager(mFURenderer);
            }
        }
    }

    /**
     *  Open local camera and preview the effect
     */
    @Override
    public void openCamera(boolean isFrontCamera, TXCloudVideoView videoView, final Context context) {
        if (videoView == null) {
            return;
        }
        Logger2.d("TRTCVideoCallImpl", "openCamera  isOpenCamera = " + isCameraOpen);
        if (isCameraOpen) {
            return;
        }
        isCameraOpen = true;

        Log.i(TAG, "openCamera  isFrontCamera = " + isFrontCamera);
        this.isFrontCamera = isFrontCamera;
        this.localVideoView = videoView;
        if (CallConfig.isVideoEnabled) {
            // The hook gets and returns 2D textures, and the renderer's GL setup and teardown
            // follow the SDK's GL context callbacks.
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    Log.i(TAG, "tex onGLContextCreated: " + EGL14.eglGetCurrentContext());
                    if (mFURenderer != null) {
                        mFURenderer.onSurfaceCreated("trtc");
                    }
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                    long time = System.nanoTime();
                    if (mFURenderer != null) {
                        // The processed texture id replaces the output frame's texture; without a
                        // renderer the output is left as the SDK provided it.
                        dstFrame.texture.textureId = mFURenderer.onDrawFrameSingleInput(srcFrame.texture.textureId, srcFrame.width, srcFrame.height);
                    }
                    return 0;
                }

                @Override
                public void onGLContextDestory() {
                    Logger2.d("buautytest", "tex onGLContextDestory: " + EGL14.eglGetCurrentContext());
                    if (mFURenderer != null) {
                        mFURenderer.onSurfaceDestroyed();
                    }
                }
            });
            // Registers this object for accelerometer updates at normal rate; closeCamera
            // unregisters it.
            mSensorManager = (SensorManager) mContext
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor mGSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(this, mGSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Preview starts after the processing hook is in place, so the first frames already pass
        // through it.
        trtcCloud.startLocalPreview(isFrontCamera, localVideoView);

    }

    /**
     * Close the camera
     */
    @Override
    public void closeCamera() {
        isCameraOpen = false;
        Log.i(TAG, "closeCamera");
        trtcCloud.stopLocalPreview();

        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void muteLocalVideo(final boolean mute) {
        Log.i(TAG, "setMuteLocalVideo");
        if (trtcCloud != null) {
            trtcCloud.muteLocalVideo(mute);
        }
    }

    //对截图做 NSFW 检测，超过阈值次数后挂断
    void captureAndCheckNsfw(final Bitmap bitmap, final Activity activity) {
        if (bitmap == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        ThreadHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                time = System.currentTimeMillis();
                CallLogger.error(TAG, "nfsw  start = ");
                nsfwScore = NsfwModelHelper.predict(bitmap);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onSnapshotComplete ");
                        try {
                            // The model's 0..1 score becomes a rounded percentage. Example: 0.876
                            // becomes 87.6, which rounds half-up to 88.
                            double score = new BigDecimal(nsfwScore * 100).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                            Log.i(TAG, "nsfw" + score + " intnsfw =  " + Math.floor(score) + " ：" + (System.currentTimeMillis() - time));
                            CallLogger.error(TAG, "nfsw  score = " + score);

                            // Each hit is reported with post type -1 and the room id.
                            if (Math.floor(score) >= CallConfig.maxVolume) {//pornographic
                                trtcCloud.muteLocalVideo(true);
                                UmengEventReporter.getInstance().reportNsfwAutoHangup(score, false);
                                nsfwCount++;
                                reportNsfw(-1, score, currentCallModel.aVRoomID);
                            } else {
                                trtcCloud.muteLocalVideo(false);
                            }
                        } catch (Exception e) {
                            CallLogger.error(TAG, "nfsw error = " + e.toString());
                            trtcCloud.muteLocalVideo(false);
                        }
                        // Runs after every check, including a failed one; on hang-up it reports
                        // with post type 0, leaves the room, reports onCallEnd reason 2 and
                        // resets, in that order so that the room id is still set for the reports.
                        if (nsfwCount >= CallConfig.maxVideoStreams) {
                            Log.i(TAG, "huangup");
                            reportNsfw(0, nsfwScore, currentCallModel.aVRoomID);
                            UmengEventReporter.getInstance().reportNsfwAutoHangup(nsfwScore, true);
                            CallLogger.error(TAG, "nfsw huangup nsfw_count = " + nsfwCount);
                            exitRoom();
                            if (callListener != null)
                                callListener.onCallEnd(currentCallModel.aVRoomID, 2, "User Cancel");
                            resetCallState();
                            nsfwCount = 0;
                        }
                    }
                });
            }
        });
    }

    /**
     * Written on the worker thread and read on the UI thread for timing and the score of the last
     * snapshot.
     */
    long time;
    float nsfwScore = 0;

    @Override
    public synchronized void captureSnapshot(final Context context) {

        try {
            if (trtcCloud != null) {
                trtcCloud.snapshotVideo(null, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, new TRTCCloudListener.TRTCSnapshotListener() {
                    @Override
                    public void onSnapshotComplete(Bitmap bitmap) {
                        try {
                            Activity activty = (Activity) context;
                            if (activty.isFinishing() || activty.isDestroyed()) {
                                return;
                            }
                            if (bitmap == null) {
                                return;
                            }
                            captureAndCheckNsfw(bitmap, (Activity) context);
                        } catch (Exception e) {

                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.error(TAG, "nfsw1 error = " + e.toString());
        }
    }

    @Override
    public void setBeautyControlView(MyBeautyControlView view) {
        this.beautyControlView = view;
    }

    private SensorManager mSensorManager;

    /**
     * Maps gravity to one of four renderer orientations. Example: x = 9.8, y = 0.2 has |x| > |y|
     * and x > 0, giving 0; x = 0.5, y = -9 gives 270.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Readings with both axes at or below 3 (device lying near flat) keep the last
            // orientation.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    if (mFURenderer != null)
                        mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                } else {
                    if (mFURenderer != null)
                        mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void openLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView, Context context) {
        if (videoView == null) {
            return;
        }
        Log.i(TAG, "openCamera  isFrontCamera = " + isFrontCamera);
        this.isFrontCamera = isFrontCamera;
        this.localVideoView = videoView;
        setLocalPreview(true);
    }

    @Override
    public void closeLocalPreview() {
        setLocalPreview(false);
    }

    @Override
    public void closeCameraInternal() {

    }


    /**
     * Opens or closes preview on the remembered view; SDK exceptions are logged and swallowed.
     */
    private void setLocalPreview(boolean openPreview) {
        try {
            if (openPreview) {

                if (localVideoView != null) {
                    trtcCloud.startLocalPreview(isFrontCamera, localVideoView);
                } else {
                    CallLogger.warn("无法找到一个空闲的 View 进行预览，本地预览失败。");
                }
            } else {
                trtcCloud.stopLocalPreview();
                if (localVideoView != null) {
                    localVideoView.removeVideoView();
                }

            }
        } catch (Exception e) {
            Log.i(TAG, "startSDKLocalPreview exception  = " + e.toString());
        }
    }


    /**
     * Sends the NSFW result to the account API; -1 marks a single hit and 0 marks the automatic
     * hang-up, and both outcomes are only logged.
     */
    void reportNsfw(final int post_type, final double nsfw_score, final int aVRoomID) {
        AccountApi.getInstance().postPornResult(post_type, nsfw_score, aVRoomID, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "reportNSFW ok data = " + data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i(TAG, "reportNSFW ok onFail = " + errCode);
            }
        });
    }

    /**
     * Fans each TrtcRoomListener event out to every registered listener that is still reachable,
     * skipping cleared references.
     */
    class ListenerDispatcher implements TrtcRoomListener {


        /**
         * Weak references let screens register without being kept alive by the singleton.
         */
        private List<WeakReference<TrtcRoomListener>> listeners;

        public ListenerDispatcher() {
            listeners = new ArrayList<>();

        }

        /**
         * Duplicate registrations are stored twice, and such a listener then receives each event
         * twice.
         */
        public void addListener(TrtcRoomListener listener) {
            Logger2.d("addListenter=" + listener.hashCode());
            WeakReference<TrtcRoomListener> weakReference = new WeakReference<TrtcRoomListener>(listener);
            listeners.add(weakReference);
            if (listeners != null) {
                Logger2.d("addListenter mWeakReferenceList=" + listeners.size());
            }
        }

        /**
         * Also drops references whose listeners were collected, which is the only place such
         * entries are removed.
         */
        public void removeListener(TrtcRoomListener listener) {
            synchronized (listeners) {
                Iterator<WeakReference<TrtcRoomListener>> it = listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<TrtcRoomListener> weakReference = it.next();
                    if (weakReference.get() == null) {
                        it.remove();
                    } else if (weakReference.get() == listener) {
                        it.remove();
                    }
                }

            }

        }


        /**
         * Each forwarder walks the list and calls listeners whose referent is still alive, in
         * registration order.
         */
        @Override
        public void onError(int code, String msg) {
            Logger2.i(TAG, "onError code= " + code + "--msg=" + msg);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        }

        @Override
        public void onEnterRoom(long result) {
            Logger2.i(TAG, "onEnterRoom result= " + result);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onEnterRoom(result);
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            Logger2.i(TAG, "onEnterRoom reason= " + reason);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onExitRoom(reason);
                }
            }
        }

        /**
         * Fired from handleDialing when a new incoming invite is accepted for display.
         */
        @Override
        public void onCallInvited(String sender, List<String> userIdList, boolean isFromGroup, int callType, CallModel imModel) {
            Logger2.i(TAG, "onInvited userIdList= " + imModel.toString());
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onCallInvited(sender, userIdList, isFromGroup, callType, imModel);
                }
            }

        }

        @Override
        public void onUsersLeft(List<String> userIdList) {
            Logger2.i(TAG, "onGroupCallInviteeListUpdate userIdList= " + userIdList.toString());
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUsersLeft(userIdList);
                }
            }

        }

        @Override
        public void onUserEnter(String userId) {
            Logger2.i(TAG, "onUserEnter userId= " + userId);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserEnter(userId);
                }
            }

        }

        @Override
        public void onUserExit(String userid) {
            Logger2.i(TAG, "onUserLeave userId= " + userid);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserExit(userid);
                }
            }
        }

        @Override
        public void onUserCallStatus(String userId, int callId) {
            Logger2.i(TAG, "onReject userId= " + userId);

            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserCallStatus(userId, callId);
                }
            }
        }

        @Override
        public void onUserMuteChanged(String userId, int callId) {
            Logger2.i(TAG, "onNoResp userId= " + userId);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserMuteChanged(userId, callId);
                }
            }
        }

        @Override
        public void onUserDataChanged(String userId, int callId) {
            Logger2.i(TAG, "onLineBusy userId= " + userId);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserDataChanged(userId, callId);
                }
            }
        }

        @Override
        public void onUserVideoChanged(String userId, int callId) {
            Logger2.i(TAG, "onCallingCancel");
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserVideoChanged(userId, callId);
                }
            }
        }

        @Override
        public void onUserStatusChanged(String userId, int callId) {
            Logger2.i(TAG, "onCallingTimeout");
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserStatusChanged(userId, callId);
                }
            }
        }

        @Override
        public void onCallEnd(int code, int result, String errorInfo) {
            Logger2.i(TAG, "onCallEnd ");
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onCallEnd(code, result, errorInfo);
                }
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            Logger2.i(TAG, "onUserVideoAvailable --userId = " + userId + "--isVideoAvailable= " + isVideoAvailable);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserVideoAvailable(userId, isVideoAvailable);
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            Logger2.i(TAG, "onUserAudioAvailable --userId = " + userId + "--isVideoAvailable= " + isVideoAvailable);
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUserAudioAvailable(userId, isVideoAvailable);
                }
            }
        }

        @Override
        public void onUsersStatus(Map<String, Integer> volumeInfo) {
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onUsersStatus(volumeInfo);
                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            for (WeakReference<TrtcRoomListener> weakReference : listeners) {
                TrtcRoomListener listener = weakReference.get();
                if (listener != null) {
                    listener.onNetworkQuality(localQuality, remoteQuality);
                }
            }
        }

    }
}
