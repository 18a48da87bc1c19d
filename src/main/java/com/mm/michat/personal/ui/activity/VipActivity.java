package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * VipActivity: the screen whose views VipActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class VipActivity extends MichatBaseActivity {

    public ScrollView svUserinfo;
    public WebView wvAd;
    public RelativeLayout layoutUserinfo;
    public TextView tvStatutext;
    public EasyRecyclerView easyrectclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    /** One row of the list ({@code item_vip_products_view_holder}); its views are bound by VipProductsViewHolderBinder. */
    public class VipProductsViewHolder extends BaseViewHolder2<Object> {
        public ImageView ivVipimg;
        public TextView tvVipname;
        public TextView tvViphint;
        public RoundButton rbKaitong;
        public LinearLayout layoutVipback;
        public TextView tvValidity;
        public RoundButton rbXufei;

        public VipProductsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_products_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
