// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.view;

import android.view.GestureDetector;

/**
 * One video slot of an AVRootView: the user it shows and its place inside the root view.
 */
public class AVVideoView {
    private String identifier = "";
    private int posLeft;
    private int posTop;
    private int width;
    private int height;
    private boolean mirror;
    private boolean dragable;
    private GestureDetector.SimpleOnGestureListener gestureListener;

    public String getIdentifier() {
        return identifier;
    }

    void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    void setPosition(int left, int top, int width, int height) {
        this.posLeft = left;
        this.posTop = top;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The value is only stored and autoLayout has an empty body here, so nothing moves; the real
     * SDK's autoLayout repositions the video window.
     */
    public void setPosLeft(int left) {
        posLeft = left;
    }

    /**
     * Applies the position set with setPosLeft.
     */
    public void autoLayout() {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureListener = listener;
    }
}
