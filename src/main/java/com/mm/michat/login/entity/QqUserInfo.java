/*
 * Public fields only, with no behaviour; ret is an int kept beside the profile strings.
 */
package com.mm.michat.login.entity;

/**
 * The QQ profile fields read after a QQ login (gender is "男" or "女").
 */
public class QqUserInfo {
    public int ret;
    public String nickname;
    public String gender;
    public String figureurl_qq_2;
    public String city;
}
