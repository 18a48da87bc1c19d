package unnamed;

/**
 * Constant table of 59 int message codes and 55 string keys. Each int constant's name repeats its
 * own value, so the name alone gives the number. All are public static final primitives or
 * literals, so Java inlines them into callers; changing one value takes effect only after every
 * user is recompiled.
 */
public class MessageTypes {
    /**
     * Three five-digit codes that are not contiguous: 10000, 10003 and 10004.
     */
    public static final int TYPE_10000 = 10000;
    public static final int TYPE_10003 = 10003;
    public static final int TYPE_10004 = 10004;
    /**
     * Two codes, 1000 and 1001; the next block, 1200 to 1203, is contiguous with four values.
     */
    public static final int TYPE_1000 = 1000;
    public static final int TYPE_1001 = 1001;
    public static final int TYPE_1200 = 1200;
    public static final int TYPE_1201 = 1201;
    public static final int TYPE_1202 = 1202;
    public static final int TYPE_1203 = 1203;
    /**
     * Contiguous block of 23 codes from 800 through 822 with no gaps, so a range check such as 800
     * to 822 inclusive covers exactly these.
     */
    public static final int TYPE_800 = 800;
    public static final int TYPE_801 = 801;
    public static final int TYPE_802 = 802;
    public static final int TYPE_803 = 803;
    public static final int TYPE_804 = 804;
    public static final int TYPE_805 = 805;
    public static final int TYPE_806 = 806;
    public static final int TYPE_807 = 807;
    public static final int TYPE_808 = 808;
    public static final int TYPE_809 = 809;
    public static final int TYPE_810 = 810;
    public static final int TYPE_811 = 811;
    public static final int TYPE_812 = 812;
    public static final int TYPE_813 = 813;
    public static final int TYPE_814 = 814;
    public static final int TYPE_815 = 815;
    public static final int TYPE_816 = 816;
    public static final int TYPE_817 = 817;
    public static final int TYPE_818 = 818;
    public static final int TYPE_819 = 819;
    public static final int TYPE_820 = 820;
    public static final int TYPE_821 = 821;
    public static final int TYPE_822 = 822;
    /**
     * Contiguous block of 26 codes from 8885 through 8910; no constant uses 8911 through 8929.
     */
    public static final int TYPE_8885 = 8885;
    public static final int TYPE_8886 = 8886;
    public static final int TYPE_8887 = 8887;
    public static final int TYPE_8888 = 8888;
    public static final int TYPE_8889 = 8889;
    public static final int TYPE_8890 = 8890;
    public static final int TYPE_8891 = 8891;
    public static final int TYPE_8892 = 8892;
    public static final int TYPE_8893 = 8893;
    public static final int TYPE_8894 = 8894;
    public static final int TYPE_8895 = 8895;
    public static final int TYPE_8896 = 8896;
    public static final int TYPE_8897 = 8897;
    public static final int TYPE_8898 = 8898;
    public static final int TYPE_8899 = 8899;
    public static final int TYPE_8900 = 8900;
    public static final int TYPE_8901 = 8901;
    public static final int TYPE_8902 = 8902;
    public static final int TYPE_8903 = 8903;
    public static final int TYPE_8904 = 8904;
    public static final int TYPE_8905 = 8905;
    public static final int TYPE_8906 = 8906;
    public static final int TYPE_8907 = 8907;
    public static final int TYPE_8908 = 8908;
    public static final int TYPE_8909 = 8909;
    public static final int TYPE_8910 = 8910;
    /**
     * 8930 stands apart from the 8885 to 8910 block, so a range test over that block does not
     * include it.
     */
    public static final int TYPE_8930 = 8930;
    /**
     * String keys follow mixed spellings (snake_case, camelCase, capitalised words and upper
     * case), so they must be copied exactly. Comparing them with equals is case-sensitive:
     * "RevokeMsg" does not match "revokemsg".
     */
    public static final String COMMON_MSG = "common_msg";
    public static final String REVOKE_MSG = "RevokeMsg";
    public static final String CALL_MSG = "call_msg";
    public static final String MSG_PAY = "MsgPay";
    public static final String KEEP_ALIVE = "keep_alive";
    public static final String VOICE_RECOG = "voice_recog";
    /**
     * Two keys begin with "ext_" (here and EXT_LOCATION_DATA); these prefixes are part of the
     * stored value, not added by any code here.
     */
    public static final String EXT_SMALL_GAME = "ext_SmallGame";
    public static final String ASK_PHOTO_PAY = "askPhotoPay";
    public static final String EXT_LOCATION_DATA = "ext_LocationData";
    public static final String RANK = "rank";
    public static final String ASK_PHOTO = "askPhoto";
    public static final String BUY_PURPLE_VIP = "BuyPurpleVip";
    /**
     * Several keys are prefixes of others: "video" of "video_chat_quit", "truth" of "truthreply"
     * and "match_call_video" of its _quit and _log forms. Matching with startsWith instead of
     * equals would confuse them.
     */
    public static final String VIDEO = "video";
    public static final String ACTIVITY = "activity";
    public static final String VOICE = "voice";
    public static final String MATCH_CALL_VIDEO_QUIT = "match_call_video_quit";
    public static final String MATCH_CALL_VIDEO_LOG = "match_call_video_log";
    public static final String TRUTH = "truth";
    public static final String TRUTH_REPLY = "truthreply";
    public static final String RESTORE_CALL_TIME = "RestoreCallTime";
    public static final String SHARE_HONOR = "sharehonor";
    public static final String CUSTOM_JOIN_ROOM_VALUE = "custom_join_room_value";
    public static final String CUSTOM_CHECKIM_VALUE = "custom_checkim_value";
    public static final String FLOAT_AD_INFO = "float_ad_info";
    public static final String WARNING_MSG_INFO = "warning_msg_info";
    public static final String MATCH_CALL_VIDEO = "match_call_video";
    public static final String USER_UPGRADE = "user_upgrade";
    public static final String HOUR_RANK_TIP = "hour_rank_tip";
    public static final String CALL_NOTIFICATION_TRTC = "CallNotification_TRTC";
    public static final String TRTC_CALL_HUNGUP = "TRTC_CALL_HUNGUP";
    public static final String TRTC_VIDEO_CALL_QUALITY = "trtc_video_call_quality";
    public static final String PRIVATE_GIFT = "private_gift";
    public static final String RECOMMEND_MSG = "recommendMsg";
    public static final String UPLOAD_LOG = "upload_log";
    public static final String VIDEO_CHAT_QUIT = "video_chat_quit";
    public static final String MEDAL_ALERT_DIALOG = "MedalAlertDialog";
    public static final String COMMON_ALERT_DIALOG = "CommonAlertDialog";
    public static final String VIDEO_CHAT_OFFLINE = "video_chat_offline";
    public static final String VIDEO_CHAT_REM = "video_chat_rem";
    public static final String LIVE_TAKE_TWO_HEART = "live_take_two_heart";
    public static final String TIPS = "tips";
    public static final String LIVE_HOST_FORCE_OFFLINE = "live_host_force_offline";
    public static final String LIVE_HEART = "live_heart";
    public static final String ANCHOR_PK = "anchor_pk";
    public static final String AUDIENCE_LINK_CANCEL = "audience_link_cancel";
    public static final String LIVE_HOST_EXCEPTION_OFFLINE = "live_host_exception_offline";
    public static final String CALL_VIDEO_CLOSE_CAMERA = "call_video_close_camear";
    public static final String LIVE_SWITCH_DOMAIN_MODE = "live_switch_domain_mode";
    public static final String CHANGE_HOST_MESSAGE = "change_host_message";
    public static final String UPDATE_AUTH_STATUS = "update_auth_status";
    public static final String HONGBAO_PLATFORM = "hongbao_platform";
    public static final String BIND_MOBILE_BY_ADMIN = "bind_mobile_by_admin";
    public static final String ON_OFF_CAMERA = "on_off_camera";
    /**
     * SIMULATE_CALL_VIDEO and its _quit form are a prefix pair like the match_call_video keys
     * above, and need exact comparison for the same reason.
     */
    public static final String SIMULATE_CALL_VIDEO = "simulate_call_video";
    public static final String SIMULATE_CALL_VIDEO_QUIT = "simulate_call_video_quit";
}
