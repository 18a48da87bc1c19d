package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One short video in the header of another user's profile (shortvideos[]).
 */
public class OtherUserInfoShortVideo implements Parcelable {
    public String converurl = "";

    public OtherUserInfoShortVideo() {
    }

    protected OtherUserInfoShortVideo(Parcel in) {
        this.converurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.converurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoShortVideo> CREATOR = new Creator<OtherUserInfoShortVideo>() {
        @Override
        public OtherUserInfoShortVideo createFromParcel(Parcel source) {
            return new OtherUserInfoShortVideo(source);
        }

        @Override
        public OtherUserInfoShortVideo[] newArray(int size) {
            return new OtherUserInfoShortVideo[size];
        }
    };
}
