/*
 * Carries the content of a dialog with an image and up to two buttons. Gson fills it from JSON,
 * and it is passed between Android components as a Parcelable. Gson fills the annotated strings,
 * while the three flags and state have no annotation and start from their initializers:
 * showLeftBtn false, showRightBtn true, isCancel false and state 0. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel is read back by position.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeanTwoButtonWithImgDialog implements Parcelable {


    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("title")
    public String title;
    /**
     * The JSON key "remark" fills content, so the field name differs from the wire name. The same
     * holds for rightTag ("jump_page") and nextTag ("jump_button") below.
     */
    @SerializedName("remark")
    public String content;
    @SerializedName("confirm_button")
    public String confirm_button;
    @SerializedName("jump_page")
    public String rightTag;
    @SerializedName("jump_button")
    public String nextTag;
    // ok跳转url
    @SerializedName("gotourl")
    public String gotourl;


    public boolean showLeftBtn = false;
    public boolean showRightBtn = true;
    public boolean isCancel = false;

    public int state;

    public static final Creator<BeanTwoButtonWithImgDialog> CREATOR = new Creator<BeanTwoButtonWithImgDialog>() {
        @Override
        public BeanTwoButtonWithImgDialog createFromParcel(Parcel in) {
            return new BeanTwoButtonWithImgDialog(in);
        }

        @Override
        public BeanTwoButtonWithImgDialog[] newArray(int size) {
            return new BeanTwoButtonWithImgDialog[size];
        }
    };

    public BeanTwoButtonWithImgDialog() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgurl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(confirm_button);
        dest.writeString(rightTag);
        dest.writeString(nextTag);
        dest.writeString(gotourl);
        // Each flag is written as one byte, 1 for true and 0 for false. The constructor turns any
        // nonzero byte back into true.
        dest.writeByte((byte) (showLeftBtn ? 1 : 0));
        dest.writeByte((byte) (showRightBtn ? 1 : 0));
        dest.writeByte((byte) (isCancel ? 1 : 0));
        dest.writeInt(state);
    }

    protected BeanTwoButtonWithImgDialog(Parcel in) {
        imgurl = in.readString();
        title = in.readString();
        content = in.readString();
        confirm_button = in.readString();
        rightTag = in.readString();
        nextTag = in.readString();
        gotourl = in.readString();
        showLeftBtn = in.readByte() != 0;
        showRightBtn = in.readByte() != 0;
        isCancel = in.readByte() != 0;
        state = in.readInt();
    }
}
