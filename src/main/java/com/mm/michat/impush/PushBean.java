/*
 * Parcelable holder of two strings, a user id and a short link, with getters only; both fields are
 * filled only by reading a Parcel, in the same order that writeToParcel writes them.
 */
package com.mm.michat.impush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of a vendor push notification (JSON): the user whose profile it opens, or a short link
 * to open. Passed to HomeActivity as a Parcelable extra.
 */
public class PushBean implements Parcelable {
    private String userid;
    private String shortLink;

    /**
     * Leaves both fields null, and nothing in this class sets them afterwards, so both getters
     * return null.
     */
    public PushBean() {
    }

    /**
     * Reads userid and then shortLink; this order must match writeToParcel, or the two values come
     * back swapped.
     */
    protected PushBean(Parcel in) {
        userid = in.readString();
        shortLink = in.readString();
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public String getShortLink() {
        return shortLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(shortLink);
    }

    @Override
    public String toString() {
        return "PushBean{userid='" + userid + "', shortLink='" + shortLink + "'}";
    }
}
