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
 * AddIdentityVerifyActivity: the screen whose views AddIdentityVerifyActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class AddIdentityVerifyActivity extends MichatBaseActivity {

    public LinearLayout addverifylayout;
    public LinearLayout failLayout;
    public TextView tvFailcontent;
    public RelativeLayout addstatuslayout;
    public RoundButton rbAffirm;
    public RoundButton rbBackhome;
    public TextView tvCentertitle;
    public TextView tvBackhint;
    public TextView tvFonthint;
    public TextView tvRight;
    public RelativeLayout rlTitlebar;
    public TextView tvVerifyhint;
    public TextView tvVerifystatus;
    public AlxUrlTextView tvVerifystatushint;
    public ImageView ivVerifystatus;
    public RelativeLayout rlFonthint;
    public RelativeLayout rlBackhint;
    public RoundButton rbLianxikefu;
    public ImageView ivTopback;
    public ImageView ivAddidentityfront;
    public ImageView ivAddidentityback;
    public ImageView delidcardfont;
    public ImageView delidcardback;
    public TextView rbCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_identity_verify;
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
