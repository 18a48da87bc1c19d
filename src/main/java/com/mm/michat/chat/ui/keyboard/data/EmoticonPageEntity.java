/*
 * A plain holder for one emoticon page, filled through setters by whoever builds the page sets.
 * The pager gets the page's view through instantiateItem. That method gives the renderer the first
 * say and falls back to a view set earlier with setRootView.
 */
package com.mm.michat.chat.ui.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.EmoticonPageRenderer;

/**
 * One page of emoticons: its items, the grid size (line rows of row items each), where the delete
 * button goes, and the renderer that builds (and keeps, in rootView) the page's view.
 */
public class EmoticonPageEntity<T> {

    /** Where a page shows its delete button. */
    public enum DelBtnStatus {
        /** No delete button. */
        GONE,
        /** Right after the last emoticon. */
        FOLLOW,
        /** In the last cell of the page. */
        LAST;

        /**
         * FOLLOW and LAST both show the button; only GONE hides it.
         */
        public boolean isShow() {
            return this != GONE;
        }
    }

    private List<T> emoticonList;
    private int line;
    private int row;
    /**
     * Pages show no delete button unless one is set.
     */
    private DelBtnStatus delBtnStatus = DelBtnStatus.GONE;
    /**
     * Uses the raw EmoticonPageEntity type, so one renderer type serves pages of any item type.
     */
    private EmoticonPageRenderer<EmoticonPageEntity> renderer;
    private View rootView;

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public void setEmoticonList(List<T> emoticonList) {
        this.emoticonList = emoticonList;
    }

    /** Number of rows on the page. */
    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /** Number of emoticons in one row. */
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public void setDelBtnStatus(DelBtnStatus delBtnStatus) {
        this.delBtnStatus = delBtnStatus;
    }

    public void setRenderer(EmoticonPageRenderer<EmoticonPageEntity> renderer) {
        this.renderer = renderer;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The page's view, from the renderer when there is one, else the view already set.
     */
    public View instantiateItem(ViewGroup container, int position) {
        // Without a renderer this returns rootView, which is null if setRootView was never called.
        // The position is only passed on to the renderer.
        if (renderer != null) {
            return renderer.render(container, position, this);
        }
        return rootView;
    }
}
