/*
 * Gson maps the capitalised JSON keys onto the annotated fields, while the profile fields use
 * their own names as keys. The string fields keep their initial values when a key is absent.
 */
package com.mm.michat.call.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Call signalling carried in an IM custom message (parsed by CustomMessage): the action (136 is a
 * call heartbeat), the call type (1 voice, 2 video), the room, and the sender's profile.
 */
public class CallEntity {
    @SerializedName("UserAction")
    public int userAction;
    @SerializedName("CallType")
    public int callType;
    @SerializedName("AVRoomID")
    public int aVRoomID;
    @SerializedName("CallScene")
    public String callScene = "";
    public String userid = "";
    public String nickname = "";
    public String headpho = "";
}
