/*
 * Holds one short-video entry as it arrives from JSON and as it is passed between Android
 * components. Gson fills the fields through the @SerializedName keys. The Parcel constructor and
 * writeToParcel copy the same thirty fields in one fixed order, so an instance can travel in an
 * Intent or Bundle. Most values, including flags such as top and counts such as gift_num, are kept
 * as strings. Only the five counters and progress are ints, and isUpload is a boolean. The getters
 * and setters simply read and write the public fields, so callers may use either the fields or the
 * accessors.
 */
package com.mm.michat.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;

public class ShortVideoModel  implements Parcelable {

    @SerializedName("video_id")
    public String videoid;
    @SerializedName("video_url")
    public String videourl;
    @SerializedName("video_imgurl")
    public String videoimgurl;
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    /**
     * This "0" default, like the other initialized defaults below, survives only when the JSON
     * omits the key. Gson creates the object through the public no-arg constructor before it sets
     * any fields. A parcel round trip instead carries whatever value was written, null included.
     */
    @SerializedName("gender")
    public String sex ="0";
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("top")
    public String top = "0";
    @SerializedName("is_up")
    public String isUp;
    /**
     * These counters are JSON numbers held as int. A JSON value outside int range makes Gson's
     * parsing fail rather than wrap.
     */
    @SerializedName("praise")
    public int praise;
    @SerializedName("views")
    public int views;
    @SerializedName("shares")
    public int shares;
    @SerializedName("heat")
    public int heat;

    @SerializedName("call_num")
    public int callcount;
    @SerializedName("prices_prompt")
    public String pricesPrompt;
    @SerializedName("prompt")
    public String prompt;
    @SerializedName("time_tip")
    public String timeTip;

    @SerializedName("title")
    public String title;
    @SerializedName("gift_num")
    public String gift_num;
    @SerializedName("status")
    public String status="";
    @SerializedName("is_simulation_video")
    public String isSimulationVideo ="0";
    @SerializedName("liveinfo")
    public String LiveInfo ="";
    @SerializedName("user_status")
    public String user_status="";
    @SerializedName("age")
    public String age="";
    @SerializedName("show")
    public String show="";
    public  int progress ;
    public boolean isUpload = false;
    /**
     * The nested object is built by Gson as a ShareInfo. In a parcel it is written last, as a
     * nested Parcelable.
     */
    @SerializedName("share")
    public ShareInfo share;
    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideoimgurl() {
        return videoimgurl;
    }

    public void setVideoimgurl(String videoimgurl) {
        this.videoimgurl = videoimgurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getSmallheadpho() {
        return smallheadpho;
    }

    public void setSmallheadpho(String smallheadpho) {
        this.smallheadpho = smallheadpho;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getCallcount() {
        return callcount;
    }

    public void setCallcount(int callcount) {
        this.callcount = callcount;
    }

    public String getPricesPrompt() {
        return pricesPrompt;
    }

    public void setPricesPrompt(String pricesPrompt) {
        this.pricesPrompt = pricesPrompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getTimeTip() {
        return timeTip;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
    }


    public ShortVideoModel() {
    }

    /**
     * Reads must follow exactly the order writeToParcel writes: eleven strings, five ints, eight
     * strings, progress, the upload byte and then share. Adding or moving a field on one side only
     * shifts every later read. For example, an extra writeString placed before praise would make
     * readInt(praise) consume the string's data and misalign everything after it.
     */
    protected ShortVideoModel(Parcel in) {
        videoid = in.readString();
        videourl = in.readString();
        videoimgurl = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        sex = in.readString();
        isfollow = in.readString();
        smallheadpho = in.readString();
        top = in.readString();
        isUp = in.readString();
        praise = in.readInt();
        views = in.readInt();
        shares = in.readInt();
        heat = in.readInt();
        callcount = in.readInt();
        pricesPrompt = in.readString();
        prompt = in.readString();
        timeTip = in.readString();
        title = in.readString();
        gift_num = in.readString();
        status = in.readString();
        isSimulationVideo = in.readString();
        LiveInfo = in.readString();
        user_status = in.readString();
        age = in.readString();
        show = in.readString();
        progress = in.readInt();
        // The boolean is stored as a single byte, 1 for true and 0 for false. Any nonzero byte
        // therefore reads back as true.
        isUpload = in.readByte() != 0;
        // ShareInfo's class loader is passed so the nested object can be recreated wherever the
        // parcel is read. A null share, written by writeParcelable, reads back as null.
        share = (ShareInfo)in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances.
     * newArray supports typed arrays of this class in parcels and extras.
     */
    public static final Creator<ShortVideoModel> CREATOR = new Creator<ShortVideoModel>() {
        @Override
        public ShortVideoModel createFromParcel(Parcel in) {
            return new ShortVideoModel(in);
        }

        @Override
        public ShortVideoModel[] newArray(int size) {
            return new ShortVideoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor above. A null string is
        // written as null and read back as null, so the field defaults do not reappear after
        // unparceling.
        dest.writeString(videoid);
        dest.writeString(videourl);
        dest.writeString(videoimgurl);
        dest.writeString(userid);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(isfollow);
        dest.writeString(smallheadpho);
        dest.writeString(top);
        dest.writeString(isUp);
        dest.writeInt(praise);
        dest.writeInt(views);
        dest.writeInt(shares);
        dest.writeInt(heat);
        dest.writeInt(callcount);
        dest.writeString(pricesPrompt);
        dest.writeString(prompt);
        dest.writeString(timeTip);
        dest.writeString(title);
        dest.writeString(gift_num);
        dest.writeString(status);
        dest.writeString(isSimulationVideo);
        dest.writeString(LiveInfo);
        dest.writeString(user_status);
        dest.writeString(age);
        dest.writeString(show);
        dest.writeInt(progress);
        // The boolean is encoded as one byte, because the flag is stored with writeByte rather
        // than as a boolean.
        dest.writeByte((byte)(isUpload?1:0));
        // The flags are forwarded so the nested ShareInfo is written under the same context as
        // this object.
        dest.writeParcelable(share, flags);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsSimulationVideo() {
        return isSimulationVideo;
    }

    public void setIsSimulationVideo(String isSimulationVideo) {
        this.isSimulationVideo = isSimulationVideo;
    }

    public String getLiveInfo() {
        return LiveInfo;
    }


    /**
     * The field name is capitalized, so it differs from the parameter and the assignment needs no
     * "this".
     */
    public void setLiveInfo(String liveInfo) {
        LiveInfo = liveInfo;
    }



    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }
}
