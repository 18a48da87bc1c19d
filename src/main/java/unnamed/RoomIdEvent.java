/*
 * Carries one live room id, as text, in a public field.
 */
package unnamed;

/** Names a live room (by id) whose state changed, e.g. one the server closed. */
public class RoomIdEvent {
    public String roomid;

    public RoomIdEvent(String roomid) {
        this.roomid = roomid;
    }
}
