/*
 * Pairs a user ID with an active flag; there are no setters, though code in the same package can
 * reach both fields.
 */
package unnamed;

/**
 * FileName: UserState
 */
public class UserState {

    String userid;
    boolean active;

    public UserState(String userid, boolean active) {
        this.userid = userid;
        this.active = active;
    }


    public String getUserid() {
        return userid;
    }

    public boolean isActive() {
        return active;
    }

}
