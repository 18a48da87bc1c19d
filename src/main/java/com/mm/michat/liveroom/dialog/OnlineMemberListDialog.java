/*
 * Lists the room's online members in a full-width dialog pinned to the bottom. onCreate sets the
 * content, then the window size, title and list, and fires one request. Its callback fills the
 * adapter or switches the list to its empty or error view. Each row is drawn by
 * LiveOnlineMemberViewHolder.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;

/**
 * The room's online members in a bottom sheet, under the total count shown in the room.
 * Constructed with the room id and that total.
 */
public class OnlineMemberListDialog extends Dialog {

    /**
     * The activity is kept for the list's layout manager and the adapter, because they are built
     * after construction.
     */
    private final Activity activity;
    private final String roomId;
    private final String total;

    public OnlineMemberListDialog(Activity activity, int themeResId, String roomId, String total) {
        super(activity, themeResId);
        this.activity = activity;
        this.roomId = roomId;
        this.total = total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set first, because the findViewById calls below search it.
        setContentView(R.layout.dialog_online_member_list);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        TextView title = (TextView) findViewById(R.id.tv_title);
        // A null total shows as 0. A total of "15" gives the title 在线用户(15).
        title.setText("在线用户(" + (total == null ? "0" : total) + ")");
        final EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The recycler view and adapter are final so that the request callback below can reach
        // them.
        final BaseRecyclerAdapter<LiveOnlineMemberEntity> adapter = new BaseRecyclerAdapter<LiveOnlineMemberEntity>(activity) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.showProgress();
        // With no current live info, the anchor sent is null. The request still goes out with the
        // room id.
        String anchor = LiveConstants.currentLiveInfo != null ? LiveConstants.currentLiveInfo.anchor : null;
        LiveApi.getApi().getOnlineTopMemberList(new LiveOnlineMemberEntityReqParam(), "2", anchor, roomId, new DataCallback() {
            @Override
            public void onSuccess(Object param) {
                // The callback is raw, so its argument is cast. Any object that is not a
                // LiveOnlineMemberEntityReqParam would throw here.
                LiveOnlineMemberEntityReqParam data = (LiveOnlineMemberEntityReqParam) param;
                // A null reply, a missing list or an empty list all lead to the empty view.
                if (data == null || data.alldataList == null || data.alldataList.isEmpty()) {
                    recyclerView.showEmpty();
                    return;
                }
                recyclerView.showContent();
                adapter.addAll(data.alldataList);
            }

            @Override
            public void onFail(int errno, String error) {
                recyclerView.showError();
            }
        });
    }

    /** One online member row: head, nickname and a sex badge carrying the age. */
    public static class LiveOnlineMemberViewHolder extends BaseViewHolder2<LiveOnlineMemberEntity> {
        public CircleImageView rivHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_online_member);
            // The view fields are unset until this bind runs, so setData depends on the
            // constructor having finished.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(LiveOnlineMemberEntity data) {
            LiveRoomUtils.loadImage(data.getHeadUrl(), rivHeadpho);
            nickname.setText(data.getNickName());
            // Only sex "2" shows the lady badge. Any other value, including null, shows the man
            // badge. Both badges get the age text, but only one is visible.
            boolean lady = "2".equals(data.sex);
            tvLady.setVisibility(lady ? View.VISIBLE : View.GONE);
            tvMan.setVisibility(lady ? View.GONE : View.VISIBLE);
            tvLady.setText(data.age);
            tvMan.setText(data.age);
        }
    }
}
