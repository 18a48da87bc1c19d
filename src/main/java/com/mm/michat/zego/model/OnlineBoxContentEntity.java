/*
 * Carries one treasure-box reward as three strings through a Parcel: writeToParcel writes name,
 * num and url, and CREATOR rebuilds the entry by reading them back in that same order.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reward inside the live room's online treasure box (在线宝箱): its name, amount and picture.
 * Parcelable, so the box's contents can go into the dialog's arguments.
 */
public class OnlineBoxContentEntity implements Parcelable {
    public String name;
    public String num;
    public String url;

    public OnlineBoxContentEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added to one side and not the
     * other shifts every later value.
     */
    protected OnlineBoxContentEntity(Parcel in) {
        name = in.readString();
        num = in.readString();
        url = in.readString();
    }

    public static final Creator<OnlineBoxContentEntity> CREATOR = new Creator<OnlineBoxContentEntity>() {
        @Override
        public OnlineBoxContentEntity createFromParcel(Parcel in) {
            return new OnlineBoxContentEntity(in);
        }

        @Override
        public OnlineBoxContentEntity[] newArray(int size) {
            return new OnlineBoxContentEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(num);
        dest.writeString(url);
    }
}
