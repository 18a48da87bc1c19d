/*
 * Carries the details of one gift as public fields, set through one of two constructors or
 * assigned directly.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：礼物信息
 */
public class CustomGiftInfo {

    public String gifturl;
    public String giftSvgurl;
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animType;
    public String jifens;
    public String neednum;
    public String multnum;    //倍数



    /**
     * Leaves giftSvgurl, neednum and multnum null; callers must assign these fields directly to
     * give them values.
     */
    public CustomGiftInfo(String gifturl,String userid, int count,String giftid, String name, String animType, String jifens) {
        this.gifturl = gifturl;
        this.userid = userid;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.animType = animType;
        this.jifens = jifens;
    }
    /**
     * Same as the other constructor but also sets giftSvgurl; neednum and multnum still stay null.
     */
    public CustomGiftInfo(String gifturl,String giftSvgurl, String userid, int count, String giftid, String name, String animType, String jifens) {
        this.gifturl = gifturl;
        this.giftSvgurl = giftSvgurl;
        this.userid = userid;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.animType = animType;
        this.jifens = jifens;
    }
}
