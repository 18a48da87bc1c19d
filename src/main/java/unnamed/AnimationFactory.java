/*
 * Builds and starts view animations. The fade and translate methods return unstarted Animation
 * objects for the caller to apply. The slide and pulse methods create an ObjectAnimator on the
 * given View and start it at once. pulse stores its running animator in a static field so that
 * stopPulse can end it later. The create*, play*, animate* and clearAnimations methods forward to
 * these under other names.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 通用动画
 */
public class AnimationFactory {

    /**
     * Returns an unstarted alpha animation. setFillAfter(true) holds the view at toAlpha after it
     * ends, so fading from 1 to 0 leaves the view invisible instead of snapping back.
     */
    public static AlphaAnimation fadeAnimation(final long duration, final float fromAlpha, final float toAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }

    /**
     * Offsets are fractions of the parent's width. fromXValue -1 with toXValue 0 slides the view
     * in from one parent-width to the left, and Y stays 0. Without fill-after, the view returns to
     * its start when the animation ends.
     */
    public static TranslateAnimation translateHorizontal(final long duration, final float fromXValue, final float toXValue) {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, fromXValue, TranslateAnimation.RELATIVE_TO_PARENT, toXValue, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * Same as translateHorizontal but on the Y axis, with fractions of the parent's height.
     */
    public static TranslateAnimation translateVertical(final long duration, final float fromYValue, final float toYValue) {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, fromYValue, TranslateAnimation.RELATIVE_TO_PARENT, toYValue);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * Moves translationX between -245dp and 0 over 500 ms. With isShow true the view comes in from
     * the left; with false it goes back out. A null context returns early because the dp
     * conversion needs it.
     */
    public static void slideHorizontal(Context context, View view, boolean isShow) {
        if (context == null)
            return;
        DisplayUtils2.getScreenWidth(context);
        if (isShow) {
            ObjectAnimator anim = new ObjectAnimator();
            anim = ObjectAnimator.ofFloat(view, "translationX", -DisplayUtils2.dp2px(context, (float) 245), 0);
            anim.setDuration(500);
            anim.start();
        } else {
            ObjectAnimator anim = new ObjectAnimator();
            anim = ObjectAnimator.ofFloat(view, "translationX", 0, -DisplayUtils2.dp2px(context, (float) 245));
            anim.setDuration(500);
            anim.start();
        }
    }


    /**
     * Works like slideHorizontal but with a +60dp offset to the right. Showing animates from +60dp
     * to 0, and hiding from 0 to +60dp.
     */
    public static void slideHorizontalShort(Context context, View view, boolean isShow) {
        if (context == null)
            return;
        if (isShow) {
            ObjectAnimator anim = new ObjectAnimator();
            anim = ObjectAnimator.ofFloat(view, "translationX", DisplayUtils2.dp2px(context, (float) 60), 0);
            anim.setDuration(500);
            anim.start();
        } else {
            ObjectAnimator anim = new ObjectAnimator();
            anim = ObjectAnimator.ofFloat(view, "translationX", 0, DisplayUtils2.dp2px(context, (float) 60));
            anim.setDuration(500);
            anim.start();
        }
    }

    /**
     * Holds the most recently started pulse, shared between pulse and stopPulse. Each pulse call
     * overwrites it, so stopPulse ends only the newest one.
     */
    private static ObjectAnimator pulseAnimator;

    /**
     * 脉搏动画（finalSize 未使用，最后一帧恢复为 1）
     */
    public static void pulse(View myView, float maxSize, float midSize, float finalSize, long duration) {
        if (myView == null) return;

        // Keyframes at fractions 0, 0.25, 0.5, 0.75 and 1 give the scale sequence 1, maxSize,
        // midSize, midSize, 1. With a duration of 1000, the peak falls at 250 ms and midSize holds
        // from 500 to 750 ms.
        Keyframe scaleKeyframe1 = Keyframe.ofFloat(0f, 1f);
        Keyframe scaleKeyframe2 = Keyframe.ofFloat(0.25f, maxSize);
        Keyframe scaleKeyframe3 = Keyframe.ofFloat(0.5f, midSize);
        Keyframe scaleKeyframe4 = Keyframe.ofFloat(0.75f, midSize);
        Keyframe scaleKeyframe5 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleKeyframe1, scaleKeyframe2, scaleKeyframe3, scaleKeyframe4, scaleKeyframe5);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleKeyframe1, scaleKeyframe2, scaleKeyframe3, scaleKeyframe4, scaleKeyframe5);

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(myView, pvhX, pvhY);
        // Repeats until stopPulse runs. Because each cycle ends at scale 1, the next repeat starts
        // without a jump.
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setDuration(duration);

        pulseAnimator.start();
    }

    /**
     * end() jumps the animator to its final values (scale 1) before the reference is dropped. With
     * no pulse stored, the call does nothing.
     */
    public static void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.end();
            pulseAnimator = null;
        }
    }

    // The names the live room and popups use for the animations above.
    public static AlphaAnimation createAlphaAnimation(long duration, float fromAlpha, float toAlpha) {
        return fadeAnimation(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation createAlphaIn(long duration, float fromAlpha, float toAlpha) {
        return fadeAnimation(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation createAlphaOut(long duration, float fromAlpha, float toAlpha) {
        return fadeAnimation(duration, fromAlpha, toAlpha);
    }

    public static TranslateAnimation createTranslateAnimation(long duration, float fromXValue, float toXValue) {
        return translateHorizontal(duration, fromXValue, toXValue);
    }

    /**
     * Starts an endless pulse; clearAnimations or stopPulse must be called later to end it.
     */
    public static void playBounce(View view, float maxSize, float midSize, float finalSize, long duration) {
        pulse(view, maxSize, midSize, finalSize, duration);
    }

    public static void playScaleAnimation(View view, float maxSize, float midSize, float finalSize, long duration) {
        pulse(view, maxSize, midSize, finalSize, duration);
    }

    public static void clearAnimations() {
        stopPulse();
    }

    public static void animateLeftPanel(Context context, View view, boolean isShow) {
        slideHorizontal(context, view, isShow);
    }

    /**
     * Despite the name, this moves the view along X through slideHorizontalShort.
     */
    public static void animateBottomPanel(Context context, View view, boolean isShow) {
        slideHorizontalShort(context, view, isShow);
    }
}
