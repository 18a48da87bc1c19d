/*
 * Describes a recharge product and its nested display and pay-mode parts, all Parcelable so a
 * product can be handed whole to another screen. In every class, writeToParcel and the Parcel
 * constructor must list the fields in the same order. Nested objects and lists are written by
 * their own writeToParcel and read back through their CREATORs: Title2 holds TextRun lists, and
 * the product holds a Title2 and Modeschong rows.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A recharge product: id, title and price, the texts shown on the product row and on the order
 * page (title2: two lines of coloured text runs), a link, and the pay modes it can be paid with
 * (modes, e.g. "alipay,wxpay", and the modeschong rows with name, type and icon).
 */
public class PayProductsInfo implements Parcelable {
    public String productid;
    public String title;
    public String money;
    public String maintitle;
    public String subtitle;
    public String otherTitle;
    public String url;
    /**
     * Both modes and modeschong describe pay modes; nothing here keeps the two in step.
     */
    public String modes;
    public Title2 title2;
    public List<Modeschong> modeschong;

    public PayProductsInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, then title2, then the
     * Modeschong list. A field added or moved on only one side shifts every later value.
     */
    protected PayProductsInfo(Parcel in) {
        this.productid = in.readString();
        this.title = in.readString();
        this.money = in.readString();
        this.maintitle = in.readString();
        this.subtitle = in.readString();
        this.otherTitle = in.readString();
        this.url = in.readString();
        this.modes = in.readString();
        // Uses Title2's class loader to find its creator; readParcelable returns null when null
        // was written, so a product with no title2 keeps null.
        this.title2 = in.readParcelable(Title2.class.getClassLoader());
        // Returns null when writeTypedList was given null; otherwise it returns a new ArrayList
        // whose rows are rebuilt by Modeschong.CREATOR.
        this.modeschong = in.createTypedArrayList(Modeschong.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
        dest.writeString(this.title);
        dest.writeString(this.money);
        dest.writeString(this.maintitle);
        dest.writeString(this.subtitle);
        dest.writeString(this.otherTitle);
        dest.writeString(this.url);
        dest.writeString(this.modes);
        // The flags are passed on, so Title2 is written under the same parcel flags as the
        // product.
        dest.writeParcelable(this.title2, flags);
        dest.writeTypedList(this.modeschong);
    }

    /**
     * Lets Intents and Bundles rebuild products: createFromParcel reads one product, and newArray
     * makes the empty array used for typed array reads.
     */
    public static final Creator<PayProductsInfo> CREATOR = new Creator<PayProductsInfo>() {
        @Override
        public PayProductsInfo createFromParcel(Parcel source) {
            return new PayProductsInfo(source);
        }

        @Override
        public PayProductsInfo[] newArray(int size) {
            return new PayProductsInfo[size];
        }
    };

    /** Two lines of text runs shown at the top of the order page. */
    public static class Title2 implements Parcelable {
        public List<TextRun> line1;
        public List<TextRun> line2;

        public Title2() {
        }

        /**
         * Reads line1 and then line2, matching writeToParcel; either list comes back null if it
         * was null when written.
         */
        protected Title2(Parcel in) {
            this.line1 = in.createTypedArrayList(TextRun.CREATOR);
            this.line2 = in.createTypedArrayList(TextRun.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        public static final Creator<Title2> CREATOR = new Creator<Title2>() {
            @Override
            public Title2 createFromParcel(Parcel source) {
                return new Title2(source);
            }

            @Override
            public Title2[] newArray(int size) {
                return new Title2[size];
            }
        };
    }

    /** One run of text: t the text, c its colour ("#rrggbb"), s its size in sp. */
    public static class TextRun implements Parcelable {
        public String t;
        public String c;
        /**
         * s is a primitive float, so a run without a size reads as 0.
         */
        public float s;

        public TextRun() {
        }

        /**
         * Reads t, c and then s, as writeToParcel writes them. t and c are both strings, so
         * swapping their order would not fail but would put the colour where the words belong.
         */
        protected TextRun(Parcel in) {
            this.t = in.readString();
            this.c = in.readString();
            this.s = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.t);
            dest.writeString(this.c);
            dest.writeFloat(this.s);
        }

        public static final Creator<TextRun> CREATOR = new Creator<TextRun>() {
            @Override
            public TextRun createFromParcel(Parcel source) {
                return new TextRun(source);
            }

            @Override
            public TextRun[] newArray(int size) {
                return new TextRun[size];
            }
        };
    }

    /** One pay mode row: its name, its pay type (sent when ordering) and its icon url. */
    public static class Modeschong implements Parcelable {
        /**
         * The JSON keys are chong_name, chong_type and chong_img; the Java names serve only the
         * code and the parcel.
         */
        @SerializedName("chong_name")
        public String chongName;
        @SerializedName("chong_type")
        public String chongType;
        @SerializedName("chong_img")
        public String chongImg;

        public Modeschong() {
        }

        /**
         * Reads name, type and image in write order; all three are strings, so a mismatch would
         * silently swap values rather than fail.
         */
        protected Modeschong(Parcel in) {
            this.chongName = in.readString();
            this.chongType = in.readString();
            this.chongImg = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chongName);
            dest.writeString(this.chongType);
            dest.writeString(this.chongImg);
        }

        public static final Creator<Modeschong> CREATOR = new Creator<Modeschong>() {
            @Override
            public Modeschong createFromParcel(Parcel source) {
                return new Modeschong(source);
            }

            @Override
            public Modeschong[] newArray(int size) {
                return new Modeschong[size];
            }
        };
    }
}
