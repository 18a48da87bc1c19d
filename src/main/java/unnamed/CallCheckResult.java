/*
 * A plain holder, filled field by field from the check's JSON and read by the calling code, with
 * no logic beyond getters and setters. Several fields have setters only. The refusal's button text
 * and url are read back through getAction and getMessage, not through getters named after the
 * fields.
 */
package unnamed;

/**
 * Result of the server's pre-call check (parsed by MessageJsonUtils.parseCallCheckResult): the
 * allowed call length, prices and tips, the engine and video settings for the call, and, when the
 * call is refused, the text to show with an optional button and jump url.
 */
public class CallCheckResult {
    private String content;
    /** Longest single call allowed, in seconds ("calltime"). */
    private int callTime;
    /**
     * Kept as the server's integer rather than a boolean, so callers compare it to a number
     * themselves.
     */
    private int isVideoChat;
    /** Tip shown to the called user ("to_prompt_content"). */
    private String toPromptContent;
    /**
     * Price and source are kept as received strings; CallEngine2.call and
     * CallNotifier.startTrtcCall take them as callPrice and callFrom.
     */
    private String callPrice;
    private String callFrom;
    /** Button text of the refusal; null when the refusal has no jump. */
    private String buttonName;
    /** Jump url of the refusal button. */
    private String gotourl;
    /** Engine of the call ("callVersion"). */
    private int callVersion;
    /**
     * Resolution, frame rate, bitrate and the camera flag are stored as sent, and this class gives
     * them no unit and no default other than 0.
     */
    private int videoResolution;
    private int videoFps;
    private int videoBitrate;
    private int customCameraData;
    /**
     * The NSFW check settings stay 0 when the answer does not set them.
     */
    private int nsfwSexNum;
    private int nsfwMinVersionNum;
    private int nsfwMinSexScore;
    private int nsfwCheckPeriod;
    /**
     * The TRTC app id and the two user id and signature pairs match the initiative and passivity
     * parameters of CallEngine2.call and CallNotifier.startTrtcCall.
     */
    private int trtcAppid;
    private String trtcInitiativeUserid;
    private String trtcInitiativeUsersign;
    private String trtcPassivityUserid;
    private String trtcPassivityUsersign;
    /** Ring timeout in seconds; the check never sends one, so calls ring for 60 s. */
    private int timeout = 60;

    /**
     * Every String field starts as null and every int as 0 until its setter runs; timeout is the
     * only field with an initial value.
     */
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getCallTime() { return callTime; }
    public void setCallTime(int callTime) { this.callTime = callTime; }
    public int getIsVideoChat() { return isVideoChat; }
    public void setIsVideoChat(int isVideoChat) { this.isVideoChat = isVideoChat; }
    public String getToPromptContent() { return toPromptContent; }
    public void setToPromptContent(String toPromptContent) { this.toPromptContent = toPromptContent; }
    public String getCallPrice() { return callPrice; }
    public void setCallPrice(String callPrice) { this.callPrice = callPrice; }
    public String getCallFrom() { return callFrom; }
    public void setCallFrom(String callFrom) { this.callFrom = callFrom; }
    /**
     * setButtonName and setGotourl fill the pair that getAction and getMessage read back.
     */
    public void setButtonName(String buttonName) { this.buttonName = buttonName; }
    public void setGotourl(String gotourl) { this.gotourl = gotourl; }

    /** The refusal's button text, or null when there is nothing to open. */
    public String getAction() { return buttonName; }

    /** The url the refusal's button opens. */
    public String getMessage() { return gotourl; }

    public int getCallVersion() { return callVersion; }
    public void setCallVersion(int callVersion) { this.callVersion = callVersion; }
    public void setVideoResolution(int videoResolution) { this.videoResolution = videoResolution; }
    public void setVideoFps(int videoFps) { this.videoFps = videoFps; }
    public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
    public void setCustomCameraData(int customCameraData) { this.customCameraData = customCameraData; }
    public void setNsfwSexNum(int nsfwSexNum) { this.nsfwSexNum = nsfwSexNum; }
    public void setNsfwMinVersionNum(int nsfwMinVersionNum) { this.nsfwMinVersionNum = nsfwMinVersionNum; }
    public void setNsfwMinSexScore(int nsfwMinSexScore) { this.nsfwMinSexScore = nsfwMinSexScore; }
    public void setNsfwCheckPeriod(int nsfwCheckPeriod) { this.nsfwCheckPeriod = nsfwCheckPeriod; }
    public int getTrtcAppid() { return trtcAppid; }
    public void setTrtcAppid(int trtcAppid) { this.trtcAppid = trtcAppid; }
    public String getTrtcInitiativeUserid() { return trtcInitiativeUserid; }
    public void setTrtcInitiativeUserid(String v) { this.trtcInitiativeUserid = v; }
    public String getTrtcInitiativeUsersign() { return trtcInitiativeUsersign; }
    public void setTrtcInitiativeUsersign(String v) { this.trtcInitiativeUsersign = v; }
    public String getTrtcPassivityUserid() { return trtcPassivityUserid; }
    public void setTrtcPassivityUserid(String v) { this.trtcPassivityUserid = v; }
    public String getTrtcPassivityUsersign() { return trtcPassivityUsersign; }
    public void setTrtcPassivityUsersign(String v) { this.trtcPassivityUsersign = v; }
    public int getTimeout() { return timeout; }
}
