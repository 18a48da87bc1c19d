/*
 * Holds a revoke notice that Gson parses from JSON whose keys match the capitalised field names.
 * It carries a timestamp, a sequence number, a random value, targets, and the revoke text and
 * description, each with a plain getter and setter.
 */
package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

public class CustomCancelMsgBean {
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("MsgSeq")
    public long MsgSeq;
    /**
     * Targets is a single String, not a list. MsgRandom is a String while MsgSeq is a long, so
     * callers must compare each as its own type.
     */
    @SerializedName("Targets")
    public String Targets;
    @SerializedName("MsgRandom")
    public String MsgRandom;
    @SerializedName("RevokeMsg")
    public String RevokeMsg;
    @SerializedName("RevokeDesc")
    public String RevokeDesc;

    public String getTargets() {
        return Targets;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    public String getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(String msgRandom) {
        MsgRandom = msgRandom;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public long getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        MsgSeq = msgSeq;
    }

    public String getRevokeMsg() {
        return RevokeMsg;
    }

    public void setRevokeMsg(String revokeMsg) {
        RevokeMsg = revokeMsg;
    }

    public String getRevokeDesc() {
        return RevokeDesc;
    }

    public void setRevokeDesc(String revokeDesc) {
        RevokeDesc = revokeDesc;
    }
}
