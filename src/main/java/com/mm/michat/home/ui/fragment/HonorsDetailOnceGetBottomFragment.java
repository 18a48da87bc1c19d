/*
 * Runs in three steps. initView reads the arguments, sets up the list and requests the medal-mode
 * gifts, then flattens their groups into one list. Each row's select button stores its gift in the
 * shared chosen field and redraws all rows, so exactly one row reads "已选择". The confirm button
 * calls sendHonorGift, which refuses to send until a gift is chosen, then sends it and closes the
 * sheet on success.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.entity.SendGiftBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.PickerDialogFactory;
import unnamed.ToastUtil;

/**
 * Bottom sheet "一键点亮" of an honor (arguments "userid", "honorid"): lists the honor gifts
 * (gift list of the medals mode), one row per gift with its picture, name and price; tapping
 * 选择 picks that gift, and 点亮 sends it for the honor (GiftApi2.sendHonorGift).
 */
public class HonorsDetailOnceGetBottomFragment extends BaseBottomDialog {
    /**
     * chosen is shared by every row and by sendHonorGift: the rows write it and compare against
     * it, and sending reads it. It is null until a row is tapped.
     */
    String userid;
    String honorid;
    GiftsListsInfo.GiftBean chosen;
    BaseRecyclerAdapter<GiftsListsInfo.GiftBean> adapter;
    EasyRecyclerView recyclerView;

    /**
     * The userid and honorid are kept in arguments, so they survive the sheet being re-created.
     */
    public static HonorsDetailOnceGetBottomFragment newInstance(String userid, String honorid) {
        HonorsDetailOnceGetBottomFragment fragment = new HonorsDetailOnceGetBottomFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putString("honorid", honorid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_honors_onceget_bottom;
    }

    @Override
    public int getHeight() {
        // BaseBottomDialog uses this value as the sheet height.
        return 360;
    }

    @Override
    public void initView(View view) {
        // Missing arguments give "" here. A bundle that lacks the key still yields null from
        // getString.
        userid = getArguments() == null ? "" : getArguments().getString("userid");
        honorid = getArguments() == null ? "" : getArguments().getString("honorid");
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new BaseRecyclerAdapter<GiftsListsInfo.GiftBean>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsGiftInfoViewHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached with its progress view, which stays until the request below
        // shows data, the empty view or the error view.
        recyclerView.setAdapterWithProgress(adapter);
        // Confirm goes through sendHonorGift, which checks that a gift is chosen.
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHonorGift();
            }
        });
        // Only the user and the medals mode go into this request; honorid is used only when
        // sending.
        new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.medalsType, userid, new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
                if (data != null && data.allgifts != null) {
                    // Every group of the allgifts map is appended in the map's iteration order.
                    // For example, groups of 2 and 3 gifts give 5 rows, and a gift listed in two
                    // groups appears twice.
                    for (List<GiftsListsInfo.GiftBean> group : data.allgifts.values()) {
                        gifts.addAll(group);
                    }
                }
                // Cleared first, so the list shows only this response and an empty result does not
                // leave old rows behind.
                adapter.clear();
                if (gifts.isEmpty()) {
                    // No gifts, whether from a null response or from empty groups, shows the empty
                    // view and adds nothing.
                    recyclerView.showEmpty();
                    return;
                }
                adapter.addAll(gifts);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // Any failure replaces the list with the error view; no message is shown.
                recyclerView.showError();
            }
        });
    }

    void sendHonorGift() {
        // Without a chosen gift nothing is sent; only the toast appears.
        if (chosen == null) {
            ToastUtil.postShortToast("请选择一种礼物");
            return;
        }
        // GiftApi2.sendHonorGift sends its first argument as "userid" and its second as "honorid".
        new GiftApi2().sendHonorGift(userid, honorid, chosen.id, new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                ToastUtil.postShortToast("点亮成功");
                // Allows state loss because the reply may arrive after the host has saved its
                // state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // On failure the sheet stays open and chosen is kept, so the user can tap confirm
                // again.
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    /**
     * Holder for one gift row. It shows the price instead of a count and adds a choose button tied
     * to the shared chosen field.
     */
    public class HonorsGiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
        public CircleImageView civGift;
        public TextView tvGiftcount;
        public TextView tvGiftname;
        public TextView tv_gift_choose;

        public HonorsGiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_honors_onceget_gift);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final GiftsListsInfo.GiftBean gift) {
            ImageLoader.with(getContext()).load(gift.url).dontAnimate().into(civGift);
            tvGiftname.setText(gift.name);
            // For example, price 10 shows "10聊币".
            tvGiftcount.setText(gift.price + "聊币");
            // Compares by reference: only the exact object stored from a row tap matches, so after
            // the list is reloaded with new objects no row shows as chosen.
            tv_gift_choose.setText(gift == chosen ? "已选择" : "选择");
            tv_gift_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = gift;
                    // Redraws every row, so the previous choice goes back to "选择". For example,
                    // tapping A and then B leaves A reading "选择" and B reading "已选择".
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
