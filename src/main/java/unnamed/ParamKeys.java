/*
 * Holds shared constants: two integer modes and the string names under which options and results
 * are passed, so code using them shares one spelling per key.
 */
package unnamed;

public class ParamKeys {
    /**
     * Mode values are plain ints, 0 for live and 1 for photo; code comparing modes depends on
     * these exact numbers.
     */
    public static final int MODE_LIVE = 0;
    public static final int MODE_PHOTO = 1;

    /**
     * Each constant's value is the key text itself; renaming a constant is local, but editing a
     * string changes the key anyone matching on it must use.
     */
    public static final String KEY_SHOW_SUCCESS_PAGE = "showSuccessPage";
    public static final String KEY_SHOW_FAIL_PAGE = "showFailPage";
    public static final String KEY_IS_RECORD_VIDEO = "isRecordVideo";
    public static final String KEY_IS_SHOW_ENV_CHOOSE = "isShowEnvChoose";
    public static final String KEY_IS_ENABLE_LOG = "isEnableLog";
    public static final String KEY_IS_SIT_ENV = "isSitEnv";
    public static final String KEY_INPUT_DATA = "inputData";
    public static final String KEY_VIDEO_UPLOAD = "videoUpload";
    public static final String KEY_PLAY_VOICE = "playVoice";
    public static final String KEY_COLOR_MODE = "colorMode";
    public static final String KEY_VIDEO_CHECK = "videoCheck";
    public static final String KEY_YT_MODEL_LOC = "ytModelLoc";
    public static final String KEY_ENABLE_CLOSE_EYES = "enableCloseEyes";
    public static final String KEY_SIGN = "sign";
    /**
     * Keys are case-sensitive text, so this upper-case value matches only when written exactly so.
     */
    public static final String KEY_FACE_UPLOAD_VERIFY_SUCCESS = "FACE_UPLOAD_VERIFY_SUCCESS";
    public static final String KEY_FACE_LOCAL_ERROR = "faceLocalError";
    public static final String KEY_FACE_SHOW_MSG = "faceShowMsg";
    public static final String KEY_LIVE_RATE = "liveRate";
    public static final String KEY_IS_RETRY = "isRetry";
    public static final String KEY_DIALOG_TITLE = "dialogTitle";
    public static final String KEY_DIALOG_TEXT = "dialogText";
    public static final String KEY_IS_SIMPLE_MODE = "isSimpleMode";
    public static final String KEY_CUSTOMER_LONG_TIP = "customerLongTip";
    public static final String KEY_CUSTOMER_TIPS_IN_UPLOAD = "customerTipsInUpload";
    public static final String KEY_CUSTOMER_TIPS_IN_LIVE = "customerTipsInLive";
    public static final String KEY_FACE_MSG = "faceMsg";
    public static final String KEY_FACE_CODE = "faceCode";

    /**
     * Second group of keys, same rule: the string, not the constant name, is what is matched.
     */
    public static final String KEY_DIALOG_NO = "dialogNo";
    public static final String KEY_DIALOG_YES = "dialogYes";
    public static final String KEY_ID_CARD = "idCard";
    public static final String KEY_COMPARE_TYPE = "compareType";
    public static final String KEY_UI_TYPE = "uiType";
    public static final String KEY_BLINK_SAFETY = "blinkSafety";
    public static final String KEY_BLACK = "black";
    public static final String KEY_IS_IPV6 = "isIpv6";
    public static final String KEY_CAMERA_SWITCH = "cameraSwitch";
    public static final String KEY_WHITE = "white";
    public static final String KEY_RETURN_VIDEO = "returnVideo";
    public static final String KEY_SIMILIRATY = "similiraty";
    /**
     * These hold only key names, not any key or IV material.
     */
    public static final String KEY_USER_PUBLIC_KEY = "userPublicKey";
    public static final String KEY_USER_AES_IV = "userAESIv";

    /**
     * Last three are also plain string values, without the KEY_ prefix the others carry.
     */
    public static final String CUSTOM = "custom";
    public static final String NONE = "none";
    public static final String ERROR_CODE = "errorCode";
}
