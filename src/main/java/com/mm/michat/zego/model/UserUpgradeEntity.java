/*
 * Carries a set of strings for images, links, titles, button labels and hint text, along with a
 * web width and height and a time value. Gson fills the public fields from JSON by their
 * @SerializedName keys, and the object can then be passed between components as a Parcelable.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserUpgradeEntity implements Parcelable {
    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("middleName")
    public String middleName;
    @SerializedName("middleShortLink")
    public String middleShortLink;
    @SerializedName("webRightLink")
    public String webRightLink;
    @SerializedName("webRightName")
    public String webRightName;

    @SerializedName("webTitle")
    public String webTitle;
    @SerializedName("webUrl")
    public String webUrl;
    /**
     * The JSON keys webWidth and webHeight land in the lower-case fields webwidth and webheight;
     * the annotation, not the field name, decides the mapping.
     */
    @SerializedName("webWidth")
    public int webwidth;
    @SerializedName("webHeight")
    public int webheight;

    @SerializedName("positiveName")
    public String positiveName;
    @SerializedName("positiveShortLink")
    public String positiveShortLink;
    @SerializedName("negativeName")
    public String negativeName;
    @SerializedName("negativeShortLink")
    public String negativeShortLink;

    @SerializedName("hintContent")
    public String hintContent;
    @SerializedName("hintUrl")
    public String hintUrl;
    @SerializedName("hintTitle")
    public String hintTitle;
    /**
     * The JSON key hintTitleUrl fills the field hintTitleImg, so renaming the field is harmless
     * but changing this key breaks the mapping.
     */
    @SerializedName("hintTitleUrl")
    public String hintTitleImg;
    @SerializedName("imgJumpUrl")
    public String imgJumpUrl;
    /**
     * Kept as a long, and written and read with writeLong and readLong so that no value is cut
     * down to an int.
     */
    @SerializedName("time")
    public long time;

    /**
     * Gives Gson a no-argument way to create the object; any key that is absent from the JSON
     * leaves its field null or 0.
     */
    public UserUpgradeEntity() {

    }

    /**
     * The write order is not the declaration order: the hint fields and imgJumpUrl come before the
     * button fields, and time comes before webUrl and the two dimensions. That makes nineteen
     * values in all, sixteen strings, one long and two ints, and the Parcel constructor must read
     * them in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.middleName);
        dest.writeString(this.middleShortLink);
        dest.writeString(this.webRightLink);
        dest.writeString(this.webRightName);
        dest.writeString(this.webTitle);
        dest.writeString(this.hintTitle);
        dest.writeString(this.hintTitleImg);
        dest.writeString(this.hintContent);
        dest.writeString(this.hintUrl);
        dest.writeString(this.imgJumpUrl);
        dest.writeString(this.positiveName);
        dest.writeString(this.positiveShortLink);
        dest.writeString(this.negativeName);
        dest.writeString(this.negativeShortLink);
        dest.writeLong(this.time);
        dest.writeString(this.webUrl);
        dest.writeInt(this.webwidth);
        dest.writeInt(this.webheight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the nineteen values in the write order; swapping any two reads, such as time and
     * webUrl, would misalign every value after them.
     */
    protected UserUpgradeEntity(Parcel in) {
        this.imgUrl = in.readString();
        this.middleName = in.readString();
        this.middleShortLink = in.readString();
        this.webRightLink = in.readString();
        this.webRightName = in.readString();
        this.webTitle = in.readString();
        this.hintTitle = in.readString();
        this.hintTitleImg = in.readString();
        this.hintContent = in.readString();
        this.hintUrl = in.readString();
        this.imgJumpUrl = in.readString();
        this.positiveName = in.readString();
        this.positiveShortLink = in.readString();
        this.negativeName = in.readString();
        this.negativeShortLink = in.readString();
        this.time = in.readLong();
        this.webUrl = in.readString();
        this.webwidth = in.readInt();
        this.webheight = in.readInt();
    }

    /**
     * The framework looks up this field by name to rebuild the object from a Parcel, and
     * createFromParcel only calls the Parcel constructor.
     */
    public static final Creator<UserUpgradeEntity> CREATOR = new Creator<UserUpgradeEntity>() {
        @Override
        public UserUpgradeEntity createFromParcel(Parcel source) {
            return new UserUpgradeEntity(source);
        }

        @Override
        public UserUpgradeEntity[] newArray(int size) {
            return new UserUpgradeEntity[size];
        }
    };
}
