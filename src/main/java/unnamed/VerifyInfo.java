/*
 * Gson-mapped verification record: three head picture fields that default to empty strings, verify
 * and certification fields, seven watermark settings, and frontIdcard, oppositeIdcard and
 * livingPhoto. Every watermark setting is kept as a String, so the reader must parse whatever
 * format arrives. Fields without initializers stay null when their key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class VerifyInfo {
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("midleheadpho")
    public String midleheadpho = "";
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    
    @SerializedName("verify")
    public String verify;
    @SerializedName("is_certified")
    public String is_certified;
    @SerializedName("is_watermark")
    public String watermarkEnabled;
    @SerializedName("watermark_between")
    public String watermarkBetween;
    @SerializedName("watermark_color")
    public String watermarkColor;
    @SerializedName("watermark_angle")
    public String watermarkAngle;
    @SerializedName("watermark_textsize")
    public String watermarkTextsize;
    @SerializedName("watermark_transparency")
    public String watermarkTransparency;
    @SerializedName("watermark_content")
    public String watermarkContent;
    @SerializedName("front_idcard")
    public String frontIdcard;
    @SerializedName("opposite_idcard")
    public String oppositeIdcard;
    @SerializedName("living_photo")
    public String livingPhoto;

}
