/*
 * Holds the user's account and profile in public fields and passes it between components as a
 * Parcelable. The Parcel constructor and writeToParcel walk the same 53 values in the same order:
 * 50 strings, 2 ints among them, then the nested LivePrivilegeData last. Any added field must go
 * into both methods at the same position. memoText, memoSound and userLoginMode are mapped to
 * other JSON keys by SerializedName; every other field uses its own name.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's own account and profile as the server sends it on register, login and profile
 * fetch, and as the client sends it back when the profile is edited (device ids, phone and
 * one-key login data go along on register).
 */
public class PersonalInfo implements Parcelable {

    /**
     * All string fields start null; only the two int fields default to 0.
     */
    public String userid;
    public String usernum;
    /**
     * pwd and usersig go into the parcel as plain strings, the same as the profile fields, so
     * every receiver of the parcel gets them.
     */
    public String pwd;
    public String usersig;
    public String nickname;
    public String sex;
    public String age;
    public String birthday;
    public String height;
    public String area;
    public String work;
    public String interest;
    /**
     * The JSON keys are memotext and memosound; without these annotations the camel-case names
     * would not match, and the values would stay null.
     */
    @SerializedName("memotext")
    public String memoText;
    @SerializedName("memosound")
    public String memoSound;
    /**
     * Has no annotation, so its JSON key is exactly this name.
     */
    public String memomemotime;
    public String headpho;
    public String midleheadpho;
    public String smallheadpho;
    public String old_headpho;
    public String checkHeadpho;
    public String videourl;
    public String checkvideourl;
    public String wc;
    public String married;
    public String label;
    public String likelabel;
    public String canvideo;
    public String canvoice;
    public String canxxoo;
    public String videoprice;
    public String soundprice;
    public String verify;
    public String is_certified;
    /**
     * anchor_status and show_reverse_call are ints, so a missing JSON key reads as 0, while a
     * missing string field reads as null.
     */
    public int anchor_status;
    public String bind_phonenumber;
    public String pricedesc;
    public String charmvalue;
    public String plutevalue;
    public String live_resolution;
    public int show_reverse_call;
    public String umappkey;
    /**
     * Filled from the JSON key loginmode.
     */
    @SerializedName("loginmode")
    public String userLoginMode;
    public String adolescentModel;
    public String phone;
    public String code;
    public String zone;
    public String imei;
    public String imsi;
    public String mac;
    public String udid;
    public String invite_num;
    public String shanyanOneKeyInfo;
    // Live level and privileges: welcome and bullet-screen styles, level, experience, level image.
    public LivePrivilegeData level_info;

    public PersonalInfo() {
    }

    /**
     * Reads in the exact order of writeToParcel. For example, anchor_status is the 34th value and
     * must be read with readInt because it was written with writeInt; otherwise every later string
     * would shift.
     */
    protected PersonalInfo(Parcel in) {
        this.userid = in.readString();
        this.usernum = in.readString();
        this.pwd = in.readString();
        this.usersig = in.readString();
        this.nickname = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.birthday = in.readString();
        this.height = in.readString();
        this.area = in.readString();
        this.work = in.readString();
        this.interest = in.readString();
        this.memoText = in.readString();
        this.memoSound = in.readString();
        this.memomemotime = in.readString();
        this.headpho = in.readString();
        this.midleheadpho = in.readString();
        this.smallheadpho = in.readString();
        this.old_headpho = in.readString();
        this.checkHeadpho = in.readString();
        this.videourl = in.readString();
        this.checkvideourl = in.readString();
        this.wc = in.readString();
        this.married = in.readString();
        this.label = in.readString();
        this.likelabel = in.readString();
        this.canvideo = in.readString();
        this.canvoice = in.readString();
        this.canxxoo = in.readString();
        this.videoprice = in.readString();
        this.soundprice = in.readString();
        this.verify = in.readString();
        this.is_certified = in.readString();
        this.anchor_status = in.readInt();
        this.bind_phonenumber = in.readString();
        this.pricedesc = in.readString();
        this.charmvalue = in.readString();
        this.plutevalue = in.readString();
        this.live_resolution = in.readString();
        // The second int, and the 40th value; as with anchor_status, readInt here must match the
        // writeInt.
        this.show_reverse_call = in.readInt();
        this.umappkey = in.readString();
        this.userLoginMode = in.readString();
        this.adolescentModel = in.readString();
        this.phone = in.readString();
        this.code = in.readString();
        this.zone = in.readString();
        this.imei = in.readString();
        this.imsi = in.readString();
        this.mac = in.readString();
        this.udid = in.readString();
        this.invite_num = in.readString();
        this.shanyanOneKeyInfo = in.readString();
        // level_info is read last, with its own class loader, and comes back null if null was
        // written.
        this.level_info = in.readParcelable(LivePrivilegeData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor: writeString for the 50 strings, writeInt at positions 34
        // and 40, and writeParcelable last.
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.pwd);
        dest.writeString(this.usersig);
        dest.writeString(this.nickname);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.height);
        dest.writeString(this.area);
        dest.writeString(this.work);
        dest.writeString(this.interest);
        dest.writeString(this.memoText);
        dest.writeString(this.memoSound);
        dest.writeString(this.memomemotime);
        dest.writeString(this.headpho);
        dest.writeString(this.midleheadpho);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.old_headpho);
        dest.writeString(this.checkHeadpho);
        dest.writeString(this.videourl);
        dest.writeString(this.checkvideourl);
        dest.writeString(this.wc);
        dest.writeString(this.married);
        dest.writeString(this.label);
        dest.writeString(this.likelabel);
        dest.writeString(this.canvideo);
        dest.writeString(this.canvoice);
        dest.writeString(this.canxxoo);
        dest.writeString(this.videoprice);
        dest.writeString(this.soundprice);
        dest.writeString(this.verify);
        dest.writeString(this.is_certified);
        dest.writeInt(this.anchor_status);
        dest.writeString(this.bind_phonenumber);
        dest.writeString(this.pricedesc);
        dest.writeString(this.charmvalue);
        dest.writeString(this.plutevalue);
        dest.writeString(this.live_resolution);
        dest.writeInt(this.show_reverse_call);
        dest.writeString(this.umappkey);
        dest.writeString(this.userLoginMode);
        dest.writeString(this.adolescentModel);
        dest.writeString(this.phone);
        dest.writeString(this.code);
        dest.writeString(this.zone);
        dest.writeString(this.imei);
        dest.writeString(this.imsi);
        dest.writeString(this.mac);
        dest.writeString(this.udid);
        dest.writeString(this.invite_num);
        dest.writeString(this.shanyanOneKeyInfo);
        // The flags go on to the nested write; a null level_info writes a null marker instead of
        // failing.
        dest.writeParcelable(this.level_info, flags);
    }

    /**
     * The platform uses this to rebuild PersonalInfo from Intents and Bundles; newArray serves
     * typed arrays.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel source) {
            return new PersonalInfo(source);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    /**
     * Nested live-level data, parcelled as six strings; level, exp and exp_per stay text, so a
     * caller must parse them before any arithmetic.
     */
    public static class LivePrivilegeData implements Parcelable {
        public String welcome_type;
        public String bullet_screen_type;
        public String level;
        public String exp;
        public String exp_per;
        public String img;

        public LivePrivilegeData() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them. All are strings, so a
         * swapped pair would not throw but would silently exchange values.
         */
        protected LivePrivilegeData(Parcel in) {
            this.welcome_type = in.readString();
            this.bullet_screen_type = in.readString();
            this.level = in.readString();
            this.exp = in.readString();
            this.exp_per = in.readString();
            this.img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here fixes the parcel layout that the Parcel constructor reads back.
            dest.writeString(this.welcome_type);
            dest.writeString(this.bullet_screen_type);
            dest.writeString(this.level);
            dest.writeString(this.exp);
            dest.writeString(this.exp_per);
            dest.writeString(this.img);
        }

        /**
         * readParcelable in PersonalInfo also reaches this creator, finding it through the class
         * loader passed there.
         */
        public static final Creator<LivePrivilegeData> CREATOR = new Creator<LivePrivilegeData>() {
            @Override
            public LivePrivilegeData createFromParcel(Parcel source) {
                return new LivePrivilegeData(source);
            }

            @Override
            public LivePrivilegeData[] newArray(int size) {
                return new LivePrivilegeData[size];
            }
        };
    }
}
