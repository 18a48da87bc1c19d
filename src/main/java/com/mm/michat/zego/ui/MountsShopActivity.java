/*
 * Creates, in initView, one preview player for iv_svg and the list adapter with its buy and item
 * click handlers; initData loads the shop into the adapter, and onDestroy releases the player. The
 * player is shared by every row, so each tap enqueues that mount's animation on the same view.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.adapters.MountsShopViewHolder;
import com.mm.michat.zego.model.MountShopEntity;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.SvgaQueuePlayer;

/**
 * The mounts shop (坐骑商店): every mount the shop sells (LiveApi.fetchMountShop with no product
 * id). Tapping a mount plays its animation in the preview; its buy button opens BuyMountsActivity
 * for it; "my mounts" opens MineMountsActivity.
 */
public class MountsShopActivity extends MichatBaseActivity {
    public EasyRecyclerView recycler_view;
    public SVGAImageView iv_svg;
    public RoundButton rb_mine;

    private BaseRecyclerAdapter<MountShopEntity.ProductsBean> adapter;
    /**
     * Lives from initView to onDestroy, and is null only if the screen is destroyed before
     * initView ran.
     */
    private SvgaQueuePlayer preview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mounts_shop;
    }

    @Override
    protected void initView() {
        preview = new SvgaQueuePlayer(this, iv_svg);
        preview.init();
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<MountShopEntity.ProductsBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // The buy listener is set once per holder, when it is created, and looks up the
                // item only when clicked.
                final MountsShopViewHolder holder = new MountsShopViewHolder(parent);
                holder.tv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read on each click because a recycled holder shows
                        // different items over time.
                        MountShopEntity.ProductsBean item = adapter.getItem(holder.getAdapterPosition());
                        LiveRoomUtils.openBuyMountsActivity(MountsShopActivity.this, item.getProductid(), "buy");
                    }
                });
                return holder;
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MountShopEntity.ProductsBean item = adapter.getItem(position);
                // Passes the product id with the animation URL to the shared preview player.
                preview.enqueueAndStart(item.getProductid(), item.getSvga_url());
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recycler_view.showProgress();
        // The raw DataCallback hands back an Object, which is cast to MountShopEntity below.
        LiveApi.getInstance().fetchMountShop("", new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                MountShopEntity entity = (MountShopEntity) data;
                // A null reply, an errno other than the string "0", or no products shows the empty
                // view and returns before the adapter is touched.
                if (entity == null || !"0".equals(entity.getErrno()) || entity.getProducts() == null
                        || entity.getProducts().isEmpty()) {
                    recycler_view.showEmpty();
                    return;
                }
                // Clears first, so the list holds exactly this reply's products.
                adapter.clear();
                adapter.addAll(entity.getProducts());
                recycler_view.showContent();
            }

            @Override
            public void onFail(int code, String message) {
                // A failed request shows the error view, unlike the empty view shown for a reply
                // without products.
                recycler_view.showError();
            }
        });
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.rb_mine) {
            startActivity(new Intent(this, MineMountsActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before super.onDestroy; the null check covers a destroy that comes
        // before initView created it.
        if (preview != null) {
            preview.release();
        }
        super.onDestroy();
    }
}
