/*
 * Describes an incoming call invitation: who is calling, the call mode, and its id, time and
 * timeout. It travels between Android components as a Parcel. Each field starts with a non-null
 * default, but a string read back from a Parcel is null if null was written. The Parcel
 * constructor reads the thirteen values in the same order writeToParcel writes them, and the two
 * must be changed together. Accessors only get or set fields, except that getInviteVersion and
 * setInviteVersion work on inviteCallVersion.
 */
package com.mm.michat.call.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCalledUserInfo implements Parcelable {

    /**
     * The value is stored as given; nothing in this class checks it against 0 or 1.
     */
    public int type = 0;//接收类型 0 单对单 1 匹配模式
    public String talent_video_url = "";//主播宣传或自定义提示播放视频
    public String call_tips = "";//主播提示文本，如果为空则使用本地字符串
    public String userId = "";//用户id
    public String nickName = "";//昵称
    public String headUrl = "";//头像
    public int isFollow = 0;//是否关注 0 关注 1取关
    public int callid = 0;//呼叫id
    public long timestamp = 0L;//呼叫时间
    public int timeout = 0;//呼叫超时时间
    public String userNum = "";//邀请用户 米米号
    /**
     * The default is spelled "nomal". Any code that compares against this mode must use that exact
     * string.
     */
    public String callInfoModel = "nomal";//邀请来电模式 nomal 普通 siliaoGuest 入账房
    public int inviteCallVersion = 0;//邀请逻辑 0 旧 1 新
    public InviteCalledUserInfo() {
    }

    /**
     * Order: type, talent_video_url, call_tips, userId, nickName, headUrl, isFollow, callid,
     * timestamp, timeout, userNum, callInfoModel, inviteCallVersion.
     */
    protected InviteCalledUserInfo(Parcel in) {
        type = in.readInt();
        talent_video_url = in.readString();
        call_tips = in.readString();
        userId = in.readString();
        nickName = in.readString();
        headUrl = in.readString();
        isFollow = in.readInt();
        callid = in.readInt();
        // timestamp is the only long, so it needs readLong here and writeLong in writeToParcel;
        // reading it as an int would throw off every later field.
        timestamp = in.readLong();
        timeout = in.readInt();
        userNum = in.readString();
        callInfoModel = in.readString();
        inviteCallVersion  =in.readInt();
    }

    public static final Creator<InviteCalledUserInfo> CREATOR = new Creator<InviteCalledUserInfo>() {
        @Override
        public InviteCalledUserInfo createFromParcel(Parcel in) {
            return new InviteCalledUserInfo(in);
        }

        @Override
        public InviteCalledUserInfo[] newArray(int size) {
            return new InviteCalledUserInfo[size];
        }
    };

    @Override
    public String toString() {
        return "InviteCalledUserInfo{" +
                "type=" + type +
                ", talent_video_url='" + talent_video_url + '\'' +
                ", call_tips='" + call_tips + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", isFollow=" + isFollow +
                ", callid=" + callid +
                ", timestamp=" + timestamp +
                ", timeout=" + timeout +
                ", userNum='" + userNum + '\'' +
                ", callInfoModel='" + callInfoModel + '\'' +
                ", inviteVersion=" + inviteCallVersion +
                '}';
    }

    public String getCallInfoModel() {
        return callInfoModel;
    }

    public void setCallInfoModel(String callInfoModel) {
        this.callInfoModel = callInfoModel;
    }

    /**
     * The accessor name differs from the field, and toString labels the value "inviteVersion";
     * searches for the field name will miss these callers.
     */
    public int getInviteVersion() {
        return inviteCallVersion;
    }

    public void setInviteVersion(int inviteVersion) {
        this.inviteCallVersion = inviteVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTalent_video_url() {
        return talent_video_url;
    }

    public void setTalent_video_url(String talent_video_url) {
        this.talent_video_url = talent_video_url;
    }

    public String getCall_tips() {
        return call_tips;
    }

    public void setCall_tips(String call_tips) {
        this.call_tips = call_tips;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getCallid() {
        return callid;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(talent_video_url);
        dest.writeString(call_tips);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(headUrl);
        dest.writeInt(isFollow);
        dest.writeInt(callid);
        dest.writeLong(timestamp);
        dest.writeInt(timeout);
        dest.writeString(userNum);
        dest.writeString(callInfoModel);
        dest.writeInt(inviteCallVersion);
    }
}
