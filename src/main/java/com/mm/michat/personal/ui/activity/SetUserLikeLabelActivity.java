package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;

/**
 * SetUserLikeLabelActivity: the screen whose views SetUserLikeLabelActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetUserLikeLabelActivity extends MichatBaseActivity {

    public FlowLayout labelflowlayout;
    public LinearLayout llTitle;
    public RelativeLayout rlContent;
    public TextView rbCommit;
    public TextView tvSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_like_label;
    }

    public void onViewClicked(View view) {
    }
}
