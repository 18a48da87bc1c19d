/*
 * Carries a single user id string in a public, mutable field.
 */
package unnamed;

public class UserIdParam {
    public String userId;

    public UserIdParam(String mUserId){
        this.userId=mUserId;
    }
}
