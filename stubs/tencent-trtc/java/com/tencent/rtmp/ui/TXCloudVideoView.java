// Stand-in for the Tencent TRTC / LiteAV real-time audio-video engine: accepts the app's calls and
// reports to its listeners what the engine reports for them (room entered and left, remote users
// joining and leaving, their audio and video on or off); no media, no network.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a local or remote video is shown in: a plain view, no video is drawn.
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches the video rendered into this view.
     */
    public void removeVideoView() {
        removeAllViews();
    }

    /**
     * Releases the view when its screen goes away.
     */
    public void onDestroy() {
        removeAllViews();
    }
}
