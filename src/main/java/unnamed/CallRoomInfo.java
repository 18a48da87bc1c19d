/*
 * Plain holder for a user id, extra info text and an integer AVRoomID.
 */
package unnamed;

public class CallRoomInfo {

    public String userid;
    public String extraInfo;
    public int AVRoomID;

    public CallRoomInfo(String userid, String extraInfo, int AVRoomID) {
        this.userid = userid;
        this.extraInfo = extraInfo;
        this.AVRoomID = AVRoomID;
    }
}
