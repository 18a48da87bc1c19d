/*
 * Builds the sheet window, finds its views, then asks for the wish list and fills the views when
 * the reply comes. The gifts list is the only data the adapter reads: show replaces its contents
 * and tells the adapter, then rebuilds the reward text and the rank heads. The adapter must exist
 * before the request starts, since the reply may call show at any time after. A failed or rejected
 * reply leaves the empty list and the default title in place.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.WishResponse;

/**
 * The anchor's wish list (心愿单) in a bottom sheet: each wished gift with how many arrived of how
 * many wished, the reward, and the heads of the top contributors. Loaded with
 * LiveApi.getWishGiftList(anchor_id, 2). Arguments: anchor_id, room_id.
 */
public class FragmentforWishlistLiver extends DialogFragment {

    /**
     * Protected so a subclass can retitle the sheet after onViewCreated has set the default.
     */
    protected TextView tvTitle;
    private TextView tvReward;
    private LinearLayout llRank;
    /**
     * Final and filled in place, so the adapter, which reads this field, always sees the current
     * items.
     */
    private final List<WishResponse.GiftItem> gifts = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed here, before the dialog gets its content view, as
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background, full width and bottom gravity make the layout sit as a
            // sheet along the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView(); // the floating decor sets the window to wrap when it is made: made now, the width below holds
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return inflater.inflate(R.layout.dialog_wishlist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvReward = (TextView) view.findViewById(R.id.tv_reward);
        llRank = (LinearLayout) view.findViewById(R.id.ll_rank);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wishlist_gift, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Positions come from getItemCount, so they stay within gifts as long as
                // notifyDataSetChanged follows every change.
                WishResponse.GiftItem gift = gifts.get(position);
                // Views are looked up on every bind because the holder keeps no references; tv_num
                // shows arrived over wished, so 3 of 5 reads 3/5.
                LiveRoomUtils.loadImage(gift.gift_img, (ImageView) holder.itemView.findViewById(R.id.iv_gift));
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(gift.gift_name);
                ((TextView) holder.itemView.findViewById(R.id.tv_num)).setText(gift.receiveNum + "/" + gift.needNum);
            }

            @Override
            public int getItemCount() {
                return gifts.size();
            }
        };
        recyclerView.setAdapter(adapter);
        tvTitle.setText("心愿单");
        Bundle args = getArguments();
        String anchorId = args != null ? args.getString("anchor_id") : null;
        // With no arguments, the anchor id sent is null.
        LiveApi.getApi().getWishGiftList(anchorId, 2, new DataCallback() {
            @Override
            public void onSuccess(Object param) {
                WishResponse data = (WishResponse) param;
                // A non-zero errno or missing data is ignored. A null activity means the sheet was
                // detached while waiting, and show needs the host for resources and views.
                if (data == null || data.errno != 0 || data.data == null || getActivity() == null) {
                    return;
                }
                show(data.data);
            }

            @Override
            public void onFail(int errno, String message) {
            }
        });
    }

    private void show(WishResponse.WishInfo info) {
        // Clear then add, so a second reply replaces the items rather than appending to them; a
        // null wishList leaves the list empty.
        gifts.clear();
        if (info.wishList != null) {
            gifts.addAll(info.wishList);
        }
        adapter.notifyDataSetChanged();
        tvReward.setText(info.reward);
        // Heads are rebuilt each time so repeated calls do not stack them.
        llRank.removeAllViews();
        if (info.rankList != null) {
            // 32 dp in pixels: at density 3.0 that is 96, so each head is 96 by 96 pixels.
            int size = (int) (32 * getResources().getDisplayMetrics().density);
            for (WishResponse.RankItem item : info.rankList) {
                CircleImageView head = new CircleImageView(getActivity());
                LiveRoomUtils.loadImage(item.headpho, head);
                llRank.addView(head, new LinearLayout.LayoutParams(size, size));
            }
        }
    }
}
