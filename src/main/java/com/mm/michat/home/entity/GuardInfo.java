package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The guard (守护) of a user.
 */
public class GuardInfo implements Parcelable {

    public GuardInfo() {
    }

    protected GuardInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuardInfo> CREATOR = new Creator<GuardInfo>() {
        @Override
        public GuardInfo createFromParcel(Parcel source) {
            return new GuardInfo(source);
        }

        @Override
        public GuardInfo[] newArray(int size) {
            return new GuardInfo[size];
        }
    };
}
