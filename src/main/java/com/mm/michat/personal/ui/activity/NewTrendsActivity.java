package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;

/**
 * NewTrendsActivity: the screen whose views NewTrendsActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class NewTrendsActivity extends MichatBaseActivity {

    public AppCompatTextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public EasyRecyclerView easyrecyclerview;
    public ImageView ivTopback;
    public AlxUrlRoundButton arbAddtrends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_trends;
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
