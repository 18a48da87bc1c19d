/*
 * A bus event carrying the outcome of sending the close-room command as a string flag.
 */
package unnamed;

/**
 * Posted after the command that closes a live room was sent: result "1" when the room got it,
 * "0" when sending failed.
 */
public class CloseRoomResultEvent {
    public String result;

    public CloseRoomResultEvent(String result) {
        this.result = result;
    }
}
