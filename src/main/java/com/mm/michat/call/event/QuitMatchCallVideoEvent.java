/*
 * Event that carries a tips string and an int show_tips, either built directly or rebuilt from a
 * Parcel that holds the two values in that order.
 */
package com.mm.michat.call.event;

import android.os.Parcel;
import android.os.Parcelable;

public class QuitMatchCallVideoEvent implements Parcelable {

    public String tips;
    public int show_tips;

    public QuitMatchCallVideoEvent(String tips, int show_tips) {
        this.tips = tips;
        this.show_tips = show_tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        dest.writeInt(show_tips);
    }


    /**
     * The read order, string then int, must match writeToParcel.
     */
    protected QuitMatchCallVideoEvent(Parcel in) {
        this.tips = in.readString();
        this.show_tips = in.readInt();
    }

    public static final Creator<QuitMatchCallVideoEvent> CREATOR = new Creator<QuitMatchCallVideoEvent>() {
        @Override
        public QuitMatchCallVideoEvent createFromParcel(Parcel in) {
            return new QuitMatchCallVideoEvent(in);
        }

        @Override
        public QuitMatchCallVideoEvent[] newArray(int size) {
            return new QuitMatchCallVideoEvent[size];
        }
    };
}
