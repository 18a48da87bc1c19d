/*
 * Loads one ranking list and shows it in a vertical EasyRecyclerView. newInstance stores the
 * timetype and ids as arguments. initView copies them into the shared reqParam and builds the
 * adapter. initData sends reqParam and switches the list between its progress, empty, content and
 * error views.
 */
package com.mm.michat.liveroom.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.zego.fragment.RoomBaseFragment;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;

/**
 * One tab of the PK rankings: the anchors' ranking (datatype "anchor") over timetype ("day" or
 * "week"), from LiveApi.getDevoteTopMember.
 */
public class FragmentforPkRankListSubPage extends RoomBaseFragment {
    public EasyRecyclerView recycler_list;

    private String anchorId;
    private String roomId;
    private BaseRecyclerAdapter<DevoteTopMemberInfo> adapter;
    /**
     * This object is built once and shared: initView fills it, initData sends it, and every row
     * holder reads its datatype.
     */
    private final DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();

    public static FragmentforPkRankListSubPage newInstance(String timetype, String anchorId, String roomId) {
        Bundle args = new Bundle();
        args.putString("timetype", timetype);
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        FragmentforPkRankListSubPage page = new FragmentforPkRankListSubPage();
        page.setArguments(args);
        return page;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk_rank_sub_page;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, the timetype is never set and anchorId and roomId stay null, yet the
        // request is still built and sent.
        Bundle args = getArguments();
        if (args != null) {
            anchorId = args.getString("anchor_id");
            roomId = args.getString("room_id");
            reqParam.setTimetype(args.getString("timetype"));
        }
        reqParam.setDatatype("anchor");
        reqParam.setAnchor(anchorId);
        reqParam.setRoom_id(roomId);
        recycler_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Each row receives the datatype set above ("anchor"), so the holder always
                // matches the request.
                return new RoomRankViewHolder(parent, getFragmentManager(), reqParam.getDatatype(), true);
            }
        };
        recycler_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recycler_list.showProgress();
        // The ids go out twice, inside reqParam and as separate arguments. initData relies on
        // initView having already set reqParam and the adapter.
        LiveApi.getInstance().getDevoteTopMember(reqParam, anchorId, roomId, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // A reply that arrives while recycler_list is null is dropped.
                if (recycler_list == null) return;
                // The list is cleared before the empty check, so an empty reply leaves no older
                // rows behind under the empty view.
                adapter.clear();
                if (data == null || data.alldataList == null || data.alldataList.isEmpty()) {
                    recycler_list.showEmpty();
                    return;
                }
                recycler_list.showContent();
                adapter.addAll(data.alldataList);
            }

            @Override
            public void onFail(int error, String message) {
                if (recycler_list == null) return;
                recycler_list.showError();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
