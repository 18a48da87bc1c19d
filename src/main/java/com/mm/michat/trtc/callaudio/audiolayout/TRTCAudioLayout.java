/*
 * A LinearLayout with just the code and XML-inflation constructors; it adds no fields or
 * behaviour, so its look comes entirely from its attributes and children.
 */
package com.mm.michat.trtc.callaudio.audiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One participant's tile of a TRTC voice call. The voice call screen keeps a field of this type
 * but shows the single peer in its CallAudioCenterView.
 */
public class TRTCAudioLayout extends LinearLayout {
    public TRTCAudioLayout(Context context) {
        super(context);
    }

    public TRTCAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
