/*
 * PaseJsonData turns the reply text into this object with Gson. It takes the "data" object when
 * there is one and the root otherwise, and any parse failure gives a null result. GiftBean carries
 * a gift plus the picker state the gift dialogs set on it. It is both Serializable and Parcelable,
 * so it can travel in a Bundle either way. The Parcelable form relies on writeToParcel and the
 * Parcel constructor keeping one field order.
 */
package com.mm.michat.chat.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Gift list of one mode, parsed from the whole body of the gift-list reply: "base" (asset URL
 * prefix), "money" (balance) and "allgifts" (gifts per tab name, in the order the server sends
 * them; the backpack tab is "背包").
 */
public class GiftsListsInfo implements Serializable {
    public String base;
    public String money;
    /**
     * A LinkedHashMap keeps the tabs in the order they appear in the JSON, so tab order follows
     * the server.
     */
    public LinkedHashMap<String, List<GiftBean>> allgifts;

    public static class GiftBean implements Serializable, Parcelable {
        public String id;
        public String name;
        public String url;
        public String svg_url;
        public String double_hit_svga_url;
        public String price;
        public String anim_type;
        public int multClick;
        public int clicknum;
        public String defaultnum;
        public String desc;
        public String mark;
        public String hint;
        public String prompt;
        public String type;
        public String num;
        public String count;
        public String gift_count;
        public int is_show;
        public int fans_is_show;
        public int show_num;
        /** Count chosen in the count picker, as text. */
        public String choosenum;
        /** Index of the chosen count in the picker. */
        public int chooseIndex;
        /** Which gift dialog the gift was picked in (chat, call, live …). */
        public String giftModel;
        /** Selection state in the gift grid. */
        public boolean isSelected;

        public GiftBean() {
        }

        /**
         * Reads all the strings first, then the six ints, then isSelected as a byte, which is not
         * the order the fields are declared in. It must match writeToParcel line for line, or
         * values land in the wrong fields.
         */
        protected GiftBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            url = in.readString();
            svg_url = in.readString();
            double_hit_svga_url = in.readString();
            price = in.readString();
            anim_type = in.readString();
            defaultnum = in.readString();
            desc = in.readString();
            mark = in.readString();
            hint = in.readString();
            prompt = in.readString();
            type = in.readString();
            num = in.readString();
            count = in.readString();
            gift_count = in.readString();
            choosenum = in.readString();
            giftModel = in.readString();
            multClick = in.readInt();
            clicknum = in.readInt();
            is_show = in.readInt();
            fans_is_show = in.readInt();
            chooseIndex = in.readInt();
            show_num = in.readInt();
            // The boolean travels as a byte: 1 for true, 0 for false.
            isSelected = in.readByte() != 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(svg_url);
            dest.writeString(double_hit_svga_url);
            dest.writeString(price);
            dest.writeString(anim_type);
            dest.writeString(defaultnum);
            dest.writeString(desc);
            dest.writeString(mark);
            dest.writeString(hint);
            dest.writeString(prompt);
            dest.writeString(type);
            dest.writeString(num);
            dest.writeString(count);
            dest.writeString(gift_count);
            dest.writeString(choosenum);
            dest.writeString(giftModel);
            dest.writeInt(multClick);
            dest.writeInt(clicknum);
            dest.writeInt(is_show);
            dest.writeInt(fans_is_show);
            dest.writeInt(chooseIndex);
            dest.writeInt(show_num);
            // Adding a field means adding it both here and in the Parcel constructor, at the same
            // position.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }

    /**
     * Parses the reply body. The fields are read from the "data" object when there is one, else
     * from the top level. Returns null when the text is not a JSON object.
     */
    public static GiftsListsInfo PaseJsonData(String json) {
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            JsonElement data = root.get("data");
            // Example: {"data":{"money":"5"}} reads money from the inner object, while {"data":[]}
            // or a body with no data key reads base, money and allgifts from the root.
            JsonObject body = data != null && data.isJsonObject() ? data.getAsJsonObject() : root;
            // Keys absent from the JSON leave their fields null.
            return new Gson().fromJson(body, GiftsListsInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
