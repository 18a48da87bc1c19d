/*
 * Carries a caller's profile strings for a call in two forms: as JSON through the shared Gson
 * instance, keyed by the @SerializedName names, and as an Android Parcel. The Parcel constructor
 * reads the nine fields in exactly the order writeToParcel writes them, so adding or moving a
 * field means changing both methods together. The field sendcallinfo has no @SerializedName, so
 * Gson uses the field name itself as its JSON key.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SendCallCustomParam implements Parcelable {
    /**
     * One static Gson is shared by every instance; only getSendcallinfo uses it.
     */
    static Gson gson = new Gson();
    /**
     * 用户UID
     */
    @SerializedName("userid")
    public String userid = "";


    /**
     * 昵称
     */
    @SerializedName("nickname")
    public String nickname = "";

    /**
     * 备注信息 --- 打招呼的信息
     */
    @SerializedName("memotext")
    public String memoText = "";


    /**
     * 用户的钻石余额
     */

    @SerializedName("plutevalue")
    public String plutevalue = "";


    /**
     * 用户的魅力值
     */
    @SerializedName("charmvalue")
    public String charmvalue = "";


    /**
     * 用户头像
     */
    @SerializedName("headpho")
    public String headpho = "";


    /**
     * 性别 男 1  女0
     */
    @SerializedName("sex")
    public String sex = "";


    /**
     * 拨打用户的米米号
     */
    @SerializedName("usernum")
    public String usernum = "";

    /**
     * Unlike the other fields, this one defaults to null rather than "".
     */
    public String sendcallinfo;

    public SendCallCustomParam() {
    }

    /**
     * Each read must line up with the matching write in writeToParcel; a single mismatch shifts
     * every later field into the wrong slot.
     */
    protected SendCallCustomParam(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        memoText = in.readString();
        plutevalue = in.readString();
        charmvalue = in.readString();
        headpho = in.readString();
        sex = in.readString();
        usernum = in.readString();
        sendcallinfo = in.readString();
    }

    public static final Creator<SendCallCustomParam> CREATOR = new Creator<SendCallCustomParam>() {
        @Override
        public SendCallCustomParam createFromParcel(Parcel in) {
            return new SendCallCustomParam(in);
        }

        @Override
        public SendCallCustomParam[] newArray(int size) {
            return new SendCallCustomParam[size];
        }
    };

    @Override
    public String toString() {
        // memoText and usernum are left out of this text, so they will not appear in logs built
        // from it.
        return "SendCallCustomParam{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", plutevalue='" + plutevalue + '\'' +
                ", charmvalue='" + charmvalue + '\'' +
                ", headpho='" + headpho + '\'' +
                ", sex='" + sex + '\'' +
                ", sendcallinfo='" + sendcallinfo + '\'' +
                '}';
    }

    /**
     * Serializes the passed object rather than this one; with Gson's default settings, a null
     * sendcallinfo is left out of the JSON entirely.
     */
    public static String getSendcallinfo(SendCallCustomParam feed) {

        return gson.toJson(feed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(memoText);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(headpho);
        dest.writeString(sex);
        dest.writeString(usernum);
        dest.writeString(sendcallinfo);
    }
}
