/*
 * A plain holder with no checks: the ids start null and msg_seq starts at 0, so a bean whose
 * setters have not run names no message.
 */
package com.mm.michat.chat.bean;

/**
 * Identifies a message whose send failed: peer user id, message id and sequence number.
 */
public class SendFailedBean {
    private String user_id;
    private String msg_id;
    private long msg_seq;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }
}
