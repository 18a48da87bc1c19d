/*
 * Plain event with public, mutable fields set by the constructor.
 */
package unnamed;

/** A user was followed (isFollower true) or unfollowed. */
public class UserFollowEvent {
    public String userId;
    public boolean isFollower;

    public UserFollowEvent(String userId, boolean isFollower) {
        this.userId = userId;
        this.isFollower = isFollower;
    }
}
