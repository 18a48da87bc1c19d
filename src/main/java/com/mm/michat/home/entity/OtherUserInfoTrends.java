package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trend in the header of another user's profile (trends[]): cover picture and link.
 */
public class OtherUserInfoTrends implements Parcelable {
    public String converurl = "";
    public String url = "";

    public OtherUserInfoTrends() {
    }

    protected OtherUserInfoTrends(Parcel in) {
        this.converurl = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.converurl);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoTrends> CREATOR = new Creator<OtherUserInfoTrends>() {
        @Override
        public OtherUserInfoTrends createFromParcel(Parcel source) {
            return new OtherUserInfoTrends(source);
        }

        @Override
        public OtherUserInfoTrends[] newArray(int size) {
            return new OtherUserInfoTrends[size];
        }
    };
}
