/*
 * One online member's row, which also carries errno and a data list. Fields are public, but
 * getters and setters cover only some of them, so age, blue, is_follow, purple, msgContent, sex,
 * type, signature and yellow are read straight from the fields.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveOnlineMemberEntity {
    public String age;
    public String blue;
    /**
     * A boolean, false by default, read through getCancel_manager.
     */
    public boolean cancel_manager;
    /**
     * Holds untyped Objects, so whoever reads an element must cast it.
     */
    public List<Object> data;
    /**
     * Reads 0 when never assigned.
     */
    public int errno;
    public String headUrl;
    public String nickName;
    public String userId;
    public String usernum;
    public String is_follow;
    public String purple;
    public String msgContent;
    public String sex;
    /**
     * Reads 0 until setType is called.
     */
    public int type;
    public String signature;
    public String yellow;

    public void setAge(String age) {
        this.age = age;
    }

    public boolean getCancel_manager() {
        return cancel_manager;
    }

    public List<Object> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
