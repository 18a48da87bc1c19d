/*
 * A plain holder: both ids are public, set only by the constructor, and kept as the strings
 * received.
 */
package unnamed;

/**
 * Posted when a message names a live room (custom message filter 820): the anchor's user id and
 * the room id, as sent under "Userid" and "RoomId".
 */
public class LiveRoomInfoEvent {
    public String userid;
    public String roomid;
    public LiveRoomInfoEvent(String userid, String roomid) {
        this.userid = userid;
        this.roomid = roomid;
    }
}
