/*
 * A plain holder with no logic or checks. Every field starts as null or 0 until its setter runs,
 * so a reader cannot tell an unset number from a real 0. The getter and setter names keep the
 * underscored field names as they stand.
 */
package com.mm.michat.chat.bean;

/**
 * A recorded voice message before it is sent: peer id, recording file and length, and the
 * message id, random and sequence numbers and time (seconds) it is stored under.
 */
public class MessageVoiceBean {
    private String target_id;
    private String filePath;
    private long duration;
    private String msg_id;
    private long msg_rand;
    private long msg_sel;
    private long timestamp;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_sel() {
        return msg_sel;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
