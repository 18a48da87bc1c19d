/*
 * Carries the fields of a call signalling message and moves them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor,
 * which CREATOR calls when the parcel is unpacked, reads them back in that same sequence.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallMessageType implements Parcelable {
    public int AVRoomID;
    public String Sender;
    public int UserAction;
    public int CallType;
    public int CallDate;

    public String CallUUID;
    public String CallTip;

    /**
     * Reads must follow writeToParcel field for field. Inserting, dropping or reordering one line
     * on either side misaligns every later read.
     */
    protected CallMessageType(Parcel in) {
        AVRoomID = in.readInt();
        Sender = in.readString();
        UserAction = in.readInt();
        CallType = in.readInt();
        CallDate = in.readInt();
        CallUUID = in.readString();
        CallTip = in.readString();
        CallSponsor = in.readString();
        IMGroupID = in.readString();
        IMGroupType = in.readString();
        CustomParam = in.readString();
        // Targets is written with writeStringList, so a null list comes back as null and an empty
        // list comes back as an empty ArrayList.
        Targets = in.createStringArrayList();
    }


    public static final Creator<CallMessageType> CREATOR = new Creator<CallMessageType>() {
        @Override
        public CallMessageType createFromParcel(Parcel in) {
            return new CallMessageType(in);
        }

        @Override
        public CallMessageType[] newArray(int size) {
            return new CallMessageType[size];
        }
    };

    public String CallSponsor;
    public String IMGroupID;
    public String IMGroupType;
    public String CustomParam;
    public List<String> Targets;

    public CallMessageType() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(AVRoomID);
        parcel.writeString(Sender);
        parcel.writeInt(UserAction);
        parcel.writeInt(CallType);
        parcel.writeInt(CallDate);
        parcel.writeString(CallUUID);
        parcel.writeString(CallTip);
        parcel.writeString(CallSponsor);
        parcel.writeString(IMGroupID);
        parcel.writeString(IMGroupType);
        parcel.writeString(CustomParam);
        parcel.writeStringList(Targets);
    }
}
