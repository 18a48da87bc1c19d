/*
 * Gson model for one live-room chat message, mapping short JSON keys such as "l", "k" or "a8" to
 * readable fields through @SerializedName. Three nested beans carry gift data, rich-text segments
 * and a warning dialog. Gson sets fields directly by reflection, so the setters run only when code
 * calls them, and the decryption in GiftdataBean.setSvg_url is not applied to a value Gson
 * deserializes. Each class has a no-argument constructor, so field initializers run before Gson
 * fills the object. A key missing from the JSON therefore leaves its default: "" for most strings,
 * "0" for is_close, -1 for dan_dazzle and msg_id, and null where there is no initializer.
 */
package com.mm.michat.liveroom.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.app.MiChatApplication;

import java.util.List;

import unnamed.CryptoUtils;
import unnamed.PackageConfig;

/**
 * The JSON key comes from each annotation, not the field name, so a field can be renamed freely,
 * but changing an annotation value stops Gson from matching the incoming key.
 */
public class ChatEntity  {
    /**
     * pointid and pointnickname start as "", so a message without "l" or "n" gives an empty string
     * rather than null.
     */
    @SerializedName("l")
    private String pointid ="";
    @SerializedName("n")
    private String pointnickname="";
    /**
     * usernum and nickname have no initializer and stay null when "t" or "g" is absent.
     */
    @SerializedName("t")
    private String usernum;
    @SerializedName("g")
    private String nickname;
    /**
     * type is an int, so a message without "k" reads 0, and code that branches on it treats such a
     * message as type 0.
     */
    @SerializedName("k")
    private int type;
    @SerializedName("m")
    private String user_level ="";
    @SerializedName("o")
    private String guard_id="";
    @SerializedName("p")
    private String guard_days ="";
    @SerializedName("q")
    private String mounts_name ="";
    /**
     * dan_dazzle and msg_id start at -1, so a missing "v" or "msg_id" can be told apart from a
     * received 0.
     */
    @SerializedName("v")
    private int dan_dazzle =-1;
    @SerializedName("msg_id")
    private long msg_id =-1;
    @SerializedName("a1")
    private String mount_url ="";
    @SerializedName("w")
    private String envelopes_id ="";
    @SerializedName("x")
    private String first_punch ="";
    @SerializedName("y")
    private String fans_medal_name ="";
    @SerializedName("z")
    private String fans_medal_level ="";
    /**
     * Stored as text, so callers compare strings; without the "c_is" key it stays "0".
     */
    @SerializedName("c_is")
    private String is_close ="0";//判断是否关播
    @SerializedName("c_room")
    private String close_liveroom ="";//关播直播间
    @SerializedName("lc_type")
    private String  luckycat_type ="";//发送幸运猫消息
    @SerializedName("lcc_type")
    private String  luckycat_cat_type ="";//猫咪状态
    /**
     * Null when "a8" is absent, since the list has no initializer; each element is a WebContent
     * read from its own wc1 to wc3 keys.
     */
    @SerializedName("a8")
    private List<WebContent> web_content;

    public List<WebContent> getWeb_content() {
        return web_content;
    }

    public void setWeb_content(List<WebContent> web_content) {
        this.web_content = web_content;
    }

    /**
     * userid, headurl and msgContent have no initializer and stay null when "h", "i" or "j" is
     * missing.
     */
    @SerializedName("h")
    private String userid;
    @SerializedName("i")
    private String headurl;
    @SerializedName("j")
    private String msgContent;
    /**
     * Null unless the message carries a "u" object, which Gson fills as a GiftdataBean.
     */
    @SerializedName("u")
    private GiftdataBean giftdata;
    /**
     * Null unless the message carries a "cc" object.
     */
    @SerializedName("cc")
    private WarningMsgBean warningMsg;

    public String getClose_liveroom() {
        return close_liveroom;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public void setClose_liveroom(String close_liveroom) {
        this.close_liveroom = close_liveroom;
    }

    public String getMount_url() {
        return mount_url;
    }

    public void setMount_url(String mount_url) {
        this.mount_url = mount_url;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public String getFirst_punch() {
        return first_punch;
    }

    public void setFirst_punch(String first_punch) {
        this.first_punch = first_punch;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public int getDan_dazzle() {
        return dan_dazzle;
    }

    public void setDan_dazzle(int dan_dazzle) {
        this.dan_dazzle = dan_dazzle;
    }

    public String getGuard_days() {
        return guard_days;
    }

    public void setGuard_days(String guard_days) {
        this.guard_days = guard_days;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointnickname() {
        return pointnickname;
    }

    public void setPointnickname(String pointnickname) {
        this.pointnickname = pointnickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getUsernum() {
        return usernum;
    }
    public String getMounts_name() {
        return mounts_name ;
    }

    public void setMounts_name(String mounts_name) {
        this.mounts_name = mounts_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public GiftdataBean getGiftdata() {
        return giftdata;
    }

    public void setGiftdata(GiftdataBean giftdata) {
        this.giftdata = giftdata;
    }

    public WarningMsgBean getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(WarningMsgBean warningMsg) {
        this.warningMsg = warningMsg;
    }

    public String getLuckycat_type() {
        return luckycat_type;
    }

    public void setLuckycat_type(String luckycat_type) {
        this.luckycat_type = luckycat_type;
    }

    public String getLuckycat_cat_type() {
        return luckycat_cat_type;
    }

    public void setLuckycat_cat_type(String luckycat_cat_type) {
        this.luckycat_cat_type = luckycat_cat_type;
    }


    /**
     * Gift details nested under "u"; its single-letter keys such as "g" also appear on ChatEntity
     * without clashing, because each JSON object has its own key space.
     */
    public static class GiftdataBean {
        /**
         * Builds a debug string of eleven fields; currentDoubleCount is not part of it, so logs
         * built from this string do not show that value.
         */
        @Override
        public String toString() {
            return "GiftdataBean{" +
                    "gifturl='" + gifturl + '\'' +
                    ", userid='" + userid + '\'' +
                    ", count=" + count +
                    ", giftid='" + giftid + '\'' +
                    ", name='" + name + '\'' +
                    ", animaltype='" + animaltype + '\'' +
                    ", gift_price=" + gift_price +
                    ", desc='" + desc + '\'' +
                    ", svg_url='" + svg_url + '\'' +
                    ", doubleHintCount=" + doubleHintCount +
                    ", needDoubleHintCount=" + needDoubleHintCount +
                    '}';
        }

        @SerializedName("a")
        private String gifturl;
        @SerializedName("b")
        private String  userid;
        /**
         * count is an int and gift_price a long; both read 0 when their keys are missing.
         */
        @SerializedName("c")
        private int   count;
        @SerializedName("d")
        private String giftid;
        @SerializedName("e")
        private String name;
        @SerializedName("f")
        private String animaltype;
        @SerializedName("g")
        private long gift_price;
        @SerializedName("a2")
        private String desc;
        @SerializedName("a3")
        private String svg_url;
        /**
         * Both counts start at 0 and keep it when "a5" or "a6" is absent.
         */
        @SerializedName("a5")
        private int doubleHintCount  =0;//倍数提示
        @SerializedName("a6")
        private int needDoubleHintCount  =0;//需要再次赠送提示倍数数量 优先级高于赠送倍发数量
        /**
         * No initializer, but as an int it still reads 0 when "a7" is absent.
         */
        @SerializedName("a7")
        private int currentDoubleCount; //当前为发的倍数礼物


        public int getCurrentDoubleCount() {
            return currentDoubleCount;
        }

        public void setCurrentDoubleCount(int currentDoubleCount) {
            this.currentDoubleCount = currentDoubleCount;
        }

        public int getDoubleHintCount() {
            return doubleHintCount;
        }

        public void setDoubleHintCount(int doubleHintCount) {
            this.doubleHintCount = doubleHintCount;
        }

        public int getNeedDoubleHintCount() {
            return needDoubleHintCount;
        }

        public void setNeedDoubleHintCount(int needDoubleHintCount) {
            this.needDoubleHintCount = needDoubleHintCount;
        }

        public String getSvg_url() {
            return svg_url;
        }

        /**
         * Stores one of three results: a value starting with "http" is kept unchanged, which also
         * covers values starting with "https"; any other non-empty value goes through
         * CryptoUtils.decrypt; null or "" becomes "". So setSvg_url(null) followed by getSvg_url()
         * returns "" rather than null.
         */
        public void setSvg_url(String svg_url) {
            // 非 http 开头的地址为加密内容，需解密
            if(!TextUtils.isEmpty(svg_url) && svg_url.startsWith("http")){
               this.svg_url = svg_url;
            }else if(!TextUtils.isEmpty(svg_url)){
                // MiChatApplication.sessionToken is read at the moment of the call, so the stored
                // result depends on the token held when this setter runs.
                this.svg_url = CryptoUtils.decrypt(svg_url,MiChatApplication.sessionToken, PackageConfig.configString018);
            }else {
                this.svg_url = "";
            }
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGifturl() {
            return gifturl;
        }

        public void setGifturl(String gifturl) {
            this.gifturl = gifturl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnimaltype() {
            return animaltype;
        }

        public void setAnimaltype(String animaltype) {
            this.animaltype = animaltype;
        }

        public long getGift_price() {
            return gift_price;
        }

        public void setGift_price(long gift_price) {
            this.gift_price = gift_price;
        }
    }

    /**
     * One rich-text segment of the "a8" list, holding text, a colour string and an image address;
     * each is null when its key is missing.
     */
    public static class WebContent {
        @SerializedName("wc1")
        private String content;
        @SerializedName("wc2")
        private String color;
        @SerializedName("wc3")
        private String img_url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Content of a warning dialog carried under "cc": title, description and button text, each
     * paired with a colour string, plus a button background colour. Keys run from "cc1" to "cc7",
     * and any missing one leaves its field null.
     */
    public static class WarningMsgBean {
        @SerializedName("cc1")
        private String usertitle;
        @SerializedName("cc2")
        private String usertitlecolor;
        @SerializedName("cc3")
        private String userdescribe;
        @SerializedName("cc4")
        private String userdescribecolor;
        @SerializedName("cc5")
        private String userbutton;
        @SerializedName("cc6")
        private String userbuttoncolor;
        @SerializedName("cc7")
        private String userbuttonbackgroundcolor;

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }

    }

}
