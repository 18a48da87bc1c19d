/*
 * Holds one MotionEvent reference, set at construction or by setEvent, and getEvent returns that
 * stored reference.
 */
package unnamed;

import android.view.MotionEvent;

public class TouchEventHolder {

    MotionEvent event;
    public TouchEventHolder(MotionEvent event) {
        this.event=event;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public void setEvent(MotionEvent event) {
        this.event = event;
    }
}
