// Stand-in (plain) for SVGAPlayer's SVGAImageView, the SVGA animation renderer: an ImageView that shows the drawable
// it is given and, when started, reports the run as finished to its callback on the next turn of the main loop.
// It renders no SVGA frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.SvgaPlaybackCallback;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SvgaPlaybackCallback callback;
    private boolean animating;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SvgaPlaybackCallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * This reports onFinished on the next main-loop turn even with nothing loaded, whereas
     * SVGAPlayer calls it only after the loaded animation's loops have played.
     */
    public void startAnimation() {
        handler.removeCallbacks(finish);
        animating = true;
        handler.post(finish);
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
        animating = false;
    }
}
