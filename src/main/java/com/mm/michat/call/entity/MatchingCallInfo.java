/*
 * The private fields have no setters, so inside this class they are filled only by reflective
 * parsing. The getter names differ from the keys; for example, getToUserid reads touserid. Strings
 * start empty and callid starts at 0.
 */
package com.mm.michat.call.entity;

/**
 * A match found for this user (IM custom message while matching): whom to call, with the call
 * id the server reserved for it.
 */
public class MatchingCallInfo {
    private String touserid = "";
    private String nickname = "";
    private String headpho = "";
    private int callid;

    public String getToUserid() {
        return touserid;
    }

    public String getNickName() {
        return nickname;
    }

    public String getHeadUrl() {
        return headpho;
    }

    public int getCallid() {
        return callid;
    }
}
