package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One evaluation label of a user (user_eval[]) and how often it was given.
 */
public class OtherUserEvalInfo implements Parcelable {
    public String name = "";
    public String num = "";

    public OtherUserEvalInfo() {
    }

    protected OtherUserEvalInfo(Parcel in) {
        this.name = in.readString();
        this.num = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserEvalInfo> CREATOR = new Creator<OtherUserEvalInfo>() {
        @Override
        public OtherUserEvalInfo createFromParcel(Parcel source) {
            return new OtherUserEvalInfo(source);
        }

        @Override
        public OtherUserEvalInfo[] newArray(int size) {
            return new OtherUserEvalInfo[size];
        }
    };
}
