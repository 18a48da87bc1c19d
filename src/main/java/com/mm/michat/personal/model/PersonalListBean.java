/*
 * Holds one user's profile-page data. It can fill itself from an API response, pass between
 * Android components as a Parcelable, and remove its stored rows through DBFlow. parseJsonData
 * takes a raw response string and reads the menu arrays from the data object. It then reads the
 * scalar fields key by key from the data element, maps the nested objects and lists with Gson, and
 * returns null on any exception. parseSimpleJsonData does the same for only the two balances and
 * the two VIP objects. writeToParcel and the Parcel constructor must handle fields in one shared
 * order, and the nested Parcelable classes follow the same rule. Menu lists reach a Parcel only as
 * the JSON strings boxmenujson and linemenujson, which parseJsonData builds from them.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.PersonalListProperties;
import unnamed.Logger;
import unnamed.ApiResponse2;
import unnamed.ApiRequest2;

/**
 * Gson could map the public fields through their SerializedName names, but parseJsonData fills
 * most of them by hand. A field with an initializer keeps it whenever the response lacks its key
 * or holds JSON null, so pay_or_exchange stays "0" and colorhinttext stays "#999999".
 */
public class PersonalListBean extends BaseModel implements Parcelable {

    /**
     * The Parcel methods write and read this first. Neither parser sets it, so a freshly parsed
     * bean has 0.
     */
    public long id;

    /**
     * deleteByUsernum matches database rows against this value. It stays "" when the response
     * omits the key or sends null.
     */
    @SerializedName("usernum")
    public String usernum = "";//用户唯一标识
    @SerializedName("nickname")
    public String nickname;//用户昵称
    @SerializedName("headpho")
    public String headpho;//用户头像
    @SerializedName("videourl")
    public String videourl;//用户个人视频
    @SerializedName("verify")
    public String verify;//是否是认证用户
    @SerializedName("verify_name")
    public String verify_name;//认证用户描述名称
    @SerializedName("verify_color")
    public String verify_color;//认证用户描述颜色
    @SerializedName("soundprice")
    public String soundprice = "";//陪聊声音的数量
    @SerializedName("videoprice")
    public String videoprice = "";//陪聊视频的数量
    @SerializedName("canvideo")
    public String canvideo = "";//是否可以拔打视频
    @SerializedName("canvoice")
    public String canvoice = "";//是否可以拔打语音
    @SerializedName("ischarcharge")
    public String ischarcharge = "";//是否可以文字

    @SerializedName("show_call_switch")
    public String show_call_switch = "";
    @SerializedName("first_pay_hint")
    public String first_pay_hint = "";
    @SerializedName("hint")
    public String hint;//提示信息


    /**
     * This list is not written to a Parcel. After a round trip it is null, and only boxmenujson
     * comes back.
     */
    @SerializedName("boxmenu")
    public List<BoxMenuItem> boxmenu;
    /**
     * This list is not parcelled either; its only copy that travels is linemenujson.
     */
    @SerializedName("linemenu")
    public List<LineMenuItem> linemenu;
    @SerializedName("rechargemoney")
    public String rechargemoney;//充值余额
    @SerializedName("purpleVip")
    public PurpleVip purpleVip;//紫V
    /**
     * This list is neither parcelled nor turned into a JSON string, so it exists only on the
     * instance that parseJsonData returns.
     */
    @SerializedName("linetwo")
    public List<LineMenuItem> linetwo;
    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc;//充值余额描述
    @SerializedName("gopay")
    public String gopay;//充值中心跳转链接
    @SerializedName("goexchange")
    public String goexchange;//提现账号绑定跳转链接
    @SerializedName("exchangelog")
    public String exchangelog;//提现中心跳转链接
    @SerializedName("earnedmoney")
    public String earnedmoney;//可提现金币
    /**
     * Like linetwo, this list lives only on the parsed instance and is null after unparcelling.
     */
    @SerializedName("lineone")
    public List<LineMenuItem> lineone;
    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc;//可提现金币描述
    @SerializedName("helps_url")
    public String helps_url;//app帮助中心跳转链接

    /**
     * parseJsonData copies any non-null value as a string, so a JSON number 1 becomes "1".
     */
    @SerializedName("pay_or_exchange")
    public String pay_or_exchange = "0";//是否显示金币充值和提现中心

    @SerializedName("show_char_set")
    public String show_char_set = "0";//是否显示用户聊资设置

    @SerializedName("voice_set_text")
    public String voicehinttext = "";//语音通话设置展示
    @SerializedName("video_set_text")
    public String videohinttext = "";
    @SerializedName("char_set_text")
    public String charhinttext = "";
    /**
     * This default applies when color_set_text is absent or null, and also after
     * parseSimpleJsonData, which never reads that key.
     */
    @SerializedName("color_set_text")
    public String colorhinttext = "#999999";
    @SerializedName("can_set_price")
    public String can_set_price = "0";//是否可以设置陪聊价格
    @SerializedName("set_price_link")
    public String set_price_link = "";

    /**
     * Both parsers fill this from the response key vip_info, not from the annotated name.
     */
    @SerializedName("vipInfo")
    public VipInfo vipInfo;//会员图标
    /**
     * parseJsonData always assigns a non-null instance here, while parseSimpleJsonData leaves the
     * field null.
     */
    @SerializedName("carousel_info")
    public CarouselInfo carouselInfo;//轮播页信息
    @SerializedName("friend_num")
    public String friendNum = "";
    @SerializedName("concern_num")
    public String concernNum = "";
    @SerializedName("fans_num")
    public String fansNum = "";


    @SerializedName("authentication_img")
    public String authenticationImg = "";
    @SerializedName("authenjumpurl")
    public String authenjumpurl = "";
    @SerializedName("old_headpho")
    public String old_headpho;//原头像
    @SerializedName("exp")
    public String exp = "";//等级经验值
    @SerializedName("exp_per")
    public String exp_per = "";//LV升级经验的百分比
    @SerializedName("level")
    public String level = "";//用户等级值
    @SerializedName("level_img")
    public String level_img = "";//用户等级图标
    /**
     * This is Gson's serialisation of the boxmenu list that parseJsonData built; an empty list
     * gives "[]". writeToParcel carries this string, not the list.
     */
    public String boxmenujson;
    /**
     * This is the JSON form of linemenu, built the same way and parcelled in its place.
     */
    public String linemenujson;


    /**
     * Holds two longs copied from the purpleVip object of the response. Only a Parcel constructor
     * is declared.
     */
    public static class PurpleVip implements Parcelable {
        @SerializedName("serverTime")
        public long serverTime;
        @SerializedName("validity")
        public long validity;


        /**
         * Android calls this to rebuild a PurpleVip. The outer Parcel constructor reaches it
         * through readParcelable with PurpleVip's class loader.
         */
        public static final Creator<PurpleVip> CREATOR = new Creator<PurpleVip>() {
            @Override
            public PurpleVip createFromParcel(Parcel in) {
                return new PurpleVip(in);
            }

            @Override
            public PurpleVip[] newArray(int size) {
                return new PurpleVip[size];
            }

        };

        /**
         * Returns 0 because no file descriptors are among the contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // serverTime goes first and validity second, matching the read order in the
            // constructor below.
            parcel.writeLong(this.serverTime);
            parcel.writeLong(this.validity);

        }

        /**
         * The reads must follow the write order; swapping them would exchange the two timestamps
         * silently.
         */
        protected PurpleVip(Parcel in) {
            this.serverTime = in.readLong();
            this.validity = in.readLong();
        }
    }

    /**
     * Gson and the parsers use this no-argument constructor, so every field starts at its
     * initializer.
     */
    public PersonalListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one read out of place shifts
     * every later value into the wrong field. Nested objects come back through readParcelable with
     * their own class loaders, and a null that writeParcelable wrote reads back as null.
     */
    protected PersonalListBean(Parcel in) {
        this.id = in.readLong();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.headpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.verify_name = in.readString();
        this.verify_color = in.readString();
        this.soundprice = in.readString();
        this.videoprice = in.readString();
        this.canvideo = in.readString();
        this.canvoice = in.readString();
        this.ischarcharge = in.readString();
        this.show_call_switch = in.readString();
        this.first_pay_hint = in.readString();
        this.hint = in.readString();
        this.rechargemoney = in.readString();
        // purpleVip sits between rechargemoney and rechargemoneydesc here, just as it does in
        // writeToParcel.
        this.purpleVip = in.readParcelable(PurpleVip.class.getClassLoader());
        this.rechargemoneydesc = in.readString();
        this.gopay = in.readString();
        this.goexchange = in.readString();
        this.exchangelog = in.readString();
        this.earnedmoney = in.readString();
        this.earnedmoneydesc = in.readString();
        this.helps_url = in.readString();
        this.pay_or_exchange = in.readString();
        this.show_char_set = in.readString();
        // Only the JSON strings come back, so boxmenu, linemenu, lineone and linetwo are null on
        // the rebuilt object.
        this.boxmenujson = in.readString();
        this.linemenujson = in.readString();
        this.vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
        this.voicehinttext = in.readString();
        this.videohinttext = in.readString();
        this.charhinttext = in.readString();
        this.colorhinttext = in.readString();
        this.can_set_price = in.readString();
        this.set_price_link = in.readString();
        // A CarouselInfo written by writeParcelable rebuilds its own slide list through
        // CarouselInfo's CREATOR.
        this.carouselInfo = in.readParcelable(CarouselInfo.class.getClassLoader());
        this.friendNum = in.readString();
        this.concernNum = in.readString();
        this.fansNum = in.readString();
        this.authenticationImg = in.readString();
        this.authenjumpurl = in.readString();
        this.old_headpho = in.readString();
        this.exp = in.readString();
        this.exp_per = in.readString();
        this.level = in.readString();
        this.level_img = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. Intents and bundles use it to rebuild a
     * PersonalListBean through the Parcel constructor.
     */
    public static final Creator<PersonalListBean> CREATOR = new Creator<PersonalListBean>() {
        @Override
        public PersonalListBean createFromParcel(Parcel in) {
            return new PersonalListBean(in);
        }

        @Override
        public PersonalListBean[] newArray(int size) {
            return new PersonalListBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nested writeParcelable call receives the flags value i. Adding a field means adding a
     * write here and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.usernum);
        parcel.writeString(this.nickname);
        parcel.writeString(this.headpho);
        parcel.writeString(this.videourl);
        parcel.writeString(this.verify);
        parcel.writeString(this.verify_name);
        parcel.writeString(this.verify_color);
        parcel.writeString(this.soundprice);
        parcel.writeString(this.videoprice);
        parcel.writeString(this.canvideo);
        parcel.writeString(this.canvoice);
        parcel.writeString(this.ischarcharge);
        parcel.writeString(this.show_call_switch);
        parcel.writeString(this.first_pay_hint);
        parcel.writeString(this.hint);
        parcel.writeString(this.rechargemoney);
        // The nested object is written inline, so PurpleVip's own write order becomes part of this
        // stream.
        parcel.writeParcelable(this.purpleVip, i);
        parcel.writeString(this.rechargemoneydesc);
        parcel.writeString(this.gopay);
        parcel.writeString(this.goexchange);
        parcel.writeString(this.exchangelog);
        parcel.writeString(this.earnedmoney);
        parcel.writeString(this.earnedmoneydesc);
        parcel.writeString(this.helps_url);
        parcel.writeString(this.pay_or_exchange);
        parcel.writeString(this.show_char_set);
        // Menus travel only as these two JSON strings, and lineone and linetwo are not written at
        // all.
        parcel.writeString(this.boxmenujson);
        parcel.writeString(this.linemenujson);
        parcel.writeParcelable(this.vipInfo, i);
        parcel.writeString(this.voicehinttext);
        parcel.writeString(this.videohinttext);
        parcel.writeString(this.charhinttext);
        parcel.writeString(this.colorhinttext);
        parcel.writeString(this.can_set_price);
        parcel.writeString(this.set_price_link);
        // If carouselInfo is null, writeParcelable writes a null marker, and the constructor turns
        // that marker back into null.
        parcel.writeParcelable(this.carouselInfo, i);
        parcel.writeString(this.friendNum);
        parcel.writeString(this.concernNum);
        parcel.writeString(this.fansNum);
        parcel.writeString(this.authenticationImg);
        parcel.writeString(this.authenjumpurl);
        parcel.writeString(this.old_headpho);
        parcel.writeString(this.exp);
        parcel.writeString(this.exp_per);
        parcel.writeString(this.level);
        parcel.writeString(this.level_img);

    }

    /**
     * Holds four strings, one per badge colour named in the Javadoc below. The public no-argument
     * constructor lets Gson build it from the vip_info object.
     */
    public static class VipInfo implements Parcelable {

        /**
         * yellow : 黄v
         * blue : 蓝v
         * purple : 紫v
         * red : 红v
         */

        @SerializedName("yellow")
        public String yellow;
        @SerializedName("blue")
        public String blue;
        @SerializedName("purple")
        public String purple;
        @SerializedName("red")
        public String red;

        /**
         * The write order yellow, blue, purple, red must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.yellow);
            parcel.writeString(this.blue);
            parcel.writeString(this.purple);
            parcel.writeString(this.red);
        }

        /**
         * readParcelable in the outer Parcel constructor finds this CREATOR through VipInfo's
         * class loader.
         */
        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel in) {
                return new VipInfo(in);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };

        public VipInfo() {
        }

        /**
         * Reads the four colours in the order writeToParcel wrote them.
         */
        protected VipInfo(Parcel in) {
            this.yellow = in.readString();
            this.blue = in.readString();
            this.purple = in.readString();
            this.red = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Through DBFlow, removes every stored PersonalListBean row whose usernum column equals this
     * instance's usernum. Call it after usernum is set, because the condition takes the field's
     * current value.
     */
    public void deleteByUsernum() {
        Delete.table(PersonalListBean.class, Condition.column(PersonalListProperties.USERNUM.getNameAlias()).eq(usernum));
    }

    /**
     * Describes one entry of the linemenu, lineone or linetwo arrays, which Gson fills in
     * parseJsonData. It is a non-static inner class and does not implement Parcelable, which is
     * one reason lists of it are parcelled only as JSON.
     */
    public class LineMenuItem {
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;

        @SerializedName("id")
        public String id;

    }

    /**
     * Describes one boxmenu entry. It has the same fields as LineMenuItem plus line and location,
     * and it reaches a Parcel only inside the boxmenujson string.
     */
    public static class BoxMenuItem {

        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;
        @SerializedName("line")
        public String line;
        @SerializedName("location")
        public String location;
        @SerializedName("id")
        public String id;

    }


    /**
     * Describes one carousel slide. Each field starts as "", and Gson replaces it from img_url,
     * jump_url, title or slideimg_url when the key is present.
     */
    public static class CarouselContent implements Parcelable {
        @SerializedName("img_url")
        public String carouselImg = "";
        @SerializedName("jump_url")
        public String carouselUrl = "";
        @SerializedName("title")
        public String title = "";
        @SerializedName("slideimg_url")
        public String slideImg = "";

        public static final Creator<CarouselContent> CREATOR = new Creator<CarouselContent>() {
            @Override
            public CarouselContent createFromParcel(Parcel in) {
                return new CarouselContent(in);
            }

            @Override
            public CarouselContent[] newArray(int size) {
                return new CarouselContent[size];
            }
        };

        /**
         * Reads the fields in the same order as writeToParcel below: image, jump link, title,
         * slide image.
         */
        protected CarouselContent(Parcel in) {
            carouselImg = in.readString();
            carouselUrl = in.readString();
            title = in.readString();
            slideImg = in.readString();
        }

        public CarouselContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carouselImg);
            dest.writeString(carouselUrl);
            dest.writeString(title);
            dest.writeString(slideImg);
        }

    }

    /**
     * Holds the carousel height and its slides. parseJsonData fills it field by field rather than
     * through Gson, which is why both have SerializedName annotations but height is read
     * separately.
     */
    public static class CarouselInfo implements Parcelable {
        @SerializedName("height")
        public int height = 0;
        @SerializedName("content")
        public List<CarouselContent> carouselContentList;
        public static final Creator<CarouselInfo> CREATOR = new Creator<CarouselInfo>() {
            @Override
            public CarouselInfo createFromParcel(Parcel in) {
                return new CarouselInfo(in);
            }

            @Override
            public CarouselInfo[] newArray(int size) {
                return new CarouselInfo[size];
            }
        };

        /**
         * createTypedArrayList returns null when writeTypedList wrote a null list, so an absent
         * content list stays null after a round trip.
         */
        protected CarouselInfo(Parcel in) {
            height = in.readInt();
            carouselContentList = in.createTypedArrayList(CarouselContent.CREATOR);
        }

        public CarouselInfo() {


        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The height goes first as an int, then the slide list, each slide written by
         * CarouselContent's writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            dest.writeTypedList(carouselContentList);
        }
    }

    /**
     * Builds a bean from a raw response string. The menu arrays come from getDataObject(), and
     * everything else comes from getData() read as a JSON object. Each scalar field is copied only
     * when its key exists and is not JSON null. Any exception is logged and makes the whole result
     * null, so callers must check the return value; this covers a missing data element or an
     * object where a string is expected.
     */
    public static PersonalListBean parseJsonData(String jsonStr) {
        PersonalListBean personalListBean = new PersonalListBean();
        try {
            ApiResponse2 parseResponse = ApiRequest2.parseResponse(jsonStr);
            Gson gson = new Gson();

            JsonArray boxmenu_array = null;

            JsonArray linemenu_array = null;
            JsonArray lineone_array = null;
            JsonArray linetwo_array = null;
            // Empty lists are the defaults. A response without menu keys therefore gives empty,
            // not null, menu lists, and boxmenujson becomes "[]".
            List<BoxMenuItem> boxmenu_bean = new ArrayList<>();
            List<LineMenuItem> linemenu_bean = new ArrayList<>();
            List<LineMenuItem> lineone_bean = new ArrayList<>();
            List<LineMenuItem> linetwo_bean = new ArrayList<>();
            // This null guard covers only the menu lookups.
            if (parseResponse != null && parseResponse.getDataObject() != null) {

                // The has and isJsonNull checks skip both absent keys and explicit nulls.
                // getAsJsonArray throws if the value is not an array, and the catch then returns
                // null.
                if (parseResponse.getDataObject().has("boxmenu") && !parseResponse.getDataObject().get("boxmenu").isJsonNull()) {
                    boxmenu_array = parseResponse.getDataObject().get("boxmenu").getAsJsonArray();
                }
                if (parseResponse.getDataObject().has("linemenu") && !parseResponse.getDataObject().get("linemenu").isJsonNull()) {
                    linemenu_array = parseResponse.getDataObject().get("linemenu").getAsJsonArray();
                }
                if (parseResponse.getDataObject().has("lineone") && !parseResponse.getDataObject().get("lineone").isJsonNull()) {
                    lineone_array = parseResponse.getDataObject().get("lineone").getAsJsonArray();
                }
                if (parseResponse.getDataObject().has("linetwo") && !parseResponse.getDataObject().get("linetwo").isJsonNull()) {
                    linetwo_array = parseResponse.getDataObject().get("linetwo").getAsJsonArray();
                }
            }
            if (null != boxmenu_array) {
                // Gson maps each element by its SerializedName annotations. The anonymous
                // TypeToken keeps the element type that the erased List would otherwise lose.
                boxmenu_bean = gson.fromJson(boxmenu_array, new TypeToken<List<BoxMenuItem>>() {
                }.getType());
            }
            if (null != linemenu_array) {
                // The same pattern applies to the three LineMenuItem arrays. An array present but
                // empty also gives an empty list.
                linemenu_bean = gson.fromJson(linemenu_array, new TypeToken<List<LineMenuItem>>() {
                }.getType());
            }
            if (null != lineone_array) {
                lineone_bean = gson.fromJson(lineone_array, new TypeToken<List<LineMenuItem>>() {
                }.getType());
            }
            if (null != linetwo_array) {
                linetwo_bean = gson.fromJson(linetwo_array, new TypeToken<List<LineMenuItem>>() {
                }.getType());
            }
            personalListBean.boxmenu = boxmenu_bean;
            personalListBean.linemenu = linemenu_bean;
            personalListBean.lineone = lineone_bean;
            personalListBean.linetwo = linetwo_bean;
            // This reads getData rather than getDataObject, with no null check. A null
            // parseResponse or data element throws here, as does a non-object value, and the
            // method then returns null.
            JsonObject userContent = parseResponse.getData().getAsJsonObject();
            // For example, "usernum":"123" sets usernum to "123", while a missing key or
            // "usernum":null leaves the "" default.
            if (userContent.has("usernum") && !userContent.get("usernum").isJsonNull()) {
                personalListBean.usernum = userContent.get("usernum").getAsString();
            }
            if (userContent.has("nickname") && !userContent.get("nickname").isJsonNull()) {
                personalListBean.nickname = userContent.get("nickname").getAsString();
            }
            if (userContent.has("soundprice") && !userContent.get("soundprice").isJsonNull()) {
                personalListBean.soundprice = userContent.get("soundprice").getAsString();
            }
            if (userContent.has("videoprice") && !userContent.get("videoprice").isJsonNull()) {
                personalListBean.videoprice = userContent.get("videoprice").getAsString();
            }
            if (userContent.has("voice_set_text") && !userContent.get("voice_set_text").isJsonNull()) {
                personalListBean.voicehinttext = userContent.get("voice_set_text").getAsString();
            }
            if (userContent.has("video_set_text") && !userContent.get("video_set_text").isJsonNull()) {
                personalListBean.videohinttext = userContent.get("video_set_text").getAsString();
            }
            if (userContent.has("char_set_text") && !userContent.get("char_set_text").isJsonNull()) {
                personalListBean.charhinttext = userContent.get("char_set_text").getAsString();
            }
            // If the response omits color_set_text, colorhinttext keeps "#999999".
            if (userContent.has("color_set_text") && !userContent.get("color_set_text").isJsonNull()) {
                personalListBean.colorhinttext = userContent.get("color_set_text").getAsString();
            }
            if (userContent.has("verify") && !userContent.get("verify").isJsonNull()) {
                personalListBean.verify = userContent.get("verify").getAsString();
            }
            if (userContent.has("verify_name") && !userContent.get("verify_name").isJsonNull()) {
                personalListBean.verify_name = userContent.get("verify_name").getAsString();
            }
            if (userContent.has("verify_color") && !userContent.get("verify_color").isJsonNull()) {
                personalListBean.verify_color = userContent.get("verify_color").getAsString();
            }
            if (userContent.has("canvideo") && !userContent.get("canvideo").isJsonNull()) {
                personalListBean.canvideo = userContent.get("canvideo").getAsString();
            }
            if (userContent.has("show_call_switch") && !userContent.get("show_call_switch").isJsonNull()) {
                personalListBean.show_call_switch = userContent.get("show_call_switch").getAsString();
            }
            if (userContent.has("canvoice") && !userContent.get("canvoice").isJsonNull()) {
                personalListBean.canvoice = userContent.get("canvoice").getAsString();
            }
            if (userContent.has("ischarcharge") && !userContent.get("ischarcharge").isJsonNull()) {
                personalListBean.ischarcharge = userContent.get("ischarcharge").getAsString();
            }
            if (userContent.has("first_pay_hint") && !userContent.get("first_pay_hint").isJsonNull()) {
                personalListBean.first_pay_hint = userContent.get("first_pay_hint").getAsString();
            }
            if (userContent.has("headpho") && !userContent.get("headpho").isJsonNull()) {
                personalListBean.headpho = userContent.get("headpho").getAsString();
            }
            if (userContent.has("videourl") && !userContent.get("videourl").isJsonNull()) {
                personalListBean.videourl = userContent.get("videourl").getAsString();
            }
            if (userContent.has("hint") && !userContent.get("hint").isJsonNull()) {
                personalListBean.hint = userContent.get("hint").getAsString();
            }

            if (userContent.has("rechargemoney") && !userContent.get("rechargemoney").isJsonNull()) {
                personalListBean.rechargemoney = userContent.get("rechargemoney").getAsString();
            }
            if (userContent.has("rechargemoneydesc") && !userContent.get("rechargemoneydesc").isJsonNull()) {
                personalListBean.rechargemoneydesc = userContent.get("rechargemoneydesc").getAsString();
            }
            if (userContent.has("earnedmoney") && !userContent.get("earnedmoney").isJsonNull()) {
                personalListBean.earnedmoney = userContent.get("earnedmoney").getAsString();
            }
            if (userContent.has("earnedmoneydesc") && !userContent.get("earnedmoneydesc").isJsonNull()) {
                personalListBean.earnedmoneydesc = userContent.get("earnedmoneydesc").getAsString();
            }

            if (userContent.has("gopay") && !userContent.get("gopay").isJsonNull()) {
                personalListBean.gopay = userContent.get("gopay").getAsString();
            }
            if (userContent.has("helps_url") && !userContent.get("helps_url").isJsonNull()) {
                personalListBean.helps_url = userContent.get("helps_url").getAsString();
            }
            if (userContent.has("goexchange") && !userContent.get("goexchange").isJsonNull()) {
                personalListBean.goexchange = userContent.get("goexchange").getAsString();
            }
            if (userContent.has("exchangelog") && !userContent.get("exchangelog").isJsonNull()) {
                personalListBean.exchangelog = userContent.get("exchangelog").getAsString();
            }
            // A numeric value is stringified by getAsString, so "pay_or_exchange":1 stores "1".
            // Without the key the field keeps "0".
            if (userContent.has("pay_or_exchange") && !userContent.get("pay_or_exchange").isJsonNull()) {
                personalListBean.pay_or_exchange = userContent.get("pay_or_exchange").getAsString();
            }
            if (userContent.has("show_char_set") && !userContent.get("show_char_set").isJsonNull()) {
                personalListBean.show_char_set = userContent.get("show_char_set").getAsString();
            }
            if (userContent.has("can_set_price") && !userContent.get("can_set_price").isJsonNull()) {
                // can_set_price keeps its "0" default unless the response sends a non-null value.
                personalListBean.can_set_price = userContent.get("can_set_price").getAsString();
            }
            if (userContent.has("set_price_link") && !userContent.get("set_price_link").isJsonNull()) {
                personalListBean.set_price_link = userContent.get("set_price_link").getAsString();
            }
            if (userContent.has("authentication_img") && !userContent.get("authentication_img").isJsonNull()) {
                personalListBean.authenticationImg = userContent.get("authentication_img").getAsString();
            }
            if (userContent.has("authenjumpurl") && !userContent.get("authenjumpurl").isJsonNull()) {
                personalListBean.authenjumpurl = userContent.get("authenjumpurl").getAsString();
            }
            if (userContent.has("friend_num") && !userContent.get("friend_num").isJsonNull()) {
                personalListBean.friendNum = userContent.get("friend_num").getAsString();
            }
            if (userContent.has("concern_num") && !userContent.get("concern_num").isJsonNull()) {
                personalListBean.concernNum = userContent.get("concern_num").getAsString();
            }
            if (userContent.has("fans_num") && !userContent.get("fans_num").isJsonNull()) {
                personalListBean.fansNum = userContent.get("fans_num").getAsString();
            }

            if (userContent.has("old_headpho") && !userContent.get("old_headpho").isJsonNull()) {
                personalListBean.old_headpho = userContent.get("old_headpho").getAsString();
            }
            if (userContent.has("exp") && !userContent.get("exp").isJsonNull()) {
                personalListBean.exp = userContent.get("exp").getAsString();
            }
            if (userContent.has("exp_per") && !userContent.get("exp_per").isJsonNull()) {
                personalListBean.exp_per = userContent.get("exp_per").getAsString();
            }
            if (userContent.has("level") && !userContent.get("level").isJsonNull()) {
                personalListBean.level = userContent.get("level").getAsString();
            }
            if (userContent.has("level_img") && !userContent.get("level_img").isJsonNull()) {
                personalListBean.level_img = userContent.get("level_img").getAsString();
            }

            // The nested object is read from key vip_info and mapped by Gson onto yellow, blue,
            // purple and red.
            if (userContent.has("vip_info") && !userContent.get("vip_info").isJsonNull()) {
                VipInfo vipInfo = gson.fromJson(userContent.get("vip_info").getAsJsonObject(), VipInfo.class);
                personalListBean.vipInfo = vipInfo;
            }
            if (userContent.has("purpleVip") && !userContent.get("purpleVip").isJsonNull()) {
                // Gson fills serverTime and validity from the purpleVip object; a non-numeric
                // value there throws and fails the whole parse.
                PurpleVip purpleVip = gson.fromJson(userContent.get("purpleVip").getAsJsonObject(), PurpleVip.class);
                personalListBean.purpleVip = purpleVip;
            }

            // The object is created before the check, so the bean always carries a CarouselInfo.
            // Without carousel_info it has height 0 and a null slide list.
            CarouselInfo carouselInfo = new CarouselInfo();
            if (userContent.has("carousel_info") && !userContent.get("carousel_info").isJsonNull()) {
                JsonObject carouselInfoData = userContent.get("carousel_info").getAsJsonObject();
                if (carouselInfoData.has("height") && !carouselInfoData.get("height").isJsonNull()) {
                    // getAsInt also accepts a numeric string such as "180". A non-numeric value
                    // throws, and the whole bean is discarded.
                    int height = carouselInfoData.get("height").getAsInt();

                    carouselInfo.height = height;

                }
                if (carouselInfoData.has("content") && !carouselInfoData.get("content").isJsonNull()) {
                    JsonArray carouselContent_array = carouselInfoData.get("content").getAsJsonArray();
                    List<CarouselContent> carouselcontent_bean = new ArrayList<>();
                    if (carouselContent_array != null) {
                        // Gson maps each slide onto CarouselContent. A slide that lacks a key
                        // keeps that field's "" default only if Gson used the no-argument
                        // constructor.
                        carouselcontent_bean = gson.fromJson(carouselContent_array, new TypeToken<List<CarouselContent>>() {
                        }.getType());
                    }
                    carouselInfo.carouselContentList = carouselcontent_bean;

                }
            }
            // The bean gets the carousel object whether or not any of its keys were present.
            personalListBean.carouselInfo = carouselInfo;

            // These strings are serialised from the same local lists assigned above, so they
            // mirror boxmenu and linemenu. lineone and linetwo get no JSON copy.
            personalListBean.boxmenujson = gson.toJson(boxmenu_bean);
            personalListBean.linemenujson = gson.toJson(linemenu_bean);

        } catch (Exception e) {
            // Only the exception message is logged. The partly filled bean is dropped.
            Logger.e("解析个人资料信息出错：" + e.getMessage());
            // Returning null here means one bad value discards every field already parsed.
            return null;
        }

        // On success the menu lists and carouselInfo are never null, whatever the response
        // contained.
        return personalListBean;
    }

    /**
     * 只解析余额和会员信息
     */
    public static PersonalListBean parseSimpleJsonData(String jsonStr) {
        // Reads only rechargemoney, earnedmoney, vip_info and purpleVip. Every other field keeps
        // its initializer, and the menu lists and carouselInfo stay null.
        PersonalListBean personalListBean = new PersonalListBean();
        try {
            ApiResponse2 parseResponse = ApiRequest2.parseResponse(jsonStr);
            Gson gson = new Gson();

            // parseResponse and its data element are not null-checked. If either is missing, this
            // line throws, and the catch returns null.
            JsonObject userContent = parseResponse.getData().getAsJsonObject();
            if (userContent.has("rechargemoney") && !userContent.get("rechargemoney").isJsonNull()) {
                personalListBean.rechargemoney = userContent.get("rechargemoney").getAsString();
            }
            if (userContent.has("earnedmoney") && !userContent.get("earnedmoney").isJsonNull()) {
                personalListBean.earnedmoney = userContent.get("earnedmoney").getAsString();
            }
            // This follows the same vip_info key and Gson mapping as parseJsonData.
            if (userContent.has("vip_info") && !userContent.get("vip_info").isJsonNull()) {
                VipInfo vipInfo = gson.fromJson(userContent.get("vip_info").getAsJsonObject(), VipInfo.class);
                personalListBean.vipInfo = vipInfo;
            }
            if (userContent.has("purpleVip") && !userContent.get("purpleVip").isJsonNull()) {
                PurpleVip purpleVip = gson.fromJson(userContent.get("purpleVip").getAsJsonObject(), PurpleVip.class);
                personalListBean.purpleVip = purpleVip;
            }

        } catch (Exception e) {
            Logger.e("解析个人资料信息出错：" + e.getMessage());
            // As in parseJsonData, any failure yields null rather than a partial result.
            return null;
        }

        // The returned bean holds at most the four values read above.
        return personalListBean;
    }
}
