package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourHostViewHolder;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;

/**
 * The anchors' ranking of the current hour (HourDialog's first page): the list, and at the
 * bottom the place of this room's anchor (my_ranking). Arguments: anchor_id, room_id.
 */
public class HourRankHostFragment extends RoomBaseFragment {
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public CircleImageView cir_head;
    public TextView tv_living;
    public TextView nickname;
    public TextView tv_hot_value;
    public TextView tv_value;
    public LinearLayout ll_rush_rank;
    public TextView tv_rank;
    public TextView tv_host;
    public TextView tv_contribution;
    public EasyRecyclerView recycler_view;

    private String anchor_id;
    private String room_id;
    private BaseRecyclerAdapter<DevoteTopMemberInfo> adapter;
    private final DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();

    public static HourRankHostFragment newInstance(String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        HourRankHostFragment fragment = new HourRankHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hour_rank_host;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        tv_rank.setText("排名");
        tv_host.setText("主播");
        tv_contribution.setText("热度");
        reqParam.setDatatype("anchor");
        reqParam.setTimetype("hour");
        reqParam.setAnchor(anchor_id);
        reqParam.setRoom_id(room_id);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HourHostViewHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recycler_view.showProgress();
        LiveApi.getInstance().getDevoteTopMember(reqParam, anchor_id, room_id, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                if (recycler_view == null) return;
                adapter.clear();
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    recycler_view.showEmpty();
                } else {
                    recycler_view.showContent();
                    adapter.addAll(data.alldataList);
                }
                DevoteTopMemberInfo mine = data == null ? null : data.my_ranking;
                if (mine == null) {
                    ll_rush_rank.setVisibility(View.GONE);
                    return;
                }
                ll_rush_rank.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText(TextUtils.isEmpty(mine.ranking) ? "未上榜" : mine.ranking);
                LiveRoomUtils.loadImage(mine.headpho, cir_head);
                nickname.setText(mine.nickname);
                tv_living.setVisibility(View.GONE);
                tv_hot_value.setText("热度");
                tv_value.setText(mine.num);
            }

            @Override
            public void onFail(int error, String message) {
                if (recycler_view == null) return;
                recycler_view.showError();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
