/*
 * Eight strings are written to the Parcel and read back in the same fixed order, productid first
 * and productType last, and CREATOR rebuilds each product from that stream. Fields start as empty
 * strings, so a product built with the no-argument constructor holds no null unless a caller sets
 * one, and a null that is written comes back as null.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of the quick top-up sheet: name, price, label and description, the product and price ids to order, the pay modes it allows, and productType "more" for the link to the full pay page. Parcelable: the sheet gets its products as a parcelable list ("fastinfo" / "fastlist").
 */
public class FastModel implements Parcelable {
    public String productid = "";
    public String pricesid = "";
    public String name = "";
    public String price = "";
    public String label = "";
    public String desc = "";
    public String pro_modes = "";
    public String productType = "";

    public FastModel() {
    }

    /**
     * Any change to the field list must be made at the same position in both this constructor and
     * writeToParcel, or every later field is read into the wrong slot. For example, swapping price
     * and label in only one place would show the price as the label.
     */
    protected FastModel(Parcel in) {
        this.productid = in.readString();
        this.pricesid = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.label = in.readString();
        this.desc = in.readString();
        this.pro_modes = in.readString();
        this.productType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
        dest.writeString(this.pricesid);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.label);
        dest.writeString(this.desc);
        dest.writeString(this.pro_modes);
        dest.writeString(this.productType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FastModel> CREATOR = new Creator<FastModel>() {
        @Override
        public FastModel createFromParcel(Parcel source) {
            return new FastModel(source);
        }

        @Override
        public FastModel[] newArray(int size) {
            return new FastModel[size];
        }
    };
}
