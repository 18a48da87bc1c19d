/*
 * Stacks a CENTER_CROP ImageView filling the frame and a centred play icon. The cover is an
 * anonymous ImageView subclass whose onDraw clips to a rounded rectangle when roundSizeDp is above
 * zero. Both sizes are stored in dp and converted when used: the corner radius at every draw, the
 * play size only when playParams runs, in the constructor and in initPlayer. setPlayImageSize
 * therefore shows only after the next initPlayer.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A video cover: the cover picture filling the view with a play button in the middle. The cover
 * can have rounded corners (setContentRoundSize, in dp); initPlayer() lays the play button out at
 * the size given by setPlayImageSize (dp).
 */
public class VideoImage extends FrameLayout {
    private final ImageView contentImage;
    private final ImageView playImage;
    private int playImageSizeDp = 48;
    private int roundSizeDp = 0;

    public VideoImage(Context context) {
        this(context, null);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentImage = new ImageView(context) {
            private final Path clip = new Path();
            private final RectF bounds = new RectF();

            @Override
            protected void onDraw(Canvas canvas) {
                // A radius of zero or less draws normally, without the save, clip and restore.
                if (roundSizeDp <= 0) {
                    super.onDraw(canvas);
                    return;
                }
                // The radius is read at every draw, so a value set by setContentRoundSize shows on
                // the cover's next redraw.
                float radius = dp(roundSizeDp);
                bounds.set(0, 0, getWidth(), getHeight());
                clip.reset();
                clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
                // save and restore keep the clip from reaching anything drawn after the picture.
                canvas.save();
                canvas.clipPath(clip);
                super.onDraw(canvas);
                canvas.restore();
            }
        };
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(contentImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playImage = new ImageView(context);
        playImage.setImageResource(android.R.drawable.ic_media_play);
        addView(playImage, playParams());
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 2.75 is 41.25, plus 0.5 gives 41.75, truncated
     * to 41.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LayoutParams playParams() {
        LayoutParams params = new LayoutParams(dp(playImageSizeDp), dp(playImageSizeDp));
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void setPlayImageSize(int sizeDp) {
        playImageSizeDp = sizeDp;
    }

    public void setContentRoundSize(int roundDp) {
        roundSizeDp = roundDp;
    }

    public void initPlayer() {
        playImage.setLayoutParams(playParams());
    }

    public void setContentImage(String url) {
        Glide.with(getContext()).load(url).centerCrop().into(contentImage);
    }

    public void setContentRoundImage(String url) {
        Glide.with(getContext()).load(url).centerCrop().into(contentImage);
        // invalidate redraws the cover so it uses the current corner radius.
        contentImage.invalidate();
    }

    public void setPlayimageListener(View.OnClickListener listener) {
        playImage.setOnClickListener(listener);
    }
}
