/*
 * Holds exactly one TextureView child at a time, together with the stream id, play flag and share
 * list that belong to it. isFree looks only at the stream id, so the window counts as busy
 * whenever an id is set. setFree and attachView both install a brand-new TextureView rather than
 * reusing the old one.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One video window of the live room: a TextureView the engine renders a stream into, with the id
 * of that stream. A free window has no stream. attachView hands the running picture over to
 * another window; setListShareUrls keeps the HLS/RTMP addresses of the stream for sharing.
 */
public class ViewLive extends FrameLayout {
    private TextureView textureView;
    private String streamID;
    private boolean playView;
    /**
     * Not null after construction or setFree; setListShareUrls stores whatever list the caller
     * passes.
     */
    private List<String> listShareUrls = new ArrayList<>();

    public ViewLive(Context context) {
        this(context, null);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    /**
     * Marks whether this window shows a played (remote) stream rather than the own preview.
     */
    public void setPlayView(boolean playView) {
        this.playView = playView;
    }

    public boolean isPlayView() {
        return playView;
    }

    public boolean isFree() {
        // An empty id counts as free, the same as null.
        return streamID == null || streamID.length() == 0;
    }

    /**
     * Releases the window: no stream, no share addresses, and a fresh surface for the next stream.
     */
    public void setFree() {
        streamID = null;
        playView = false;
        listShareUrls = new ArrayList<>();
        // The old surface is removed from this view and replaced, so the next stream gets a new
        // TextureView object.
        removeView(textureView);
        textureView = new TextureView(getContext());
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves this window's stream, picture surface and share addresses into target, which shows
     * them from now on. This window keeps a new empty surface until it is freed or reused.
     */
    public void attachView(ViewLive target) {
        // Null or the window itself is a no-op; moving onto itself would remove and re-add the
        // same surface.
        if (target == null || target == this) {
            return;
        }
        TextureView moving = textureView;
        removeView(moving);
        // The target's own surface is dropped, not swapped back, so whatever it was showing is
        // gone.
        target.removeView(target.textureView);
        target.textureView = moving;
        target.addView(moving, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        target.streamID = streamID;
        target.playView = playView;
        // The list is shared by reference, so both windows hold the same list until one of them is
        // freed. streamID and playView are not cleared here, so this window still reports not free
        // until setFree runs.
        target.listShareUrls = listShareUrls;
        textureView = new TextureView(getContext());
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setListShareUrls(List<String> listShareUrls) {
        this.listShareUrls = listShareUrls;
    }

    public List<String> getListShareUrls() {
        return listShareUrls;
    }
}
