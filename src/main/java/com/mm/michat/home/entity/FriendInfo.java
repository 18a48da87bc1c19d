/*
 * Nine strings are written to the Parcel and read back in one fixed order, from friendly to istop,
 * and CREATOR rebuilds the object from that stream. Each of the viewer's fields friendly,
 * friendtitle and nexttitle has an other-prefixed counterpart for the other side. All fields
 * default to empty strings, so an object built with the no-argument constructor holds no null
 * until one is assigned.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The intimacy between the viewer and a user: the intimacy value and titles on both sides, the other side's head photo, hidden and top flags.
 */
public class FriendInfo implements Parcelable {
    public String friendly = "";
    public String friendtitle = "";
    public String nexttitle = "";
    public String otherfriendly = "";
    public String otherfriendtitle = "";
    public String othernexttitle = "";
    public String othersmallheadpho = "";
    public String friendhide = "";
    public String istop = "";

    public FriendInfo() {
    }

    /**
     * The read order here must match writeToParcel field for field. Dropping nexttitle from only
     * one side, for example, would put otherfriendly's value into nexttitle and shift every later
     * field.
     */
    protected FriendInfo(Parcel in) {
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.nexttitle = in.readString();
        this.otherfriendly = in.readString();
        this.otherfriendtitle = in.readString();
        this.othernexttitle = in.readString();
        this.othersmallheadpho = in.readString();
        this.friendhide = in.readString();
        this.istop = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.nexttitle);
        dest.writeString(this.otherfriendly);
        dest.writeString(this.otherfriendtitle);
        dest.writeString(this.othernexttitle);
        dest.writeString(this.othersmallheadpho);
        dest.writeString(this.friendhide);
        dest.writeString(this.istop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only sizes the array; its slots stay null until they are filled.
     */
    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel source) {
            return new FriendInfo(source);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
}
