/*
 * Fades and zooms ViewPager pages by position. Pages are fully shown when the adjusted position is
 * in (0.75, 1], ramp up over (0.5, 0.75], ramp down over (1, 1.25], and are hidden with scale and
 * alpha 0 elsewhere. Every branch pivots the page at its centre and shifts it left by its width
 * plus the page margin.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomFadePageTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;
    private float marginRatio = 0;
    private int shownumber = 2;

    public ZoomFadePageTransformer(ViewPager viewPager,int shownumber) {
        this.viewPager = viewPager;
        this.shownumber = shownumber;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void transformPage(View page, float position) {

        float scalePage;
        float scaleX;
        float scaleY;
        float alpha;
        float pivotX;
        float pivotY;
        float translationX;
        float height = page.getHeight();
        float width = page.getWidth();
        float padding;
        padding = viewPager.getPageMargin();
        viewPager.getMeasuredWidth();
        // Cached after the first nonzero result. Example: a 40 px margin on an 800 px page gives
        // 0.05.
        if (this.marginRatio == 0) {
            this.marginRatio = padding / width;
        }
        position = position - this.marginRatio;

        // The same value is used for the page's scale and its alpha, so a page grows and fades in
        // together.
        if (position <= 0.5f) {
            scalePage = 0;
            scaleX = 0;
            scaleY = 0;
            alpha = 0;
            pivotX = width * 0.5f;
            pivotY = height * 0.5f;
            translationX = -width - padding;
        } else if (position <= 0.75f) {
            // The helper named max keeps the smaller value, which caps the scale at 1. Position
            // 0.6 gives 0.4, and 0.75 gives 1.
            scalePage = max(position * 4 - 2, 1);
            scaleX = scalePage;
            scaleY = scalePage;
            alpha = scalePage;
            pivotX = width * 0.5f;
            pivotY = height * 0.5f;
            translationX = -width - padding;
        } else if (position <= 1) {
            scalePage = 1;
            scaleX = scalePage;
            scaleY = scalePage;
            alpha = scalePage;
            pivotX = width * 0.5f;
            pivotY = height * 0.5f;
            translationX = -width - padding;
        } else if (position <= 1.25f) {
            // Position 1.1 gives 1 - 0.4 = 0.6, and position 1.25 reaches 0.
            scalePage = max(1 - (position - 1) * 4, 1);
            scaleX = scalePage;
            scaleY = scalePage;
            alpha = scalePage;
            pivotX = width * 0.5f;
            pivotY = height * 0.5f;
            translationX = -width - padding;
        } else {
            scalePage = 0;
            scaleX = 0;
            scaleY = 0;
            alpha = 0;
            pivotX = width * 0.5f;
            pivotY = height * 0.5f;
            translationX = -width - padding;
        }
        page.setScaleX(scaleX);
        page.setScaleY(scaleY);
        page.setPivotX(pivotX);
        page.setPivotY(pivotY);
        page.setTranslationX(translationX);
        page.setAlpha(alpha);

    }


    // Returns the smaller of the two values.
    protected static final float max(float a, float b) {
        return !(a < b) ? b : a;
    }

    // Returns the larger of the two values.
    protected static final float min(float a, float b) {
        return a < b ? b : a;
    }
}
