package com.mm.michat.home.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.GuardInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.PhotoModel;

import java.util.List;

/**
 * User profile data filled from JSON through Gson and handed between components as a Parcelable.
 * The parcel constructor and writeToParcel must read and write exactly the same fields in exactly
 * the same order and with the same method kinds. Adding, removing or reordering a field on one
 * side only shifts every later value and corrupts the object or throws while unparceling.
 */
public class OtherUserInfoReqParam implements Parcelable {

    /**
     * The Y/N request flags and type below have no SerializedName, so Gson uses the field names
     * themselves as JSON keys. Renaming any of them changes the key.
     */
    public String anchor = "";//是否是主播
    public String getfriendly = "Y";//获取密友信息 Y/N
    public String getphotoheader = "Y";//返回生活照列表头信息 Y/N
    public String gettrendheader = "Y";//返回动态列表头信息 Y/N
    public String getshortvideoheader = "N";//返回短视频列表头信息 Y/N
    public String gethonorheader = "Y";//返回荣誉列表头信息 Y/N
    public String getgiftheader = "Y";//返回礼物列表头信息 Y/N
    public String getevalheader = "N";

    /**
     * Several defaults here are non-empty, such as "Y", "N" and "0". They only hold for objects
     * built with the no-arg constructor or by Gson when the key is absent. A parceled copy takes
     * whatever value was written, including null.
     */
    public String type = "";//标识A=自己家，B=他人信息，C=TA的alist，A-C有顶部 ，A有底部

    @SerializedName("userid")
    public String userid = "";//用户编号
    @SerializedName("usernum")
    public String usernum = "";//用户号码
    @SerializedName("nickname")
    public String nickname = "";//昵称
    @SerializedName("birthday")
    public String birthday = "";// 生日
    @SerializedName("age")
    public String age = "";// 年龄
    @SerializedName("wc")
    public String wc = "";//星座
    @SerializedName("sex")
    public String sex = "";//性别  M=男，F=女
    @SerializedName("height")
    public String height = "";//身高
    @SerializedName("area")
    public String area = "";//地区
    @SerializedName("work")
    public String work = "";//职业
    @SerializedName("interest")
    public String interest = "";//兴趣
    @SerializedName("memotext")
    public String memotext = "";//文字留言
    /**
     * The Java name differs from the JSON key "memosound". Gson matches on the annotation, so
     * renaming this field is safe but changing the annotation is not.
     */
    @SerializedName("memosound")
    public String memoSound = "";   // 语音留言地址
    @SerializedName("memomemotime")
    public String memomemotime = "";// 语音留言时间
    @SerializedName("smallheadpho")
    public String smallheadpho = ""; //小图
    @SerializedName("midleheadpho")
    public String midleheadpho = ""; //中图
    @SerializedName("headpho")
    public String headpho = ""; //大图
    @SerializedName("old_headpho")
    public String old_headpho = ""; //大图老版，聊天需要
    @SerializedName("videourl")
    public String videourl = "";//风采视频
    @SerializedName("anchor_type")
    public String anchor_type = "";//认证类型 1拍视频 2拍语音 3*
    @SerializedName("verify")
    public String verify = "";//该用户是否经过个人认证
    @SerializedName("verify_name")
    public String verify_name = ""; //认证标签实名制
    @SerializedName("verify_color")
    public String verify_color = "";  //颜色
    @SerializedName("is_show_verify")
    public String is_show_verify = "";  // 在个人信息页是否显示标签
    @SerializedName("issystemuser")
    public String issystemuser = "";//是否管理员 Y/N
    @SerializedName("assess")
    public String assess = "";//拍视频价格
    @SerializedName("plutevalue")
    public String plutevalue = "";//Pluto值
    @SerializedName("responseRate")
    public String responseRate = ""; //响应率
    @SerializedName("charmvalue")
    public String charmvalue = "";//魅力值
    @SerializedName("is_msg_top")
    public String is_msg_top = "0"; //0，1 是否置顶 （主页）
    @SerializedName("friendly")
    public String friendly = "";//密友数
    @SerializedName("friendtitle")
    public String friendtitle = "";//当前密友称号
    @SerializedName("nexttitle")
    public String nexttitle = "";//下一级密友称号
    @SerializedName("nextvalue")
    public String nextvalue = "";//距下一级还需密友值
    @SerializedName("soundprice")
    public String soundprice = "";//密语金额
    @SerializedName("videoprice")
    public String videoprice = ""; //视频
    @SerializedName("pricedesc")
    public String pricedesc = "";//价格说明
    @SerializedName("photoscount")
    public String photoscount = "";//生活照数量
    @SerializedName("trendscount")
    public String trendscount = "";//动态数量
    @SerializedName("shortvideocount")
    public String shortvideocount = "";//短视频数量
    @SerializedName("giftscount")
    public String giftscount = "";//礼物数量
    @SerializedName("medalscount")
    public String medalscount = "";//荣誉数量
    @SerializedName("medalsusercount")
    public String medalsusercount = "";//TA的荣誉用户数
    @SerializedName("isfollow")
    public String isfollow = "";//与该用户是否关注
    @SerializedName("is_greet")
    public String is_greet = "";//与该用户是否打招呼
    @SerializedName("isblack")
    public String isblack = "";//与该用户是否添加黑名单
    @SerializedName("canxxoo")
    public String canxxoo = "";//聊天是否是VIP
    @SerializedName("married")
    public String married = "";//是否结婚
    @SerializedName("status")
    public String status = "";//是否在线0不在线 or 1在线 2线忙 3在线接单4隐身 7缘分铃

    @SerializedName("isexclusivegift")
    public String isexclusivegift = "";//是否是专属礼物
    @SerializedName("label")
    public String label = ""; //标签
    @SerializedName("likelabel")
    public String likelabel = ""; //喜好
    @SerializedName("gifthide")
    public String gifthide = "";
    @SerializedName("cancel_report")
    public String cancel_report = "";//主页活体举报

    /**
     * The object and list fields from here on have no initializer, so they stay null when the JSON
     * omits them. Callers must null-check them.
     */
    @SerializedName("authen_metadata")
    public BeanTwoButtonWithImgDialog authen_metadata;    //显示对话框


    @SerializedName("warning_notice")
    public List<String> warning_notice;  //有色账号

    @SerializedName("warning_notice_new")
    public List<String> warning_notice_new; //有色账号

    @SerializedName("share")
    public ShareInfo share;         //分享终端

    @SerializedName("photos")
    public List<PhotoModel> photosList; //生活照 只有自己家
    @SerializedName("trends")
    public List<OtherUserInfoTrends> trendsList; //动态列表
    @SerializedName("shortvideos")
    public List<OtherUserInfoShortVideo> shortVideoList; //短视频列表
    @SerializedName("gifts")
    public List<OtherUserInfoGifts> giftsList; //礼物列表
    @SerializedName("medals")
    public List<OtherUserInfoHonors> medalsList; //荣誉列表
    @SerializedName("user_eval")
    public List<OtherUserEvalInfo> evalList; // 定制化接单 评价
    @SerializedName("friendlys")
    public FriendInfo friendInfo; //我们的缘分

    @SerializedName("guard_info")
    public GuardInfo guardinfo; //守护信息
    /**
     * These String fields are named differently from their JSON keys, for example getRelationMe
     * maps to "get_relation_me". Only the annotation value matters for Gson.
     */
    @SerializedName("get_relation_me")
    public String getRelationMe;   //我与TA的关系
    @SerializedName("get_relation_max")
    public String getRelationMax;  //亲密度最高的用户

    @SerializedName("gift_title")
    public String gift_title;  //礼物标题
    @SerializedName("medal_title")
    public String medal_title; //荣誉标题

    @SerializedName("vip_info")
    public PersonalListBean.VipInfo vipInfo;        //VIP信息
    @SerializedName("msgvoiceupload")
    public String msgvoiceupload;               //语音聊天价格
    @SerializedName("msgvideoupload")
    public String msgvideoupload;               //视频聊天价格

    @SerializedName("is_housekeeper")
    public String is_housekeeper;               //是否是管家
    @SerializedName("cover_list")
    public List<SelfCoverlInfo.CoverPho> coverList; //封面列表
    @SerializedName("cover_url")
    public String cover_url; //封面

    public OtherUserInfoReqParam() {
    }


    /**
     * Required by the Parcelable contract. newArray only allocates the array; its elements start
     * as null.
     */
    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        public OtherUserInfoReqParam createFromParcel(Parcel source) {
            return new OtherUserInfoReqParam(source);
        }

        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };

    /**
     * The read order mirrors writeToParcel line for line. Field initializers run first and are
     * then overwritten, so a null that was written comes back as null rather than "" or "Y".
     */
    protected OtherUserInfoReqParam(Parcel in) {
        this.anchor = in.readString();
        this.getfriendly = in.readString();
        this.getphotoheader = in.readString();
        this.gettrendheader = in.readString();
        this.getshortvideoheader = in.readString();
        this.gethonorheader = in.readString();
        this.getgiftheader = in.readString();
        this.getevalheader = in.readString();
        this.type = in.readString();
        this.userid = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.age = in.readString();
        this.wc = in.readString();
        this.sex = in.readString();
        this.height = in.readString();
        this.area = in.readString();
        this.work = in.readString();
        this.interest = in.readString();
        this.memotext = in.readString();
        this.memoSound = in.readString();
        this.memomemotime = in.readString();
        this.smallheadpho = in.readString();
        this.midleheadpho = in.readString();
        this.headpho = in.readString();
        this.old_headpho = in.readString();
        this.videourl = in.readString();
        this.anchor_type = in.readString();
        this.verify = in.readString();
        this.verify_name = in.readString();
        this.verify_color = in.readString();
        this.is_show_verify = in.readString();
        this.issystemuser = in.readString();
        this.assess = in.readString();
        this.plutevalue = in.readString();
        this.responseRate = in.readString();
        this.charmvalue = in.readString();
        this.is_msg_top = in.readString();
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.nexttitle = in.readString();
        this.nextvalue = in.readString();
        this.soundprice = in.readString();
        this.videoprice = in.readString();
        this.pricedesc = in.readString();
        this.photoscount = in.readString();
        this.trendscount = in.readString();
        this.shortvideocount = in.readString();
        this.giftscount = in.readString();
        this.medalscount = in.readString();
        this.medalsusercount = in.readString();
        this.isfollow = in.readString();
        this.is_greet = in.readString();
        this.isblack = in.readString();
        this.canxxoo = in.readString();
        this.married = in.readString();
        this.status = in.readString();
        this.isexclusivegift = in.readString();
        this.label = in.readString();
        this.likelabel = in.readString();
        this.gifthide = in.readString();
        // The authen_metadata value sits after gifthide and before cancel_report in the parcel,
        // not in declaration order. Both sides must keep this position.
        this.authen_metadata = in.readParcelable(BeanTwoButtonWithImgDialog.class.getClassLoader());
        this.cancel_report = in.readString();
        // A list written as null by writeStringList is recreated as null here, not as an empty
        // list.
        this.warning_notice = in.createStringArrayList();
        this.warning_notice_new = in.createStringArrayList();
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        // A null written by writeParcelable reads back as null.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        // createTypedArrayList must use the same element type's CREATOR that the write side used
        // for that list. A null list stays null.
        this.photosList = in.createTypedArrayList(PhotoModel.CREATOR);
        this.trendsList = in.createTypedArrayList(OtherUserInfoTrends.CREATOR);
        this.shortVideoList = in.createTypedArrayList(OtherUserInfoShortVideo.CREATOR);
        this.giftsList = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        this.medalsList = in.createTypedArrayList(OtherUserInfoHonors.CREATOR);
        this.evalList = in.createTypedArrayList(OtherUserEvalInfo.CREATOR);
        this.friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
        this.guardinfo = in.readParcelable(GuardInfo.class.getClassLoader());
        this.getRelationMe = in.readString();
        this.getRelationMax = in.readString();
        this.gift_title = in.readString();
        this.medal_title = in.readString();
        this.vipInfo = in.readParcelable(PersonalListBean.VipInfo.class.getClassLoader());
        this.msgvoiceupload = in.readString();
        this.msgvideoupload = in.readString();
        this.is_housekeeper = in.readString();
        // This is the last two values in the stream. Any new field must be appended on both sides
        // at the same position.
        this.coverList = in.createTypedArrayList(SelfCoverlInfo.CoverPho.CREATOR);
        this.cover_url = in.readString();
    }

    /**
     * Returns 0, so this object reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the parcel constructor. Every write here has a matching read at the
     * same position and of the same kind, for example writeStringList with createStringArrayList
     * and writeTypedList with createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.anchor);
        dest.writeString(this.getfriendly);
        dest.writeString(this.getphotoheader);
        dest.writeString(this.gettrendheader);
        dest.writeString(this.getshortvideoheader);
        dest.writeString(this.gethonorheader);
        dest.writeString(this.getgiftheader);
        dest.writeString(this.getevalheader);
        dest.writeString(this.type);
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.birthday);
        dest.writeString(this.age);
        dest.writeString(this.wc);
        dest.writeString(this.sex);
        dest.writeString(this.height);
        dest.writeString(this.area);
        dest.writeString(this.work);
        dest.writeString(this.interest);
        dest.writeString(this.memotext);
        dest.writeString(this.memoSound);
        dest.writeString(this.memomemotime);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.midleheadpho);
        dest.writeString(this.headpho);
        dest.writeString(this.old_headpho);
        dest.writeString(this.videourl);
        dest.writeString(this.anchor_type);
        dest.writeString(this.verify);
        dest.writeString(this.verify_name);
        dest.writeString(this.verify_color);
        dest.writeString(this.is_show_verify);
        dest.writeString(this.issystemuser);
        dest.writeString(this.assess);
        dest.writeString(this.plutevalue);
        dest.writeString(this.responseRate);
        dest.writeString(this.charmvalue);
        dest.writeString(this.is_msg_top);
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.nexttitle);
        dest.writeString(this.nextvalue);
        dest.writeString(this.soundprice);
        dest.writeString(this.videoprice);
        dest.writeString(this.pricedesc);
        dest.writeString(this.photoscount);
        dest.writeString(this.trendscount);
        dest.writeString(this.shortvideocount);
        dest.writeString(this.giftscount);
        dest.writeString(this.medalscount);
        dest.writeString(this.medalsusercount);
        dest.writeString(this.isfollow);
        dest.writeString(this.is_greet);
        dest.writeString(this.isblack);
        dest.writeString(this.canxxoo);
        dest.writeString(this.married);
        dest.writeString(this.status);
        dest.writeString(this.isexclusivegift);
        dest.writeString(this.label);
        dest.writeString(this.likelabel);
        dest.writeString(this.gifthide);
        // The flags are passed through unchanged to nested Parcelables so they see the same write
        // context as this object.
        dest.writeParcelable(this.authen_metadata, flags);
        dest.writeString(this.cancel_report);
        dest.writeStringList(this.warning_notice);
        dest.writeStringList(this.warning_notice_new);
        dest.writeParcelable(this.share, flags);
        // writeTypedList accepts a null list and marks it so that the read side restores null.
        // Each element is written through its own writeToParcel.
        dest.writeTypedList(this.photosList);
        dest.writeTypedList(this.trendsList);
        dest.writeTypedList(this.shortVideoList);
        dest.writeTypedList(this.giftsList);
        dest.writeTypedList(this.medalsList);
        dest.writeTypedList(this.evalList);
        dest.writeParcelable(this.friendInfo, flags);
        dest.writeParcelable(this.guardinfo, flags);
        dest.writeString(this.getRelationMe);
        dest.writeString(this.getRelationMax);
        dest.writeString(this.gift_title);
        dest.writeString(this.medal_title);
        dest.writeParcelable(this.vipInfo, flags);
        dest.writeString(this.msgvoiceupload);
        dest.writeString(this.msgvideoupload);
        dest.writeString(this.is_housekeeper);
        dest.writeTypedList(this.coverList);
        dest.writeString(this.cover_url);
    }
}
