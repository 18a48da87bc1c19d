/*
 * Carries one public, mutable user id, set at construction.
 */
package unnamed;

public class SessionListRefreshEvent {

    public String userId;

    public SessionListRefreshEvent(String userId) {
        this.userId = userId;
    }
}
