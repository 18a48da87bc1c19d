/*
 * Holds one read-only boolean: the no-argument constructor leaves it false, the other constructor
 * sets it once.
 */
package unnamed;

public class FlagState {
    private boolean enabled = false;

    public FlagState() {
    }

    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
