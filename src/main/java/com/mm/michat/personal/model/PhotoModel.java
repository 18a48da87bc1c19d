/*
 * Holds one photo entry that Gson reads from JSON and that Android passes between components as a
 * Parcelable. Gson fills the public fields by their serialized names. Because a public no-arg
 * constructor exists, keys missing from the JSON keep the initializer values. writeToParcel and
 * the Parcel constructor move the same fields in the same order, and CREATOR joins the two when
 * Android rebuilds an instance.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoModel implements Parcelable {

    @SerializedName("id")
    public String id="";

    @SerializedName("evaluationok")
    public String evaluationok="0";

    @SerializedName("evaluationno")
    public String evaluationno="0";

    @SerializedName("islock")
    public String islock="";

    @SerializedName("lockhint")
    public String lockhint="";

    @SerializedName("converurl")
    public String converurl="";

    @SerializedName("url")
    public String url="";

    @SerializedName("verify")
    public String verify="";

    @SerializedName("reason")
    public String reason="";

    @SerializedName("dateline")
    public String dateline="";

    @SerializedName("unlocktick")
    public String unlocktick="";
    //is show the cover
    @SerializedName("iscover")
    public String iscover = "";

    /**
     * Must stay exactly two elements long, because the Parcel constructor reads into a fresh
     * int[2] and readIntArray throws when the written length differs.
     */
    public int[] picPosition = new int[2];
 
    public int picWidth = 0;
    
    public PhotoModel(){

    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them. The initializer defaults
     * are replaced by whatever was written, including null strings.
     */
    protected PhotoModel(Parcel in) {
        id = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        converurl = in.readString();
        url = in.readString();
        verify = in.readString();
        reason = in.readString();
        dateline = in.readString();
        unlocktick = in.readString();
        iscover=in.readString();
        picPosition = new int[2];
        in.readIntArray(picPosition);
        picWidth = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
        dest.writeString(this.verify);
        dest.writeString(this.reason);
        dest.writeString(this.dateline);
        dest.writeString(this.unlocktick);
        dest.writeString(this.iscover);
        dest.writeIntArray(this.picPosition);
        dest.writeInt(this.picWidth);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR through reflection when unparcelling, so it
     * must stay public static final under that name.
     */
    public static final Parcelable.Creator<PhotoModel> CREATOR = new Parcelable.Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
