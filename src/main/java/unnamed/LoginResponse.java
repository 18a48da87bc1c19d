/*
 * Login reply that Gson fills from JSON. Each field takes the JSON key named in its annotation,
 * and missing keys leave the defaults.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
	
	@SerializedName("errno")
	public int errno;
	
	@SerializedName("content")
	public String content;
	
	/** 是否已经有用户信息 */
	@SerializedName("haveuserinfo")
	public int haveUserInfo;

	@SerializedName("userid")
	public String userid;
	@SerializedName("usersig") public String usersig;
	@SerializedName("usernum") public String usernum;
	@SerializedName("sex") public String sex;
	@SerializedName("umappkey") public String umappkey;
	/**
	 * The phone field reads the JSON key "t", not "phone".
	 */
	@SerializedName("t") public String phone;
}
