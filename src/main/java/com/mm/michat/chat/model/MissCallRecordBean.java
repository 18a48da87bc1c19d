/*
 * A plain holder with no logic or checks: userId starts null, and time, callType and num start at
 * 0 until their setters run, so a fresh record counts no calls.
 */
package com.mm.michat.chat.model;

/**
 * A missed call: caller id, time (seconds), call type and how many calls it stands for.
 */
public class MissCallRecordBean {
    private String userId;
    private long time;
    private int callType;
    private int num;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
