package unnamed;

import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PersonalInfo;
import java.util.List;

import okhttp3.Call;

/**
 * Requests for personal info, other users' info and honors.
 */
public class AccountApi extends ApiRequest2 {

    public static AccountApi instance;

    /**
     * Fetch the logged-in user's personal info.
     */
    public void fetchPersonalInfo(PersonalInfo personalInfo, final DataCallback<PersonalInfo> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHost(MiChatApplication.HOST));

        request.build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object t, long id) {
                handleResponse((String) t, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Network failures are reported with code -1 and the exception text as the
                // message.
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    // A success response with null data is reported through onFail with the
                    // server's errno and content.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        PersonalInfo info = gson.fromJson(apiResponse.getData(), PersonalInfo.class);

                        SendCallCustomParam param = new SendCallCustomParam();
                        param.headpho = info.headpho;
                        param.charmvalue = info.charmvalue;
                        param.nickname = info.nickname;
                        param.plutevalue = info.plutevalue;
                        param.sex = info.sex;
                        param.userid = info.userid;
                        // sendcallinfo is set after the other fields, so the JSON holds headpho,
                        // charmvalue, nickname, plutevalue, sex and userid, with sendcallinfo
                        // still unset at serialization time.
                        param.sendcallinfo = gson.toJson(param);

                        // The whole raw response string is stored, not just the data element, so
                        // anything that reads this key must parse the full envelope again.
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .saveString(SettingKeys.UserKeys.USER_INFO_URL, response);
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .saveString(ChatConstants.USER_INFO_CALL_KEY, param.sendcallinfo);
                        // These flags are updated only on success; a failed request leaves the
                        // previous session values in place.
                        UserSession.setAnchorStatus(info.anchor_status);
                        UserSession.setCanVideo(info.canvideo);
                        UserSession.setCanVoice(info.canvoice);
                        callback.onSuccess(info);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetch other user's info with the default scene type.
     */
    public void fetchOtherUserInfo(OtherUserInfoReqParam param, final DataCallback<OtherUserInfoReqParam> callback) {
        // An empty sceneType makes the request fall back to the TextHistory text for "scenetype".
        fetchOtherUserInfoWithScene(param, "", callback);
    }

    /**
     * Fetch other user's info with explicit scene type.
     */
    public void fetchOtherUserInfoWithScene(OtherUserInfoReqParam param,
                                             String sceneType,
                                             final DataCallback<OtherUserInfoReqParam> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHostV2(MiChatApplication.HOST));
        // "type" is sent only when non-empty; null and "" both leave it out.
        if (!TextUtils.isEmpty(param.type)) {
            request.addParam("type", param.type);
        }
        // A non-empty sceneType from the caller takes precedence; otherwise the text from
        // TextHistory is sent, so "scenetype" is always added to the request.
        if (!TextUtils.isEmpty(sceneType)) {
            request.addParam("scenetype", sceneType);
        } else {
            request.addParam("scenetype", TextHistory.getInstance().getText());
        }

        request.addParam("userid", param.userid)
                .addParam("getfriendly", param.getfriendly)
                .addParam("getevalheader", param.getevalheader)
                .addParam("getphotoheader", param.getphotoheader)
                .addParam("gettrendheader", param.gettrendheader)
                .addParam("gethonorheader", param.gethonorheader)
                .addParam("getgiftheader", param.getgiftheader)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object t, long id) {
                handleResponse((String) t, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                // On success the raw data is cached under the returned userid with flag 0 and
                // recorded through ConversionDao before the callback, so listeners see persisted
                // state.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    OtherUserInfoReqParam param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                    OtherUserInfoStore.saveOtherUserInfo(param.userid, apiResponse.getData().toString(), 0);
                    ConversionDao.saveRecord(param);
                    callback.onSuccess(param);
                } else {
                    try {
                        // For errno 104 the body still carries user data; it is parsed and stored
                        // with flag -1 instead of 0, and the caller is still told the request
                        // failed.
                        if (apiResponse.getErrno() == 104) {
                            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                            param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                            // Same key and payload as the success path; only the last argument
                            // differs (-1 here, 0 on success), so readers of the store can tell
                            // the two outcomes apart.
                            OtherUserInfoStore.saveOtherUserInfo(param.userid, apiResponse.getData().toString(), -1);
                            ConversionDao.saveRecord(param);
                        }
                    } catch (Exception e) {
                        Logger2.e(e.getMessage());
                    }
                    // Runs for every non-success response, including errno 104 after its data has
                    // been stored.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Fetch other user's info by usernum.
     */
    public void fetchOtherUserInfoByNum(OtherUserInfoReqParam param,
                                         String sceneType,
                                         final DataCallback<OtherUserInfoReqParam> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHostV2(MiChatApplication.HOST));
        // Unlike fetchOtherUserInfoWithScene, sceneType is added as given with no fallback, and
        // "type" is never sent.
        request.addParam("usernum", param.usernum)
                .addParam("scenetype", sceneType)
                .addParam("getevalheader", param.getevalheader)
                .addParam("getphotoheader", param.getphotoheader)
                .addParam("gettrendheader", param.gettrendheader)
                .addParam("gethonorheader", param.gethonorheader)
                .addParam("getgiftheader", param.getgiftheader)
                .addParam("getfriendly", param.getfriendly)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object t, long id) {
                handleResponse((String) t, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                    // The cache key is the userid from the response, not the usernum used in the
                    // request.
                    OtherUserInfoStore.saveOtherUserInfo(param.userid, apiResponse.getData().toString(), 0);
                    ConversionDao.saveRecord(param);
                    callback.onSuccess(param);
                } else {
                    try {
                        if (apiResponse.getErrno() == 104) {
                            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                            param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                            OtherUserInfoStore.saveOtherUserInfo(param.userid, apiResponse.getData().toString(), -1);
                            ConversionDao.saveRecord(param);
                        }
                    } catch (Exception e) {
                        Logger2.e(e.getMessage());
                    }
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Send one key/value parameter and return the response content.
     */
    public void fetchStringResult(String scenetype, String tradeno,
                                   final DataCallback<String> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                FileRequestBuilder.getInstance().forHostV3(MiChatApplication.HOST));
        // Both the parameter name and its value come from the caller; scenetype is used as the key
        // and tradeno as the value.
        request.addParam(scenetype, tradeno).build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object t, long id) {
                        handleResponse((String) t, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 apiResponse = parseResponse(response);
                        // Only the content string is returned on success; any data element in the
                        // response is ignored.
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Send an open id with its token and nickname.
     */
    public void loginWithOpenId(String openid, String loginType, String deviceType,
                                 final DataCallback<String> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                FileRequestBuilder.getInstance().forHostV4(MiChatApplication.HOST));
        // The values are sent under the names openid, token and nickname in this order, regardless
        // of the argument names.
        request.addParam("openid", openid)
                .addParam("token", loginType)
                .addParam("nickname", deviceType)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object t, long id) {
                handleResponse((String) t, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Fetch honors list for a user.
     */
    public void fetchUserHonors(String userid, String medalid,
                                 final DataCallback<List<OtherUserInfoHonors>> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHostV5(MiChatApplication.HOST));
        request.addParam("userid", userid)
                .addParam("medalid", medalid)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object t, long id) {
                handleResponse((String) t, id);
            }

            // This error path logs nothing, unlike the other requests in this class.
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                // Success is not checked against null data here; if data is missing, onSuccess may
                // receive null.
                if (apiResponse.isSuccess()) {
                    // TypeToken keeps the generic element type so Gson builds a List of
                    // OtherUserInfoHonors rather than a list of maps.
                    List<OtherUserInfoHonors> honors = gson.fromJson(
                            apiResponse.getData(),
                            new TypeToken<List<OtherUserInfoHonors>>() {}.getType());
                    callback.onSuccess(honors);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

}
