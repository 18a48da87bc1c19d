package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;

/**
 * HeadPhoPreviewActivity: the screen whose views HeadPhoPreviewActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class HeadPhoPreviewActivity extends MichatBaseActivity {

    public RoundButton tvPager;
    public HackyViewPager viewPager;
    public ImageView ivTopback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_head_pho_preview;
    }

    public void onViewClicked() {
    }
}
