/*
 * Mutable holder for one linked member: head picture, nickname, stream id, user id, user number
 * and link time. Each field is public and also has a plain getter and setter.
 */
package com.mm.michat.zego.model;

public class LinkMemberInfo {
    public String headurl;
    /**
     * Kept as a plain int with no unit applied; whoever reads it must interpret the value.
     */
    public int linkTime;
    public String nickname;
    public String streamid;
    public String userId;
    public String userNum;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
