/*
 * A template for an hourly ranking list. initView reads the ids, lets the subclass set its column
 * titles, fills the request parameters with the subclass's datatype and "hour", and attaches an
 * adapter whose rows come from createHolder. initData uses that reqParam and adapter, so it must
 * run after initView. It shows a progress state, requests the ranking, and then shows the list, an
 * empty state or an error. After a successful answer, showMine receives the caller's own entry for
 * subclasses that display it.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;

/**
 * What HourDialog's two pages share: the ranking of the current hour of datatype(), listed with
 * the page's row holder under its column titles. Arguments: anchor_id, room_id.
 */
public abstract class HourRankBaseFragment extends RoomBaseFragment {
    public TextView tv_rank;
    public TextView tv_contribution;
    public EasyRecyclerView recycler_view;

    private String anchor_id;
    private String room_id;
    private BaseRecyclerAdapter<DevoteTopMemberInfo> adapter;
    /**
     * This object is created once, filled in initView and reused on every request, so a later
     * reload sends the same datatype, time type and ids.
     */
    private final DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();

    protected static Bundle arguments(String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        return args;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        tv_rank.setText("排名");
        setColumnTitles();
        // The data type comes from the subclass (for example "anchor" on the host page). The time
        // type is always "hour".
        reqParam.setDatatype(datatype());
        reqParam.setTimetype("hour");
        reqParam.setAnchor(anchor_id);
        reqParam.setRoom_id(room_id);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return createHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
    }

    /** The titles of the columns after tv_rank. */
    protected abstract void setColumnTitles();

    protected abstract String datatype();

    protected abstract BaseViewHolder2 createHolder(ViewGroup parent);

    /** The page's own place (my_ranking, null when the answer has none); the users' page shows none. */
    protected void showMine(DevoteTopMemberInfo mine) {
    }

    @Override
    protected void initData() {
        recycler_view.showProgress();
        // The anchor and room ids are passed both inside reqParam and as separate arguments.
        LiveApi.getInstance().getDevoteTopMember(reqParam, anchor_id, room_id, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // The answer can arrive after the view is gone. A null recycler_view means the
                // views were unbound, so the answer is dropped.
                if (recycler_view == null) return;
                // Clearing first keeps a repeated load from adding rows after the old ones.
                adapter.clear();
                // A null answer, a null list and an empty list all lead to the empty state.
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    recycler_view.showEmpty();
                } else {
                    recycler_view.showContent();
                    adapter.addAll(data.alldataList);
                }
                // showMine runs on every successful answer, even when the list is empty. It gets
                // null when the answer or its my_ranking is null.
                showMine(data == null ? null : data.my_ranking);
            }

            @Override
            public void onFail(int error, String message) {
                // On failure only the error state is shown; the rows from an earlier load stay in
                // the adapter.
                if (recycler_view == null) return;
                recycler_view.showError();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
