/*
 * Holds app-wide mutable static strings, each starting from one private constant, with several
 * public names per constant. The public names are separate fields that share a value only until
 * one of them is assigned. Code that replaces a value at run time changes just the name it writes,
 * and readers of the other names keep the package value. The loadDefault… and selectPackageConfig…
 * methods write the constants back into fixed subsets of these names, so check which subset a
 * method covers before relying on it.
 */
package unnamed;

import android.content.Context;

/**
 * This package's configuration: the IV of the client's AES fields and the app ids of the outside
 * SDKs (statistics, one-key login, MobSDK, QQ, WeChat, share). The values are placeholders (the
 * real ones are not part of the code); the WeChat and QQ ids are replaced by the server's system
 * parameters when it sends them, and the loadDefault… methods put the package values back.
 * Each selectPackageConfig… method loads one group of package values.
 */
public class PackageConfig {

    /** The IV of the AES fields exchanged with the backend (see CryptoUtils). */
    private static final String PACKAGE_AES_IV = "YOUR_AES_IV";
    private static final String PACKAGE_UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String PACKAGE_ONE_KEY_APP_ID = "YOUR_ONE_KEY_LOGIN_APP_ID";
    private static final String PACKAGE_MOB_APP_KEY = "YOUR_MOB_APP_KEY";
    private static final String PACKAGE_MOB_APP_SECRET = "YOUR_MOB_APP_SECRET";
    private static final String PACKAGE_QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String PACKAGE_QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";
    private static final String PACKAGE_WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String PACKAGE_WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String PACKAGE_WX_WITHDRAW_APP_ID = "YOUR_WX_WITHDRAW_APP_ID";
    private static final String PACKAGE_WX_WITHDRAW_APP_SECRET = "YOUR_WX_WITHDRAW_APP_SECRET";

    // AES IVs, under the names the callers use.
    public static String configString018 = PACKAGE_AES_IV;
    /**
     * Each of these ten is its own field set from PACKAGE_AES_IV, and selectPackageConfigF is the
     * only method here that writes all ten back.
     */
    public static String cryptoKey = PACKAGE_AES_IV;
    public static String cryptKey = PACKAGE_AES_IV;
    public static String cryptoParam = PACKAGE_AES_IV;
    public static String encryptKey = PACKAGE_AES_IV;
    public static String encryptConfig = PACKAGE_AES_IV;
    public static String decryptKey = PACKAGE_AES_IV;
    public static String phoneCipherKey = PACKAGE_AES_IV;
    public static String phoneDecryptKey = PACKAGE_AES_IV;
    public static String svgaUrlKey = PACKAGE_AES_IV;

    // Statistics.
    public static String configString001 = PACKAGE_UMENG_APP_KEY;
    /**
     * Only selectPackageConfigA writes these two back.
     */
    public static String defaultUmengAppKey = PACKAGE_UMENG_APP_KEY;

    // One-key login.
    public static String configString020 = PACKAGE_ONE_KEY_APP_ID;

    // MobSDK.
    public static String configString172 = PACKAGE_MOB_APP_KEY;
    public static String configString180 = PACKAGE_MOB_APP_SECRET;

    // QQ.
    public static String configString008 = PACKAGE_QQ_APP_ID;
    /**
     * loadDefaultQqConfig resets qqAppId and qqAppSecret but not configString008, which only
     * selectPackageConfigE resets, so restoring every QQ value needs both calls.
     */
    public static String qqAppId = PACKAGE_QQ_APP_ID;
    public static String qqAppSecret = PACKAGE_QQ_APP_SECRET;

    // WeChat login, pay and share.
    public static String WX_APP_ID = PACKAGE_WX_APP_ID;
    public static String defaultWxAppId = PACKAGE_WX_APP_ID;
    public static String configString010 = PACKAGE_WX_APP_ID;
    public static String wxAppId = PACKAGE_WX_APP_ID;
    public static String wxAppSecret = PACKAGE_WX_APP_SECRET;

    // WeChat withdrawal.
    public static String configString006 = PACKAGE_WX_WITHDRAW_APP_ID;
    public static String wxWithdrawAppId = PACKAGE_WX_WITHDRAW_APP_ID;
    public static String wxWithdrawAppSecret = PACKAGE_WX_WITHDRAW_APP_SECRET;

    // The QQ live SDK's app id, account type and request timeout (ms).
    public static long sdkAppId;
    public static int accountType;
    public static int timeout;

    /**
     * Stores the value as sdkAppId.
     */
    public static void setLongValue(long value) {
        sdkAppId = value;
    }

    /**
     * Stores the value as accountType.
     */
    public static void setIntValue(int value) {
        accountType = value;
    }

    public static void setTimeout(int value) {
        timeout = value;
    }

    public static void loadDefaultQqConfig(Context context) {
        qqAppId = PACKAGE_QQ_APP_ID;
        qqAppSecret = PACKAGE_QQ_APP_SECRET;
    }

    public static void loadDefaultWxConfig(Context context) {
        wxAppId = PACKAGE_WX_APP_ID;
        wxAppSecret = PACKAGE_WX_APP_SECRET;
    }

    public static void loadDefaultWxWithdrawConfig(Context context) {
        wxWithdrawAppId = PACKAGE_WX_WITHDRAW_APP_ID;
        wxWithdrawAppSecret = PACKAGE_WX_WITHDRAW_APP_SECRET;
    }

    /** Statistics app key. */
    public static void selectPackageConfigA(Context context) {
        configString001 = PACKAGE_UMENG_APP_KEY;
        defaultUmengAppKey = PACKAGE_UMENG_APP_KEY;
    }

    /** WeChat ids. */
    public static void selectPackageConfigB(Context context) {
        WX_APP_ID = PACKAGE_WX_APP_ID;
        defaultWxAppId = PACKAGE_WX_APP_ID;
        configString010 = PACKAGE_WX_APP_ID;
        configString006 = PACKAGE_WX_WITHDRAW_APP_ID;
    }

    /** One-key login app id. */
    public static void selectPackageConfigC(Context context) {
        configString020 = PACKAGE_ONE_KEY_APP_ID;
    }

    /** MobSDK key and secret. */
    public static void selectPackageConfigD(Context context) {
        configString172 = PACKAGE_MOB_APP_KEY;
        configString180 = PACKAGE_MOB_APP_SECRET;
    }

    /** QQ app id. */
    public static void selectPackageConfigE(Context context) {
        configString008 = PACKAGE_QQ_APP_ID;
    }

    /** AES IVs. */
    public static void selectPackageConfigF(Context context) {
        configString018 = PACKAGE_AES_IV;
        cryptoKey = PACKAGE_AES_IV;
        cryptKey = PACKAGE_AES_IV;
        cryptoParam = PACKAGE_AES_IV;
        encryptKey = PACKAGE_AES_IV;
        encryptConfig = PACKAGE_AES_IV;
        decryptKey = PACKAGE_AES_IV;
        phoneCipherKey = PACKAGE_AES_IV;
        phoneDecryptKey = PACKAGE_AES_IV;
        svgaUrlKey = PACKAGE_AES_IV;
    }

    /** The default WeChat and QQ login ids. */
    public static void selectPackageConfigG(Context context) {
        // Restores wxAppId, wxAppSecret, qqAppId and qqAppSecret. The two calls touch separate
        // fields, so their order does not matter, and the withdrawal pair is left as it is.
        loadDefaultWxConfig(context);
        loadDefaultQqConfig(context);
    }
}
