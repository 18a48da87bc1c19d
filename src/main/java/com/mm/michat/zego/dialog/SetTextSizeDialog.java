/*
 * A bottom-sheet dialog with a slider for chat text size. onCreateView pins the window to the
 * bottom at full width, and onViewCreated then sets the slider's bounds and starting value. Every
 * drag by the user rounds the value, saves it in UserSession and passes it to the optional
 * listener. The listener has to be set before the user drags; changes made while it is null are
 * saved but not reported.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;

import unnamed.RangeChangedListener;
import unnamed.UserSession;

/**
 * Bottom sheet with a slider for the size of the room's chat text (12-20 sp, 14 by default). The
 * chosen size is remembered in the user's settings and reported to the listener as it changes.
 */
public class SetTextSizeDialog extends BaseDialogFragment {
    /**
     * These are the slider's bounds in sp. Every saved or reported size lies between them.
     */
    private static final float MIN_SIZE = 12f;
    private static final float MAX_SIZE = 20f;

    public RangeSeekBar sb_text_size;
    private OnTextSizeChangeListener textSizeListener;

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(float size);
    }

    public void setTextSizeListener(OnTextSizeChangeListener textSizeListener) {
        this.textSizeListener = textSizeListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_text_size;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background and bottom gravity at full width make the dialog look like
            // a sheet attached to the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sb_text_size.setRange(MIN_SIZE, MAX_SIZE, 0f);
        // The slider opens on the size saved earlier, so it shows the value that is currently in
        // effect.
        float current = UserSession.getSavedTextSize();
        // the size is the left thumb; the right one rests at the top, so the size moves both ways
        sb_text_size.setProgress(current, MAX_SIZE);
        sb_text_size.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only changes made by the user are handled. Changes reported with isFromUser
                // false, such as the initial setProgress, neither save anything nor notify the
                // listener.
                if (!isFromUser) {
                    return;
                }
                // Math.round keeps sizes whole: a left value of 15.6 becomes 16f and 15.4 becomes
                // 15f. This runs on every change during a drag, so each intermediate whole size is
                // saved and reported too.
                float size = Math.round(leftValue);
                UserSession.setSavedTextSize(size);
                if (textSizeListener != null) {
                    textSizeListener.onTextSizeChanged(size);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }
}
