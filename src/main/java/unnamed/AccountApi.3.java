package unnamed;
import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalInfo;

import okhttp3.Call;

public class AccountApi  extends ApiRequest2 {
    public static AccountApi instance;

    /**
     * Sends only the charge flag to the edit-user-info endpoint. The callback gets the raw
     * response string on success, and errno with content or a JSON string on failure.
     */
    public void updateChargeFlag(String chargeFlag, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("ischarcharge", chargeFlag)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                // The response is cast to String, which assumes the HTTP layer delivers the body
                // as text.
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                // Transport failures use -1 as errno, so callers can tell them apart from codes
                // reported by the server.
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                // All methods decide success from the parsed envelope, not from the HTTP status.
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    // The callback runs before the local flag is saved, so code inside onSuccess
                    // that reads UserSession still sees the old charge flag.
                    callback.onSuccess(response);
                    // The flag is stored locally only after the server accepts it; on any failure
                    // the cached value stays as it was.
                    UserSession.saveChargeFlag(chargeFlag);
                } else if (apiResponse.getErrno() == -11) {
                    try {
                        if (apiResponse.getData() != null) {
                            JsonObject obj = apiResponse.getData().getAsJsonObject();
                            String res = AccountApi.this.gson.toJson(obj);
                            callback.onFail(apiResponse.getErrno(), res);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } catch (Exception e) {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Updates only the video permission flag; other profile fields are left untouched by this
     * request.
     */
    public void updateCanVideo(String canVideo, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("canvideo", canVideo)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                    // As with the charge flag, the cached value changes only after a successful
                    // response and after the callback has run.
                    UserSession.saveCanVideo(canVideo);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }

    /**
     * Updates only the voice permission flag; the local copy is saved only on success.
     */
    public void updateCanVoice(String canVoice, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("canvoice", canVoice)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                    UserSession.saveCanVoice(canVoice);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Generic single-field edit. The same key names both the request parameter and the local
     * preference entry, so the key must match what the server expects and what readers of
     * PreferenceStore look up.
     */
    public void updateFieldValue(final String key, final String value, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("" + key, value)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                // This path logs nothing, unlike the other methods; the failure reaches the caller
                // only through the callback.
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess() ) {
                    // Unlike the other methods, success here passes the parsed content rather than
                    // the whole raw response.
                    callback.onSuccess(apiResponse.getContent());
                    // The value is stored under the key itself, after the callback has already
                    // returned.
                    PreferenceStore store = new PreferenceStore(UserSession.context);
                    store.saveString("" + key, value);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }

    /**
     * Sends the registration payload as one reg_data parameter. Nothing is cached locally,
     * whatever the result.
     */
    public void registerData(String regData, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("reg_data", regData)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);

                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Full profile update, including the three head photo sizes. Every field of the PersonalInfo
     * is sent, and the object must not be null or the field reads throw before any request is
     * made.
     */
    public void updatePersonalInfo(PersonalInfo userInfoRequest, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("nickname", userInfoRequest.nickname)
                .addParam("birthday", userInfoRequest.birthday)
                .addParam("memotext", userInfoRequest.memoText)
                .addParam("memosound", userInfoRequest.memoSound)
                .addParam("memomemotime", userInfoRequest.memomemotime)
                .addParam("area", userInfoRequest.area)
                .addParam("work", userInfoRequest.work)
                .addParam("height", userInfoRequest.height)
                .addParam("interest", userInfoRequest.interest)
                .addParam("wc", userInfoRequest.wc)
                .addParam("headpho", userInfoRequest.headpho)
                .addParam("midleheadpho", userInfoRequest.midleheadpho)
                .addParam("smallheadpho", userInfoRequest.smallheadpho)
                .addParam("videourl", userInfoRequest.videourl)
                .addParam("checkheadpho", userInfoRequest.checkHeadpho)
                .addParam("checkvideourl", userInfoRequest.checkvideourl)
                .addParam("canvideo", userInfoRequest.canvideo)
                .addParam("canvoice", userInfoRequest.canvoice)
                .addParam("canxxoo", userInfoRequest.canxxoo)
                .addParam("married", userInfoRequest.married)
                .addParam("label", userInfoRequest.label)
                .addParam("likelabel", userInfoRequest.likelabel)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);

                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Same as updatePersonalInfo except that headpho, midleheadpho and smallheadpho are not sent.
     * Use this when the photos must stay as they are on the server.
     */
    public void updatePersonalInfoBasic(PersonalInfo userInfoRequest, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("nickname", userInfoRequest.nickname)
                .addParam("birthday", userInfoRequest.birthday)
                .addParam("memotext", userInfoRequest.memoText)
                .addParam("memosound", userInfoRequest.memoSound)
                .addParam("memomemotime", userInfoRequest.memomemotime)
                .addParam("area", userInfoRequest.area)
                .addParam("work", userInfoRequest.work)
                .addParam("height", userInfoRequest.height)
                .addParam("interest", userInfoRequest.interest)
                .addParam("wc", userInfoRequest.wc)
                .addParam("videourl", userInfoRequest.videourl)
                .addParam("checkheadpho", userInfoRequest.checkHeadpho)
                .addParam("checkvideourl", userInfoRequest.checkvideourl)
                .addParam("canvideo", userInfoRequest.canvideo)
                .addParam("canvoice", userInfoRequest.canvoice)
                .addParam("canxxoo", userInfoRequest.canxxoo)
                .addParam("married", userInfoRequest.married)
                .addParam("label", userInfoRequest.label)
                .addParam("likelabel", userInfoRequest.likelabel)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    // No local session field is updated here; callers must refresh any cached
                    // profile themselves.
                    callback.onSuccess(response);

                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }
    /**
     * Updates only the label field; the result is not mirrored into UserSession or
     * PreferenceStore.
     */
    public void updateLabel(String label, final DataCallback<String> callback ) {

        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("label", label)
                .build()
                .enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long startTime) {
                handleResponse((String)response, startTime);
            }

            @Override
            public void onError(Call call, Exception exception,  long startTime) {
                Logger2.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                Logger2.debug("response="+response);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);

                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }
}
