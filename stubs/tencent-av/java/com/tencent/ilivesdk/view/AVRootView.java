// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that shows the room's video: a plain view with ten video slots, slot 0 the full view
 * and the others small windows. No video is drawn.
 */
public class AVRootView extends FrameLayout {
    private static final int MAX_VIEW = 10;

    private final AVVideoView[] videoViews = new AVVideoView[MAX_VIEW];
    private boolean subViewsCreated;
    private onSubViewCreatedListener subCreatedListener;
    /** Whether the current listener has heard that the slots are ready. */
    private boolean subCreatedReported;
    private boolean autoOrientation = true;
    private boolean localFullScreen;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_VIEW; i++) {
            videoViews[i] = new AVVideoView();
        }
    }

    public AVVideoView getViewByIndex(int index) {
        if (index < 0 || index >= MAX_VIEW) {
            return null;
        }
        return videoViews[index];
    }

    /**
     * Puts user identifier's video in the first free slot (or keeps its slot).
     */
    public boolean renderVideoView(boolean render, String identifier, int srcType, boolean autoLayout) {
        for (AVVideoView v : videoViews) {
            if (v.getIdentifier().equals(identifier)) {
                return true;
            }
        }
        for (AVVideoView v : videoViews) {
            if (v.getIdentifier().isEmpty()) {
                v.setIdentifier(identifier);
                if (autoLayout) {
                    layoutVideo(true);
                }
                return true;
            }
        }
        return false;
    }

    public void clearUserView(boolean clear) {
        for (AVVideoView v : videoViews) {
            v.setIdentifier("");
        }
    }

    /**
     * Slot 0 fills the view; the others are quarter-size windows stacked down the right side.
     */
    public void layoutVideo(boolean force) {
        int w = getWidth();
        int h = getHeight();
        videoViews[0].setPosition(0, 0, w, h);
        int sw = w / 4;
        int sh = h / 4;
        for (int i = 1; i < MAX_VIEW; i++) {
            videoViews[i].setPosition(w - sw, (i - 1) * sh, sw, sh);
        }
    }

    public void swapVideoView(int a, int b) {
        if (a < 0 || b < 0 || a >= MAX_VIEW || b >= MAX_VIEW) {
            return;
        }
        String id = videoViews[a].getIdentifier();
        videoViews[a].setIdentifier(videoViews[b].getIdentifier());
        videoViews[b].setIdentifier(id);
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }

    public void setLocalFullScreen(boolean localFullScreen) {
        this.localFullScreen = localFullScreen;
    }

    /**
     * The listener hears when the slots are ready (after ILiveRoomManager.initAvRootView).
     */
    public void setSubCreatedListener(onSubViewCreatedListener listener) {
        subCreatedListener = listener;
        subCreatedReported = false;
        if (subViewsCreated) {
            postSubViewCreated();
        }
    }

    /**
     * Called by ILiveRoomManager.initAvRootView.
     */
    public void onSubViewsCreated() {
        subViewsCreated = true;
        layoutVideo(true);
        postSubViewCreated();
    }

    private void postSubViewCreated() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (subCreatedListener != null && !subCreatedReported) {
                    subCreatedReported = true;
                    subCreatedListener.onSubViewCreated();
                }
            }
        });
    }

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }
}
