/*
 * Sets up and launches a face-verification session from a single shared instance. initSdk reads
 * the logging and IPv6 flags, starts the device-check, crash-report, log and HTTP components,
 * seeds the thresholds with defaults, then validates the serialized InputData and copies it into
 * Param. After that it starts analytics, creates the session encryption key, begins an
 * asynchronous config fetch and sends the login request. A successful login ends in the listener's
 * onStart; parameter or login failures reach the listener's onMessage as a FaceVerifyError. The
 * host should call startFaceActivity only after onStart, since the page it opens depends on the
 * login's needAuth value.
 */
package com.webank.facelight.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.turingcam.TuringFaceDefender;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.YTImageInfo;
import com.tencent.ytcommon.util.YTCommonInterface;
import com.webank.facelight.net.GetCdnGradeInfo;
import com.webank.facelight.net.LoginRequest;
import com.webank.facelight.net.model.Param;
import com.webank.facelight.net.model.result.LoginResult;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.facelight.ui.FaceGuideActivity;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsConfig;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsService;
import com.webank.simple.wbanalytics.WBSimpleStartParam;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import unnamed.ClientKeyStore;
import unnamed.FaceVerifyError;
import unnamed.Handler2;
import unnamed.HttpClient;
import unnamed.KeyGenerator;
import unnamed.Listener2;
import unnamed.Logger;
import unnamed.SdkFeatureConfig;
import unnamed.SdkUtils;

/**
 * 刷脸sdk入口
 * Sdk主要的方法都在这里
 */

public class WbCloudFaceVerifySdk {
    /**
     * The one shared instance, created on first call to getInstance; every screen reads session
     * state from it, so its fields persist between sessions until initSdk resets some of them.
     */
    private static WbCloudFaceVerifySdk mInstance;
    /**
     * Starts as "black" from resetDefaults and is replaced by the "colorMode" setting;
     * Bundle.getString with a default never yields null here, which matters because
     * buildStatProperties passes it to Properties.setProperty.
     */
    private String colorMode;
    /**
     * Read from "isEnableLog" in initSdk before initLogAndNetwork runs, so it decides the Logger
     * file output, the HTTP log level (BODY or NONE) and the analytics log flag.
     */
    private boolean logEnabled;
    /**
     * Filled from the "enableCloseEyes" setting; it is stored, exposed through isEnableCloseEyes
     * and reported in buildStatProperties.
     */
    private boolean enableCloseEyes;
    /**
     * Stays null until parseAndCheckParams reads the "inputData" entry, so getOrderNo and
     * buildLoginUrl throw NullPointerException if they run before that or when the entry is
     * absent.
     */
    private InputData inputData;

    /**
     * Built by initIdaClient during initSdk, or lazily by getHttpClient; the login retry path
     * rewrites its base URL in place.
     */
    private HttpClient mHttpClient;
    /**
     * Taken from "isIpv6"; it picks the IPv6 base URL in initIdaClient and is cleared after the
     * first failed login so the retry uses the other host and a second failure is reported instead
     * of retried.
     */
    private boolean ipv6;
    /**
     * Nothing in this class assigns this private flag, so it keeps its default false and
     * parseAndCheckParams picks the production collection URL.
     */
    private boolean testEnv;

    /**
     * Returns the agreement number from InputData, which parseAndCheckParams also hands to
     * Param.setOrderNo.
     */
    public String getOrderNo() {
        return inputData.agreementNo;
    }

    /**
     * Read from "compareType" with default "idCard"; only the value "none" (or simple mode) lets
     * parseAndCheckParams skip the faceId requirement.
     */
    private String compareType;

    /**
     * Initialised to GRADE and never reassigned in this class, so getVerifyMode returns GRADE
     * whatever verifyMode the caller put in InputData.
     */
    private FaceVerifyStatus.Mode mVerifyMode = FaceVerifyStatus.Mode.GRADE;

    //活体检测中的提示语
    private String customerTipsInLive;
    /**
     * Caller texts for the upload and long-tip areas, cut to at most 17 and 70 characters by
     * parseAndCheckParams; null when the setting is absent.
     */
    private String customerTipsInUpload;
    private String customerLongTip;

    /**
     * The four dialog texts come from settings and are cut to 8, 15, 5 and 5 characters
     * respectively; each stays null if the caller did not supply it.
     */
    private String dialogTitle;
    /**
     * Set to "0" by resetDefaults and replaced only by a non-null login value; startFaceActivity
     * opens FaceGuideActivity only when it equals "1".
     */
    private String needAuth;
    private String dialogText;
    private String dialogYes;
    /**
     * Read from "uiType" with default 0 and only exposed through getUiType.
     */
    private int uiType;
    private String dialogNo;
    /**
     * Required login field; if it contains the character "3" the login must also carry colorData,
     * otherwise the login is reported as failed.
     */
    private String optimalGradeType;
    /**
     * Filled from the login result when optimalGradeType contains "3"; setColorData can replace it
     * afterwards.
     */
    private String colorData;

    /**
     * Only written by setReset and read by isReset; this class attaches no logic to it.
     */
    private boolean reset;

    /**
     * Replaced on every successful login, including reset to null when the server omits it;
     * setActiveType can change it afterwards.
     */
    private String activeType;

    /**
     * Defaults to 1 and is replaced by the "blinkSafety" setting; reported as blinkSafetyLevel in
     * the analytics properties.
     */
    private int blinkSafety = 1;

    public String getColorData() {
        return colorData;
    }

    public String getCompareType() {
        return compareType;
    }

    public String getOptimalGradeType() {
        return optimalGradeType;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getDialogText() {
        return dialogText;
    }

    public String getDialogYes() {
        return dialogYes;
    }

    public String getDialogNo() {
        return dialogNo;
    }

    public String getUserAESIv() {
        return mUserAESIv;
    }

    public String getUserPublicKey() {
        return mUserPublicKey;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getAuthType() {
        return authType;
    }

    /**
     * Starts as "0" and is replaced by a non-null login value; resetDefaults does not touch it, so
     * a value from an earlier login on this singleton carries into the next session until
     * overwritten.
     */
    private String needLogReport = "0";

    /**
     * Timing and type values are kept as strings; resetDefaults seeds them, the config response
     * replaces each one only with a non-empty value, and a matching special appId entry can
     * replace them again.
     */
    private String outoftime;
    private String turingTime;
    private String recordTime;
    private String authType;
    private String dialogType;
    /**
     * Read from "returnVideo" with default false and only exposed through isReturnVideo.
     */
    private boolean mIsReturnVideo;
    /**
     * Zeroed by resetDefaults on each initSdk and otherwise written only through setRetryCount.
     */
    private int mRetryCount;
    /**
     * Holds the login's authProtocolVersion; it starts empty and is not cleared by resetDefaults,
     * so it keeps the last login's value until a new one arrives.
     */
    private String mProtocolNo = "";
    /**
     * Zeroed by resetDefaults and raised by one on each incrementAttemptCount call.
     */
    private int mattemptCount;
    /**
     * Read from "isSimpleMode" with default false; when true the compare mode becomes "grade" and
     * faceId is optional.
     */
    private boolean mIsSimpleMode;
    /**
     * Holds the login's protocolCorpName, returned by getProtocolCorpName; like mProtocolNo it
     * survives resetDefaults.
     */
    private String mModule = "";
    /**
     * Caller-supplied key and IV strings from settings, null when absent; this class only stores
     * and returns them.
     */
    private String mUserPublicKey;
    private String mUserAESIv;

    /**
     * Returns the model location read from "ytModelLoc"; after parseAndCheckParams reaches that
     * point it can be null, because getString without a default returns null for a missing key.
     */
    public String getVecMdlLocate() {
        return vecMdlLocate;
    }

    private String vecMdlLocate = "";

    /**
     * Read from "cameraSwitch" with default false and reported as camSwitch in analytics.
     */
    private boolean cameraSwitch;

    /**
     * Returns the light score threshold string, "150" unless the config response supplied another
     * non-empty value.
     */
    public String getLightDiffScore() {
        return lightDiffScore;
    }

    /**
     * Face-pose and light thresholds as numeric strings parsed by callers; for example yaw
     * defaults to the range "-15" to "15" and roll to "-10" to "10" until the config response
     * overrides them.
     */
    private String lightDiffScore;
    private String lightFaceAreaMin;
    private String lightFaceAreaMax;
    private String lightFaceYawMin;
    private String lightFaceYawMax;
    private String lightFacePitchMin;
    private String lightFacePitchMax;
    private String lightFaceRollMin;
    private String lightFaceRollMax;
    private String lightPointsPercent;
    private String lightPointsVis;

    /**
     * 不大于该值的系统版本使用720P，默认21
     */
    private int tempthresgold;

    /**
     * Three image slots that other code stores and reads through the setters and getters below;
     * this class never writes them itself.
     */
    private YTImageInfo ytImageInfo;
    private YTImageInfo mImageInfo;
    private YTImageInfo mImageInfo1;

    //登录流程控制参数
    private boolean isLogin;
    /**
     * Written only by setLoginInProgress and read by isLogin.
     */
    private boolean loginStart;
    /**
     * Receives onStart after a complete login and onMessage for every reported error; release sets
     * it to null, after which errors are no longer delivered.
     */
    private Listener2 mListener;
    /**
     * The Handler2 passed to startFaceActivity, kept for getLastError and cleared by release.
     */
    private Handler2 lastError;
    /**
     * Filled from the login's testMsg and used only by getSignSource; it is not cleared by
     * resetDefaults.
     */
    private String h5faceId = "";


    /**
     * Returns the "cameraSwitch" setting, false unless the caller enabled it.
     */
    public boolean isCameraSwitch() {
        return cameraSwitch;
    }

    /**
     * Returns the "isSimpleMode" setting read by parseAndCheckParams.
     */
    public boolean isSimpleMode() {
        return mIsSimpleMode;
    }

    /**
     * Returns loginStart, which only setLoginInProgress changes. The flag set by requestLogin is
     * returned by isInit instead.
     */
    public boolean isLogin() {
        return loginStart;
    }

    /**
     * Returns the video-check flag, which parseAndCheckParams forces to false whenever video
     * upload is off.
     */
    public boolean isVideoCheck() {
        return isCheckVideo;
    }

    /**
     * Returns the "videoUpload" setting, true when the caller did not set it.
     */
    public boolean isUploadVideo() {
        return isUploadVideo;
    }

    public boolean isShowSuccessPage() {
        return isShowSuccessPage;
    }

    public boolean isShowFailPage() {
        return isShowFailPage;
    }

    /**
     * Overwrites the retry counter that resetDefaults zeroes at each initSdk.
     */
    public void setRetryCount(int retryCount) {
        this.mRetryCount = retryCount;
    }


    /**
     * isUploadVideo defaults to true; when it is false parseAndCheckParams also clears
     * isCheckVideo, so video check never runs without upload.
     */
    private boolean isUploadVideo;
    private boolean isCheckVideo;
    private boolean isShowSuccessPage;
    private boolean isShowFailPage;
    /**
     * Read from "playVoice" with default true and reported as isPlayVoice.
     */
    private boolean playVoice;

    static {
        // Loads the native libraries when the class is first initialised, with the shared C++
        // runtime first; if any library is missing System.loadLibrary throws UnsatisfiedLinkError
        // and the class cannot be initialised.
        System.loadLibrary("c++_shared");
        System.loadLibrary("opencv_tinyworld");
        System.loadLibrary("YTCommon");
        System.loadLibrary("YTFaceTracker");
        System.loadLibrary("YTPoseDetect");
        System.loadLibrary("YTAGReflectLiveCheck");
    }

    /**
     * 这里记录了输入参数
     */
    public static class InputData implements Serializable {

        /**
         * The only non-final field; it is null when the eight-argument constructor is used, which
         * parseAndCheckParams accepts only for simple mode or compareType "none".
         */
        public String faceId = null;
        /**
         * Passed to Param.setOrderNo and must be non-empty, otherwise parseAndCheckParams reports
         * error 11000.
         */
        public final String agreementNo;
        /**
         * Must be non-empty; it is checked first and its value also prefixes the analytics app key
         * and the login URL.
         */
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        /**
         * Stored but never read by this class, whose own mode stays GRADE.
         */
        public final FaceVerifyStatus.Mode verifyMode;
        /**
         * Checked by YTCommonInterface.initAuth; any result other than 0 is reported as error
         * 11001.
         */
        public final String keyLicence;

        /**
         * 不包含faceId的构造方法
         */
        public InputData(String agreementNo, String openApiAppId,
                         String openApiAppVersion, String openApiNonce, String openApiUserId,
                         String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            // Leaves faceId null; the rest of the fields are copied as given with no checks, which
            // happen later in parseAndCheckParams.
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /**
         * 包含faceId的构造方法
         */
        public InputData(String faceId, String agreementNo, String openApiAppId,
                         String openApiAppVersion, String openApiNonce, String openApiUserId,
                         String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            // Same as the other constructor but also stores faceId, which the default compare mode
            // requires.
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        @Override
        public String toString() {
            // Prints every field, including the sign and licence values, in the form
            // InputData{faceId='…', …}.
            return "InputData{" +
                    "faceId='" + faceId + '\'' +
                    ", agreementNo='" + agreementNo + '\'' +
                    ", openApiAppId='" + openApiAppId + '\'' +
                    ", openApiAppVersion='" + openApiAppVersion + '\'' +
                    ", openApiNonce='" + openApiNonce + '\'' +
                    ", openApiUserId='" + openApiUserId + '\'' +
                    ", openApiSign='" + openApiSign + '\'' +
                    ", verifyMode=" + verifyMode +
                    ", keyLicence='" + keyLicence + '\'' +
                    '}';
        }
    }

    /**
     * Returns GRADE, the only value mVerifyMode ever holds.
     */
    public FaceVerifyStatus.Mode getVerifyMode() {
        return mVerifyMode;
    }

    /**
     * Returns the client built during initSdk, or builds one with the current ipv6 flag if none
     * exists yet.
     */
    public HttpClient getHttpClient() {
        if (mHttpClient != null)
            return mHttpClient;
        return initIdaClient();
    }

    public Handler2 getLastError() {
        return lastError;
    }

    /**
     * Double-checked creation of the shared instance, locked on the class object so concurrent
     * first calls create one instance.
     */
    public static WbCloudFaceVerifySdk getInstance() {
        if (mInstance == null) {
            synchronized (WbCloudFaceVerifySdk.class) {
                if (mInstance == null) {
                    mInstance = new WbCloudFaceVerifySdk();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before startFaceActivity; the outcome is delivered asynchronously through
     * listener's onStart or onMessage rather than through a return value.
     */
    public void initSdk(Context context, Bundle settings,
                        Listener2 listener) {
        Logger.d("WbCloudFaceVerifySdk", "initSdk");

        // The listener is stored first so even the earliest parameter errors can reach it.
        mListener = listener;
        // With null settings the flags keep their previous values and parseAndCheckParams later
        // reports error 11000.
        if (settings != null) {
            logEnabled = settings.getBoolean("isEnableLog", false);
            ipv6 = settings.getBoolean("isIpv6", false);
        }

        // Runs before initDeviceInfo, which records TuringFaceDefender.getSDKVersion in the device
        // info string.
        initTuring(context);

        initCrashReport(context.getApplicationContext());

        // Must follow the settings read above, because both the Logger setup and the HTTP log
        // level depend on logEnabled.
        initLogAndNetwork();

        // Seeds thresholds and counters before parsing, so config responses overwrite defaults
        // rather than values from an earlier session.
        resetDefaults();

        /**
         * 读取配置参数
         */
        parseAndCheckParams(context.getApplicationContext(), settings);
    }

    /**
     * 开始刷脸，根据needAuth决定是否先进入授权页
     *
     * @param context
     * @param handler2
     */
    public void startFaceActivity(Context context, Handler2 handler2) {
        // Only the exact string "1" from the login result turns the analytics service on; any
        // other value, including the default "0", turns it off.
        if (needLogReport.equals("1")) {
            Logger.i("WbCloudFaceVerifySdk", "enable startStatService");
            WBSimpleAnalyticsConfig.setEnableWBAService(true);
        } else {
            Logger.i("WbCloudFaceVerifySdk", "disable startStatService");
            WBSimpleAnalyticsConfig.setEnableWBAService(false);
        }

        // The compare mode recorded with this event is the one parseAndCheckParams stored in
        // Param.
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_startwb", Param.getCompareMode(), null);
        // Keeps the handler so the verification screens can fetch it through getLastError.
        lastError = handler2;
        Intent intent = new Intent();
        // needAuth is "0" unless the login returned something else, so without a login result the
        // verify screen opens directly.
        if (needAuth.equals("1")) {
            intent.setClass(context, FaceGuideActivity.class);
        } else {
            intent.setClass(context, FaceVerifyActivity.class);
        }
        // The context must be an Activity, since the next statement casts it to call
        // overridePendingTransition with no animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);

    }

    /**
     * Logging is configured before the client is built so the client's log printer goes through
     * the configured Logger.
     */
    private void initLogAndNetwork() {
        initLog();

        initIdaClient();
    }

    /**
     * The generated key is kept in ClientKeyStore for decrypting the login reply, while its
     * encrypted form goes into Param for the server.
     */
    private void initEncryption(Context context) {
        // 生成AES key，并保存在内存中
        Logger.d("WbCloudFaceVerifySdk", "initEncry");
        // A fresh key per initSdk, so a new session cannot decrypt with the previous session's
        // key.
        String key = KeyGenerator.generateKey();
        ClientKeyStore.getInstance().setKey(key.getBytes());
        String enAESKey = null;
        try {
            // 加密 client random key，后面使用此AES密钥对通信报文进行对称加密
            enAESKey = SdkUtils.encrypt(key.getBytes("utf8"));
            Logger.d("WbCloudFaceVerifySdk", "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("WbCloudFaceVerifySdk", "encryptClientRandomKey failed:" + e.getLocalizedMessage());
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_encry_fail", "encry AESKEY FAILED:" + e.getMessage(), null);
        }
        // On encryption failure enAESKey is still null and that null is stored, so the login
        // continues without an encrypted key.
        Param.setEnKey(enAESKey);
    }


    /**
     * 读取并检查输入参数
     */
    private void parseAndCheckParams(Context context, Bundle settings) {
        // Checks run in a fixed order and the first failure reports one error and stops, so later
        // settings stay at their previous values.
        Logger.d("WbCloudFaceVerifySdk", "checkParams");

        String errorCode = null;
        String errorDesc = null;
        String errormsg = null;
        // With no settings bundle there is nothing to read, so error 11000 is reported and the
        // method returns before any network work.
        if (settings == null) {
            Logger.e("WbCloudFaceVerifySdk", "InputData is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "InputData", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入InputData对象为空";
            reportParamError(errorCode, errorDesc, errormsg);
            return;
        }

        Logger.d("WbCloudFaceVerifySdk", "start read setting");
        // A missing entry or a different stored type affects what follows; a non-InputData value
        // makes the cast throw ClassCastException.
        inputData = (InputData) settings.getSerializable("inputData");

        // Without an InputData entry the method stops here without calling the listener, so
        // neither onStart nor onMessage follows.
        if (inputData == null) {
            return;
        }

        Logger.d("WbCloudFaceVerifySdk", "start read param");
        // The app id is checked before anything depends on it, because the analytics app key, the
        // special config match and the login URL all use it.
        if (TextUtils.isEmpty(inputData.openApiAppId)) {
            Logger.e("WbCloudFaceVerifySdk", "openApiAppId is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiAppId", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入openApiAppId为空";
            reportParamError(errorCode, errorDesc, errormsg);
            return;
        }
        // Param keeps the app id for the rest of the flow, including the appId matching inside
        // fetchConfigInfo.
        Param.setAppId(inputData.openApiAppId);
        Logger.d("WbCloudFaceVerifySdk", "Param.setAppId");
        // An empty agreement number stops the flow before analytics starts, because the analytics
        // key is built from it.
        if (TextUtils.isEmpty(inputData.agreementNo)) {
            Logger.e("WbCloudFaceVerifySdk", "agreementNo is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "agreementNo", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入agreementNo为空";
            reportParamError(errorCode, errorDesc, errormsg);
            return;
        }
        Param.setOrderNo(inputData.agreementNo);
        Logger.d("WbCloudFaceVerifySdk", " Param.setOrderNo");


        // testEnv is false in this class, so the production collection URL is used.
        String collectBaseUrl;
        if (testEnv) {//test
            collectBaseUrl = "https://collect.test.example/rcrm-codcs/mob-data-collect";
        } else {//pro
            collectBaseUrl = "https://collect.example/rcrm-codcs/mob-data-collect";
        }

        // The analytics key is the app id followed directly by the order number; app id "A1" and
        // order "O9" give "A1O9".
        String wrapperAppKey = Param.getAppId() + Param.getOrderNo();
        // Analytics starts here, so every event tracked before this point is sent before the
        // service is started.
        WBSimpleAnalyticsService.startStatService(context,
                new WBSimpleStartParam.Builder("YOUR_ANALYTICS_APP_ID", wrapperAppKey, collectBaseUrl).setSubAppId("standard")
                        .setUnionId(inputData.openApiUserId).setAppVersion("v4.0.4").setEnableWAService(true)
                        .setLogEnable(logEnabled).build());
        // This event marks that the required app id and order number passed and the analytics
        // service is running.
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_sdk_init", null, null);

        //加密传输
        initEncryption(context);

        //请求cdn拉取配置信息
        fetchConfigInfo(context);

        // Encryption setup and the config request have already started at this point, so they
        // still happen when this or any later check fails.
        if (inputData.openApiUserId == null || inputData.openApiUserId.length() == 0) {
            Logger.e("WbCloudFaceVerifySdk", "openApiUserId is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiUserId", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入openApiUserId为空";
            reportParamError(errorCode, errorDesc, errormsg);

            return;
        }
        // Stored before the login URL is built, because buildLoginUrl reads the user id from
        // Param.
        Param.setUserId(inputData.openApiUserId);
        Logger.e("WbCloudFaceVerifySdk", "Param.setUserId");

        // The app version goes into Param and into the login URL's version parameter.
        if (TextUtils.isEmpty(inputData.openApiAppVersion)) {
            Logger.e("WbCloudFaceVerifySdk", "openApiAppVersion is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiAppVersion", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入openApiAppVersion为空";
            reportParamError(errorCode, errorDesc, errormsg);
            return;
        }
        Param.setVersion(inputData.openApiAppVersion);
        Logger.d("WbCloudFaceVerifySdk", " Param.setVersion");

        // The licence is checked locally by YTCommonInterface.initAuth before any login request is
        // sent.
        if (TextUtils.isEmpty(inputData.keyLicence)) {
            Logger.e("WbCloudFaceVerifySdk", "keyLicence is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "keyLicence", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入keyLicence为空";
            reportParamError(errorCode, errorDesc, errormsg);
            return;
        } else {
            // 0 means accepted; any other value is put into the reason text, so a result of 3
            // becomes the message ending in "(3)".
            int keyValid = YTCommonInterface.initAuth(context, inputData.keyLicence, 1);
            if (keyValid != 0) {
                Logger.e("WbCloudFaceVerifySdk", "keyLicence is not valid!keyValid=" + keyValid);
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_keylicence_invalid", "keyValid=" + keyValid, null);
                errorCode = "11001";
                errorDesc = "传入keyLicence不可用";
                errormsg = "传入keyLicence不可用(" + keyValid + ")";
                reportParamError(errorCode, errorDesc, errormsg);
                return;
            }
            Logger.d("WbCloudFaceVerifySdk", " Param valid keyLicence");
        }

        // These display and video options are read only after every required field has passed.
        isShowSuccessPage = settings.getBoolean("showSuccessPage", false);
        isShowFailPage = settings.getBoolean("showFailPage", false);

        colorMode = settings.getString("colorMode", "black");
        isCheckVideo = settings.getBoolean("videoCheck", false);
        // Video upload defaults to true, unlike the other boolean options, which default to false.
        isUploadVideo = settings.getBoolean("videoUpload", true);
        playVoice = settings.getBoolean("playVoice", true);
        enableCloseEyes = settings.getBoolean("enableCloseEyes", false);
        // No default here, so a missing key leaves vecMdlLocate null instead of the empty string
        // it started with.
        vecMdlLocate = settings.getString("ytModelLoc");
        cameraSwitch = settings.getBoolean("cameraSwitch", false);
        // Only blinkSafety and uiType are read as ints; a key stored under another type falls back
        // to the given default.
        blinkSafety = settings.getInt("blinkSafety", 1);
        uiType = settings.getInt("uiType", 0);
        customerTipsInLive = settings.getString("customerTipsInLive");
        customerTipsInUpload = settings.getString("customerTipsInUpload");
        customerLongTip = settings.getString("customerLongTip");

        // Each tip is cut to its length limit; a 20-character live tip keeps its first 17
        // characters and a null or empty tip is left unchanged.
        if (!TextUtils.isEmpty(customerTipsInLive)) {
            customerTipsInLive = customerTipsInLive.length() > 17 ? customerTipsInLive.substring(0, 17) : customerTipsInLive;
        }
        if (!TextUtils.isEmpty(customerTipsInUpload)) {
            customerTipsInUpload = customerTipsInUpload.length() > 17 ? customerTipsInUpload.substring(0, 17) : customerTipsInUpload;
        }
        if (!TextUtils.isEmpty(customerLongTip)) {
            customerLongTip = customerLongTip.length() > 70 ? customerLongTip.substring(0, 70) : customerLongTip;
        }

        // Like the tips, dialog texts have no default and remain null when absent.
        dialogTitle = settings.getString("dialogTitle");
        dialogText = settings.getString("dialogText");
        dialogYes = settings.getString("dialogYes");
        dialogNo = settings.getString("dialogNo");

        // Limits are 8 for the title, 15 for the text and 5 for each button; a 12-character title
        // keeps its first 8 characters.
        if (!TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = dialogTitle.length() > 8 ? dialogTitle.substring(0, 8) : dialogTitle;
        }
        if (!TextUtils.isEmpty(dialogText)) {
            dialogText = dialogText.length() > 15 ? dialogText.substring(0, 15) : dialogText;
        }
        if (!TextUtils.isEmpty(dialogYes)) {
            dialogYes = dialogYes.length() > 5 ? dialogYes.substring(0, 5) : dialogYes;
        }
        if (!TextUtils.isEmpty(dialogNo)) {
            dialogNo = dialogNo.length() > 5 ? dialogNo.substring(0, 5) : dialogNo;
        }

        Logger.d("WbCloudFaceVerifySdk", "checkParams check isUploadVideo");
        // Video check depends on an uploaded video, so turning upload off also turns the check off
        // even if the caller enabled it.
        if (!isUploadVideo) {
            isCheckVideo = false;
        }

        // SdkFeatureConfig is told whether upload is on; the config response may later call
        // enableVideo on the same object.
        SdkFeatureConfig.getInstance().setEnabled(isUploadVideo);
        // Simple mode changes which compare mode is chosen and whether faceId is required, in the
        // branch below.
        mIsSimpleMode = settings.getBoolean("isSimpleMode", false);//默认是普通模式
        Logger.d("WbCloudFaceVerifySdk", "isSimpleMode=" + mIsSimpleMode);
        // Caller-supplied options with no checks; the key and IV may be null.
        mIsReturnVideo = settings.getBoolean("returnVideo", false);
        mUserPublicKey = settings.getString("userPublicKey");
        mUserAESIv = settings.getString("userAESIv");

        Logger.d("WbCloudFaceVerifySdk", "finish read setting");

        // Any value other than "none", outside simple mode, gives compare mode "grade" and
        // requires faceId; for example "idCard" needs a faceId, while "none" gives "gradelive" and
        // accepts a null one.
        compareType = settings.getString("compareType", "idCard");
        // Simple mode wins over "none": with both set the compare mode is "grade", not
        // "gradelive".
        if (!compareType.equals("none") && !mIsSimpleMode) {
            Param.setCompareMode("grade");
        } else {
            //简单模式或NONE模式，faceId可以为空
            String compareCode = null;
            // Both modes in this branch accept a missing faceId, so Param receives whatever
            // InputData holds, possibly null.
            if (mIsSimpleMode) {
                Logger.d("WbCloudFaceVerifySdk", "SIMPLE");
                compareCode = "grade";
            } else {
                Logger.d("WbCloudFaceVerifySdk", "NONE");
                compareCode = "gradelive";
            }
            // The chosen mode is stored in Param, where startFaceActivity later reads it for its
            // first analytics event.
            Param.setCompareMode(compareCode);
            Param.setFaceId(inputData.faceId);
            // This branch does the same device setup and login as the faceId branch but skips the
            // faceId check.
            initDeviceInfo(context);
            requestLogin(context);
            return;
        }
        // In the default compare mode an empty faceId is reported as 11000 and no login request is
        // sent.
        if (TextUtils.isEmpty(inputData.faceId)) {
            Logger.e("WbCloudFaceVerifySdk", "faceId is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "faceId", null);
            errorCode = "11000";
            errorDesc = "传入参数为空";
            errormsg = "传入faceId为空";
            reportParamError(errorCode, errorDesc, errormsg);
            return;
        }

        // Param gets the faceId only after it passed the check above.
        Param.setFaceId(inputData.faceId);
        Logger.d("WbCloudFaceVerifySdk", "Param.setFaceId");

        // Device info goes into Param before the login request is sent; the login then completes
        // the init flow asynchronously.
        initDeviceInfo(context);
        requestLogin(context);
    }

    /**
     * 登陆失败错误处理
     *
     * @param code
     * @param msg
     */
    private void reportLoginFailure(String code, String msg) {

        // Every login failure goes to the listener under the login-server domain with a fixed
        // description; only the code and reason differ.
        Logger.w("WbCloudFaceVerifySdk", "LoginFailed!" + msg);

        // Once release has cleared the listener, failures are only logged.
        if (mListener != null) {
            FaceVerifyError error = new FaceVerifyError();
            error.setDomain("WBFaceErrorDomainLoginServer");
            error.setErrorCode(code);
            error.setDesc("网络异常");
            error.setReason(msg);
            mListener.onMessage(error);
        }
    }

    /**
     * Parameter errors carry a separate domain; code 11000 means an empty input and 11001 a
     * rejected licence in the calls above.
     */
    private void reportParamError(String code, String desc, String reason) {
        if (mListener != null) {
            FaceVerifyError error = new FaceVerifyError();
            error.setDomain("WBFaceErrorDomainParams");
            error.setErrorCode(code);
            error.setDesc(desc);
            error.setReason(reason);
            mListener.onMessage(error);
        }
    }

    /**
     * The millisecond timestamp in the file name gives each initSdk with logging enabled its own
     * log file.
     */
    private void initLog() {
        Logger.init(logEnabled, "cloud face");
        if (logEnabled) {
            Logger.enableFileLog("WeCloudFaceLog_" + System.currentTimeMillis());
        }
    }

    /**
     * 获取配置
     */
    private void fetchConfigInfo(Context context) {
        // Fetches the remote thresholds and timings; the request is not tied to the login request,
        // and both callbacks write fields of this shared instance.
        Logger.d("WbCloudFaceVerifySdk", "getConfigInfo");

        String url = null;
        // The literal comparison picks the production config URL.
        if ("pro".equals("pro")) {
            url = "https://config.example/kyc/WbGradeInfo.json";
        } else if ("pro".equals("sit")) {
            url = "https://config.test.example/kyc/WbGradeInfo.json";
        }

        Logger.d("WbCloudFaceVerifySdk", "start getConfigInfo request");
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_cdn_request", null, null);
        // Asynchronous request; the callbacks below change fields that screens read later through
        // the getters.
        GetCdnGradeInfo.requestExec(url, new WeReq.Callback<GetCdnGradeInfo.GetGradeInfoResponse>() {

            @Override
            public void onStart(WeReq req) {

            }

            @Override
            public void onFinish() {

            }

            // A null response leaves every default in place, and only the analytics event at the
            // end is sent.
            @Override
            public void onSuccess(WeReq req, GetCdnGradeInfo.GetGradeInfoResponse response) {
                Logger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息 onSuccess");

                if (response != null) {
                    // Each value is copied to a local first so that empty or missing ones can be
                    // skipped and the current value kept.
                    String outoftimeTemp = response.outOfTime;
                    String turingTimeTemp = response.turingTime;
                    String recordTimeTemp = response.recordTime;
                    String authTypeTemp = response.authType;
                    String dialogTypeTemp = response.dialogType;
                    String tempScore = response.androidLightScore;
                    String tempFaceAreaMax = response.androidFaceAreaMax;
                    String tempFaceAreaMin = response.androidFaceAreaMin;
                    String tempFaceYawMax = response.androidFaceYawMax;
                    String tempFaceYawMin = response.androidFaceYawMin;
                    String tempFacePitchMax = response.androidFacePitchMax;
                    String tempFacePitchMin = response.androidFacePitchMin;
                    String tempFaceRollMax = response.androidFaceRollMax;
                    String tempFaceRollMin = response.androidFaceRollMin;
                    String tempFacePointsVis = response.androidFacePointsVis;
                    String tempFacePointsPercent = response.androidFacePointsPercent;
                    // The same pattern repeats for each field: an empty value is logged and the
                    // default from resetDefaults remains.
                    if (TextUtils.isEmpty(outoftimeTemp)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的time为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的time=" + outoftimeTemp);
                        outoftime = outoftimeTemp;
                    }
                    if (TextUtils.isEmpty(turingTimeTemp)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的turingSdkTime为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的turingSdkTime=" + turingTimeTemp);
                        turingTime = turingTimeTemp;
                    }
                    if (TextUtils.isEmpty(recordTimeTemp)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的recordTime为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的recordTime=" + recordTimeTemp);
                        recordTime = recordTimeTemp;
                    }
                    if (TextUtils.isEmpty(authTypeTemp)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的authType为空！");
                    } else {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的authType=" + authTypeTemp);
                        authType = authTypeTemp;
                    }
                    if (TextUtils.isEmpty(dialogTypeTemp)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的dialogType为空！");
                    } else {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的dialogType=" + dialogTypeTemp);
                        dialogType = dialogTypeTemp;
                    }
                    // Light and pose thresholds follow the same rule, so a partial response
                    // changes only the fields it carries.
                    if (TextUtils.isEmpty(tempScore)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + tempScore);
                        lightDiffScore = tempScore;
                    }
                    if (TextUtils.isEmpty(tempFaceAreaMax)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + tempFaceAreaMax);
                        lightFaceAreaMax = tempFaceAreaMax;
                    }
                    if (TextUtils.isEmpty(tempFaceAreaMin)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + tempFaceAreaMin);
                        lightFaceAreaMin = tempFaceAreaMin;
                    }
                    if (TextUtils.isEmpty(tempFaceYawMax)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + tempFaceYawMax);
                        lightFaceYawMax = tempFaceYawMax;
                    }
                    if (TextUtils.isEmpty(tempFaceYawMin)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + tempFaceYawMin);
                        lightFaceYawMin = tempFaceYawMin;
                    }
                    if (TextUtils.isEmpty(tempFacePitchMax)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + tempFacePitchMax);
                        lightFacePitchMax = tempFacePitchMax;
                    }
                    if (TextUtils.isEmpty(tempFacePitchMin)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + tempFacePitchMin);
                        lightFacePitchMin = tempFacePitchMin;
                    }
                    if (TextUtils.isEmpty(tempFaceRollMax)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + tempFaceRollMax);
                        lightFaceRollMax = tempFaceRollMax;
                    }

                    if (TextUtils.isEmpty(tempFaceRollMin)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + tempFaceRollMin);
                        lightFaceRollMin = tempFaceRollMin;
                    }

                    if (TextUtils.isEmpty(tempFacePointsVis)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + tempFacePointsVis);
                        lightPointsVis = tempFacePointsVis;
                    }

                    if (TextUtils.isEmpty(tempFacePointsPercent)) {
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！");
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + tempFacePointsPercent);
                        lightPointsPercent = tempFacePointsPercent;
                    }
                    // Values of 13 or less, including 0, are rejected: 23 replaces the default 21,
                    // while 10 keeps it.
                    if (response.highPixelAndroidVersionThresgold != 0 && response.highPixelAndroidVersionThresgold > 13) {
                        Logger.d("WbCloudFaceVerifySdk", "cdn拉取到的highPixelAndroidVersionThresgold=" + response.highPixelAndroidVersionThresgold);
                        tempthresgold = response.highPixelAndroidVersionThresgold;
                    } else {
                        //服务器下发的阈值无效时使用本地默认阈值
                        Logger.e("WbCloudFaceVerifySdk", "cdn拉取到的阈值异常:" + response.highPixelAndroidVersionThresgold + "使用默认值thresgold=" + tempthresgold);
                    }

                    //特定的appId使用单独下发的配置
                    if (response.specialAppIdSet != null && response.specialAppIdSet.length != 0) {
                        // Per-app overrides are applied after the general values, so a matching
                        // entry wins over them.
                        Logger.d("WbCloudFaceVerifySdk", "need special appId set!");
                        // Every entry whose app-id list contains the current app id is applied in
                        // array order, so a later matching entry overrides an earlier one field by
                        // field.
                        GetCdnGradeInfo.specialSet[] specialSet1 = response.specialAppIdSet;
                        for (int x = 0; x < specialSet1.length; x++) {
                            // A null or empty list in an entry is only logged and the entry is
                            // skipped.
                            List<String> appIdList = specialSet1[x].appIdSet;
                            if (appIdList != null && appIdList.size() > 0) {
                                for (int y = 0; y < appIdList.size(); y++) {
                                    String appIdTemp = appIdList.get(y);
                                    // Comparison is exact and case-sensitive against the app id
                                    // stored in Param.
                                    if (!TextUtils.isEmpty(appIdTemp) && appIdTemp.equals(Param.getAppId())) {
                                        Logger.d("WbCloudFaceVerifySdk", "appId matched!");

                                        // Only non-empty entry values replace the current ones;
                                        // lightDiffScore and the two points values have no per-app
                                        // override here.
                                        if (!TextUtils.isEmpty(specialSet1[x].outOfTime)) {
                                            outoftime = specialSet1[x].outOfTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update outOfTime：" + outoftime);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].turingTime)) {
                                            turingTime = specialSet1[x].turingTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update turingTime：" + turingTime);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].recordTime)) {
                                            recordTime = specialSet1[x].recordTime;
                                            Logger.d("WbCloudFaceVerifySdk", "update recordTime：" + recordTime);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].authType)) {
                                            authType = specialSet1[x].authType;
                                            Logger.d("WbCloudFaceVerifySdk", "update authType：" + authType);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].dialogType)) {
                                            dialogType = specialSet1[x].dialogType;
                                            Logger.d("WbCloudFaceVerifySdk", "update dialogType：" + dialogType);
                                        }

                                        // Pose thresholds can be overridden per app in the same
                                        // way as the timings.
                                        if (!TextUtils.isEmpty(specialSet1[x].androidFaceAreaMax)) {
                                            lightFaceAreaMax = specialSet1[x].androidFaceAreaMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceAreaMax：" + lightFaceAreaMax);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].androidFaceAreaMin)) {
                                            lightFaceAreaMin = specialSet1[x].androidFaceAreaMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceAreaMin：" + lightFaceAreaMin);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].androidFaceYawMax)) {
                                            lightFaceYawMax = specialSet1[x].androidFaceYawMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceYawMax：" + lightFaceYawMax);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].androidFaceYawMin)) {
                                            lightFaceYawMin = specialSet1[x].androidFaceYawMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceYawMin：" + lightFaceYawMin);
                                        }

                                        if (!TextUtils.isEmpty(specialSet1[x].androidFacePitchMax)) {
                                            lightFacePitchMax = specialSet1[x].androidFacePitchMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFacePitchMax：" + lightFacePitchMax);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].androidFacePitchMin)) {
                                            lightFacePitchMin = specialSet1[x].androidFacePitchMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFacePitchMin：" + lightFacePitchMin);
                                        }
                                        if (!TextUtils.isEmpty(specialSet1[x].androidFaceRollMax)) {
                                            lightFaceRollMax = specialSet1[x].androidFaceRollMax;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceRollMax:" + lightFaceRollMax);
                                        }

                                        if (!TextUtils.isEmpty(specialSet1[x].androidFaceRollMin)) {
                                            lightFaceRollMin = specialSet1[x].androidFaceRollMin;
                                            Logger.d("WbCloudFaceVerifySdk", "update androidFaceRollMin：" + lightFaceRollMin);
                                        }

                                        // The same rule as the general value applies: only a value
                                        // above 13 replaces the threshold, otherwise the current
                                        // one stays.
                                        if (specialSet1[x].highPixelAndroidVersionThresgold != 0 && specialSet1[x].highPixelAndroidVersionThresgold > 13) {
                                            tempthresgold = specialSet1[x].highPixelAndroidVersionThresgold;
                                            Logger.d("WbCloudFaceVerifySdk", "update thresgold：" + tempthresgold);
                                        } else {
                                            //服务器下发的阈值无效时保留当前阈值
                                            Logger.e("WbCloudFaceVerifySdk", "cdn拉取到的specialSet阈值异常:" + specialSet1[x].highPixelAndroidVersionThresgold + "使用thresgold=" + tempthresgold);
                                        }
                                    }
                                }
                            } else {
                                Logger.e("WbCloudFaceVerifySdk", "no appId SET!");
                            }
                        }
                    }

                    //系统版本不大于阈值时使用720P
                    if (Boolean.valueOf(response.androidUseHighPixel)) {
                        // Boolean.valueOf is true only for the text "true" in any letter case;
                        // null or any other text skips this step.
                        Logger.d("WbCloudFaceVerifySdk", "需要判断是否使用720P");

                        // The device's API level is compared with the threshold, which is 21
                        // unless the response raised it.
                        int androidVer = Build.VERSION.SDK_INT;
                        Logger.d("WbCloudFaceVerifySdk", "本机androidVer =" + androidVer + ";阈值thresgold =" + tempthresgold);
                        // Versions up to and including the threshold enable video: API 21 with
                        // threshold 21 enables it, API 24 does not.
                        if (androidVer < tempthresgold || androidVer == tempthresgold) {
                            Logger.d("WbCloudFaceVerifySdk", "this devise use 720p");
                            SdkFeatureConfig.getInstance().enableVideo();
                        } else {
                            Logger.d("WbCloudFaceVerifySdk", "this devise dont use 720p");
                        }
                    } else {
                        Logger.d("WbCloudFaceVerifySdk", "不需要使用720P");
                    }


                }
                // Sent even when the response was null, and carries the thresholds now in effect.
                String action = "onSuccess";
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_cdn_response", action, buildLightProperties());

            }


            // On failure every threshold keeps its default and the login flow continues
            // separately; the listener is not told.
            @Override
            public void onFailed(WeReq req, WeReq.ErrType errorType, int code, String msg,
                                 IOException e) {
                // Only the error type, code and message are logged and tracked.
                Logger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + code + "; msg=" + msg);
                String action = "onFailed:type=" + errorType + "code=" + code + ",msg=" + msg;
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_cdn_response", action, null);
            }
        });
    }

    /**
     * The last step of a complete login; without a listener neither the success event nor onStart
     * is sent.
     */
    private void canStartFaceVerify(Context context) {
        Logger.d("WbCloudFaceVerifySdk", "canStartFaceVerify");
        // The success analytics event is tied to the listener's presence.
        if (mListener != null) {
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_success", null, buildStatProperties());
            mListener.onStart();
        }
    }

    /**
     * Called once per initSdk before parsing; it clears counters and thresholds but leaves
     * login-derived values such as needLogReport, protocol data and h5faceId untouched.
     */
    private void resetDefaults() {
        mRetryCount = 0;
        mattemptCount = 0;
        colorMode = "black";
        // Every threshold gets a non-null default here, which buildLightProperties relies on,
        // since Properties does not accept null values.
        lightDiffScore = "150";

        lightDiffScore = "150";

        // Face area bounds as fractions, "0.2" to "0.5", used until the config response overrides
        // them.
        lightFaceAreaMin = "0.2";
        lightFaceAreaMax = "0.5";

        lightFaceYawMin = "-15";

        lightFaceYawMax = "15";

        lightFacePitchMin = "-15";
        lightFacePitchMax = "15";

        lightFaceRollMin = "-10";
        lightFaceRollMax = "10";

        lightPointsPercent = "0.5";
        lightPointsVis = "0.5";

        // API levels up to 21 use 720P by default when the response enables that check.
        tempthresgold = 21;

        // Timing defaults in their string form: outoftime "30000", turingTime "5000" and
        // recordTime "1000".
        outoftime = "30000";
        turingTime = "5000";
        recordTime = "1000";
        authType = "1";
        dialogType = "2";
        // Resetting needAuth means a session skips the guide page unless its own login asks for
        // it.
        needAuth = "0";
    }


    /**
     * init TuringSDK
     */
    private void initTuring(Context context) {
        // Uses the application context so the defender is not bound to the calling Activity.
        TuringFaceDefender.init(context.getApplicationContext());
    }

    /**
     * Static and independent of instance state; it sets up crash reporting with a callback that
     * adds version metadata to each crash.
     */
    private static void initCrashReport(final Context context) {
        // The application context is captured once and reused in the crash callback.
        final Context appContext = context.getApplicationContext();

        // Registers this SDK's version as extra crash data under the given app id.
        CrashReport.setSdkExtraData(appContext, "YOUR_BUGLY_APP_ID",
                "v4.0.4");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            // Runs when a crash is being handled; the map it returns is attached to the report.
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // Starts empty so a lookup failure still returns an empty map instead of null.
                Map<String, String> map = new HashMap<>();
                try {
                    // Reads the app's manifest meta-data, from which only keys with the
                    // "wb_version_" prefix are kept.
                    ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = info.metaData;
                    Set<String> set = bundle.keySet();
                    for (String key : set) {
                        // A key named "wb_version_face" is copied with its string value; keys
                        // without the prefix are ignored.
                        if (key != null && key.startsWith("wb_version_")) {
                            map.put(key, bundle.getString(key));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Entries found before a lookup failure stay in the returned map.
                return map;
            }
        });
        // Channel and version are fixed strings identical to the ones used elsewhere in this
        // class.
        strategy.setAppChannel("" + "pro");
        strategy.setAppPackageName(context.getApplicationContext().getPackageName());
        strategy.setAppVersion("v4.0.4");

        // Adds a fixed user-data pair to every report.
        CrashReport.putUserData(appContext, "webank", "pro");

        // The false argument is the debug flag passed to CrashReport.initCrashReport.
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }


    /**
     * Builds the device description string stored in Param and logs it.
     */
    private void initDeviceInfo(Context context) {
        // The device identifier from SdkUtils.getImei goes into both Param.setImei and the "di"
        // field below.
        String idfa = SdkUtils.getImei(context);
        Param.setImei(idfa);
        String androidVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        String deviceModel = android.os.Build.MODEL;
        Logger.d("WbCloudFaceVerifySdk", "deviceModel=" + deviceModel);
        // The resulting string has the form "di=<id>;dt=Android;dv=<api
        // level>;dm=<model>;st=<network>;wv=v4.0.4;tsv=<defender version>", for example dv=29 on
        // API 29.
        String deviceType = "Android";

        //st为当前网络类型
        Param.setDeviceInfo("di=" + idfa + ";dt=" + deviceType + ";dv=" + androidVersion + ";dm=" + deviceModel + ";st=" +
                SdkUtils.getNetworkType(context) + ";wv=v4.0.4;tsv=" + TuringFaceDefender.getSDKVersion());
        // Logs the string read back from Param after it was stored.
        Logger.d("WbCloudFaceVerifySdk", "deviceInfo:" + Param.getDeviceInfo());
    }


    /**
     * 构建登录请求，参数缺失时返回null
     */
    private String buildLoginUrl(Context context) {
        // Returns a path relative to the client's base URL, or null after reporting error 11000
        // when the nonce or sign is missing.
        Logger.d("WbCloudFaceVerifySdk", "initLoginRequest");
        String userId = Param.getUserId();

        String baseUrl;
        // The nonce is checked only here, after earlier checks passed and device info was stored.
        if (inputData.openApiNonce == null || inputData.openApiNonce.length() == 0) {
            Logger.e("WbCloudFaceVerifySdk", "openApiNonce is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiNonce", null);
            reportParamError("11000", "传入参数为空", "传入openApiNonce为空");
            return null;
        }

        String nonce = inputData.openApiNonce;
        Logger.d("WbCloudFaceVerifySdk", "nonce ok");
        // A missing sign is reported the same way as a missing nonce.
        if (inputData.openApiSign == null || inputData.openApiSign.length() == 0) {
            Logger.e("WbCloudFaceVerifySdk", "openApiSign is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiSign", null);
            reportParamError("11000", "传入参数为空", "传入openApiSign为空");
            return null;
        }

        String sign = inputData.openApiSign;
        Logger.d("WbCloudFaceVerifySdk", "sign ok");

        Logger.d("WbCloudFaceVerifySdk", "return url");
        // Parameters are joined as they are: app id "A1", version "1.0", nonce "n", user "u" and
        // sign "s" give "api/idap/v2/ssoLoginEn?app_id=A1&version=1.0&nonce=n&user_id=u&sign=s".
        baseUrl = "api/idap/v2/ssoLoginEn?app_id=" + Param.getAppId();
        baseUrl += "&version=" + Param.getVersion();      //app版本
        baseUrl += "&nonce=" + nonce;
        baseUrl += "&user_id=" + userId;
        baseUrl += "&sign=" + sign;
        // The caller passes this path to LoginRequest together with the current client.
        return baseUrl;
    }

    /**
     * 发起登录请求
     */
    private void requestLogin(Context context) {
        // Sends the login request and handles both outcomes; it may call itself once more from the
        // failure callback.
        Logger.d("WbCloudFaceVerifySdk", "validateAppPermission");

        // Set before the URL is built, so isInit returns true even when the URL check fails or the
        // login is later rejected.
        isLogin = true;
        // The URL is rebuilt on each call, including the retry, from the same InputData and Param
        // values.
        String url = buildLoginUrl(context);
        // buildLoginUrl has already reported the error, so returning is enough.
        if (url == null) {
            return;
        }

        Logger.d("WbCloudFaceVerifySdk", "start login request");
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_start", null, null);
        // Uses the client whose base URL the failure path below may have changed.
        LoginRequest.requestExec(mHttpClient,
                url, new WeReq.Callback<LoginRequest.LoginResponse>() {
                    @Override
                    public void onStart(WeReq req) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    // A successful HTTP exchange still goes through decryption and field checks
                    // before the login counts as complete.
                    @Override
                    public void onSuccess(WeReq req, LoginRequest.LoginResponse response) {
                        Logger.d("WbCloudFaceVerifySdk", "login onSuccess");

                        // The reply body is expected in encrypted form; a missing body or empty
                        // enMsg is reported as 21200.
                        if (response == null || TextUtils.isEmpty(response.enMsg)) {
                            Logger.w("WbCloudFaceVerifySdk", "baseResponse or enMsg is null!");
                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "baseResponse or enMsg is null!", buildStatProperties());
                            reportLoginFailure("21200", "baseResponse or enMsg is null!");
                            return;
                        }

                        //加密后的返回数据
                        String enMsg = response.enMsg;

                        //解密后得到明文login返回数据
                        Logger.d("WbCloudFaceVerifySdk", "start decry response");
                        try {
                            // Decrypts with the key that initEncryption stored for this session;
                            // any exception here is reported as 11002.
                            LoginResult loginResult = ClientKeyStore.getInstance().decryptJson(enMsg, LoginResult.class);
                            // An empty code is 21200; code "0" is success; any other code is
                            // passed to the listener with the server's own message.
                            if (!TextUtils.isEmpty(loginResult.code)) {
                                // Only the exact string "0" counts as success.
                                if (loginResult.code.equals("0")) {

                                    // Optional fields overwrite the current values only when
                                    // present, so earlier values remain when the server omits
                                    // them.
                                    if (loginResult.needLogReport != null) {
                                        needLogReport = loginResult.needLogReport;
                                        Logger.d("WbCloudFaceVerifySdk", "needLogReport=" + needLogReport);
                                    }
                                    if (loginResult.needAuth != null) {
                                        needAuth = loginResult.needAuth;
                                        Logger.d("WbCloudFaceVerifySdk", "needAuth=" + needAuth);
                                    }
                                    if (loginResult.protocolCorpName != null) {
                                        mModule = loginResult.protocolCorpName;
                                        Logger.d("WbCloudFaceVerifySdk", "protocolCorpName=" + mModule);
                                    }
                                    if (loginResult.authProtocolVersion != null) {
                                        mProtocolNo = loginResult.authProtocolVersion;
                                        Logger.d("WbCloudFaceVerifySdk", "protocolNo=" + mProtocolNo);
                                    }
                                    if (loginResult.testMsg != null) {
                                        h5faceId = loginResult.testMsg;
                                        Logger.d("WbCloudFaceVerifySdk", "testMsg=" + h5faceId);
                                    }

                                    // Unlike the optional fields above, activeType is reset to
                                    // null when absent, so each session uses only its own login's
                                    // value.
                                    if (loginResult.activeType != null) {
                                        Logger.i("WbCloudFaceVerifySdk", "loginRequest activeType =" + loginResult.activeType);
                                        activeType = loginResult.activeType;
                                    } else {
                                        // Clears any value left from a previous login.
                                        activeType = null;
                                    }

                                    // Required fields are checked in order; the first missing one
                                    // ends the login with 21200, and values already copied above
                                    // stay set.
                                    if (loginResult.gradeCompareType == null) {
                                        Logger.w("WbCloudFaceVerifySdk", "gradeCompareType is null!");
                                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "gradeCompareType is null!", buildStatProperties());
                                        reportLoginFailure("21200", "gradeCompareType is null!");
                                        return;
                                    }

                                    // Param keeps the compare type for later requests, and the
                                    // analytics config receives the same value as its custom
                                    // field.
                                    Param.setGradeCompareType(loginResult.gradeCompareType);

                                    // Every later analytics event carries this compare type.
                                    WBSimpleAnalyticsConfig.setCustomFiled(loginResult.gradeCompareType);

                                    // Without optimalGradeType the screens would have no sequence,
                                    // so its absence fails the login.
                                    if (loginResult.optimalGradeType == null) {
                                        Logger.w("WbCloudFaceVerifySdk", "optimalGradeType is null!");
                                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "optimalGradeType is null!", buildStatProperties());
                                        reportLoginFailure("21200", "optimalGradeType is null!");
                                        return;
                                    }
                                    optimalGradeType = loginResult.optimalGradeType;

                                    Logger.d("WbCloudFaceVerifySdk", "liveSequences =" + optimalGradeType);
                                    //optimalGradeType里面有3的必须返回colorData
                                    if (optimalGradeType.contains("3")) {
                                        // A value such as "13" contains "3" and so requires
                                        // colorData; "12" does not, and colorData then keeps its
                                        // previous value.
                                        colorData = loginResult.colorData;
                                        if (TextUtils.isEmpty(colorData)) {
                                            Logger.w("WbCloudFaceVerifySdk", "colorData is null!");
                                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "colorData is null!", buildStatProperties());
                                            reportLoginFailure("21200", "colorData is null!");
                                            return;
                                        }
                                    }

                                    // The token is the last required field; once it is stored in
                                    // Param, the login is complete.
                                    if (loginResult.csrfToken != null) {
                                        Param.setCsrfToken(loginResult.csrfToken);
                                    } else {
                                        Logger.w("WbCloudFaceVerifySdk", "csrfToken is null!");
                                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "csrfToken is null!", buildStatProperties());
                                        reportLoginFailure("21200", "csrfToken is null!");
                                        return;
                                    }

                                    Logger.d("WbCloudFaceVerifySdk", "isLoginOk true");

                                    // Only this path reaches onStart; every other path in the
                                    // callback ends in an error or, for a null nonce or sign, in
                                    // nothing.
                                    canStartFaceVerify(context);
                                } else {
                                    // The server's code and message are passed through unchanged
                                    // as the error code and reason.
                                    Logger.w("WbCloudFaceVerifySdk", "code:" + loginResult.code + "; Msg: " + loginResult.msg);
                                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", loginResult.code + "+" + loginResult.msg, buildStatProperties());
                                    reportLoginFailure(loginResult.code, loginResult.msg);
                                }
                            } else {
                                // A decrypted reply without a code is reported under the generic
                                // 21200 code.
                                Logger.w("WbCloudFaceVerifySdk", "code is null!");
                                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "code is null!", buildStatProperties());
                                reportLoginFailure("21200", "code is null!");
                            }

                        } catch (Exception e) {
                            // Covers both decryption failures and null fields in the decrypted
                            // result, since all of them raise an exception inside the try.
                            e.printStackTrace();
                            Logger.e("WbCloudFaceVerifySdk", "decry LoginResult failed!" + e.getMessage());
                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "decry LoginResult failed!" + e.getMessage(), buildStatProperties());
                            // The exception message is appended to the reason so the listener can
                            // tell failures apart.
                            reportLoginFailure("11002", "decry LoginResult failed!" + e.getMessage());
                        }
                    }

                    // Called for network-level failures; the server reply checks above do not
                    // apply here.
                    @Override
                    public void onFailed(WeReq req, WeReq.ErrType errorType, int code, String msg,
                                         IOException e) {

                        // Type, code and message are logged before deciding between retrying and
                        // reporting.
                        Logger.e("WbCloudFaceVerifySdk", "LoginRequest failed! type=" + errorType + ",code="
                                + code + ",msg=" + msg);
                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_network_fail", code + "+" + msg, buildStatProperties());
                        // Only an IPv6 session retries, and only once, because ipv6 is cleared
                        // before the retry; a second failure takes the other branch and reports
                        // 21100.
                        if (ipv6) {
                            //ipv6失败后改用ipv4地址重试一次
                            Logger.w("WbCloudFaceVerifySdk", "try again using api.example");
                            // Clearing the flag first is what keeps the retry from looping and
                            // also changes isIpv6 and the analytics value.
                            ipv6 = false;
                            String auType = null;
                            if ("pro".equals("pro")) {
                                auType = "https://api.example/";
                            } else if ("pro".equals("sit")) {
                                auType = "https://api.test.example/";
                            }
                            // The literal comparison above picks the production host; the existing
                            // client is reused with its new base URL.
                            mHttpClient.obtainManager().setBaseUrl(auType);
                            // Retries with a fresh URL but the same encryption key and parameters,
                            // and sets isLogin again.
                            requestLogin(context);
                        } else {
                            // Without a listener the network failure is only logged and tracked.
                            if (mListener != null) {
                                FaceVerifyError error = new FaceVerifyError();
                                error.setDomain("WBFaceErrorDomainLoginNetwork");
                                error.setErrorCode("21100");
                                error.setDesc("网络异常");
                                error.setReason("登陆时网络异常，onFail! code=" + code + "; msg=" + msg);
                                mListener.onMessage(error);
                            }
                        }
                    }
                });
    }


    /**
     * Builds the option snapshot attached to login analytics events; Properties rejects null
     * values, so colorMode must stay non-null.
     */
    private Properties buildStatProperties() {
        Properties properties = new Properties();
        properties.setProperty("isShowSuccessPage", String.valueOf(isShowSuccessPage));
        properties.setProperty("isShowFailPage", String.valueOf(isShowFailPage));
        properties.setProperty("colorMode", colorMode);
        properties.setProperty("isCheckVideo", String.valueOf(isCheckVideo));
        properties.setProperty("isUploadVideo", String.valueOf(isUploadVideo));
        properties.setProperty("isPlayVoice", String.valueOf(playVoice));
        properties.setProperty("isEnableCloseEyes", String.valueOf(enableCloseEyes));
        properties.setProperty("isIpv6", String.valueOf(ipv6));
        properties.setProperty("camSwitch", String.valueOf(cameraSwitch));
        properties.setProperty("blinkSafetyLevel", String.valueOf(blinkSafety));
        return properties;
    }

    //初始化HttpClient
    private HttpClient initIdaClient() {
        // Chooses between the IPv6 and regular host by the current ipv6 flag; the literal
        // comparisons pick the production hosts.
        String url = null;
        // The flag is read when the client is built, so changing ipv6 later affects only the retry
        // path, which sets the base URL directly.
        if (ipv6) {
            if ("pro".equals("pro")) {
                url = "https://api-v6.example/";
            } else if ("pro".equals("sit")) {
                url = "https://api-v6.test.example/";
            }
        } else {
            if ("pro".equals("pro")) {
                url = "https://api.example/";
            } else if ("pro".equals("sit")) {
                url = "https://api.test.example/";
            }
        }
        // Each call builds a new client and replaces the previous one.
        mHttpClient = new HttpClient();
        // Request and response bodies are logged only when logEnabled is true, and the output goes
        // through Logger under the tag "WeHttp".
        WeLog.Builder builder = new WeLog.Builder().setLevel(logEnabled ? WeLog.Level.BODY : WeLog.Level.NONE)
                .setLogEnabled(true).setRetry(true).setPrinter(new WeLog.Printer() {
                    @Override
                    public void log(String message) {
                        Logger.d("WeHttp", message);
                    }
                }).setEnableLog(true);
        // Sets three timeouts of 14, attaches the logger, builds the manager and sets the base
        // URL.
        mHttpClient.obtainManager().setTimeouts(14L, 14L, 14L).setLogger(builder).build().setBaseUrl(url);
        // Returned so getHttpClient can hand out the new client directly.
        return mHttpClient;
    }

    /**
     * Snapshot of the thresholds in effect, sent with the config response event; it relies on
     * resetDefaults having filled every field with a non-null value.
     */
    private Properties buildLightProperties() {
        Properties properties = new Properties();
        properties.setProperty("lightDiffScore", lightDiffScore);
        properties.setProperty("lightFaceAreaMin ", lightFaceAreaMin);
        properties.setProperty("lightFaceAreaMax", lightFaceAreaMax);
        properties.setProperty("lightFaceYawMin", lightFaceYawMin);
        properties.setProperty("lightFaceYawMax", lightFaceYawMax);
        properties.setProperty("lightFacePitchMin", lightFacePitchMin);
        properties.setProperty("lightFacePitchMax", lightFacePitchMax);
        properties.setProperty("lightFaceRollMin", lightFaceRollMin);
        properties.setProperty("lightFaceRollMax", lightFaceRollMax);
        properties.setProperty("lightPointsPercent", lightPointsPercent);
        properties.setProperty("lightPointsVis", lightPointsVis);
        properties.setProperty("outoftime", outoftime);
        properties.setProperty("turingTime", turingTime);
        properties.setProperty("thresgold", String.valueOf(tempthresgold));
        return properties;
    }


    /**
     * Zero right after initSdk; only setRetryCount changes it.
     */
    public int getRetryCount() {
        return mRetryCount;
    }

    /**
     * Returns the path set through setVideoPath, or the empty string if it was never set.
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Starts empty and is not cleared by resetDefaults or release.
     */
    private String videoPath = "";

    /**
     * Stores the path so later screens can read it through getVideoPath.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    /**
     * True from the start of the first login attempt onward, whether or not the login succeeded.
     */
    public boolean isInit() {
        return isLogin;
    }


    /**
     * Drops the listener and handler references; the instance, its settings and its HTTP client
     * stay in place for the next initSdk.
     */
    public void release() {
        Logger.d("WbCloudFaceVerifySdk", "release");

        // After this, reportParamError and reportLoginFailure only log, and canStartFaceVerify
        // does nothing.
        if (mListener != null) {
            mListener = null;
        }

        // getLastError returns null from here until the next startFaceActivity.
        if (lastError != null) {
            lastError = null;
        }

    }

    /**
     * Zeroed by resetDefaults; each call adds one.
     */
    public void incrementAttemptCount() {
        mattemptCount++;
    }

    /**
     * Returns the "blinkSafety" setting, 1 unless the caller set another value.
     */
    public int getBlinkSafety() {
        return blinkSafety;
    }

    /**
     * Returns the number of incrementAttemptCount calls since the last initSdk.
     */
    public int getAttemptCount() {
        return mattemptCount;
    }

    /**
     * Returns the "uiType" setting, 0 by default.
     */
    public int getUiType() {
        return uiType;
    }


    /**
     * Reports whatever setReset last stored; false until then.
     */
    public boolean isReset() {
        return reset;
    }


    /**
     * Returns the "returnVideo" setting, false by default.
     */
    public boolean isReturnVideo() {
        return mIsReturnVideo;
    }

    /**
     * Only stores the flag; nothing in this class reacts to it.
     */
    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Empty until a login supplies protocolCorpName.
     */
    public String getProtocolCorpName() {
        return mModule;
    }

    /**
     * Empty until a login supplies authProtocolVersion.
     */
    public String getProtocolVersion() {
        return mProtocolNo;
    }

    /**
     * The only writer of the flag that isLogin returns.
     */
    public void setLoginInProgress(boolean loginStart) {
        this.loginStart = loginStart;
    }

    /**
     * Returns the empty string without a testMsg from login; otherwise the fixed prefix followed
     * by it, so "abc" gives "androidiosappIdh5faceIdabc".
     */
    public String getSignSource() {
        // Empty and null both count as no value here.
        if (TextUtils.isEmpty(h5faceId)) {
            return "";
        } else {
            return "androidiosappIdh5faceId" + h5faceId;
        }
    }

    /**
     * The pose getters return strings, "0.2" for the minimum face area by default; parsing is left
     * to the callers.
     */
    public String getLightFaceAreaMin() {
        return lightFaceAreaMin;
    }

    public String getLightFaceYawMin() {
        return lightFaceYawMin;
    }

    /**
     * "0.5" by default; the upper bound matching getLightFaceAreaMin.
     */
    public String getLightFaceAreaMax() {
        return lightFaceAreaMax;
    }

    public String getLightFacePitchMax() {
        return lightFacePitchMax;
    }

    public String getLightFaceRollMin() {
        return lightFaceRollMin;
    }

    public String getLightFaceYawMax() {
        return lightFaceYawMax;
    }

    public String getLightFacePitchMin() {
        return lightFacePitchMin;
    }

    public String getLightFaceRollMax() {
        return lightFaceRollMax;
    }

    /**
     * "0.5" by default; only the general config response can change it, not a per-app entry.
     */
    public String getLightPointsPercent() {
        return lightPointsPercent;
    }


    /**
     * 返回自定义的两行描述语和底部提示语，默认为空
     */
    public String getCustomerLongTip() {
        return customerLongTip;
    }

    /**
     * Truncated to 17 characters, or null when not supplied.
     */
    public String getCustomerTipsInUpload() {
        return customerTipsInUpload;
    }

    /**
     * "30000" by default, possibly replaced by the general or per-app config value.
     */
    public String getOutoftime() {
        return outoftime;
    }


    /**
     * Returns whatever setYtImageInfo last stored, null initially.
     */
    public YTImageInfo getYtImageInfo() {
        return ytImageInfo;
    }

    /**
     * Plain holder; this class does not read the image itself.
     */
    public void setYtImageInfo(YTImageInfo ytImageInfo) {
        this.ytImageInfo = ytImageInfo;
    }

    /**
     * "0.5" by default and, like the points percent, has no per-app override.
     */
    public String getLightPointsVis() {
        return lightPointsVis;
    }

    /**
     * Truncated to 17 characters, or null when not supplied.
     */
    public String getCustomerTipsInLive() {
        return customerTipsInLive;
    }

    /**
     * "5000" by default, possibly replaced by config.
     */
    public String getTuringTime() {
        return turingTime;
    }

    /**
     * Separate slot from ytImageInfo; set only through setImageInfo.
     */
    public YTImageInfo imageInfo() {
        return mImageInfo;
    }

    public void setImageInfo(YTImageInfo imageInfo) {
        this.mImageInfo = imageInfo;
    }

    /**
     * A third independent slot, set only through setImageInfo1.
     */
    public YTImageInfo imageInfo1() {
        return mImageInfo1;
    }

    public void setImageInfo1(YTImageInfo imageInfo) {
        this.mImageInfo1 = imageInfo;
    }

    /**
     * Replaces the value taken from login; a later login that requires colorData overwrites it
     * again.
     */
    public void setColorData(String colorData) {
        this.colorData = colorData;
    }

    /**
     * Replaces the login value until the next login, which sets or clears it.
     */
    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    /**
     * Read from "isEnableLog" in initSdk.
     */
    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Returns the "enableCloseEyes" setting, false by default.
     */
    public boolean isEnableCloseEyes() {
        return enableCloseEyes;
    }

    /**
     * Reflects the current flag, which turns false after a failed IPv6 login even if the caller
     * requested IPv6.
     */
    public boolean isIpv6() {
        return ipv6;
    }

    /**
     * Returns false here, since nothing in this class sets the flag.
     */
    public boolean isTestEnv() {
        return testEnv;
    }

    /**
     * Returns the "playVoice" setting, true by default.
     */
    public boolean isPlayVoice() {
        return playVoice;
    }

}
