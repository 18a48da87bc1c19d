/*
 * Callbacks for a video chat room's life: enter and quit report status and success, while
 * disconnect and stream results arrive separately.
 */
package unnamed;

import com.tencent.ilivesdk.data.ILivePushRes;

/**
 * Told by {@link LiveRoomManager} how the video chat (视频聊) room went: entering, losing the
 * connection, quitting and pushing the stream.
 */
public interface RoomListener {

    void onEnterRoomResult(int idStatus, boolean succ, long roomId);

    void onRoomDisconnect(int errorCode, String errorMsg);

    void onQuitRoomResult(int idStatus, boolean succ);

    void onPushStreamResult(ILivePushRes result);

    void onStopStreamResult();
}
