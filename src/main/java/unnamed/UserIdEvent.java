/*
 * Event object carrying one user id string in a public field.
 */
package unnamed;

public class UserIdEvent {
    public String userId;
    public UserIdEvent(String id) {
        this.userId = id;
    }

}
