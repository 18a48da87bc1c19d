// Replacement (small, working) for HeartLayout's HeartLayout: addHeart(color) adds a heart of that colour at the
// bottom centre, which floats up along a random curve, shrinks in, fades out and is removed.
package tyrantgit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class HeartLayout extends RelativeLayout {

    private static final long DURATION = 3000;
    private final Random random = new Random();
    private final int heartSize;

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heartSize = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    public void addHeart(int color) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(color));
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        final float height = Math.max(getHeight() - heartSize, heartSize);
        final float swing1 = (random.nextFloat() - 0.5f) * getWidth() * 0.8f;
        final float swing2 = (random.nextFloat() - 0.5f) * getWidth() * 0.8f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // cubic curve from the start point up to the top, pulled sideways by two random swings
                float x = 3 * u * u * t * swing1 + 3 * u * t * t * swing2;
                heart.setTranslationX(x);
                heart.setTranslationY(-height * t);
                float scale = Math.min(1f, 0.2f + t * 4);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
                heart.setAlpha(1f - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }

    /** A filled heart in one colour. */
    private static class HeartDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            path.reset();
            path.moveTo(w / 2, h * 0.95f);
            path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.15f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.15f, w * 1.2f, h * 0.45f, w / 2, h * 0.95f);
            path.close();
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
