// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

/**
 * Options of a call placed or accepted; every setter returns the option for chaining.
 */
public class ILVCallOption {
    /**
     * ILVCallManager reads only callTips, customParam, memberListener, callType, autoCamera,
     * autoMic, roomId and timeOut; the other options are kept but change nothing in this stub.
     */
    String hostId;
    String callTips = "";
    String customParam = "";
    ILVBCallMemberListener memberListener;
    boolean imSupport;
    int heartBeatInterval;
    int callType;
    boolean onlineCall;
    boolean autoCamera;
    boolean autoMic;
    boolean autoRender;
    boolean highAudioQuality;
    String controlRole = "";
    String groupType = "";
    int roomId;
    /** Seconds the call rings before it ends unanswered. */
    int timeOut = 30;

    public ILVCallOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVCallOption callTips(String tips) {
        callTips = tips;
        return this;
    }

    public ILVCallOption customParam(String param) {
        customParam = param;
        return this;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener listener) {
        memberListener = listener;
        return this;
    }

    public ILVCallOption imsupport(boolean support) {
        imSupport = support;
        return this;
    }

    public ILVCallOption heartBeatInterval(int seconds) {
        heartBeatInterval = seconds;
        return this;
    }

    public ILVCallOption setCallType(int type) {
        callType = type;
        return this;
    }

    public ILVCallOption setOnlineCall(boolean online) {
        onlineCall = online;
        return this;
    }

    public ILVCallOption autoCamera(boolean auto) {
        autoCamera = auto;
        return this;
    }

    public ILVCallOption autoMic(boolean auto) {
        autoMic = auto;
        return this;
    }

    public ILVCallOption autoRender(boolean auto) {
        autoRender = auto;
        return this;
    }

    public ILVCallOption highAudioQuality(boolean high) {
        highAudioQuality = high;
        return this;
    }

    public ILVCallOption controlRole(String role) {
        controlRole = role;
        return this;
    }

    public ILVCallOption groupType(String type) {
        groupType = type;
        return this;
    }

    public ILVCallOption setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    public ILVCallOption setTimeOut(int seconds) {
        timeOut = seconds;
        return this;
    }
}
