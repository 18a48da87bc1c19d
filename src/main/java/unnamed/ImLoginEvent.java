/*
 * Carries an int status, fixed at construction and read through its getter.
 */
package unnamed;

/** IM login result; status 0 means logged in. */
public class ImLoginEvent {
    private int status;

    public ImLoginEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
