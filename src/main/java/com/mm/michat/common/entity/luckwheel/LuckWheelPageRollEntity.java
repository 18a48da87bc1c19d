/*
 * Holds one row of a roll list: time, name, type and product, all kept as strings as Gson reads
 * them from JSON. The four fields are parceled in declaration order and read back in the same
 * order. LuckWheelListRollEntity parcels its list through this class's CREATOR, so a change here
 * also changes that parent's Parcel format.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckWheelPageRollEntity implements Parcelable {

    @SerializedName("time")
    public String time;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("product")
    public String product;

    public static final Creator<LuckWheelPageRollEntity> CREATOR = new Creator<LuckWheelPageRollEntity>() {
        @Override
        public LuckWheelPageRollEntity createFromParcel(Parcel in) {
            return new LuckWheelPageRollEntity(in);
        }

        @Override
        public LuckWheelPageRollEntity[] newArray(int size) {
            return new LuckWheelPageRollEntity[size];
        }
    };

    public LuckWheelPageRollEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(product);
    }

    protected LuckWheelPageRollEntity(Parcel in) {
        time = in.readString();
        name = in.readString();
        type = in.readString();
        product = in.readString();
    }
}
