/*
 * Receives room connection, messaging, user, stream, and room create and login events as Zego live
 * room types; each stream event carries an error code plus the affected ZegoStreamInfo array.
 */
package unnamed;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.HashMap;

public interface RoomStateListener {

    void onDisconnect(int errorCode, String roomId);

    void onKickOut(int reason, String roomId);

    /**
     * info is a loose key-value map, so this interface does not fix which keys it holds.
     */
    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info);

    void onReconnect(int errorCode, String roomId);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList);

    void onTempBroken(int errorCode, String roomId);

    void onUserUpdate(ZegoUserState[] userList, int updateType);

    void onStreamAdded(int errorCode, ZegoStreamInfo[] streamList);

    void onStreamRemoved(int errorCode, ZegoStreamInfo[] streamList);

    void onStreamExtraChanged(int errorCode, ZegoStreamInfo[] streamList);

    void onStreamUpdated(int errorCode, ZegoStreamInfo[] streamList);

    /**
     * The success callbacks pass a state code and the failure callbacks pass an error code, each
     * together with the room's stream list.
     */
    void onCreateRoomSuccess(int stateCode, ZegoStreamInfo[] streamList);

    void onCreateRoomFailed(int errorCode, ZegoStreamInfo[] streamList);

    void onLoginRoomSuccess(int stateCode, ZegoStreamInfo[] streamList);

    void onLoginRoomFailed(int errorCode, ZegoStreamInfo[] streamList);

}
