/*
 * Carries one ranking row that Gson parses from JSON and that is made Parcelable so it can cross
 * component boundaries. String fields with no initializer stay null when their key is absent,
 * while num, hide and num_str start at 0, 0 and "".
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RankModel implements Parcelable {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("wc")
    public String wc;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("height")
    public String height;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("age")
    public String age;
    
    @SerializedName("num")
    public int num=0;
    @SerializedName("hide")
    public int hide=0;
    @SerializedName("num_str")
    public String num_str="";

    public RankModel() {
    }


    /**
     * Field order must match writeToParcel: seven strings, then the two ints, then num_str.
     * Changing the order on one side only shifts every later read onto the wrong field.
     */
    protected RankModel(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        wc = in.readString();
        headpho = in.readString();
        height = in.readString();
        memotext = in.readString();
        age = in.readString();
        num = in.readInt();
        hide = in.readInt();
        num_str = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.wc);
        dest.writeString(this.headpho);
        dest.writeString(this.height);
        dest.writeString(this.memotext);
        dest.writeString(this.age);
        dest.writeInt(this.num);
        dest.writeInt(this.hide);
        dest.writeString(this.num_str);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }
    
    /**
     * Looked up by name through reflection during unparcelling; createFromParcel simply hands the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<RankModel> CREATOR = new Parcelable.Creator<RankModel>() {
        @Override
        public RankModel createFromParcel(Parcel source) {
            return new RankModel(source);
        }

        @Override
        public RankModel[] newArray(int size) {
            return new RankModel[size];
        }
    };
}
