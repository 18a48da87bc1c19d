/*
 * A bottom sheet that loads live anchors, drops the current user's own room, and shows one row per
 * anchor with a PK button. onCreate sizes the window, builds an adapter whose rows are
 * LiveDevpteInfoViewHolder, and switches the list between progress, empty, content and error as
 * the load finishes. Each row's button calls the dialog's invite with that row's data and status
 * text. The room id given to the constructor is kept for every invite made from this dialog.
 */
package com.mm.michat.zego.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * The anchors now live, for the anchor to pick a PK opponent (opened from the link settings sheet):
 * LiveApi.getHostList("normal", …, 2). An anchor's PK button asks the backend to start a PK
 * between this room (myRoomId, whose stream id is the room id) and that anchor's room
 * (LiveApi.startPk); the other anchor then receives the invitation.
 */
public class AnchorListDialog extends Dialog {

    /**
     * Used for the layout manager and the adapter built in onCreate.
     */
    private final Context context;
    /**
     * Passed to startPk twice, as both room id and stream id of the inviting side.
     */
    private final String myRoomId;

    public AnchorListDialog(Context context, int themeResId, String myRoomId) {
        super(context, themeResId);
        this.context = context;
        this.myRoomId = myRoomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_list);
        Window window = getWindow();
        // getWindow can be null, so the size and gravity are set only when a window exists.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, anchored to the bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        final EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Rows are the inner holder class, so each row can reach this dialog's invite and
        // myRoomId.
        final BaseRecyclerAdapter<LiveListInfo> adapter = new BaseRecyclerAdapter<LiveListInfo>(context) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveDevpteInfoViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // The spinner stays until the callback picks empty, content or error.
        recyclerView.showProgress();
        // The callback is untyped, so onSuccess receives a plain Object and casts it.
        LiveApi.getInstance().getHostList("normal", new LiveListReqParam(), 2, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                LiveListReqParam data = (LiveListReqParam) obj;
                // Cleared first so rows from any earlier delivery are replaced, not appended to.
                adapter.clear();
                // A null reply or a null list shows the empty state with no rows.
                if (data == null || data.alldataList == null) {
                    recyclerView.showEmpty();
                    return;
                }
                List<LiveListInfo> others = new ArrayList<>();
                for (LiveListInfo info : data.alldataList) {
                    // The anchor's own room is not a PK opponent.
                    if (!UserSession.getUserid().equals(info.anchor)) {
                        others.add(info);
                    }
                }
                adapter.addAll(others);
                // The choice uses the count after filtering: a list holding only the user's own
                // room adds 0 rows and shows empty.
                if (adapter.getCount() == 0) {
                    recyclerView.showEmpty();
                } else {
                    recyclerView.showContent();
                }
            }

            @Override
            public void onFail(int error, String message) {
                recyclerView.showError();
            }
        });
    }

    /**
     * Asks the backend for a PK between myRoomId and the row's room_id, naming the row's anchor.
     * On success the row's status text becomes "已邀请"; on failure the server message is toasted
     * only when non-empty, and the status keeps "PK".
     */
    private void invite(LiveListInfo info, final TextView status) {
        LiveApi.getInstance().startPk(myRoomId, myRoomId, info.room_id, info.room_id, info.anchor, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                status.setText("已邀请");
            }

            @Override
            public void onFail(int error, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.postShortToast(message);
                }
            }
        });
    }

    /** One live anchor: place, head, name, sex badge with age, and the PK button. */
    public class LiveDevpteInfoViewHolder extends BaseViewHolder2<LiveListInfo> {
        /**
         * Views filled by ButterKnife.bind in the constructor.
         */
        public ImageView imgTopIcon;
        public TextView txtTopNumber;
        public FrameLayout layoutTopIcon;
        public CircleImageView rivHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;
        public RelativeLayout btnPk;
        public TextView pkStatus;

        public LiveDevpteInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_anchor_list);
            // Bound after super has inflated item_anchor_list, so itemView already exists.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final LiveListInfo data) {
            // The rank icon is always hidden; the place is shown only as a number.
            imgTopIcon.setVisibility(View.GONE);
            // getAdapterPosition is zero based, so the first row shows "1".
            txtTopNumber.setText(String.valueOf(getAdapterPosition() + 1));
            LiveRoomUtils.loadImage(data.header, rivHeadpho);
            nickname.setText(data.nick_name);
            // Sex "2" shows the lady badge; any other value, null included, shows the man badge.
            // Both badges get the age so whichever is visible has it.
            boolean lady = "2".equals(data.sex);
            tvLady.setVisibility(lady ? View.VISIBLE : View.GONE);
            tvMan.setVisibility(lady ? View.GONE : View.VISIBLE);
            tvLady.setText(data.age);
            tvMan.setText(data.age);
            // Reset on every bind because holders are reused; otherwise an "已邀请" from another row
            // would carry over.
            pkStatus.setText("PK");
            // The listener is replaced on each bind so it captures this row's data.
            btnPk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invite(data, pkStatus);
                }
            });
        }
    }
}
