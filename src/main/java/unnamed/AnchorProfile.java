/*
 * Gson-mapped model of a profile response, where each public field takes the JSON key named in its
 * @SerializedName and nested rows land in ProfileMenuItem objects. Gson builds the object through
 * its no-argument constructor, so fields with initializers keep those values when a key is absent,
 * while the rest stay null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.personal.model.PersonalListBean;

import java.util.List;

public class AnchorProfile {
    @SerializedName("nickname")
    public String nickname;
    /**
     * The JSON key smallheadpho is stored in a field named headpho, so the key and the field name
     * differ here.
     */
    @SerializedName("smallheadpho")
    public String headpho;


    @SerializedName("verify")
    public String verify;
    @SerializedName("is_certified")
    public String is_certified;

    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("set_price_link")
    public String set_price_link = "";
    @SerializedName("color_set_text")
    public String colorhinttext = "#999999";
    @SerializedName("show_call_switch")
    public String show_call_switch = "";
    /**
     * Defaults to "0" when the key is absent, not to an empty string as its neighbours do.
     */
    @SerializedName("can_set_price")
    public String can_set_price = "0";


    @SerializedName("soundprice")
    public String soundprice = "";
    @SerializedName("canvoice")
    public String canvoice = "";
    @SerializedName("voice_set_text")
    public String voicehinttext = "";

    @SerializedName("videoprice")
    public String videoprice = "";
    @SerializedName("canvideo")
    public String canvideo = "";
    @SerializedName("video_set_text")
    public String videohinttext = "";

    @SerializedName("show_char_set")
    public String show_char_set = "";
    @SerializedName("char_set_text")
    public String charhinttext = "";
    @SerializedName("ischarcharge")
    public String ischarcharge = "";


    @SerializedName("anchor_text")
    public String anchorText;
    @SerializedName("carousel_info")
    public PersonalListBean.CarouselInfo carouselInfo;

    /**
     * Stays null when per_show_list is missing from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("per_show_list")
    public List<ProfileMenuItem> menuItems;


    public class ProfileMenuItem {
        @SerializedName("name")
        public String name;
        @SerializedName("hint")
        public String hint;
        @SerializedName("url")
        public String url;
        @SerializedName("img")
        public String img;
        @SerializedName("right_color")
        public String right_color;
        /**
         * The key right_hint maps to rightHint, unlike the snake_case field names around it.
         */
        @SerializedName("right_hint")
        public String rightHint;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;
    }
}
