/*
 * Animates four bars by moving each bar's vertical scale from 1 down to 0.3 and back in an endless
 * loop. createAnimators builds the animators, starts them and hands them to an optional listener.
 * Each animator writes into the inherited scaleYFloats slot for its bar and requests a redraw, so
 * drawing depends on those shared arrays.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LoadingBarsView extends BaseBarsView {

    public AnimatorsListener animatorsListener;

    public LoadingBarsView(int[] colors) {
        super(colors, null);
    }

    public LoadingBarsView(int[] colors ,boolean mIspause , Context context) {
        super(colors , context);
        this.mIsPause=mIspause;
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        long[] offset = {500, 100, 200, 300};
        // The bar count is fixed at four, so the inherited startDelays and scaleYFloats arrays
        // must hold at least four entries or indexing fails.
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so the anonymous listener captures this iteration's index
            // rather than the changing loop variable.
            final int index = i;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.3f, 1);
            valueAnimator.setDuration(900);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Each bar's start delay is read from the inherited startDelays array by the same
            // index.
            valueAnimator.setStartDelay(startDelays[i]);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (float) animation.getAnimatedValue();
                    // postInvalidate may be called off the UI thread and asks for a redraw that
                    // reads the updated scale.
                    postInvalidate();
                }
            });
            // Started before being added, so callers receive animators that are already running.
            valueAnimator.start();
            animators.add(valueAnimator);
        }
        // Only a listener set before createAnimators runs is told about this list; setting one
        // later misses it.
        if (animatorsListener != null) {
            animatorsListener.onAnimatorsCreated(animators);
        }
        return animators;
    }

    public void setAnimatorsListener(AnimatorsListener animatorsListener) {
        this.animatorsListener = animatorsListener;
    }

    public interface AnimatorsListener {
        void onAnimatorsCreated(List<Animator> animators);
    }
}
