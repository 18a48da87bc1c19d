/*
 * Constructing an instance calls put with key ChargeResultCheck and value true on a
 * PreferenceStore opened for PREFS_NAME; the object keeps no state.
 */
package unnamed;

public class ChargeResultConfig {

    public ChargeResultConfig() {
        new PreferenceStore(PreferenceStore.PREFS_NAME).put("ChargeResultCheck", true);
    }
}
