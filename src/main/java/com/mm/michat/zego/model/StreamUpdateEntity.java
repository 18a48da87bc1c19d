/*
 * Holds one stream update as a mutable bean: room, user, stream and mix-stream ids as strings, a
 * type code and three integer timings, each with a getter and a setter that only read or assign
 * the field.
 */
package com.mm.michat.zego.model;

public class StreamUpdateEntity {
    public String mix_stream_id;
    public int pkPuniTime;
    public int pkTime;
    public String room_id;
    public String stream_id;
    public int timeOut;
    /**
     * Kept as given, with no range check; like the other ints it is 0 until set, while the strings
     * start as null.
     */
    public int type;
    public String user_id;

    public String getMix_stream_id() {
        return mix_stream_id;
    }

    /**
     * Setters do no checking, so null or empty ids are stored unchanged.
     */
    public void setMix_stream_id(String mix_stream_id) {
        this.mix_stream_id = mix_stream_id;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public void setPkPuniTime(int pkPuniTime) {
        this.pkPuniTime = pkPuniTime;
    }

    public int getPkTime() {
        return pkTime;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
