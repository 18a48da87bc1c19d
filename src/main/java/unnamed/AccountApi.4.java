package unnamed;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.personal.model.PersonalInfo;

import okhttp3.Call;

/**
 * Account endpoints that all post to ApiUrls.accountUrl() and report the result through a
 * DataCallback. Transport errors are reported as errno -1 with the exception text, and server-side
 * failures pass through the server's errno and content.
 */
public class AccountApi extends ApiRequest2 {

    /**
     * This field is only declared in the code shown here and has no initializer.
     */
    public static AccountApi instance;

    /**
     * 喜欢标签
     *
     * @param callback
     */
    public void updateLikeLabel(String likeLabel, final DataCallback<String> callback) {
        // Only the likelabel field is sent, so this call changes the like label alone.
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("likelabel", likeLabel)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                // The response object is cast to String, so the HTTP layer is expected to deliver
                // the body as text.
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                // On success the raw response string goes to the caller unparsed, so the caller
                // must read any returned data itself.
                if (info.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(info.getErrno(), info.getContent());
                }
            }
        });
    }

    /**
     * 更新基础信息
     *
     * @param personalInfo
     * @param callback
     */
    public void updatePersonalInfo2(PersonalInfo personalInfo, final DataCallback<String> callback) {
        // Every profile field is sent in one request, whether or not it changed, so the caller
        // should fill personalInfo completely.
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("nickname", personalInfo.nickname)
                .add("birthday", personalInfo.birthday)
                .add("memotext", personalInfo.memoText)
                .add("area", personalInfo.area)
                .add("headpho", personalInfo.headpho)
                .add("midleheadpho", personalInfo.midleheadpho)
                .add("smallheadpho", personalInfo.smallheadpho)
                .add("videourl", personalInfo.videourl)
                .add("checkheadpho", personalInfo.checkHeadpho)
                .add("checkvideourl", personalInfo.checkvideourl)
                .add("married", personalInfo.married)
                .add("label", personalInfo.label)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                if (info.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(info.getErrno(), info.getContent());
                }
            }
        });
    }

    /**
     * 更新语音留言
     *
     * @param memoSound
     * @param memoTime
     * @param callback
     */
    public void uploadMemoSound(String memoSound, String memoTime, final DataCallback<String> callback) {
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("memosound", memoSound)
                .add("memomemotime", memoTime)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                if (info.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(info.getErrno(), info.getContent());
                }
            }
        });
    }

    /**
     * 上传照片
     *
     * @param headpho
     * @param smallHeadPho
     * @param midleHeadPho
     * @param callback
     */
    public void uploadHeadPhotos(String headpho, String smallHeadPho, String midleHeadPho, final DataCallback<String> callback) {
        // Head photo upload is updatePhotos with ignore_notice fixed to "0".
        updatePhotos(headpho, smallHeadPho, midleHeadPho, "0", callback);
    }

    /**
     * 更新头像功能
     *
     * @param headpho
     * @param smallHeadPho
     * @param midleHeadPho
     * @param ignoreNotice
     * @param callback
     */
    public void updatePhotos(String headpho, String smallHeadPho, String midleHeadPho, String ignoreNotice, final DataCallback<String> callback) {
        // All three photo sizes go in one request, so they are updated together.
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("headpho", headpho)
                .add("midleheadpho", midleHeadPho)
                .add("smallheadpho", smallHeadPho)
                .add("ignore_notice", ignoreNotice)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                if (info.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(info.getErrno(), info.getContent());
                }
            }
        });
    }

    /**
     * 更新视频和照片
     *
     * @param headpho
     * @param smallHeadPho
     * @param midleHeadPho
     * @param videourl
     * @param callback
     */
    public void updateVideoPhotos(String headpho, String smallHeadPho, String midleHeadPho, String videourl, final DataCallback<String> callback) {
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("headpho", headpho)
                .add("smallheadpho", midleHeadPho)
                .add("midleheadpho", smallHeadPho)
                .add("videourl", videourl)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                if (info.isSuccess()) {
                    // Unlike the other update calls, this one passes the response content to
                    // onSuccess rather than the raw response string.
                    callback.onSuccess(info.getContent());
                } else {
                    callback.onFail(info.getErrno(), info.getContent());
                }
            }
        });
    }

    /**
     * 获取好友的用户信息
     *
     * @param userid
     * @param friendly
     */
    public void getFriendInfo(String userid, String friendly, final DataCallback<FriendInfo> callback) {
        // This request is built with withHostFriend instead of withHost, unlike the account update
        // calls.
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHostFriend(MiChatApplication.HOST))
                .add("userid", userid)
                .add("friendly", friendly)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                if (info.isSuccess()) {
                    FriendInfo friendInfo = new FriendInfo();
                    // A JSON null data field is treated as success with no friend object.
                    if (!info.getData().isJsonNull()) {
                        friendInfo = gson.fromJson(info.getData().getAsJsonObject(), FriendInfo.class);
                    } else {
                        callback.onSuccess(null);
                    }
                    callback.onSuccess(friendInfo);
                } else {
                    callback.onFail(info.getErrno(), info.getContent());
                }
            }
        });
    }

    /**
     * 上传设备信息
     */
    public void uploadDeviceInfo(PersonalInfo personalInfo, final DataCallback<PersonalInfo> callback) {
        // The device identifiers are read before encryption. Each one is encrypted with the
        // session token and the configured key before it is sent.
        String u = DeviceUtils.getUdid();
        String i = TelephonyUtils.getIMEI();
        String m = DeviceUtils.getMacAddress();
        String s = TelephonyUtils.getIMSI();

        // The jm flag tells the server whether udid is encrypted: it stays "0" and the raw udid is
        // sent when encryption returns empty, and becomes "1" only when encryption gives a
        // non-empty result.
        String jm = "0";
        String d = CryptoUtils.encrypt(u, MiChatApplication.sessionToken, PackageConfig.configString018);
        if (!StringUtils.isEmpty(d)) {
            u = d;
            jm = "1";
        }
        // Unlike udid, an empty imei, mac or imsi becomes "" rather than staying null, so the
        // request always carries all five fields. Encryption failures fall back to the plain value
        // and are not reflected in jm.
        if (StringUtils.isEmpty(i)) {
            i = "";
        } else {
            String imei = CryptoUtils.encrypt(i, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(imei)) {
                i = imei;
            }
        }
        if (StringUtils.isEmpty(m)) {
            m = "";
        } else {
            String mac = CryptoUtils.encrypt(m, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(mac)) {
                m = mac;
            }
        }
        if (StringUtils.isEmpty(s)) {
            s = "";
        } else {
            String imsi = CryptoUtils.encrypt(s, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(imsi)) {
                s = imsi;
            }
        }
        // This request uses withHostDevice rather than withHost.
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHostDevice(MiChatApplication.HOST))
                .add("udid", u)
                .add("imei", i)
                .add("mac", m)
                .add("imsi", s)
                .add("jm", jm)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object o, long id) {
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String body, long id) {
                Logger2.log("response=" + body);
                ApiResponse2 resp = ApiRequest2.parseResponse(body);
                try {
                    // Success alone is not enough here, because gson must be given a non-null data
                    // element to build PersonalInfo.
                    if (resp.isSuccess() && resp.getData() != null) {
                        PersonalInfo info = gson.fromJson(resp.getData(), PersonalInfo.class);
                        // 构建的实体类，需要将部分公有字段移到定制的实体类中重新编码
                        SendCallCustomParam param = new SendCallCustomParam();
                        param.headpho = info.headpho;
                        param.charmvalue = info.charmvalue;
                        param.nickname = info.nickname;
                        param.plutevalue = info.plutevalue;
                        param.sex = info.sex;
                        param.userid = info.userid;
                        param.usernum = info.usernum;
                        // sendcallinfo is serialized from param before the assignment stores it
                        // back, so the stored JSON leaves sendcallinfo unset rather than nesting
                        // itself.
                        final String sendcallinfo = param.sendcallinfo = gson.toJson(param);
                        //将服务器返回的用户信息和通话信息保存到系统配置中
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(AppConfig.UserInfoUrls.USER_INFO_RESPONSE_KEY, body);
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(ChatConstants.USER_INFO_CALL_KEY, sendcallinfo);
                        // Session flags are updated only after both preference writes, and only on
                        // success, so a failed or empty response leaves the previous session state
                        // untouched.
                        UserSession.setAnchorStatus(info.anchor_status);
                        UserSession.setCanVideo(info.canvideo);
                        UserSession.setCanVoice(info.canvoice);
                        callback.onSuccess(info);
                    } else {
                        callback.onFail(resp.getErrno(), resp.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
