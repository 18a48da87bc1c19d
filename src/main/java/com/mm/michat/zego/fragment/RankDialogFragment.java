/*
 * Shows a contribution ranking plus the caller's own place, and is the base of the other rank
 * pages. Subclasses change only title, datatype, otherRushButton and createHolder. initView copies
 * these into the title view, the shared reqParam and the adapter; initData then sends reqParam to
 * LiveApi.getDevoteTopMember. The reply fills the list, the total in txt_devote and the own-place
 * row through showMine. Because reqParam is filled in initView, initView must run before initData.
 */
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;

/**
 * The room's audience contribution ranking (RankDialog's first page).
 * Arguments: anchor_id, room_id. The bottom row shows the caller's own place (my_ranking);
 * its button posts "rush_rank", which closes the rank dialogs and opens the gift panel.
 */
public class RankDialogFragment extends RoomBaseFragment {
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public CircleImageView cir_head;
    public TextView nickname;
    public LinearLayout ll_age;
    public ImageView iv_sex;
    public TextView tv_age;
    public TextView tv_value;
    public LinearLayout ll_rush_rank;
    public RoundButton rb_user_rush_rank;
    public TextView tv_user_disparity_text;
    public TextView tv_user_disparity_value;
    public TextView tv_title;
    public TextView txt_devote;
    public EasyRecyclerView recycler_view;

    private String anchor_id;
    private String room_id;
    private BaseRecyclerAdapter<DevoteTopMemberInfo> adapter;
    /**
     * One request object per fragment; its datatype also decides which datatype each row holder
     * receives.
     */
    private final DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();

    public static RankDialogFragment newInstance(String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        RankDialogFragment fragment = new RankDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_room_rank;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, both ids remain null and are stored in reqParam as null.
        if (bundle != null) {
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        tv_title.setText(title());
        // the two pages share the layout: the other page's 冲榜 button (bound there, not here) stays hidden
        view.findViewById(otherRushButton()).setVisibility(View.GONE);
        // Set here, before any row exists, so createHolder reads the subclass's datatype back from
        // reqParam.
        reqParam.setDatatype(datatype());
        reqParam.setAnchor(anchor_id);
        reqParam.setRoom_id(room_id);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Rows come from the overridable createHolder, so a subclass changes the row view
                // without needing a new adapter.
                return createHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
    }

    /** What the other rank pages, which share this page's list and own row, change. */
    protected String title() {
        return "贡献榜";
    }

    protected String datatype() {
        return "anchor_user";
    }

    protected int otherRushButton() {
        return R.id.rb_rush_rank;
    }

    protected BaseViewHolder2 createHolder(ViewGroup parent) {
        // The fragment manager is fetched each time a holder is built; the trailing false is
        // passed through unchanged.
        return new RoomRankViewHolder(parent, getFragmentManager(), reqParam.getDatatype(), false);
    }

    @Override
    protected void initData() {
        recycler_view.showProgress();
        // The callback is typed, so no cast is needed; both ids are also sent alongside reqParam,
        // which already holds them.
        LiveApi.getInstance().getDevoteTopMember(reqParam, anchor_id, room_id, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // A reply that arrives after the view is gone finds recycler_view null and is
                // dropped.
                if (recycler_view == null) return;
                adapter.clear();
                // List state and the total/own row are handled separately: an empty list still
                // updates txt_devote and my_ranking whenever data itself is non-null.
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    recycler_view.showEmpty();
                } else {
                    recycler_view.showContent();
                    adapter.addAll(data.alldataList);
                }
                // When data is null, the total and own-place row keep whatever they showed before.
                if (data != null) {
                    // An empty or missing total clears the text instead of passing the raw value
                    // through.
                    txt_devote.setText(TextUtils.isEmpty(data.total) ? "" : data.total);
                    showMine(data.my_ranking);
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (recycler_view == null) return;
                recycler_view.showError();
            }
        });
    }

    private void showMine(DevoteTopMemberInfo mine) {
        // Without my_ranking, the whole own-place row is hidden.
        if (mine == null) {
            ll_rush_rank.setVisibility(View.GONE);
            return;
        }
        ll_rush_rank.setVisibility(View.VISIBLE);
        // A null or empty ranking shows 未上榜 instead; ranking "5" shows 5.
        tv_ranking.setText(TextUtils.isEmpty(mine.ranking) ? "未上榜" : mine.ranking);
        // The medal image is always hidden in the own row, so only the text rank is shown there.
        iv_ranking.setVisibility(View.GONE);
        LiveRoomUtils.loadImage(mine.headpho, cir_head);
        nickname.setText(mine.nickname);
        tv_age.setText(mine.age);
        // Age and sex views are hidden when their values are empty; the sex icon's image itself is
        // not changed here.
        ll_age.setVisibility(TextUtils.isEmpty(mine.age) ? View.GONE : View.VISIBLE);
        iv_sex.setVisibility(TextUtils.isEmpty(mine.sex) ? View.GONE : View.VISIBLE);
        tv_value.setText(mine.num);
    }

    public void onViewClick(View view) {
        // The view argument is not read, so every click routed here posts the same RUSH_RANK event
        // on the default EventBus.
        EventBus.getDefault().post(new LiveRoomData(LiveRoomData.RUSH_RANK));
    }

    @Override
    public void onClick(View view) {
    }
}
