/*
 * Callback contract for a two-thumb range bar: a value change carries both ends at once, while the
 * touch pair brackets one thumb's drag, named by isLeft.
 */
package unnamed;

import com.jaygoo.widget.RangeSeekBar;

/**
 * What a RangeSeekBar reports: the new range (isFromUser true when a thumb was dragged), and the start and end of a
 * drag of the left or right thumb.
 */
public interface RangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
