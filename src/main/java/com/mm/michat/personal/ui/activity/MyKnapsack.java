package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * MyKnapsack: the screen whose views MyKnapsackBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class MyKnapsack extends MichatBaseActivity {

    public ViewPager viewPager;
    public MagicIndicator conver_magic_indicator;
    public ImageView iv_title_goback;
    public TextView tv_righttitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_knapsack;
    }
}
