package unnamed;

import android.content.Context;

/**
 * 单位转换工具，提供dp到像素的转换
 */
public class DisplayUtils3 {
    DisplayUtils3() {}

    /**
     * 密度dpi转像素
     * @param context 用于获取屏幕密度
     * @param dp dp值
     * @return float 像素值
     */
    public static float dpToPx(Context context, float dp) {
        // densityDpi divided by 160 gives the scale factor; at 480 dpi, 10 dp becomes 30 px.
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * density;
    }
}
