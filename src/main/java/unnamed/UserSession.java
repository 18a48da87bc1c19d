/*
 * Keeps the signed-in user's session data in two places: one shared PersonalInfo in memory, and a
 * preference store named by spName that is opened anew through PreferenceStore for nearly every
 * read and write. Most fields come as three methods: a setter that changes only memory, a saver
 * that writes only the store, and a getter. The getter answers from memory when the field is
 * non-empty; otherwise it calls loadMemoryFromStore, reads the store key itself, and gives "" or a
 * stated default when that is empty. syncMemoryToStore and loadMemoryFromStore copy a fixed set of
 * keys between the two, so a value set only in memory is lost if a reload runs before it is saved.
 * Prices, level, exp and several flags live only in the store, and the closing block maps
 * alternative method names onto the same members.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalInfo;

/**
 * UserSession sharepreferences 相关操作
 */
public class UserSession {

	/** sharepreferences 名称 */
	public static String spName = "user_session";
	/**
	 * The in-memory copy that every setter and memory-first getter works on; it is created at
	 * class load and never replaced in this class, so holders of getUserInfo's result see later
	 * changes.
	 */
	private static PersonalInfo userInfo = new PersonalInfo();
	/**
	 * Used here only to read userid and sex for the log line at the end of syncMemoryToStore; it
	 * is built with spName as it stands at class load.
	 */
	static PreferenceStore sessionStore = new PreferenceStore(UserSession.spName);

	public static PersonalInfo getUserInfo() {
		// Hands out the shared object itself, so edits made through it change what every
		// memory-first getter answers.
		return userInfo;
	}

	public static void setUserid(String userid) {
		// Changes memory only; the store keeps its old userid until saveUserid or
		// syncMemoryToStore runs.
		userInfo.userid = userid;
	}

	public static void saveUserid(String userid) {
		// Store only; memory keeps whatever setUserid last put there, and getUserid keeps
		// answering memory while that is non-empty.
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("userid", userid);
	}

	/**
	 * 根据key获取userid,先获取内存
	 * 
	 * @return
	 */
	public static String getUserid() {
		// Memory wins when non-empty; otherwise the reload below refills every synced field from
		// the store, which also discards fields set in memory but not yet saved, e.g. setSex("1")
		// followed by this call with no userid in memory brings sex back to its stored value.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.userid))
			return userInfo.userid;

		loadMemoryFromStore();

		// Read again from the store rather than from the freshly loaded memory; both hold the same
		// userid here, and an empty result becomes "".
		PreferenceStore store = new PreferenceStore(spName);
		String userid = store.getString("userid");
		if (StringUtils.isEmpty(userid))
			return "";
		return userid;
	}

	public static void setPassword(String password) {
		// Memory only; syncMemoryToStore never writes the password, so savePassword is the only
		// way it reaches the store, while loadMemoryFromStore does read it back into pwd.
		userInfo.pwd = password;
	}

	public static void savePassword(String password) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("password", password);
	}

	/**
	 * 根据key获取password,先获取内存
	 * 
	 * @return
	 */
	public static String getPassword() {
		if (userInfo != null && !StringUtils.isEmpty(userInfo.pwd))
			return userInfo.pwd;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String password = store.getString("password");
		if (StringUtils.isEmpty(password))
			return "";
		return password;
	}

	public static void setUserLoginMode(String loginmode) {
		userInfo.userLoginMode = loginmode;
	}

	/**
	 * 存userLoginMode
	 * 
	 * @param userLoginMode
	 */
	public static void saveUserLoginMode(String userLoginMode) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("userLoginMode", userLoginMode);
	}

	public static void saveUserLoginModeWithDefault(String loginmode) {
		// TextUtils.isEmpty treats null and "" alike, so both fall back to login mode "1", written
		// to memory and store together.
		if (!TextUtils.isEmpty(loginmode)) {
			setUserLoginMode(loginmode);
			saveUserLoginMode(loginmode);
		} else {
			setUserLoginMode("1");
			saveUserLoginMode("1");
		}
	}

	/**
	 * 根据key获取userLoginMode,先获取内存
	 * 
	 * @return
	 */
	public static String getUserLoginMode() {
		// loadMemoryFromStore does not touch userLoginMode, so after the reload this field stays
		// empty in memory and the value comes from the direct store read below.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.userLoginMode))
			return userInfo.userLoginMode;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String userLoginMode = store.getString("userLoginMode");
		if (StringUtils.isEmpty(userLoginMode))
			return "";
		return userLoginMode;
	}

	public static void setAdolescentModel(String model) {
		userInfo.adolescentModel = model;
	}

	/**
	 * 存青少年模式状态
	 * 
	 * @param model
	 */
	public static void saveAdolescentModel(String model) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("adolescentModel", model);
	}

	/**
	 * 根据key获取青少年模式状态,默认返回2
	 * 
	 * @return
	 */
	public static String getAdolescentModel() {
		// adolescentModel is not among the reloaded fields either; an empty stored value gives "2"
		// rather than "", so callers never get an empty mode.
		if (userInfo != null
				&& !StringUtils.isEmpty(userInfo.adolescentModel))
			return userInfo.adolescentModel;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String adolescentModel = store.getString("adolescentModel");
		if (StringUtils.isEmpty(adolescentModel))
			return "2";
		return adolescentModel;
	}

	public static void setUsersig(String usersig) {
		userInfo.usersig = usersig;
	}

	/**
	 * 存usersig
	 * 
	 * @param usersig
	 */
	public static void saveUsersig(String usersig) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("usersig", usersig);
	}

	/**
	 * 根据key获取usersig,先获取内存
	 * 
	 * @return
	 */
	public static String getUsersig() {
		// Same memory-then-store path as getUserid; the check on the stored value uses TextUtils
		// here, which treats null and "" as empty.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.usersig))
			return userInfo.usersig;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String usersig = store.getString("usersig");
		if (TextUtils.isEmpty(usersig))
			return "";
		return usersig;
	}

	/**
	 * 设置内存中的usernum
	 */
	public static void setUsernum(String usernum) {
		userInfo.usernum = usernum;
	}
	public static void saveUsernum(String usernum) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("usernum", usernum);
	}

	/**
	 * 根据key获取usernum,先获取内存
	 * 
	 * @return
	 */
	public static String getUserName() {
		// This answers usernum, the same key that setUsernum and saveUsernum use.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.usernum))
			
			return userInfo.usernum;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String usernum = store.getString("usernum");
		if (StringUtils.isEmpty(usernum))
			return "";
		return usernum;
	}

	/**
	 * 存show_reverse_call
	 */
	public static void saveShowReverseCall(int show_reverse_call) {
		PreferenceStore store = new PreferenceStore(spName);
		// Stored as an int under show_reverse_call, the key that syncMemoryToStore also writes
		// from memory and loadMemoryFromStore reads with getInt.
		store.put("show_reverse_call", show_reverse_call);
	}

	public static void saveAnchorStatus(int anchorStatus) {
		PreferenceStore store = new PreferenceStore(spName);
		// Written as an int under anchor_status; getAnchorStatus and getAuthStatus read it back.
		store.put("anchor_status", anchorStatus);
	}

	public static int getAnchorStatus() {
		PreferenceStore store = new PreferenceStore(spName);
		// -1 marks a status never saved, so it stays distinct from any status that was stored.
		return store.getInt("anchor_status",-1);
	}

	/** The anchor status as text ("-1" when never saved); TimeCountDownWebActivity compares it with "1" / "4". */
	public static String getAuthStatus() {
		// Example: a stored status 4 comes back as "4"; nothing stored gives "-1".
		return String.valueOf(getAnchorStatus());
	}

	/** is_anchor of the personal-center reply ("1" = an authenticated anchor), saved beside the anchor status. */
	public static void saveLiveAuth(String isAnchor) {
		PreferenceStore store = new PreferenceStore(spName);
		// Kept as text under live_auth, apart from anchor_status; getLiveAuth reads it with
		// default "0".
		store.saveString("live_auth", isAnchor);
	}

	public static String getLiveAuth() {
		PreferenceStore store = new PreferenceStore(spName);
		// "0" when the key is absent; unlike the memory-first getters this never touches userInfo.
		return store.getString("live_auth", "0");
	}

	/** The app-check flag the splash takes from the config (isappcheck, "1" while the app is being checked). */
	public static String getAppCheck() {
		// Reads the application class's static field directly and nothing from the store, so
		// whatever sets that field decides the answer.
		return MiChatApplication.isappcheck;
	}

	/**
	 * 根据key获取show_reverse_call,先获取内存
	 * 
	 * @return
	 */
	public static int getShowReverseCall() {
		if (!StringUtils.isEmpty(userInfo.show_reverse_call + ""))
			return userInfo.show_reverse_call;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		int showReverseCall = store.getInt("show_reverse_call");
		return showReverseCall;
	}

	public static void setBindPhonenumber(String bindPhonenumber) {
		// setPhone forwards here, so the phone stays in memory only until syncMemoryToStore or
		// saveBindPhonenumber writes it.
		userInfo.bind_phonenumber = bindPhonenumber;
	}

	/**
	 * 存bindPhonenumber
	 * 
	 * @param bindPhonenumber
	 */
	public static void saveBindPhonenumber(String bindPhonenumber) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("bind_phonenumber", bindPhonenumber);
	}

	/**
	 * 根据key获取bindPhonenumber,先获取内存
	 * 
	 * @return
	 */
	public static String getBindPhonenumber() {
		if (userInfo != null
				&& !StringUtils.isEmpty(userInfo.bind_phonenumber))
			return userInfo.bind_phonenumber;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String bindPhonenumber = store.getString("bind_phonenumber");
		if (StringUtils.isEmpty(bindPhonenumber))
			return "";
		return bindPhonenumber;
	}

	/**
	 * 检查是否绑定手机号码，如果没有绑定，处理传入的url
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean checkBindPhone(Context context, String url) {
		// iconGold holds the bound phone number; any non-empty value counts as bound.
		String iconGold = UserSession.getBindPhonenumber();
		if (!TextUtils.isEmpty(iconGold))
			return true;
		else {
			// With no bound phone the url goes to UrlHandler.handleUrl and the caller gets false,
			// so a caller should go on with its own action only on true.
			UrlHandler.handleUrl(url, context);
			return false;
		}
	}

	/**
	 * 存is_certified
	 */
	public static void saveIsCertified(String is_certified) {
		PreferenceStore store = new PreferenceStore(spName);
		// Writes store and memory together, so getIsCertified answers the new value at once
		// without a reload.
		store.saveString("is_certified", is_certified);

		if (null != userInfo) {
			userInfo.is_certified = is_certified;
		}
	}

	/**
	 * 根据key获取is_certified,默认返回""
	 * 
	 * @return
	 */
	public static String getIsCertified() {
		if (userInfo != null
				&& !StringUtils.isEmpty(userInfo.is_certified))
			return userInfo.is_certified;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String is_certified = store.getString("is_certified");
		if (StringUtils.isEmpty(is_certified))
			return "";
		return is_certified;
	}

	public static void setVerify(String verify) {
		userInfo.verify = verify;
	}

	/**
	 * 存verify
	 */
	public static void saveVerify(String verify) {
		// Store only; memory keeps the old verify until setVerify, updateVerify or a reload
		// changes it.
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("verify", verify);
	}
	
	/**
	 * 更新verify
	 * 
	 * @param verify
	 */
	public static void updateVerify(String verify) {
		try {
			// An empty or null verify leaves both store and memory untouched, so this cannot clear
			// a status; any exception from the store is printed and swallowed.
			if (!TextUtils.isEmpty(verify)) {
				PreferenceStore store = new PreferenceStore(spName);
				store.saveString("verify", verify);

				if (null != userInfo) {
					userInfo.verify = verify;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 根据key获取verify,默认返回""
	 * 
	 * @return
	 */
	public static String getVerify() {
		if (userInfo != null
				&& !StringUtils.isEmpty(userInfo.verify))
			return userInfo.verify;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String verify = store.getString("verify");
		if (StringUtils.isEmpty(verify))
			return "";
		return verify;
	}
	/**
	 * 判断是否是系统用户
	 * @return
	 */
	public static boolean isSystemUser() {
		// System users are those whose verify equals "4"; when memory holds any other non-empty
		// verify the code still reloads from the store, so a newer value kept only in memory is
		// replaced by the stored one before the check.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.verify) && userInfo.verify.equals("4")) {
			return true;
		}
		loadMemoryFromStore();
		PreferenceStore store = new PreferenceStore(spName);
		String verify = store.getString("verify");
		// The isEmpty test comes first so that a missing stored verify gives false instead of
		// reaching equals.
		return !StringUtils.isEmpty(verify) && verify.equals("4");
	}

	public static void setHeadpho(String headpho) {
		userInfo.headpho = headpho;
	}

	/**
	 * 存headpho
	 * 
	 * @param headpho
	 */
	public static void saveHeadpho(String headpho) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("headpho", headpho);
	}
	// 存smallheadpho，非空时同时更新内存中的headpho
	public static void saveSmallHeadpho(String smallHeadPho) {
		// The url goes to the store under smallheadpho but into memory as headpho, not
		// smallheadpho, so getHeadpho returns it ahead of the stored headpho key.
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("smallheadpho", smallHeadPho);

		if (!TextUtils.isEmpty(smallHeadPho)) {
			userInfo.headpho = smallHeadPho;
		}

	}

	/**
	 * 根据key获取headpho,默认返回""
	 * 
	 * @return
	 */
	public static String getHeadpho() {
		// No reload happens here: memory first, then the headpho key directly, so after
		// saveSmallHeadpho("s.png") with stored headpho "h.png" this returns "s.png" until memory
		// headpho changes.
		if (userInfo != null && !StringUtils.isEmpty(userInfo.headpho))
			return userInfo.headpho;

		PreferenceStore store = new PreferenceStore(spName);
		String headpho = store.getString("headpho");
		if (TextUtils.isEmpty(headpho))
			return "";
		return headpho;
	}

	/**
	 * Stores the middle-size avatar url (midleheadpho) beside headpho.
	 */
	public static void setHeadMidlePho(String midleheadpho) {
		// Store only; no getter in this class reads midleheadpho back.
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("midleheadpho", midleheadpho);
	}

	public static void saveOldHeadpho(String headpho) {
		PreferenceStore store = new PreferenceStore(spName);
		// Written to store and memory together, so getOldHeadpho answers it from memory on the
		// next call.
		store.saveString("old_headpho", headpho);
		userInfo.old_headpho = headpho;
	}

	public static String getOldHeadpho() {
		if (userInfo != null && !StringUtils.isEmpty(userInfo.old_headpho))
			return userInfo.old_headpho;

		PreferenceStore store = new PreferenceStore(spName);
		String headpho = store.getString("old_headpho");
		if (TextUtils.isEmpty(headpho))
			return "";
		return headpho;
	}
	/**
	 * 获取smallHeadPho,内存中有smallheadpho和headpho时返回内存中的headpho,默认返回""
	 * 
	 * @return
	 */
	public static String getSmallHeadpho() {
		// When memory has both smallheadpho and headpho, the answer is memory headpho, not
		// smallheadpho; e.g. with smallheadpho "s" loaded from the store and setHeadpho("h"), this
		// returns "h". Otherwise it reads the stored smallheadpho without reloading.
		if (userInfo != null
				&& !StringUtils.isEmpty(userInfo.smallheadpho)
				&& !StringUtils.isEmpty(userInfo.headpho))
			return userInfo.headpho;

		PreferenceStore store = new PreferenceStore(spName);
		String smallheadpho = store.getString("smallheadpho");
		if (TextUtils.isEmpty(smallheadpho))
			return "";
		return smallheadpho;
	}

	public static void setSex(String sex) {
		userInfo.sex = sex;
	}

	/**
	 * 存sex
	 * 
	 * @param sex
	 */
	public static void saveSex(String sex) {
		PreferenceStore store = new PreferenceStore(spName);
		// ret is the store's write result and is only logged; a failed write is not reported to
		// the caller.
		boolean ret = store.saveString("sex", sex);
        Logger2.d("保存到 " + spName + " 的 sex =" + sex + " " + ret);
	}

	/**
	 * 根据key获取sex,先获取内存
	 * 
	 * @return
	 */
	public static String getSex() {
		if (userInfo != null && !StringUtils.isEmpty(userInfo.sex))
			return userInfo.sex;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String sex = store.getString("sex");
		if (TextUtils.isEmpty(sex))
			return "";
		return sex;
	}

	/**
	 * 存nickname
	 * 
	 * @param nickname
	 */
	public static void saveNickname(String nickname) {
		PreferenceStore store = new PreferenceStore(spName);
		// Store first, then memory, so getNickname answers the new name at once.
		boolean ret = store.saveString("nickname", nickname);

		if (null != userInfo)
			userInfo.nickname = nickname;
        Logger2.d("保存到 " + spName + " 的 nickname =" + nickname + " " + ret);
	}

	/**
	 * 根据key获取nickname,先获取内存
	 * 
	 * @return
	 */
	public static String getNickname() {
		if (userInfo != null && !StringUtils.isEmpty(userInfo.nickname))
			return userInfo.nickname;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String nickname = store.getString("nickname");
		if (TextUtils.isEmpty(nickname))
			return "";
		return nickname;
	}

	/**
	 * 存soundPrice
	 * 
	 * @param price
	 */
	public static void saveSoundPrice(String price) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("soundPrice", price);
	}

	/**
	 * 获取soundPrice,默认返回""
	 * 
	 * @return
	 */
	public static String getSoundPrice() {
		// Prices are kept only in the store, never in userInfo, so no set, sync or load call
		// touches them.
		PreferenceStore store = new PreferenceStore(spName);
		String price = store.getString("soundPrice");
		if (TextUtils.isEmpty(price))
			return "";
		return price;
	}

	/**
	 * 存videoPrice
	 * 
	 * @param price
	 */
	public static void saveVideoPrice(String price) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("videoPrice", price);
	}

	/**
	 * 存聊天价格
	 * 
	 * @param price
	 */
	public static void saveChatPrice(String price) {
		PreferenceStore store = new PreferenceStore(spName);
		// No getter in this class reads chatPrice back.
		store.saveString("chatPrice", price);
	}

	/**
	 * 获取videoPrice,默认返回""
	 * 
	 * @return
	 */
	public static String getVideoPrice() {
		PreferenceStore store = new PreferenceStore(spName);
		String price = store.getString("videoPrice");
		if (TextUtils.isEmpty(price))
			return "";
		return price;
	}

	public static String getIsCharCharge() {
		PreferenceStore store = new PreferenceStore(spName);
		// "1" is the default only for an absent key; a stored empty string passes the check below
		// and comes back as "".
		String price = store.getString("ischarcharge","1");
		if (TextUtils.isEmpty(price))
			return "";
		return price;
	}

	public static void saveIsCharCharge(String price) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("ischarcharge", price);
	}

	/**
	 * 存priceDesc
	 * 
	 * @param desc
	 */
	public static void savePriceDesc(String desc) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("priceDesc", desc);
	}

	/**
	 * 获取priceDesc,默认返回"金币名/分钟"
	 * 
	 * @return
	 */
	public static String getPriceDesc() {
		PreferenceStore store = new PreferenceStore(spName);
		String desc = store.getString("priceDesc");
		if (TextUtils.isEmpty(desc))
			return MiChatApplication.goldName + "/分钟";
		return desc;
	}

	/**
	 * 存是否支持语音聊天
	 * 
	 * @param canvoice
	 */
	public static void saveCanVoice(String canvoice) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("canvoice", canvoice);
	}

	/**
	 * 获取是否支持语音聊天,未保存时返回"1"
	 * 
	 * @return
	 */
	public static String getCanVoice() {
		PreferenceStore store = new PreferenceStore(spName);
		// A stored empty string is returned as "" rather than the default, so callers must treat
		// "" apart from "1"; getCanVideo behaves the same way.
		String canvoice = store.getString("canvoice","1");
		if (TextUtils.isEmpty(canvoice))
			return "";
		return canvoice;
	}

	/**
	 * 存是否支持视频
	 * 
	 * @param canvideo
	 */
	public static void saveCanVideo(String canvideo) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("canvideo", canvideo);
	}

	/**
	 * 获取是否支持视频,未保存时返回"1"
	 * 
	 * @return
	 */
	public static String getCanVideo() {
		PreferenceStore store = new PreferenceStore(spName);
		String canvideo = store.getString("canvideo","1");
		if (TextUtils.isEmpty(canvideo))
			return "";
		return canvideo;
	}

	/**
	 * 存直播分辨率
	 * 
	 * @param resolution
	 */
	public static void saveLiveResolution(String resolution) {
		PreferenceStore store = new PreferenceStore(spName);
		store.saveString("live_resolution", resolution);
	}

	/**
	 * 根据key获取live_resolution,先获取内存
	 * 
	 * @return
	 */
	public static String getLiveResolution() {
		// live_resolution is reloaded with the other synced fields, so an empty memory value costs
		// a full reload before the direct store read.
		if (userInfo != null
				&& !StringUtils.isEmpty(userInfo.live_resolution))
			return userInfo.live_resolution;

		loadMemoryFromStore();

		PreferenceStore store = new PreferenceStore(spName);
		String resolution = store.getString("live_resolution");
		if (StringUtils.isEmpty(resolution))
			return "";
		return resolution;
	}

	/**
	 * 同步数据到sharepreferences
	 * 
	 */
	public static void syncMemoryToStore() {
		PreferenceStore store;
		store = new PreferenceStore(spName);
		// Each key gets a fresh PreferenceStore; the eleven keys written here are the ones
		// loadMemoryFromStore reads, except password, which is loaded but never synced, so pwd,
		// headpho, userLoginMode and adolescentModel reach the store only through their own save
		// methods.
		store.saveString("userid", userInfo.userid);

		store = new PreferenceStore(spName);
		store.saveString("usersig", userInfo.usersig);

		store = new PreferenceStore(spName);
		store.saveString("sex", userInfo.sex);

		store = new PreferenceStore(spName);
		store.saveString("verify", userInfo.verify);

		store = new PreferenceStore(spName);
		store.saveString("nickname", userInfo.nickname);

		store = new PreferenceStore(spName);
		store.saveString("is_certified", userInfo.is_certified);

		store = new PreferenceStore(spName);
		store.saveString("bind_phonenumber", userInfo.bind_phonenumber);

		store = new PreferenceStore(spName);
		store.saveString("smallheadpho", userInfo.smallheadpho);

		store = new PreferenceStore(spName);
		store.saveString("usernum", userInfo.usernum);

		store = new PreferenceStore(spName);
		store.saveString("live_resolution", userInfo.live_resolution);

		store = new PreferenceStore(spName);
		store.put("show_reverse_call", userInfo.show_reverse_call);

		// The log reads back through sessionStore and prints asterisks in place of usersig and
		// password, so neither value reaches the log.
		Logger2.d(
				"UserSession",
				"userid="
						+ sessionStore.getString("userid") + "---usersig="
						+ "***" + "usersex="
						+ sessionStore.getString("sex") + "userpassword="
						+ "***");
	}

	/**
	 * 内存同步到存储，userid或usersig为空时不同步
	 */
	public static void syncMemoryToStoreIfLoggedIn() {
		// Unlike syncMemoryToStore, nothing is written unless both userid and usersig are
		// non-empty in memory, so calling this after memory is emptied does not overwrite the
		// stored session with blanks.
		if (!TextUtils.isEmpty(userInfo.userid)
				&& !TextUtils.isEmpty(userInfo.usersig)) {
			PreferenceStore store;
			store = new PreferenceStore(spName);
			store.saveString("userid", userInfo.userid);

			store = new PreferenceStore(spName);
			store.saveString("usersig", userInfo.usersig);

			store = new PreferenceStore(spName);
			store.saveString("sex", userInfo.sex);

			store = new PreferenceStore(spName);
			store.saveString("verify", userInfo.verify);

			store = new PreferenceStore(spName);
			store.saveString("nickname", userInfo.nickname);

			store = new PreferenceStore(spName);
			store.saveString("is_certified", userInfo.is_certified);

			store = new PreferenceStore(spName);
			store.saveString("bind_phonenumber", userInfo.bind_phonenumber);

			store = new PreferenceStore(spName);
			store.saveString("smallheadpho", userInfo.smallheadpho);

			store = new PreferenceStore(spName);
			store.saveString("usernum", userInfo.usernum);

			store = new PreferenceStore(spName);
			store.saveString("live_resolution", userInfo.live_resolution);

			store = new PreferenceStore(spName);
			store.put("show_reverse_call", userInfo.show_reverse_call);
		}
	}

	/**
	 * 从sharedpref加载到内存
	 */
	public static void loadMemoryFromStore() {
		PreferenceStore store;
		store = new PreferenceStore(spName);
		// Every read overwrites its memory field, empty stored values included, so any memory-only
		// change made with a setter is lost; headpho, old_headpho, userLoginMode and
		// adolescentModel are not reloaded and keep their memory values.
		userInfo.userid = store.getString("userid");

		store = new PreferenceStore(spName);
		userInfo.usersig = store.getString("usersig");

		store = new PreferenceStore(spName);
		userInfo.sex = store.getString("sex");

		store = new PreferenceStore(spName);
		userInfo.verify = store.getString("verify");

		store = new PreferenceStore(spName);
		userInfo.pwd = store.getString("password");

		store = new PreferenceStore(spName);
		userInfo.nickname = store.getString("nickname");

		store = new PreferenceStore(spName);
		userInfo.is_certified = store.getString("is_certified");

		store = new PreferenceStore(spName);
		userInfo.bind_phonenumber = store.getString("bind_phonenumber");

		store = new PreferenceStore(spName);
		userInfo.smallheadpho = store.getString("smallheadpho");

		store = new PreferenceStore(spName);
		userInfo.usernum = store.getString("usernum");

		store = new PreferenceStore(spName);
		userInfo.live_resolution = store.getString("live_resolution");

		store = new PreferenceStore(spName);
		// show_reverse_call is read with the one-argument getInt, matching the int written by
		// syncMemoryToStore and saveShowReverseCall.
		userInfo.show_reverse_call = store.getInt("show_reverse_call");

	}

	public static void saveLivePrivilege(PersonalInfo.LivePrivilegeData livePrivilegeData) {
		// A null argument writes nothing; otherwise all six keys are written, and the img field
		// goes under grade_img, the key getGradeImg reads.
		if (null != livePrivilegeData) {
			PreferenceStore store = new PreferenceStore(spName);
			store.saveString("welcome_type", livePrivilegeData.welcome_type);
			store.saveString("bullet_screen_type",
					livePrivilegeData.bullet_screen_type);
			store.saveString("level", livePrivilegeData.level);
			store.saveString("exp", livePrivilegeData.exp);
			store.saveString("exp_per", livePrivilegeData.exp_per);
			store.saveString("grade_img", livePrivilegeData.img);
		}
	}
	/**
	 * 保存经验数据
	 * @param exp 经验值
	 * @param exp_per 经验百分比
	 * @param level 等级
	 * @param gradeImg 等级图标
	 */
	public static void saveExpInfo(String exp,String exp_per,String level,String gradeImg){
		// Each value is written only when non-empty, so passing "" for one keeps its earlier
		// stored value while the others change.
		if(!StringUtils.isEmpty(exp)){
			PreferenceStore store = new PreferenceStore(spName);
			store.saveString("exp", exp);
		}
		if(!StringUtils.isEmpty(exp_per)){
			PreferenceStore store = new PreferenceStore(spName);
			store.saveString("exp_per", exp_per);
		}
		if(!StringUtils.isEmpty(level)){
			PreferenceStore store = new PreferenceStore(spName);
			store.saveString("level", level);
		}
		if(!StringUtils.isEmpty(gradeImg)){
			PreferenceStore store = new PreferenceStore(spName);
			store.saveString("grade_img", gradeImg);
		}
	}
	
	public static String getLevel(){
		PreferenceStore store = new PreferenceStore(spName);
		String level=store.getString("level");
		// Level lives only in the store; an empty or absent value gives "0".
		if(!TextUtils.isEmpty(level)){
			return level;
		}
		return "0";
	}
	public static int getIntLevel(){
		try {
			PreferenceStore store = new PreferenceStore(spName);
			String level=store.getString("level");
			if(!TextUtils.isEmpty(level)){
				// Example: a stored "12" gives 12; "abc" makes parseInt throw and the catch
				// answers 0, as does an absent level.
				return Integer.parseInt(level);
			}
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static void setLevel(String level){
		// Writes only a non-empty level that differs from getLevel(); because getLevel answers "0"
		// when nothing is stored, setLevel("0") on an empty store writes nothing, yet getLevel
		// still reads "0".
		if(!TextUtils.isEmpty(level)&&!level.equals(getLevel())){
			PreferenceStore store = new PreferenceStore(spName);
			store.saveString("level", level);
		}
	}
	
	public static String getExp(){
		PreferenceStore store = new PreferenceStore(spName);
		String exp=store.getString("exp");
		if(!TextUtils.isEmpty(exp)){
			return exp;
		}
		return "0";
		
	}

	public static String getGradeImg() {
		PreferenceStore store = new PreferenceStore(spName);
		return store.getString("grade_img");
	}
	
	public static String getExpPer(){
		PreferenceStore store = new PreferenceStore(spName);
		String exp=store.getString("exp_per");
		if(!TextUtils.isEmpty(exp)){
			return exp;
		}
		return "0";
	}
	
	public static void saveUpdateExp(boolean updateExp){
		PreferenceStore store = new PreferenceStore(spName);
		// Set through setRefreshNeeded; getUpdateExp reads it back without a default argument,
		// leaving the absent case to PreferenceStore.
		store.put("update_exp", updateExp);
	}
	
	public static boolean getUpdateExp(){
		PreferenceStore store = new PreferenceStore(spName);
		return store.getBoolean("update_exp");
	}

	public static void saveCloseQuickHi() {
		PreferenceStore store = new PreferenceStore(spName);
		// Only true is ever written under close_quick_hi in this class, so once saved the flag
		// stays true; clearSidePanelState also writes true.
		store.put("close_quick_hi", true);
	}

	public static boolean getCloseQuickHi() {
		PreferenceStore store = new PreferenceStore(spName);
		return store.getBoolean("close_quick_hi", false);
	}

	public static void saveAnchorSize(float anchorSize) {
		PreferenceStore store = new PreferenceStore(spName);
		store.put("anchor_size",anchorSize);
	}

	public static float getAnchorSize() {
		PreferenceStore store = new PreferenceStore(spName);
		// 14.0F when no size was stored; getSavedTextSize and setSavedTextSize reach this same
		// key.
		return store.getFloat("anchor_size",14.0F);
	}

	public static void saveLiveMenuVersion(int liveMenuVersion) {
		PreferenceStore store = new PreferenceStore(spName);
		store.put("live_menu_version",liveMenuVersion);
	}

	public static int getLiveMenuVersion() {
		PreferenceStore store = new PreferenceStore(spName);
		// 0 until saveLiveMenuVersion stores a value.
		return store.getInt("live_menu_version",0);
	}

	/*
	 * The names below are the ones most callers use for members declared above under other
	 * names; each does what the member it calls does.
	 */
	public static void setPhone(String phone) {
		// Memory only, like setBindPhonenumber; it is not stored until a sync or
		// saveBindPhonenumber.
		setBindPhonenumber(phone);
	}

	/** The login mode in memory and in the store, so that it lasts over a restart. */
	public static void setLoginMode(String loginmode) {
		// Unlike setUserLoginMode this writes memory and store; there is no empty check, so "" is
		// kept as "" instead of turning into "1" as in saveUserLoginModeWithDefault.
		setUserLoginMode(loginmode);
		saveUserLoginMode(loginmode);
	}

	public static String getLoginMode() {
		return getUserLoginMode();
	}

	public static void save() {
		// Same as persistSession: writes the synced fields whether or not a user is signed in;
		// syncMemoryToStoreIfLoggedIn is the guarded form.
		syncMemoryToStore();
	}

	public static void persistSession() {
		syncMemoryToStore();
	}

	public static void refreshSession() {
		// Overwrites memory from the store, dropping unsaved setter changes as loadMemoryFromStore
		// does.
		loadMemoryFromStore();
	}

	public static PersonalInfo getCurrentUser() {
		return getUserInfo();
	}

	public static String getUserSex() {
		return getSex();
	}

	public static String getSexType() {
		return getSex();
	}

	public static String getGender() {
		return getSex();
	}

	/** "2" is the lady's side (the one answering calls), as sex "2". */
	public static String getUserRole() {
		// Returns sex unchanged, so role and sex always agree.
		return getSex();
	}

	public static String getMatchMode() {
		// Also the sex value; no separate match mode is stored.
		return getSex();
	}

	public static String getHeadUrl() {
		return getHeadpho();
	}

	public static String getAvatar() {
		return getHeadpho();
	}

	public static String getAvatarUrl() {
		return getHeadpho();
	}

	public static String getHeadPho() {
		return getHeadpho();
	}

	/** Sets the avatar url in memory and in the store, so getHeadPho answers it at once. */
	public static void setHeadPho(String headpho) {
		// Memory is set first, then the store, so both the memory-first getHeadpho and a later
		// process start see the new url.
		setHeadpho(headpho);
		saveHeadpho(headpho);
	}

	public static boolean openLink(Context context, String url) {
		// Same true/false contract as checkBindPhone: false means the url was handed to UrlHandler
		// because no phone is bound.
		return checkBindPhone(context, url);
	}

	public static String getUserId() {
		return getUserid();
	}

	public static String getUserAvatar() {
		return getHeadpho();
	}

	public static String getDisplayName() {
		return getNickname();
	}

	public static String getHeadPhoto() {
		return getHeadpho();
	}

	public static String getCachedHeadPhoto() {
		return getHeadpho();
	}

	public static void saveHeadPhoto(String headpho) {
		// Store only; while memory holds a different non-empty headpho, getHeadPhoto keeps
		// returning that one.
		saveHeadpho(headpho);
	}

	public static void cacheHeadPhoto(String headpho) {
		// Same store-only write as saveHeadPhoto.
		saveHeadpho(headpho);
	}

	public static void saveCertified(String is_certified) {
		// Forwards to saveIsCertified, which updates store and memory together.
		saveIsCertified(is_certified);
	}

	public static void updateVerifyStatus(String verify) {
		// Inherits updateVerify's rule that an empty verify is ignored.
		updateVerify(verify);
	}

	/** The live room's chat text size (14 when never set). */
	public static float getSavedTextSize() {
		return getAnchorSize();
	}

	public static void setSavedTextSize(float size) {
		saveAnchorSize(size);
	}

	/** The live room's side panels were hidden by the user (the close-quick-hi flag); they start hidden. */
	public static boolean isCompactLayout() {
		// Returns the close_quick_hi flag, false until saveCloseQuickHi or clearSidePanelState has
		// run.
		return getCloseQuickHi();
	}

	public static boolean canHideSidePanel() {
		return getCloseQuickHi();
	}

	public static void clearSidePanelState() {
		// Stores true under close_quick_hi, the same write as saveCloseQuickHi.
		saveCloseQuickHi();
	}

	/** A sent gift changes the sender's exp: the level info is to be fetched again. */
	public static void setRefreshNeeded(boolean updateExp) {
		// Passes the flag through to the update_exp key that getUpdateExp reads.
		saveUpdateExp(updateExp);
	}

	/** Face verification passed ("1"), stored by the face-verify screen. */
	public static void setFaceVerified(String faceVerified) {
		PreferenceStore store = new PreferenceStore(spName);
		// Store only, kept apart from verify and is_certified.
		store.saveString("face_verified", faceVerified);
	}

	public static String getFaceVerified() {
		PreferenceStore store = new PreferenceStore(spName);
		// The explicit default "" makes a face check that was never saved read as empty.
		return store.getString("face_verified", "");
	}

	/** The auto-answer switch ("1" = on); no reply field in the tree writes it, so it reads "" until saved. */
	public static String getCallSwitch() {
		PreferenceStore store = new PreferenceStore(spName);
		return store.getString("call_switch", "");
	}

	/** The signed-in user's own cover photo url; no reply field in the tree writes it, so it reads "" until saved. */
	public static String getCoverPhoto() {
		PreferenceStore store = new PreferenceStore(spName);
		return store.getString("cover_photo", "");
	}
}
