/*
 * Adds dpToPx as another name for the inherited dp2px, returning its result unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * Screen size and dp conversion: {@link DisplayUtils2} under another name.
 */
public class DensityUtils extends DisplayUtils2 {

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
