/*
 * Gathers what is known about an incoming call when it is intercepted: which call path it came
 * from, the scene, the screen and foreground state, the call type, the time, the id, and the
 * caller and caller info. It also holds two payload fields, a CallModel and an
 * ILVIncomingNotification, each with its own setter. The two string constants are the values this
 * class provides for callVersion.
 */
package com.mm.michat.chat.bean;

import com.mm.michat.trtc.model.CallModel;
import com.tencent.callsdk.ILVIncomingNotification;

public class InterceptCallBean {
    /**
     * callVersion is a plain String, so nothing restricts it to these two values; compare it
     * against them with equals.
     */
    public static final String CALLVERSION_TRTC = "TRTC";

    public static final String CALLVERSION_CALLSDK = "CALLSDK";
    public String callVersion;

    public String getCallVersion() {
        return callVersion;
    }

    public void setCallVersion(String callVersion) {
        this.callVersion = callVersion;
    }

    public String callScene;
    /**
     * isScreenOn is an int rather than a boolean. isForeground is a boolean whose getter is
     * isForeground() and whose setter is setForeground().
     */
    public int isScreenOn;
    public boolean isForeground;
    public int callType;
    public long timestamp;
    /**
     * callId is an int and timestamp is a long; this class fixes no unit for timestamp.
     */
    public int callId;
    public String userId; //呼叫者的userID
    public String userInfo;
    public CallModel callModel;

    public CallModel getCallModel() {
        return callModel;
    }

    public void setCallModel(CallModel callModel) {
        this.callModel = callModel;
    }

    public ILVIncomingNotification incomingNotification;

    public ILVIncomingNotification getIncomingNotification() {
        return incomingNotification;
    }

    public void setIncomingNotification(ILVIncomingNotification incomingNotification) {
        this.incomingNotification = incomingNotification;
    }

    public String getCallScene() {
        return callScene;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public int getIsScreenOn() {
        return isScreenOn;
    }

    public void setIsScreenOn(int isScreenOn) {
        this.isScreenOn = isScreenOn;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
