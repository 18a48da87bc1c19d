/*
 * Shows a bottom-anchored sheet of stickers in a two-column grid and reports a tapped item to an
 * optional listener. onCreateView sets the window to full width, content height, bottom gravity, a
 * transparent background and a slide animation style before the base class builds the view.
 * onViewCreated then wires the RecyclerView that ButterKnife has bound. A tap calls the listener,
 * if one was given through setStickerListener, and then closes the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveStickersEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerAdapter;
import unnamed.AdapterItemHost;

/**
 * FUNCTION:贴纸弹窗
 *
 */
public class LiveStickersDialog extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * The adapter receives this same list instance, so the grid shows whatever the list holds.
     */
    private List<LiveStickersEntity> mData = new ArrayList<>();

    private OnStickerSelectedListener stickerListener;

    public interface OnStickerSelectedListener {
        void onStickerSelected(String filePath, int sticker_id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before the base
        // class builds the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            // Color 0 is fully transparent, so only the inflated layout is drawn over the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_stickers;
    }

    private void initRecyclerView() {
        StickerAdapter adapter = new StickerAdapter(R.layout.item_stickers, mData);
        // mContext comes from BaseDialogFragment, and a span count of two puts two stickers on
        // each row.
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener2() {
            @Override
            public void onItemClick(AdapterItemHost adapter, View view, int position) {
                if (stickerListener != null) {
                    // The first argument is an empty string and the second is the tapped adapter
                    // position, for example 3 for the fourth tile.
                    stickerListener.onStickerSelected("", position);
                }
                // Closes the dialog whether or not a listener was set.
                dismiss();
            }
        });

    }

    public void setStickerListener(OnStickerSelectedListener stickerListener) {
        this.stickerListener = stickerListener;
    }
}
