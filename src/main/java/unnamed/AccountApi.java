/*
 * Gathers the app's account, profile, media, call and device-report requests into one singleton
 * that extends ApiRequest2. Most methods follow the same path: they build a request from a base
 * URL and a path that a URL helper derives from MiChatApplication.HOST, add form fields or files,
 * and send it with enqueue or execute. The reply text then goes through ApiRequest2.parseResponse,
 * and the resulting ApiResponse2's isSuccess, getErrno, getContent, getData and getJsonObject
 * decide what reaches the DataCallback. Transport errors mostly reach onFail as -1 with the
 * exception text; a few methods use -2, and others pair -1 with a fixed message. Shared state is
 * read from MiChatApplication statics (HOST, sessionToken, the cached identifier fields, latitude
 * and longitude) and written to PreferenceStore tables, UserSession, OtherUserInfoStore and saved
 * model records.
 */
package unnamed;

import android.text.TextUtils;
import com.faceunity.entity.BeautyParameter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.ReverseUserListInfoModel;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.AdolescentStatusBean;
import com.mm.michat.personal.entity.BindInfoBean;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.Call;

/**
 * Inherits from ApiRequest2 the request builders called below (buildRequest, prepareRequest,
 * createRequest, newRequest, sendRequest, executeRequest, postRequest, request, addCommonHeaders,
 * addUserAgentAndBody) and the gson field. The handlers reach gson either directly or as
 * AccountApi.this.gson.
 */
public class AccountApi extends ApiRequest2 {
    /**
     * Used only as the tag argument in the Logger and Logger2 calls of the short-video, talent,
     * verify, adolescent and config methods near the end of the class.
     */
    private static final String TAG = "\u6cde\u56fe\u7597\u80fd\u6266\u8fab\u4f9b\u8151";
    /**
     * Holds the shared object that getInstance creates on first use. The field is public and
     * non-final, so code outside the class can also read or replace it.
     */
    public static AccountApi instance;

    /**
     * Returns the stored instance. It creates the instance only when the field is still null, so
     * later calls get the same object back.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Registers an account from PersonalInfo and first fills in a missing udid. It sends the
     * Base64 device info, the hardware identifiers, sex, nickname, password, invite number,
     * one-key info and the given type. On a successful reply with data, it parses a new
     * PersonalInfo for the callback. Any other reply, a Gson error or an exception thrown by the
     * callback leads to onFail with the server errno and content.
     */
    public void registerUser(String type, PersonalInfo personalInfo, final DataCallback<PersonalInfo> callback) {
        // getBytes uses the platform default charset. The Base64 text of the DeviceUtils info
        // string is what the server receives as userinfo.
        String userinfo = Base64Utils.encode(DeviceUtils.getDeviceInfo().getBytes());
        // An empty encoding is replaced by a plain "", so the userinfo field carries an empty
        // string instead of whatever the encoder returned.
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // Without a UDID, use the file copy, then the stored one, else generate and store a new one
        if (StringUtils.isEmpty(personalInfo.udid)) {
            // A non-empty cachedLongitude is used directly as the udid and logged. The udid file
            // and the preference copy are consulted only when cachedLongitude is empty.
            if (StringUtils.isEmpty(MiChatApplication.cachedLongitude)) {
                // The "systemsetting" preference table keeps the second-choice copy of the udid
                // under the key "UDID".
                PreferenceStore systemSettingPref = new PreferenceStore("systemsetting");
                String localUDID = "";
                // The file copy takes priority over the preference copy. readUdid is called once
                // for this test and again below to assign the value.
                if (StringUtils.isEmpty(FileUtil.readUdid())) {
                    if (StringUtils.isEmpty(systemSettingPref.getString("UDID"))){
                        // When neither copy exists, a udid is generated: the fixed 24-character
                        // prefix plus 12 characters from StringUtils.randomString. That gives 36
                        // characters in an 8-4-4-4-12 layout.
                        localUDID = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
                        // The generated value goes to the file and to the preference table. The
                        // next registration then finds it through the file branch and reuses it
                        // instead of generating a new one.
                        FileUtil.writeUdid(localUDID);
                        new PreferenceStore("systemsetting").saveString("UDID", localUDID);
                    }else{
                        // A preference copy with no file copy is used as it is. This branch does
                        // not write it back to the file.
                        localUDID = systemSettingPref.getString("UDID");
                    }
                } else {
                    localUDID = FileUtil.readUdid();
                }
                // The resolved udid is written onto the caller's PersonalInfo. The caller sees the
                // change after this method returns, even if the request later fails.
                personalInfo.udid = localUDID;
            } else {
                personalInfo.udid = MiChatApplication.cachedLongitude;
                Logger2.d("MiitHelper", "UDID = " + personalInfo.udid);
            }
        }

        // Unlike registerUserWithPhone, this request carries onekeyinfo and has no zone, t or code
        // fields. It is marked post() and sent with enqueue.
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
                        // Casts the reply object to String before handing it to handleResponse. A
                        // reply of any other type would throw ClassCastException at this point.
                        // Every handler below relies on the same cast.
                        handleResponse((String) o, messageType);
                    }

                    @Override
                    public void onError(Call call, Exception e, long messageType) {
                        Logger2.info("exception=" + e.toString());
                        // A transport failure reports -1 with the exception's toString text, which
                        // starts with the exception class name.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String data, long messageType) {
                        Logger2.info("response=" + data);
                        ApiResponse2 apiResponse = parseResponse(data);
                        try {
                            // Success needs both isSuccess and a non-null data element. A
                            // successful reply without data falls through to onFail with the
                            // server errno and content.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                // Records a registration event through CallLogger before the data
                                // is parsed. The event is therefore logged even when the Gson step
                                // that follows throws.
                                CallLogger.logEvent("userRegister", "\u624b\u673a\u53f7\u6ce8\u518c\u6210\u529f");
                                // Gson maps the data element onto PersonalInfo. A malformed
                                // element throws, and the catch below then reports onFail.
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
     * Registers with a phone number and a verification code. The udid resolution and the Base64
     * userinfo are the same as in registerUser, but the request sends zone, the phone as t and
     * code instead of onekeyinfo. Errno 612 is reported with the data element's text; other
     * failures report the content.
     */
    public void registerUserWithPhone(String type, PersonalInfo personalInfo, final DataCallback<PersonalInfo> callback) {
        String userinfo = Base64Utils.encode(DeviceUtils.getDeviceInfo().getBytes());
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // Without a UDID, use the file copy, then the stored one, else generate and store a new one
        if (StringUtils.isEmpty(personalInfo.udid)) {
            // Same precedence as registerUser: cachedLongitude first, then the udid file, then the
            // "UDID" preference, then a newly generated value that is saved to both the file and
            // the preference.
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

        // The phone number travels in the field named t and the verification code in code. zone is
        // taken from personalInfo.zone as given.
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
                            // Same success rule as registerUser: isSuccess plus a non-null data
                            // element, followed by the same registration event before parsing.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                CallLogger.logEvent("userRegister", "\u624b\u673a\u53f7\u6ce8\u518c\u6210\u529f");
                                PersonalInfo personalInfo = AccountApi.this.gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                                callback.onSuccess(personalInfo);
                                return;
                            } else {
                                // On errno 612, onFail is called here with the data element's
                                // text, and the method returns.
                                if (apiResponse.getErrno() == 612) {
                                    // getData().toString() gives the element's JSON text, so a
                                    // data string abc arrives as "abc" with its quotes, and an
                                    // object arrives in serialized form. A 612 reply with no data
                                    // element throws NullPointerException here; the exception is
                                    // caught, and the final onFail reports the content instead.
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                                    return;
                                }
                            }
                        } catch (Exception ex) {
                            // Exceptions from Gson, from a null data element or from onSuccess are
                            // printed. Control then falls through to the final onFail, so the
                            // callback can also see onFail after an onSuccess that threw.
                            ex.printStackTrace();
                        }
                        // Every path except success and a handled errno 612 reaches this call.
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }

    /**
     * Asks the server to send a verification code to phoneNum, which is posted in the field t_mm
     * through prepareRequest. On success the callback gets the content text; on failure it gets
     * the errno and content. The reply's data element is not read.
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
     * Looks up the account for phoneNum (sent as t_mm) and returns it as LoginInfo. A success with
     * data is parsed. Errno -1 has its own rule, described in the comments below. Every other
     * reply reports the errno and content.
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
                            // On success the parsed LoginInfo is delivered and nothing else.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                // The LoginInfo created first is replaced immediately. If data is
                                // a JSON null element rather than Java null, Gson returns null,
                                // and onSuccess then receives null.
                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo = AccountApi.this.gson.fromJson(apiResponse.getData(), LoginInfo.class);
                                callback.onSuccess(loginInfo);
                            }
                            // On errno -1, the data element's text is the failure message. If data
                            // is JSON null, the content is the failure message instead.
                            else if (apiResponse.getErrno() == -1) {
                                // If data is Java null here, the isJsonNull call throws. The catch
                                // then reaches the final onFail, which reports the errno and
                                // content.
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                                } else {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                }
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                            // Each of the three branches above ends at this return, so the onFail
                            // after the catch runs only when one of them threw.
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }

    // ===== from AccountApi.2.java =====
    /**
     * API for account operations
     */
    

    
    /**
     * Register with device info
     */
    public void registerDevice(final PersonalInfo info, final DataCallback<PersonalInfo> callback) {
        String deviceInfo = DeviceUtils.getDeviceInfo();
        // The device info bytes go through UrlDecoder.encode here, not Base64Utils as in
        // registerUser. An empty result is sent as "".
        String deviceInfoEncoded = UrlDecoder.encode(deviceInfo.getBytes());
        if (StringUtils.isEmpty(deviceInfoEncoded)) {
            deviceInfoEncoded = "";
        }
        
        if (StringUtils.isEmpty(info.udid)) {
            // A non-empty cachedProvince becomes the udid directly and is logged. Otherwise the
            // order is the file copy, then the "UDID" preference, then a generated value.
            if (StringUtils.isEmpty(MiChatApplication.cachedProvince)) {
                String udid;
                PreferenceStore store = new PreferenceStore("systemsetting");
                if (StringUtils.isEmpty(FileUtil.readUdidFile())) {
                    if (StringUtils.isEmpty(store.getString("UDID"))) {
                        // Generated the same way as in registerUser, with the fixed prefix and 12
                        // random characters, then stored in the file and in the preference table
                        // so later calls reuse it.
                        udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
                        FileUtil.writeUdidFile(udid);
                        new PreferenceStore("systemsetting").saveString("UDID", udid);
                    } else {
                        udid = store.getString("UDID");
                    }
                } else {
                    udid = FileUtil.readUdidFile();
                }
                // Written onto the caller's info object before the request is built, so the caller
                // keeps the udid even if the request fails.
                info.udid = udid;
            } else {
                info.udid = MiChatApplication.cachedProvince;
                Logger2.d("MiitHelper", "UDID = " + info.udid);
            }
        }
        
        // This request has no nickname, type, onekeyinfo, zone or code field, unlike the two
        // register methods above.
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
                        // A transport error reports -1 with the exception text and logs it through
                        // Logger2.logInfo.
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
                            // Only a successful reply with data returns early. A failure reply, a
                            // Gson error or an exception from onSuccess all reach the single
                            // onFail below, which carries the reply's errno and content.
                            if (response.isSuccess() && response.getData() != null) {
                                CallLogger.logEvent("userRegister", "快速注册成功");
                                PersonalInfo personalInfo = AccountApi.this.gson.fromJson(response.getData(), PersonalInfo.class);
                                callback.onSuccess(personalInfo);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        callback.onFail(response.getErrno(), response.getContent());
                    }
                });
    }
    
    /**
     * Register with device IDs
     */
    public void registerWithDeviceIds(final DataCallback<LoginInfo> callback) {
        // udid, imei, mac and imsi are read from DeviceUtils and TelephonyUtils on every call;
        // this method keeps none of them.
        String udid = DeviceUtils.getUdid();
        String imei = TelephonyUtils.getIMEI();
        String mac = DeviceUtils.getMacAddress();
        String imsi = TelephonyUtils.getIMSI();
        // OAID, VAID and AAID are read from the cachedLongitude, cachedStreet and cachedProvince
        // fields of MiChatApplication, where initOaid puts them.
        String oaid = MiChatApplication.cachedLongitude;
        String vaid = MiChatApplication.cachedStreet;
        String aaid = MiChatApplication.cachedProvince;
        
        // Each Encrypted variable starts as the plain value and is replaced only when encryption
        // returns a non-empty string.
        String udidEncrypted = udid;
        String imeiEncrypted = imei;
        String macEncrypted = mac;
        String imsiEncrypted = imsi;
        String oaidEncrypted = oaid;
        String vaidEncrypted = vaid;
        String aaidEncrypted = aaid;
        
        // jm starts as "0" and becomes "1" only when the udid encryption returns a value. The
        // other six identifiers never change it.
        String jmFlag = "0";
        
        // The udid is encrypted without checking it for emptiness first, unlike the six
        // identifiers that follow. If encrypt returns an empty result, the plain udid is sent and
        // jm stays "0".
        String encrypted = CryptoUtils.encrypt(udid, MiChatApplication.sessionToken, PackageConfig.configString018);
        if (!StringUtils.isEmpty(encrypted)) {
            jmFlag = "1";
            udidEncrypted = encrypted;
        }
        
        // Rule for each remaining identifier: empty input is sent as "", and non-empty input is
        // sent encrypted, or plain when encrypt returns an empty result. Examples: imei "" is sent
        // as ""; a present imei whose encryption returns "" is sent in plain form, while jm still
        // depends only on the udid.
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
        
        // The three cached values follow the same rule, so an empty cached field is sent as an
        // empty string rather than being omitted.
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
        
        // Sent to the device-register path. The keys OAID, VAID and AAID are in capitals, the same
        // names that loginByThirdParty and bindPhoneNumber use.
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
                        // A transport error reports -2 here, while a server errno of -1 goes to
                        // the errno -1 branch below, so the two codes arrive with different
                        // meanings.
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
                                // The placeholder LoginInfo is overwritten. A JSON-null data
                                // element makes Gson return null, and that null is then passed to
                                // onSuccess.
                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo = AccountApi.this.gson.fromJson(response.getData(), LoginInfo.class);
                                callback.onSuccess(loginInfo);
                                return;
                            }
                            // An errno of -1 reports the data payload as the failure text instead
                            // of the content. If that payload is JSON null, the content is used
                            // instead.
                            if (response.getErrno() == -1) {
                                if (!response.getData().isJsonNull()) {
                                    callback.onFail(response.getErrno(), response.getData().toString());
                                } else {
                                    callback.onFail(response.getErrno(), response.getContent());
                                }
                            } else {
                                callback.onFail(response.getErrno(), response.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(response.getErrno(), response.getContent());
                        }
                    }
                });
    }
    
    /**
     * Query by user number
     */
    public void queryByUserNum(String userNum, final DataCallback<String> callback) {
        // Posts usernum together with the plain, unencrypted DeviceUtils udid to the user-number
        // path, through addCommonHeaders and build().execute.
        addCommonHeaders(
                ApiUrls.getUrl(),
                RequestBuilder.getInstance().buildUserNumUrl(MiChatApplication.HOST))
                .addParam("usernum", userNum)
                .addParam("udid", DeviceUtils.getUdid())
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception, long id) {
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
        // Binds a third-party account to userId. platform is sent as type and authToken as token,
        // together with openid, nickname and the plain DeviceUtils udid.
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
                        // The raw body goes to onSuccess without parseResponse, so a reply that
                        // reports a server-side failure also arrives as success. The caller must
                        // read the errno from the body itself.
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
                        // A transport error reports -2 in this method, not the -1 that most
                        // methods use.
                        callback.onFail(-2, exception.toString());
                    }
                    
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    
                    public void handleResponse(String jsonStr, long id) {
                        ApiResponse2 response = ApiRequest2.parseResponse(jsonStr);
                        if (response.isSuccess()) {
                            // A successful reply must carry a data object with a string usersig.
                            // If data is null, is not an object or lacks usersig, the exception is
                            // not caught inside this handler.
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
        // Key and value are both prefixed with "", so a null argument becomes the text "null". For
        // example, field null and value "5" post the pair null=5. This request goes through
        // addCommonHeaders on the session-result path.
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
                            callback.onSuccess(response.getContent());
                        } else {
                            callback.onFail(response.getErrno(), response.getContent());
                        }
                    }
                });
    }

    // ===== from AccountApi.3.java =====
    public void updateChargeFlag(String chargeFlag, final DataCallback<String> callback ) {
        sendRequest(ApiUrls.getEditUserInfoUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("ischarcharge", chargeFlag)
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
                    // The flag is saved after onSuccess returns, so code run inside the callback
                    // still reads the previous UserSession value.
                    UserSession.saveIsCharCharge(chargeFlag);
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
     * Posts canvideo to the edit-user-info path. On success it returns the raw body and then saves
     * the value with UserSession.saveCanVideo; a failure leaves the saved value untouched.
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
                    UserSession.saveCanVideo(canVideo);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }

    /**
     * Same flow as updateCanVideo for the canvoice field and UserSession.saveCanVoice, with the
     * save also made after the callback.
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
     * Edits one profile field named by key. On success the content text is returned, and the same
     * key and value are written to the PreferenceStore named by UserSession.spName, so the local
     * copy matches what was sent. A failure writes nothing locally.
     */
    public void updateFieldValue(final String key, final String value, final DataCallback<String> callback ) {
        // The "" prefix turns a null key into the field name "null". The same prefix is applied
        // when the pair is stored, so the request and the preference use one name.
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
                callback.onFail(-1, exception.toString());
            }

            public void handleResponse(String response, long startTime) {
                ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                if (apiResponse.isSuccess() ) {
                    callback.onSuccess(apiResponse.getContent());
                    // A new PreferenceStore is opened for each successful edit; no store object is
                    // kept between calls.
                    PreferenceStore store = new PreferenceStore(UserSession.spName);
                    store.saveString("" + key, value);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }

    /**
     * Sends reg_data to the edit-user-info path. On success the raw body is passed back; on
     * failure, the errno and content.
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
     * Sends the full editable profile, 22 fields taken from userInfoRequest, to the edit-user-info
     * path and returns the raw reply body on success. Unlike updateCanVideo and updateCanVoice, it
     * does not store canvideo or canvoice in UserSession.
     */
    public void updatePersonalInfo(PersonalInfo userInfoRequest, final DataCallback<String> callback ) {
        // Some Java field names differ from the form names: memoText is sent as memotext and
        // checkHeadpho as checkheadpho. The other fields keep their names, including memomemotime
        // and midleheadpho.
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
     * Same request as updatePersonalInfo without headpho, midleheadpho and smallheadpho, so 19
     * fields are sent and none of the head photo fields is included.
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
                    callback.onSuccess(response);

                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }
    /**
     * Sends only label to the edit-user-info path. On success the raw body is returned.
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

    // ===== from AccountApi.4.java =====
    /**
     * 喜欢标签
     *
     * @param callback
     */
    public void updateLikeLabel(String likeLabel, final DataCallback<String> callback) {
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("likelabel", likeLabel)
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
     * 更新基础信息
     *
     * @param personalInfo
     * @param callback
     */
    public void updatePersonalInfo2(PersonalInfo personalInfo, final DataCallback<String> callback) {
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
     * 删除语音留言: clears the voice memo by posting an empty memosound/memomemotime to the
     * edit-info url; type is the self-cover kind ("3" = voice, as fetchSelfCover takes it).
     * On success the caller receives the content text.
     */
    public void deleteVoiceMemo(String type, final DataCallback<String> callback) {
        // Both memo fields are sent as empty strings next to type in a single request.
        executeRequest(ApiUrls.accountUrl(), RequestBuilder.builder().withHost(MiChatApplication.HOST))
                .add("type", type)
                .add("memosound", "")
                .add("memomemotime", "")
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
                ApiResponse2 info = ApiRequest2.parseResponse(response);
                if (info.isSuccess()) {
                    callback.onSuccess(info.getContent());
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
                .add("smallheadpho", smallHeadPho)
                .add("midleheadpho", midleHeadPho)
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
                    // A JSON null data field is reported as success with an empty friend object.
                    if (!info.getData().isJsonNull()) {
                        // Parsing expects data to be an object; getAsJsonObject throws for an
                        // array or a primitive. Without a JSON-null check passing, friendInfo
                        // stays the empty instance created above.
                        friendInfo = gson.fromJson(info.getData().getAsJsonObject(), FriendInfo.class);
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
        String u = DeviceUtils.getUdid();
        String i = TelephonyUtils.getIMEI();
        String m = DeviceUtils.getMacAddress();
        String s = TelephonyUtils.getIMSI();

        String jm = "0";
        // u, i, m and s start as the udid, imei, mac and imsi just read. Each is replaced by its
        // encrypted form when encryption returns a value, and jm becomes "1" only through the
        // udid.
        String d = CryptoUtils.encrypt(u, MiChatApplication.sessionToken, PackageConfig.configString018);
        if (!StringUtils.isEmpty(d)) {
            u = d;
            jm = "1";
        }
        // An empty identifier is sent as "" without being encrypted. A non-empty one whose
        // encryption returns nothing is sent in plain form.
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
                    if (resp.isSuccess() && resp.getData() != null) {
                        PersonalInfo info = gson.fromJson(resp.getData(), PersonalInfo.class);
                        // 构建的实体类，需要将部分公有字段移到定制的实体类中重新编码
                        SendCallCustomParam param = new SendCallCustomParam();
                        // Seven profile fields, usernum included, are copied into
                        // SendCallCustomParam. fetchPersonalInfo copies the same fields except
                        // usernum.
                        param.headpho = info.headpho;
                        param.charmvalue = info.charmvalue;
                        param.nickname = info.nickname;
                        param.plutevalue = info.plutevalue;
                        param.sex = info.sex;
                        param.userid = info.userid;
                        param.usernum = info.usernum;
                        // The JSON is produced before sendcallinfo is assigned. It therefore holds
                        // the seven copied fields and not itself, because Gson leaves out a null
                        // field by default.
                        final String sendcallinfo = param.sendcallinfo = gson.toJson(param);
                        //将服务器返回的用户信息和通话信息保存到系统配置中
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(HostConfig.UserInfoUrls.USER_INFO_URL, body);
                        // The call-info JSON is stored under USER_INFO_CALL_KEY in the same table
                        // that already holds the whole reply body.
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(ChatConstants.USER_INFO_CALL_KEY, sendcallinfo);
                        // UserSession is updated before onSuccess, so the callback already sees
                        // the new anchor status and the video and voice permissions.
                        UserSession.saveAnchorStatus(info.anchor_status);
                        UserSession.saveCanVideo(info.canvideo);
                        UserSession.saveCanVoice(info.canvoice);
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

    // ===== from AccountApi.5.java =====
    /**
     * Requests for personal info, other users' info and honors.
     */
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
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // Gson maps data onto PersonalInfo. A mapping error is caught below and
                        // printed.
                        PersonalInfo info = gson.fromJson(apiResponse.getData(), PersonalInfo.class);

                        SendCallCustomParam param = new SendCallCustomParam();
                        param.headpho = info.headpho;
                        param.charmvalue = info.charmvalue;
                        param.nickname = info.nickname;
                        param.plutevalue = info.plutevalue;
                        param.sex = info.sex;
                        param.userid = info.userid;
                        // As in uploadDeviceInfo, the JSON is built while sendcallinfo is still
                        // null, so here it contains only the six copied fields.
                        param.sendcallinfo = gson.toJson(param);

                        // The whole reply text, not just the data element, is stored under
                        // USER_INFO_URL.
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .saveString(HostConfig.UserInfoUrls.USER_INFO_URL, response);
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .saveString(ChatConstants.USER_INFO_CALL_KEY, param.sendcallinfo);
                        UserSession.saveAnchorStatus(info.anchor_status);
                        UserSession.saveCanVideo(info.canvideo);
                        UserSession.saveCanVoice(info.canvoice);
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
        fetchOtherUserInfoWithScene(param, "", callback);
    }

    /**
     * Fetch other user's info with explicit scene type.
     */
    public void fetchOtherUserInfoWithScene(OtherUserInfoReqParam param,
                                             String sceneType,
                                             final DataCallback<OtherUserInfoReqParam> callback) {
        // Loads another user's profile by userid. Optional fields are added only when set, and
        // each header flag from param is passed through. On success the reply is cached in
        // OtherUserInfoStore and ConversionDao before the callback. Errno 104 also caches its
        // data, with a different flag, and then reports failure.
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHostV2(MiChatApplication.HOST));
        // type is left out of the request entirely when param.type is empty.
        if (!TextUtils.isEmpty(param.type)) {
            request.addParam("type", param.type);
        }
        if (!TextUtils.isEmpty(sceneType)) {
            request.addParam("scenetype", sceneType);
        } else {
            // When no scene is given, TextHistory's current text is sent as the scene type.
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
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    // This local param shadows the method argument. The callback receives the
                    // object parsed from the server, not the request object the caller passed in.
                    OtherUserInfoReqParam param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                    // Cached with flag 0 on success and -1 on errno 104; in both cases the data
                    // element's JSON text is stored. Gson errors in this success branch are not
                    // caught here.
                    OtherUserInfoStore.saveOtherUserInfo(param.userid, apiResponse.getData().toString(), 0);
                    ConversionDao.saveRecord(param);
                    callback.onSuccess(param);
                } else {
                    try {
                        // Errno 104 still carries profile data, which is cached and recorded
                        // before onFail; an error while doing so is only logged. The callback then
                        // receives onFail(104, content) after the cache write.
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
     * Fetch other user's info by usernum.
     */
    public void fetchOtherUserInfoByNum(OtherUserInfoReqParam param,
                                         String sceneType,
                                         final DataCallback<OtherUserInfoReqParam> callback) {
        // Same flow as fetchOtherUserInfoWithScene but keyed by usernum. It sends no type field
        // and sends sceneType exactly as given, even when empty, with no TextHistory fallback.
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHostV2(MiChatApplication.HOST));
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
        // The first argument becomes the form field name and the second its value. For example
        // ("orderid", "123") posts orderid=123 to the forHostV3 path.
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                FileRequestBuilder.getInstance().forHostV3(MiChatApplication.HOST));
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
        // The argument and field names differ: loginType is posted as token and deviceType as
        // nickname, next to openid. On success the content text is returned.
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                FileRequestBuilder.getInstance().forHostV4(MiChatApplication.HOST));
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
        // Parses data as a list of OtherUserInfoHonors for the given userid and medalid. A
        // successful reply without data makes Gson return null, and that null reaches onSuccess.
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().forHostV5(MiChatApplication.HOST));
        request.addParam("userid", userid)
                .addParam("medalid", medalid)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object t, long id) {
                handleResponse((String) t, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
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

    // ===== from AccountApi.6.java =====
    public void fetchUserHonors(String userId, final DataCallback<OtherUserInfoHonorsNew> callback) {
        postRequest(
                ApiUrls.getAccountUrl(), RequestBuilder.create().hostHonors(MiChatApplication.HOST)
        )
                .param("userid", userId)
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
                            // A TypeToken for a non-generic class gives the same Type as
                            // OtherUserInfoHonorsNew.class.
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
                            if (data != null) {
                                // The requested medalId overwrites the id from the reply, so the
                                // returned object is tagged with the medal that was asked for. A
                                // null result, as from a missing data element, is passed on
                                // unchanged.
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
     * Same userid and medalid request as fetchMedalHonors but on the hostMedalByPath path. It
     * returns OtherUserInfoHonorsNew with its fields as parsed.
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
     * Identical to fetchHonorsByMedal except that it uses the hostMedalAlt path.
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
        // hide is posted as ishide for the given user and medal. On success the content text is
        // returned.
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

        // priceType is sent as type to the hostPrice path. On success the data is parsed into
        // PriceSettingBean.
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
                    // The placeholder PriceSettingBean is replaced by Gson's result, which is null
                    // when data is missing or a JSON null.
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
        // Loads the user configuration from the hostUserConfig path with no form fields. Success
        // requires a data element.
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
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            UserConfigInfo userConfigInfo = new UserConfigInfo();
                            // UserConfigInfo.PaseJsonData receives the whole reply text, not the
                            // data element. The instance created just above is discarded.
                            userConfigInfo = UserConfigInfo.PaseJsonData(response);

                            // keep the raw response for later reuse
                            PreferenceStore store = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                            // The raw reply is saved under USER_CONFIG_URL before onSuccess, so
                            // the callback can already read the stored copy.
                            store.saveString(HostConfig.UserConfigUrls.USER_CONFIG_URL, response);

                            callback.onSuccess(userConfigInfo);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });

    }

    /**
     * Posts link and memo to the hostLink path. On success the content text is returned.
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
        // Loads the signed-in user's photo list from the hostPhotos path with no form fields, and
        // parses data as a list of PhotoModel.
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
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                    // cache the raw response locally before parsing
                    MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                    // The whole raw response is saved as a MyUserInfoForSelfModel record tagged
                    // PHOTO_LIST_URL before parsing. A later Gson failure therefore still leaves the
                    // cached copy in place.
                    myUserInfoForSelfModel.type = HostConfig.PhotoUrls.PHOTO_LIST_URL;
                    myUserInfoForSelfModel.responsejson = response;
                    myUserInfoForSelfModel.save();
                    Type type = new TypeToken<List<PhotoModel>>() {
                    }.getType();
                    List<PhotoModel> data = gson.fromJson(apiResponse.getData(), type);
                    callback.onSuccess(data);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    // ===== from AccountApi.7.java =====
    /**
     * 个人通用服务API
     */
    //查询用户相册列表
    public void loadUserPhotos(String userid, final DataCallback<List<PhotoModel>> callback) {
        // Loads userid's photo list. Unlike fetchPhotos, it saves no record and parses with a new
        // Gson instance instead of the inherited field.
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().userPhotosRequest(MiChatApplication.HOST))
                .addParam("userid",userid)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess() && apiResponse.getData()!=null){
                            List<PhotoModel> userPhotos=new Gson().fromJson(apiResponse.getData(),new TypeToken<List<PhotoModel>>(){}.getType());
                            callback.onSuccess(userPhotos);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /***
     * 上传照片
     * @param islock 是否私密保存该照片
     * @param photo 要上传的照片
     */
    public void uploadPhoto(String islock, File photo, final DataCallback<PhotoInfo> callback){
        // Uploads photo as the multipart file attachment, named after the file, with islock passed
        // through. photo must not be null, because getName is called while the request is built.
        newRequest(ApiUrls.getBaseUrl(), PhotoRequestFactory.getInstance().uploadPhotoRequest(MiChatApplication.HOST))
                .addParam("islock",islock)
                .addFile("attachment",photo.getName(),photo)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess() && apiResponse.getData()!=null){
                            // The reply's data becomes the PhotoInfo for the uploaded picture. A
                            // success without data is reported through onFail.
                            PhotoInfo photoInfo=gson.fromJson(apiResponse.getData(),PhotoInfo.class);
                            callback.onSuccess(photoInfo);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    public void deletePhotos(List<String> photoIds,final DataCallback<String> callback){
        // Joins the ids into one comma-separated ids field. For ["11","12"] the buffer holds
        // "11,12," before the last comma is cut.
        StringBuffer idsBuffer=new StringBuffer();
        for(String photoId:photoIds){
            idsBuffer.append(photoId);
            idsBuffer.append(",");
        }
        String ids=idsBuffer.toString();
        if(!TextUtils.isEmpty(ids) && ids.length()>0){
            // Removes the trailing comma. An empty list leaves ids as "", and the request is still
            // sent.
            ids=ids.substring(0,ids.length()-1);
        }
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().deletePhotosRequest(MiChatApplication.HOST))
                .addParam("ids",ids)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            callback.onSuccess(apiResponse.getContent());
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /**
     * 获取个人动态信息
     * @param trendid 动态id
     */
    public void loadTrend(String trendid,final DataCallback<String> callback) {
        // Loads one trend by trendid. On success the raw reply body is returned.
        newRequest(ApiUrls.getBaseUrl(), ApiRequestFactory.getInstance().trendRequest(MiChatApplication.HOST))
                .addParam("trendid",trendid)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            callback.onSuccess(response);
                        }else if(!apiResponse.isSuccess()){
                            // On failure an object data payload is read, so a "gotourl"
                            // entry in it can be passed back to the caller in place of the error
                            // text.
                            JsonElement resultData=apiResponse.getData();
                            // The gotourl lookup needs data to be an object. Null or non-object
                            // data falls back to the content text.
                            JsonObject resultObject=resultData!=null && resultData.isJsonObject()?resultData.getAsJsonObject():null;
                            if(resultObject==null){
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }else if(resultObject.has("gotourl")){
                                // The address is passed through UrlDecoder.decode first, so the
                                // caller receives the decoded URL as the failure message.
                                String goToUrl=UrlDecoder.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                                callback.onFail(apiResponse.getErrno(),goToUrl);
                            }else{
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    public void deletePhoto(String photoId,DataCallback<String> callback){
        // Deletes one photo by photoid. On success the raw body is returned, unlike deletePhotos,
        // which returns the content text.
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().deletePhotoRequest(MiChatApplication.HOST))
                .addParam("photoid",photoId)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            callback.onSuccess(response);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /**
     *设置相册封面
     * @param photoId 照片ID
     * @param iscover 是否设为封面
     */
    public void setPhotoCover(String photoId,String iscover,final DataCallback<String> callback){
        // Posts photoId and iscover as given to the cover path. On success the content text is
        // returned.
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().setCoverRequest(MiChatApplication.HOST))
                .addParam("photoid",photoId)
                .addParam("iscover",iscover)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            String data=apiResponse.getContent();
                            callback.onSuccess(data);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /**
     * 发布动态
     * @param district 所在地区
     * @param lonlat 经纬度
     * @param address 定位地址
     * @param province 定位省份
     * @param city 定位城市
     * @param theme_id 话题ID
     * @param trendId 动态id
     * @param title 动态内容
     * @param viewmode 动态可见模式
     * @param price 动态价格
     * @param attachment 上传的文件
     */
    public void publishTrend(String district,String lonlat,String address,String province,String city,String theme_id,String trendId,String title
            ,String viewmode,String price,Map<String,File> attachment,Map<String,File> converfiles,final DataCallback<TrendItem> callback){
        // Publishes a trend with its location fields, theme, text, visibility and price. The
        // attachment and converfiles maps are uploaded under the attachment[] and converfiles[]
        // keys. Province and City are sent with a capital first letter, exactly as written here.
        newRequest(ApiUrls.getBaseUrl(),ApiRequestFactory.getInstance().publishTrendRequest(MiChatApplication.HOST))
                .addParam("district",district)
                .addParam("lonandlat",lonlat)
                .addParam("address",address)
                .addParam("Province",province)
                .addParam("City",city)
                .addParam("theme_id",theme_id)
                .addParam("trendid",trendId)
                .addParam("title",title)
                .addParam("viewmode",viewmode)
                .addParam("price",price)
                .addParam("attachment[]",attachment)
                .addParam("converfiles[]",converfiles)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess() && apiResponse.getData()!=null){
                            // The reply's data becomes the TrendItem handed to the callback. A
                            // success without data goes to onFail with errno and content.
                            TrendItem trendItem=gson.fromJson(apiResponse.getData(),TrendItem.class);
                            TrendsModel saveTrend=new TrendsModel();
                            saveTrend.trendid=trendItem.trendid;
                            saveTrend.dateline=trendItem.dateline;
                            callback.onSuccess(trendItem);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    // ===== from AccountApi.8.java =====
    /**
     * 发布社区动态（带附件和缩略图文件）
     *
     * @param district 区域
     * @param lonAndLat 经纬度
     * @param address 地址
     * @param province 省份
     * @param city 城市
     * @param trendId 动态ID
     * @param title 配文
     * @param viewMode 可见程度
     * @param price 查看收费
     * @param attachmentFiles 附件文件Map
     * @param converFiles 缩略图文件Map
     */
    public void publishTrendWithConvertFiles(String district, String lonAndLat, String address,
                             String province, String city, String trendId, String title,
                             String viewMode, String price, Map<String, File> attachmentFiles,
                             Map<String, File> converFiles, DataCallback<TrendItem> callback) {
        // Same fields and handling as publishTrend minus theme_id, built with buildRequest and
        // ApiRequestFactory.create instead of newRequest and publishTrendRequest.
        buildRequest(ApiUrls.getBaseUrl(),
                ApiRequestFactory.getInstance().create(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", lonAndLat)
                .addParam("address", address)
                .addParam("Province", province)
                .addParam("City", city)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addParam("attachment[]", attachmentFiles)
                .addParam("converfiles[]", converFiles)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 res = ApiRequest2.parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            TrendItem info = gson.fromJson(res.getData(), TrendItem.class);
                            TrendsModel model = new TrendsModel();
                            model.trendid = info.trendid;
                            model.dateline = info.dateline;
                            callback.onSuccess(info);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * 发布社区动态（只带附件，无缩略图）
     *
     * @param district 区域
     * @param lonAndLat 经纬度
     * @param address 地址
     * @param province 省份
     * @param city 城市
     * @param trendId 动态ID
     * @param title 配文
     * @param viewMode 可见程度
     * @param price 查看收费
     * @param attachmentFiles 附件文件Map
     */
    public void publishTrendWithAttachment(String district, String lonAndLat, String address,
                                                String province, String city, String trendId,
                                                String title, String viewMode, String price,
                                                Map<String, File> attachmentFiles,
                                                DataCallback<TrendItem> callback) {
        // Same as publishTrendWithConvertFiles without the converfiles[] upload.
        buildRequest(ApiUrls.getBaseUrl(),
                ApiRequestFactory.getInstance().create(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", lonAndLat)
                .addParam("address", address)
                .addParam("Province", province)
                .addParam("City", city)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addParam("attachment[]", attachmentFiles)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 res = ApiRequest2.parseResponse(response);
                if (res.isSuccess() && res.getData() != null) {
                    TrendItem info = gson.fromJson(res.getData(), TrendItem.class);
                    TrendsModel model = new TrendsModel();
                    model.trendid = info.trendid;
                    model.dateline = info.dateline;
                    callback.onSuccess(info);
                } else {
                    callback.onFail(res.getErrno(), res.getContent());
                }
            }
        });
    }

    /**
     * 发布社区动态（带附件与主题）
     *
     * @param district 区域
     * @param lonAndLat 经纬度
     * @param address 地址
     * @param province 省份
     * @param city 城市
     * @param themeId 主题ID
     * @param trendId 动态ID
     * @param title 配文
     * @param viewMode 可见程度
     * @param price 查看收费
     * @param attachmentFiles 附件文件Map
     */
    public void publishThemeTrend(String district, String lonAndLat, String address, String province,
                                                String city, String themeId, String trendId,
                                                String title, String viewMode, String price,
                                                Map<String, File> attachmentFiles, DataCallback<TrendItem> callback) {
        // Sends theme_id again but, like publishTrendWithAttachment, uploads only attachment[].
        buildRequest(ApiUrls.getBaseUrl(),
                ApiRequestFactory.getInstance().create(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", lonAndLat)
                .addParam("address", address)
                .addParam("Province", province)
                .addParam("City", city)
                .addParam("theme_id", themeId)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addParam("attachment[]", attachmentFiles)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 res = ApiRequest2.parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            TrendItem info = gson.fromJson(res.getData(), TrendItem.class);
                            TrendsModel model = new TrendsModel();
                            model.trendid = info.trendid;
                            model.dateline = info.dateline;
                            callback.onSuccess(info);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    public void uploadAttachments(String type, Map<String, File> attachment1,
                                  Map<String, File> attachment2, DataCallback<IdCardAuthResult> callback) {
        // Uploads two file maps under the indexed keys attachment[0] and attachment[1], together
        // with type, to the AuthUrls index path. The reply is returned as IdCardAuthResult.
        buildRequest(ApiUrls.getBaseUrl(),
                AuthUrls.getInstance().getIndexUrl(MiChatApplication.HOST))
                .addParam("attachment[0]", attachment1)
                .addParam("attachment[1]", attachment2)
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 res = ApiRequest2.parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            IdCardAuthResult idInfo = new IdCardAuthResult();
                            // The empty IdCardAuthResult is replaced by Gson's result straight
                            // away.
                            idInfo = gson.fromJson(res.getData(), IdCardAuthResult.class);
                            callback.onSuccess(idInfo);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    public void verifyIdCard(DataCallback<IdCardAuthResult> callback) {
        // Requests the attestation result without form fields. Success does not require data here;
        // without data, Gson returns null and onSuccess receives null.
        buildRequest(ApiUrls.getBaseUrl(),
                AuthUrls.getInstance().getAttestationUrl(MiChatApplication.HOST))
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 res = ApiRequest2.parseResponse(response);
                if (res.isSuccess()) {
                    IdCardAuthResult idInfo = new IdCardAuthResult();
                    idInfo = gson.fromJson(res.getData(), IdCardAuthResult.class);
                    callback.onSuccess(idInfo);
                } else {
                    callback.onFail(res.getErrno(), res.getContent());
                }
            }
        });
    }

    /**
     * 查询某一个用户所发布的动态
     * @param userId 用户ID
     * @param page 分页
     */
    public void getUserTrends(String userId, int page, DataCallback<List<TrendsModel>> callback) {
        // Loads one page of userId's trends, sending page as pagenum. Each TrendsModel gets its
        // pictures and share members serialized to JSON strings. When userId is the signed-in
        // user, the raw page is also saved as a TRENDS_URL record.
        buildRequest(ApiUrls.getBaseUrl(),
                ApiRequestFactory.getInstance().createForHost(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("pagenum", String.valueOf(page))
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String responsejson, long id) {
                ApiResponse2 res = ApiRequest2.parseResponse(responsejson);
                if (res.isSuccess() && res.getData() != null) {
                    List<TrendsModel> trends = new ArrayList<>();
                    trends = gson.fromJson(res.getData(), new TypeToken<List<TrendsModel>>(){}.getType());

                    for (TrendsModel model : trends) {
                        // pictures and share become JSON text in picturesJson and shareJson. For
                        // example, a list of two picture objects becomes a two-element JSON array
                        // string.
                        String picturesJson = gson.toJson(model.pictures);
                        String shareJson = gson.toJson(model.share);
                        model.picturesJson = picturesJson;
                        model.shareJson = shareJson;
                        userId.equals(getUserId());
                    }
                    // Only pages of the signed-in user are saved, one new record per loaded page.
                    // userId must not be null, because equals is called on it.
                    if (userId.equals((getUserId()))) {
                        // 保存每一页返回的列表内容
                        MyUserInfoForSelfModel onePage = new MyUserInfoForSelfModel();
                        onePage.type = HostConfig.TrendUrls.TRENDS_URL;
                        onePage.responsejson = responsejson;
                        onePage.save();
                    }
                    callback.onSuccess(trends);
                } else {
                    callback.onFail(res.getErrno(), res.getContent());
                }
            }
        });
    }

    // ===== from AccountApi.9.java =====
	public void reportTrend(String trendId, final DataCallback<String> callback) {
		// Reports trendid. The raw body is returned on success; the errno and content are returned
		// on failure.
		newRequest(ApiUrls.getBaseUrl(), ApiRequestFactory.getInstance().reportTrendPath(MiChatApplication.HOST))
			.addParam("trendid", trendId)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}

	public void sendTrendCommand(String trendId, String cmd, final DataCallback<String> callback) {
		// Sends cmd, passed through as given, for trendId to the trend command path. The raw body
		// is returned on success.
		newRequest(ApiUrls.getBaseUrl(), ApiRequestFactory.getInstance().trendCommandPath(MiChatApplication.HOST))
			.addParam("trendid", trendId)
			.addParam("cmd", cmd)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}


	public void sendPhotoCommand(String photoId, String cmd, final DataCallback<String> callback) {
		// Same shape as sendTrendCommand, but with photoid on the photo command path.
		newRequest(ApiUrls.getBaseUrl(), PhotoRequestFactory.getInstance().photoCommandPath(MiChatApplication.HOST))
			.addParam("photoid", photoId)
			.addParam("cmd", cmd)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}


	public void fetchPage(final PagedResult page, final DataCallback<PagedResult> callback) {
		// Loads one page of the access list described by page, fills that same object with
		// records, the vip flag and the total, and passes it back. Mapping: primaryAccess is sent
		// as type, pageSize as pagenum and serverTime as lasttime.
		newRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getAccessListUrl(MiChatApplication.HOST))
			.addParam("type", page.primaryAccess)
			.addParam("pagenum", String.valueOf(page.pageSize))
			.addParam("lasttime", String.valueOf(page.serverTime))
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				try {
					if (resp.isSuccess() && resp.getData() != null) {
						List<UserProfile> newList = new ArrayList<>();
						Type type = new TypeToken<List<UserProfile>>() {}.getType();
						newList = gson.fromJson(resp.getData(), type);

						// the optional "config" block carries the vip flag and the total count
						if (resp.getJsonObject()!=null && resp.getJsonObject().has("config")) {
							// isvip and total come from a top-level config object in the reply,
							// outside data. If config lacks one of them, the exception is caught,
							// page.records is left as it was, and onFail runs.
							JsonObject config = resp.getJsonObject().getAsJsonObject("config");
							page.message = config.get("isvip").getAsString();
							page.total = config.get("total").getAsInt();
						}
						// records is assigned only after the config block has succeeded, so a
						// failure there leaves the previous list on page.
						page.records = newList;

						callback.onSuccess(page);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				callback.onFail(resp.getErrno(), resp.getContent());
			}
		});
	}


	/**
	 * Sends a call invitation from fromUserId to toUserId. inMode goes out twice, as inmode and
	 * callScene, and inviteCallId is sent as text.
	 */
	public void inviteCall(String fromUserId, String toUserId, String inMode, String isVideo, String videoId, int inviteCallId, final DataCallback<String> callback) {

        // NetworkType carries the name() of the constant returned by NetworkUtil.getNetworkType.
        String networkType = NetworkUtil.getNetworkType().name();
        if(StringUtils.isEmpty(networkType))networkType = "";

		newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getCallNoticeUrl(MiChatApplication.HOST))
				.addParam("from_userid", fromUserId)
				.addParam("to_userid", toUserId)
				.addParam("inmode", inMode)
				.addParam("callScene", inMode)
				.addParam("isvideo", isVideo)
				.addParam("videoid", videoId)
				.addParam("invitecallid", String.valueOf(inviteCallId))
				.addParam("NetworkType", networkType)
				.build()
				.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				Logger2.log("response=" + body);
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					// On failure the raw body, not the content, goes to onFail, so the caller can
					// parse the whole reply.
					callback.onFail(resp.getErrno(), body);
				}
			}
		});
	}

	/**
	 * Checks call state with no form fields. Both success and failure hand the raw body to the
	 * callback.
	 */
	public void checkUserCall(final DataCallback<String> callback) {
		newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getUserCheckCallUrl(MiChatApplication.HOST))
				.build()
				.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), body);
				}
			}
		});
	}


	/**
	 * Sends messageToken as message_token. The raw body is returned on both outcomes.
	 */
	public void sendMessageToken(String messageToken, final DataCallback<String> callback) {
		newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().messageTokenPath(MiChatApplication.HOST))
			.addParam("message_token", messageToken)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), body);
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}


	/**
	 * Updates userid's profile photos and status: session_id, avatar_url, three head photo sizes
	 * and status. headPhoto1 is sent as smallheadpho and headPhoto2 as midleheadpho. On success
	 * the content text is returned.
	 */
	public void updateProfile(String userID, String sessionID, String avatarUrl, String headPhoto, String headPhoto1, String headPhoto2, String status, final DataCallback<String> callback) {
		newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().updateProfilePath(MiChatApplication.HOST))
			.addParam("userid", userID)
			.addParam("session_id", sessionID)
			.addParam("avatar_url", avatarUrl)
			.addParam("headpho", headPhoto)
			.addParam("smallheadpho", headPhoto1)
			.addParam("midleheadpho", headPhoto2)
			.addParam("status", status)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(resp.getContent());
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}
		});
	}


	public void notifyFrom(String protocol, String userId, String from, final DataCallback<String> callback) {
		// Posts the from field to the fromPath URL. The other arguments are not added to the
		// request.
		newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().fromPath(MiChatApplication.HOST))
			.addParam("from", from)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				try {
					if (resp.isSuccess()) {
						if (resp.getData() != null) {
							// data must be a JSON primitive for getAsString. An object or array
							// throws, and the exception is reported as onFail with the errno and a
							// fixed failure message. A success without data returns the content
							// text.
							callback.onSuccess(resp.getData().getAsString());
						} else {
							callback.onSuccess(resp.getContent());
						}
					} else {
						callback.onFail(resp.getErrno(), resp.getContent());
					}
				} catch (Exception e) {
					callback.onFail(resp.getErrno(), "操作失败");
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				callback.onFail(-1, e.toString());
			}
		});
	}

    // ===== from AccountApi.10.java =====
    /**
     * Sends a Tencent Yun face auth notification to the server.
     */
    public void sendFaceAuthNotice(String userId,
                                   String orderNo,
                                   DataCallback<String> callback) {
        // Posts userid and order_no to the face-auth path. The reply and transport errors are both
        // logged at error level under the same prefix.
        buildRequest(ApiUrls.getBaseUrl(),
                RequestBuilder.getInstance().urlFaceAuth(MiChatApplication.HOST))
                .put("userid", userId)
                .put("order_no", orderNo)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                        Logger2.e("sendTencentYunFaceAuthNotice:" + e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.e("sendTencentYunFaceAuthNotice:" + response);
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
        // Loads SettingListBean from data with a new Gson instance. The request has no form
        // fields.
        buildRequest(ApiUrls.getBaseUrl(),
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
        // Same as fetchSettingList, for the profile URL and ProfileSettings.
        buildRequest(ApiUrls.getBaseUrl(),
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

        // Unlike the device identifiers, the name and ID card have no plain fallback. If
        // encryption returns nothing, an empty string is sent, never the raw value.
        String encrName = CryptoUtils.encrypt(name, MiChatApplication.sessionToken, PackageConfig.configString018);
       String encrCard = CryptoUtils.encrypt(idCard, MiChatApplication.sessionToken, PackageConfig.configString018);
       if (TextUtils.isEmpty(encrName)){
           encrName ="";
       }
        if (TextUtils.isEmpty(encrCard)){
            encrCard ="";
        }


        // change_sex is the int changeSex turned into text with + "", so 1 becomes "1".
        buildRequest(ApiUrls.getBaseUrl(),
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
                                    // The data element's string value is preferred over the
                                    // content. With no data element, the content is returned.
                                    callback.onSuccess(apiResponse.getData().getAsString());
                                }else {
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
        // userId and fromUserId are sent as userid and fromuserid, and scene and timeType as scene
        // and timetype.
        buildRequest(ApiUrls.getBaseUrl(),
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
                            // Starts as an empty instance, so a JSON-null "data" reaches
                            // onSuccess below once with an empty GuardDetailInfo rather than null.
                            GuardDetailInfo guardDetailInfo =new GuardDetailInfo();
                            if (!apiResponse.getData().isJsonNull()){
                                // GuardDetailInfo.paseJsonData receives the whole ApiResponse2,
                                // not the data element.
                                guardDetailInfo = GuardDetailInfo.paseJsonData(apiResponse);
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
        // Shares the urlUserMode path with fetchUserMode. This variant adds type and returns the
        // content, with no special case for errno 502.
        buildRequest(ApiUrls.getBaseUrl(),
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
        buildRequest(ApiUrls.getBaseUrl(),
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
                            // Errno 502 requires data to be an object holding a string gotourl.
                            // Its decoded value replaces the content as the failure message.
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
        // url is used as given as the path argument, not derived from MiChatApplication.HOST. No
        // form fields are added.
        buildRequest(ApiUrls.getBaseUrl(),url).build()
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
                        if (apiResponse.isSuccess()&& apiResponse.getData() != null) {
                            InterfaceVisitBean interfaceVisitBean = new InterfaceVisitBean();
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
        // Posts user_id, task_id and active to the client-page task URL. On success the raw body
        // is returned.
        buildRequest(ApiUrls.getBaseUrl(), 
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
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    // ===== from AccountApi.11.java =====
    /**
     * 账号相关 API
     *
     * 负责场景渠道上报、第三方账号登录、手机号绑定等操作。
     */
    // ========== 场景渠道统计 ==========

    /**
     * 上传场景渠道统计
     *
     * - 参数: user_id, scenetype, channel
     */
    public void uploadSceneChannel(String sceneType, String channel) {
        // The stat URL is built from MiChatApplication.HOST, while the request base is
        // ApiUrls.getBaseUrl().
        String url = ClientPageUrls.getInstance().getShareStatUrl(MiChatApplication.HOST);

        // user_id is read from UserSession2, while most other methods here use UserSession. No
        // DataCallback is taken, and the reply and any error are ignored.
        createRequest(ApiUrls.getBaseUrl(), url)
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
                                  final DataCallback<VerifyPhonenumberEvent> callback) {
        // 加密设备标识
        String udid = DeviceUtils.getUdid();
        // On success the data element is parsed into VerifyPhonenumberEvent. Errnos -5 and -6
        // return the data object as JSON text, other failures return the content, and an
        // unexpected exception returns -1 with its text.
        String imei = TelephonyUtils.getIMEI();
        String mac = DeviceUtils.getMacAddress();
        String imsi = TelephonyUtils.getIMSI();

        // Logs the udid before encryption replaces it.
        Logger2.d("MiitHelper", "getUserid UDID = " + udid);

        String oaid = MiChatApplication.cachedLongitude;
        String vaid = MiChatApplication.cachedStreet;
        String aaid = MiChatApplication.cachedProvince;

        String jm = "0";
        // Encryption here uses CryptoKeys.configString018, where registerWithDeviceIds and
        // uploadDeviceInfo use PackageConfig.configString018.
        String encryptedData = CryptoUtils.encrypt(udid, MiChatApplication.sessionToken, CryptoKeys.configString018);
        // jm becomes "1" only when the udid encryption gives a value, and the udid is replaced
        // only in that case.
        if (!StringUtils.isEmpty(encryptedData)) { jm = "1"; udid = encryptedData; }

        // Same rule as registerWithDeviceIds for each remaining identifier: empty is sent as "",
        // otherwise the value is sent encrypted when encryption succeeds and plain when it does
        // not.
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

        // RequestBuilder2.buildUrl gives this login path. bindPhoneNumber posts to the same
        // buildUrl result.
        String url = RequestBuilder2.getInstance().buildUrl(MiChatApplication.HOST);

        // userinfo is the Base64 device info added straight into the request, with no check for an
        // empty encoding.
        createRequest(ApiUrls.getBaseUrl(), url)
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
                .addParam("userinfo", Base64Utils.encode(DeviceUtils.getDeviceInfo().getBytes()))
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                VerifyPhonenumberEvent eventData = AccountApi.this.gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                                callback.onSuccess(eventData);
                            } else if (apiResponse.getErrno() != -5 && apiResponse.getErrno() != -6) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            } else {
                                try {
                                    if (apiResponse.getData() != null) {
                                        // For -5 and -6 the data object is serialized back to JSON
                                        // text; for example, data {"userid":"1"} reaches onFail as
                                        // that string. Non-object data throws, and the content is
                                        // reported instead.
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
                            e.printStackTrace();
                            // Exceptions outside the -5/-6 block, such as a Gson error on success,
                            // report -1 with the exception text rather than the server errno.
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
                               final DataCallback<VerifyPhonenumberEvent> callback) {
        // Verifies or binds a phone number. It sends type, bindmode, zone, time and code together
        // with the encrypted identifiers and Base64 device info used by loginByThirdParty, and
        // reads the reply the same way.
        String udid = DeviceUtils.getUdid();
        String imei = TelephonyUtils.getIMEI();
        String mac = DeviceUtils.getMacAddress();
        String imsi = TelephonyUtils.getIMSI();
        String oaid = MiChatApplication.cachedLongitude;
        String vaid = MiChatApplication.cachedStreet;
        String aaid = MiChatApplication.cachedProvince;

        String jm = "0";
        // Same CryptoKeys-based encryption and jm rule as loginByThirdParty, applied in the same
        // order.
        String encryptedData = CryptoUtils.encrypt(udid, MiChatApplication.sessionToken, CryptoKeys.configString018);
        if (!StringUtils.isEmpty(encryptedData)) { jm = "1"; udid = encryptedData; }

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

        // time is sent as t and code as code; type and bindMode are passed through as given.
        createRequest(ApiUrls.getBaseUrl(), url)
                .addParam("type", type)
                .addParam("bindmode", bindMode)
                .addParam("zone", zone)
                .addParam("code", code)
                .addParam("t", time)
                .addParam("userinfo", Base64Utils.encode(DeviceUtils.getDeviceInfo().getBytes()))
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                VerifyPhonenumberEvent eventData = AccountApi.this.gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                                callback.onSuccess(eventData);
                            } else if (apiResponse.getErrno() != -5 && apiResponse.getErrno() != -6) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            } else {
                                try {
                                    if (apiResponse.getData() != null) {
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
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    // ===== from AccountApi.12.java =====
    /**
     * 按账号类型和 openid 查找用户信息
     */
    public void fetchUserInfoByOpenId(String countryCode, String phone, final DataCallback<String> callback) {
        // The argument names differ from the fields: countryCode is sent as findaccounttype and
        // phone as openid, together with the current UserSession user id.
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHost(MiChatApplication.HOST)).addParam("userid", UserSession.getUserid())
                .addParam("findaccounttype", countryCode).addParam("openid", phone).build().execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object obj, long requestId) {
                        String response = (String) obj;
                        handleResponse(response, requestId);
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger.print("exception=" + e.toString());
                        String errorMsg = e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger.print("response=" + response);
                        ApiResponse2 baseEntity = parseResponse(response);
                        try {
                            if (baseEntity.isSuccess()) {
                                if (baseEntity.getData() != null) {
                                    // 有data字段
                                    JsonObject data = baseEntity.getData().getAsJsonObject();
                                    // Success requires a data object with a string userinfo
                                    // member. A success without it is reported through onFail with
                                    // the server's success errno, so callers must not treat the
                                    // errno alone as the outcome.
                                    if (data.has("userinfo")) {
                                        JsonElement resultObj = data.get("userinfo");
                                        String userInfo = resultObj.getAsString();
                                        callback.onSuccess(userInfo);
                                    } else {
                                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                                    }
                                } else {
                                    // 无data字段
                                    callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                                }
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parsing errors, such as data that is not an object, report -2 in
                            // these userinfo lookups.
                            callback.onFail(-2, e.toString());
                        }
                    }
                }

        );
    }

    /**
     * type "1" marks a zone, time and code lookup: countryCode is sent as zone, timestamp as t and
     * phone as code, together with the current user id. The reply is read like
     * fetchUserInfoByOpenId's.
     */
    public void fetchUserInfoByZoneCode(String countryCode, String timestamp, String phone, final DataCallback<String> callback) {
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHost(MiChatApplication.HOST)).addParam("type", "1")
                .addParam("zone", countryCode).addParam("t", timestamp).addParam("code", phone).addParam("userid", UserSession.getUserid()).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse2 baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * 用一键登录信息查找用户信息
     * @param onekeyInfo 一键登录的参数
     * @param callback 响应回调
     */
    public void fetchUserInfoByOneKey(String onekeyInfo, final DataCallback<String> callback) {
        // type "2" marks the one-key lookup, sending onekeyinfo and the current user id. The reply
        // handling matches fetchUserInfoByOpenId.
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHost(MiChatApplication.HOST)).addParam("type", "2")
                .addParam("onekeyinfo", onekeyInfo).addParam("userid", UserSession.getUserid()).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse2 baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * Same lookup as fetchUserInfoByOpenId, but on the withHostV2 path and without a userid field.
     */
    public void fetchUserInfoByThirdParty(String findaccounttype, String openid, final DataCallback<String> callback) {
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHostV2(MiChatApplication.HOST)).addParam("findaccounttype", findaccounttype)
                .addParam("openid", openid).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse2 baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * Zone, time and code lookup like fetchUserInfoByZoneCode, on withHostV2 and without userid.
     */
    public void fetchUserInfoByCodeOnly(String countryCode, String timestamp, String phone, final DataCallback<String> callback) {
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHostV2(MiChatApplication.HOST)).addParam("type", "1")
                .addParam("zone", countryCode).addParam("t", timestamp).addParam("code", phone).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse2 baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * One-key lookup like fetchUserInfoByOneKey, on withHostV2 and without userid.
     */
    public void fetchUserInfoByOneKeyOnly(String onekeyInfo, final DataCallback<String> callback) {
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHostV2(MiChatApplication.HOST)).addParam("type", "2")
                .addParam("onekeyinfo", onekeyInfo).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse2 baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * One-key lookup on the withHostV3 path. It parses the whole data object as BindInfo instead
     * of extracting userinfo, and handles -5 and -6 as loginByThirdParty does.
     */
    public void fetchLoginInfoByOneKey(String onekeyInfo, final DataCallback<BindInfo> callback) {
        buildRequest(ApiUrls.getUrl(), RequestBuilder.create().withHostV3(MiChatApplication.HOST)).addParam("type", "2")
                .addParam("onekeyinfo", onekeyInfo).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse2 baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                        BindInfo info = gson.fromJson(baseEntity.getData(), BindInfo.class);
                        callback.onSuccess(info);
                        return;
                    }
                    // 错误码 -5/-6 时把 data 的 JSON 作为失败信息返回
                    if(baseEntity.getErrno() == -5 || baseEntity.getErrno() == -6) {
                        try {
                            if (baseEntity.getData() != null) {
                                // 有data字段
                                JsonObject data = baseEntity.getData().getAsJsonObject();
                                String str = gson.toJson(data);
                                callback.onFail(baseEntity.getErrno(), str);
                            } else {
                                // 无data字段
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        }catch (Exception e){
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    }else{
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unexpected errors report -1 here, not the -2 used by the userinfo lookups
                    // above.
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    // ===== from AccountApi.13.java =====
    public void fetchBindInfo(DataCallback<BindInfoBean> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setHost(MiChatApplication.HOST))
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                BindInfoBean bean = gson.fromJson(resp.getData(), BindInfoBean.class);
                                callback.onSuccess(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Same request as fetchBindInfo, plus t set to ticket. Failure replies report the errno and
     * content.
     */
    public void fetchBindInfoByTicket(String ticket, DataCallback<BindInfoBean> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setHost(MiChatApplication.HOST))
                .addParam("t", ticket)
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                BindInfoBean bean = gson.fromJson(resp.getData(), BindInfoBean.class);
                                callback.onSuccess(bean);
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Sends token to the setBaseHost path and returns the mobile member of the data object.
     */
    public void fetchMobile(String token, DataCallback<String> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setBaseHost(MiChatApplication.HOST))
                .addParam("token", token)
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                String mobile = "";
                                JsonObject jsonObject = resp.getData().getAsJsonObject();
                                // A missing or JSON-null mobile member gives "", so a success can
                                // carry an empty number. Data that is not an object throws and
                                // reports -1.
                                if (jsonObject.has("mobile") && !jsonObject.get("mobile").isJsonNull()) {
                                    mobile = jsonObject.get("mobile").getAsString();
                                }
                                callback.onSuccess(mobile);
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Posts PrefetchResultCode to the setBaseHost path that fetchMobile also uses. Success
     * requires data but returns the content text.
     */
    public void prefetchResult(String resultCode, DataCallback<String> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setBaseHost(MiChatApplication.HOST))
                .addParam("PrefetchResultCode", resultCode)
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                callback.onSuccess(resp.getContent());
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Same as prefetchResult, with the field BindResultCode.
     */
    public void bindResult(String resultCode, DataCallback<String> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setBaseHost(MiChatApplication.HOST))
                .addParam("BindResultCode", resultCode)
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                callback.onSuccess(resp.getContent());
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Checks the binding through setHostUrl with no form fields. The raw reply is handed to
     * onSuccess when it succeeds with data.
     */
    public void checkBind(DataCallback<String> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setHostUrl(MiChatApplication.HOST))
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                callback.onSuccess(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Loads userId's evaluations from setServerHost as a list of OtherUserEvalInfo.
     */
    public void fetchUserEvals(String userId, DataCallback<List<OtherUserEvalInfo>> callback) {
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setServerHost(MiChatApplication.HOST))
                .addParam("userid", userId)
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                List<OtherUserEvalInfo> list = new ArrayList<>();
                                // The empty list is replaced at once by Gson's result.
                                list = gson.fromJson(resp.getData(), new TypeToken<List<OtherUserEvalInfo>>(){}.getType());
                                callback.onSuccess(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Loads AnchorProfile from setApiHost with no form fields. Parse errors report -1 with the
     * exception text.
     */
    public void fetchAnchorProfile(DataCallback<AnchorProfile> callback){
        request(ApiUrls.getBaseUrl(), RequestBuilder.create().setApiHost(MiChatApplication.HOST))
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
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                AnchorProfile anchorProfile = new AnchorProfile();
                                anchorProfile = gson.fromJson(resp.getData(), new TypeToken<AnchorProfile>(){}.getType());
                                callback.onSuccess(anchorProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });

    }

    // ===== from AccountApi.14.java =====
    public void fetchSelfCover(String type, final DataCallback<SelfCoverlInfo> callback){
        // Sends type to RequestBuilder2's withHost path and parses a successful reply's data into
        // SelfCoverlInfo. Parse errors are logged through Logger.
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withHost(MiChatApplication.HOST))
                .addParam("type",type)
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);

            }

            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.info("exception="+e.toString());
                e.getMessage();
                callback.onFail(-1,e.toString());
            }
            public void handleResponse(String response,long requestCode) {
                Logger.info("response="+response);
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    if(apiResponse.isSuccess()){
                        if (apiResponse.getData() != null) {
                            SelfCoverlInfo result = gson.fromJson(apiResponse.getData(), new TypeToken<SelfCoverlInfo>() {
                            }.getType());
                            callback.onSuccess(result);
                        }

                    }

                } catch (Exception e) {
                  Logger.info("exception="+e.toString());
                }
            }
        });
    }
    /**
     * Sends AddVideoType as type together with talent_id. Transport errors report -1 and parse
     * errors -101, both with the same fixed failure message rather than the exception text.
     */
    public void requestTalent(String AddVideoType, String talentId, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withBaseHost(MiChatApplication.HOST))
                .addParam("type",AddVideoType).addParam("talent_id", talentId)
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(TAG, "response=" + response);
                try {
                    // parseResponse sits inside the try here, so any exception it throws also
                    // becomes -101.
                    ApiResponse2 apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                   callback.onFail(-101,"上传失败");
                }
            }
        });
    }

    /**
     * Same as requestTalent without talent_id.
     */
    public void requestType(String AddVideoType, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withBaseHost(MiChatApplication.HOST))
                .addParam("type", AddVideoType)
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse2 apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {

                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }

    /**
     * Loads VerifyInfo from withPathHost. It logs at error level and, on errors, reports -1 or
     * -101 with a fixed message.
     */
    public void fetchVerifyInfo(final DataCallback<VerifyInfo> callback){
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withPathHost(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.e(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.e(TAG, "response=" + response);
                try {
                    ApiResponse2 apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        VerifyInfo result = gson.fromJson(apiResponse.getData(), new TypeToken<VerifyInfo>() {
                        }.getType());
                        callback.onSuccess(result);

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }
    /**
     * Loads one page of short videos of videotype. It sends MiChatApplication's current latitude
     * and longitude as text through String.valueOf.
     */
    public void fetchShortVideos(String videotype,int pagenum,final DataCallback<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiUrls.getBaseUrl(),
                ShortVideoApi.getInstance().getShortVideoListUrl(MiChatApplication.HOST))
                .addParam("videotype",videotype).addParam("pagenum", pagenum + "")
                .addParam("latitude",String.valueOf(MiChatApplication.latitude)).addParam("longitude",String.valueOf(MiChatApplication.longitude))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);

            }

            @Override
            public void onError(Call mCall, Exception e, long requestCode) {
                Logger.w(AccountApi.TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");

            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(AccountApi.TAG, "response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // Gson builds an ArrayList for a TypeToken of List by default, so the
                        // assignment to ArrayList holds. A parse error is caught and reported with
                        // the errno and content.
                        ArrayList<ShortVideoModel> result = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(result);


                    } else {

                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }
        });
    }
    /**
     * Same short-video user path as fetchUserVideosByType, with type fixed to "all". Transport
     * errors report -1 with a fixed message and are not logged.
     */
    public void fetchUserTrendsPage(String userId, int pagenum,final DataCallback<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiUrls.getBaseUrl(),
                ShortVideoApi.getInstance().getShortVideoUserUrl(MiChatApplication.HOST)).addParam("userid",userId)
                .addParam("type", "all").addParam("pagenum",pagenum + "")
                .addParam("latitude",String.valueOf(MiChatApplication.latitude)).addParam("longitude",String.valueOf(MiChatApplication.longitude))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                callback.onFail(-1, "网络失败");

            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);

            }

            public void handleResponse(String response,long requestCode) {
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        ArrayList<ShortVideoModel> result = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(result);


                    } else {

                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }
        });
    }
    /**
     * Same request as fetchUserTrendsPage, except that the caller supplies the type instead of
     * the fixed "all".
     */
    public void fetchUserVideosByType(String userId, String type, int pagenum,final DataCallback<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiUrls.getBaseUrl(),
                ShortVideoApi.getInstance().getShortVideoUserUrl(MiChatApplication.HOST)).addParam("pagenum", pagenum + "").
                addParam("userid", userId).
                addParam("type", type)
                .addParam("latitude",String.valueOf(MiChatApplication.latitude)).addParam("longitude",String.valueOf(MiChatApplication.longitude))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.w(AccountApi.TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");

            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(AccountApi.TAG, "response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        ArrayList<ShortVideoModel> result = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(result);



                    } else {

                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }
                } catch (Exception e) {

                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }
        });
    }

    // ===== from AccountApi.15.java =====
    /*
     * 用户相关接口：个人资料、动态、短视频等
     */
    // ==================短视频管理==================================

    /**
     * 按页查询个人页短视频
     */
    public void fetchUserShortVideos(String user_id,int pageNum, final DataCallback<UserShortVideoModel> callback) {
        // Loads one page of user_id's short videos from the getUserShortVideoUrl path as a single
        // UserShortVideoModel.
        String url = ShortVideoApi.getInstance().getUserShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("userid", user_id)
                .addParam("pagenum", pageNum+"")
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                UserShortVideoModel model = gson.fromJson(result.getData(),
                                        new TypeToken<UserShortVideoModel>() {
                                        }.getType());
                                callback.onSuccess(model);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 查询个人页短视频
     */
    public void fetchUserShortVideo(String user_id, final DataCallback<UserShortVideoModel> callback) {
        // Same path and parsing as fetchUserShortVideos, without pagenum.
        String url = ShortVideoApi.getInstance().getUserShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("userid", user_id)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                UserShortVideoModel model = gson.fromJson(result.getData(),
                                        new TypeToken<UserShortVideoModel>() {
                                        }.getType());
                                callback.onSuccess(model);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 根据用户id查询短视频
     */
    public void fetchShortVideoByUser(String user_id, final DataCallback<UserShortVideoModel> callback) {
        // Uses getShortVideoUserUrl, the path shared with fetchUserTrendsPage, rather than
        // getUserShortVideoUrl, and still parses the reply as UserShortVideoModel.
        String url = ShortVideoApi.getInstance().getShortVideoUserUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("userid", user_id)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                UserShortVideoModel model = gson.fromJson(result.getData(),
                                        new TypeToken<UserShortVideoModel>() {
                                        }.getType());
                                callback.onSuccess(model);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 更新短视频，成功时回调原始响应
     */
    public void updateShortVideo(String newVideoId, String field, final DataCallback<String> callback) {
        // Sends newvideo_id and field. The id field name differs from video_id in
        // updateShortVideoField. On success the raw body is returned.
        String url = ShortVideoApi.getInstance().getUpdateShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("newvideo_id", newVideoId)
                .addParam("field", field)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }

                    }
                });

    }

    /**
     * 编辑更新短视频的某个字段
     */
    public void updateShortVideoField(String videoId, String field,String value, final DataCallback<String> callback) {
        // Sets one field of videoId to value. On success the content text is returned.
        String url = ShortVideoApi.getInstance().getUpdateShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("video_id", videoId)
                .addParam("field", field)
                .addParam("value", value)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(result.getContent());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }

                    }
                });

    }
    /**
     * 反向拨打 选择列表获取
     */
    public void fetchReverseUsers(final ReverseCallInfo reverseCallInfo, final DataCallback<ReverseCallInfo> callback) {
        // Fills the caller's ReverseCallInfo with the selectable users from data and four optional
        // top-level values, then returns that same object to the callback.
        buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getUrl(MiChatApplication.HOST)).build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object tag, long id) {
                        handleResponse((String) tag, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.e("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String tag, long id) {
                        ApiResponse2 result = parseResponse(tag);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<ReverseUserListInfoModel> list = gson.fromJson(result.getData(),
                                        new TypeToken<List<ReverseUserListInfoModel>>() {
                                        }.getType());
                                // alldataList is replaced before the optional members are read. A
                                // later exception therefore still leaves the new list on the
                                // caller's object while onFail is reported.
                                reverseCallInfo.alldataList = list;
                                // call_num, talent_video_url, introduce_url and web_introduce_url
                                // are read from the top-level reply object, not from data. A
                                // missing member leaves the existing value on reverseCallInfo.
                                if (result.getJsonObject() != null && result.getJsonObject().has("call_num"))
                                    reverseCallInfo.callNum = result.getJsonObject().get("call_num").getAsInt();

                                if (result.getJsonObject() != null && result.getJsonObject().has("talent_video_url"))
                                    reverseCallInfo.talent_video_url = result.getJsonObject().get("talent_video_url").getAsString();

                                if (result.getJsonObject() != null && result.getJsonObject().has("introduce_url"))
                                    reverseCallInfo.introduceUrl = result.getJsonObject().get("introduce_url").getAsString();

                                if (result.getJsonObject() != null && result.getJsonObject().has("web_introduce_url"))
                                    reverseCallInfo.webIntroduceUrl = result.getJsonObject().get("web_introduce_url").getAsString();

                                callback.onSuccess(reverseCallInfo);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());

                    }
                });
    }

    /**
     * 发起反向拨打，失败时回调原始响应
     */
    public void requestReverseCall(String toId, int type, long callId, final DataCallback<String> callback){
        // type and callId become text through "" +, so callId 42 becomes "42". Both outcomes hand
        // back the raw body.
        String url = CallUrls.getInstance().getReverseCallUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("to_userid",toId)
                .addParam("type","" + type)
                .addParam("call_id","" + callId)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object tag, long id) {
                        handleResponse((String) tag, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.e("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String tag, long id) {
                        ApiResponse2 result = parseResponse(tag);
                        if (result.isSuccess()) {
                            callback.onSuccess(tag);
                        } else {
                            callback.onFail(result.getErrno(), tag);
                        }
                    }
    });
    }

    // ===== from AccountApi.16.java =====
    public void requestCall(long callid, String userid, String type, final DataCallback<String> callback) {
        this.buildRequest(ApiUrls.getBaseUrl(),
                CallUrls.getInstance().getReverseCallRejectUrl(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("callid", String.valueOf(callid))
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.logError("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    /**
     * Loads configuration with no form fields. On success the raw body is returned.
     */
    public void fetchConfig2(final DataCallback<String> callback) {
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getConfigUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.logError("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    /**
     * Loads AdolescentStatusBean from data. Transport errors report -1 with a fixed
     * network-failure message.
     */
    public void fetchAdolescentStatus(final DataCallback<AdolescentStatusBean> callback) {
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getAdolescentStatusUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess() && response2.getData()!=null){
                            AdolescentStatusBean adolescentStatusBean = gson.fromJson(response2.getData(), new TypeToken<AdolescentStatusBean>() {
                            }.getType());
                            callback.onSuccess(adolescentStatusBean);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    /**
     * Posts mode and pwd to the verify path, which verifyPhoneCode also uses. On success the
     * content text is returned.
     */
    public void submitModePassword(String mode, String pwd, final DataCallback<String> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getVerifyUrl(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("pwd", pwd)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    /**
     * Same verify path with is_verifycode "1" and zone fixed to "+86". code and t are passed
     * through.
     */
    public void verifyPhoneCode(String code, String t, final DataCallback<String> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getVerifyUrl(MiChatApplication.HOST))
                .addParam("is_verifycode", "1")
                .addParam("code", code)
                .addParam("t", t)
                .addParam("zone", "+86")
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }
    /**
     * Success does not require data here. Without data, Gson returns null and onSuccess receives
     * null.
     */
    public void fetchStringList(final DataCallback<ArrayList<String>> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getStringListUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            ArrayList<String> bean = gson.fromJson(response2.getData(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                            callback.onSuccess(bean);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    /**
     * Posts info to VerifyCodeApi's validation URL. On success the content text is returned.
     */
    public void fetchUserInfo(String info, final DataCallback<String> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), VerifyCodeApi.getInstance().getValidationUrl(MiChatApplication.HOST))
                .addParam("info", info)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    /**
     * Sends time as gettime and parses MessageData from data.
     */
    public void fetchMessageData(String time, final DataCallback<MessageData> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getMessageUrl(MiChatApplication.HOST))
                .addParam("gettime", time)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess() && response2.getData() !=null){
                            MessageData bean = gson.fromJson(response2.getData(), new TypeToken<MessageData>() {
                            }.getType());
                            callback.onSuccess(bean);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    // Falls back to the default ad config URL when no URL is given
    public void fetchModeConfig(int mode, String url, final DataCallback<String> callback){
        // mode is sent as text and version is fixed at "1". On success the raw body is returned.
        this.buildRequest(ApiUrls.getBaseUrl(), StringUtils.isEmpty(url) ? AdConfig.getInstance().getAdListUrl(MiChatApplication.HOST) : url)
                .addParam("mode", mode + "")
                .addParam("version", "1")
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse2 response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    // ===== from AccountApi.17.java =====
    /**
     * Each method posts to a URL built from the base URL and MiChatApplication.HOST and reports
     * through the DataCallback. A transport error always reaches onFail with errno -1. A server reply
     * goes to onSuccess or onFail according to ApiResponse2.isSuccess().
     */
    

    
    public void postType(String type, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getJoinInviteCallQueueUrl(MiChatApplication.HOST))
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.w(TAG, "response=" + responseStr);
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1,"网络失败");
            }
        });
    }
    
    /**
     * Sends heartjson to the client action path. The raw body is returned on both outcomes.
     */
    public void postHeartJson(String heartjson, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getClientActionUrl(MiChatApplication.HOST))
                .addParam("heartjson", heartjson)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(), responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    /**
     * Posts no form fields to RequestBuilder's withHost path. The raw body is returned on both
     * outcomes.
     */
    public void getConfig(final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(), responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    
    
    
    /**
     * Reports locationinfo together with errorinfo. Success requires data but returns the raw
     * body.
     */
    public void postLocation(String locationInfo,String errorInfo, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getLocationErrorUrl(MiChatApplication.HOST))
                .addParam("locationinfo", locationInfo)
                .addParam("errorinfo", errorInfo)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.debug("response=" + responseStr);
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    /**
     * version_num is the int sent as text. The raw body is returned on both outcomes, and a
     * transport error gives a fixed message.
     */
    public void checkVersion(int version_num, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getClientInfoUrl(MiChatApplication.HOST))
                .addParam("version_num", version_num + "")
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.w(TAG, "response=" + responseStr);
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(),responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1,"网络失败");
            }
        });
    }
    
    /**
     * Same client-info path as checkVersion, carrying softwares instead of version_num.
     */
    public void postSoftwares(String softwares, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getClientInfoUrl(MiChatApplication.HOST))
                .addParam("softwares", softwares)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.w(TAG, "response=" + responseStr);
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(),responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1,"网络失败");
            }
        });
    }


    /**
     * type "2" reads the stored beauty settings from the same path that postBeautyParameter writes
     * to with type "1".
     */
    public void getBeautyParameter(final DataCallback<BeautyParameter> callback) {
        newRequest(ApiUrls.getBaseUrl(), FileRequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("type", "2")
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse2 apiResponse = parseResponse(responseStr);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject content = apiResponse.getData().getAsJsonObject();
                        // beauty is itself a JSON string inside data and is parsed a second time:
                        // data {"beauty":"{\"a\":1}"} yields a BeautyParameter built from {"a":1}.
                        // A missing beauty member throws, and the errno and content are reported.
                        String beauty = content.get("beauty").getAsString();
                        BeautyParameter beautyParameter = AccountApi.this.gson.fromJson(beauty, new TypeToken<BeautyParameter>() {
                        }.getType());
                        callback.onSuccess(beautyParameter);
                    } else {
                        // A failure reply passes the raw body rather than the content.
                        callback.onFail(apiResponse.getErrno(), responseStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }

    public void postBeautyParameter(String beauty, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), FileRequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("type", "1")
                .addParam("beauty", beauty)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    /**
     * Reports a check result and score for callId. The score becomes text through + "", so 0.5
     * gives "0.5".
     */
    public void postPornResult(int porn_result, double score,int callId, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), CommunicationUrls.getInstance().getPornNotifyUrl(MiChatApplication.HOST))
                .addParam("porn_result", porn_result + "")
                .addParam("porn_score", score+"")
                .addParam("callId", callId+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse2 apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }

    // ===== called by screens, not in the pieces =====

    /**
     * Reports the state of a call (CallManager2.reportCallStatus). The content text is passed
     * back on success.
     */
    public void requestCallStatus(int scene, String userId, String callDesc, final DataCallback<String> callback) {
        // scene is sent as text together with user_id and call_desc, and ContentCallback maps the
        // reply.
        newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getCallStatusUrl(MiChatApplication.HOST))
                .addParam("scene", scene + "")
                .addParam("user_id", userId)
                .addParam("call_desc", callDesc)
                .build().execute(new ContentCallback(callback));
    }

    /**
     * Posts the device status for report type 1 (UrlHandler.reportDeviceStatus).
     */
    public void postUserStatus(String status, final DataCallback<String> callback) {
        // Uses getUserStatusUrl; postUserStatus2 sends the same status field to getUserStatusUrl2.
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getUserStatusUrl(MiChatApplication.HOST))
                .addParam("status", status)
                .build().execute(new ContentCallback(callback));
    }

    /**
     * Posts the device status for the other report types (UrlHandler.reportDeviceStatus).
     */
    public void postUserStatus2(String status, final DataCallback<String> callback) {
        // Same as postUserStatus, but sent to getUserStatusUrl2.
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getUserStatusUrl2(MiChatApplication.HOST))
                .addParam("status", status)
                .build().execute(new ContentCallback(callback));
    }

    /**
     * Passes the content text on success, errno and content on a server failure, and -1 with the
     * exception text on a transport error.
     */
    private static class ContentCallback extends HttpCallback {
        /**
         * The caller's callback, set once in the constructor and used for every outcome. This
         * handler logs nothing.
         */
        private final DataCallback<String> callback;

        ContentCallback(DataCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Object response, long id) {
            // parseResponse is ApiRequest2's static parser; this static nested class reaches it
            // through the enclosing class's inheritance.
            ApiResponse2 apiResponse = parseResponse((String) response);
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
    }
}
