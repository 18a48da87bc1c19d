/*
 * A FrameLayout that reports every key event it dispatches to an optional listener, then always
 * hands the event on to the normal FrameLayout dispatch. The listener can only observe events,
 * because its callback returns nothing.
 */
package com.mm.michat.common.PopTipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class ViewContainer extends FrameLayout {

    public KeyEventListener keyEventListener;

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventHandler(KeyEventListener keyEventHandler) {
        this.keyEventListener = keyEventHandler;
    }

    public interface KeyEventListener {
        void onKeyEvent(KeyEvent event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no listener set, dispatch behaves exactly like a plain FrameLayout.
        if (keyEventListener != null) {
            keyEventListener.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
