/*
 * Live-list item extending AdBaseBean, filled by Gson from its JSON keys and passed between
 * Android components as a Parcelable. The parcel constructor reads the superclass data first and
 * then each field in exactly the order writeToParcel writes them, so adding, removing or
 * reordering a field means changing both methods together. isshow and hour_rank_mark are not
 * written to the parcel, so a rebuilt copy holds their initial values rather than the sender's.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.home.entity.AdBaseBean;

public class LiveListInfo   extends AdBaseBean {
    /**
     * Android finds this field by name to rebuild instances; createFromParcel hands the parcel to
     * the protected constructor and newArray allocates a typed array.
     */
    public static final Parcelable.Creator<LiveListInfo> CREATOR = new Parcelable.Creator<LiveListInfo>() {
        @Override
        public LiveListInfo createFromParcel(Parcel parcel) {
            return new LiveListInfo(parcel);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            return new LiveListInfo[size];
        }
    };
    @SerializedName("is_live")
    public boolean  is_live =true;                //如果为true，播放；false轮询
    @SerializedName("usernum")
    public String usernum ="";                    //MM号
    @SerializedName("anchor")
    public String anchor;                         //用户ID
    @SerializedName("header")
    public String header;                         //头像
    @SerializedName("nick_name")
    public String nick_name =""  ;               //昵称
    @SerializedName("sex")
    public String sex;                            //性别
    @SerializedName("title")
    public String title;                          //直播间标题
    @SerializedName("room_id")
    public String room_id;                        //房间号
    @SerializedName("cover_img")
    public String cover_img;                      //封面
    @SerializedName("location_area")
    public String location_area;                  //所在地区
    @SerializedName("age")
    public String age;                            //年龄
    @SerializedName("look_num")
    public String look_num;                       //浏览量
    @SerializedName("isfollow")
    public String isfollow;                       // 1 是0 否
    /**
     * Has no annotation, so Gson reads it from the key "isshow"; it is not parceled, and a copy
     * rebuilt from a parcel reads "0".
     */
    public String isshow ="0";                       // 1 是0 否
    @SerializedName("type")
    public String type;                           //0:视频，1：主播
    @SerializedName("video_cover_url")
    public String video_cover_url;
    @SerializedName("video_url")
    public String video_url;
    /**
     * Not parceled, so a copy rebuilt from a parcel reads "".
     */
    @SerializedName("hour_rank_mark")
    public String hour_rank_mark = "";          //主播时榜（0,1,2）
    @SerializedName("gethongbao")
    public  int gethongbao ;                    // 1 推荐主播有红包
    @SerializedName("linkStatus")
    public int linkStatus;//连麦状态：-1:挂断  0:连麦  1:请求连麦
    @SerializedName("hold_time")
    public int hold_time; // 主播连麦时长  单位：秒
    @SerializedName("start_time")
    public long start_time;
    @SerializedName("clear_mode")
    public String clear_mode;
    @SerializedName("popup")        //是否显示关注弹窗  0:不显示    1:显示
    public String popup;

    /**
     * Used by Gson, so the field defaults (is_live true, usernum "", nick_name "", hour_rank_mark
     * "", isshow "0") survive when their keys are absent.
     */
    public LiveListInfo() {}

    /**
     * Java runs the field initializers after super(parcel) and before these reads, so each read
     * overwrites its default.
     */
    protected LiveListInfo(Parcel parcel) {
        super(parcel);
        // Read as 1 for true and anything else for false, matching the 1 or 0 that writeToParcel
        // writes.
        is_live = parcel.readInt() == 1;
        usernum = parcel.readString();
        anchor = parcel.readString();
        header = parcel.readString();
        nick_name = parcel.readString();
        sex = parcel.readString();
        title = parcel.readString();
        room_id = parcel.readString();
        cover_img = parcel.readString();
        location_area = parcel.readString();
        age = parcel.readString();
        look_num = parcel.readString();
        isfollow = parcel.readString();
        type = parcel.readString();
        video_cover_url = parcel.readString();
        video_url = parcel.readString();
        gethongbao = parcel.readInt();
        linkStatus = parcel.readInt();
        hold_time = parcel.readInt();
        start_time = parcel.readLong();
        clear_mode = parcel.readString();
        popup = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must come first, because the constructor calls super(parcel) before reading this class's
        // fields.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(is_live ? 1 : 0);
        parcel.writeString(usernum);
        parcel.writeString(anchor);
        parcel.writeString(header);
        parcel.writeString(nick_name);
        parcel.writeString(sex);
        parcel.writeString(title);
        parcel.writeString(room_id);
        parcel.writeString(cover_img);
        parcel.writeString(location_area);
        parcel.writeString(age);
        parcel.writeString(look_num);
        parcel.writeString(isfollow);
        parcel.writeString(type);
        parcel.writeString(video_cover_url);
        parcel.writeString(video_url);
        parcel.writeInt(gethongbao);
        parcel.writeInt(linkStatus);
        parcel.writeInt(hold_time);
        parcel.writeLong(start_time);
        parcel.writeString(clear_mode);
        parcel.writeString(popup);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors for this class's own
        // data.
        return 0;
    }

}
