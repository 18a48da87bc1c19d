/*
 * Plays a one-shot gift effect: start() scatters up to 100 randomly sized, tilted copies of one
 * bitmap just beyond the bottom or top edge and flies them across the view for 4 seconds. On each
 * animator frame the update listener moves every GiftParticle by its speeds times the wall-clock
 * seconds since the last frame, then invalidates, and onDraw paints the particles still inside the
 * bounds. The particle list, matrix and scaled-bitmap cache live on the view and are reused across
 * restarts. start() belongs after layout, since particle placement reads getWidth() and
 * getHeight().
 */
package com.mm.michat.chat.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class GiftAnimationView extends View {

    private static final float SCALE_FACTOR = 4f;
    private static final int MAX_PARTICLE_COUNT = 100;
    private OnAnimationEndListener listener;
    Paint mPaint;
    int particleCount = 0;
    /**
     * True starts particles below the bottom edge and moves them up; false starts them above the
     * top edge and moves them down.
     */
    boolean moveUp = true;//是否向上移动
    ArrayList<GiftParticle> particles = new ArrayList<>();
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    Bitmap bitmap;
    /**
     * Wall-clock time of the previous frame in ms, seeded by start() so the first delta covers
     * only the startup gap.
     */
    long lastFrameTime;
    Matrix matrix = new Matrix();
    /**
     * Scaled copies of the source bitmap keyed by width; every copy keeps the source aspect ratio,
     * so one width always maps to one height.
     */
    HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public GiftAnimationView(Context context, Bitmap bitmap, int particles, boolean moveUp) {
        super(context);
        this.bitmap = bitmap;
        // The list built by initParticles holds exactly this many entries, and both frame loops
        // index it up to this count.
        this.particleCount = Math.min(MAX_PARTICLE_COUNT, particles);
        this.moveUp = moveUp;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean thresholdReached = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (GiftAnimationView.this.particleCount >= 10 && !thresholdReached) {
                    thresholdReached = true;
                }
                if (animation.getCurrentPlayTime() >= 1500L && !thresholdReached) {//如果到1500ms了
                    thresholdReached = true;
                }
                long current = System.currentTimeMillis();
                // Seconds since the last frame, because the speeds are in px/s and deg/s: frames
                // 16 ms apart give 0.016, so a 375 px/s particle moves 6 px.
                float delta = (current - lastFrameTime) / 1000f;
                lastFrameTime = current;
                for (int i = 0; i < GiftAnimationView.this.particleCount; i++) {
                    GiftParticle p = GiftAnimationView.this.particles.get(i);
                    if (GiftAnimationView.this.moveUp) {
                        p.y = p.y - p.fallSpeed * delta;
                        // Once a particle is fully past the edge, x and rotation stop updating
                        // while y keeps changing; onDraw skips it.
                        if ((p.y + p.height) < 0) {
                            continue;
                        }
                    } else {
                        p.y = p.y + p.fallSpeed * delta;
                        if (p.y > GiftAnimationView.this.getHeight()) {
                            continue;
                        }
                    }

                    p.x = p.x + p.horizontalSpeed * delta;
                    p.rotation = p.rotation + p.rotationSpeed * delta;
                }
                GiftAnimationView.this.invalidate();
            }
        });
        // Matches the divide-by-4 in GiftParticle's fallSpeed, so each particle crosses its
        // distance in about this time.
        animator.setDuration(4000L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (GiftAnimationView.this.listener != null) {
                    GiftAnimationView.this.listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setAnimationListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    public void start() {
        initParticles();
        lastFrameTime = System.currentTimeMillis();
        // Cancelling first makes a second start() restart from play time zero with the freshly
        // built particles.
        animator.cancel();
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    void initParticles() {
        particles.clear();
        for (int i = 0; i < this.particleCount; i++) {
            // maxRange caps the stagger at 10 particle heights beyond the edge, so particles enter
            // the view spread out instead of together.
            particles.add(GiftParticle.create(moveUp, getWidth(), getHeight(), Math.min(10, particleCount), bitmap, bitmapCache));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw can run before the first start(), while the list is still empty.
        if (particles.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.particleCount; i++) {
            GiftParticle p = particles.get(i);
            boolean visible = true;
            if (moveUp) {
                if ((p.y + p.height) < 0 || p.x > getWidth() || p.x < -p.width) {
                    visible = false;
                }
            } else {
                if (p.y > getHeight() || p.x > getWidth() || p.x < -p.width) {
                    visible = false;
                }
            }
            if (visible) {
                // Moves the bitmap centre to the origin, rotates there, then moves it to the
                // particle's centre, so each copy spins about its middle.
                matrix.setTranslate(-p.width / 2, -p.height / 2);
                matrix.postRotate(p.rotation);
                matrix.postTranslate(p.x + p.width / 2, p.y + p.height / 2);
                canvas.drawBitmap(p.bitmap, matrix, mPaint);
            }

        }

    }

    public static class GiftParticle {
        Bitmap bitmap;
        int width;
        int height;
        float x;
        float y;
        float rotation;
        float rotationSpeed;
        float horizontalSpeed;
        float fallSpeed;

        static GiftParticle create(boolean moveUp, float width, float height, int maxRange, Bitmap mBitmap, HashMap<Integer, Bitmap> bitmapCache) {
            return new GiftParticle().initialize(moveUp, width, height, maxRange, mBitmap, bitmapCache);
        }

        GiftParticle initialize(boolean moveUp, float width, float height, int maxRange, Bitmap bitmap, HashMap<Integer, Bitmap> bitmapCache) {
            Random random = new Random();
            // A width from 100 up to one less than the source width; nextInt needs a positive
            // bound, so the source must be wider than 100 px. A 300x150 source giving 200 yields
            // height 100.
            this.width = random.nextInt(bitmap.getWidth() - 100) + 100;
            this.height = (int) (this.width * ((float) bitmap.getHeight() / bitmap.getWidth()));
            // Left edge within the view so the copy fits; if the copy is as wide as the view or
            // wider, x falls in [0, 100) instead.
            this.x = random.nextInt(((int) width) - this.width > 0 ? ((int) width) - this.width : 100);
            if (moveUp) {
                // View height 1000, particle height 100 and a random 300 give y = 1400, below the
                // bottom edge.
                this.y = this.height + random.nextInt(this.height * maxRange) + height;
            } else {
                this.y = 0 - (this.height + random.nextInt(this.height * maxRange));
            }
            // Sideways drift between -249 and 250 px/s.
            this.horizontalSpeed = 250 - random.nextInt(500);
            int avg = 0;
            if (moveUp) {
                // Distance to cover in 4 s: with y = 1400 and height 100, avg = 375 px/s.
                avg = (int) ((Math.abs(this.y) + this.height) / 4f);
            } else {
                avg = (int) ((Math.abs(this.y) + height) / 4f);
            }
            // Adds up to 10% on top: avg 375 gives a bound of 412 - 375 = 37, so 375 to 411 px/s;
            // nextInt needs that bound to be at least 1.
            this.fallSpeed = avg + random.nextInt((int) (avg * 1.1f) - avg);
            // Starting tilt -45 to 44 degrees and spin -60 to 29 deg/s.
            this.rotation = random.nextInt(90) - 45;
            this.rotationSpeed = random.nextInt(90) - 60;
            this.bitmap = bitmapCache.get(this.width);
            if (this.bitmap == null) {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);
                bitmapCache.put(this.width, this.bitmap);
            }
            return this;
        }

    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
