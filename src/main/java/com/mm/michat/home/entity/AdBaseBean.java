/*
 * A Parcelable base whose two fields travel in a fixed order: itemtype first, then adlist as a
 * typed list of AdContent. The no-argument constructor leaves itemtype "0" and an empty list, and
 * the Parcel constructor overwrites both with what was written. AdContent parcels its url and
 * gotourl the same way and exposes CREATOR, which createTypedArrayList needs to rebuild each
 * entry.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list entries that a list may interleave with ads (user cards, live rooms):
 * itemtype "1" is an inline ad slot, "2" an ad banner with the pictures in adlist, anything else
 * a normal entry.
 */
public class AdBaseBean implements Parcelable {
    public String itemtype = "0";
    public List<AdContent> adlist = new ArrayList<>();

    public AdBaseBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A subclass that adds fields has to write
     * them after super.writeToParcel and read them after super(in).
     */
    protected AdBaseBean(Parcel in) {
        itemtype = in.readString();
        adlist = in.createTypedArrayList(AdContent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemtype);
        dest.writeTypedList(adlist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** One ad picture and the link it opens. */
    public static class AdContent implements Parcelable {
        public String url = "";
        public String gotourl = "";

        public AdContent() {
        }

        /**
         * url is read before gotourl, matching the order writeToParcel uses.
         */
        protected AdContent(Parcel in) {
            url = in.readString();
            gotourl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(gotourl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AdContent> CREATOR = new Creator<AdContent>() {
            @Override
            public AdContent createFromParcel(Parcel in) {
                return new AdContent(in);
            }

            @Override
            public AdContent[] newArray(int size) {
                return new AdContent[size];
            }
        };
    }
}
