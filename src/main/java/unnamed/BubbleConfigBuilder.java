package unnamed;

import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

import com.mm.michat.common.widget.instructseekbar.BubbleSeekBar;

/**
 * Builder For BubbleSeekbar.
 */
public class BubbleConfigBuilder {

    /**
     * The seek bar this builder configures. apply() hands the whole builder to it, so it must be
     * set before apply() is called. Any field left unset keeps the Java default: 0 for numbers and
     * colors, false for flags.
     */
    private BubbleSeekBar seekBar;
    // min progress
    public float min;
    // max progress
    public float max;
    // current progress
    public float progressValue;
    // auto hide bubble
    public boolean autoHide;
    // size of bubble
    public int bubbleSizeDp;
    // bubble color
    public int bubbleColor;
    // bubble text size
    public int bubbleTextSizeSp;
    /**
     * Despite the Dp name, this holds pixels, because setBubbleTextSize converts using the display
     * density. It is separate from bubbleTextSizeSp, which only setBubbleTextSizeSp fills.
     */
    public int bubbleTextSizeDp;
    // bubble text color
    public int bubbleTextColor;
    // size of track
    public int trackSizeDp;
    // first track color
    public int trackColor;
    // second track color
    public int secondTrackColor;
    // thumb color
    public int thumbColor;
    // thumb border color
    public int thumbBorderColor;
    // whether show section mark
    public boolean sectionMark;
    // whether show section text
    public boolean sectionText;
    // section text color
    public int sectionTextColor;
    // text size of thumb
    public int thumbTextSizeSp;
    // text size of track
    public int trackTextSizeDp;
    // whether show thumb text
    public boolean thumbText;
    // the height of track
    public int trackHeight;
    // thumb size
    public int thumbSizeDp;
    // whether show progress text
    public boolean progressText;
    // whether enable touch to seek
    public boolean touchToSeek;
    // count of sections
    public int sectionCount;
    // whether seek by step
    public boolean seekByStep;
    // whether always show bubble
    public boolean alwaysShowBubble;
    // text size of progress
    public int textSizeSp;
    // whether reverse the seek direction
    public boolean reverse;

    /**
     * No defaults are filled in here, so every value the seek bar needs must come through the
     * setters.
     */
    public BubbleConfigBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * Apply all config for bubble seekBar.
     */
    public void apply() {
        // The seek bar reads this builder's fields when apply() runs. Changes made after this call
        // take effect only on a later apply().
        this.seekBar.applyConfig(this);
    }

    /**
     * Sets the min progress and the current progress to the same value.
     *
     * @param min minProgressInFloat
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setMinAndProgress(float min) {
        // This overwrites any earlier setProgress value. If the starting progress should differ
        // from min, call setProgress afterwards.
        this.min = min;
        this.progressValue = min;
        return this;
    }

    /**
     * Sets the max progress.
     *
     * @param max maxProgressInFloat
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setMax(float max) {
        this.max = max;
        return this;
    }

    /**
     * Sets the current progress.
     *
     * @param progressValue progress
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setProgress(float progressValue) {
        this.progressValue = progressValue;
        return this;
    }

    /**
     * Enables auto hide.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableAutoHide() {
        // The enable methods only ever set their flag to true, and no method here clears one. Only
        // a direct write to the public field turns a flag off.
        this.autoHide = true;
        return this;
    }

    /**
     * Sets the bubble size, converted from dp to px.
     *
     * @param dpValue bubbleSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setBubbleSize(int dpValue) {
        // Despite the Dp name, this is stored in pixels. The conversion uses the system display
        // metrics at call time and truncates: 3 dp at density 1.5 gives 4 px.
        this.bubbleSizeDp = DeviceUtils3.dpToPx( dpValue);
        return this;
    }

    /**
     * Sets the bubble text size, converted from dp to px.
     *
     * @param dpValue bubbleTextSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setBubbleTextSize(int dpValue) {
        this.bubbleTextSizeDp = DeviceUtils3.dpToPx(dpValue);
        return this;
    }

    /**
     * Sets the track size, converted from dp to px.
     *
     * @param dpValue trackSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setTrackSize(int dpValue) {
        this.trackSizeDp = DeviceUtils3.dpToPx(dpValue);
        return this;
    }

    /**
     * Sets the track text size, converted from dp to px.
     *
     * @param dpValue trackTextSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setTrackTextSize(int dpValue) {
        this.trackTextSizeDp = DeviceUtils3.dpToPx( dpValue);
        return this;
    }

    /**
     * Enables section mark.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableSectionMark() {
        this.sectionMark = true;
        return this;
    }

    /**
     * Enables thumb text.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableThumbText() {
        this.thumbText = true;
        return this;
    }

    /**
     * Enables progress text.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableProgressText() {
        this.progressText = true;
        return this;
    }

    /**
     * Enables touch to seek.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableTouchToSeek() {
        this.touchToSeek = true;
        return this;
    }

    /**
     * Sets bubble text color and section text color.
     *
     * @param colorValue color for both
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setColors(@ColorInt int colorValue) {
        // This writes both colors. A later setSectionTextColor changes only the section text, so
        // call this one first.
        this.bubbleTextColor = colorValue;
        this.sectionTextColor = colorValue;
        return this;
    }

    /**
     * Enables section text.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableSectionText() {
        this.sectionText = true;
        return this;
    }

    /**
     * Sets bubble color, thumb color, thumb border color and track color.
     *
     * @param colorValue color for all four
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setBubbleColor(@ColorInt int colorValue) {
        // This also overwrites the thumb, thumb border and track colors. Call it before
        // setThumbColor, setThumbBorderColor or setTrackColor, or their values are replaced.
        this.bubbleColor = colorValue;
        this.thumbColor = colorValue;
        this.thumbBorderColor = colorValue;
        this.trackColor = colorValue;
        return this;
    }

    /**
     * Sets the thumb color.
     *
     * @param colorValue thumbColor
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setThumbColor(@ColorInt int colorValue) {
        this.thumbColor = colorValue;
        return this;
    }

    /**
     * Sets the thumb size.
     *
     * @param size >= 1
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setThumbSize(@IntRange(from = 1L) int size) {
        // The size is stored as given, with no dp-to-px conversion, unlike the size setters above.
        // The IntRange bound is a lint hint, so values below 1 still pass at runtime.
        this.thumbSizeDp = size;
        return this;
    }

    /**
     * Enables always showing the bubble.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableAlwaysShowBubble() {
        this.alwaysShowBubble = true;
        return this;
    }

    /**
     * Enables seeking by step.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableSeekByStep() {
        this.seekByStep = true;
        return this;
    }

    /**
     * Sets the thumb text size, converted from sp to px.
     *
     * @param spValue thumbTextSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setThumbTextSize(int spValue) {
        // This holds pixels converted from sp, so the result follows the system font scale at the
        // moment of the call.
        this.thumbTextSizeSp = DeviceUtils3.spToPx(spValue);
        return this;
    }

    /**
     * Sets the section text color.
     *
     * @param colorValue sectionTextColor
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setSectionTextColor(@ColorInt int colorValue) {
        this.sectionTextColor = colorValue;
        return this;
    }

    /**
     * Sets the track height.
     *
     * @param trackHeight trackHeight
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setTrackHeight(int trackHeight) {
        // The height is stored as given, with no unit conversion.
        this.trackHeight = trackHeight;
        return this;
    }

    /**
     * Sets the section count.
     *
     * @param sectionCount >= 1
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setSectionCount(@IntRange(from = 1L) int sectionCount) {
        // The lower bound of 1 is a lint hint only; this setter does not check it.
        this.sectionCount = sectionCount;
        return this;
    }

    /**
     * Enables reverse.
     *
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder enableReverse() {
        this.reverse = true;
        return this;
    }

    /**
     * Sets the bubble text size, converted from sp to px.
     *
     * @param spValue bubbleTextSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setBubbleTextSizeSp(int spValue) {
        this.bubbleTextSizeSp = DeviceUtils3.spToPx(spValue);
        return this;
    }

    /**
     * Sets the thumb border color.
     *
     * @param colorValue thumbBorderColor
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setThumbBorderColor(@ColorInt int colorValue) {
        this.thumbBorderColor = colorValue;
        return this;
    }

    /**
     * Sets the track color.
     *
     * @param colorValue trackColor
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setTrackColor(@ColorInt int colorValue) {
        this.trackColor = colorValue;
        return this;
    }

    /**
     * Sets the text size, converted from sp to px.
     *
     * @param spValue textSize
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setTextSizeSp(int spValue) {
        this.textSizeSp = DeviceUtils3.spToPx(spValue);
        return this;
    }

    /**
     * Sets the second track color.
     *
     * @param colorValue secondTrackColor
     * @return BubbleConfigBuilder
     */
    public BubbleConfigBuilder setSecondTrackColor(@ColorInt int colorValue) {
        this.secondTrackColor = colorValue;
        return this;
    }

    /**
     * Get min progress.
     *
     * @return float
     */
    public float getMin() {
        return min;
    }

    /**
     * Get max progress.
     *
     * @return float
     */
    public float getMax() {
        return max;
    }

    /**
     * Get current progress.
     *
     * @return float
     */
    public float getProgress() {
        return progressValue;
    }

    /**
     * Whether auto hide is enabled.
     *
     * @return boolean
     */
    public boolean isAutoHide() {
        return autoHide;
    }

    /**
     * Get bubble size.
     *
     * @return int
     */
    public int getBubbleSizeDp() {
        return bubbleSizeDp;
    }

    /**
     * Returns pixels, as stored by setBubbleTextSize.
     */
    public int getBubbleTextSizeDp() {
        return bubbleTextSizeDp;
    }

    /**
     * Get track size.
     *
     * @return int
     */
    public int getTrackSizeDp() {
        return trackSizeDp;
    }

    /**
     * Returns pixels, as stored by setTrackTextSize.
     */
    public int getTrackTextSizeDp() {
        return trackTextSizeDp;
    }

    /**
     * Get bubble color.
     *
     * @return int
     */
    public int getBubbleColor() {
        return bubbleColor;
    }

    public int getBubbleTextColor() {
        return bubbleTextColor;
    }

    /**
     * Get thumb color.
     *
     * @return int
     */
    public int getThumbColor() {
        return thumbColor;
    }

    /**
     * Get thumb text size.
     *
     * @return int
     */
    public int getThumbTextSizeSp() {
        return thumbTextSizeSp;
    }

    /**
     * Get thumb size.
     *
     * @return int
     */
    public int getThumbSizeDp() {
        return thumbSizeDp;
    }

    /**
     * Whether section mark is enabled.
     *
     * @return boolean
     */
    public boolean isSectionMark() {
        return sectionMark;
    }

    /**
     * Whether thumb text is enabled.
     *
     * @return boolean
     */
    public boolean isThumbText() {
        return thumbText;
    }

    /**
     * Whether progress text is enabled.
     *
     * @return boolean
     */
    public boolean isProgressText() {
        return progressText;
    }

    /**
     * Whether section text is enabled.
     *
     * @return boolean
     */
    public boolean isSectionText() {
        return sectionText;
    }

    /**
     * Whether enable touch to seek.
     *
     * @return boolean
     */
    public boolean isTouchToSeek() {
        return touchToSeek;
    }

    /**
     * Whether always show bubble.
     *
     * @return boolean
     */
    public boolean isAlwaysShowBubble() {
        return alwaysShowBubble;
    }

    /**
     * Whether seek by step.
     *
     * @return boolean
     */
    public boolean isSeekByStep() {
        return seekByStep;
    }

    /**
     * Whether reverse is enabled.
     *
     * @return boolean
     */
    public boolean isReverse() {
        return reverse;
    }

    /**
     * Get section text color.
     *
     * @return int
     */
    public int getSectionTextColor() {
        return sectionTextColor;
    }

    /**
     * Get track height.
     *
     * @return int
     */
    public int getTrackHeight() {
        return trackHeight;
    }

    /**
     * Get section count.
     *
     * @return int
     */
    public int getSectionCount() {
        return sectionCount;
    }

    /**
     * Get bubble text size px value.
     *
     * @return int
     */
    public int getBubbleTextSizeSp() {
        return bubbleTextSizeSp;
    }

    /**
     * Get thumb border color.
     *
     * @return int
     */
    public int getThumbBorderColor() {
        return thumbBorderColor;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getTextSizeSp() {
        return textSizeSp;
    }

    public int getSecondTrackColor() {
        return secondTrackColor;
    }
}
