package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One honor (medal) of a user (medals[]): pictures, name, owners, progress to own it, hidden flag.
 */
public class OtherUserInfoHonors implements Parcelable {
    public String id = "";
    public String name = "";
    public String image = "";
    public String image_owner = "";
    public String is_own = "";
    public String ishide = "";
    public String expirytime = "";
    public String usercount = "";
    public int percent;

    public OtherUserInfoHonors() {
    }

    protected OtherUserInfoHonors(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.image_owner = in.readString();
        this.is_own = in.readString();
        this.ishide = in.readString();
        this.expirytime = in.readString();
        this.usercount = in.readString();
        this.percent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.image_owner);
        dest.writeString(this.is_own);
        dest.writeString(this.ishide);
        dest.writeString(this.expirytime);
        dest.writeString(this.usercount);
        dest.writeInt(this.percent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoHonors> CREATOR = new Creator<OtherUserInfoHonors>() {
        @Override
        public OtherUserInfoHonors createFromParcel(Parcel source) {
            return new OtherUserInfoHonors(source);
        }

        @Override
        public OtherUserInfoHonors[] newArray(int size) {
            return new OtherUserInfoHonors[size];
        }
    };
}
