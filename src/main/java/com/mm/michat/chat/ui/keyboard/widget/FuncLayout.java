/*
 * Keeps function views under integer keys in a SparseArray. All of them are stacked as children
 * and all are GONE except the one shown, whose key is recorded in currentFuncKey (DEF_KEY for
 * none). showFuncView and hideAllFuncView change which view is visible, update the layout's own
 * visibility and tell every registered listener; toggleFuncView combines this with the soft
 * keyboard through ActivityUtil. The last height given to updateHeight is stored and applied again
 * whenever the panel is shown.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtil;

/**
 * The panel under a chat input bar that shows one of several function views (emoticons, gifts,
 * pictures, more …) in the place of the soft keyboard. Each view is added under a key; toggling a
 * key shows its view (hiding the keyboard), or, when it is already shown, hides it and brings the
 * keyboard back.
 */
public class FuncLayout extends LinearLayout {
    /**
     * Integer.MIN_VALUE means no panel is shown, so real keys must use other values.
     */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    /** Tells the host which panel is showing (DEF_KEY: none) and when the panel was reset. */
    public interface OnFuncStateListener {
        void onFuncChanged(int key);

        void onFuncReset();
    }

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncStateListener> listeners = new ArrayList<>();
    private int currentFuncKey = DEF_KEY;
    /**
     * 0 until updateHeight is called; setVisibility(true) applies it again only when it is
     * positive.
     */
    private int height;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        // A key already in use keeps its first view; the new view is not added.
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // New views start hidden, so only showFuncView makes one visible.
        view.setVisibility(GONE);
    }

    public void addOnFuncStateListener(OnFuncStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is told once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Shows the panel of key, or, when it is the one showing, hides the panels; with the soft
     * keyboard open it first closes the keyboard.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // Same key: the panel stays as it is and only the keyboard flips, so an open keyboard is
        // closed and a closed one is opened.
        if (currentFuncKey == key) {
            if (isSoftKeyboardPop) {
                ActivityUtil.hideSoftKeyboard(editText);
            } else {
                ActivityUtil.showSoftKeyboard(editText);
            }
        } else {
            // Different key: an open keyboard is closed first, then that key's view is shown; with
            // the keyboard already closed, only the view changes.
            if (isSoftKeyboardPop) {
                ActivityUtil.hideSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // An unknown key changes nothing and notifies no one.
        if (funcViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            int k = funcViews.keyAt(i);
            funcViews.valueAt(i).setVisibility(k == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        // Calls the boolean overload below, which also applies the stored height again.
        setVisibility(true);
        for (OnFuncStateListener l : listeners) {
            l.onFuncChanged(currentFuncKey);
        }
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public boolean isOnlyShowSoftKeyboard() {
        // True when no panel is shown, that is, after construction or after hideAllFuncView.
        return currentFuncKey == DEF_KEY;
    }

    /** Hides every panel. */
    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(false);
        for (OnFuncStateListener l : listeners) {
            l.onFuncReset();
        }
    }

    /** Panels take the height of the soft keyboard. */
    public void updateHeight(int height) {
        this.height = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params (before the view has a parent), only the stored height changes and
        // is applied later when the panel is shown. The params are set only when the height
        // differs, which avoids an extra layout pass.
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * A boolean overload of View.setVisibility(int); showing also applies the stored height again.
     */
    public void setVisibility(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
            if (height > 0) {
                updateHeight(height);
            }
        } else {
            setVisibility(GONE);
        }
    }
}
