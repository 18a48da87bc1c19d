/*
 * Holds compile-time constants: numeric codes, an app id, and string keys, tags, text and a
 * directory path that other code refers to by name. Every field is a static final primitive or
 * String set from a literal, so the compiler copies each value into every class that reads it, and
 * those classes keep the old value until they are recompiled.
 */
package unnamed;

public class LiveConstants2 {

    /**
     * 一些常量
     */
    public static final long LONG_MINUS_ONE_A = -1;
    public static final long LONG_MINUS_ONE_B = -1;
    public static final long LONG_170 = 170;

    /**
     * Several codes share a value: 1 is held by CODE_ONE_A to CODE_ONE_D, 0 by CODE_ZERO_A to
     * CODE_ZERO_D, 2 by CODE_TWO_A to CODE_TWO_D, 4 by CODE_FOUR_A to CODE_FOUR_C, and 3 by
     * CODE_THREE_A and CODE_THREE_B. A switch therefore cannot use two names with the same value
     * as separate case labels.
     */
    public static final int CODE_ONE_A = 1;
    public static final int CODE_14619 = 14619;
    /**
     * The codes from 2048 to 2060 give one name to each integer in that range, though they are not
     * declared in numeric order.
     */
    public static final int CODE_2049 = 2049;
    public static final int CODE_2048 = 2048;
    public static final int CODE_2053 = 2053;
    public static final int CODE_2052 = 2052;
    public static final int CODE_2050 = 2050;
    public static final int CODE_2051 = 2051;
    public static final int CODE_FOUR_A = 4;
    public static final int CODE_THREE_A = 3;
    public static final int CODE_ZERO_A = 0;
    public static final int CODE_10009 = 10009;
    public static final int CODE_ONE_B = 1;
    public static final int CODE_TWO_A = 2;
    public static final int CODE_2056 = 2056;
    public static final int CODE_2057 = 2057;
    public static final int CODE_2054 = 2054;
    public static final int CODE_2055 = 2055;
    public static final int CODE_2058 = 2058;
    public static final int CODE_2059 = 2059;
    public static final int CODE_FOUR_B = 4;
    public static final int CODE_ONE_C = 1;
    public static final int CODE_ZERO_B = 0;
    public static final int CODE_TWO_B = 2;
    public static final int CODE_TWO_C = 2;
    public static final int CODE_ZERO_C = 0;
    public static final int CODE_FIVE = 5;
    public static final int CODE_FOUR_C = 4;
    public static final int CODE_THREE_B = 3;
    public static final int CODE_TWO_D = 2;
    public static final int CODE_MINUS_ONE = -1;
    public static final int CODE_2060 = 2060;
    public static final int CODE_ONE_D = 1;
    public static final int CODE_ZERO_D = 0;

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      sdk相关参数
    //
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * sdkappid,标识应用身份
     */
    public static final int SDK_APP_ID = 0;


    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      登录
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String USER_TOKEN     = "user_token";
    /**
     * Lookups by these keys match the exact text, so changing a literal stops it matching anything
     * written under the old text.
     */
    public static final String USER_SIG      = "user_sig";
    public static final String USER_ID        = "user_id";        //用户id



    /////////////////////////////////////////////////////////////////////////////////
    //
    //                     用户信息
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String USER_INFO       = "user_info";      //用户信息
    public static final String USER_NICK       = "user_nick";      //用户昵称
    public static final String USER_SIGN       = "user_sign";      //用户签名
    public static final String USER_AVATAR     = "user_avatar";    //用户头像


    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      开播动画
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String LIVE_ANIMATOR   = "live_animator";

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                     房间号
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String USER_ROOM_NUM = "user_room_num";
    public static final String BD_SXB_EXIT      = "bd_sxb_exit";

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                     日志等级
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String LOG_LEVEL      = "log_level";

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                     美颜类型
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String BEAUTY_TYPE   = "beauty_type";

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                     视频质量
    //
    /////////////////////////////////////////////////////////////////////////////////

    public static final String VIDEO_QUALITY   = "video_qulity";


    //自定义信令
    public static final String CMD_KEY         = "userAction";
    /**
     * CMD_KEY names the action and CMD_PARAM names its parameter. Both are compared as exact,
     * case-sensitive text.
     */
    public static final String CMD_PARAM       = "actionParam";
    public static final int  IS_ALREADY_MEMBER = 10013;            //用户已经是群成员错误码
    /**
     * This is literal text, so it does not come from resources and does not change with the device
     * locale.
     */
    public static final String JOIN_APPLY_TEXT = "申请加入";

    /**
     * This is a fixed absolute path that ends with a slash, so a file name can be appended to it
     * directly.
     */
    public static final String SDCARD_DIR      = "/sdcard/Suixinbo/";

    /**
     * FLD is a prefix of FLD2, FSD of FSD2 and FHD of FHD2. Matching these tags with startsWith
     * instead of equals would therefore mix up each pair.
     */
    public static final String FLD_TAG         = "FLD";
    public static final String FSD_TAG         = "FSD";

    public static final String FLD2_TAG        = "FLD2";

    public static final String FHD2_TAG        = "FHD2";
    public static final String FHD_TAG        = "FHD";

    public static final String FSD2_TAG        = "FSD2";
}
