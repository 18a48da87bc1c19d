/*
 * Holds the system parameters as plain public fields that Gson fills by matching JSON keys to
 * field names, with nested static classes for the nested objects. paseSysPamData turns cached text
 * into an instance and unwraps a "data" envelope first. writeToParcel and CREATOR use the same
 * Gson mapping, so a bean passed between screens goes through its JSON text and comes back the
 * same. NearlistBean and MenuBean.SecondMenu instead parcel field by field, so their read and
 * write orders must match. Fields the JSON lacks stay null or zero.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.personal.entity.Upgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * The system parameters the server sends from /setting/get_sys_param.php. The whole response body
 * is cached as text and parsed again with paseSysPamData wherever the values are needed.
 */
public class SysParamBean implements Parcelable {

    /**
     * Gson reads each field from the JSON key with exactly the same name, so renaming a field here
     * means it is no longer filled and stays null.
     */
    public ConfigBean config;
    // Live SDK id, key and Zego domain: sent encrypted, stored as received.
    public String appid;
    public String key;
    public String zego_init_domain_name;
    public DefaultMessage defaultmessage;
    public VoiceAdapter voiceadapter;
    public LabelBean label;
    public List<SearchLableBean> search_label;
    public SearchAgeBean search_age;
    public List<String> reportlist;
    public Upgrade upgrade;
    /**
     * Read from the key seng_gift_num as spelled; renaming the field would leave it null after
     * every parse.
     */
    public List<ChooseGiftCountBean> seng_gift_num;
    public List<MenuBean> messagemenu;
    public List<MenuBean.SumMenu> trendsmenu;
    public List<NearlistBean> nearlist;
    public List<NearlistBean> livemenu;
    public String nearlist_menu_type;
    public String nearlist_ad_top;
    public ArrayList<MenuBean.SecondMenu> nearlist_second_menu;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here. A JSON value under this key that is
     * not an array makes the whole parse throw, and paseSysPamData then returns null.
     */
    public ArrayList<BottomMenuBean> bottomMenuList;
    public List<NearlistBean> shortvideolist;
    // Trend topics a new trend can be filed under (ChooseTopicActivity).
    public List<ThemeBean> themes;
    // Minutes between refreshes of the live list and of a live room; 0 keeps the default.
    public int live_list_refresh_time;
    public int live_room_refresh_time;

    public SysParamBean() {
    }

    // The parameters travel between screens as their JSON text, the form in which they are cached.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole bean, nested objects included, is written as one string. Gson skips static and
        // transient fields by default, so CREATOR is not written into it.
        dest.writeString(new Gson().toJson(this, SysParamBean.class));
    }

    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel source) {
            // Reads back that one string with the same mapping as writeToParcel. Any field the
            // text lacks comes back null or zero, just as it does in paseSysPamData.
            return new Gson().fromJson(source.readString(), SysParamBean.class);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };

    /**
     * Parses a whole response body ({"errno":0,"data":{…}}) or a bare data object. Returns null
     * when the text is not such JSON.
     */
    public static SysParamBean paseSysPamData(String jsonStr) {
        try {
            // JsonParser.parse throws on malformed text instead of returning a value; the catch
            // below turns that into null.
            JsonElement root = new JsonParser().parse(jsonStr);
            // A top-level array or primitive is refused here; for example "[1,2]" gives null, not
            // an empty bean.
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            // Worked case: {"errno":0,"data":{"appid":"x"}} is unwrapped to {"appid":"x"}, while a
            // bare {"appid":"x"} has no data key and is mapped as it stands. If data is not an
            // object, the envelope itself is mapped, so no parameter field is filled.
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            // Unknown keys such as errno are ignored. A known key whose value has the wrong shape
            // throws, so the result is null rather than a partly filled bean.
            return new Gson().fromJson(object, SysParamBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The "config" object: switches, texts, links and third-party ids, all sent as text. */
    public static class ConfigBean {
        public String umappkey;
        public String isappcheck;
        public String privacy_policy_sel;
        public String sms_type;
        public String is_mobilelogin;
        public String prefix_list;
        public String sms_num;
        public String protocol_url;
        public String privacy_policy_url;
        public String dList;
        public String iList;
        public String protocolPrivacyAlert;
        public String ranking_help;
        public String trends_help;
        public String pay_help;
        public String systemUser;
        public String wx_appid;
        public String wx_appsecret;
        public String wx_tixianappid;
        public String wx_tixianappsecret;
        public String qq_appid;
        public String qq_appsecret;
        public String pushappid;
        public String pushappkey;
        public String pushchannel;
        public String effectsUrl;
        public QuickReplyBean quick_reply;
        public String video_chat_tips;
        public String video_chat_introduce;
        public List<VideoTipsBean> videoTipsBeanList;
        public String free_video_chat;
        public String follow_recomm;
        public String goldName;
        public String help_text;
        public String jifen_shop;
        public String print_log;
        /**
         * The only int in config. A non-numeric string under have_topic makes Gson throw, which
         * fails the whole parse.
         */
        public int have_topic;
        public String auth_protocol;
        public String billUrl;
        public String cmcc_bindmobile;
        public String miss_call_tips;
        public String miss_call_url;
        public String photo_price;
        public String show_live_protocol;
        public String show_video_chat;
        public String show_video_rule;
        public String systemBill;
        public String default_bottom_select;
        public String first_chat_notice;
        public String login_slogon;
        public String new_my_menu;
        public String showLocation;
        public String showMatchEntrance;
        public String is_young_mode;
        public String nsfw_url;
        public String nsfw_status;
        public String nsfw_sex_num;
        public String nsfw_min_sex_score;
        public String nsfw_check_period;
    }

    /**
     * The lists start empty, so when its key is missing a caller can iterate without a null check.
     * An explicit JSON null under the key still sets the list to null.
     */
    public static class DefaultMessage {
        public List<String> hi_message = new ArrayList<>();
        public List<String> refuse_message = new ArrayList<>();
    }

    /** Audio route and mode values for the speaker and the earpiece. */
    public static class VoiceAdapter {
        public int v3;
        public int v4;
        public int v11;
        public int v12;
    }

    /**
     * Initialised in the same way as DefaultMessage, so an absent boy or girl key leaves an empty
     * list.
     */
    public static class LabelBean {
        public List<String> boy = new ArrayList<>();
        public List<String> girl = new ArrayList<>();
    }

    /**
     * One entry of search_label: a key and a name, both kept as text.
     */
    public static class SearchLableBean {
        public String key;
        public String name;
    }

    public static class ThemeBean {
        public String id;
        public String name;
    }

    /**
     * Both bounds arrive as text, so callers must convert them before comparing ages.
     */
    public static class SearchAgeBean {
        public String min;
        public String max;
    }

    /**
     * One entry of seng_gift_num; gift_count is text, not a number.
     */
    public static class ChooseGiftCountBean {
        public String type;
        public String gift_count;
        public String gift_mean;
    }

    /**
     * size is the only int here, so a non-numeric size fails the whole parse.
     */
    public static class VideoTipsBean {
        public String text;
        public String color;
        public String bold;
        public int size;
    }

    /**
     * top stays null when the JSON has no such key, and getTop returns it unchanged.
     */
    public static class QuickReplyBean {
        public List<String> top;

        public List<String> getTop() {
            return top;
        }
    }

    /**
     * Entry type of nearlist, livemenu and shortvideolist. It is Parcelable on its own, so a
     * single entry can be passed without the outer bean.
     */
    public static class NearlistBean implements Parcelable {
        public String title;
        public String key;
        public int in;
        // Page style ("line" or "box"), banner height in dp, and the location flag sent with the list request.
        public String type;
        public String adheight;
        public String location;

        public NearlistBean() {
        }

        /**
         * Must read in exactly the order writeToParcel writes (title, key, in, type, adheight,
         * location). A mismatch shifts every later value, so a new field goes in the same position
         * in both.
         */
        protected NearlistBean(Parcel in) {
            this.title = in.readString();
            this.key = in.readString();
            this.in = in.readInt();
            this.type = in.readString();
            this.adheight = in.readString();
            this.location = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and the matching readString returns null, so unset text
            // fields survive the round trip as null.
            dest.writeString(this.title);
            dest.writeString(this.key);
            dest.writeInt(this.in);
            dest.writeString(this.type);
            dest.writeString(this.adheight);
            dest.writeString(this.location);
        }

        public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel source) {
                return new NearlistBean(source);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }

    /**
     * Entry type of messagemenu. SumMenu entries fill trendsmenu and SecondMenu entries fill
     * nearlist_second_menu.
     */
    public static class MenuBean {
        public String type;
        public String title;

        public static class SumMenu {
            public String title;
            public String type;

            public SumMenu() {
            }
        }

        /** A menu entry under the home list tabs: title, hint, icon, colour(s), red-dot number and link. */
        public static class SecondMenu implements Parcelable {
            public String key;
            public String title;
            public String icon;
            public String color;
            public String red_dot;
            public String tip;
            public String temp;
            public String right_name;
            public String right_url;

            public SecondMenu() {
            }

            /**
             * Reads in the same order as writeToParcel below (key through right_url); both must
             * change together.
             */
            protected SecondMenu(Parcel in) {
                this.key = in.readString();
                this.title = in.readString();
                this.icon = in.readString();
                this.color = in.readString();
                this.red_dot = in.readString();
                this.tip = in.readString();
                this.temp = in.readString();
                this.right_name = in.readString();
                this.right_url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.key);
                dest.writeString(this.title);
                dest.writeString(this.icon);
                dest.writeString(this.color);
                dest.writeString(this.red_dot);
                dest.writeString(this.tip);
                dest.writeString(this.temp);
                dest.writeString(this.right_name);
                dest.writeString(this.right_url);
            }

            public static final Creator<SecondMenu> CREATOR = new Creator<SecondMenu>() {
                @Override
                public SecondMenu createFromParcel(Parcel source) {
                    return new SecondMenu(source);
                }

                @Override
                public SecondMenu[] newArray(int size) {
                    return new SecondMenu[size];
                }
            };
        }
    }
}
