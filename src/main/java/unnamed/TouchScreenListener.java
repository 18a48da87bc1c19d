/*
 * One-method callback that receives the raw MotionEvent of the tap.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Told about a tap on the room's screen outside the input area.
 */
public interface TouchScreenListener {
    void onClick(MotionEvent ev);
}
