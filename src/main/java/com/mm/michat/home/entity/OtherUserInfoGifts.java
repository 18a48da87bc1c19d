package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One received gift in the header of another user's profile (gifts[]): picture, name, count and the new-gift mark.
 */
public class OtherUserInfoGifts implements Parcelable {
    public String url = "";
    public String name = "";
    public String num = "";
    public String mark = "";

    public OtherUserInfoGifts() {
    }

    protected OtherUserInfoGifts(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
        this.num = in.readString();
        this.mark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.num);
        dest.writeString(this.mark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoGifts> CREATOR = new Creator<OtherUserInfoGifts>() {
        @Override
        public OtherUserInfoGifts createFromParcel(Parcel source) {
            return new OtherUserInfoGifts(source);
        }

        @Override
        public OtherUserInfoGifts[] newArray(int size) {
            return new OtherUserInfoGifts[size];
        }
    };
}
