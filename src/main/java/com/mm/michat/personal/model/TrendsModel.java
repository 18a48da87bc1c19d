/*
 * Represents one post record with user, counter, lock, location and media fields. Gson parses it
 * from JSON, and it is parcelled so it can pass between Android components. Gson uses the public
 * no-arg constructor, so initialized fields such as status and comments keep their defaults when
 * keys are missing. writeToParcel and the Parcel constructor move fields in one fixed order,
 * ending with the nested ShareInfo and the PicturesBean list, and CREATOR rebuilds instances from
 * that stream. convertToOtherUserInfo copies a few user fields into a request parameter object and
 * returns it as JSON.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.List;

public class TrendsModel implements Parcelable{

    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public String gender;
    @SerializedName("theme_id")
    public String theme_id;
    @SerializedName("theme_name")
    public String theme_name;
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("title")
    public String title;
    @SerializedName("is_up")
    public String is_up;
    @SerializedName("is_down")
    public String is_down;
    @SerializedName("evaluationok")
    public String evaluationok="0";
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("comments")
    public String comments="";
    @SerializedName("unlocktick")
    public String unlocktick;
    @SerializedName("price")
    public String price;
    @SerializedName("islock")
    public String islock;
    @SerializedName("lockhint")
    public String lockhint;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("status")
    public String status="0";
    @SerializedName("reason")
    public String reason="";
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("timedes")
    public String timedes;
    /**
     * The JSON key is_online lands in this field under a different name, so look for this name
     * when tracing that key.
     */
    @SerializedName("is_online")
    public String onlineDes;
    @SerializedName("dist")
    public String dist;
    @SerializedName("address")
    public String address;
    @SerializedName("accusation_url")
    public String accusationUrl;
    @SerializedName("viewmode")
    public String viewmode;
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("go_to_live")
    public String go_to_live;
    @SerializedName("pictures")
    public List<PicturesBean> pictures;

    /**
     * These two strings have no serialized name and are parcelled as plain strings beside the
     * typed pictures and share fields. Nothing here keeps them in step with those fields.
     */
    public String picturesJson;

    public String shareJson;
    @SerializedName("share")
    public ShareInfo share;

    public TrendsModel() {
    }

    /**
     * Reads in the order writeToParcel writes, starting at theme_id. Every string must be read
     * before share and pictures. The parcel stream has no field tags, so one misplaced read shifts
     * all later values.
     */
    protected TrendsModel(Parcel in) {
        theme_id = in.readString();
        theme_name = in.readString();
        trendid = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        smallheadpho = in.readString();
        title = in.readString();
        is_up = in.readString();
        is_down = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        comments = in.readString();
        unlocktick = in.readString();
        price = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        isvideo = in.readString();
        status = in.readString();
        reason = in.readString();
        dateline = in.readString();
        timedes = in.readString();
        onlineDes = in.readString();
        dist = in.readString();
        address = in.readString();
        accusationUrl = in.readString();
        viewmode = in.readString();
        isfollow = in.readString();
        go_to_live = in.readString();
        picturesJson = in.readString();
        shareJson = in.readString();
        // ShareInfo's own class loader is passed so readParcelable can resolve the class name
        // stored by writeParcelable. A null share comes back as null.
        share=in.readParcelable(ShareInfo.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so pictures may be null
        // after unparcelling as well as after parsing.
        pictures=in.createTypedArrayList(PicturesBean.CREATOR);
    }
    
    /**
     * Copies userid, nickname, usernum, isfollow and smallheadpho into a fresh request object and
     * serializes it with a default Gson, which leaves out any field whose value is null.
     */
    public String  convertToOtherUserInfo(){
        OtherUserInfoReqParam otherUserinfo=new OtherUserInfoReqParam();
        otherUserinfo.userid=userid;
        otherUserinfo.nickname=nickname;
        otherUserinfo.usernum=usernum;
        otherUserinfo.isfollow=isfollow;
        otherUserinfo.smallheadpho=smallheadpho;
        return  new Gson().toJson(otherUserinfo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.theme_id);
        dest.writeString(this.theme_name);
        dest.writeString(this.trendid);
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.title);
        dest.writeString(this.is_up);
        dest.writeString(this.is_down);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.comments);
        dest.writeString(this.unlocktick);
        dest.writeString(this.price);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.isvideo);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.dateline);
        dest.writeString(this.timedes);
        dest.writeString(this.onlineDes);
        dest.writeString(this.dist);
        dest.writeString(this.address);
        dest.writeString(this.accusationUrl);
        dest.writeString(this.viewmode);
        dest.writeString(this.isfollow);
        dest.writeString(this.go_to_live);
        dest.writeString(this.picturesJson);
        dest.writeString(this.shareJson);
        dest.writeParcelable(this.share,flags);
        dest.writeTypedList(this.pictures);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrendsModel> CREATOR = new Parcelable.Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel source) {
            return new TrendsModel(source);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };

    /**
     * Describes one media item of a post: a URL, a cover URL, width and height ints that default
     * to 0, and a video flag. Its parcel order is url, converurl, isvideo, width, height, which
     * differs from the declaration order.
     */
    public static class PicturesBean implements Parcelable {
        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("width")
        public int width=0;
        @SerializedName("height")
        public int height=0;
        @SerializedName("isvideo")
        public String isvideo;

        public PicturesBean() {
        }

        /**
         * Both ints are read after the three strings, matching writeToParcel. The 0 defaults
         * matter only to Gson; here width and height take whatever was written.
         */
        protected PicturesBean(Parcel in) {
            url = in.readString();
            converurl= in.readString();
            isvideo= in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        /**
         * The enclosing class's Parcel constructor uses this directly through createTypedArrayList
         * to rebuild each picture in the list.
         */
        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel in) {
                return new PicturesBean(in);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(converurl);
            dest.writeString(isvideo);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }


}
