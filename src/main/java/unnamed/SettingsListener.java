/*
 * Callback that receives the FocusSettings when they are applied.
 */
package unnamed;

public interface SettingsListener {
    void onApply(FocusSettings settings);
}
