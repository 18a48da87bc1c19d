/*
 * One static int shared by the whole process; it starts at zero.
 */
package unnamed;

/**
 * The room id generated last for a call (RandomRoomCallOption.generateRoomId).
 */
public class RoomIdStore {
    public static int roomId;
}
