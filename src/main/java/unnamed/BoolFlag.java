/*
 * Carries one mutable boolean whose starting value comes from the constructor.
 */
package unnamed;

public class BoolFlag {

    public boolean enabled = true;

    public BoolFlag(boolean f) {
        this.enabled = f;
    }
}
