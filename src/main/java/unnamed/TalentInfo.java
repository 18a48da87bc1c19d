/*
 * Gson model for one talent entry: its ID, a thumbnail URL and a full URL.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: TalentInfo
 */
public class TalentInfo {
    @SerializedName("talent_id")
    public String talentId;
    @SerializedName("thumburl")
    public String thumburl;
    @SerializedName("url")
    public String url;
}
