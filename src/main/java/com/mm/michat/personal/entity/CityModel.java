/*
 * Carries a picked region's name and dialling code between screens as a Parcelable. A no-argument
 * instance starts with the default pair, and the two-argument constructor replaces both values.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A country or region picked for a phone number: its name and dialling code ("+86" until one is picked). */
public class CityModel implements Parcelable {
    /**
     * These defaults hold only until a constructor assigns; the Parcel constructor overwrites both
     * with whatever was written, null included.
     */
    private String name = "中国";
    private String areaCode = "+86";

    public CityModel() {
    }

    public CityModel(String name, String areaCode) {
        this.name = name;
        this.areaCode = areaCode;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Reads name and then areaCode, the order writeToParcel writes them in; swapping either side
     * would swap the two values without any error.
     */
    protected CityModel(Parcel in) {
        this.name = in.readString();
        this.areaCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.areaCode);
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel source) {
            return new CityModel(source);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
