/*
 * Immutable event: the id is set once in the constructor and afterwards only read through
 * getUserId.
 */
package unnamed;

/**
 * Posted when a chat closes because another unread conversation was picked from its header: the
 * id of the user whose chat opens next.
 */
public class UserIdHolder {

    private final String userId;

    public UserIdHolder(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
