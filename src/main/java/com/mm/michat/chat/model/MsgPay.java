/*
 * Carries one pay-point message's title, hint, ext data, user id and number; the constructor
 * always replaces Num's default of 0.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：付费点消息体
 */
public class MsgPay {
    public String ext;
    public String userid;
    public String title;
    public String hint;
    public double Num = 0;

    public MsgPay(String title, String hint, String ext, String userid, double num) {
        this.title = title;
        this.ext = ext;
        this.hint = hint;
        this.userid = userid;
        this.Num = num;
    }
}
