/*
 * Lists the room's online members. initView reads anchor_id and room_id and attaches an adapter
 * whose rows are LiveOnlineMemberViewHolder. initData shows progress, asks LiveApi for the member
 * list, and on reply switches to content, empty or error. reqParam is a single instance kept for
 * the fragment's life and passed into each request; the reply comes back in that same type.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;

/**
 * The room's online members (RankAndUserDialog's second page): head picture, nickname and a sex
 * badge with the age. Arguments: anchor_id, room_id.
 */
public class OnlineUserFragment extends RoomBaseFragment {
    public EasyRecyclerView recyclerView;

    private String anchor_id;
    private String room_id;
    /**
     * Created in initView and used by initData's callback, so initView must run first.
     */
    private BaseRecyclerAdapter<LiveOnlineMemberEntity> adapter;
    private final LiveOnlineMemberEntityReqParam reqParam = new LiveOnlineMemberEntityReqParam();

    public static OnlineUserFragment newInstance(String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        OnlineUserFragment fragment = new OnlineUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_online_user;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, both ids stay null and are sent as null with the request.
        if (bundle != null) {
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<LiveOnlineMemberEntity>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recyclerView.showProgress();
        // The "2" is passed through as given; results arrive in the callback, not as a return
        // value.
        LiveApi.getApi().getOnlineTopMemberList(reqParam, "2", anchor_id, room_id, new DataCallback() {
            @Override
            public void onSuccess(Object param) {
                // The reply can arrive after the view is gone; a null recyclerView ends the
                // callback before any view is touched.
                if (recyclerView == null) return;
                // The untyped DataCallback delivers an Object, which is cast to the request-param
                // type that carries alldataList.
                LiveOnlineMemberEntityReqParam data = (LiveOnlineMemberEntityReqParam) param;
                // Cleared before the empty check, so old rows never linger behind the empty state.
                adapter.clear();
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    recyclerView.showEmpty();
                    return;
                }
                recyclerView.showContent();
                adapter.addAll(data.alldataList);
            }

            @Override
            public void onFail(int errno, String error) {
                if (recyclerView == null) return;
                recyclerView.showError();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /** One online member row. */
    public static class LiveOnlineMemberViewHolder extends BaseViewHolder2<LiveOnlineMemberEntity> {
        public CircleImageView rivHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_online_user);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(LiveOnlineMemberEntity data) {
            LiveRoomUtils.loadImage(data.getHeadUrl(), rivHeadpho);
            nickname.setText(data.getNickName());
            // Only sex "2" shows the lady badge; any other value, null included, shows the man
            // badge, so exactly one badge is visible.
            boolean lady = "2".equals(data.sex);
            tvLady.setVisibility(lady ? View.VISIBLE : View.GONE);
            tvMan.setVisibility(lady ? View.GONE : View.VISIBLE);
            // Both badges get the age text, so a reused row that switches badge needs no extra
            // text update.
            tvLady.setText(data.age);
            tvMan.setText(data.age);
        }
    }
}
