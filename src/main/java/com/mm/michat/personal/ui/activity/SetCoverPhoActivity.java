package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

/**
 * SetCoverPhoActivity: the screen whose views SetCoverPhoActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetCoverPhoActivity extends MichatBaseActivity {

    public LinearLayout llCoverphocontent;
    public RelativeLayout viewError;
    public TextView tvCovertitle;
    public AlxUrlTextView tvCoverrequire;
    public TextView tvCoverhint;
    public NoScrollGridView gridview;
    public RoundButton rbReloading;
    public ImageView ivExample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_cover_pho;
    }

    public void onViewClicked(View view) {
    }
}
