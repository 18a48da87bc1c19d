/*
 * initView sets up a vertical list whose adapter gets every row from createHolder. initData then
 * shows the list's empty view. The adapter exists only after initView, so initData depends on it
 * having run first. Pages that extend this one change their rows by overriding createHolder alone.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;
import com.mm.michat.zego.fragment.RoomBaseFragment;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;

/**
 * The members muted in the anchor's room (HostManagerActivity's first tab): head, nickname, sex and age, the time the measure ends and the button that lifts it.
 * Arguments: anchor_id, room_id. No call in the code lists these members, so the list shows its
 * empty state.
 */
public class LiveManagerNoSpeakListFragment extends RoomBaseFragment {
    public EasyRecyclerView recyclerView;

    private BaseRecyclerAdapter<LiveNoSpeakAndRemoveInfo> adapter;

    /**
     * The ids are stored under anchor_id and room_id for whoever reads this fragment's arguments.
     */
    public static LiveManagerNoSpeakListFragment newInstance(String anchorId, String roomId) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        LiveManagerNoSpeakListFragment fragment = new LiveManagerNoSpeakListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_manager_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<LiveNoSpeakAndRemoveInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Sending row creation through createHolder lets a subclass swap the row type for
                // every item while reusing this adapter and layout.
                return createHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /** The row holder; the removed members' list binds its own. */
    protected BaseViewHolder2<LiveNoSpeakAndRemoveInfo> createHolder(ViewGroup parent) {
        return new LiveRemoveInfoViewHolder(parent);
    }

    @Override
    protected void initData() {
        recyclerView.showEmpty();
    }

    /**
     * This overrides a click hook from the fragment's supertypes. No click does anything on this
     * page.
     */
    @Override
    public void onClick(View view) {
    }

    /** One member row. */
    public static class LiveRemoveInfoViewHolder extends BaseViewHolder2<LiveNoSpeakAndRemoveInfo> {
        public CircleImageView imgHead;
        public TextView txtNickname;
        public RoundButton txtAgeSexWomen;
        public RoundButton txtAgeSexMen;
        public TextView txtEndTime;
        public RelativeLayout layoutRevoke;

        public LiveRemoveInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_manager_member);
            // The view fields stay unset until this bind.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(LiveNoSpeakAndRemoveInfo data) {
            txtNickname.setText(data.nickname);
        }
    }
}
