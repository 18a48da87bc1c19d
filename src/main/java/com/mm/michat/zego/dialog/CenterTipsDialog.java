/*
 * A centred tips dialog with a transparent window. onCreateView drops the title and centres the
 * window; onViewCreated fills title, text and button labels from the argument keys and shows the
 * cancel button and divider only when asked. onViewClick dismisses first and then tells the
 * listener which button was pressed.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A small centred tips dialog: title, text and a confirm button, with a cancel button when
 * NEED_CANCEL_KEY is set. Texts come from the arguments; the listener hears which button was
 * pressed, and either button closes the dialog.
 */
public class CenterTipsDialog extends BaseDialogFragment {
    /**
     * Argument keys read in onViewCreated; callers put them in the Bundle before showing.
     */
    public static final String TITLE_KEY = "title";
    public static final String DESCRIBE_KEY = "describe";
    public static final String NEED_CANCEL_KEY = "need_cancel";
    public static final String SURE_TEXT_KEY = "sure_text";
    public static final String CANCEL_TEXT_KEY = "cancel_text";

    /**
     * onViewCreated always shows ll_normal and hides ll_toast; the toast views are never filled
     * here.
     */
    public LinearLayout ll_normal;
    public LinearLayout ll_toast;
    public TextView tv_title;
    public TextView tv_describe;
    public TextView tv_cancel;
    public View view_divider;
    public TextView tv_sure;
    public TextView tv_toast_title;
    public TextView tv_toast_remark;

    /**
     * May be null; onViewClick then only dismisses.
     */
    private TipsDialogListener clickListener;

    /**
     * Told which button closed the dialog.
     */
    public interface TipsDialogListener {
        void onSure();

        void onCancel();
    }

    /**
     * A listener that only needs the confirm button; cancel does nothing unless overridden.
     */
    public abstract static class ActionListener implements TipsDialogListener {
        @Override
        public void onCancel() {
        }
    }

    public void setClickListener(TipsDialogListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_center_tips;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Centred on screen, unlike the bottom sheets in this package.
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the layout stays as inflated and no text is set.
        if (args == null) {
            return;
        }
        ll_normal.setVisibility(View.VISIBLE);
        ll_toast.setVisibility(View.GONE);
        // Missing title or text gives an empty string, not the layout's text.
        tv_title.setText(args.getString(TITLE_KEY, ""));
        tv_describe.setText(args.getString(DESCRIBE_KEY, ""));
        String sure = args.getString(SURE_TEXT_KEY);
        // The layout's own confirm label stays when SURE_TEXT_KEY is absent or empty.
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }
        boolean needCancel = args.getBoolean(NEED_CANCEL_KEY, false);
        // The cancel button and its divider are shown or hidden together; default is hidden.
        tv_cancel.setVisibility(needCancel ? View.VISIBLE : View.GONE);
        view_divider.setVisibility(needCancel ? View.VISIBLE : View.GONE);
        String cancel = args.getString(CANCEL_TEXT_KEY);
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
    }

    /**
     * Dismisses before calling the listener. tv_sure calls onSure, tv_cancel calls onCancel, and
     * any other view only dismisses.
     */
    public void onViewClick(View v) {
        dismiss();
        if (clickListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_sure) {
            clickListener.onSure();
        } else if (v.getId() == R.id.tv_cancel) {
            clickListener.onCancel();
        }
    }
}
