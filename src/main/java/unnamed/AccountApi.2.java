package unnamed;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;

import okhttp3.Call;

/**
 * API for account operations
 */
public class AccountApi extends ApiRequest2 {
    
    /**
     * This static field is never assigned in this class.
     */
    public static AccountApi instance;
    
    /**
     * Register with device info
     */
    public void registerDevice(final PersonalInfo info, final DataCallback<PersonalInfo> callback) {
        String deviceInfo = DeviceUtils.getDeviceInfo();
        String deviceInfoEncoded = UrlDecoder.encode(deviceInfo.getBytes());
        // This makes sure the "userinfo" parameter is an empty string rather than whatever encode
        // returned when there is no result.
        if (StringUtils.isEmpty(deviceInfoEncoded)) {
            deviceInfoEncoded = "";
        }
        
        // A udid already set on info is kept as is. Otherwise the order is: the cachedProvince
        // value, then the udid file, then the "UDID" preference, then a new random id.
        if (StringUtils.isEmpty(info.udid)) {
            if (StringUtils.isEmpty(MiChatApplication.cachedProvince)) {
                String udid;
                PreferenceStore store = new PreferenceStore("systemsetting");
                if (StringUtils.isEmpty(FileUtil.readUdidFile())) {
                    if (StringUtils.isEmpty(store.getString("UDID"))) {
                        // This happens only when both the file and the preference are empty. The
                        // new id is written to both, so later calls read the file first and reuse
                        // the same value.
                        udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
                        FileUtil.writeUdidFile(udid);
                        new PreferenceStore("systemsetting").saveString("UDID", udid);
                    } else {
                        // The file is empty but the preference holds a value. That value is used
                        // without being copied back into the file.
                        udid = store.getString("UDID");
                    }
                } else {
                    udid = FileUtil.readUdidFile();
                }
                info.udid = udid;
            } else {
                // When cachedProvince is set, it takes priority over any stored udid, and nothing
                // is written to the file or the preference.
                info.udid = MiChatApplication.cachedProvince;
                Logger2.d("MiitHelper", "UDID = " + info.udid);
            }
        }
        
        // The response callbacks cast the reply to String, so this request has to deliver its body
        // as a String.
        addUserAgentAndBody(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildUrl(MiChatApplication.HOST))
                .addParam("userinfo", deviceInfoEncoded)
                .addParam("udid", info.udid)
                .addParam("imei", info.imei)
                .addParam("mac", info.mac)
                .addParam("imsi", info.imsi)
                .addParam("sex", info.sex)
                .addParam("pwd", info.pwd)
                .addParam("invite_num", info.invite_num)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        Logger2.logInfo("exception=" + exception.toString());
                        // Transport errors in device registration report code -1, which separates
                        // them from registerWithDeviceIds, which uses -2.
                        callback.onFail(-1, exception.toString());
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        Logger2.logInfo("response=" + jsonStr);
                        ApiResponse2 response = ApiRequest2.parseResponse(jsonStr);
                        try {
                            // Success needs both a success flag and non-null data. A success reply
                            // with null data falls through to onFail with the server's errno and
                            // content.
                            if (response.isSuccess() && response.getData() != null) {
                                EventTracker.onEvent("userRegister", "快速注册成功");
                                PersonalInfo personalInfo = AccountApi.this.gson.fromJson(response.getData(), PersonalInfo.class);
                                callback.onSuccess(personalInfo);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // This is reached when the reply is not a success, has no data, or fails
                        // to map.
                        callback.onFail(response.getErrno(), response.getContent());
                    }
                });
    }
    
    /**
     * Register with device IDs
     */
    public void registerWithDeviceIds(final DataCallback<LoginInfo> callback) {
        String udid = DeviceUtils.getUdid();
        String imei = TelephonyUtils.getIMEI();
        String mac = DeviceUtils.getMacAddress();
        String imsi = TelephonyUtils.getIMSI();
        // OAID, VAID and AAID are read from the cachedProvince, cachedStreet and cachedLongitude
        // fields of MiChatApplication.
        String oaid = MiChatApplication.cachedProvince;
        String vaid = MiChatApplication.cachedStreet;
        String aaid = MiChatApplication.cachedLongitude;
        
        // Each field starts as its plain value. It is replaced only when encryption returns a
        // non-empty result, so a failed encryption sends the plain value.
        String udidEncrypted = udid;
        String imeiEncrypted = imei;
        String macEncrypted = mac;
        String imsiEncrypted = imsi;
        String oaidEncrypted = oaid;
        String vaidEncrypted = vaid;
        String aaidEncrypted = aaid;
        
        String jmFlag = "0";
        
        // The udid is always passed to encrypt, even when empty, unlike the other fields below.
        // Its result alone sets jm to "1", so jm tells the server only whether the udid went out
        // encrypted.
        String encrypted = CryptoUtils.encrypt(udid, MiChatApplication.sessionToken, PackageConfig.configString018);
        if (!StringUtils.isEmpty(encrypted)) {
            jmFlag = "1";
            udidEncrypted = encrypted;
        }
        
        // An empty source value is sent as "" and is never passed to encrypt. The same pattern
        // repeats for mac, imsi, OAID, VAID and AAID.
        if (!StringUtils.isEmpty(imei)) {
            encrypted = CryptoUtils.encrypt(imei, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(encrypted)) {
                imeiEncrypted = encrypted;
            }
        } else {
            imeiEncrypted = "";
        }
        
        if (!StringUtils.isEmpty(mac)) {
            encrypted = CryptoUtils.encrypt(mac, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(encrypted)) {
                macEncrypted = encrypted;
            }
        } else {
            macEncrypted = "";
        }
        
        if (!StringUtils.isEmpty(imsi)) {
            encrypted = CryptoUtils.encrypt(imsi, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(encrypted)) {
                imsiEncrypted = encrypted;
            }
        } else {
            imsiEncrypted = "";
        }
        
        if (!StringUtils.isEmpty(oaid)) {
            encrypted = CryptoUtils.encrypt(oaid, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(encrypted)) {
                oaidEncrypted = encrypted;
            }
        } else {
            oaidEncrypted = "";
        }
        
        if (!StringUtils.isEmpty(vaid)) {
            encrypted = CryptoUtils.encrypt(vaid, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(encrypted)) {
                vaidEncrypted = encrypted;
            }
        } else {
            vaidEncrypted = "";
        }
        
        if (!StringUtils.isEmpty(aaid)) {
            encrypted = CryptoUtils.encrypt(aaid, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(encrypted)) {
                aaidEncrypted = encrypted;
            }
        } else {
            aaidEncrypted = "";
        }
        
        addUserAgentAndBody(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildDeviceRegisterUrl(MiChatApplication.HOST))
                .addParam("udid", udidEncrypted)
                .addParam("imei", imeiEncrypted)
                .addParam("mac", macEncrypted)
                .addParam("imsi", imsiEncrypted)
                .addParam("OAID", oaidEncrypted)
                .addParam("VAID", vaidEncrypted)
                .addParam("AAID", aaidEncrypted)
                .addParam("jm", jmFlag)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        Logger2.logInfo("exception=" + exception.toString());
                        // Transport failures here report -2, unlike the -1 used by registerDevice.
                        callback.onFail(-2, exception.toString());
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        Logger2.logInfo("response=" + jsonStr);
                        ApiResponse2 response = ApiRequest2.parseResponse(jsonStr);
                        try {
                            if (response.isSuccess() && response.getData() != null) {
                                LoginInfo loginInfo = new LoginInfo();
                                // The LoginInfo created on the previous line is replaced by the
                                // Gson result, which can be null if the data maps to nothing.
                                loginInfo = AccountApi.this.gson.fromJson(response.getData(), LoginInfo.class);
                                callback.onSuccess(loginInfo);
                                return;
                            }
                            // An errno of -1 reports the data payload as the failure text instead
                            // of the content. If that payload is JSON null, no callback fires at
                            // all.
                            if (response.getErrno() == -1) {
                                if (!response.getData().isJsonNull()) {
                                    callback.onFail(response.getErrno(), response.getData().toString());
                                }
                            } else {
                                callback.onFail(response.getErrno(), response.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or shape error on a success reply still reaches the caller
                            // as a failure, using the errno and content of the parsed response.
                            callback.onFail(response.getErrno(), response.getContent());
                        }
                    }
                });
    }
    
    /**
     * Query by user number
     */
    public void queryByUserNum(String userNum, final DataCallback<String> callback) {
        // The reply is only logged; the callback is never called, whether the request succeeds or
        // fails.
        addCommonHeaders(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildUserNumUrl(MiChatApplication.HOST))
                .addParam("usernum", userNum)
                .addParam("udid", DeviceUtils.getUdid())
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        // Only the request id is logged here, not the exception.
                        Logger2.d(id);
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        Logger2.d(jsonStr);
                    }
                });
    }
    
    /**
     * Bind third party account
     */
    public void bindThirdParty(String userId, String platform, String authToken, 
                               String openId, String nickname, final DataCallback<String> callback) {
        addCommonHeaders(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildBindThirdPartyUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("type", platform)
                .addParam("token", authToken)
                .addParam("openid", openId)
                .addParam("nickname", nickname)
                .addParam("udid", DeviceUtils.getUdid())
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        callback.onFail(-1, exception.toString());
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        // The raw reply string is passed on without parsing, so a server-side
                        // error still reaches onSuccess.
                        callback.onSuccess(jsonStr);
                    }
                });
    }
    
    /**
     * Fetch user signature
     */
    public void fetchUserSig(String userId, final DataCallback<String> callback) {
        addCommonHeaders(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildUserSigUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        callback.onFail(-2, exception.toString());
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        ApiResponse2 response = ApiRequest2.parseResponse(jsonStr);
                        if (response.isSuccess()) {
                            // This expects data to be a JSON object holding a "usersig" string. A
                            // missing key or non-object data throws inside the response handler,
                            // and neither callback is called.
                            String sig = response.getData().getAsJsonObject().get("usersig").getAsString();
                            callback.onSuccess(sig);
                        } else {
                            callback.onFail(response.getErrno(), response.getContent());
                        }
                    }
                });
    }
    
    /**
     * Posts a single key/value parameter and returns the response content
     */
    public void fetchSessionResult(String field, String value, final DataCallback<String> callback) {
        addCommonHeaders(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildSessionResultUrl(MiChatApplication.HOST))
                .addParam("" + field, "" + value)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        callback.onFail(-1, exception.toString());
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        ApiResponse2 response = ApiRequest2.parseResponse(jsonStr);
                        if (response.isSuccess()) {
                            // On success the caller receives the content text, not the data
                            // payload.
                            callback.onSuccess(response.getContent());
                        } else {
                            callback.onFail(response.getErrno(), response.getContent());
                        }
                    }
                });
    }
}
