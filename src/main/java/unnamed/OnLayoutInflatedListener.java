/*
 * A single callback that hands over the inflated guide view so it can be filled, along with the
 * controller that later closes it.
 */
package unnamed;

import android.view.View;

/** Gets the guide page's view right after it is inflated, with the controller that removes it. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, GuideController controller);
}
