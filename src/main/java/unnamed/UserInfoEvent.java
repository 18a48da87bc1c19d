/*
 * Immutable event holding the changed user's id, set once and read through getUserId.
 */
package unnamed;

/**
 * Posted when a user's profile has changed: screens showing it read it again.
 */
public class UserInfoEvent {

    private final String userId;

    public UserInfoEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
