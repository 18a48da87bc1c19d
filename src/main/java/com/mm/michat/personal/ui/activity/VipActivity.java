/*
 * onCreate sets up the list and starts one loadVipList request. Its callback fills the status
 * text, the advert WebView and the adapter together. Each VipProductsViewHolder picks which of its
 * two buttons to show from the offer's isvip. Both buttons route to openPay, which serializes the
 * offer with Gson for the next page.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.VipProductsBean;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.PayListLoader;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VipAdInfo;

/**
 * The VIP page: the user's VIP status text, an optional advert page and the VIP offers. "开通"
 * (or "续费" for an offer already held) opens the VIP payment page for that offer.
 */
public class VipActivity extends MichatBaseActivity {

    public ScrollView svUserinfo;
    public WebView wvAd;
    public RelativeLayout layoutUserinfo;
    public TextView tvStatutext;
    public EasyRecyclerView easyrectclerview;

    /**
     * Filled only by the loadVipList callback; each success replaces its rows.
     */
    private BaseRecyclerAdapter<VipProductsBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        easyrectclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        adapter = new BaseRecyclerAdapter<VipProductsBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new VipProductsViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(adapter);
        // Started after the adapter is attached, because the callback writes into it.
        loadVipList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    private void loadVipList() {
        // The callback is untyped, so the result arrives as an Object and is cast to VipAdInfo.
        new PayListLoader().loadVipPayList(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                VipAdInfo info = (VipAdInfo) data;
                // The reply can arrive after the page has started finishing; in that case nothing
                // is touched.
                if (info == null || isFinishing()) {
                    return;
                }
                tvStatutext.setText(StringUtils.isEmpty(info.statutext) ? "" : info.statutext);
                // The advert shows only when there is a url. Otherwise the WebView is hidden, so a
                // reload without a url also hides an earlier advert.
                if (!StringUtils.isEmpty(info.mainadurl)) {
                    wvAd.setVisibility(View.VISIBLE);
                    wvAd.loadUrl(info.mainadurl);
                } else {
                    wvAd.setVisibility(View.GONE);
                }
                // Cleared first so that a second load replaces the rows; a null product list
                // leaves the list empty.
                adapter.clear();
                if (info.vipProducts != null) {
                    adapter.addAll(info.vipProducts);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Every failure toasts the message as given, whatever the code.
                ToastUtil.postShortToast(msg);
            }
        });
    }

    /** Opens the VIP payment page for an offer (the offer travels as JSON under "vip_product"). */
    void openPay(VipProductsBean product) {
        Intent intent = new Intent(this, VipPayActivity.class);
        // Gson serializes the offer's fields. VipChooseTimeActivity reads this same key back with
        // Gson.fromJson into a VipProductsBean.
        intent.putExtra(VipPayActivity.EXTRA_VIP_PRODUCT, new Gson().toJson(product));
        startActivity(intent);
    }

    /** One row of the list ({@code item_vip_products_view_holder}); its views are bound by VipProductsViewHolderBinder. */
    public class VipProductsViewHolder extends BaseViewHolder2<VipProductsBean> {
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

        @Override
        public void setData(final VipProductsBean product) {
            tvVipname.setText(product.title);
            // For example, desc "月卡" and money 30 give "月卡  ¥30", while an empty desc gives just
            // "¥30"; money is used as given.
            tvViphint.setText(StringUtils.isEmpty(product.desc) ? "¥" + product.money : product.desc + "  ¥" + product.money);
            tvValidity.setText(StringUtils.isEmpty(product.validity) ? "" : product.validity);
            // The picture is loaded only when img is non-empty; otherwise ivVipimg is left as it
            // is.
            if (!StringUtils.isEmpty(product.img)) {
                Glide.with(getContext()).load(product.img).into(ivVipimg);
            }
            // Held only when isvip is exactly "1"; null or any other value counts as not held.
            boolean held = "1".equals(product.isvip);
            rbKaitong.setText("开通");
            rbXufei.setText("续费");
            // Exactly one of the two buttons shows: 开通 when the offer is not held, 续费 when it is.
            rbKaitong.setVisibility(held ? View.GONE : View.VISIBLE);
            rbXufei.setVisibility(held ? View.VISIBLE : View.GONE);
            // Both buttons share one listener, so buying and renewing take the same path into
            // openPay.
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPay(product);
                }
            };
            rbKaitong.setOnClickListener(open);
            rbXufei.setOnClickListener(open);
        }
    }
}
