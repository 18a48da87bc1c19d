/*
 * Eager singleton over ApiRequest2. The cached getters read strings that other requests stored in
 * preferences and parse them again on every call, while the two network calls send form parameters
 * and report back through a DataCallback. Several methods are plain aliases of another. A
 * transport error always reaches onFail with errno -1 and the exception text.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;

import okhttp3.Call;

/**
 * The signed-in user's cached data (system parameters, voice memo, video chat fee, room and
 * user numbers) and the blind-date video chat requests (the waiting users, the stream status).
 */
public class UserApi extends ApiRequest2 {

    private static final UserApi INSTANCE = new UserApi();

    public static UserApi getInstance() {
        return INSTANCE;
    }

    /** The system parameters last fetched, from the cache. */
    public SysParamBean getSysParam() {
        // Reads the store on each call, so it returns whatever was stored last; an empty or
        // missing value gives null.
        String cached = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).getString(HostConfig.SysParamUrls.SYS_PARAM_URL, "");
        return StringUtils.isEmpty(cached) ? null : SysParamBean.paseSysPamData(cached);
    }

    /**
     * Returns the cached value through getSysParam; no request is sent.
     */
    public SysParamBean fetchSysParam() {
        return getSysParam();
    }

    public String getVoiceMemoUrl() {
        PersonalInfo info = getSelfInfo();
        // Empty when nothing is cached.
        return info == null ? "" : info.memoSound;
    }

    /** The voice memo's length in seconds. */
    public int getMemoDuration() {
        PersonalInfo info = getSelfInfo();
        // 0 when nothing is cached; otherwise memomemotime as converted by StringUtils.toInt.
        return info == null ? 0 : StringUtils.toInt(info.memomemotime);
    }

    /** The user's own info from the last reply that fetchPersonalInfo / uploadDeviceInfo kept (the whole reply, under its url). */
    private PersonalInfo getSelfInfo() {
        String cached = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.UserInfoUrls.USER_INFO_KEY, "");
        // The stored string is the whole reply, so it is parsed by parseResponse first, and only
        // its data part is mapped to PersonalInfo.
        return StringUtils.isEmpty(cached) ? null : gson.fromJson(parseResponse(cached).getData(), PersonalInfo.class);
    }

    /** The voice memo's length in milliseconds. */
    public long getVoiceMemoDuration() {
        // 1000L keeps the product a long: 15 s gives 15000 ms, with no int overflow for large
        // values.
        return getMemoDuration() * 1000L;
    }

    public String getVideoChatPrice() {
        return UserSession.getVideoPrice();
    }

    public String getVideoChatFeeText() {
        return getVideoChatPrice();
    }

    /** A user's numeric id; a user's live room is numbered by it. */
    public long getUserNumber(String userid) {
        try {
            // 10086 gives 10086; null, empty or non-numeric text such as abc gives 0, because
            // parseLong throws NumberFormatException for all of them.
            return Long.parseLong(userid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getRoomIdForUser(String userid) {
        // The room id is the user number itself, so an id that cannot be parsed gives room 0.
        return getUserNumber(userid);
    }

    /** The users waiting for a blind-date video chat; the reply is handed on as it came. */
    public void getLiveUserList(String userid, final DataCallback<String> callback) {
        // Base url plus the list path that LiveVideoApi builds for the app host; only userid is
        // sent.
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().getVideoChatList(MiChatApplication.HOST))
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                        if (apiResponse.isSuccess()) {
                            // On success the raw body goes on unparsed, unlike pullStreamStatus,
                            // which passes only the content.
                            callback.onSuccess((String) response);
                        } else {
                            // Server-side failures carry the reply's errno and content.
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }
                });
    }

    /** Tells the backend that this user pulls the stream of the room's user. */
    public void pullStreamStatus(String roomId, String userid, final DataCallback<String> callback) {
        // Base url plus the stream-status path that LiveVideoApi builds for the app host, with the
        // room id and the user id.
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().getVideoChatStreamStatus(MiChatApplication.HOST))
                .addParam("room_id", roomId)
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }
                });
    }
}
