/*
 * Narrows the double to float and calls the float overload of dp2px, so any precision beyond float
 * is lost.
 */
package unnamed;

import android.content.Context;

/**
 * dp/sp conversion taking a double: {@link DisplayUtils2} under another name.
 */
public class DensityUtil2 extends DisplayUtils2 {

    public static int dp2px(Context context, double dpValue) {
        return dp2px(context, (float) dpValue);
    }
}
