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
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;

/**
 * AnchorVerifyTruthPersonActivity: the screen whose views AnchorVerifyTruthPersonBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class AnchorVerifyTruthPersonActivity extends MichatBaseActivity {

    public LinearLayout content;
    public TextView tvChangeheadpho;
    public ImageView iv_auth_play;
    public ImageView ivVerifyphowatermark;
    public TextView tvChangeverifypho;
    public LinearLayout llBottom;
    public RelativeLayout addStatuslayout;
    public ImageView ivVerifystatus;
    public ImageView ivAnchorwarnimg;
    public TextView tvVerifystatus;
    public AlxUrlTextView tvVerifystatushint;
    public RoundButton rbAffirm;
    public RoundButton rbLianxikefu;
    public C2RoundAngleImageView ivHeadpho;
    public ImageView ivVerifypho;
    public C2RoundAngleImageView iv_auth;
    public TextView rbCommitverify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchor_verify_truth_person;
    }

    public void onViewClicked(View view) {
    }
}
