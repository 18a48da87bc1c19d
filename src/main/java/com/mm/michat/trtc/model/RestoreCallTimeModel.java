/*
 * Carries a short call notice for Gson to map to and from JSON and for Android to pass between
 * components as a Parcelable. It holds an action code, a room number, the call type, the call
 * duration, the sender and the invitees. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.mm.michat.trtc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestoreCallTimeModel implements Parcelable {
    public static final Parcelable.Creator<RestoreCallTimeModel> CREATOR = new Parcelable.Creator<RestoreCallTimeModel>() {
        @Override
        public RestoreCallTimeModel createFromParcel(Parcel parcel) {
            return new RestoreCallTimeModel(parcel);
        }

        @Override
        public RestoreCallTimeModel[] newArray(int size) {
            return new RestoreCallTimeModel[size];
        }
    };
    @SerializedName("UserAction")
    public int     userAction;      // 动作通知
    @SerializedName("AVRoomID")
    public int     aVRoomID;        // 音视频房间号

    @SerializedName("CallType")
    public int     callType;               //通话类型
    @SerializedName("CallTime")
    public int     callTime;               //通话时长

    @SerializedName("Sender")
    public String sender = "";        //发送者ID
    /**
     * Invitees are held as one string, not a list, so Gson can fill this only from a JSON string
     * value.
     */
    @SerializedName("Targets")
    public String Targets;                        //被邀请者列表

    /**
     * The only constructor; it reads four ints and then two strings, mirroring writeToParcel.
     */
    protected RestoreCallTimeModel(Parcel parcel) {
        this.userAction = parcel.readInt();
        this.aVRoomID = parcel.readInt();

        this.callType    = parcel.readInt();
        this.callTime    = parcel.readInt();

        this.sender   = parcel.readString();
        this.Targets = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the constructor reads them back; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.userAction);
        parcel.writeInt(this.aVRoomID);

        parcel.writeInt(this.callType);
        parcel.writeInt(this.callTime);
        parcel.writeString(this.sender);
        parcel.writeString(this.Targets);
    }
}
