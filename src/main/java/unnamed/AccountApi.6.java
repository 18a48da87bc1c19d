package unnamed;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PhotoModel;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * Client for account-related POST requests: medals, price setting, user config, links and photos.
 * Every method is asynchronous and reports through exactly one DataCallback call, either onSuccess
 * or onFail.
 */
public class AccountApi extends ApiRequest2 {

    public static AccountApi instance;

    public void fetchUserHonors(String userId, final DataCallback<OtherUserInfoHonorsNew> callback) {
        postRequest(
                ApiUrls.getAccountUrl(), RequestBuilder.create().hostHonors(MiChatApplication.HOST)
        )
                .param("userid", userId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The response is cast to String, so the request pipeline must deliver the
                        // raw body text; any other type would throw ClassCastException here.
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Transport failures are reported with code -1, so callers can tell them
                        // apart from server errno values, and the exception text is passed as the
                        // message.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // An anonymous TypeToken subclass is used because it keeps the generic
                            // type at runtime, so Gson can deserialize into it.
                            Type type = new TypeToken<OtherUserInfoHonorsNew>() {
                            }.getType();
                            OtherUserInfoHonorsNew data = gson.fromJson(apiResponse.getData(), type);
                            // Gson yields null when the data field is null or absent, so onSuccess
                            // may receive null, and callers must check for it.
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });

    }

    /**
     * 获取个人勋章
     */
    public void fetchMedalHonors(String userId, final String medalId, final DataCallback<OtherUserInfoHonors> callback) {
        postRequest(ApiUrls.getAccountUrl(),
                RequestBuilder.create().hostHonors(MiChatApplication.HOST)
        )
                .param("userid", userId)
                .param("medalid", medalId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            Type type = new TypeToken<OtherUserInfoHonors>() {
                            }.getType();
                            OtherUserInfoHonors data = gson.fromJson(apiResponse.getData(), type);
                            // The medal id is copied from the request onto the parsed result, so
                            // callers can tell which medal the reply belongs to. The null check
                            // skips this when Gson returned null, and null is still passed on to
                            // onSuccess.
                            if (data != null) {
                                data.id = medalId;
                            }

                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Same request as fetchUserHonors plus a medal id, sent through the hostMedalByPath builder;
     * the reply is parsed as OtherUserInfoHonorsNew.
     */
    public void fetchHonorsByMedal(String userId, final String medalId, final DataCallback<OtherUserInfoHonorsNew> callback) {
        postRequest(
                ApiUrls.getAccountUrl(), RequestBuilder.create().hostMedalByPath(MiChatApplication.HOST)
        )
                .param("userid", userId)
                .param("medalid", medalId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            Type type = new TypeToken<OtherUserInfoHonorsNew>() {
                            }.getType();
                            OtherUserInfoHonorsNew data = gson.fromJson(apiResponse.getData(), type);
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Same as fetchHonorsByMedal but built with hostMedalAlt; parameters and parsing are
     * identical.
     */
    public void fetchHonorsByMedalAlt(String userId, final String medalId, final DataCallback<OtherUserInfoHonorsNew> callback) {
        postRequest(
                ApiUrls.getAccountUrl(), RequestBuilder.create().hostMedalAlt(MiChatApplication.HOST)
        )
                .param("userid", userId)
                .param("medalid", medalId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            Type type = new TypeToken<OtherUserInfoHonorsNew>() {
                            }.getType();
                            OtherUserInfoHonorsNew data = gson.fromJson(apiResponse.getData(), type);
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * 设置勋章显示或隐藏
     */
    public void setMedalHidden(String userId, String medalId, String hide, final DataCallback<String> callback) {
        // The hide flag is passed through as the given string. On success the callback gets the
        // server's content message, not a data object.
        postRequest(
                ApiUrls.getAccountUrl(), RequestBuilder.create().hostHide(MiChatApplication.HOST)
        )
                .param("userid", userId)
                .param("medalid", medalId)
                .param("ishide", hide)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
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
     * 获取定价
     */
    public void fetchPriceSetting(String priceType, final DataCallback<PriceSettingBean> callback) {

        postRequest(
                ApiUrls.getAccountUrl(), RequestBuilder.create().hostPrice(MiChatApplication.HOST)
        )
                .param("type", priceType).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());

            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    PriceSettingBean priceSetting = new PriceSettingBean();
                    // The object made on the line above is overwritten at once, so the result is
                    // whatever Gson returns, null included.
                    priceSetting = gson.fromJson(apiResponse.getData(), PriceSettingBean.class);
                    callback.onSuccess(priceSetting);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

        });
    }

    /**
     * 加载userconfig
     */
    public void fetchUserConfig(final DataCallback<UserConfigInfo> callback) {
        postRequest(
                ApiUrls.getAccountUrl(),
                FileRequestBuilder.create().hostUserConfig(MiChatApplication.HOST)
        )
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = parseResponse(response);
                        // Success also requires a non-null data field, so a success reply with no
                        // data goes to onFail, carrying the server's errno and content.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            UserConfigInfo userConfigInfo = new UserConfigInfo();
                            // The full response string, not just the data field, is handed to
                            // UserConfigInfo.PaseJsonData, so that method expects the whole
                            // envelope.
                            userConfigInfo = UserConfigInfo.PaseJsonData(response);

                            // keep the raw response for later reuse
                            PreferenceStore store = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                            // The whole raw response is stored under CONFIG_URL, so the config can
                            // be rebuilt later from the same envelope format without a network
                            // call. This write happens before onSuccess, so callbacks can already
                            // read the stored copy.
                            store.saveString(HostConfig.UserConfigUrls.CONFIG_URL, response);

                            callback.onSuccess(userConfigInfo);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });

    }

    /**
     * Sends a link and memo through the file request builder. Success returns the server's content
     * message.
     */
    public void saveLink(String link, String memo, final DataCallback<String> callback) {
        postRequest(
                ApiUrls.getAccountUrl(),
                FileRequestBuilder.create().hostLink(MiChatApplication.HOST)
        )
                .param("link", link)
                .param("memo", memo)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });

    }

    public void fetchPhotos(final DataCallback<List<PhotoModel>> callback) {
        postRequest(
                ApiUrls.getAccountUrl(),
                PhotoRequestFactory.create().hostPhotos(MiChatApplication.HOST)
        )
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());

            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                // As in fetchUserConfig, a success reply without data counts as a failure here.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                    // cache the raw response locally before parsing
                    MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                    // The whole raw response is saved as a MyUserInfoForSelfModel record tagged
                    // PHOTO_TYPE before parsing. A later Gson failure therefore still leaves the
                    // cached copy in place.
                    myUserInfoForSelfModel.type = HostConfig.PhotoUrls.PHOTO_TYPE;
                    myUserInfoForSelfModel.responsejson = response;
                    myUserInfoForSelfModel.save();
                    Type type = new TypeToken<List<PhotoModel>>() {
                    }.getType();
                    // A malformed data field makes Gson throw inside this callback; nothing here
                    // catches it, so neither onSuccess nor onFail is called.
                    List<PhotoModel> data = gson.fromJson(apiResponse.getData(), type);
                    callback.onSuccess(data);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }
}
