/*
 * Holds a popup's title and remark text for a settings menu entry, and parcels both strings in
 * title-then-remark order. The public no-arg constructor lets Gson keep the "" defaults when a key
 * is missing.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SettingListPopTextBean implements Parcelable {
    @SerializedName("title")
    public String title = "";

    @SerializedName("remark")
    public String remark = "";

    /**
     * Reads the two strings in the same order writeToParcel writes them.
     */
    protected SettingListPopTextBean(Parcel in) {
        title = in.readString();
        remark = in.readString();
    }

    public static final Creator<SettingListPopTextBean> CREATOR = new Creator<SettingListPopTextBean>() {
        @Override
        public SettingListPopTextBean createFromParcel(Parcel in) {
            return new SettingListPopTextBean(in);
        }

        @Override
        public SettingListPopTextBean[] newArray(int size) {
            return new SettingListPopTextBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(remark);
    }

    public SettingListPopTextBean() {
        super();
    }
}
