package unnamed;
import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.event.VerifyPhonenumberEvent;

import okhttp3.Call;

/**
 * 账号相关 API
 *
 * 负责场景渠道上报、第三方账号登录、手机号绑定等操作。
 */
public class AccountApi extends ApiRequest2 {

    // 共享实例
    public static AccountApi instance;

    // ========== 场景渠道统计 ==========

    /**
     * 上传场景渠道统计
     *
     * - 参数: user_id, scenetype, channel
     */
    public void uploadSceneChannel(String sceneType, String channel) {
        // The stat URL is built from MiChatApplication.HOST, while the request base is
        // ApiEndpoints.getApiBaseUrl().
        String url = ClientPageUrls.getInstance().getShareStatUrl(MiChatApplication.HOST);

        // This report never calls back. Both success and failure are ignored, so callers get no
        // result.
        createRequest(ApiEndpoints.getApiBaseUrl(), url)
                .addParam("user_id", UserSession2.getUserid())
                .addParam("scenetype", sceneType)
                .addParam("channel", channel)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // 静默失败
                    }

                    // The response body is received but not read.
                    public void handleResponse(String response, long id) {
                        // 静默处理
                    }
                });
    }

    // ========== 第三方登录 ==========

    /**
     * 第三方账号登录
     *
     * - 参数: findaccounttype, openid, token, udid/imei/mac/imsi/OAID/VAID/AAID/jm, userinfo(base64)
     *
     * @param findAccountType 账号查找类型
     * @param openId OpenID
     * @param token 第三方平台 Token
     * @param callback 结果回调
     */
    public void loginByThirdParty(String findAccountType, String openId, String token,
                                  final ResultCallback<VerifyPhonenumberEvent> callback) {
        // 加密设备标识
        String udid = DeviceInfoProvider.getUdid();
        String imei = TelephonyInfo.getIMEI();
        String mac = DeviceInfoProvider.getMacAddress();
        String imsi = TelephonyInfo.getIMSI();

        // Logs udid before encryption, because udid is only replaced further down.
        Logger2.d("MiitHelper", "getUserid UDID = " + udid);

        String oaid = MiChatApplication.cachedLongitude;
        String vaid = MiChatApplication.cachedStreet;
        String aaid = MiChatApplication.cachedProvince;

        // jm tells the server whether udid went out encrypted. It turns "1" only when udid's own
        // encryption returns non-empty text, and no other field's result changes it.
        String jm = "0";
        String encryptedData = CryptoUtils.encrypt(udid, MiChatApplication.sessionToken, CryptoKeys.configString018);
        // If encryption returns empty, udid is sent as read and jm stays "0".
        if (!StringUtils.isEmpty(encryptedData)) { jm = "1"; udid = encryptedData; }

        // Each identifier below is handled the same way. Empty or null becomes "" so the parameter
        // is still sent. Otherwise it is replaced by its encrypted form, or kept as read if
        // encryption returns empty.
        if (!StringUtils.isEmpty(imei)) {
            encryptedData = CryptoUtils.encrypt(imei, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { imei = encryptedData; }
        } else { imei = ""; }

        if (!StringUtils.isEmpty(mac)) {
            encryptedData = CryptoUtils.encrypt(mac, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { mac = encryptedData; }
        } else { mac = ""; }

        if (!StringUtils.isEmpty(imsi)) {
            encryptedData = CryptoUtils.encrypt(imsi, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { imsi = encryptedData; }
        } else { imsi = ""; }

        if (!StringUtils.isEmpty(oaid)) {
            encryptedData = CryptoUtils.encrypt(oaid, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { oaid = encryptedData; }
        } else { oaid = ""; }

        if (!StringUtils.isEmpty(vaid)) {
            encryptedData = CryptoUtils.encrypt(vaid, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { vaid = encryptedData; }
        } else { vaid = ""; }

        if (!StringUtils.isEmpty(aaid)) {
            encryptedData = CryptoUtils.encrypt(aaid, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { aaid = encryptedData; }
        } else { aaid = ""; }

        // The path comes from RequestBuilder2 on the same HOST that bindPhoneNumber uses.
        String url = RequestBuilder2.getInstance().buildUrl(MiChatApplication.HOST);

        // userinfo is the device info string turned into bytes with the platform default charset
        // and then Base64-encoded.
        createRequest(ApiEndpoints.getApiBaseUrl(), url)
                .addParam("findaccounttype", findAccountType)
                .addParam("openid", openId)
                .addParam("token", token)
                .addParam("udid", udid)
                .addParam("imei", imei)
                .addParam("mac", mac)
                .addParam("imsi", imsi)
                .addParam("OAID", oaid)
                .addParam("VAID", vaid)
                .addParam("AAID", aaid)
                .addParam("jm", jm)
                .addParam("userinfo", Base64Utils.encode(DeviceInfoProvider.getDeviceInfo().getBytes()))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        // A network or transport failure reports errno -1 with the exception text.
                        // handleResponse is not run in this case.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            // A Gson mapping error here is caught by the outer catch and reported
                            // as onFail(-1, ...).
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                VerifyPhonenumberEvent eventData = AccountApi.this.gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                                callback.onSuccess(eventData);
                            } else if (apiResponse.getErrno() != -5 && apiResponse.getErrno() != -6) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            } else {
                                // Only errno -5 and -6 reach this branch. For them the fail
                                // message carries the data object as a JSON string instead of the
                                // content text.
                                try {
                                    if (apiResponse.getData() != null) {
                                        // getAsJsonObject throws when data is not a JSON object.
                                        // The catch below then falls back to the content text, so
                                        // the callback is still called once.
                                        JsonObject jData = apiResponse.getData().getAsJsonObject();
                                        String json = AccountApi.this.gson.toJson(jData);
                                        callback.onFail(apiResponse.getErrno(), json);
                                    } else {
                                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                    }
                                } catch (Exception e) {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                }
                            }
                        } catch (Exception e) {
                            // -1 is used for both local exceptions and transport errors, so
                            // callers cannot tell those apart from each other by code.
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    // ========== 手机号验证 ==========

    /**
     * 手机号码验证/绑定
     *
     * - 参数: type, bindmode, zone, code, t, userinfo(base64), udid/imei/mac/imsi/OAID/VAID/AAID/jm
     *
     * @param type 类型
     * @param bindMode 绑定模式
     * @param zone 区号
     * @param time 时间戳
     * @param code 验证码
     * @param callback 结果回调
     */
    public void bindPhoneNumber(String type, String bindMode, String zone,
                               String time, String code,
                               final ResultCallback<VerifyPhonenumberEvent> callback) {
        String udid = DeviceInfoProvider.getUdid();
        String imei = TelephonyInfo.getIMEI();
        String mac = DeviceInfoProvider.getMacAddress();
        String imsi = TelephonyInfo.getIMSI();
        String oaid = MiChatApplication.cachedLongitude;
        String vaid = MiChatApplication.cachedStreet;
        String aaid = MiChatApplication.cachedProvince;

        // Same rule as third-party login: jm reflects only whether udid's encryption returned
        // non-empty text.
        String jm = "0";
        String encryptedData = CryptoUtils.encrypt(udid, MiChatApplication.sessionToken, CryptoKeys.configString018);
        // All identifiers are encrypted with the same sessionToken and configString018. A change
        // in either changes every encrypted value sent.
        if (!StringUtils.isEmpty(encryptedData)) { jm = "1"; udid = encryptedData; }

        // Empty or null identifiers are sent as "". Otherwise each is sent encrypted when
        // encryption returns non-empty text, or as read when it does not.
        if (!StringUtils.isEmpty(imei)) {
            encryptedData = CryptoUtils.encrypt(imei, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { imei = encryptedData; }
        } else { imei = ""; }

        if (!StringUtils.isEmpty(mac)) {
            encryptedData = CryptoUtils.encrypt(mac, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { mac = encryptedData; }
        } else { mac = ""; }

        if (!StringUtils.isEmpty(imsi)) {
            encryptedData = CryptoUtils.encrypt(imsi, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { imsi = encryptedData; }
        } else { imsi = ""; }

        if (!StringUtils.isEmpty(oaid)) {
            encryptedData = CryptoUtils.encrypt(oaid, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { oaid = encryptedData; }
        } else { oaid = ""; }

        if (!StringUtils.isEmpty(vaid)) {
            encryptedData = CryptoUtils.encrypt(vaid, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { vaid = encryptedData; }
        } else { vaid = ""; }

        if (!StringUtils.isEmpty(aaid)) {
            encryptedData = CryptoUtils.encrypt(aaid, MiChatApplication.sessionToken, CryptoKeys.configString018);
            if (!StringUtils.isEmpty(encryptedData)) { aaid = encryptedData; }
        } else { aaid = ""; }

        String url = RequestBuilder2.getInstance().buildUrl(MiChatApplication.HOST);

        // The parameter set is the login one minus findaccounttype/openid/token, plus type,
        // bindmode, zone, code and t.
        createRequest(ApiEndpoints.getApiBaseUrl(), url)
                .addParam("type", type)
                .addParam("bindmode", bindMode)
                .addParam("zone", zone)
                .addParam("code", code)
                .addParam("t", time)
                .addParam("userinfo", Base64Utils.encode(DeviceInfoProvider.getDeviceInfo().getBytes()))
                .addParam("udid", udid)
                .addParam("imei", imei)
                .addParam("mac", mac)
                .addParam("imsi", imsi)
                .addParam("OAID", oaid)
                .addParam("VAID", vaid)
                .addParam("AAID", aaid)
                .addParam("jm", jm)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        // Transport failure gives errno -1 and the exception text, and no response
                        // parsing happens.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            // Only a success with non-null data maps into VerifyPhonenumberEvent.
                            // A success without data goes to onFail.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                VerifyPhonenumberEvent eventData = AccountApi.this.gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                                callback.onSuccess(eventData);
                            } else if (apiResponse.getErrno() != -5 && apiResponse.getErrno() != -6) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            } else {
                                // For -5 and -6 the data object is sent back as JSON text so the
                                // caller can read its fields.
                                try {
                                    if (apiResponse.getData() != null) {
                                        JsonObject jData = apiResponse.getData().getAsJsonObject();
                                        String json = AccountApi.this.gson.toJson(jData);
                                        callback.onFail(apiResponse.getErrno(), json);
                                    } else {
                                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                    }
                                } catch (Exception e) {
                                    // Data that is not a JSON object lands here and the content
                                    // text is used instead.
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                }
                            }
                        } catch (Exception e) {
                            // Parsing or mapping errors become onFail(-1, ...), so the callback is
                            // always called exactly once on this path.
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }
}
