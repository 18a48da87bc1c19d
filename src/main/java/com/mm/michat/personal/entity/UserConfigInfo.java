/*
 * Parses the user-config reply with Gson into a tree of settings rows. PaseJsonData accepts either
 * the full reply or only its data object and maps it onto UserConfigInfo, whose newlistparam rows
 * may nest more rows in lists. Rows are Parcelable recursively, so a row with its whole sub-page
 * can be handed to another screen. A parse failure becomes null, never an exception.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * The user's settings from /userconfig/get_user_config.php: the settings list (switch rows of
 * type "button", sub-pages of type "page" holding their own lists), the popup-notice switch, the
 * account-binding text and the account deletion link.
 */
public class UserConfigInfo {
    public List<NewListparamBean> newlistparam;
    public String popup_notice;
    public String bindstr;
    public String destoryUrl;

    /**
     * Parses the whole response envelope ({"errno":0,"data":{…}}) or a bare data object; null
     * when the text is not such JSON.
     */
    public static UserConfigInfo PaseJsonData(String jsonStr) {
        // Every exception is caught, so a null result covers both unparseable text and a shape
        // Gson cannot map.
        try {
            JsonElement root = new JsonParser().parse(jsonStr);
            // A JSON array, a primitive or a JSON null at the root is rejected here; for example
            // "[1]" gives null.
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            // Unwraps data only when it is an object. For {"errno":0,"data":[]} the outer object
            // is kept and mapped; its keys match no field, so every field stays null.
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            // Gson skips keys that have no matching field, so errno and any extra server fields do
            // not break the parse; missing keys leave their fields null.
            return new Gson().fromJson(object, UserConfigInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One settings row: key sent back on change, name, value ("1" on), description, tips, row
     * type, the VIP level needed (0 = none), the notice shown when the level is missing, and
     * the rows of its sub-page.
     */
    public static class NewListparamBean implements Parcelable {
        public String key;
        public String name;
        public String value;
        public String desc;
        public String tips;
        public String type;
        public String viplevle;
        public String notice_title;
        public String notice_content;
        public String notice_btntext;
        public String notice_btncolor;
        public List<NewListparamBean> lists;

        public NewListparamBean() {
        }

        /**
         * Reads eleven strings and then the child rows, in writeToParcel's order. The children are
         * rebuilt through this class's own CREATOR, so a sub-page of any depth comes back whole.
         */
        protected NewListparamBean(Parcel in) {
            this.key = in.readString();
            this.name = in.readString();
            this.value = in.readString();
            this.desc = in.readString();
            this.tips = in.readString();
            this.type = in.readString();
            this.viplevle = in.readString();
            this.notice_title = in.readString();
            this.notice_content = in.readString();
            this.notice_btntext = in.readString();
            this.notice_btncolor = in.readString();
            // Recursion ends at rows whose lists was written as null or empty; they read back as
            // null or as an empty list.
            this.lists = in.createTypedArrayList(NewListparamBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.name);
            dest.writeString(this.value);
            dest.writeString(this.desc);
            dest.writeString(this.tips);
            dest.writeString(this.type);
            dest.writeString(this.viplevle);
            dest.writeString(this.notice_title);
            dest.writeString(this.notice_content);
            dest.writeString(this.notice_btntext);
            dest.writeString(this.notice_btncolor);
            // Each child writes its own fields and then its own children, so the tree is written
            // depth first.
            dest.writeTypedList(this.lists);
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel source) {
                return new NewListparamBean(source);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };
    }
}
