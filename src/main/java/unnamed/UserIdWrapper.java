/*
 * Carries one user id string in a public field that the constructor sets.
 */
package unnamed;

public class UserIdWrapper {
    public String userId;

    public UserIdWrapper(String userId) {
        this.userId = userId;
    }
}
