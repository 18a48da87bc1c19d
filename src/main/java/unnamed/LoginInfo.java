/*
 * Gson-mapped login record. The JSON key "t" fills phonenumber, loginmode defaults to "0" when
 * absent, and every other field stays null without its key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    @SerializedName("loginmode")
    public String loginmode = "0";
    @SerializedName("t")
    public String phonenumber;
    @SerializedName("usersig")
    public String usersig;
    @SerializedName("userid")
    public String userid;
    @SerializedName("pwd")
    public String pwd;
    @SerializedName("sex")
    public String sex;
    @SerializedName("haveuserinfo")
    public String haveuserinfo;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("hasbindmode")
    public String hasBindMode;
}
