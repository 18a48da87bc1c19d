/*
 * Declares the callbacks for a live room's lifecycle: create, join and quit, each in a success and
 * a failure form, plus member arrival and departure, disconnection and group disband. The failure
 * and disconnect forms add an int error code and its text, and members are identified by a string
 * id.
 */
package unnamed;

/**
 * Receives the room events that LiveRoomEventHandler forwards from the live SDK.
 */
public interface LiveEventListener {

    void onCreateRoomSuccess(int id, String groupId);

    void onCreateRoomFailed(int id, String groupId, int errorCode, String errorInfo);

    void onJoinRoomSuccess(int roomId, String groupId);

    void onJoinRoomFailed(int id, String groupId, int errorCode, String errorInfo);

    void onRoomMemberIn(int roomId, String groupId, String id);

    void onRoomMemberOut(int roomId, String groupId, String id);

    void onQuitRoomSuccess(int id, String groupId);

    void onQuitRoomFailed(int id, String groupId, int errorCode, String errorInfo);

    void onRoomDisconnected(int id, String groupId, int errorCode, String errorInfo);

    void onGroupDisband(int id, String groupId);
}
