/*
 * An event that carries a user id and whether that user is now blocked. Both fields are public and
 * can be changed.
 */
package unnamed;

/** A user was put on (blocked true) or taken off the own blacklist. */
public class BlacklistEvent {
    public String userId;
    public boolean blocked;

    public BlacklistEvent(String userId, boolean blocked) {
        this.userId = userId;
        this.blocked = blocked;
    }
}
