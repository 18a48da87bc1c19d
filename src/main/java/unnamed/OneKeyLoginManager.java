/*
 * Turns an operator auth code into an encrypted login token and hands it to ResultDispatcher.
 * getOneKeyLoginStatus picks a login type from the operator and the stored woSwitch preference.
 * fetchToken then builds a JSON payload from stored preferences, encrypts it with key and IV
 * material derived from the secret that init stored, and base64-encodes it into a prefixed token.
 * Both methods read the appContext and secret set by init, so init is expected to run first. The
 * verify, find-account and bind-phone methods only forward to OneKeyLoginManager2.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

public class OneKeyLoginManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile OneKeyLoginManager instance;
    private Context appContext;
    private String secret;

    /**
     * Calls finish on the object from ShanYanOneKeyActivity.a.get() only when both the field and
     * that result are non-null; otherwise it does nothing.
     */
    private void finishActivity() {
        if (ShanYanOneKeyActivity.a != null && null != ShanYanOneKeyActivity.a.get()) {
            ShanYanOneKeyActivity.a.get().finish();
        }
    }

    /**
     * The unlocked first check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (ResultDispatcher.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The app's one-key flows (UrlHandler opens them through this name) are run by
     * OneKeyLoginManager2.
     */
    public void startOneKeyVerify(Context context) {
        OneKeyLoginManager2.getInstance().startOneKeyVerify(context);
    }

    public void startOneKeyFind(Context context) {
        OneKeyLoginManager2.getInstance().startOneKeyFindAccount(context);
    }

    public void bindPhoneOneKey(Context context, String mode) {
        OneKeyLoginManager2.getInstance().bindPhoneOneKey(context, mode);
    }

    /**
     * 初始化SDK
     * @param context Context
     * @param secret String
     */
    public void init(Context context, String secret) {
        // Stored as given with no null check; every later preference read and the key derivation
        // depend on these two fields.
        this.appContext = context;
        this.secret = secret;
    }

    /**
     * 获取到运营商密文的入口
     * @param timeStart long
     */
    public void getOneKeyLoginStatus(String operator, String operatorType, String authCode, boolean isFinish, long timeStart, long timeRequest) {
        LogUtil.info("ProcessShanYanLogger", "getOneKeyLoginStatus isFinish", isFinish);
        // A missing woSwitch counts as 1, so CUCC defaults to type "4".
        int woRBT = PrefsUtil.getInt(appContext, "woSwitch", 1);
        // Example: operator "CUCC" with woSwitch 0 gives type "2" and clears the ToolUtils cache
        // after fetchToken returns; any other operator, including null, gives type "3".
        if ("CUCC".equals(operator)) {
            if (1 == woRBT) {
                fetchToken("4", operator, operatorType, authCode, isFinish, timeStart, timeRequest);
            } else {
                fetchToken("2", operator, operatorType, authCode, isFinish, timeStart, timeRequest);
                ToolUtils.clearCache(appContext);
            }
        } else {
            fetchToken("3", operator, operatorType, authCode, isFinish, timeStart, timeRequest);
        }
    }

    /**
     * 组装加密的token并回调结果
     * @param operateType String
     * @param timeStart long
     */
    private void fetchToken(String operateType, String operator, String operatorType, String authCode, boolean isFinish, long timeStart, long timeRequest) {
        // Start time of this step, passed to both dispatch calls alongside timeStart and
        // timeRequest.
        long time = SystemClock.uptimeMillis();
        try {
            // Missing preferences become empty strings, so the payload and the token prefix still
            // build.
            final String appid = PrefsUtil.getString(appContext, "appId", "");
            final String accountFlag = PrefsUtil.getString(appContext, "accountFlag", "");


            // 组装待加密的参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ap", appid);
            jsonObject.put("tk", operatorType);
            jsonObject.put("au", authCode);
            jsonObject.put("dd", PrefsUtil.getString(appContext, "DID", ""));
            jsonObject.put("ud", PrefsUtil.getString(appContext, "uuid", ""));
            jsonObject.put("vs", "2.3.2.7");
            jsonObject.put("tp", "0");
            // Only type "2" adds the nlt field to the payload.
            if ("2".equals(operateType)) {
                jsonObject.put("nlt", "1");
            }
            // The derived string is split into a 16-character key and the remainder as IV; if it
            // is shorter than 16 characters, substring throws and the catch block reports 1014.
            String compact = CryptoUtil.deriveKeyMaterial(secret);
            String keyMaterial = compact.substring(0, 16);
            String ivMaterial = compact.substring(16);
            byte[] encodedWithKey = CryptoUtil.encrypt(jsonObject.toString().getBytes("utf-8"), keyMaterial, ivMaterial);
            // URL-safe alphabet with no padding and no line breaks, so the payload fits inside a
            // single-line token string.
            String encryptedPayload = Base64.encodeToString(encodedWithKey, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject mapToken = new JSONObject();

            String loginTypeWithKey;
            // Example: type "4" and appid "abc" give "A4abc-<payload>" when accountFlag is "1",
            // and "A4-<payload>" otherwise.
            if (ErrorMessageUtil.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                loginTypeWithKey = "A" + operateType + appid + "-" + encryptedPayload;
            } else {
                loginTypeWithKey = "A" + operateType + "-" + encryptedPayload;
            }

            mapToken.put("token", loginTypeWithKey);
            // The activity is finished before the result is dispatched, both here on success and
            // in the catch block on failure.
            if (isFinish) {
                finishActivity();
            }
            String resultString = mapToken.toString();
            // Resets the stored timeend to 0 before dispatching.
            PrefsUtil.putLong(appContext, "timeend", 0L);

            // 1000 is sent on success, and resultString is a JSON object whose single key is
            // token.
            ResultDispatcher.getInstance().dispatch(1000, operator, resultString, operatorType, time, timeStart, timeRequest);

        } catch (Exception e) {
            e.printStackTrace();
            if (isFinish) {
                finishActivity();
            }
            LogUtil.error("ExceptionShanYanTask", "getMobileNum Exception_e=", e);

            // Any exception from building the payload, encrypting it, finishing the activity or
            // dispatching lands here. It is sent as 1014, with the exception class name and its
            // text folded into the error body.
            ResultDispatcher.getInstance().dispatchError(1014, operator,
                    ErrorMessageUtil.build(
                            1014,
                            e.getClass().getSimpleName(),
                            "getMobileNum--Exception_e=" + e.toString()),
                    3, "1014", e.getClass().getSimpleName(),
                    time, timeStart, timeRequest);
        }
    }
}
