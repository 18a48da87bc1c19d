package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Loading indicator drawn as four vertical bars whose heights the subclass animates (scaleYFloats,
 * one per bar, staggered by startDelays). Colours cycle through the given ones. While mIsPause is
 * set, start() does not run the animation.
 */
public abstract class BaseBarsView extends Drawable implements Animatable {

    protected final int[] colors;
    protected final Context context;
    protected boolean mIsPause;
    protected long[] startDelays = {0, 150, 300, 450};
    protected float[] scaleYFloats = {1.0F, 1.0F, 1.0F, 1.0F};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Animator> animators;

    public BaseBarsView(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    public abstract List<Animator> createAnimators();

    /**
     * Redraws on the main thread (animator updates may come from any thread).
     */
    protected void postInvalidate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        float width = getBounds().width();
        float height = getBounds().height();
        float barWidth = width / 9;
        for (int i = 0; i < scaleYFloats.length; i++) {
            paint.setColor(colors == null || colors.length == 0 ? 0xFFFFFFFF : colors[i % colors.length]);
            float barHeight = height * scaleYFloats[i];
            float left = getBounds().left + barWidth * (1 + i * 2);
            float top = getBounds().top + (height - barHeight) / 2;
            canvas.drawRoundRect(new RectF(left, top, left + barWidth, top + barHeight), barWidth / 2, barWidth / 2, paint);
        }
    }

    @Override
    public void start() {
        if (mIsPause || isRunning()) {
            return;
        }
        animators = createAnimators();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (Animator animator : animators) {
                animator.end();
            }
            animators = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animators != null;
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
