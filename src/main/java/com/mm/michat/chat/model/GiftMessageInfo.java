/*
 * Holds a gift message's fields with both public access and getter/setter pairs, so values can be
 * set either way and read back unchanged. There is no explicit constructor, so a new instance
 * starts with every String null and count and giftfromindex at 0. Its gift fields mirror those of
 * CustomGiftInfo, with UserAction, ActionParam and giftfromindex added.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：礼物消息
 */
public class GiftMessageInfo {
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animType;
    public String jifens;
    public String multnum;    //礼物倍数
    public String neednum;
    public String gifturl;
    public String giftsvgurl;
    public String UserAction;
    public String ActionParam;
    /**
     * This is an int, so it reads 0 until set, not null like the String fields.
     */
    public int giftfromindex;


    public String getUserAction() {
        return UserAction;
    }

    /**
     * The parameter name is lower case but it writes the upper-case field, so getUserAction
     * returns the value set here.
     */
    public void setUserAction(String userAction) {
        this.UserAction = userAction;
    }

    public String getActionParam() {
        return ActionParam;
    }

    public void setActionParam(String actionParam) {
        this.ActionParam = actionParam;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getGiftsvgurl() {
        return giftsvgurl;
    }

    public void setGiftsvgurl(String giftsvgurl) {
        this.giftsvgurl = giftsvgurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    public String getJifens() {
        return jifens;
    }

    public void setJifens(String jifens) {
        this.jifens = jifens;
    }

    public String getNeednum() {
        return neednum;
    }

    public void setNeednum(String neednum) {
        this.neednum = neednum;
    }

    public String getMultnum() {
        return multnum;
    }

    public void setMultnum(String multnum) {
        this.multnum = multnum;
    }

    public int getGiftfromindex() {
        return giftfromindex;
    }

    public void setGiftfromindex(int giftfromindex) {
        this.giftfromindex = giftfromindex;
    }
}
