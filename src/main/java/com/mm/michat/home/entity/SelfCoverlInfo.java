package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's covers and the voice signature settings: the rule text, the voice url and example texts.
 */
public class SelfCoverlInfo implements Parcelable {
    public String coverRequire = "";
    public String voiceUrl = "";
    public List<String> examples = new ArrayList<>();

    public SelfCoverlInfo() {
    }

    protected SelfCoverlInfo(Parcel in) {
        this.coverRequire = in.readString();
        this.voiceUrl = in.readString();
        this.examples = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverRequire);
        dest.writeString(this.voiceUrl);
        dest.writeStringList(this.examples);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelfCoverlInfo> CREATOR = new Creator<SelfCoverlInfo>() {
        @Override
        public SelfCoverlInfo createFromParcel(Parcel source) {
            return new SelfCoverlInfo(source);
        }

        @Override
        public SelfCoverlInfo[] newArray(int size) {
            return new SelfCoverlInfo[size];
        }
    };

    public static class CoverPho implements Parcelable {
        public String coverpho = "";

        public CoverPho() {
        }

        protected CoverPho(Parcel in) {
            this.coverpho = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coverpho);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CoverPho> CREATOR = new Creator<CoverPho>() {
            @Override
            public CoverPho createFromParcel(Parcel source) {
                return new CoverPho(source);
            }

            @Override
            public CoverPho[] newArray(int size) {
                return new CoverPho[size];
            }
        };
    }
}
