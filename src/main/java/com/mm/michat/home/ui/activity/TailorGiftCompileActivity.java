/*
 * Shows the tailored-gift edit layout without a title bar. initView is empty, so the fields start
 * as the layout draws them. onViewClicked holds the only behavior: the back icon finishes the page
 * and the clear icon empties the name.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The edit page that goes with PersonalTailorGiftActivity: picture, name, price and background of
 * a tailored gift. Nothing in the app opens it.
 */
public class TailorGiftCompileActivity extends MichatBaseActivity {
    public ImageView ivGiftpic;
    public ImageView addgiftpic;
    public EditText etGiftname;
    public ImageView ivCleangiftname;
    public TextView tvGiftprice;
    public LinearLayout llGiftprice;
    public LinearLayout llGiftbackgroud;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public TextView tvRight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tailorgiftcompile;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
    }

    public void onViewClicked(View view) {
        // Any other id, such as the price or background rows, matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.iv_cleangiftname:
                // Clears only the name, leaving the picture and price as they are.
                etGiftname.setText("");
                break;
        }
    }
}
