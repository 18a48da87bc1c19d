/*
 * Screen sizes and unit conversions read from Android DisplayMetrics, mostly through the given
 * Context's resources, with getScreenWidthOrDp going through the WindowManager's default display
 * instead. Every method is static and keeps no state, so calls can come in any order; only
 * getStatusBarHeight ignores a Context and reads the application instance.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mm.michat.app.MiChatApplication;

import java.math.BigDecimal;

/**
 * 描述:获取页面可操作页面的方法
 */
public class DisplayUtils2 {
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenWidthOrDp(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // Dividing pixels by density truncates toward zero: 1080 px at density 3.0 gives 360 dp.
        return isDp ? (int) (outMetrics.widthPixels / outMetrics.density) : outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5, plus 0.5 is 28.
        return (int) (dpValue * scale + 0.5);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which follows the user's font size setting, rather than density.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // 50 is kept when the system dimension isn't found or reading it throws.
        int height = 50;
        try {
            int resourceId  = MiChatApplication.instance().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId  > 0) {
                height = MiChatApplication.instance().getResources().getDimensionPixelSize(resourceId );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    public static float getScreenRatio(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // A 1080x2340 screen gives 2.1666…, rounded half up to two places as 2.17; a zero
            // width gives Infinity, which BigDecimal rejects, so the catch returns 2.0.
            float ratio = ((float) dm.heightPixels) / dm.widthPixels;
            BigDecimal b = new BigDecimal(ratio);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }catch (Exception e){
            return 2.0f ;
        }
    }

}
