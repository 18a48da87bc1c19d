/*
 * Shows one shop product's price list and, on the points tab, the user's point balance.
 * newInstance packs the page, the product id and the whole MountShopEntity into arguments.
 * initView reads them back and wires up the list, and initData fills mData from the entity's first
 * product. A row's buy button reads mData at the tapped position, so mData must stay in step with
 * what the adapter shows.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemHost;
import unnamed.MountPriceAdapter;

/**
 * One tab of BuyMountsActivity: the prices of the shop's first product; the points tab (JIFEN)
 * also shows the user's points (the "jifen" title's money_name and money_sum). A price's buy
 * button opens PayMountsDialog, for the recipient BuyMountsActivity found (another_id).
 */
public class MountsFragment extends RoomBaseFragment {
    /**
     * Page values compared in initData; only JIFEN_PAGE shows the points row, and any other value
     * behaves like MONEY_PAGE.
     */
    public static final int MONEY_PAGE = 0;
    public static final int JIFEN_PAGE = 1;

    public EasyRecyclerView recycler_view;
    public RelativeLayout rl_jifen;
    public TextView tv_jifen;
    public TextView tv_jifen_name;

    private int page;
    private String productId;
    private MountShopEntity entity;
    /**
     * The backing list is handed to MountPriceAdapter once and then refilled in place, never
     * replaced, so the adapter always sees the same list.
     */
    private final List<MountShopEntity.ProductsBean.PricesBean> mData = new ArrayList<>();

    public static MountsFragment newInstance(int page, String productId, MountShopEntity entity) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("productid", productId);
        args.putParcelable("entity", entity);
        MountsFragment fragment = new MountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mounts;
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        // Without arguments, page stays 0 (MONEY_PAGE) and entity stays null, so initData goes
        // straight to the empty state.
        if (args != null) {
            page = args.getInt("page");
            productId = args.getString("productid");
            entity = args.getParcelable("entity");
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MountPriceAdapter adapter = new MountPriceAdapter(R.layout.item_buy_mounts, mData);
        adapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterItemHost parent, View view, int position) {
                // Clicks on other views of the row are ignored; only rb_buy opens the payment
                // dialog for that row's price.
                if (view.getId() == R.id.rb_buy) {
                    PayMountsDialog dialog = new PayMountsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", mData.get(position));
                    bundle.putString("productid", productId);
                    // another_id is added only when the host is BuyMountsActivity; under any other
                    // host the dialog gets only data and productid.
                    if (getActivity() instanceof BuyMountsActivity) {
                        bundle.putString("another_id", ((BuyMountsActivity) getActivity()).anotherUserId);
                    }
                    dialog.setArguments(bundle);
                    // Shown through the child fragment manager, so the dialog is attached to this
                    // fragment rather than directly to the activity.
                    dialog.show(getChildFragmentManager(), "buy_mount");
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Set before the null check, so the points row matches the page even when there is no
        // entity to show.
        rl_jifen.setVisibility(page == JIFEN_PAGE ? View.VISIBLE : View.GONE);
        if (entity == null) {
            recycler_view.showEmpty();
            return;
        }
        if (page == JIFEN_PAGE && entity.getData() != null && entity.getData().getTitle() != null) {
            for (MountShopEntity.DataBean.TitleBean title : entity.getData().getTitle()) {
                // Every title keyed "jifen" writes the same two views, so if the key appears more
                // than once, the last one wins.
                if ("jifen".equals(title.getKey())) {
                    tv_jifen_name.setText(title.getMoney_name());
                    tv_jifen.setText(title.getMoney_sum());
                }
            }
        }
        List<MountShopEntity.ProductsBean> products = entity.getProducts();
        // Only the first product's prices are listed: products [A, B] shows A's prices, and a null
        // or empty product list leads to the empty state.
        List<MountShopEntity.ProductsBean.PricesBean> prices = products == null || products.isEmpty() ? null : products.get(0).getPrices();
        if (prices == null || prices.isEmpty()) {
            recycler_view.showEmpty();
            return;
        }
        // Cleared right before the refill, so a repeated initData call replaces the rows instead
        // of appending duplicates.
        mData.clear();
        mData.addAll(prices);
        recycler_view.getAdapter().notifyDataSetChanged();
        recycler_view.showContent();
    }

    @Override
    public void onClick(View view) {
    }
}
