package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;

import okhttp3.Call;

/**
 * Account endpoints: registration, verification-code requests and user lookup. Each reports its
 * result through the supplied callback, never by return value.
 */
public class AccountApi extends ApiRequest2 {
    private static final String TAG = "\u6cde\u56fe\u7597\u80fd\u6266\u8fab\u4f9b\u8151";
    public static AccountApi instance;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public void registerUser(String type, PersonalInfo personalInfo, final DataCallback<PersonalInfo> callback) {
        // The device description goes to the server Base64-encoded as "userinfo".
        String userinfo = Base64Utils.encode(DeviceInfoProvider.getDeviceInfo().getBytes());
        // An empty encoding is sent as an empty string rather than left as is.
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // Without a UDID, use the file copy, then the stored one, else generate and store a new one
        if (StringUtils.isEmpty(personalInfo.udid)) {
            // When cachedLongitude is non-empty, it becomes the UDID and the file and preference
            // copies are not consulted.
            if (StringUtils.isEmpty(MiChatApplication.cachedLongitude)) {
                PreferenceStore systemSettingPref = new PreferenceStore("systemsetting");
                String localUDID = "";
                // The file copy wins over the preference copy, and a new value is made only when
                // both are empty.
                if (StringUtils.isEmpty(FileUtil.readUdid())) {
                    if (StringUtils.isEmpty(systemSettingPref.getString("UDID"))){
                        // The new UDID is the fixed prefix plus 12 random characters. It is
                        // written to the file and the preferences so that later registrations
                        // reuse it.
                        localUDID = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
                        FileUtil.writeUdid(localUDID);
                        new PreferenceStore("systemsetting").saveString("UDID", localUDID);
                    }else{
                        localUDID = systemSettingPref.getString("UDID");
                    }
                } else {
                    localUDID = FileUtil.readUdid();
                }
                personalInfo.udid = localUDID;
            } else {
                personalInfo.udid = MiChatApplication.cachedLongitude;
                Logger2.d("MiitHelper", "UDID = " + personalInfo.udid);
            }
        }

        // The request carries the one-key info field, but no phone, zone or code fields.
        buildRequest(ApiUrls.getBaseUrl(), UrlConfig.getInstance().getRegisterUrl(MiChatApplication.HOST))
                .addParam("userinfo", userinfo)
                .addParam("udid", personalInfo.udid)
                .addParam("imei", personalInfo.imei)
                .addParam("mac", personalInfo.mac)
                .addParam("imsi", personalInfo.imsi)
                .addParam("sex", personalInfo.sex)
                .addParam("nickname", personalInfo.nickname)
                .addParam("pwd", personalInfo.pwd)
                .addParam("invite_num", personalInfo.invite_num)
                .addParam("onekeyinfo", personalInfo.shanyanOneKeyInfo)
                .addParam("type", type)
                .post()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object o, long messageType) {
                        handleResponse((String) o, messageType);
                    }

                    @Override
                    public void onError(Call call, Exception e, long messageType) {
                        Logger2.info("exception=" + e.toString());
                        // Transport errors always reach the caller with code -1 and the exception
                        // text.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String data, long messageType) {
                        Logger2.info("response=" + data);
                        ApiResponse2 apiResponse = parseResponse(data);
                        try {
                            // Success needs both a success flag and a non-null data element. A
                            // success with no data is reported as a failure.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                CallLogger.logEvent("userRegister", "\u624b\u673a\u53f7\u6ce8\u518c\u6210\u529f");
                                PersonalInfo personalInfo = AccountApi.this.gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                                callback.onSuccess(personalInfo);
                                return;
                            }
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }catch(Exception ex){
                            ex.printStackTrace();
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * This is the same registration flow, sending the phone number as "t" together with zone and
     * code, and no one-key info.
     */
    public void registerUserWithPhone(String type, PersonalInfo personalInfo, final DataCallback<PersonalInfo> callback) {
        String userinfo = Base64Utils.encode(DeviceInfoProvider.getDeviceInfo().getBytes());
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // Without a UDID, use the file copy, then the stored one, else generate and store a new one
        if (StringUtils.isEmpty(personalInfo.udid)) {
            if (StringUtils.isEmpty(MiChatApplication.cachedLongitude)) {
                PreferenceStore systemSettingPref = new PreferenceStore("systemsetting");
                String localUDID = "";
                if (StringUtils.isEmpty(FileUtil.readUdid())) {
                    if (StringUtils.isEmpty(systemSettingPref.getString("UDID"))){
                        localUDID = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
                        FileUtil.writeUdid(localUDID);
                        new PreferenceStore("systemsetting").saveString("UDID", localUDID);
                    }else{
                        localUDID = systemSettingPref.getString("UDID");
                    }
                } else {
                    localUDID = FileUtil.readUdid();
                }
                personalInfo.udid = localUDID;
            } else {
                personalInfo.udid = MiChatApplication.cachedLongitude;
                Logger2.d("MiitHelper", "UDID = " + personalInfo.udid);
            }
        }

        buildRequest(ApiUrls.getBaseUrl(), UrlConfig.getInstance().getRegisterUrl(MiChatApplication.HOST))
                .addParam("userinfo", userinfo)
                .addParam("udid", personalInfo.udid)
                .addParam("imei", personalInfo.imei)
                .addParam("mac", personalInfo.mac)
                .addParam("imsi", personalInfo.imsi)
                .addParam("sex", personalInfo.sex)
                .addParam("pwd", personalInfo.pwd)
                .addParam("nickname", personalInfo.nickname)
                .addParam("invite_num", personalInfo.invite_num)
                .addParam("zone", personalInfo.zone)
                .addParam("t", personalInfo.phone)
                .addParam("code", personalInfo.code)
                .addParam("type", type)
                .post()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object o, long messageType) {
                        handleResponse((String) o, messageType);
                    }

                    @Override
                    public void onError(Call call, Exception e, long messageType) {
                        Logger2.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String data, long messageType) {
                        Logger2.info("response=" + data);
                        ApiResponse2 apiResponse = parseResponse(data);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                CallLogger.logEvent("userRegister", "\u624b\u673a\u53f7\u6ce8\u518c\u6210\u529f");
                                PersonalInfo personalInfo = AccountApi.this.gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                                callback.onSuccess(personalInfo);
                                return;
                            } else {
                                // On errno 612, onFail is called here with the data element's
                                // text. Control then still reaches the onFail call after the try,
                                // so the caller is notified twice.
                                if (apiResponse.getErrno() == 612) {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Every path except success reaches this call.
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }

    /**
     * Asks the server for a code for phoneNum, sent as "t_mm". The content text is passed back on
     * success.
     */
    public void requestVerifyCode(String phoneNum, final DataCallback<String> callback) {
        prepareRequest(ApiUrls.getBaseUrl(), UrlConfig.getInstance().getVerifyCodeUrl(MiChatApplication.HOST))
                .addParam("t_mm", phoneNum)
                .post()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object o, long messageType) {
                        handleResponse((String) o, messageType);
                    }

                    @Override
                    public void onError(Call call, Exception e, long messageType) {
                        Logger2.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String data, long messageType) {
                        Logger2.info("response=" + data);
                        ApiResponse2 apiResponse = parseResponse(data);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Looks up account info by phone number, sent as "t_mm".
     */
    public void queryUserInfo(String phoneNum, final DataCallback<LoginInfo> callback) {
        prepareRequest(ApiUrls.getBaseUrl(), UrlConfig.getInstance().getUserInfoUrl(MiChatApplication.HOST))
                .addParam("t_mm", phoneNum)
                .post()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object o, long messageType) {
                        handleResponse((String) o, messageType);
                    }

                    @Override
                    public void onError(Call call, Exception e, long messageType) {
                        Logger2.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String data, long messageType) {
                        Logger2.info("response=" + data);
                        ApiResponse2 apiResponse = parseResponse(data);
                        try {
                            // On success the parsed LoginInfo is delivered, but the errno checks
                            // below still run afterwards. onFail can follow onSuccess unless errno
                            // is -1.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo = AccountApi.this.gson.fromJson(apiResponse.getData(), LoginInfo.class);
                                callback.onSuccess(loginInfo);
                            }
                            // On errno -1, the data element's text is the failure message. If data
                            // is JSON null, no callback fires at all.
                            if (apiResponse.getErrno() == -1) {
                                // A missing data element throws here, and the catch turns it into
                                // an onFail with errno and content.
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                                }
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                            // The return keeps the fallback onFail below from firing once the
                            // branches above have run.
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }

}
