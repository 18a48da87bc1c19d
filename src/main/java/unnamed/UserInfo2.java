/*
 * Gson-mapped user profile in which every field, age, height and flags included, is held as a
 * String.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 {

    @SerializedName("userid")
    public String userid;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("age")
    public String age;
    @SerializedName("sex")
    public String sex;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("memosound")
    public String memosound;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("memomemotime")
    public String memomemotime;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("height")
    public String height;
    @SerializedName("verify")
    public String verify;
    /**
     * The field is spelled canSound but Gson reads and writes it under the JSON name cansound.
     */
    @SerializedName("cansound")
    public String canSound;
    @SerializedName("canvideo")
    public String canvideo;
    @SerializedName("wc")
    public String wc;
    @SerializedName("usernum")
    public String usernum;
    /**
     * These two fields have no SerializedName, so Gson matches them by their field names as
     * written.
     */
    public String charmvalue;
    public String plutevalue;
}
