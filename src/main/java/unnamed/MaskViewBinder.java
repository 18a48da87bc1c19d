package unnamed;

import android.view.View;

/**
 * Fills a mask's view once it is inflated; the handle removes the mask.
 */
public interface MaskViewBinder {
    void bindView(View parent, MaskHandle maskHandle);
}
