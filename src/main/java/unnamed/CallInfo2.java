/*
 * Carries the details of one call in mutable public fields: room id, type and mode, the other
 * party's id and display data, scene, tips, price and origin strings, timeout, priority, state, a
 * pre-call check result and the caller-side and callee-side TRTC user ids and signatures. Every
 * field can be read or written directly or through its getter and setter, and none of these check
 * their input. reset() puts most fields back to their declared defaults so one instance can be
 * reused for the next call.
 */
package unnamed;

public class CallInfo2 {
    public int aVRoomID;
    public int callType;
    /**
     * Starts at 60, and reset() writes back the same 60, so changing the default means changing
     * both places.
     */
    public int timeout = 60;
    /**
     * -1 is both the starting value and the value reset() restores.
     */
    public int priority = -1;
    public int callMode = 0;
    /**
     * reset() leaves this alone, so a reused instance keeps its last state until setCallState or a
     * direct write replaces it.
     */
    public int callState = 0;
    public String toUserid = "";
    public String callScene = "";
    public String calledTips = "";
    public String callPrice = "";
    public String callFrom = "";
    public String userInfo = "";
    public String headpho = "";
    public String nickname = "";
    /**
     * Zero until setTime is called, and reset() sets it back to 0L.
     */
    public long time = 0;
    /**
     * Null until a check result is attached and again after reset(), so code reading getSettings()
     * must handle null.
     */
    public CallCheckResult settings = null;
    /** TRTC app id of the call (from the pre-call check or the invite). */
    public int trtcappid;
    /** 1 when the call was placed by a speed-match. */
    public int fromMatch;
    /**
     * These four credential strings, like trtcappid and fromMatch, are not touched by reset(), so
     * values from one call stay on the instance until they are overwritten.
     */
    public String trtcInitiativeUserid = "";
    public String trtcInitiativeUsersign = "";
    public String trtcPassivityUserid = "";
    public String trtcPassivityUsersign = "";

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public int getCallState() {
        return this.callState;
    }

    public String getTrtcInitiativeUserid() {
        return this.trtcInitiativeUserid;
    }

    public void setTrtcInitiativeUserid(String trtcInitiativeUserid) {
        this.trtcInitiativeUserid = trtcInitiativeUserid;
    }

    public String getTrtcInitiativeUsersign() {
        return this.trtcInitiativeUsersign;
    }

    public void setTrtcInitiativeUsersign(String trtcInitiativeUsersign) {
        this.trtcInitiativeUsersign = trtcInitiativeUsersign;
    }

    public String getTrtcPassivityUserid() {
        return this.trtcPassivityUserid;
    }

    public void setTrtcPassivityUserid(String trtcPassivityUserid) {
        this.trtcPassivityUserid = trtcPassivityUserid;
    }

    public String getTrtcPassivityUsersign() {
        return this.trtcPassivityUsersign;
    }

    public void setTrtcPassivityUsersign(String trtcPassivityUsersign) {
        this.trtcPassivityUsersign = trtcPassivityUsersign;
    }

    public CallCheckResult getSettings() {
        return this.settings;
    }

    public void setSettings(CallCheckResult callCheckResult) {
        this.settings = callCheckResult;
    }

    public int getCallMode() {
        return this.callMode;
    }

    public void setCallMode(int callMode) {
        this.callMode = callMode;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long j) {
        this.time = j;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public int getAVRoomID() {
        return this.aVRoomID;
    }

    public void setAVRoomID(int aVRoomID) {
        this.aVRoomID = aVRoomID;
    }

    public String getHeadpho() {
        return this.headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToUserid() {
        return this.toUserid;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    public int getCallType() {
        return this.callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallScene() {
        return this.callScene;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public String getCalledTips() {
        return this.calledTips;
    }

    public void setCalledTips(String calledTips) {
        this.calledTips = calledTips;
    }

    public String getCallPrice() {
        return this.callPrice;
    }

    public void setCallPrice(String callPrice) {
        this.callPrice = callPrice;
    }

    public String getCallFrom() {
        return this.callFrom;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Puts the room id, user, type, scene, tips, price, origin, timeout, priority, user info, head
     * photo, nickname, time, mode and settings back to the values they start with. callState,
     * trtcappid, fromMatch and the four TRTC id and signature fields keep whatever they held
     * before the call.
     */
    public void reset() {
        this.aVRoomID = 0;
        this.toUserid = "";
        this.callType = 0;
        this.callScene = "";
        this.calledTips = "";
        this.callPrice = "";
        this.callFrom = "";
        this.timeout = 60;
        this.priority = -1;
        this.userInfo = "";
        this.headpho = "";
        this.nickname = "";
        this.time = 0L;
        this.callMode = 0;
        this.settings = null;
    }
}
