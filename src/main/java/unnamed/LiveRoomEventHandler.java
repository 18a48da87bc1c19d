/*
 * Receives live-room callbacks from the Tencent iLive SDK by subclassing ILiveEventHandler and
 * passes each one, with its arguments unchanged, to a single registered LiveEventListener. Callers
 * get the shared object through getInstance, attach a listener with setListener and detach it with
 * clearListener. While no listener is set, every callback is dropped, except that a room-creation
 * success is still logged.
 */
package unnamed;

import android.util.Log;

import com.tencent.ilivesdk.listener.ILiveEventHandler;

public class LiveRoomEventHandler extends ILiveEventHandler {
    /**
     * The log tag comes from the runtime class name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();
    LiveEventListener listener;
    public static LiveRoomEventHandler instance = null;

    /**
     * Creates the shared handler on the first call and returns that same object afterwards; the
     * public field can also be assigned directly, which changes what later calls return.
     */
    public static LiveRoomEventHandler getInstance() {
        if (instance == null) {
            instance = new LiveRoomEventHandler();
        }
        return instance;
    }

    /**
     * Only one listener is kept: setting a new one replaces the previous one, which then stops
     * receiving events.
     */
    public void setListener(LiveEventListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        if (listener != null)
            listener = null;
    }

    @Override
    public void onCreateRoomSuccess(int id, String groupId) {
        if (listener != null) {
            listener.onCreateRoomSuccess(id, groupId);
        }
        // This is logged whether or not a listener is attached, and only after the listener has
        // been called.
        Log.i(TAG, "onCreateRoomSuccess roomId|" + id + "|" + groupId);
    }

    @Override
    public void onCreateRoomFailed(int id, String groupId, int errorCode, String errorInfo) {
        if (listener != null) {
            listener.onCreateRoomFailed(id, groupId, errorCode, errorInfo);
        }
    }

    @Override
    public void onJoinRoomSuccess(int roomId, String groupId) {
        if (listener != null) {
            listener.onJoinRoomSuccess(roomId, groupId);
        }
    }

    @Override
    public void onJoinRoomFailed(int id, String groupId, int errorCode, String errorInfo) {
        if (listener != null) {
            listener.onJoinRoomFailed(id, groupId, errorCode, errorInfo);
        }
    }

    @Override
    public void onRoomMemberIn(int roomId, String groupId, String id) {
        if (listener != null) {
            listener.onRoomMemberIn(roomId, groupId, id);
        }
    }

    @Override
    public void onRoomMemberOut(int roomId, String groupId, String id) {
        if (listener != null) {
            listener.onRoomMemberOut(roomId, groupId, id);
        }
    }

    @Override
    public void onQuitRoomSuccess(int id, String groupId) {
        if (listener != null) {
            listener.onQuitRoomSuccess(id, groupId);
        }
    }

    @Override
    public void onQuitRoomFailed(int id, String groupId, int errorCode, String errorInfo) {
        if (listener != null) {
            listener.onQuitRoomFailed(id, groupId, errorCode, errorInfo);
        }
    }

    @Override
    public void onRoomDisconnected(int id, String groupId, int errorCode, String errorInfo) {
        if (listener != null) {
            listener.onRoomDisconnected(id, groupId, errorCode, errorInfo);
        }
    }

    @Override
    public void onGroupDisband(int id, String groupId) {
        if (listener != null) {
            listener.onGroupDisband(id, groupId);
        }
    }
}
