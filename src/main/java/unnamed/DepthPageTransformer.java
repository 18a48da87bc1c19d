/*
 * Scales and shifts ViewPager pages by their distance from the centre slot, so side pages shrink
 * toward minScale and slide inward by translationDistance. The raw position is first shifted by
 * offsetRatio so that a page sitting after the ViewPager's left padding counts as position 0.
 * offsetRatio and pageWidth are measured on the first calls and then cached on the instance, so
 * every page is assumed to share those sizes.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager; // 切换页面的ViewPager

    private float translationDistance = 0f; // 页面切换动画要偏移的距离

    private float pageWidth = 0f; // 页面view的宽度

    // 左内边距占ViewPager内容区域宽度的比例，在第一次调用transformPage()时计算
    private float offsetRatio = 0f;

    private float maxScale = 1f; // 页面切换过程中，处于正中间的页面的比例

    private float minScale = 0.9f; // 页面切换过程中，处于两边的页面的比例

    private int extraTranslation; // 切换页面时，附加的偏移距离

    public DepthPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {

        // Computed once, while still 0. Example: measured width 1000 with 100 padding on each side
        // gives 100 / 800 = 0.125.
        if (offsetRatio == 0) {
            float wrapWithLeftPadding, wrapWidthRightPadding;
            wrapWithLeftPadding = viewPager.getPaddingLeft();
            wrapWidthRightPadding = viewPager.getPaddingRight();

            // 可用宽度 = 测量宽度 — 左内边距 — 右内边距
            float wrapWidthWithoutPadding;
            wrapWidthWithoutPadding = viewPager.getMeasuredWidth()
                    - wrapWithLeftPadding
                    - wrapWidthRightPadding;

            offsetRatio = wrapWithLeftPadding / wrapWidthWithoutPadding;
        }

        position = position - offsetRatio;

        // With maxScale 1 and minScale 0.9, an 800 px page gives (2 - 1 - 0.9) * 800 / 2 = 40 px
        // of inward shift.
        if (pageWidth == 0f) {
            pageWidth = view.getWidth();
            // 偏移的距离为：( 2 - maxScale - minScale ) * item_width / 2
            translationDistance = (2 - maxScale - minScale) * pageWidth / 2f;
        }

        if (position <= -1) {
            // [-Infinity,-1]
            view.setTranslationX(translationDistance + extraTranslation);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            return;
        }

        if (position <= 1) {
            // (-1,1]
            float scaleFactor = (maxScale - minScale) * Math.abs(1 - Math.abs(position));

            float translation = -translationDistance * position;

            // extraTranslation is blended in linearly once abs(position) passes 0.5. At -0.75 it
            // adds half of extraTranslation, and at -1 it adds all of it.
            if (position <= -0.5f) {
                // (-1,-0.5]
                view.setTranslationX(translation + extraTranslation * Math.abs(Math.abs(position) - 0.5f) / 0.5f);
            } else if (position <= 0) {
                // (-0.5,0]
                view.setTranslationX(translation);
            } else if (position >= 0.5) {
                // [0.5,1]
                view.setTranslationX(translation - extraTranslation * Math.abs(Math.abs(position) - 0.5f) / 0.5f);
            } else {
                // (0,0.5)
                view.setTranslationX(translation);
            }

            // At position 0.5, scaleFactor is 0.1 * 0.5 = 0.05, so the page scale is 0.95.
            view.setScaleX(scaleFactor + minScale);
            view.setScaleY(scaleFactor + minScale);

            return;
        }
            // (1,+Infinity]
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            // Mirrors the left-hand case, shifting pages toward the left instead.
            view.setTranslationX(-translationDistance - extraTranslation);

    }
}
