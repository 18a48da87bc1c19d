/*
 * Loads the entries of one red envelope and shows them. onViewCreated wires the close icon and
 * sets up a vertical list with EnvelopesDetailViewHolder rows. It then builds a RedEnvelopesEntity
 * request from the current user and the arguments, and calls openRedEnvelope. The callback fills
 * the header from the first entry and the list from all entries, or shows the empty text.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;
import com.mm.michat.zego.model.RedEnvelopesEntity;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;

/**
 * The detail of one red envelope (envelopes_id in room_id), fetched with LiveApi.openRedEnvelope:
 * the first entry on top (head, name, amount), the list below, an empty text when there is none.
 */
public class ReceiveEnvelopesDetailDialog extends BaseDialogFragment {
    public TextView tv_empty;
    public TextView tv_name;
    public TextView tv_rob_money;
    public TextView tv_bottom_text;
    public ImageView cir_head;
    public ImageView iv_close;
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_envelopes_detail;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is transparent and centred. Its width and height are left unchanged, unlike
        // the bottom sheets.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Close is wired here with a listener rather than through an onViewClick method.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Declared final so the request callback can add the loaded entries to it.
        final BaseRecyclerAdapter<RedEnvelopesEntity.DataBean.HongbaoBean> adapter = new BaseRecyclerAdapter<RedEnvelopesEntity.DataBean.HongbaoBean>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new EnvelopesDetailViewHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
        RedEnvelopesEntity request = new RedEnvelopesEntity();
        // The user id is always set. Room and envelope ids are set only when arguments exist.
        request.setUser_id(UserSession.getUserid());
        if (args != null) {
            request.setRoom_id(args.getString("room_id"));
            request.setEnvelopes_id(args.getString("envelopes_id"));
        }
        LiveApi.getInstance().openRedEnvelope(request, new DataCallback<RedEnvelopesEntity>() {
            @Override
            public void onSuccess(RedEnvelopesEntity data) {
                // A null tv_empty is taken to mean the views are gone, so the reply is dropped.
                if (tv_empty == null) return;
                List<RedEnvelopesEntity.DataBean.HongbaoBean> list = data != null && data.getData() != null ? data.getData().getHongbao() : null;
                // A null reply, null data or empty list shows the empty text and leaves the header
                // and list as they were.
                if (list == null || list.isEmpty()) {
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                }
                tv_empty.setVisibility(View.GONE);
                // The first entry fills the header and also stays in the list, since addAll
                // receives the whole list. For example, three entries give a header for entry 0
                // and three rows.
                RedEnvelopesEntity.DataBean.HongbaoBean first = list.get(0);
                LiveRoomUtils.loadImage(first.getHeadpho(), cir_head);
                tv_name.setText(first.getNickname());
                tv_rob_money.setText(String.valueOf(first.getNum()));
                adapter.addAll(list);
            }

            @Override
            public void onFail(int errno, String message) {
                // Same view check as in onSuccess. A failure only shows the empty text.
                if (tv_empty == null) return;
                tv_empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
