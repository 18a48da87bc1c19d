/*
 * Holds the shared network configuration: per-app host names, protocol and port, a base URL,
 * nested groups of endpoint URLs and key aliases derived from it, and helpers that decode a host
 * list. Every field is public, static and reassignable. Derived values are copied when their class
 * initializes, so BASE_URL, urlPrefix and urlSuffix keep whatever PROTOCOL and PORT held at that
 * moment. Each nested class fixes its URLs from BASE_URL when it is first used, while the URL
 * builders in GiftApi, LiveVideoApi and MatchApi read PROTOCOL and PORT on every call.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class HostConfig {
    /**
     * Several of these constants share a value (FALLBACK_HOST, BACKUP_HOST and XINGLIAO_HOST, for
     * one), so a host string alone cannot tell which of these names it came from.
     */
    public static String FUNGO_HOST = "host1.example";
    public static String HULIAO_HOST = "host3.example";
    public static String YUELIAO_HOST = "host4.example";
    public static String MICHAT_HOST = "host5.example";
    public static String SHANAI_HOST = "host11.example";
    public static String PEILIAO_HOST = "host6.example";
    public static String YOULIAO_HOST = "host7.example";
    public static String LELIAO_HOST = "host4.example";
    public static String TCHYUELIAO_HOST = "host17.example";
    public static String MILIAO_HOST = "host8.example";
    public static String PIAOLIUPING_HOST = "host12.example";
    public static String YAOYIYAO_HOST = "host13.example";
    public static String BOLIAO_HOST = "host14.example";

    public static String BACKUP_HOST = "host9.example";

    public static String SECOND_BACKUP_HOST = "host20.example";

    public static String TONGCHENG_HOST = "host9.example";

    public static String MOLIAO_HOST = "host16.example";

    public static String SHANSHAN_HOST = "host2.example";

    public static String XINGLIAO_HOST = "host9.example";

    public static String FENGLIAO_HOST = "host6.example";

    public static String ZHIYA_HOST = "host6.example";

    public static String NIULIAO_HOST = "host7.example";

    public static String JIAOLIAO_HOST = "host7.example";

    public static String XIAOHUANG_HOST = "host15.example";

    public static String HUAHUA_HOST = "host2.example";

    public static String DOULIAO_HOST = "host6.example";

    public static String SHANLIAO_HOST = "host8.example";

    public static String DOUQU_HOST = "host9.example";

    public static String TUTU_HOST = "host18.example";

    public static String MMZB_HOST = "host19.example";

    public static String FALLBACK_HOST = "host9.example";

    public static int PORT = 8009;
    /**
     * The protocol already ends in "://", so a host is appended directly after it.
     */
    public static String PROTOCOL = "http://";
    public static String BASE_HOST = "host10.example";
    /**
     * With the values above this is PROTOCOL + BASE_HOST + ":8009" with no trailing slash, which
     * is why every path appended to it starts with "/".
     */
    public static String BASE_URL = PROTOCOL + BASE_HOST + ":" + PORT;
    // a URL is built as urlPrefix + host + ":" + urlSuffix
    public static String urlPrefix = PROTOCOL;
    public static int urlSuffix = PORT;
    // fallback hosts of the retry list when no list is stored
    public static String defaultIpPrimary = BACKUP_HOST;
    public static String defaultIpSecondary = SECOND_BACKUP_HOST;

    /**
     * Its fields are computed from BASE_URL the first time SysParamUrls is used. Every alias
     * equals one of the two URLs but is a separate variable, so reassigning one alias does not
     * move the others.
     */
    public static class SysParamUrls {
        private static String SETTING_PATH = "/setting";
        public static String SYS_PARAM_URL = BASE_URL + SETTING_PATH + "/get_sys_param.php";
        public static String MY_PARAM_URL = BASE_URL + SETTING_PATH + "/get_my_param.php";
        // the cached reply of a call is stored under the call's URL
        public static String SYS_PARAM_KEY = SYS_PARAM_URL;
        public static String sysParamUrl = SYS_PARAM_URL;
        public static String sysParamKey = SYS_PARAM_URL;
        public static String AUTH_PROTOCOL_KEY = SYS_PARAM_URL;
        public static String authProtocolKey = SYS_PARAM_URL;
        public static String PERSONAL_LIST_KEY = MY_PARAM_URL;
    }

    /**
     * Initializing this class reads UserInfoUrls.USER_INFO_URL, which initializes UserInfoUrls
     * first. USER_INFO_KEY therefore matches that URL as built from the same BASE_URL.
     */
    public static class UserConfigUrls {
        private static String USERCONFIG_PATH = "/userconfig";
        public static String USER_CONFIG_URL = BASE_URL + USERCONFIG_PATH + "/get_user_config.php";
        public static String USER_INFO_KEY = UserInfoUrls.USER_INFO_URL;
        /** Where the settings screen finds the user config fetchUserConfig keeps (the whole reply, under its url). */
        public static String helpsUrlKey = USER_CONFIG_URL;
    }

    public static class UserInfoUrls {
        private static String USER_PATH = "/user";
        public static String USER_INFO_URL = BASE_URL + USER_PATH + "/get_user_info_byself.php";
        public static String USER_INFO_KEY = USER_INFO_URL;
    }

    /**
     * GIFTS_LIST_URL names the same script as GiftApi.getGiftsListByMode, but on BASE_HOST rather
     * than a caller-given host. Every public field after it holds that same string in a separate
     * variable, so reassigning one leaves the rest at the original URL.
     */
    public static class GiftUrls {
        private static String GIFT_PATH = "/gift";
        public static String GIFTS_LIST_URL = BASE_URL + GIFT_PATH + "/get_gifts_list_bymode.php";
        // gift lists are cached per mode under GIFTS_LIST_URL + mode
        public static String GIFT_LIST_URL = GIFTS_LIST_URL;
        public static String GIFTS_LIST_KEY = GIFTS_LIST_URL;
        public static String giftListCacheKey = GIFTS_LIST_URL;
        public static String listKeyPrefix = GIFTS_LIST_URL;
        public static String GIFT_CACHE_PREFIX = GIFTS_LIST_URL;
        public static String GIFT_LIST_PATH = GIFTS_LIST_URL;
        public static String giftUrlPrefix = GIFTS_LIST_URL;
        public static String keyPrefix = GIFTS_LIST_URL;
    }
    /**
     * Reading GiftUrls.GIFTS_LIST_URL here initializes GiftUrls if nothing has used it yet.
     */
    public static class CacheKeys {
        public static String GIFT_PANEL_CACHE = GiftUrls.GIFTS_LIST_URL;
    }

    /**
     * USER_ID in this class is assigned the photo-list URL string itself, not a separate value.
     */
    public static class PhotoUrls {
        private static String PHOTO_PATH = "/photo";
        public static String PHOTO_LIST_URL = BASE_URL + PHOTO_PATH + "/get_photo_list.php";
        // own photo pages are cached in the database with type PHOTO_LIST_URL
        public static String USER_ID = PHOTO_LIST_URL;
    }

    /**
     * Both USER_ID and SELF_KEY hold exactly TRENDS_URL, in the same way PhotoUrls.USER_ID holds
     * its list URL.
     */
    public static class TrendUrls {
        private static String TRENDS_PATH = "/trends";
        public static String TRENDS_URL = BASE_URL + TRENDS_PATH + "/get_trends_byuser.php";
        // own trend pages are cached in the database with type TRENDS_URL
        public static String USER_ID = TRENDS_URL;
        public static String SELF_KEY = TRENDS_URL;
    }

    // Decodes the payload and reads it as a JSON array of strings; null on any parse failure
    public static List<String> parseHostList(String result) {
        // Decoding runs before the try, so a null result throws NullPointerException, and anything
        // the decoder throws reaches the caller instead of becoming null. The decoded bytes become
        // text in the platform default charset.
        String decodeStr = new String(Base64Utils.decode(result.getBytes()));
        Gson gson = new Gson();
        List<String> hosts = new ArrayList<String>();
        try {
            JsonParser jp = new JsonParser();
            JsonElement root = jp.parse(decodeStr);
            // A malformed payload or a root that is not an array throws inside the try, and the
            // catches turn that into null. An empty array gives an empty list, so callers must
            // tell null from empty.
            JsonArray jsonArray = root.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                // Gson converts each element separately. A failure on any element discards the
                // hosts already collected, and the method returns null.
                String host = gson.fromJson(element, String.class);
                Logger.d("RetryAndChangeIpInterceptor", "HOST= " + host);
                hosts.add(host);
            }
            return hosts;
        } catch (JsonIOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the same steps as parseHostList, differing only in log text. For example, a payload
     * that decodes to ["a","b"] returns a list of "a" then "b", each logged under the
     * RetryAndChangeIpInterceptor tag.
     */
    public static List<String> parseIpList(String result) {
        String decodeStr = new String(Base64Utils.decode(result.getBytes()));
        Gson gson = new Gson();
        List<String> ips = new ArrayList<String>();
        try {
            JsonParser jp = new JsonParser();
            JsonElement root = jp.parse(decodeStr);
            JsonArray jsonArray = root.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                String ip = gson.fromJson(element, String.class);
                Logger.d("RetryAndChangeIpInterceptor", "ip= " + ip);
                ips.add(ip);
            }
            return ips;
        } catch (JsonIOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    // Picks the API host by comparing known package names with this build's package name
    public static String getHostForPackage() {
        // Each test compares two string literals that never equal each other, so every branch is
        // false and the method returns FALLBACK_HOST.
        if ("com.mm.shanai".equals("com.nightlove"))
            return SHANAI_HOST;
        else if ("com.mm.michat".equals("com.nightlove"))
            return MICHAT_HOST;
        else if ("com.mm.yueliao".equals("com.nightlove"))
            return YUELIAO_HOST;
        else if ("com.mm.tchyueliao".equals("com.nightlove"))
            return TCHYUELIAO_HOST;
        else if ("com.mm.peiliao".equals("com.nightlove"))
            return PEILIAO_HOST;
        else if ("com.mm.youliao".equals("com.nightlove"))
            return YOULIAO_HOST;
        else if ("com.mm.miliao".equals("com.nightlove"))
            return MILIAO_HOST;
        else if ("com.mm.piaoliuping".equals("com.nightlove"))
            return PIAOLIUPING_HOST;
        else if ("com.mm.yaoyiyao".equals("com.nightlove"))
            return YAOYIYAO_HOST;
        else if ("com.mm.leliao".equals("com.nightlove"))
            return LELIAO_HOST;
        else if ("com.mm.boliao".equals("com.nightlove"))
            return BOLIAO_HOST;
        else if ("com.mm.tongchengshanyue".equals("com.nightlove"))
            return TONGCHENG_HOST;
        else if ("com.mm.moliao".equals("com.nightlove"))
            return MOLIAO_HOST;
        else if ("com.mm.shanshanzhibo".equals("com.nightlove"))
            return SHANSHAN_HOST;
        else if ("com.mm.xingliao".equals("com.nightlove"))
            return XINGLIAO_HOST;
        else if ("com.fengliao.app.live".equals("com.nightlove"))
            return FENGLIAO_HOST;
        else if ("com.mm.zhiya".equals("com.nightlove"))
            return ZHIYA_HOST;
        else if ("com.mm.niuliao".equals("com.nightlove"))
            return NIULIAO_HOST;
        else if ("com.mm.jiaoliao".equals("com.nightlove"))
            return JIAOLIAO_HOST;
        else if ("cn.xiaohuang.gua".equals("com.nightlove"))
            return XIAOHUANG_HOST;
        else if ("com.mm.huahuazhibo".equals("com.nightlove"))
            return HUAHUA_HOST;
        else if ("com.fungo.loveshow.fennen".equals("com.nightlove"))
            return FUNGO_HOST;
        else if ("com.mm.douliao".equals("com.nightlove"))
            return DOULIAO_HOST;
        else if ("com.mm.shanliao".equals("com.nightlove"))
            return SHANLIAO_HOST;
        else if ("com.mm.douquzhibo".equals("com.nightlove"))
            return DOUQU_HOST;
        else if ("com.mm.tutu".equals("com.nightlove"))
            return TUTU_HOST;
        else if ("com.shan.mmzb".equals("com.nightlove"))
            return MMZB_HOST;
        else if ("com.diying.huliao".equals("com.nightlove"))
            return HULIAO_HOST;
        else
            return FALLBACK_HOST;
    }
}
