/*
 * Reads the screen height in pixels and turns dp into pixels.
 */
package unnamed;

import android.content.Context;

/** Screen size and dp conversion. */
public class ScreenUtils2 {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 plus
        // 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
