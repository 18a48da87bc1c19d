/*
 * Holds the state of one audio/video call invitation: the signalling fields that Gson maps to and
 * from the JSON keys in each @SerializedName, the room and media settings, the content-check
 * thresholds and the room credentials for both the calling and the called user. As a Parcelable,
 * the same object can be passed between Android components. The Parcel constructor and
 * writeToParcel must walk the fields in exactly the same order, since a Parcel carries no field
 * names. reset returns an instance to its starting values so it can be reused for the next call
 * without building a new object.
 */
package com.mm.michat.trtc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class CallModel implements Parcelable {
    /**
     * Neither constant is read inside this class; TCKEY_USERINFO has the same text as the JSON key
     * used for CustomParam below.
     */
    public static final String TCKEY_MEMBERS   = "Memebers";
    public static final String TCKEY_USERINFO  = "CustomParam";

    /**
     * Android's unmarshalling hook: createFromParcel hands the Parcel to the protected
     * constructor, and newArray only allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<CallModel> CREATOR = new Parcelable.Creator<CallModel>() {
        @Override
        public CallModel createFromParcel(Parcel parcel) {
            return new CallModel(parcel);
        }

        @Override
        public CallModel[] newArray(int size) {
            return new CallModel[size];
        }
    };

    @SerializedName("UserAction")
    public int     userAction;      // 动作通知
    @SerializedName("AVRoomID")
    public int     aVRoomID;        // 音视频房间号
    @SerializedName("CallSponsor")
    public String  callSponsor = "";     //视频发起方
    @SerializedName("IMGroupID")
    public String  imGroupID = "";       //IM群组ID
    @SerializedName("IMGroupType")
    public String  imGroupType = "";     //IM群组类型
    @SerializedName("CallTip")
    public String  callTip = "";       //通话类型说明

    @SerializedName("CallType")
    public int     callType;               //通话类型
    @SerializedName("CallDate")
    public long    callDate;               //创建时间
    @SerializedName("Sender")
    public String  sender = "";        //发送者ID
    @SerializedName("CallUUID")
    public String  CallUUID = "";         //通话ID
    @SerializedName("Targets")
    public List<String> targets = new ArrayList<>();                        //被邀请者列表

    @SerializedName("CustomParam")
    public String  CustomParam = "";      //自定义参数

    @SerializedName("CallScene")
    public String  callScene = "";        //视频通话场景

    @SerializedName("calledTips")
    public String  calledTips = "";    // 被呼到方提示
    @SerializedName("callPrice")
    public String  callPrice = "";     // 通话价格
    @SerializedName("callFrom")
    public String  callFrom = "";

    /**
     * Media settings default to 0 and custom_camera_data to 1; reset writes these same values
     * back.
     */
    @SerializedName("video_resolution")
    public int     video_resolution = 0;
    @SerializedName("video_fps")
    public int     video_fps = 0;
    @SerializedName("video_bitrate")
    public int     video_bitrate = 0;
    @SerializedName("custom_camera_data")
    public int     custom_camera_data = 1;
    /**
     * Thresholds start at 1, 100, 80 and 10, and reset repeats these exact numbers, so a change to
     * a default must be made in both places.
     */
    @SerializedName("nsfw_sex_num")
    public int     nsfw_sex_num = 1;
    @SerializedName("nsfw_min_version_num")
    public int     nsfw_min_version_num = 100;
    @SerializedName("nsfw_min_sex_score")
    public int     nsfw_min_sex_score = 80;
    @SerializedName("nsfw_check_period")
    public int     nsfw_check_period = 10;

    /**
     * These credential fields have no initialiser, so a new instance holds 0 and null strings,
     * while reset sets the strings to empty text instead of null.
     */
    @SerializedName("trtcappid")
    public int trtcappid;               // 腾讯云AppID
    @SerializedName("trtcInitiativeUserid")
    public String trtcInitiativeUserid; //主动方用户id
    @SerializedName("trtcInitiativeUsersign")
    public String trtcInitiativeUsersign;//主动方签名
    @SerializedName("trtcPassivityUserid")
    public String trtcPassivityUserid;     // 被动方用户id
    @SerializedName("trtcPassivityUsersign")
    public String trtcPassivityUsersign;              //被动方签名

    public CallModel() {
    }

    /**
     * Reads values in the exact sequence writeToParcel writes them. The nsfw values come last
     * here, after the credentials, although they are declared earlier. A new field needs its read
     * and write at the same position in both methods; otherwise every later value is read into the
     * wrong field.
     */
    protected CallModel(Parcel parcel) {
        this.userAction = parcel.readInt();
        this.aVRoomID = parcel.readInt();
        this.callSponsor = parcel.readString();
        this.imGroupID   = parcel.readString();
        this.imGroupType = parcel.readString();
        this.callTip     = parcel.readString();

        this.callType    = parcel.readInt();
        this.callDate    = parcel.readLong();

        this.sender   = parcel.readString();
        this.CallUUID = parcel.readString();
        // createStringArrayList reads the count and elements written by writeStringList and
        // returns a fresh list.
        this.targets = parcel.createStringArrayList();
        this.CustomParam = parcel.readString();
        this.callScene = parcel.readString();
        this.calledTips   = parcel.readString();
        this.callPrice    = parcel.readString();
        this.callFrom     = parcel.readString();

        this.video_resolution   = parcel.readInt();
        this.video_fps          = parcel.readInt();
        this.video_bitrate      = parcel.readInt();
        this.custom_camera_data = parcel.readInt();

        this.trtcappid                    = parcel.readInt();
        this.trtcInitiativeUserid         = parcel.readString();
        this.trtcInitiativeUsersign       = parcel.readString();
        this.trtcPassivityUserid   = parcel.readString();
        this.trtcPassivityUsersign  = parcel.readString();

        this.nsfw_sex_num   = parcel.readInt();
        this.nsfw_min_version_num   = parcel.readInt();
        this.nsfw_min_sex_score   = parcel.readInt();
        this.nsfw_check_period   = parcel.readInt();
    }

    /**
     * Builds a single line with every field name and value, for logging; targets prints through
     * the list's own toString, for example targets=[a, b].
     */
    @Override
    public String toString() {
        return "CallModel{" +
                "userAction=" + userAction +
                "', aVRoomID=" + aVRoomID +
                "', callSponsor='" + callSponsor + '\'' +
                ", imGroupID='" + imGroupID + '\'' +
                ", imGroupType='" + imGroupType + '\'' +
                ", callTip='" + callTip + '\'' +
                ", callType=" + callType +
                ", callDate=" + callDate +
                ", sender='" + sender + '\'' +
                ", CallUUID='" + CallUUID + '\'' +
                ", targets=" + targets +
                ", CustomParam='" + CustomParam + '\'' +
                ", callScene='" + callScene + '\'' +
                ", calledTips='" + calledTips + '\'' +
                ", callPrice='" + callPrice + '\'' +
                ", callFrom='" + callFrom + '\'' +
                ", video_resolution=" + video_resolution  +
                "', video_fps=" + video_fps +
                "', video_bitrate=" + video_bitrate +
                "', custom_camera_data=" + custom_camera_data +
                "', nsfw_sex_num=" + nsfw_sex_num +
                "', nsfw_min_version_num=" + nsfw_min_version_num +
                "', nsfw_min_sex_score=" + nsfw_min_sex_score +
                "', nsfw_check_period=" + nsfw_check_period +
                "', trtcappid=" + trtcappid +
                "', trtcInitiativeUserid='" + trtcInitiativeUserid + '\'' +
                ", trtcInitiativeUsersign='" + trtcInitiativeUsersign + '\'' +
                ", trtcPassivityUserid='" + trtcPassivityUserid + '\'' +
                ", trtcPassivityUsersign='" + trtcPassivityUsersign + '\'' +
                '}';
    }

    /**
     * Logs entry, then sets each field back to its declared default. The five credential fields
     * are the exception: they become 0 or empty strings rather than null.
     */
    public void reset() {
        Logger2.d("reset->enter");
        userAction      = 0;
        aVRoomID        = 0;
        callSponsor     = "";
        imGroupID    = "";
        imGroupType  = "";
        callTip         = "";

        callType        = 0;
        callDate        = 0;

        sender= "";
        CallUUID = "";
        // Clears the existing list in place rather than replacing it, so any other holder of this
        // same list reference also sees it emptied.
        targets.clear();
        CustomParam    = "";
        callScene      = "";
        calledTips        = "";
        callPrice         = "";
        callFrom          = "";

        video_resolution   = 0;
        video_fps          = 0;
        video_bitrate      = 0;
        custom_camera_data = 1;

        trtcappid                    = 0;
        trtcInitiativeUserid         = "";
        trtcInitiativeUsersign       = "";
        trtcPassivityUserid   = "";
        trtcPassivityUsersign  = "";

        nsfw_sex_num         = 1;
        nsfw_min_version_num = 100;
        nsfw_min_sex_score   = 80;
        nsfw_check_period    = 10;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the Parcel layout that the protected constructor reads
     * back; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.userAction);
        parcel.writeInt(this.aVRoomID);
        parcel.writeString(this.callSponsor);
        parcel.writeString(this.imGroupID);
        parcel.writeString(this.imGroupType);
        parcel.writeString(this.callTip);

        parcel.writeInt(this.callType);
        parcel.writeLong(this.callDate);

        parcel.writeString(this.sender);
        parcel.writeString(this.CallUUID);
        // writeStringList records the list size followed by each element, which
        // createStringArrayList reads back in the constructor.
        parcel.writeStringList(this.targets);
        parcel.writeString(this.CustomParam);
        parcel.writeString(this.callScene);
        parcel.writeString(this.calledTips);
        parcel.writeString(this.callPrice);
        parcel.writeString(this.callFrom);

        parcel.writeInt(this.video_resolution);
        parcel.writeInt(this.video_fps);
        parcel.writeInt(this.video_bitrate);
        parcel.writeInt(this.custom_camera_data);

        parcel.writeInt(this.trtcappid);
        parcel.writeString(this.trtcInitiativeUserid);
        parcel.writeString(this.trtcInitiativeUsersign);
        parcel.writeString(this.trtcPassivityUserid);
        parcel.writeString(this.trtcPassivityUsersign);

        // The nsfw values are written last, after the credentials, to match the read order in the
        // constructor.
        parcel.writeInt(this.nsfw_sex_num);
        parcel.writeInt(this.nsfw_min_version_num);
        parcel.writeInt(this.nsfw_min_sex_score);
        parcel.writeInt(this.nsfw_check_period);
    }
}
