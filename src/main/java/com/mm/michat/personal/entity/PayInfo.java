/*
 * Carries one server-made order and turns it into WeChat SDK requests. getWeixinPayReq copies the
 * seven order fields into a PayReq, and getwxXiaochengxuPayReq copies the mini program name and
 * path into a launch request. Both are static and return null for a null info. Neither reads
 * paymode, so the caller picks the one that fits the order.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.chat.bean.CommonHintBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * An order the server made for a recharge product: how to pay it (paymode), the order number,
 * the Alipay order text or page (data), the WeChat SDK order fields or H5 page (mweb_url with
 * its Referer), the WeChat share page (title, body, url, imgurl), the mini program to open, and
 * an optional dialog shown instead of paying.
 */
public class PayInfo {
    public String paymode;
    public String out_trade_no;
    public String data;
    public String url;
    public String mweb_url;
    public String referrer;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packagevalue;
    public String sign;
    public String title;
    public String body;
    public String imgurl;
    // Mini program user name and page path for "wxxiaochengxu" orders.
    @SerializedName("username")
    public String miniProgramUserName;
    @SerializedName("path")
    public String miniProgramPath;
    /**
     * Spelled dailog, with no SerializedName, so Gson matches it to the JSON key of that exact
     * spelling; renaming the field would stop it being filled.
     */
    public CommonHintBean dailog;

    /** The WeChat SDK payment request for an app-to-app WeChat order. */
    public static PayReq getWeixinPayReq(PayInfo info) {
        if (info == null) {
            return null;
        }
        // The fields are copied unchanged; nothing here signs or checks them, and sign is passed
        // on exactly as the server sent it.
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.packageValue = info.packagevalue;
        req.sign = info.sign;
        return req;
    }

    /** The request that opens the WeChat mini program paying the order. */
    public static WXLaunchMiniProgram.Req getwxXiaochengxuPayReq(PayInfo info) {
        if (info == null) {
            return null;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.miniProgramUserName;
        req.path = info.miniProgramPath;
        // Always opens the release build of the mini program, whatever the order says.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return req;
    }
}
