/*
 * Immutable value holding one flag and one string, both set once in the constructor and read
 * through the two getters.
 */
package unnamed;

/** App-check switch: when close is set, the home page opens the link in status and resets the check flag. */
public class SlotIndex {
    private boolean close;
    private String status;

    public SlotIndex(boolean close, String status) {
        this.close = close;
        this.status = status;
    }

    public boolean isClose() {
        return close;
    }

    public String getStatus() {
        return status;
    }
}
