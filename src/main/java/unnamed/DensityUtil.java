/*
 * Adds dpToPx and dp as two more names for the inherited dp2px, returning exactly its result for
 * the same context and value.
 */
package unnamed;

import android.content.Context;

/**
 * Screen size and dp conversion: {@link DisplayUtils2} under another name.
 */
public class DensityUtil extends DisplayUtils2 {

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dp(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
