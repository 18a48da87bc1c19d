// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Places and ends calls. A placed call enters its audio-video room as host and rings until it is
 * ended or its time-out passes. The clients of this process reach each other: the app's (the
 * logged-in user's, getInstance) and others made for other users (the private constructor, as a
 * test makes the other side's app). A call to a user with a client here rings that client's
 * incoming listeners; it accepts (both get onCallEstablish), rejects or answers busy, and either
 * side's hang-up ends the call on both. Results reach the listeners on the main thread.
 */
public class ILVCallManager {
    /** onCallEnd results. */
    static final int END_SPONSOR_CANCEL = 1;
    static final int END_TIMEOUT = 2;
    static final int END_REFUSE = 3;
    static final int END_HANGUP = 4;
    static final int END_LINE_BUSY = 5;
    /** Returned for a call id the SDK does not know. */
    static final int ERR_NO_CALL = -1;

    private static final ILVCallManager instance = new ILVCallManager();
    /** The other clients of this process, by user. */
    private static final Map<String, ILVCallManager> others = new ConcurrentHashMap<>();
    /** The caller's client of each call that rang here. */
    private static final Map<Integer, ILVCallManager> callers = new ConcurrentHashMap<>();

    /** This client's user; null for the app's, whose user is the one logged in. */
    private final String userId;
    /** The other party's client of the current call, null when it has none here. */
    private ILVCallManager peer;

    private ILVCallConfig config;
    private final List<ILVCallListener> callListeners = new CopyOnWriteArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new CopyOnWriteArrayList<>();
    /** Runs the ring time-out of the current call. */
    private Handler timeoutHandler;

    /** The call placed and not yet ended, 0 when none. */
    private int callId;
    private Runnable ringTimeout;

    private ILVCallManager() {
        this.userId = null;
    }

    /** Another user's client in this process. */
    private ILVCallManager(String userId) {
        this.userId = userId;
        others.put(userId, this);
    }

    private String myId() {
        return userId != null ? userId : ILiveLoginManager.getInstance().getMyUserId();
    }

    private static ILVCallManager clientOf(String user) {
        if (ILiveLoginManager.getInstance().isLogin() && user.equals(ILiveLoginManager.getInstance().getMyUserId())) {
            return instance;
        }
        return others.get(user);
    }

    public static ILVCallManager getInstance() {
        return instance;
    }

    public int init(ILVCallConfig config) {
        this.config = config;
        return 0;
    }

    public void addCallListener(ILVCallListener listener) {
        if (listener != null && !callListeners.contains(listener)) {
            callListeners.add(listener);
        }
    }

    public void addIncomingListener(ILVIncomingListener listener) {
        if (listener != null && !incomingListeners.contains(listener)) {
            incomingListeners.add(listener);
        }
    }

    /**
     * @return the call id (the room id), or -1 when the SDK is not initialised or nobody is
     *         logged in
     */
    public int makeCall(String toUserId, final ILVCallOption option) {
        if (userId == null && (config == null || !ILiveLoginManager.getInstance().isLogin())) {
            return -1;
        }
        final int id = option.roomId > 0 ? option.roomId : 1000 + new Random().nextInt(99999000);
        callId = id;
        final String me = myId();
        if (userId == null) {
            ILiveRoomManager.getInstance().enterRoom(id, me, true);
        }
        if (userId == null && option.autoCamera) {
            ILiveRoomManager.getInstance().enableCamera(0, true);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (option.memberListener != null) {
                    if (option.autoCamera) {
                        option.memberListener.onCameraEvent(me, true);
                    }
                    if (option.autoMic) {
                        option.memberListener.onMicEvent(me, true);
                    }
                }
            }
        });
        ringTimeout = new Runnable() {
            @Override
            public void run() {
                endWithPeer(id, END_TIMEOUT, "Call Timeout");
            }
        };
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(ringTimeout, option.timeOut * 1000L);
        // clientOf finds only clients made in this process, so a callee without one here never
        // hears of the call and it rings until its time-out, whereas the real SDK sends the
        // invitation through its IM signalling.
        final ILVCallManager callee = clientOf(toUserId);
        // The callee's autoBusy setting is never checked here, so a callee already in a call still
        // gets onNewIncomingCall instead of the SDK answering busy for it.
        if (callee != null && callee != this) {
            peer = callee;
            callers.put(id, this);
            final ILVIncomingNotification notification = new ILVIncomingNotification(me, option.callTips, option.customParam,
                    System.currentTimeMillis() / 1000);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (ILVIncomingListener l : callee.incomingListeners) {
                        l.onNewIncomingCall(id, option.callType, notification);
                    }
                }
            });
        }
        return id;
    }

    /** Answers a call that rang here: both sides' listeners hear onCallEstablish. */
    public int acceptCall(final int callId, ILVCallOption option) {
        final ILVCallManager caller = callers.get(callId);
        if (caller == null || caller.callId != callId || caller.peer != this) {
            return ERR_NO_CALL;
        }
        this.callId = callId;
        peer = caller;
        if (userId == null) {
            ILiveRoomManager.getInstance().enterRoom(callId, myId(), false);
        }
        if (caller.ringTimeout != null) {
            caller.timeoutHandler.removeCallbacks(caller.ringTimeout);
            caller.ringTimeout = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : caller.callListeners) {
                    l.onCallEstablish(callId);
                }
                for (ILVCallListener l : callListeners) {
                    l.onCallEstablish(callId);
                }
            }
        });
        return 0;
    }

    public int rejectCall(int callId) {
        return answerCaller(callId, END_REFUSE, "Responder Refuse");
    }

    public int responseLineBusy(int callId) {
        return answerCaller(callId, END_LINE_BUSY, "Line Busy");
    }

    /** Ends a call that rang here, unanswered, on the caller's side with the given result. */
    private int answerCaller(int callId, int result, String info) {
        ILVCallManager caller = callers.remove(callId);
        if (caller == null || caller.peer != this) {
            return ERR_NO_CALL;
        }
        caller.end(callId, result, info);
        return 0;
    }

    public int endCall(int callId) {
        if (callId <= 0 || callId != this.callId) {
            return ERR_NO_CALL;
        }
        endWithPeer(callId, END_HANGUP, "User Cancel");
        return 0;
    }

    /** Ends the call here and on the other side: its hang-up, or the caller's cancel while it still rang there. */
    private void endWithPeer(int id, int result, String info) {
        ILVCallManager other = peer;
        end(id, result, info);
        if (other != null && other.callId == id) {
            other.end(id, END_HANGUP, "Remote Cancel");
        } else if (other != null) {
            other.reportEnd(id, END_SPONSOR_CANCEL, "Remote Cancel");
        }
    }

    private void end(final int id, final int result, final String info) {
        if (id != callId) {
            return;
        }
        callId = 0;
        peer = null;
        callers.remove(id);
        if (ringTimeout != null) {
            timeoutHandler.removeCallbacks(ringTimeout);
            ringTimeout = null;
        }
        if (userId == null) {
            ILiveRoomManager.getInstance().quitRoom(null);
        }
        reportEnd(id, result, info);
    }

    private void reportEnd(final int id, final int result, final String info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : callListeners) {
                    l.onCallEnd(id, result, info);
                }
            }
        });
    }

    public int switchCamera(int cameraId) {
        return ILiveRoomManager.getInstance().switchCamera(cameraId);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
