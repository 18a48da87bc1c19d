/*
 * Public fields only; sex is an int here, unlike the string sex in NewUserInfo.
 */
package com.mm.michat.login.entity;

/**
 * WeChat profile fields read after a WeChat login; sex 1 is man, 2 woman.
 */
public class WxUserInfo {
    public String nickname;
    public int sex;
    public String city;
    public String headimgurl;
}
