/*
 * A RelativeLayout with only the code and XML-inflation constructors; whatever it holds is placed
 * by RelativeLayout's own child rules.
 */
package com.mm.michat.trtc.callaudio.audiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the participant tiles of a TRTC voice call (CallConfig keeps the one on screen).
 */
public class TRTCAudioLayoutManager extends RelativeLayout {
    public TRTCAudioLayoutManager(Context context) {
        super(context);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
