/*
 * Stores app settings in Android SharedPreferences files. The static helpers open a file on each
 * call: saveInt and readInt use the file named by sysSettingKey, and saveBoolean and readBoolean
 * use the file named by isFirstRunKey. Each instance opens the file named in its constructor and
 * serves typed reads and committed writes on it. The key constants give the entry names, and
 * several share one string, so they read and write the same entry. Every write goes through
 * commit, which writes synchronously on the calling thread, and every path needs
 * MiChatApplication.instance() to return a usable Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.michat.app.MiChatApplication;

import java.util.Map;

/**
 * Each instance holds its own SharedPreferences and Editor for the file opened by its
 * constructor. The static helpers open their own file on each call.
 */
public class PreferenceStore{
	/**
	 * Assigned once in the constructor; every read on an instance goes through it, so an instance
	 * stays bound to one file.
	 */
	private SharedPreferences preferences ;
	/**
	 * Replaced by saveString with a fresh editor and reused as-is by put, remove and clear, which
	 * commit on every call so no change is left pending.
	 */
	private SharedPreferences.Editor editor ;

	//经度
	public static final String longitudeKey = "longitude";
	//纬度
	public static final String latitudeKey = "latitude";
	//省
	public static final String provinceKey = "Province";
	//市
	public static final String cityKey = "City";
	//区
	public static final String districtKey = "District";
	//街道
	public static final String streetKey = "Street";
	// 是否首次
	public static final String isFirstLaunchKey = "isfrist";
	// 是否拒绝权限
	public static final String isRejectPermissionKey = "isreject_permission";
	// 首次权限提示
	public static final String oncePermissionKey = "KEY_ONCE_PERMISSION";
	// 设置状态
	public static final String settingParamKey = "SettingParam";
	// 全局配置文件标识
	public static String sysSettingKey = "sys_setting";
	// 是否第一次打开
	public static String isFirstRunKey = "isfrist";
	// 是否锁定
	public static String isLockKey = "islock";
	// 新消息通知
	public static  String newMessageVoiceKey = "NEW_MESSAGE_VOICE";
	// 所有新消息通知
	public static  String allNewMessageVoiceKey = "ALL_NEW_MESSAGE_VOICE";
	// 新消息通知震动
	public static  String newMessageVibrateKey= "NEW_MESSAGE_VIRBRATOR";
	// 通知显示消息详情
	public static  String newMessageDetailKey="NEW_MESSAGE_DETAIL";
	// 新来电声音提示
	public static  String newCallVoiceKey="NEW_CALL_VOICE";
	// 新来电震动提示
	public static  String newCallVibrateKey= "NEW_CALL_VIRBRATOR";
	// 端外通话扬声方式
	public static  String speakAudioModeKey = "speakAudioModeConfType";
	// 端外通话声音路由
	public static  String speakAudioRouteKey = "speakAudioRoute";
	// 端内通话扬声方式
	public static  String insideAudioModeKey = "insideAudioModeConfType";
	// 端内通话声音路由
	public static  String insideAudioRouteKey = "insideAudioRoute";

	// 接收信息时间提示
	public static final String getMessageTimeKey = "getmessagetime";
	// 是否同意隐私弹窗
	public static final String isAgreePrivacyAlertKey = "isagree_privacyalert";
	// 存储认证视频录制的本地路径
	public static final String authVideoLocalPathKey = "KEY_AUTHVIDEO_LOCALPATH";
	// 存储认证视频录制的本地照片路径
	public static final String authVideoLocalImageKey = "KEY_AUTHVIDEO_LOCALIMAGE";
	// 存储第一次进应用的引导页字段
	public static final String onceGetFreeKey = "KEY_ONCE_GETFREE";
	// 存储第一次进应用的引导页字段
	public static final String onceTimelineKey = "KEY_ONCE_TIMELINE";
	// 匹配提示
	public static final String onceMatchHintKey = "KEY_ONCE_MATCHHINT";
	// 匹配提示男士
	public static final String onceMatchHintManKey = "KEY_ONCE_MATCHHINT_MAN";
	// 匹配音乐播放
	public static final String matchMusicPlayKey = "KEY_MATCHMUSIC_PLAY";
	// 匹配音乐下载
	public static final String matchMusicDownloadKey = "KEY_MATCHMUSIC_DOWNLOAD";
	public static final String newMyMenuKey = "newmymenu";
	// 是否可以开启代理
	public static final String netProxyKey = "KEY_NET_PROXY";
	// 是否可以使用nsfw
	public static final String nsfwOpenKey = "KEY_NSFW_OPEN";
	// 客户端与服务器时间差值
	public static final String txTimestampDifferenceKey = "KEY_TX_TIMESTAMP_DIFFERENCE";

	/**
	 * Keys declared without final can be reassigned by any caller, which changes the entry that
	 * later reads and writes use.
	 */
	public static final String tailorGiftUrlKey = "tailorgift_url";
	public static final String prefixListKey = "prefix_list";
	public static String smsNumKey = "smsnum";
	public static String privacyContentKey = "privacycontent";
	public static final String privacyPolicyUrlKey = "privacy_policy_url";
	public static final String protocolUrlKey = "protocol_url";
	public static final String lastReportLocationTimeKey = "last_reportlocation_time";
	public static final String helpsUrlKey = "helps_url";
	public static String ipListKey = "IpList";
	public static String hostListKey = "hostList";
	public static String commonKey = "common";
	public static String currentHostKey = "currentHost";
	public static String adolescentModelKey = "adolescentmodel";
	public static String liveLastLabelKey = "live_Last_label";
	public static String lastLiveMenuTimeKey = "last_live_menu_time";
	public static String liveImgLabelKey = "live_img_label";
	public static String liveTextLabelKey = "live_text_label";
	public static String searchLabelKey = "search_label";
	public static String searchAgeKey = "search_age";
	public static final String uploadHeadPhoPromptKey = "uploadheadphoprompt";
	public static final String setMatchVideoHintKey = "setmatchvideohint";
	public static final String umAppKeyKey = "umappkey";
	public static final String liveAppIdKey = "live_app_id";
	public static final String zegoInitDomainNameKey = "zego_init_domain_name";
	public static final String liveAppAppKey = "live_app_app";
	public static String moneyPayKey = "moneypay";
	public static String showFreeTipsKey = "show_free_tips";
	public static final String uploadHeadPhoSwitchKey = "uploadheadphoswitch";
	public static final String printLogKey = "print_log";
	public static String showFirstLayerGuideKey = "show_first_layer_guide";
	public static final String videoChatTipsKey = "videochat_tips";
	public static final String qqAppIdKey = "qqappid";
	public static final String wxAppSecretKey = "wxappsecret";
	public static String girlLabelKey = "grillabel";
	public static String boyLabelKey = "boylabel";
	public static final String qqAppKeyKey = "qqappkey";
	public static String pushTokenKey = "push_token";
	public static final String rankingHelpKey = "ranking_help";
	public static final String showLocationKey = "showLocation";
	public static final String ladyCallHintSwitchKey = "ladycallhintswitch";
	public static final String demandPhoSwitchKey = "demandphoswitch";
	public static final String demandPhoKey = "demandpho";
	public static final String wxWithdrawAppIdKey = "wxtixianappid";
	public static final String wxAppIdKey = "wxappid";
	public static final String wxWithdrawAppSecretKey = "wxtixianappsecret";
	public static final String payHelpKey = "pay_help";
	public static final String trendsHelpKey = "trends_help";
	public static final String quickReplyMessageKey = "quickreplymessage";
	public static final String giftTagUrlKey = "gifttag_url";
	public static final String systemUserKey = "systemuser";
	public static final String giftPriceKey = "giftprice";
	public static String lockPasswordKey = "lockpassword";
	public static String lastGiftTimeKey = "last_gift_time";
	public static String defaultMessageKey = "defaultmessage";

	/**
	 * The file the system parameters are written to (the same file as defaultMessageKey), read
	 * back under this name: the backend host, ip and host lists, protocol and privacy urls,
	 * prefix_list and the system user.
	 */
	public static final String PREFS_NAME = "defaultmessage";
	/**
	 * The stored backend host in PREFS_NAME: MiChatApplication.loadHostConfig reads it at start,
	 * and a host pushed over IM is saved under the same key (currentHostKey).
	 */
	public static String hostKey = "currentHost";
	/**
	 * Both equal PREFS_NAME, so as file names they open the same file as defaultMessageKey.
	 */
	public static String systemSettingKey = "defaultmessage";
	public static String hiMessageKey = "defaultmessage";
	/**
	 * Both equal sysSettingKey, so they name the file that saveInt and readInt use.
	 */
	public static final String SYSTEM_SETTINGS = "sys_setting";
	public static final String USER_SETTINGS = "sys_setting";
	/**
	 * Same string as girlLabelKey, so both names reach one entry.
	 */
	public static String grilLabelKey = "grillabel";
	/**
	 * Same string as lastGiftTimeKey.
	 */
	public static final String GIFT_TIME_KEY = "last_gift_time";

	/**
	 * Writes only to the sysSettingKey file, so values saved here are not seen by an instance
	 * opened on another file.
	 */
	public static void saveInt(String key,int data) {
		SharedPreferences preferences = MiChatApplication.instance().getSharedPreferences(PreferenceStore.sysSettingKey,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, data);
		editor.commit();
	}

	/**
	 * A key that was never saved reads as 1, unlike the instance getInt, which defaults to -1.
	 */
	public static int readInt(final String key) {
		SharedPreferences preferences = MiChatApplication.instance().getSharedPreferences(PreferenceStore.sysSettingKey,
				Context.MODE_PRIVATE);
		int data = preferences.getInt(key, 1);
		return data;
	}

	/**
	 * The Boolean is unboxed by putBoolean, so passing null throws NullPointerException before
	 * anything is written.
	 */
	public static void saveBoolean(String key,Boolean isData) {
		SharedPreferences preferences = MiChatApplication.instance().getSharedPreferences(PreferenceStore.isFirstRunKey,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, isData);
		editor.commit();
	}

	/**
	 * key must not be null because of key.equals. Example: readBoolean(isLockKey) with nothing
	 * saved returns true, while readBoolean(settingParamKey) returns false. It reads the
	 * isFirstRunKey file, not the file used by saveInt.
	 */
	public static boolean readBoolean(String key) {
		SharedPreferences preferences = MiChatApplication.instance().getSharedPreferences(PreferenceStore.isFirstRunKey,
				Context.MODE_PRIVATE);
		if (key.equals(PreferenceStore.settingParamKey)) {
			return preferences.getBoolean(key, false);
		} else {
			// 除设置状态外，未设置过时默认为true
			return preferences.getBoolean(key, true);
		}
	}

	/**
	 * Opens the named file and commits an empty edit, which leaves its content unchanged. Other
	 * methods on this object then act on this file.
	 */
	public 	PreferenceStore(String key){
		preferences=MiChatApplication.instance().getSharedPreferences(key,Context.MODE_PRIVATE);
		editor=preferences.edit();
		editor.commit();
	}

	/**
	 * Unlike the other writers, this returns whether commit succeeded. It also swaps in a new
	 * editor, which later put, remove and clear calls then reuse.
	 */
	public boolean saveString(String key,String value){
		editor=preferences.edit();
		editor.putString(key,value);
		return editor.commit();
	}

	/**
	 * Returns null when the key is absent.
	 */
	public String getString(String key){
		return getString(key,null);
	}

	public String getString(String key,String defaultValue){
		return preferences.getString(key, defaultValue);
	}

	/**
	 * The commit result is dropped, so a failed write goes unreported.
	 */
	public void put(String key,int value){
		editor.putInt(key, value).commit();
	}
	/**
	 * Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing key.
	 */
	public int getInt(String key){
		return getInt(key,-1);
	}
	public int getInt(String key,int defaultValue){
		return preferences.getInt(key,defaultValue);
	}

	public void put(String key,long value){
		editor.putLong(key, value).commit();
	}
	/**
	 * Returns -1 when absent, the same sentinel as getInt.
	 */
	public long getLong(String key){
		return getLong(key,-1);
	}
	public long getLong(String key,long defaultValue){
		return preferences.getLong(key,defaultValue);
	}

	public void put(String key,float value){
		editor.putFloat(key, value).commit();
	}
	/**
	 * Returns -1 as a float when absent.
	 */
	public float getFloat(String key){
		return getFloat(key,-1);
	}
	public float getFloat(String key,float defaultValue){
		return preferences.getFloat(key,defaultValue);
	}

	public void put(String key,boolean value){
		editor.putBoolean(key, value).commit();
	}
	/**
	 * Returns false when absent.
	 */
	public boolean getBoolean(String key){
		return getBoolean(key,false);
	}
	public boolean getBoolean(String key,boolean defaultValue){
		return preferences.getBoolean(key,defaultValue);
	}

	/**
	 * Returns every entry of this instance's file, mixed value types included.
	 */
	public Map<String, ?> getAll(){
		return preferences.getAll();
	}

	public void remove(String key){
		editor.remove(key).commit();
	}

	public boolean contains(String key){
		return preferences.contains(key);
	}

	/**
	 * Removes every key in this instance's file. For example, clearing a store opened on
	 * PREFS_NAME also drops the saved host and the ip and host lists.
	 */
	public void clear(){
		editor.clear().commit();
	}
}
