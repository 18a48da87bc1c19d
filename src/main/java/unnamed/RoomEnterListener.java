package unnamed;

import com.tencent.ilivesdk.data.ILivePushRes;

/**
 * What the live room reports to the screen that entered it: entered (or not), disconnected
 * (code, message), left, and the push stream started (with its urls) or stopped.
 */
public interface RoomEnterListener {
    void onEnterRoomComplete(int code, boolean succ, long roomId);

    void onRoomDisconnect(int code, String msg);

    void onQuitRoomComplete(int code, boolean succ);

    void onPushStreamSuccess(ILivePushRes pushRes);

    void onStopStreamSuccess();
}
