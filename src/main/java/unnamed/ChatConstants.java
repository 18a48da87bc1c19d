/*
 * Collects the app's shared constants: gender codes, list labels, payment-type keys, table and key
 * names, numeric codes, industry names, lucky numbers and hourly time slots. Most are final, but
 * keepAlivePeerId and the three table and key strings are plain static fields that any code can
 * reassign. Several arrays line up by index, and buildCategoryList joins the nine sub-industry
 * arrays into one shared list whose order matches PRIMARY_INDUSTRIES.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChatConstants {
    /** Peer of the keep-alive messages, used when a conversation has lost its type. */
    public static String keepAlivePeerId = KeepAliveManager.targetUserId;
    /**
     * These hold the same values as FEMALE_CODE and MALE_CODE below, so either pair compares equal
     * against a stored gender.
     */
    public static final String LADY = "2"; // 性别
    public static final String MAN = "1";// 性别
    public static final String FOLLOWED_USERS_LABEL = "我关注的人";
    public static final String PUBLIC_LABEL = "公开";
    public static final String MY_FRIENDS_LABEL = "我的聊友";
    public static final String ALIPAY_TYPE = "alipay"; // 支付宝
    public static final String WXPAY_TYPE = "wxpay"; // 微信支付


    /**
     * A distinct key from WXPAY_TYPE, so an equals check against one does not match the other.
     */
    public static final String WXPAY1_TYPE = "wxpay1"; // 微信支付1

    public static final String ALIPAY_WAP_TYPE = "alipaywap"; // 支付宝wap
    public static final String UNIONPAY_TYPE = "unionpay"; // 银联



    public static final String USER_MESSAGE_TYPE = "yonghuxiaoxi"; // 用户消息



    public static final String FEMALE_CODE = "2";
    public static final String MALE_CODE = "1";


    /**
     * SYSTEM_SETTING_TABLE_ALT currently holds the same text as SYSTEM_SETTING_TABLE, but they are
     * separate fields and can drift apart if either is reassigned.
     */
    public static String SYSTEM_SETTING_TABLE = "michat_systemsetting";
    public static String USER_INFO_CALL_KEY = "userinfobysendcall";
    public static String SYSTEM_SETTING_TABLE_ALT = "michat_systemsetting";

    public static final String WX_OFFICIAL_ACCOUNT_TYPE = "wxgongzhonghao"; // 微信公众号
    public static final String WX_MINI_PROGRAM_TYPE = "wxxiaochengxu"; // 微信小程序
    public static final String HUABEI_TYPE = "huabei"; // 花呗

    public static final String MESSAGE_NOTICE_LABEL = "消息通知";
    public static final String MESSAGE_NOTICE_LABEL_ALT = "消息通知";

    public static final String GROUP_FIRST_KEY = "group_first";

    /**
     * The codes run from 101 to 111 and CODE_104_ALT repeats 104, so one switch cannot use both
     * CODE_104 and CODE_104_ALT as case labels.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_102 = 102;
    public static final int CODE_104_ALT = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_111 = 111;
    public static final int CODE_108 = 108;
    public static final int CODE_107 = 107;
    public static final int CODE_110 = 110;
    public static final int CODE_109 = 109;
    /**
     * Nine top-level names, where entry i matches entry i of the list from buildCategoryList; for
     * example, index 2, 商业服务, pairs with SERVICE_INDUSTRIES and its eleven names, and the last,
     * 学生, pairs with the one-element STUDENT_INDUSTRY.
     */
    public static final String[] PRIMARY_INDUSTRIES = {"信息技术", "金融保险", "商业服务", "工程制造", "交通运输", "文化传媒",
            "娱乐体育", "公共事业", "学生"};
    /**
     * Stays empty until buildCategoryList runs, and because it is static and shared, every call
     * refills it with the nine groups.
     */
    public static final List<String[]> CATEGORY_LISTS = new ArrayList<>();
    public static final String[] INTERNET_INDUSTRIES = new String[]{"互联网", "IT", "通讯", "电信运营", "网络游戏"};
    public static final String[] FINANCE_INDUSTRIES = new String[]{"投资", "股票/基金", "保险", "银行", "信托/担保"};
    public static final String[] SERVICE_INDUSTRIES = new String[]{"咨询", "个体经营", "美容美发", "旅游", "酒店餐饮", "休闲娱乐",
            "贸易", "汽车", "房地产", "物业管理", "装修/装潢"};
    public static final String[] MANUFACTURING_INDUSTRIES = new String[]{"建筑", "土木工程", "机械制造", "电子", "生物医药", "食品",
            "服装", "能源"};
    public static final String[] TRANSPORT_INDUSTRIES = new String[]{"航空", "铁路", "航运/船舶", "公共交通", "物流运输"};
    public static final String[] MEDIA_INDUSTRIES = new String[]{"媒体出版", "设计", "文化传播", "广告创意", "动漫", "公关/会展", "摄影"};
    public static final String[] ENTERTAINMENT_INDUSTRIES = new String[]{"影视", "运动体育", "音乐", "模特"};
    public static final String[] PUBLIC_SERVICE_INDUSTRIES = new String[]{"医疗", "法律", "教育", "政府机关", "科研", "公益"};
    public static final String[] STUDENT_INDUSTRY = new String[]{"学生"};


    // 吉祥号码
    public static final String[] LUCKY_NUMBERS = new String[]{
            "1314", "1520", "1711", "3344", "4980", "5170", "5299", "7319", "7610", "7731", "8013",
            "8050", "9213", "10001", "13140", "25910", "32012", "52406", "57350", "57410", "93110",
            "510170", "543720", "584520", "591025", "732016", "775885"};
    /**
     * This array runs parallel to LUCKY_NUMBERS: both hold 27 entries, and each meaning begins
     * with the number at the same index, so index 0 gives 1314 and 1314（一生一世）.
     */
    public static final String[] LUCKY_NUMBER_MEANINGS = new String[]{
            "1314（一生一世）", "1520（我爱你）", "1711（一心一意）", "3344（生生世世）", "4980（只有为你）", "5170（我要娶你）",
            "5299（爱你久久）", "7319（天长地久）", "7610（快乐一点）", "7731（心心相印）", "8013（伴你一生）", "8050（抱你吻你）",
            "9213（钟爱一生）", "10001（万中挑一）", "13140（一生一世爱）", "25910（爱我久一点）", "32012（想念你的爱）", "52406（我爱死你了）",
            "57350（我只在乎你）", "57410（我心属于你）", "93110（好想见见你）", "510170（我一定要娶你）", "543720（我是真心爱你）",
            "584520（我发誓我爱你）", "591025（我只要你爱我）", "732016（今生爱你一人））", "775885（亲亲我抱抱我）"};

    /**
     * There are 24 entries, and index h is hour h written as HH:00, so index 9 is 09:00 and an
     * hour of the day can index the array directly.
     */
    public static final String[] TIME_SLOTS = new String[]{
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
            "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
            "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /**
     * Refills the shared list instead of building a new one, so every call returns 9 entries.
     * Callers should call it once or cache what it returns.
     */
    public static List<String[]> buildCategoryList() {
        // Clearing first keeps the list at nine entries, since otherwise each call would append
        // nine more. The returned list is CATEGORY_LISTS itself, so a caller holding it sees the
        // clear and refill done by any later call.
        CATEGORY_LISTS.clear();
        CATEGORY_LISTS.add(INTERNET_INDUSTRIES);
        CATEGORY_LISTS.add(FINANCE_INDUSTRIES);
        CATEGORY_LISTS.add(SERVICE_INDUSTRIES);
        CATEGORY_LISTS.add(MANUFACTURING_INDUSTRIES);
        CATEGORY_LISTS.add(TRANSPORT_INDUSTRIES);
        CATEGORY_LISTS.add(MEDIA_INDUSTRIES);
        CATEGORY_LISTS.add(ENTERTAINMENT_INDUSTRIES);
        CATEGORY_LISTS.add(PUBLIC_SERVICE_INDUSTRIES);
        CATEGORY_LISTS.add(STUDENT_INDUSTRY);
        return CATEGORY_LISTS;
    }

}
