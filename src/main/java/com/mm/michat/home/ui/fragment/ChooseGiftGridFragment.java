/*
 * Shows a fixed list of gifts, handed in through the arguments bundle, in a four-column grid and
 * reports the user's pick over EventBus. loadLazyData adds the list to the adapter only once. A
 * tap clears isSelected on every gift, sets it on the tapped one and redraws the grid. The
 * selection therefore lives in the gift objects themselves, and at most one is marked.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftHolder;
import unnamed.ImageLoader;
import unnamed.StringUtils;

/**
 * One page of gifts to choose from (argument "gifts"), four a row with picture, name and price.
 * Tapping a gift marks it as chosen and posts it as a GiftHolder event for the screen that hosts
 * the page.
 */
public class ChooseGiftGridFragment extends MichatBaseFragment {
    public EasyRecyclerView recyclerView;
    /**
     * Created in initView; its items are the GiftBean objects whose isSelected flags carry the
     * selection.
     */
    BaseRecyclerAdapter<GiftsListsInfo.GiftBean> adapter;

    public static ChooseGiftGridFragment newInstance(ArrayList<GiftsListsInfo.GiftBean> gifts) {
        ChooseGiftGridFragment fragment = new ChooseGiftGridFragment();
        Bundle args = new Bundle();
        // Storing the list in the arguments is what lets loadLazyData find it later.
        args.putSerializable("gifts", gifts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_giftshop_grid;
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<GiftsListsInfo.GiftBean>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every flag is cleared before the tapped one is set, so only one gift stays
                // marked even if several were flagged before.
                for (GiftsListsInfo.GiftBean gift : adapter.getAllData()) {
                    gift.isSelected = false;
                }
                GiftsListsInfo.GiftBean chosen = adapter.getItem(position);
                chosen.isSelected = true;
                // The whole grid is redrawn because both the old choice and the new one change
                // background.
                adapter.notifyDataSetChanged();
                // The chosen gift is posted on the default EventBus inside a GiftHolder, and any
                // subscriber to GiftHolder receives it. The posted object is the same instance the
                // adapter holds.
                EventBus.getDefault().post(new GiftHolder(chosen));
            }
        });
        // Four gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        // A missing bundle or key leaves gifts null, and nothing is added.
        Serializable gifts = getArguments() == null ? null : getArguments().getSerializable("gifts");
        // The adapter count guard stops a second lazy load from adding the gifts twice; the
        // instanceof check skips a value that is not a List.
        if (gifts instanceof List && adapter.getCount() == 0) {
            adapter.addAll((List<GiftsListsInfo.GiftBean>) gifts);
        }
    }

    public static class GiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
        public ImageView ivGift;
        public ImageView ivNewgift;
        public TextView tvGiftname;
        public TextView tvGiftprice;

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_giftshop_gift);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GiftsListsInfo.GiftBean gift) {
            ImageLoader.with(getContext()).load(gift.url).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGift);
            // The new-gift badge shows for any mark other than empty or "0", such as "1" or "2".
            ivNewgift.setVisibility(StringUtils.isEmpty(gift.mark) || "0".equals(gift.mark) ? View.GONE : View.VISIBLE);
            tvGiftname.setText(gift.name);
            // The price carries the 聊币 suffix: for example, "10聊币" for a price of 10.
            tvGiftprice.setText(gift.price + "聊币");
            // The background follows isSelected on every bind, so a recycled cell never keeps an
            // old selection look.
            itemView.setBackgroundResource(gift.isSelected ? R.drawable.item_private_gift_selected : R.drawable.item_private_gift_unselected);
        }
    }
}
