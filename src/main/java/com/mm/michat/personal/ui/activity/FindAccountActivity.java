package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * FindAccountActivity: the screen whose views FindAccountActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class FindAccountActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public SuperTextView stvFindbywx;
    public SuperTextView stvFindbyqq;
    public ImageView ivTopback;
    public SuperTextView stvFindbyphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_account;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            default:
                break;
        }
    }
}
