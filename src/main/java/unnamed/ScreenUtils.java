/*
 * Returns the display metrics of the context's resources for callers to read sizes from.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
