package unnamed;

/** The result of entering a live room: the code, whether it worked, and the room id (-1 when none). */
public interface RoomEnterListener {
    void onEnterRoomComplete(int code, boolean succ, long roomId);
}
