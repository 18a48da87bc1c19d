/*
 * Carries one int index field, set once in the constructor.
 */
package unnamed;

/** Posted when the nearby list reloads; index 1 = reloaded. */
public class NearbyUpdateEvent {
    public int index;

    public NearbyUpdateEvent(int index) {
        this.index = index;
    }
}
