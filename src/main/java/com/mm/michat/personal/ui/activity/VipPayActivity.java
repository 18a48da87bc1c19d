package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * VipPayActivity: the screen whose views VipPayActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class VipPayActivity extends MichatBaseActivity {

    public View divider;

    public ImageView ivVipimg;
    public TextView tvName;
    public TextView tvTitle;
    public TextView tvNamenext;
    public TextView tvHint;
    public SuperTextView stvZhifubao;
    public SuperTextView stvWeixin;
    public SuperTextView stvYinhangka;
    public LinearLayout llOldpaytype;
    public EasyRecyclerView rvNewpaytype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_pay;
    }
}
