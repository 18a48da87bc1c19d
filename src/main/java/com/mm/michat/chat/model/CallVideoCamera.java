/*
 * Pairs a sender user id with a param string; the only constructor replaces both field defaults.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：打开关闭摄像头消息
 */
public class CallVideoCamera {
    public String param = "1";
    public String sender_userId = "";

    public CallVideoCamera(String sender_userId, String param) {
        this.param = param;
        this.sender_userId = sender_userId;
    }
}
