/*
 * A static, process-wide map from user id to random-send user, with a private constructor so it is
 * never created. getUser returns null for an unknown id.
 */
package unnamed;

import com.mm.michat.home.entity.RandSendUserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The users of the random-send list kept by user id, for screens that show one of them before its
 * profile is cached (LivePrivateMsgDialog's title). delete() drops a user once the profile exists.
 * No code fills it yet, so lookups find nobody.
 */
public class RandomUserCache {

    /**
     * Shared by every caller. A delete of an id that is not present changes nothing.
     */
    private static final Map<String, RandSendUserBean.RandSendUser> users = new HashMap<>();

    private RandomUserCache() {
    }

    public static RandSendUserBean.RandSendUser getUser(String userId) {
        return users.get(userId);
    }

    public static void delete(String userId) {
        users.remove(userId);
    }
}
