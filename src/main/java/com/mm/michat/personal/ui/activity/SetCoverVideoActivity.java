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

/**
 * SetCoverVideoActivity: the screen whose views CoverVideoBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetCoverVideoActivity extends MichatBaseActivity {

    public LinearLayout llCovervideocontent;
    public RelativeLayout viewError;
    public TextView tvCovertitle;
    public AlxUrlTextView tvCoverrequire;
    public LinearLayout llExample;
    public TextView tvCoverhint;
    public TextView tvStatus;
    public RoundButton rbReloading;
    public ImageView ivExamplethumb;
    public ImageView ivExampleplay;
    public ImageView ivVideothumb;
    public ImageView ivPlay;
    public RelativeLayout rlAddcovervideo;
    public LinearLayout llDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_cover_video;
    }

    public void onViewClicked(View view) {
    }
}
