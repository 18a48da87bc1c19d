/*
 * Gson model for an ID-card authentication response: a status code, message, jump link, HTTP
 * string and tip, then reason, front and opposite card values and a count.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: IdCardAuthResult
 */
public class IdCardAuthResult {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("jump_url")
    public String jump_url;
    @SerializedName("httpstr")
    public String httpStr;
    @SerializedName("msg_status_tip")
    public String msgStatusTip;

    /**
     * Any key absent from the JSON leaves its String field null.
     */
    @SerializedName("reason")
    public String reason;
    @SerializedName("front_idcard")
    public String frontIdcard;
    @SerializedName("opposite_idcard")
    public String oppositeIdcard;
    @SerializedName("authen_num")
    public String authenNum;


}
