/*
 * Shows a sheet with up to two horizontal rows of menu entries taken from the "data" argument.
 * onCreateView shapes the window into a full-width bottom sheet, and onViewCreated feeds each
 * row's list to fill. fill binds an inline adapter to one RecyclerView. The only outside state is
 * the listener, which must be set through setOnMenuClickListener before a tap if the tap is to be
 * reported.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.widget.BottomMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" sheet of a live-room bottom menu entry that has sub entries: its two rows
 * (sub_menu_data.line_one / line_two), each entry an icon with its name. A tap reports the entry's
 * menu_mark and jump_url to the menu's listener and closes the sheet. Argument: "data"
 * (BlindBottomMenuBean.SubMenuDataBean).
 */
public class LiveBottomMoreDialog extends BaseDialogFragment {
    public RecyclerView rlv_one;
    public RecyclerView rlv_two;
    public LinearLayout ll_root;

    /**
     * Optional; when null a tap only closes the sheet.
     */
    private BottomMenuView.OnMenuClickListener listener;

    public void setOnMenuClickListener(BottomMenuView.OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_bottom_more;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Same window setup as the other bottom sheets: no title, a transparent background, full
        // width and bottom gravity, all applied before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing "data" entry leave both rows empty, and fill then hides
        // both.
        BlindBottomMenuBean.SubMenuDataBean data = args != null
                ? (BlindBottomMenuBean.SubMenuDataBean) args.getSerializable("data") : null;
        fill(rlv_one, data != null ? data.getLine_one() : null);
        fill(rlv_two, data != null ? data.getLine_two() : null);
    }

    /**
     * Uses the list directly as the adapter's backing data, so the list must not be changed while
     * it is shown. A null list becomes an empty one, which hides the row instead of failing in
     * getItemCount.
     */
    private void fill(RecyclerView recyclerView, List<BlindBottomMenuBean.SubMenuDataBean.LineOneBean> entries) {
        final List<BlindBottomMenuBean.SubMenuDataBean.LineOneBean> items = entries == null
                ? new ArrayList<BlindBottomMenuBean.SubMenuDataBean.LineOneBean>() : entries;
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // Each call builds a fresh horizontal layout manager, so each row scrolls sideways on its
        // own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_bottom_more, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The entry is captured as final so the click listener reports the entry bound at
                // this position.
                final BlindBottomMenuBean.SubMenuDataBean.LineOneBean entry = items.get(position);
                Glide.with(holder.itemView.getContext()).load(entry.getMenu_img())
                        .into((ImageView) holder.itemView.findViewById(R.id.iv_icon));
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(entry.getMenu_name());
                // The listener is set again on every bind, replacing the one from the entry this
                // holder showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(entry.getMenu_mark(), entry.getJump_url());
                        }
                        // Closes the sheet on every tap, whether or not a listener received the
                        // entry.
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
