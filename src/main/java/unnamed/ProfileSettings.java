/*
 * Gson-mapped settings profile: header fields plus a menu list split into titled SettingSection
 * groups, each holding SettingListBean.SettingMenuBean items. The key "menu" is used at both
 * levels, mapped to sections here and to items inside each section.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.personal.model.SettingListBean;

import java.util.List;

public class ProfileSettings {
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("verify")
    public String verify;
    @SerializedName("is_certified")
    public String is_certified;
    @SerializedName("is_hongniang")
    public String isMatchmaker;
    /**
     * A primitive int, so it reads 0 when anchor_status is absent, unlike the String fields, which
     * stay null.
     */
    @SerializedName("anchor_status")
    public int anchor_status;
    @SerializedName("verify_name")
    public String verify_name;
    @SerializedName("is_anchor")
    public String isAnchor;

    @SerializedName("menu")
    public List<SettingSection> sections;

    public class SettingSection {
        @SerializedName("title")
        public String title;
        @SerializedName("menu")
        public List<SettingListBean.SettingMenuBean> items;
    }
}
