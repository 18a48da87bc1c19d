/*
 * Declares only setters: a callback for the content's position, a listener for clear events, and
 * the side the content is cleared to, given as a Constants.Orientation.
 */
package unnamed;

import com.mm.michat.zego.widgets.cleanscreen.View.Constants;

/**
 * A root view whose content can be swiped aside to clear the screen: it reports the content's
 * offset while swiping and the end of each swipe.
 */
public interface SlideContainer {
    void setIPositionCallBack(PositionCallback positionInterface);

    void setIClearEvent(ClearEventListener clearEventListener);

    void setClearSide(Constants.Orientation screenSide);
}
