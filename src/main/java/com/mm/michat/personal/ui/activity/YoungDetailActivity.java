package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * YoungDetailActivity: the screen whose views YoungDetailActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class YoungDetailActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public ImageView ivAdolescent;
    public TextView tvAdolescenttitle;
    public EasyRecyclerView rvContent;
    public RelativeLayout rlStatuspage;
    public ImageView ivTopback;
    public TextView tvCommit;
    public TextView tvForgetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_young_detail;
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
