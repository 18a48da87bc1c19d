/*
 * Pairs a user id with an enabled flag, both public and freely reassignable.
 */
package unnamed;

public class UserToggle {
    public String userId;
    public boolean enabled;

    public UserToggle(String userId, boolean enabled) {this.userId = userId; this.enabled = enabled; }
}
