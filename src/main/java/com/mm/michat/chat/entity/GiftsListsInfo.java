package com.mm.michat.chat.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
    public LinkedHashMap<String, List<GiftBean>> allgifts;

    public static class GiftBean implements Serializable {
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
        public String show_num;
        /** Count chosen in the count picker, as text. */
        public String choosenum;
        /** Index of the chosen count in the picker. */
        public int chooseIndex;
        /** Which gift dialog the gift was picked in (chat, call, live …). */
        public String giftModel;
        /** Selection state in the gift grid. */
        public boolean isSelected;
    }

    /**
     * Parses the reply body. The fields are read from the "data" object when there is one, else
     * from the top level. Returns null when the text is not a JSON object.
     */
    public static GiftsListsInfo PaseJsonData(String json) {
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            JsonElement data = root.get("data");
            JsonObject body = data != null && data.isJsonObject() ? data.getAsJsonObject() : root;
            return new Gson().fromJson(body, GiftsListsInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
