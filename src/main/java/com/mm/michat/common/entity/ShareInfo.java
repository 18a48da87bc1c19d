/*
 * Groups the data for a share action: body text, title, image, link, audio link, an inline Base64
 * image, a share type and app ids and keys per platform. Gson reads these from JSON, and the
 * object moves between components as a Parcel. All twelve fields are strings, written by
 * writeToParcel and read by the Parcel constructor in the same fixed order. A field added to one
 * side must be added to the other at the same position, or every later field shifts.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {

    @SerializedName("body")
    public String body; //内容
    @SerializedName("title")
    public String title;    //标题
    @SerializedName("imgurl")
    public String imgurl;   //图
    @SerializedName("wx_shareappid")
    public String wx_shareappid; //微信APPid
    @SerializedName("wx_shareapp_key")
    public String wx_shareapp_key; //微信key
    @SerializedName("qq_shareappid")
    public String qq_shareappid;    //QQ分享appid
    @SerializedName("qq_shareapp_key")
    public String qq_shareapp_key;  //QQ分享key
    @SerializedName("url")
    public String url;  //分享的链接
    @SerializedName("type")
    public String type; //分享的方式, news (微信分享网页), img（微信分享图片）
    @SerializedName("Base64img")
    public String Base64img;  //包含base64编码的图片
    @SerializedName("musicurl")
    public String musicurl; // 音频url
    /**
     * This field has no annotation, so Gson matches it by its own name "scene". When the key is
     * absent, it keeps the empty-string default set at construction.
     */
    public String scene = "";//分享场景


    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public ShareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body);
        dest.writeString(title);
        dest.writeString(imgurl);
        dest.writeString(wx_shareappid);
        dest.writeString(wx_shareapp_key);
        dest.writeString(qq_shareappid);
        dest.writeString(qq_shareapp_key);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(Base64img);
        dest.writeString(musicurl);
        // scene is written last, so the Parcel constructor must also read it last. A null set here
        // is written as null and comes back null, not as the empty default.
        dest.writeString(scene);
    }

    protected ShareInfo(Parcel in) {
        body = in.readString();
        title = in.readString();
        imgurl = in.readString();
        wx_shareappid = in.readString();
        wx_shareapp_key = in.readString();
        qq_shareappid = in.readString();
        qq_shareapp_key = in.readString();
        url = in.readString();
        type = in.readString();
        Base64img = in.readString();
        musicurl = in.readString();
        scene = in.readString();
    }
}
