/*
 * onCreate does all the work in order. It fills the header from the passed offer, then sets up the
 * list, then starts one loadVipPayList request. That request's callback either fills the list or
 * shows the empty or error view. Each VipPriceViewHolder sends its own offer to openPay; the
 * header offer only decides what is shown at the top.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.VipProductsBean;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.PayListLoader;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VipAdInfo;

/**
 * Chooses how long to buy VIP for. The VIP chosen comes as JSON under "vip_product" (as VipActivity
 * hands an offer on) and heads the page with its picture, name and validity; the offers of the VIP
 * pay list (PayListLoader.loadVipPayList) are the lengths to choose from, each with "开通", or
 * "续费" for one already held, opening VipPayActivity for it. The page has no privilege list to
 * show (the offers carry none), so the hint list stays hidden.
 */
public class VipChooseTimeActivity extends MichatBaseActivity {

    public ImageView ivVipimg;
    public TextView tvVipname;
    public TextView tvValidity;
    public EasyRecyclerView easyrectclerviewViphint;
    public EasyRecyclerView easyrectclerview;

    /**
     * Filled only by the loadVipPayList callback; each success replaces its rows.
     */
    private BaseRecyclerAdapter<VipProductsBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view is used below.
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("选择时长", R.color.TitleBarTextColorPrimary);
        // Read with the constant VipPayActivity.EXTRA_VIP_PRODUCT rather than a literal, so the
        // key matches what both openPay methods write.
        String json = getIntent().getStringExtra(VipPayActivity.EXTRA_VIP_PRODUCT);
        // A missing or empty extra gives null, and the header then keeps whatever the layout
        // shows.
        VipProductsBean chosen = StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, VipProductsBean.class);
        if (chosen != null) {
            tvVipname.setText(chosen.title);
            // An empty validity blanks the text.
            tvValidity.setText(StringUtils.isEmpty(chosen.validity) ? "" : chosen.validity);
            if (!StringUtils.isEmpty(chosen.img)) {
                Glide.with(this).load(chosen.img).into(ivVipimg);
            }
        }
        easyrectclerviewViphint.setVisibility(View.GONE);
        adapter = new BaseRecyclerAdapter<VipProductsBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Every row uses VipPriceViewHolder, whatever the viewType.
                return new VipPriceViewHolder(parent);
            }
        };
        easyrectclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        easyrectclerview.setAdapter(adapter);
        // The same list that VipActivity loads. Only its product list is used here, not the status
        // text or the advert.
        new PayListLoader().loadVipPayList(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                VipAdInfo info = (VipAdInfo) data;
                // A reply that arrives after the page has started finishing is dropped.
                if (info == null || isFinishing()) {
                    return;
                }
                adapter.clear();
                // Cleared first. An empty or null list then shows the empty view instead of rows;
                // for example, zero offers calls showEmpty with no items added.
                if (info.vipProducts == null || info.vipProducts.isEmpty()) {
                    easyrectclerview.showEmpty();
                } else {
                    adapter.addAll(info.vipProducts);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure shows the list's error view and toasts the message as given, whatever
                // the code.
                easyrectclerview.showError();
                ToastUtil.postShortToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_choose_time;
    }

    void openPay(VipProductsBean product) {
        Intent intent = new Intent(this, VipPayActivity.class);
        // Passes the row's offer, not the header's, in the same JSON form that VipActivity.openPay
        // uses.
        intent.putExtra(VipPayActivity.EXTRA_VIP_PRODUCT, new Gson().toJson(product));
        startActivity(intent);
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
    public class VipPriceViewHolder extends BaseViewHolder2<VipProductsBean> {
        public ImageView ivPrice;
        public TextView tvTitle;
        public RoundButton rbtiemKaitong;
        public TextView tvName;
        public RoundButton rbtimeXufei;

        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_price_view_holder);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final VipProductsBean product) {
            tvTitle.setText(product.title);
            // For example, days "30" and money 68 give "30天  ¥68", while an empty days gives just
            // "¥68".
            tvName.setText((StringUtils.isEmpty(product.days) ? "" : product.days + "天  ") + "¥" + product.money);
            if (!StringUtils.isEmpty(product.img)) {
                // Loaded only when img is non-empty; otherwise ivPrice is left as it is.
                Glide.with(getContext()).load(product.img).into(ivPrice);
            }
            // Held only when isvip is exactly "1", which shows 续费 instead of 开通.
            boolean held = "1".equals(product.isvip);
            rbtiemKaitong.setText("开通");
            rbtimeXufei.setText("续费");
            rbtiemKaitong.setVisibility(held ? View.GONE : View.VISIBLE);
            rbtimeXufei.setVisibility(held ? View.VISIBLE : View.GONE);
            // Both buttons share one listener, so buying and renewing both open VipPayActivity for
            // this row's offer.
            View.OnClickListener pay = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPay(product);
                }
            };
            rbtiemKaitong.setOnClickListener(pay);
            rbtimeXufei.setOnClickListener(pay);
        }
    }
}
