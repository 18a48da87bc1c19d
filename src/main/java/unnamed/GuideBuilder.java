/*
 * Fluent builder: each setter stores a value and returns this. The fields are package-private and
 * have no getters, so other code in the package reads them directly.
 */
package unnamed;

/**
 * One page of a newbie guide: its layout, the ids in it whose click closes the guide, and the
 * listener that gets the inflated page.
 */
public class GuideBuilder {
    int layoutRes;
    /**
     * Starts empty, and setLayout maps a null argument back to empty, so readers can loop over it
     * without a null check.
     */
    int[] closeIds = new int[0];
    boolean alwaysShow;
    OnLayoutInflatedListener inflatedListener;

    public static GuideBuilder newInstance() {
        return new GuideBuilder();
    }

    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setLayout(int layoutRes, int[] closeIds) {
        this.layoutRes = layoutRes;
        // A caller's array is stored by reference, not copied.
        this.closeIds = closeIds == null ? new int[0] : closeIds;
        return this;
    }

    public GuideBuilder setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.inflatedListener = listener;
        return this;
    }
}
