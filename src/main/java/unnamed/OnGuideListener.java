/*
 * Paired callbacks that receive the same GuideController when the overlay appears and again when
 * it is removed.
 */
package unnamed;

/** Hears when a newbie guide overlay is shown and removed. */
public interface OnGuideListener {
    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
