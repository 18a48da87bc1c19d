package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;

/**
 * SetUserLikeLabelActivity2: the screen whose views SetUserLikeLabelActivity2Binder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetUserLikeLabelActivity2 extends MichatBaseActivity {

    public TextView tcLabelcount;
    public FlowLayout labelflowlayout;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public ImageView ivTopback;
    public TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_like_label2;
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
