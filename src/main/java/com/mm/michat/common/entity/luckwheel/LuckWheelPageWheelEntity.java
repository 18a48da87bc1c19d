/*
 * Holds a list of gift entries and a list of button entries, read by Gson from the keys "gift" and
 * "button". writeToParcel writes the gift list before the button list, and the Parcel constructor
 * reads them in that order, each through its element class's CREATOR. Swapping either side would
 * hand gift data to the button reader.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckWheelPageWheelEntity implements Parcelable {

    public static final Creator<LuckWheelPageWheelEntity> CREATOR = new Creator<LuckWheelPageWheelEntity>() {
        @Override
        public LuckWheelPageWheelEntity createFromParcel(Parcel in) {
            return new LuckWheelPageWheelEntity(in);
        }

        @Override
        public LuckWheelPageWheelEntity[] newArray(int size) {
            return new LuckWheelPageWheelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element lays out its own fields, so LuckWheelButtonEntity's number-then-titles
        // order is part of this object's Parcel format.
        dest.writeTypedList(gift);
        dest.writeTypedList(button);
    }

    protected LuckWheelPageWheelEntity(Parcel in) {
        // createTypedArrayList returns an ArrayList, matching the declared field type. A list that
        // was written as null comes back as null.
        gift = in.createTypedArrayList(LuckWheelPageTurnGiftEntity.CREATOR);
        button = in.createTypedArrayList(LuckWheelButtonEntity.CREATOR);
    }

    @SerializedName("gift")
    private ArrayList<LuckWheelPageTurnGiftEntity> gift;
    @SerializedName("button")
    private ArrayList<LuckWheelButtonEntity> button;

    public ArrayList<LuckWheelPageTurnGiftEntity> getGift() {
        return gift;
    }

    public void setGift(ArrayList<LuckWheelPageTurnGiftEntity> gift) {
        this.gift = gift;
    }

    public ArrayList<LuckWheelButtonEntity> getButton() {
        return button;
    }

    public void setButton(ArrayList<LuckWheelButtonEntity> button) {
        this.button = button;
    }
}
