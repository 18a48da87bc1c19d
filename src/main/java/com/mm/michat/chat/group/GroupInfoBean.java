/*
 * Holds one group's details, filled by Gson from JSON whose keys are given in each
 * @SerializedName, and carried between Android components as a Parcelable. Plain getters and
 * setters expose every field without checks. writeToParcel and the Parcel constructor form a pair:
 * a Parcel stores no field names, so both must handle the same fields in the same order. CREATOR
 * is the static hook Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.mm.michat.chat.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：群信息返回Bean
 */
public class GroupInfoBean implements Parcelable {
    /**
     * Field order here differs from Parcel order: the Parcel methods handle fansHeat, fansLever
     * and applyJoinOption last, after recvOpt.
     */
    @SerializedName("FansLever")
    int fansLever;
    @SerializedName("ApplyJoinOption")
    String applyJoinOption;
    @SerializedName("FansHeat")
    int fansHeat;
    @SerializedName("GroupId")
    String groupId;
    @SerializedName("GroupType")
    String groupType;
    @SerializedName("GroupName")
    String groupName;
    @SerializedName("Introduction")
    String introduction;
    @SerializedName("Notification")
    String notification;
    @SerializedName("FaceUrl")
    String faceUrl;
    @SerializedName("Owner_Account")
    String ownerAccount;
    /**
     * Times are kept as int, exactly as received; a JSON number outside the int range makes Gson
     * throw rather than store it.
     */
    @SerializedName("CreateTime")
    int createTime;
    @SerializedName("MemberNum")
    int memberNum;
    @SerializedName("MaxMemberNum")
    int maxMemberNum;
    @SerializedName("LastInfoTime")
    int lastInfoTime;
    @SerializedName("LastMsg")
    String lastMsg;
    @SerializedName("LastMsgTime")
    int lastMsgTime;
    /**
     * Unlike most keys this one starts lower case; Gson matches keys exactly, so a JSON key
     * spelled "UnReadNum" would leave this field at 0.
     */
    @SerializedName("unReadNum")
    int unReadNum;
    /**
     * Kept as the raw int from JSON, with no mapping to a boolean here; an absent key leaves it 0.
     */
    @SerializedName("IsSilenceAll")
    int isSilenceAll;

    @SerializedName("GroupNickname")// 群里自己的昵称
    String groupNickname;
    @SerializedName("JoinTime")
    int joinTime;
    @SerializedName("IsSilence")
    int isSilence;// 是否禁言(个人禁言)
    @SerializedName("RecvOpt")// 接收消息选项
    String recvOpt;


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public int getLastInfoTime() {
        return lastInfoTime;
    }

    public void setLastInfoTime(int lastInfoTime) {
        this.lastInfoTime = lastInfoTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(int lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getIsSilenceAll() {
        return isSilenceAll;
    }

    public void setIsSilenceAll(int isSilenceAll) {
        this.isSilenceAll = isSilenceAll;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public int getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(int isSilence) {
        this.isSilence = isSilence;
    }

    public String getRecvOpt() {
        return recvOpt;
    }

    public void setRecvOpt(String recvOpt) {
        this.recvOpt = recvOpt;
    }

    public int getFansHeat() {
        return fansHeat;
    }

    public void setFansHeat(int fansHeat) {
        this.fansHeat = fansHeat;
    }

    public int getFansLever() {
        return fansLever;
    }

    public void setFansLever(int fansLever) {
        this.fansLever = fansLever;
    }

    public String getApplyJoinOption() {
        return applyJoinOption;
    }

    public void setApplyJoinOption(String applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the case the
     * CONTENTS_FILE_DESCRIPTOR flag would mark.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field once: strings through writeString, which also records null, and ints
     * through writeInt. A field added to the class must be written here and read at the same
     * position in the Parcel constructor, or every later read shifts and loads wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupType);
        dest.writeString(this.groupName);
        dest.writeString(this.introduction);
        dest.writeString(this.notification);
        dest.writeString(this.faceUrl);
        dest.writeString(this.ownerAccount);
        dest.writeInt(this.createTime);
        dest.writeInt(this.memberNum);
        dest.writeInt(this.maxMemberNum);
        dest.writeInt(this.lastInfoTime);
        dest.writeString(this.lastMsg);
        dest.writeInt(this.lastMsgTime);
        dest.writeInt(this.unReadNum);
        dest.writeInt(this.isSilenceAll);
        dest.writeString(this.groupNickname);
        dest.writeInt(this.joinTime);
        dest.writeInt(this.isSilence);
        dest.writeString(this.recvOpt);
        // These three come after recvOpt rather than in declaration order; the Parcel constructor
        // reads them in this same trailing position.
        dest.writeInt(this.fansHeat);
        dest.writeInt(this.fansLever);
        dest.writeString(this.applyJoinOption);


    }

    /**
     * The no-arg constructor lets Gson and callers build an empty bean, with all ints 0 and all
     * strings null, before fields are set.
     */
    public GroupInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example, the eighth value
     * read is createTime because the eighth value written was createTime. It is protected, so
     * outside code normally goes through CREATOR.
     */
    protected GroupInfoBean(Parcel in) {
        this.groupId = in.readString();
        this.groupType = in.readString();
        this.groupName = in.readString();
        this.introduction = in.readString();
        this.notification = in.readString();
        this.faceUrl = in.readString();
        this.ownerAccount = in.readString();
        this.createTime = in.readInt();
        this.memberNum = in.readInt();
        this.maxMemberNum = in.readInt();
        this.lastInfoTime = in.readInt();
        this.lastMsg = in.readString();
        this.lastMsgTime = in.readInt();
        this.unReadNum = in.readInt();
        this.isSilenceAll = in.readInt();
        this.groupNickname = in.readString();
        this.joinTime = in.readInt();
        this.isSilence = in.readInt();
        this.recvOpt = in.readString();
        this.fansHeat = in.readInt();
        this.fansLever = in.readInt();
        this.applyJoinOption = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel source) {
            return new GroupInfoBean(source);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };
}
