/*
 * Holds one public field, set by the constructor, for receivers to read.
 */
package unnamed;

/**
 * Posted when the connection to a live room is lost; roomid names the room.
 */
public class LiveRoomEvent {
    public String roomid;

    public LiveRoomEvent(String roomid) {
        this.roomid = roomid;
    }
}
