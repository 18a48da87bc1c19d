package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * VipChooseTimeActivity: the screen whose views VipChooseTimeActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class VipChooseTimeActivity extends MichatBaseActivity {

    public ImageView ivVipimg;
    public TextView tvVipname;
    public TextView tvValidity;
    public EasyRecyclerView easyrectclerviewViphint;
    public EasyRecyclerView easyrectclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_choose_time;
    }

    /** One row of the list ({@code item_vip_hint_view_holder}); its views are bound by VipHintViewBinder. */
    public class VipHintViewHolder extends BaseViewHolder2<Object> {
        public RoundButton rbBai;
        public RoundButton rbHui;

        public VipHintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_hint_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }

    /** One row of the list ({@code item_vip_price_view_holder}); its views are bound by VipPriceViewBinder. */
    public class VipPriceViewHolder extends BaseViewHolder2<Object> {
        public ImageView ivPrice;
        public TextView tvTitle;
        public RoundButton rbtiemKaitong;
        public TextView tvName;
        public RoundButton rbtimeXufei;

        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_price_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
