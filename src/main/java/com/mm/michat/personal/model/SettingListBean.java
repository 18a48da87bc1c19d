/*
 * Models a settings section made of a title, a "more" text and a list of menu entries, where each
 * entry may carry a popup text bean. Gson builds this tree from JSON. The Parcelable code flattens
 * it in nesting order: the section writes its two strings and then the typed list. Each
 * SettingMenuBean writes its own fields and then its nested SettingListPopTextBean through
 * writeParcelable. Reading mirrors this order, so any field added on one side needs the same slot
 * on the other.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no no-arg constructor, so Gson creates instances without running a constructor. The ""
 * initializers below therefore do not apply when a key is missing from the JSON, and those fields
 * stay null.
 */
public class SettingListBean implements Parcelable {

    @SerializedName("title")
    public String title = "";

    @SerializedName("more")
    public String textMore = "";

    @SerializedName("menu")
    public List<SettingMenuBean> beanList;

    public SettingListBean(Parcel in) {
        title = in.readString();
        textMore = in.readString();
        // A list written as null comes back as null rather than empty, so users of beanList still
        // need a null check.
        beanList = in.createTypedArrayList(SettingMenuBean.CREATOR);
    }

    public static final Creator<SettingListBean> CREATOR = new Creator<SettingListBean>() {
        @Override
        public SettingListBean createFromParcel(Parcel in) {
            return new SettingListBean(in);
        }

        @Override
        public SettingListBean[] newArray(int size) {
            return new SettingListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(textMore);
        dest.writeTypedList(beanList);
    }

    public static class SettingMenuBean implements Parcelable {
        @SerializedName("name")
        public String name;

        /**
         * Either the "img" key or the "image_tag" key fills this field.
         */
        @SerializedName(value = "img", alternate = "image_tag")
        public String img;

        @SerializedName("jump_page")
        public String jump_page;

        @SerializedName("hint")
        public String hint;

        @SerializedName("pop_text")
        public SettingListPopTextBean pop_text;

        @SerializedName("tophint")
        public String tophint;

        @SerializedName("color")
        public String right_color;

        @SerializedName("text")
        public String right_text;

        @SerializedName("gotourl")
        public String goto_url;

        @SerializedName("confirm_button")
        public String confirm_button;

        @SerializedName("value")
        public String value;

        @SerializedName("field")
        public String field;

        @SerializedName("is_jump")
        public String is_jump;
        
        @SerializedName("relieve_type")
        public String relieve_type;

        @SerializedName("relieve_status")
        public String relieve_status;

        @SerializedName("toast")
        public String toast;

        public int index;

        /**
         * Reading order differs from declaration order: pop_text is declared between hint and
         * tophint but comes last, after index, to match writeToParcel.
         */
        protected SettingMenuBean(Parcel in) {
            name = in.readString();
            img = in.readString();
            jump_page = in.readString();
            hint = in.readString();
            tophint = in.readString();
            right_color = in.readString();
            right_text = in.readString();
            goto_url = in.readString();
            confirm_button = in.readString();
            value = in.readString();
            field = in.readString();
            is_jump = in.readString();
            relieve_type = in.readString();
            relieve_status = in.readString();
            toast = in.readString();
            index = in.readInt();
            // The class loader of SettingListPopTextBean lets readParcelable resolve the class
            // name that writeParcelable stored. A pop_text written as null reads back as null.
            pop_text = in.readParcelable(SettingListPopTextBean.class.getClassLoader());
        }

        public static final Creator<SettingMenuBean> CREATOR = new Creator<SettingMenuBean>() {
            @Override
            public SettingMenuBean createFromParcel(Parcel in) {
                return new SettingMenuBean(in);
            }

            @Override
            public SettingMenuBean[] newArray(int size) {
                return new SettingMenuBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(img);
            dest.writeString(jump_page);
            dest.writeString(hint);
            dest.writeString(tophint);
            dest.writeString(right_color);
            dest.writeString(right_text);
            dest.writeString(goto_url);
            dest.writeString(confirm_button);
            dest.writeString(value);
            dest.writeString(field);
            dest.writeString(is_jump);
            dest.writeString(relieve_type);
            dest.writeString(relieve_status);
            dest.writeString(toast);
            dest.writeInt(index);
            dest.writeParcelable(pop_text, flags);
        }
    }
}
