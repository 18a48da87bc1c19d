/*
 * Gson model of a payment order from the server: app and partner IDs, nonce, timestamp, data,
 * signature, prepay ID, pay mode and package value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: WechatPayOrder
 */
public class WechatPayOrder{

    @SerializedName("appid")
    public String appid;

    @SerializedName("partnerid")
    public String partnerid;

    @SerializedName("noncestr")
    public  String noncestr;

    /**
     * Held as an int, so a missing key reads as 0.
     */
    @SerializedName("timestamp")
    public int timestamp;

    @SerializedName("data")
    public String data;

    @SerializedName("sign")
    public String sign;

    @SerializedName("prepayid")
    public String prepayid;

    @SerializedName("paymode")
    public String paymode;

    @SerializedName("packagevalue")
    public String packagevalue;

}
