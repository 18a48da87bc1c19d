// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Places and ends calls. A placed call enters its audio-video room as host and rings until it is
 * ended or its time-out passes; with no other party in this process, no invitation is ever
 * answered and none arrives, so accepting, rejecting and busy replies find no call. Results reach
 * the listeners on the main thread.
 */
public class ILVCallManager {
    /** onCallEnd results. */
    static final int END_TIMEOUT = 2;
    static final int END_HANGUP = 4;
    /** Returned for a call id the SDK does not know. */
    static final int ERR_NO_CALL = -1;

    private static final ILVCallManager instance = new ILVCallManager();

    private ILVCallConfig config;
    private final List<ILVCallListener> callListeners = new CopyOnWriteArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new CopyOnWriteArrayList<>();
    /** Runs the ring time-out of the current call. */
    private Handler timeoutHandler;

    /** The call placed and not yet ended, 0 when none. */
    private int callId;
    private Runnable ringTimeout;

    private ILVCallManager() {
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
        if (config == null || !ILiveLoginManager.getInstance().isLogin()) {
            return -1;
        }
        final int id = option.roomId > 0 ? option.roomId : 1000 + new Random().nextInt(99999000);
        callId = id;
        final String me = ILiveLoginManager.getInstance().getMyUserId();
        ILiveRoomManager.getInstance().enterRoom(id, me, true);
        if (option.autoCamera) {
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
                end(id, END_TIMEOUT, "Call Timeout");
            }
        };
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(ringTimeout, option.timeOut * 1000L);
        return id;
    }

    public int acceptCall(int callId, ILVCallOption option) {
        return ERR_NO_CALL;
    }

    public int rejectCall(int callId) {
        return ERR_NO_CALL;
    }

    public int responseLineBusy(int callId) {
        return ERR_NO_CALL;
    }

    public int endCall(int callId) {
        if (callId <= 0 || callId != this.callId) {
            return ERR_NO_CALL;
        }
        end(callId, END_HANGUP, "User Cancel");
        return 0;
    }

    private void end(final int id, final int result, final String info) {
        if (id != callId) {
            return;
        }
        callId = 0;
        if (ringTimeout != null) {
            timeoutHandler.removeCallbacks(ringTimeout);
            ringTimeout = null;
        }
        ILiveRoomManager.getInstance().quitRoom(null);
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
