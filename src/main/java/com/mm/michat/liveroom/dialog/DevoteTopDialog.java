/*
 * Bottom-sheet dialog that loads the room's contribution list when it is created and shows it in
 * an EasyRecyclerView. onCreate sizes the window, builds the list with a nested row holder, then
 * asks LiveApi.getDevoteTopMember for the data, and the callback switches the view to empty,
 * content or error. The activity, anchor id and room id given to the constructor are its only
 * state, and the request uses both ids.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;

/**
 * The room's contribution (贡献) top list in a bottom sheet, the sibling of OnlineMemberListDialog
 * on the same sheet layout: the givers of the room (getDevoteTopMember, datatype "room_user") with
 * their place, head, nickname, sex/age badge and amount. Constructed with the anchor and room ids.
 */
public class DevoteTopDialog extends Dialog {

    /**
     * The activity is the context for the layout manager and the adapter; the ids are fixed for
     * each dialog, so showing another room needs a new dialog.
     */
    private final Activity activity;
    private final String anchorId;
    private final String roomId;

    public DevoteTopDialog(Activity activity, int themeResId, String anchorId, String roomId) {
        super(activity, themeResId);
        this.activity = activity;
        this.anchorId = anchorId;
        this.roomId = roomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_member_list);
        // The window changes come after setContentView and happen only when a window exists; the
        // sheet fills the screen's width and its gravity pins it to the bottom.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        ((TextView) findViewById(R.id.tv_title)).setText("贡献榜");
        final EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Every row has the same view type, so onCreateItemViewHolder ignores viewType and always
        // makes a LiveDevpteInfoViewHolder.
        final BaseRecyclerAdapter<DevoteTopMemberInfo> adapter = new BaseRecyclerAdapter<DevoteTopMemberInfo>(activity) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveDevpteInfoViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // The progress state shows from here until the callback chooses empty, content or error.
        recyclerView.showProgress();
        DevoteTopMemberInfoReqParam param = new DevoteTopMemberInfoReqParam();
        param.setDatatype("room_user");
        param.setAnchor(anchorId);
        param.setRoom_id(roomId);
        // Both ids are set on the request object and are also passed as separate arguments.
        LiveApi.getInstance().getDevoteTopMember(param, anchorId, roomId, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // A null reply, a null list and an empty list all end in the empty state, so
                // addAll never receives null.
                if (data == null || data.alldataList == null || data.alldataList.isEmpty()) {
                    recyclerView.showEmpty();
                    return;
                }
                recyclerView.showContent();
                adapter.addAll(data.alldataList);
            }

            @Override
            public void onFail(int errno, String error) {
                // A failure shows the error state; errno and error are not shown, and nothing here
                // retries the request.
                recyclerView.showError();
            }
        });
    }

    /** One giver: place (icon for the first three, else the number), head, nickname, sex/age badge, amount. */
    public static class LiveDevpteInfoViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {
        /**
         * The view fields are assigned through the ButterKnife binding in the constructor, before
         * setData reads them.
         */
        public ImageView imgTopIcon;
        public TextView txtTopNumber;
        public FrameLayout layoutTopIcon;
        public CircleImageView rivHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;
        public TextView txtDevoteValue;

        public LiveDevpteInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_devote_top);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DevoteTopMemberInfo data) {
            txtTopNumber.setText(data.ranking);
            // The top icon is hidden on every bind, so every place, the first three included, is
            // shown as the ranking text.
            imgTopIcon.setVisibility(View.GONE);
            LiveRoomUtils.loadImage(data.headpho, rivHeadpho);
            nickname.setText(data.nickname);
            // Only a sex of "2" shows the lady badge; any other value, null included, shows the
            // man badge, and both badges get the age so the visible one is right.
            boolean lady = "2".equals(data.sex);
            tvLady.setVisibility(lady ? View.VISIBLE : View.GONE);
            tvMan.setVisibility(lady ? View.GONE : View.VISIBLE);
            tvLady.setText(data.age);
            tvMan.setText(data.age);
            txtDevoteValue.setText(data.num);
        }
    }
}
