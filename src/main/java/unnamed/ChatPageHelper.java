/*
 * Lazily created singleton whose only job is a logged prefetch of another user's profile before a
 * chat opens.
 */
package unnamed;

/**
 * Prepares a chat before its page opens: loads the other user's profile into the local cache
 * that the chat page shows (OtherUserInfoStore), so the header is filled when the page appears.
 */
public class ChatPageHelper {
    private static ChatPageHelper instance;

    public static ChatPageHelper getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (ChatPageHelper.class) {
                if (instance == null) {
                    instance = new ChatPageHelper();
                }
            }
        }
        return instance;
    }

    /** source: where the chat is opened from, for the log; may be null. */
    public void openChatPage(String userid, String source) {
        Logger2.d("ChatPageHelper", "openChatPage userid=" + userid + " source=" + source);
        // An empty user id is only logged, and no profile fetch is started for it.
        if (!StringUtils.isEmpty(userid)) {
            OtherUserInfoStore.fetchOtherUserInfo(userid);
        }
    }
}
