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
public class SysParamBean {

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
    public List<ChooseGiftCountBean> seng_gift_num;
    public List<MenuBean> messagemenu;
    public List<MenuBean.SumMenu> trendsmenu;
    public List<NearlistBean> nearlist;
    public List<NearlistBean> livemenu;
    public String nearlist_menu_type;
    public String nearlist_ad_top;
    public ArrayList<MenuBean.SecondMenu> nearlist_second_menu;
    public ArrayList<BottomMenuBean> bottomMenuList;

    /**
     * Parses a whole response body ({"errno":0,"data":{…}}) or a bare data object. Returns null
     * when the text is not such JSON.
     */
    public static SysParamBean paseSysPamData(String jsonStr) {
        try {
            JsonElement root = new JsonParser().parse(jsonStr);
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            return new Gson().fromJson(object, SysParamBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ConfigBean {
    }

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

    public static class LabelBean {
        public List<String> boy = new ArrayList<>();
        public List<String> girl = new ArrayList<>();
    }

    public static class SearchLableBean {
        public String key;
        public String name;
    }

    public static class SearchAgeBean {
        public String min;
        public String max;
    }

    public static class ChooseGiftCountBean {
        public String gift_count;
        public String gift_mean;
    }

    public static class VideoTipsBean {
        public String text;
        public String color;
        public String bold;
        public int size;
    }

    public static class QuickReplyBean {
        public List<String> top;

        public List<String> getTop() {
            return top;
        }
    }

    public static class NearlistBean implements Parcelable {
        public String title;
        public String key;
        public int in;

        public NearlistBean() {
        }

        protected NearlistBean(Parcel in) {
            this.title = in.readString();
            this.key = in.readString();
            this.in = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.key);
            dest.writeInt(this.in);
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

    public static class MenuBean {
        public String type;
        public String title;

        public static class SumMenu {
            public String title;
            public String type;

            public SumMenu() {
            }
        }

        public static class SecondMenu {
        }
    }
}
