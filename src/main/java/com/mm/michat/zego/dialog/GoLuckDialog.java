/*
 * A centred dialog with a transparent window about waiting lucky bags. onCreate reads "count" and
 * "type" once. onViewCreated picks the title from the type. onViewClick either toggles the "不再提示"
 * box and stores the choice under a key that depends on the type, or dismisses and calls the
 * listener.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.PreferenceStore;

/**
 * Tells the user that lucky bags (福袋) are waiting: type "1" after a lucky gift hit, type "2" when
 * the user has count bags to open. "确定" hands over to the listener; the check box ("不再提示")
 * stops the dialog of that type from showing again.
 */
public class GoLuckDialog extends BaseDialogFragment {
    public TextView tv_title;
    public SmoothHookCheckBox check_box;
    public LinearLayout ll_check_box;

    /**
     * Set from the arguments in onCreate; each stays null when its key is missing.
     */
    private String count;
    private String type;
    /**
     * May be null; confirming then only dismisses.
     */
    private LuckDialogListener luckListener;

    public interface LuckDialogListener {
        void onLuckConfirm();
    }

    public void setLuckListener(LuckDialogListener luckListener) {
        this.luckListener = luckListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_go_luck;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Read in onCreate so both values exist before onViewCreated builds the title.
            count = args.getString("count");
            type = args.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps on the box go to the whole row, which also stores the choice.
        check_box.setClickable(false);
        // Type "1" with count "2" gives "恭喜你中奖啦，获得2倍奖励，快去抽福袋吧"; any other type, null included,
        // gives "你有2个福袋待开启".
        if ("1".equals(type)) {
            tv_title.setText("恭喜你中奖啦，获得" + count + "倍奖励，快去抽福袋吧");
        } else {
            tv_title.setText("你有" + count + "个福袋待开启");
        }
    }

    /**
     * Handles the check-box row and the confirm button; other views do nothing.
     */
    public void onViewClick(View v) {
        if (v.getId() == R.id.ll_check_box) {
            // Toggled first, then the negation is stored: checking the box saves false, unchecking
            // saves true again.
            check_box.toggle();
            if ("1".equals(type)) {
                // Type "1" writes "is_show_luck" in the commonKey store; every other type writes
                // "is_show_luck_sign" in the PREFS_NAME store.
                new PreferenceStore(PreferenceStore.commonKey).put("is_show_luck", !check_box.isChecked());
            } else {
                new PreferenceStore(PreferenceStore.PREFS_NAME).put("is_show_luck_sign", !check_box.isChecked());
            }
        } else if (v.getId() == R.id.rb_sure) {
            // Dismissed before the listener runs.
            dismiss();
            if (luckListener != null) {
                luckListener.onLuckConfirm();
            }
        }
    }
}
