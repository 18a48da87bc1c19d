/*
 * Describes one button entry as a number and two title lines, read from JSON into private
 * annotated fields and exposed through getters and setters. The Parcel form writes the number
 * first and then the two titles, and the protected constructor reads them in that same order.
 * Changing either side alone misaligns the data.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckWheelButtonEntity implements Parcelable {

    public static final Creator<LuckWheelButtonEntity> CREATOR = new Creator<LuckWheelButtonEntity>() {
        @Override
        public LuckWheelButtonEntity createFromParcel(Parcel in) {
            return new LuckWheelButtonEntity(in);
        }

        @Override
        public LuckWheelButtonEntity[] newArray(int size) {
            return new LuckWheelButtonEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt and readInt carry number as a plain int. A JSON reply without "number" leaves
        // it at 0.
        dest.writeInt(number);
        dest.writeString(title_1);
        dest.writeString(title_2);
    }

    /**
     * This is the only constructor declared, and it takes its values solely from the Parcel.
     */
    protected LuckWheelButtonEntity(Parcel in) {
        number = in.readInt();
        title_1 = in.readString();
        title_2 = in.readString();
    }

    @SerializedName("number")
    private int number;
    @SerializedName("title_1")
    private String title_1;
    @SerializedName("title_2")
    private String title_2;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }
}
