/*
 * Holds one image string and one text string, parsed from JSON by Gson and carried in Parcels;
 * image is written before text and read back in that order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageAndTextEntity implements Parcelable {

    /**
     * When reading JSON, Gson takes this value from "image", "orderDetail1" or "advert", whichever
     * is present. When writing, Gson uses "image".
     */
    @SerializedName(value = "image", alternate = {"orderDetail1", "advert"})
    public String image;
    @SerializedName("text")
    public String text;

    public static final Creator<ImageAndTextEntity> CREATOR = new Creator<ImageAndTextEntity>() {
        @Override
        public ImageAndTextEntity createFromParcel(Parcel in) {
            return new ImageAndTextEntity(in);
        }

        @Override
        public ImageAndTextEntity[] newArray(int size) {
            return new ImageAndTextEntity[size];
        }
    };

    public ImageAndTextEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(text);
    }

    protected ImageAndTextEntity(Parcel in) {
        image = in.readString();
        text = in.readString();
    }
}
