/*
 * Holds one boolean that is set in the constructor and can be changed later with setEnabled.
 */
package unnamed;

public class FlagHolder {
    /**
     * Package-private, so classes in this package can also read and write it directly.
     */
    boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FlagHolder(boolean z) {
        this.enabled = z;
    }
}
