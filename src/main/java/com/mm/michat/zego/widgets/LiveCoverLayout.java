/*
 * A RelativeLayout that is always measured as a square whose side equals its width.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveCoverLayout extends RelativeLayout {

    public LiveCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCoverLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidth = getMeasuredWidth();
        // The measured width becomes an exact spec used for both dimensions; a width of 1080 gives
        // 1080x1080 whatever the height spec was. If the width spec is UNSPECIFIED, getDefaultSize
        // returns 0 and the layout measures 0x0.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        super.onMeasure(childHeightSpec, childHeightSpec);
    }
}
