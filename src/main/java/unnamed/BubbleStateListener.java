package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks for bubble state changes.
 */
public interface BubbleStateListener {

    /**
     * custom bubble & thumb text
     *
     * @param index  the index of section
     * @param label4Index label of the index
     */
    void onLabelChanged(int index, String label4Index);

    /**
     * called when the bubble visibility changes
     *
     * @param becomesVisibleFromGone  true to show, otherwise dismiss
     */
    void onBubbleVisibility(boolean becomesVisibleFromGone);

    /**
     * called with the animator of the bubble
     */
    void onAnimationStep(ValueAnimator animator);

    /**
     * for custom bubble icon
     *
     * @param iconView  icon
     */
    void bindIcon(ImageView iconView);

    /**
     * @return true if the bubble is showing
     */
    boolean isBubbleShowing();

}
