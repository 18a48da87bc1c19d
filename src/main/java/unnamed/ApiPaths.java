/*
 * Holds each server path as a string constant and gathers them all in one array. A caller makes a
 * full address by joining protocol, host, a colon, the port and one of these paths, and each
 * constant's own comment names the method that appends it. Every path here starts with a slash and
 * ends in .php, so it joins straight onto the port with no extra separator. A path changed in its
 * constant also changes in ALL, because the array is filled from the constants themselves.
 */
package unnamed;

/**
 * Every path the client posts to, in one list: the URL builders put them after
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT}. The builders written beside the
 * API classes (RequestBuilder, RequestBuilder2, FileRequestBuilder, PhotoRequestFactory,
 * ApiRequestFactory, RelieveRequestBuilder, RequestFactory, UrlConfig) take their paths from here;
 * the first-commit URL classes (AuthUrls, CallUrls, FriendUrls, GiftApi, ...) build the same
 * paths inline, and {@link #ALL} lists those too, so a backend can answer exactly these.
 */
public class ApiPaths {

    /** AuthUrls.getIndexUrl */
    public static final String AUTHEN_INDEX = "/authen/index.php";
    /** AuthUrls.getAttestationUrl */
    public static final String AUTHEN_ATTESTATION = "/authen/attestation.php";
    /** CallUrls.getUserCheckCallUrl */
    public static final String CALL_USER_CHECK_CALL = "/call/user_check_call.php";
    /** CallUrls.getCallNoticeUrl */
    public static final String CALL_CALL_NOTICE = "/call/call_notice.php";
    /** CallUrls.getCallVoiceUploadUrl */
    public static final String CALL_CALL_VOICE_UPLOAD = "/call/call_voice_upload.php";
    /** CallUrls.getReverseCallUrl */
    public static final String CALL_REVERSE_CALL = "/call/reverse_call.php";
    /** CallUrls.getJoinInviteCallQueueUrl */
    public static final String CALL_JOIN_INVITECALLQUEUE = "/call/join_invitecallqueue.php";
    /** CallUrls.getReverseCallRejectUrl */
    public static final String CALL_REVERSE_CALL_REJECT = "/call/reverse_call_reject.php";
    /** CallUrls.getClientActionUrl */
    public static final String CALL_CLIENT_ACTION = "/call/client_action.php";
    /** ClientPageUrls.getUserTaskUrl */
    public static final String CLIENTPAGE_USER_TASK = "/clientpage/user_task.php";
    /** ClientPageUrls.getShareStatUrl */
    public static final String CLIENTPAGE_SHARE_STAT = "/clientpage/share_stat.php";
    /** CommunicationUrls.getPornNotifyUrl */
    public static final String COMMUNICATION_PORN_NOTIFY = "/communication/porn_notify.php";
    /** FileUrls.getUploadUrl */
    public static final String FILE_UPLOAD = "/file/upload.php";
    /** FileUrls.getAskPhotoUrl */
    public static final String FILE_ASK_PHOTO = "/file/ask_photo.php";
    /** FileUrls.getUploadMsgUrl */
    public static final String FILE_UPLOAD_MSG = "/file/upload_msg.php";
    /** FileUrls.getAuthResultUrl */
    public static final String AUTHEN_AUTH_RESULT = "/authen/auth_result.php";
    /** FileUrls.getUploadTalentUrl */
    public static final String FILE_UPLOAD_TALENT = "/file/upload_talent.php";
    /** FileUrls.getUploadShortVideoUrl */
    public static final String FILE_UPLOAD_SHORT_VIDEO = "/file/upload_short_video.php";
    /** FileUrls.getUploadUserActionUrl */
    public static final String FILE_UPLOAD_USER_ACTION = "/file/upload_user_action.php";
    /** FriendUrls.getUserListUrl */
    public static final String FRIEND_GET_USER_LIST = "/friend/get_user_list.php";
    /** FriendUrls.getRankingListUrl */
    public static final String FRIEND_GET_RANKING_LIST = "/friend/get_ranking_list.php";
    /** FriendUrls.getFollowUserUrl */
    public static final String FRIEND_FOLLOW_USER = "/friend/follow_user.php";
    /** FriendUrls.getCancelFollowUserUrl */
    public static final String FRIEND_CANCEL_FOLLOWUSER = "/friend/cancel_followuser.php";
    /** FriendUrls.getDeleteFollowerUserUrl */
    public static final String FRIEND_DELETE_FOLLOWERUSER = "/friend/delete_followeruser.php";
    /** FriendUrls.getEvaluationUserUrl */
    public static final String FRIEND_EVALUATION_USER = "/friend/evaluation_user.php";
    /** FriendUrls.getAccusationUserUrl */
    public static final String FRIEND_ACCUSATION_USER = "/friend/accusation_user.php";
    /** FriendUrls.getAccusationDataUrl */
    public static final String FRIEND_ACCUSATION_DATA = "/friend/accusation_data.php";
    /** FriendUrls.getDenialUserUrl */
    public static final String FRIEND_DENIAL_USER = "/friend/denial_user.php";
    /** FriendUrls.getRevertDenialUrl */
    public static final String FRIEND_REVERT_DENIAL = "/friend/revert_denial.php";
    /** FriendUrls.getFollowListUrl */
    public static final String FRIEND_GET_FOLLOW_LIST = "/friend/get_follow_list.php";
    /** FriendUrls.getDenialListUrl */
    public static final String FRIEND_GET_DENIAL_LIST = "/friend/get_denial_list.php";
    /** FriendUrls.getAccessListUrl */
    public static final String FRIEND_GET_ACCESS_LIST = "/friend/get_access_list.php";
    /** FriendUrls.getRandsendUsersUrl */
    public static final String FRIEND_GET_RANDSEND_USERS = "/friend/get_randsend_users.php";
    /** FriendUrls.getSetUserMemoNameUrl */
    public static final String FRIEND_SET_USER_MEMO_NAME = "/friend/set_user_memo_name.php";
    /** FriendUrls.getRelieveUserFriendlyUrl */
    public static final String FRIEND_RELIEVE_USER_FRIENDLY = "/friend/relieve_user_friendly.php";
    /** FriendUrls.getFortuneInfoUrl */
    public static final String FRIEND_GET_FORTUNE_INFO = "/friend/get_fortune_info.php";
    /** FriendUrls.getZhenxinhuaUrl */
    public static final String ACTIVITY_ZHENXINHUA = "/activity/zhenxinhua.php";
    /** FriendUrls.getFollowRecommUrl */
    public static final String FRIEND_GET_FOLLOW_RECOMM = "/friend/get_follow_recomm.php";
    /** GiftApi.getGiftsListByMode */
    public static final String GIFT_GET_GIFTS_LIST_BYMODE = "/gift/get_gifts_list_bymode.php";
    /** GiftApi.getGiftByUser */
    public static final String GIFT_GET_GIFT_BYUSER = "/gift/get_gift_byuser.php";
    /** GiftApi.sendGift */
    public static final String GIFT_SEND_GIFT = "/gift/send_gift.php";
    /** GiftApi.addCustomGift */
    public static final String GIFT_ADD_CUSTOM_GIFT = "/gift/add_custom_gift.php";
    /** GiftApi.deleteCustomGift */
    public static final String GIFT_DELETE_CUSTOM_GIFT = "/gift/delete_custom_gift.php";
    /** LiveVideoApi.pushVideoChat */
    public static final String LIVE_VIDEO_CHAT_PUSH = "/live/video_chat_push.php";
    /** LiveVideoApi.getVideoChatList */
    public static final String LIVE_GET_VIDEO_CHAT_LIST = "/live/get_video_chat_list.php";
    /** LiveVideoApi.getVideoChatPrice */
    public static final String LIVE_VIDEO_CHAT_PRICE = "/live/video_chat_price.php";
    /** LiveVideoApi.getVideoChatStreamStatus */
    public static final String LIVE_VIDEO_CHAT_STREAM_STATUS = "/live/video_chat_stream_status.php";
    /** MatchApi.getMatchConfig */
    public static final String MATCH_MATCH_CONFIG = "/match/match_config.php";
    /** MatchApi.callMatchQueue */
    public static final String MATCH_CALL_MATCH_QUEUE = "/match/call_match_queue.php";
    /** PayApi.getPayList */
    public static final String PAY_GET_PAY_LIST = "/pay/get_pay_list.php";
    /** PayApi.getOrderInfo */
    public static final String PAY_GET_ORDER_INFO = "/pay/get_order_info.php";
    /** PayApi.getVipPayList */
    public static final String PAY_GET_VIP_PAY_LIST = "/pay/get_vip_pay_list.php";
    /** PayApi.getVipOrderInfo */
    public static final String PAY_GET_VIP_ORDER_INFO = "/pay/get_vip_order_info.php";
    /** PayApi.partnerPayNotify */
    public static final String PAY_PARTNER_PAY_NOTIFY = "/pay/partner_pay_notify.php";
    /** PayApi.checkPackagePay */
    public static final String PAY_CHECK_PACKAGE_PAY = "/pay/check_package_pay.php";
    /** PayApi.queryOrder */
    public static final String PAY_QUERY_ORDER = "/pay/query_order.php";
    /** ShortVideoApi.getShortVideoListUrl */
    public static final String SHORT_VIDEO_GET_SHORT_VIDEO_LIST = "/short_video/get_short_video_list.php";
    /** ShortVideoApi.getUserShortVideoUrl */
    public static final String SHORT_VIDEO_GET_SHORT_VIDEO_BYUSER = "/short_video/get_short_video_byuser.php";
    /** ShortVideoApi.getUpdateShortVideoUrl */
    public static final String SHORT_VIDEO_UPDATE_SHORT_VIDEO = "/short_video/update_short_video.php";
    /** ShortVideoApi.getShortVideoUserUrl */
    public static final String SHORT_VIDEO_SHORT_VIDEO_USER = "/short_video/short_video_user.php";
    /** VerifyCodeApi.getValidationUrl */
    public static final String VERIFYCODE_VALIDATION = "/verifycode/validation.php";
    /** AdConfig.getAdListUrl */
    public static final String AD_GET_AD_LIST = "/ad/get_ad_list.php";
    /** UrlConfig.getRegisterUrl */
    public static final String USER_REGISTER = "/user/register.php";
    /** UrlConfig.getVerifyCodeUrl */
    public static final String VERIFYCODE_GET_VERIFY_CODE = "/verifycode/get_verify_code.php";
    /** UrlConfig.getUserInfoUrl */
    public static final String USER_GET_USER_INFO = "/user/get_user_info.php";
    /** RequestBuilder.buildUrl */
    public static final String USER_QUICK_REGISTER = "/user/quick_register.php";
    /** RequestBuilder.buildDeviceRegisterUrl */
    public static final String USER_DEVICE_REGISTER = "/user/device_register.php";
    /** RequestBuilder.buildUserNumUrl */
    public static final String USER_GET_USER_NUM = "/user/get_user_num.php";
    /** RequestBuilder.buildBindThirdPartyUrl */
    public static final String USER_BIND_THIRD_PARTY = "/user/bind_third_party.php";
    /** RequestBuilder.buildUserSigUrl */
    public static final String USER_GET_USER_SIG = "/user/get_user_sig.php";
    /** RequestBuilder.buildSessionResultUrl */
    public static final String USER_SESSION_RESULT = "/user/session_result.php";
    /** RequestBuilder.withHost */
    public static final String USER_EDIT_USER_INFO = "/user/edit_user_info.php";
    /** RequestBuilder.withHostDevice */
    public static final String USER_UPLOAD_DEVICE_INFO = "/user/upload_device_info.php";
    /** RequestBuilder.withHostFriend */
    public static final String FRIEND_GET_FRIEND_INFO = "/friend/get_friend_info.php";
    /** RequestBuilder.forHost */
    public static final String USER_GET_USER_INFO_BYSELF = "/user/get_user_info_byself.php";
    /** RequestBuilder.forHostV2 */
    public static final String USER_GET_OTHER_USER_INFO = "/user/get_other_user_info.php";
    /** RequestBuilder.forHostV5 */
    public static final String USER_GET_USER_HONORS = "/user/get_user_honors.php";
    /** RequestBuilder.fromPath */
    public static final String USER_FROM = "/user/from.php";
    /** RequestBuilder.getAdolescentStatusUrl */
    public static final String USER_GET_ADOLESCENT_STATUS = "/user/get_adolescent_status.php";
    /** RequestBuilder.getClientInfoUrl */
    public static final String SETTING_CLIENT_INFO = "/setting/client_info.php";
    /** RequestBuilder.getConfigUrl */
    public static final String SETTING_GET_CONFIG = "/setting/get_config.php";
    /** RequestBuilder.getLocationErrorUrl */
    public static final String SETTING_LOCATION_ERROR = "/setting/location_error.php";
    /** RequestBuilder.getMessageUrl */
    public static final String MESSAGE_GET_MESSAGE = "/message/get_message.php";
    /** RequestBuilder.getSetUserTopUrl */
    public static final String FRIEND_SET_USER_TOP = "/friend/set_user_top.php";
    /** RequestBuilder.getStringListUrl */
    public static final String SETTING_GET_STRING_LIST = "/setting/get_string_list.php";
    /** RequestBuilder.getUpdateFriendlyUrl */
    public static final String FRIEND_UPDATE_FRIENDLY = "/friend/update_friendly.php";
    /** RequestBuilder.getUrl */
    public static final String CALL_GET_REVERSE_USER_LIST = "/call/get_reverse_user_list.php";
    /** RequestBuilder.getVerifyUrl */
    public static final String USER_VERIFY = "/user/verify.php";
    /** RequestBuilder.messageTokenPath */
    public static final String USER_MESSAGE_TOKEN = "/user/message_token.php";
    /** RequestBuilder.updateProfilePath */
    public static final String USER_UPDATE_PROFILE = "/user/update_profile.php";
    /** RequestBuilder.urlCheckName */
    public static final String AUTHEN_CHECK_NAME = "/authen/check_name.php";
    /** RequestBuilder.urlFaceAuth */
    public static final String AUTHEN_FACE_AUTH = "/authen/face_auth.php";
    /** RequestBuilder.urlGuard */
    public static final String FRIEND_GET_GUARD_DETAIL = "/friend/get_guard_detail.php";
    /** RequestBuilder.urlProfile */
    public static final String USER_GET_PROFILE = "/user/get_profile.php";
    /** RequestBuilder.urlSettings */
    public static final String SETTING_GET_SETTINGS = "/setting/get_settings.php";
    /** RequestBuilder.urlUserMode */
    public static final String USER_USER_MODE = "/user/user_mode.php";
    /** RequestBuilder.hostHide */
    public static final String USER_SET_MEDAL_HIDE = "/user/set_medal_hide.php";
    /** RequestBuilder.hostHonors */
    public static final String USER_GET_HONORS = "/user/get_honors.php";
    /** RequestBuilder.hostMedalAlt */
    public static final String USER_GET_MEDAL_ALT = "/user/get_medal_alt.php";
    /** RequestBuilder.hostMedalByPath */
    public static final String USER_GET_MEDAL = "/user/get_medal.php";
    /** RequestBuilder.hostPrice */
    public static final String USER_GET_PRICE = "/user/get_price.php";
    /** RequestBuilder.setApiHost */
    public static final String USER_GET_ANCHOR_PROFILE = "/user/get_anchor_profile.php";
    /** RequestBuilder.setBaseHost */
    public static final String BIND_BIND_MOBILE = "/bind/bind_mobile.php";
    /** RequestBuilder.setHost */
    public static final String BIND_GET_BIND_INFO = "/bind/get_bind_info.php";
    /** RequestBuilder.setHostUrl */
    public static final String BIND_CHECK_BIND = "/bind/check_bind.php";
    /** RequestBuilder.setServerHost */
    public static final String USER_GET_USER_EVAL = "/user/get_user_eval.php";
    /** RequestBuilder.withHostV2 */
    public static final String USER_FIND_ACCOUNT = "/user/find_account.php";
    /** RequestBuilder.withHostV3 */
    public static final String BIND_ONEKEY_BIND = "/bind/onekey_bind.php";
    /** RequestBuilder2.buildUrl */
    public static final String USER_THIRD_PARTY_LOGIN = "/user/third_party_login.php";
    /** RequestBuilder2.withBaseHost */
    public static final String USER_TALENT = "/user/talent.php";
    /** RequestBuilder2.withHost */
    public static final String USER_GET_SELF_COVER = "/user/get_self_cover.php";
    /** RequestBuilder2.withPathHost */
    public static final String AUTHEN_GET_VERIFY_INFO = "/authen/get_verify_info.php";
    /** FileRequestBuilder.hostLink */
    public static final String USER_SAVE_LINK = "/user/save_link.php";
    /** FileRequestBuilder.hostUserConfig */
    public static final String USERCONFIG_GET_USER_CONFIG = "/userconfig/get_user_config.php";
    /** FileRequestBuilder.forHostV3 */
    public static final String USERCONFIG_SET_USER_CONFIG = "/userconfig/set_user_config.php";
    /** FileRequestBuilder.forHostV4 */
    public static final String USER_OPENID_LOGIN = "/user/openid_login.php";
    /** FileRequestBuilder.withHost */
    public static final String USER_BEAUTY = "/user/beauty.php";
    /** PhotoRequestFactory.hostPhotos */
    public static final String PHOTO_GET_PHOTO_LIST = "/photo/get_photo_list.php";
    /** PhotoRequestFactory.userPhotosRequest */
    public static final String PHOTO_GET_USER_PHOTOS = "/photo/get_user_photos.php";
    /** PhotoRequestFactory.uploadPhotoRequest */
    public static final String PHOTO_UPLOAD_PHOTO = "/photo/upload_photo.php";
    /** PhotoRequestFactory.deletePhotosRequest */
    public static final String PHOTO_DELETE_PHOTOS = "/photo/delete_photos.php";
    /** PhotoRequestFactory.deletePhotoRequest */
    public static final String PHOTO_DELETE_PHOTO = "/photo/delete_photo.php";
    /** PhotoRequestFactory.setCoverRequest */
    public static final String PHOTO_SET_COVER = "/photo/set_cover.php";
    /** PhotoRequestFactory.photoCommandPath */
    public static final String PHOTO_PHOTO_COMMAND = "/photo/photo_command.php";
    /** ApiRequestFactory.publishTrendRequest */
    public static final String TRENDS_PUBLISH_TREND = "/trends/publish_trend.php";
    /** ApiRequestFactory.create */
    public static final String TRENDS_CREATE_TREND = "/trends/create_trend.php";
    /** ApiRequestFactory.createForHost */
    public static final String TRENDS_GET_TRENDS_BYUSER = "/trends/get_trends_byuser.php";
    /** ApiRequestFactory.trendRequest */
    public static final String TRENDS_GET_TREND = "/trends/get_trend.php";
    /** ApiRequestFactory.reportTrendPath */
    public static final String TRENDS_REPORT_TREND = "/trends/report_trend.php";
    /** ApiRequestFactory.trendCommandPath */
    public static final String TRENDS_TREND_COMMAND = "/trends/trend_command.php";
    /** ApiRequestFactory.getThemeTrendsUrl */
    public static final String TRENDS_GET_THEME_TRENDS = "/trends/get_theme_trends.php";
    /** RelieveRequestBuilder.getDefaultListUrl */
    public static final String TRENDS_GET_DEFAULT_LIST = "/trends/get_default_list.php";
    /** RelieveRequestBuilder.getRelieveUrl */
    public static final String USER_RELIEVE = "/user/relieve.php";
    /** RequestFactory.sysParamUrl */
    public static final String SETTING_GET_SYS_PARAM = "/setting/get_sys_param.php";
    /** RequestFactory.menuUrl */
    public static final String SETTING_GET_MENU = "/setting/get_menu.php";
    /** RequestFactory.rawStringUrl */
    public static final String SETTING_GET_RAW_STRING = "/setting/get_raw_string.php";
    /** RequestFactory.personalListUrl */
    public static final String SETTING_GET_MY_PARAM = "/setting/get_my_param.php";
    /** RequestFactory.upgradeUrl */
    public static final String SETTING_GET_UPGRADE = "/setting/get_upgrade.php";
    /** RequestFactory.contentUrl */
    public static final String SETTING_GET_CONTENT = "/setting/get_content.php";
    /** RequestFactory.editionUrl */
    public static final String SETTING_GET_EDITION = "/setting/get_edition.php";
    /** RequestFactory.roomRoleUrl */
    public static final String LIVE_GET_ROOM_ROLE = "/live/get_room_role.php";
    /** RequestFactory.manageItemsUrl */
    public static final String LIVE_MANAGE_ITEMS = "/live/manage_items.php";
    /** LiveApi.operateMember (kick / mute a room member) */
    public static final String LIVE_OPERATE_MEMBER = "/live/operate_member.php";
    /** LiveApi.operateAdmin (make / remove a room admin) */
    public static final String LIVE_OPERATE_ADMIN = "/live/operate_admin.php";
    /** LiveApi.fetchMounts (the mount animation files HomeActivity caches) */
    public static final String LIVE_GET_MOUNTS_LIST = "/live/get_mounts_list.php";
    /** FriendUrls.getNearbyListUrl */
    public static final String FRIEND_GET_NEARBY_LIST = "/friend/get_nearby_list.php";
    /** CallUrls.getCallStatusUrl */
    public static final String CALL_CALL_STATUS = "/call/call_status.php";
    /** RequestBuilder.getUserStatusUrl */
    public static final String USER_USER_STATUS = "/user/user_status.php";
    /** RequestBuilder.getUserStatusUrl2 */
    public static final String USER_USER_STATUS2 = "/user/user_status2.php";

    /**
     * Built once when the class loads from the constants above, in the order they are declared,
     * one entry each. Nothing checks for repeated text, so two constants with the same path would
     * both appear. A constant declared above but left out of this initializer still works for the
     * builders but is missing from ALL.
     */
    public static final String[] ALL = {
            AUTHEN_INDEX,
            AUTHEN_ATTESTATION,
            CALL_USER_CHECK_CALL,
            CALL_CALL_NOTICE,
            CALL_CALL_VOICE_UPLOAD,
            CALL_REVERSE_CALL,
            CALL_JOIN_INVITECALLQUEUE,
            CALL_REVERSE_CALL_REJECT,
            CALL_CLIENT_ACTION,
            CLIENTPAGE_USER_TASK,
            CLIENTPAGE_SHARE_STAT,
            COMMUNICATION_PORN_NOTIFY,
            FILE_UPLOAD,
            FILE_ASK_PHOTO,
            FILE_UPLOAD_MSG,
            AUTHEN_AUTH_RESULT,
            FILE_UPLOAD_TALENT,
            FILE_UPLOAD_SHORT_VIDEO,
            FILE_UPLOAD_USER_ACTION,
            FRIEND_GET_USER_LIST,
            FRIEND_GET_RANKING_LIST,
            FRIEND_FOLLOW_USER,
            FRIEND_CANCEL_FOLLOWUSER,
            FRIEND_DELETE_FOLLOWERUSER,
            FRIEND_EVALUATION_USER,
            FRIEND_ACCUSATION_USER,
            FRIEND_ACCUSATION_DATA,
            FRIEND_DENIAL_USER,
            FRIEND_REVERT_DENIAL,
            FRIEND_GET_FOLLOW_LIST,
            FRIEND_GET_DENIAL_LIST,
            FRIEND_GET_ACCESS_LIST,
            FRIEND_GET_RANDSEND_USERS,
            FRIEND_SET_USER_MEMO_NAME,
            FRIEND_RELIEVE_USER_FRIENDLY,
            FRIEND_GET_FORTUNE_INFO,
            ACTIVITY_ZHENXINHUA,
            FRIEND_GET_FOLLOW_RECOMM,
            GIFT_GET_GIFTS_LIST_BYMODE,
            GIFT_GET_GIFT_BYUSER,
            GIFT_SEND_GIFT,
            GIFT_ADD_CUSTOM_GIFT,
            GIFT_DELETE_CUSTOM_GIFT,
            LIVE_VIDEO_CHAT_PUSH,
            LIVE_GET_VIDEO_CHAT_LIST,
            LIVE_VIDEO_CHAT_PRICE,
            LIVE_VIDEO_CHAT_STREAM_STATUS,
            MATCH_MATCH_CONFIG,
            MATCH_CALL_MATCH_QUEUE,
            PAY_GET_PAY_LIST,
            PAY_GET_ORDER_INFO,
            PAY_GET_VIP_PAY_LIST,
            PAY_GET_VIP_ORDER_INFO,
            PAY_PARTNER_PAY_NOTIFY,
            PAY_CHECK_PACKAGE_PAY,
            PAY_QUERY_ORDER,
            SHORT_VIDEO_GET_SHORT_VIDEO_LIST,
            SHORT_VIDEO_GET_SHORT_VIDEO_BYUSER,
            SHORT_VIDEO_UPDATE_SHORT_VIDEO,
            SHORT_VIDEO_SHORT_VIDEO_USER,
            VERIFYCODE_VALIDATION,
            AD_GET_AD_LIST,
            USER_REGISTER,
            VERIFYCODE_GET_VERIFY_CODE,
            USER_GET_USER_INFO,
            USER_QUICK_REGISTER,
            USER_DEVICE_REGISTER,
            USER_GET_USER_NUM,
            USER_BIND_THIRD_PARTY,
            USER_GET_USER_SIG,
            USER_SESSION_RESULT,
            USER_EDIT_USER_INFO,
            USER_UPLOAD_DEVICE_INFO,
            FRIEND_GET_FRIEND_INFO,
            USER_GET_USER_INFO_BYSELF,
            USER_GET_OTHER_USER_INFO,
            USER_GET_USER_HONORS,
            USER_FROM,
            USER_GET_ADOLESCENT_STATUS,
            SETTING_CLIENT_INFO,
            SETTING_GET_CONFIG,
            SETTING_LOCATION_ERROR,
            MESSAGE_GET_MESSAGE,
            FRIEND_SET_USER_TOP,
            SETTING_GET_STRING_LIST,
            FRIEND_UPDATE_FRIENDLY,
            CALL_GET_REVERSE_USER_LIST,
            USER_VERIFY,
            USER_MESSAGE_TOKEN,
            USER_UPDATE_PROFILE,
            AUTHEN_CHECK_NAME,
            AUTHEN_FACE_AUTH,
            FRIEND_GET_GUARD_DETAIL,
            USER_GET_PROFILE,
            SETTING_GET_SETTINGS,
            USER_USER_MODE,
            USER_SET_MEDAL_HIDE,
            USER_GET_HONORS,
            USER_GET_MEDAL_ALT,
            USER_GET_MEDAL,
            USER_GET_PRICE,
            USER_GET_ANCHOR_PROFILE,
            BIND_BIND_MOBILE,
            BIND_GET_BIND_INFO,
            BIND_CHECK_BIND,
            USER_GET_USER_EVAL,
            USER_FIND_ACCOUNT,
            BIND_ONEKEY_BIND,
            USER_THIRD_PARTY_LOGIN,
            USER_TALENT,
            USER_GET_SELF_COVER,
            AUTHEN_GET_VERIFY_INFO,
            USER_SAVE_LINK,
            USERCONFIG_GET_USER_CONFIG,
            USERCONFIG_SET_USER_CONFIG,
            USER_OPENID_LOGIN,
            USER_BEAUTY,
            PHOTO_GET_PHOTO_LIST,
            PHOTO_GET_USER_PHOTOS,
            PHOTO_UPLOAD_PHOTO,
            PHOTO_DELETE_PHOTOS,
            PHOTO_DELETE_PHOTO,
            PHOTO_SET_COVER,
            PHOTO_PHOTO_COMMAND,
            TRENDS_PUBLISH_TREND,
            TRENDS_CREATE_TREND,
            TRENDS_GET_TRENDS_BYUSER,
            TRENDS_GET_TREND,
            TRENDS_REPORT_TREND,
            TRENDS_TREND_COMMAND,
            TRENDS_GET_THEME_TRENDS,
            TRENDS_GET_DEFAULT_LIST,
            USER_RELIEVE,
            SETTING_GET_SYS_PARAM,
            SETTING_GET_MENU,
            SETTING_GET_RAW_STRING,
            SETTING_GET_MY_PARAM,
            SETTING_GET_UPGRADE,
            SETTING_GET_CONTENT,
            SETTING_GET_EDITION,
            LIVE_GET_ROOM_ROLE,
            LIVE_MANAGE_ITEMS,
            LIVE_OPERATE_MEMBER,
            LIVE_OPERATE_ADMIN,
            LIVE_GET_MOUNTS_LIST,
            FRIEND_GET_NEARBY_LIST,
            CALL_CALL_STATUS,
            USER_USER_STATUS,
            USER_USER_STATUS2
    };
}
