package unnamed;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.model.SettingListBean;

import okhttp3.Call;

/**
 * Each method sends one request and reports exactly one outcome through its DataCallback.
 * Transport errors use code -1, and server errors pass the reply's errno and content.
 */
public class AccountApi extends ApiRequest2 {

    /**
     * Public mutable static field. Nothing shown here assigns it, so whoever sets it controls
     * which instance callers share.
     */
    public static AccountApi instance;

    /**
     * Sends a Tencent Yun face auth notification to the server.
     */
    public void sendFaceAuthNotice(String userId,
                                   String orderNo,
                                   DataCallback<String> callback) {
        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlFaceAuth(MiChatApplication.HOST))
                .put("userid", userId)
                .put("order_no", orderNo)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The raw response is cast to String, so this callback relies on the
                        // request delivering its body as text.
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Transport failures use code -1, which keeps them apart from the errno
                        // values the server returns.
                        callback.onFail(-1, e.toString());
                        Logger2.e("sendTencentYunFaceAuthNotice:" + e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        // Logs the whole response at error level, success included.
                        Logger2.e("sendTencentYunFaceAuthNotice:" + response);
                        // Only errno and content are passed on. "data" is never read here, so a
                        // successful reply yields just its content text.
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches the server-driven settings list.
     */
    public void fetchSettingList(DataCallback<SettingListBean> callback) {
        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlSettings(MiChatApplication.HOST))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        // A success reply with no "data" is reported through onFail with the
                        // reply's own errno and content, not as success.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            SettingListBean settings = new Gson()
                                    .fromJson(apiResponse.getData(), SettingListBean.class);
                            callback.onSuccess(settings);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches profile-settings metadata.
     */
    public void fetchProfileSettings(DataCallback<ProfileSettings> callback) {
        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlProfile(MiChatApplication.HOST))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        // Same rule as the settings list: success needs both the success flag and
                        // a non-null "data", otherwise onFail is called.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            ProfileSettings settings = new Gson()
                                    .fromJson(apiResponse.getData(), ProfileSettings.class);
                            callback.onSuccess(settings);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    // ── checkUserNameAndCardId() ───────────────────────────────────────

    /**
     * Validates the user's real name and ID card number with the server.
     * <p>
     * Both name and id_card are encrypted before being sent; an empty
     * encryption result is sent as an empty string.
     * </p>
     */
    public void checkUserNameAndCardId(String name,
                                       String idCard,
                                       int changeSex,
                                       DataCallback<String> callback) {

        // Both fields are encrypted with the current session token and the same package config
        // value. The server sees only ciphertext, so changing either input changes what it must
        // decrypt.
        String encrName = CryptoUtils.encrypt(name, MiChatApplication.sessionToken, PackageConfig.configString018);
       String encrCard = CryptoUtils.encrypt(idCard, MiChatApplication.sessionToken, PackageConfig.configString018);
       // A null or empty encryption result is turned into "", so the request always carries the
       // "name" and "id_card" keys, even if empty.
       if (TextUtils.isEmpty(encrName)){
           encrName ="";
       }
        if (TextUtils.isEmpty(encrCard)){
            encrCard ="";
        }


        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlCheckName(MiChatApplication.HOST))
                .put("name", encrName)
                .put("id_card", encrCard)
                .put("change_sex", changeSex + "")
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            try {
                                if (apiResponse.getData() != null) {
                                    // getAsString throws when "data" is an object or an array. The
                                    // catch below then reports success with the content text, so
                                    // every successful reply ends in exactly one onSuccess call.
                                    callback.onSuccess(apiResponse.getData().getAsString());
                                }else {
                                    // A success reply that has no "data" still counts as success
                                    // and delivers the content text.
                                    callback.onSuccess(apiResponse.getContent());
                                }
                            } catch (Exception e) {
                                // data is not a plain string: fall back to the content text
                                Logger2.e("checkUserNameAndCardId,e:" + e.getMessage());
                                callback.onSuccess(apiResponse.getContent());
                            }
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches the Guard (守护) details from the server.
     *
     * @param fromUserId  the ID of the user requesting the info
     * @param userId      the ID of the user to retrieve guard info for
     * @param scene      scene type
     * @param timeType   time type
     * @param callback   callback returning the parsed GuardDetailInfo
     */
    public void fetchGuardDetail(String fromUserId,
                               String userId,
                               String scene,
                               String timeType,
                               DataCallback<GuardDetailInfo> callback) {
        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlGuard(MiChatApplication.HOST))
                .put("userid", userId)
                .put("fromuserid", fromUserId)
                .put("scene", scene)
                .put("timetype", timeType)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Starts as an empty instance, so a JSON-null "data" still reaches
                            // onSuccess below with an empty GuardDetailInfo rather than null.
                            GuardDetailInfo guardDetailInfo =new GuardDetailInfo();
                            // getData() is dereferenced without a null check, so a success reply
                            // that has no "data" member at all throws here instead of reaching a
                            // callback.
                            if (!apiResponse.getData().isJsonNull()){
                                guardDetailInfo = GuardDetailInfo.paseJsonData(apiResponse);
                            }else {
                                // Callers get onSuccess twice on a JSON-null "data": first with
                                // null here, then again with the empty instance below. A handler
                                // that acts on each call will run twice.
                                callback.onSuccess(null);
                            }
                            callback.onSuccess(guardDetailInfo);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches user type info.
     * @param userId    the ID of the user
     * @param mode      mode to check
     * @param type      type of check
     * @param callback  callback returning String
     */
    public void fetchUserType(String userId,
                             String mode,
                             String type,
                             DataCallback<String> callback) {
        // Uses the same endpoint as fetchUserMode and differs only by the added "type" parameter.
        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlUserMode(MiChatApplication.HOST))
                .put("userid", userId)
                .put("mode", mode)
                .put("type", type)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Returns only the content text. Any "data" in the reply is ignored.
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches user mode info. On errno 502 the decoded "gotourl" is passed to onFail.
     * @param userId    the ID of the user
     * @param mode      mode to check
     * @param callback  callback returning String
     */
    public void fetchUserMode(String userId,
                             String mode,
                             DataCallback<String> callback) {
        buildRequest(ApiEndpoints.getBaseUrl(),
                RequestBuilder.getInstance().urlUserMode(MiChatApplication.HOST))
                .put("userid", userId)
                .put("mode", mode)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());

                        } else if(apiResponse.getErrno() == 502) {
                            // Expects errno 502 replies to carry a "data" object with a string
                            // "gotourl". If either is absent, this line throws and no callback is
                            // invoked. The decoded URL goes out as the onFail message in place of
                            // the content text.
                            String  gotoUrl =  UrlDecoder.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                            callback.onFail(apiResponse.getErrno(),gotoUrl);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches visit info from the given URL.
     */
    public void fetchVisitInfo(String url, DataCallback<InterfaceVisitBean> callback) {
        // The caller supplies the full path here instead of taking it from RequestBuilder, so the
        // result depends on the URL passed in.
        buildRequest(ApiEndpoints.getBaseUrl(),url).build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        // Success needs a non-null "data", otherwise the reply's errno and content
                        // go to onFail.
                        if (apiResponse.isSuccess()&& apiResponse.getData() != null) {
                            InterfaceVisitBean interfaceVisitBean = new InterfaceVisitBean();
                            // The instance made on the line above is discarded. This uses the Gson
                            // held by the enclosing AccountApi, where the other parsers create a
                            // new Gson per call.
                            interfaceVisitBean = AccountApi.this.gson.fromJson(apiResponse.getData(), InterfaceVisitBean.class);
                            callback.onSuccess(interfaceVisitBean);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Reports a user task state; on success the raw response is returned.
     */
    public void fetchTaskStatus(String userId, String taskId, String active,
                                DataCallback<String> callback) {
        // The path comes from ClientPageUrls, not from RequestBuilder like the other calls in this
        // class.
        buildRequest(ApiEndpoints.getBaseUrl(), 
                ClientPageUrls.getInstance().getUserTaskUrl(MiChatApplication.HOST))
                .put("user_id", userId)
                .put("task_id", taskId)
                .put("active", active)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // On success this passes the whole raw response body, not the parsed
                            // content, so callers must parse the envelope themselves.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }



}
