/*
 * Carries a user action code with a description and a user id, plus an optional room id, call type
 * and extra value, all in public fields.
 */
package unnamed;

public class UserActionMessage {
    /**
     * This form leaves AVRoomID, CallType and extraValue at the int default of 0.
     */
    public UserActionMessage(int UserAction, String desc,String userId){
        this.UserAction =UserAction;
        this.userId = userId;
        this.desc = desc;
    }

    /**
     * Sets all six fields; the arguments come in the order action, desc, userId, room id, call
     * type, extra value.
     */
    public UserActionMessage(int UserAction, String desc, String userId, int AVRoomID, int CallType,int extraValue){
        this.UserAction =UserAction;
        this.userId = userId;
        this.desc = desc;
        this.AVRoomID=AVRoomID;
        this.CallType = CallType;
        this.extraValue = extraValue;
    }

    public int UserAction;
    public String desc;
    public String userId;
    public int AVRoomID;
    public int CallType;
    public int extraValue;
}
