/*
 * Describes a hint shown to the user: a title, an image, body text, positive and negative buttons
 * with their links, and an optional web page with its size. Gson fills it from JSON through the
 * SerializedName keys. It also travels between components as a Parcelable, and its constructor
 * reads the fields in the order writeToParcel writes them.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommonHintBean implements Parcelable {
    @SerializedName("hintTitle")
    public String hintTitle;
    /**
     * The JSON key is hintTitleUrl while the Java field is hintTitleImg, so renaming either side
     * breaks the mapping.
     */
    @SerializedName("hintTitleUrl")
    public String hintTitleImg;
    @SerializedName("hintContent")
    public String hintContent;
    /**
     * needClose and needEvent carry no SerializedName, so Gson matches them by their field names.
     */
    public int needClose;
    public int needEvent;
    @SerializedName("hintUrl")
    public String hintUrl;
    @SerializedName("imgJumpUrl")
    public String imgJumpUrl;
    @SerializedName("positiveName")
    public String positiveName;
    @SerializedName("positiveShortLink")
    public String positiveShortLink;
    @SerializedName("negativeName")
    public String negativeName;
    @SerializedName("negativeShortLink")
    public String negativeShortLink;
    @SerializedName("time")
    public long time;
    @SerializedName("webUrl")
    public String webUrl;
    /**
     * The JSON keys webWidth and webHeight fill the lower-case fields webwidth and webheight.
     */
    @SerializedName("webWidth")
    public int webwidth;
    @SerializedName("webHeight")
    public int webheight;
    /**
     * Stays 0 when the object is built by the no-arg constructor and nothing sets it.
     */
    public int needXiaoMiShu=0;

    protected CommonHintBean(Parcel in) {
        hintTitle = in.readString();
        hintTitleImg = in.readString();
        hintContent = in.readString();
        hintUrl = in.readString();
        imgJumpUrl = in.readString();
        positiveName = in.readString();
        positiveShortLink = in.readString();
        negativeName = in.readString();
        negativeShortLink = in.readString();
        time = in.readLong();
        webUrl = in.readString();
        webwidth = in.readInt();
        webheight = in.readInt();
        // needClose, needEvent and needXiaoMiShu come last in the parcel, after webheight, rather
        // than in declaration order. writeToParcel uses the same order, so both methods must
        // change together.
        needClose = in.readInt();
        needEvent = in.readInt();
        needXiaoMiShu = in.readInt();
    }

    public static final Creator<CommonHintBean> CREATOR = new Creator<CommonHintBean>() {
        @Override
        public CommonHintBean createFromParcel(Parcel in) {
            return new CommonHintBean(in);
        }

        @Override
        public CommonHintBean[] newArray(int size) {
            return new CommonHintBean[size];
        }
    };

    public CommonHintBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(hintTitle);
        parcel.writeString(hintTitleImg);
        parcel.writeString(hintContent);
        parcel.writeString(hintUrl);
        parcel.writeString(imgJumpUrl);
        parcel.writeString(positiveName);
        parcel.writeString(positiveShortLink);
        parcel.writeString(negativeName);
        parcel.writeString(negativeShortLink);
        parcel.writeLong(time);
        parcel.writeString(webUrl);
        parcel.writeInt(webwidth);
        parcel.writeInt(webheight);
        parcel.writeInt(needClose);
        parcel.writeInt(needEvent);
        parcel.writeInt(needXiaoMiShu);
    }
}
