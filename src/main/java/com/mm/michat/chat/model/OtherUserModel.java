/*
 * Caches another user's data as a JSON string keyed by userid, along with a timestamp and an
 * isbanned int. It is stored through DBFlow as a BaseModel and passed between components as a
 * Parcelable.
 */
package com.mm.michat.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 类描述：其他用户信息的本地缓存实体
 */
public class OtherUserModel extends BaseModel implements Parcelable {

    public String userid;

    public String json;

    public long timestamp;

    public int isbanned = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only userid, json and timestamp are written, so an instance rebuilt from a Parcel has
     * isbanned 0 whatever the original held.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.userid);
        out.writeString(this.json);
        out.writeLong(this.timestamp);
    }

    public OtherUserModel() {
    }

    protected OtherUserModel(Parcel in) {
        this.userid = in.readString();
        this.json = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<OtherUserModel> CREATOR = new Parcelable.Creator<OtherUserModel>() {
        @Override
        public OtherUserModel createFromParcel(Parcel source) {
            return new OtherUserModel(source);
        }

        @Override
        public OtherUserModel[] newArray(int size) {
            return new OtherUserModel[size];
        }
    };
}
