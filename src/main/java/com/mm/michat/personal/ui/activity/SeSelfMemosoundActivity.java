package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * SeSelfMemosoundActivity: the screen whose views SeSelfMemosoundActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SeSelfMemosoundActivity extends MichatBaseActivity {

    public LinearLayout llmemosoundcontent;
    public RelativeLayout viewError;
    public RelativeLayout layoutRecord;
    public TextView tvCoverrequire;
    public FrameLayout layoutStartRecord;
    public ImageView imgVoiceBigbj;
    public ImageView imgVoiceSmallbj;
    public ImageView imgStartRecord;
    public FrameLayout layoutStartAndPause;
    public TextView tvVoicetime;
    public TextView recordStatus;
    public RoundButton rbReloading;
    public ImageView imgResetRecord;
    public ImageView imgStartPlay;
    public ImageView imgPausePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_se_self_memosound;
    }

    public void onViewClicked(View view) {
    }
}
