/*
 * Two public string fields with no behaviour, set directly by callers.
 */
package com.mm.michat.login.entity;

/**
 * WeChat OAuth result for a login code: access token and the user's openid.
 */
public class WxOpenInfo {
    public String accessToken;
    public String openid;
}
