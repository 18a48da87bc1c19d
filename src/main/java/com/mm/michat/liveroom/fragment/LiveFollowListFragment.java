/*
 * initView reads the arguments once and chooses the row holder and layout manager. It also
 * registers this fragment as the pull-to-refresh listener. The first load waits for loadLazyData,
 * which runs the same onRefresh as a pull. Each refresh asks for page 0 with the shared
 * requestParam and replaces the whole list. Both holders send taps on a cover to openRoom.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveNavigator;
import unnamed.LiveRoomUtils;
import unnamed.StringUtils;

/**
 * The live rooms of the anchors the user follows: the follow-list variant of LiveListFragment, on
 * the same list call (LiveApi.getLiveList with the key from the arguments, "follow" by default).
 * Type "box" shows two-column cards (LiveFollowListViewHolder), any other type one row per room
 * (LiveListInfoViewHolder); a tap opens the room (or its playback for type "1").
 */
public class LiveFollowListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public EasyRecyclerView recyclerView;

    /**
     * Used as the list key. It stays "follow" unless the arguments hold a non-empty key.
     */
    private String key = "follow";
    private BaseRecyclerAdapter<LiveListInfo> adapter;
    /**
     * Reused by every refresh. onRefresh resets pagenum to 0 before each call.
     */
    private LiveListReqParam requestParam = new LiveListReqParam();

    /**
     * Both values are stored as arguments and read back in initView. A null key falls back to
     * "follow", and any type other than "box" gives the single-column list.
     */
    public static LiveFollowListFragment newInstance(String key, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        LiveFollowListFragment fragment = new LiveFollowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_follow_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        String type = null;
        if (bundle != null) {
            // An empty key keeps the default: key "" still loads "follow".
            if (!StringUtils.isEmpty(bundle.getString("key"))) {
                key = bundle.getString("key");
            }
            type = bundle.getString("type");
        }
        // A null type fails this equals check without a NullPointerException and falls through to
        // the row layout.
        if ("box".equals(type)) {
            adapter = new BaseRecyclerAdapter<LiveListInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new LiveFollowListViewHolder(parent);
                }
            };
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // The grid takes its span sizes from the adapter, using the same span count of 2 as
            // the layout manager.
            gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            adapter = new BaseRecyclerAdapter<LiveListInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new LiveListInfoViewHolder(parent);
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        }
        // The adapter is installed with the progress view showing, so the list reads as loading
        // until the first reply from onRefresh.
        recyclerView.setAdapterWithProgress(adapter);
        // A pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
    }

    /**
     * Empty on purpose: the first fetch happens in loadLazyData instead.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at the first page. Results are never appended, so nothing here
        // asks for a later page.
        requestParam.pagenum = 0;
        LiveApi.getInstance().getLiveList(key, requestParam, 0, new DataCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam result) {
                // A reply that comes after the activity is gone or finishing, or while
                // recyclerView is null, is dropped before any view is touched.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    return;
                }
                recyclerView.showRecycler();
                // The list is cleared before the check, so an empty reply shows the empty view
                // with no rows left over from the last refresh.
                adapter.clear();
                if (result != null && result.alldataList != null && result.alldataList.size() != 0) {
                    adapter.addAll(result.alldataList);
                } else {
                    recyclerView.showEmpty();
                }
            }

            @Override
            public void onFail(int error, String errormsg) {
                // On failure only the error view is shown. The adapter keeps whatever rows it
                // held.
                if (recyclerView != null) {
                    recyclerView.showError();
                }
            }
        });
    }

    /**
     * Type "1" opens playback. Every other type, including null, opens the live room. Both calls
     * pass false.
     */
    private void openRoom(LiveListInfo info) {
        if ("1".equals(info.type)) {
            LiveNavigator.openLivePlayback(getActivity(), info, false);
        } else {
            LiveNavigator.openZegoLive(getActivity(), info, false);
        }
    }

    /** A two-column card: cover, head, name, sex, title and the live / playback mark. */
    public class LiveFollowListViewHolder extends BaseViewHolder2<LiveListInfo> {
        public ImageView iv_rob_envelopes;
        public TextView tv_pk;
        public CircleImageView img_head;
        public TextView tv_name;
        public LinearLayout ll_age;
        public ImageView iv_sex;
        public ImageView img_cover;
        public TextView tv_title;
        public RelativeLayout rl_status;
        public TextView tv_living;
        public TextView tv_live_type;

        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final LiveListInfo info) {
            // A flag value of exactly 1 shows each badge, and any other value hides it.
            iv_rob_envelopes.setVisibility(info.gethongbao == 1 ? View.VISIBLE : View.GONE);
            tv_pk.setVisibility(info.linkStatus == 1 ? View.VISIBLE : View.GONE);
            LiveRoomUtils.loadImage(info.header, img_head);
            // For example, a room with type "1" loads video_cover_url, hides tv_living and shows
            // rl_status with 回放. A live room loads cover_img, shows tv_living and hides rl_status.
            LiveRoomUtils.loadImage("1".equals(info.type) ? info.video_cover_url : info.cover_img, img_cover);
            tv_name.setText(info.nick_name);
            // An empty or null sex hides the whole age block. Sex "1" selects the sex icon.
            ll_age.setVisibility(StringUtils.isEmpty(info.sex) ? View.GONE : View.VISIBLE);
            iv_sex.setSelected("1".equals(info.sex));
            tv_title.setText(info.title);
            boolean playback = "1".equals(info.type);
            tv_living.setVisibility(playback ? View.GONE : View.VISIBLE);
            tv_live_type.setText(playback ? "回放" : "直播");
            rl_status.setVisibility(playback ? View.VISIBLE : View.GONE);
            // Setting the listener on every bind replaces the old one, so a recycled card opens
            // the room it shows now.
            img_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRoom(info);
                }
            });
        }
    }

    /** One row: cover, head, nickname, sex/age, viewers, city, title and the live / playback mark. */
    public class LiveListInfoViewHolder extends BaseViewHolder2<LiveListInfo> {
        public ImageView iv_rob_envelopes;
        public ImageView iv_pk;
        public CircleImageView imgHead;
        public TextView txtNickname;
        public RoundButton txtAgeSexWomen;
        public RoundButton txtAgeSexMen;
        public TextView txtLiveNumber;
        public TextView txtLocationCity;
        public LinearLayout layoutLocation;
        public RelativeLayout layoutTop;
        public ImageView imgCover;
        public TextView txtLiveTitle;
        public TextView txtLiving;
        public TextView txtLiveType;

        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list_info);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final LiveListInfo info) {
            iv_rob_envelopes.setVisibility(info.gethongbao == 1 ? View.VISIBLE : View.GONE);
            iv_pk.setVisibility(info.linkStatus == 1 ? View.VISIBLE : View.GONE);
            LiveRoomUtils.loadImage(info.header, imgHead);
            txtNickname.setText(info.nick_name);
            // Sex "1" shows the men badge, and any other value, including empty, shows the women
            // badge. The age goes only on the visible badge.
            boolean man = "1".equals(info.sex);
            txtAgeSexMen.setVisibility(man ? View.VISIBLE : View.GONE);
            txtAgeSexWomen.setVisibility(man ? View.GONE : View.VISIBLE);
            (man ? txtAgeSexMen : txtAgeSexWomen).setText(info.age);
            txtLiveNumber.setText(info.look_num);
            txtLocationCity.setText(info.location_area);
            // The city row is hidden when location_area is empty or null. Its text is still set
            // just before.
            layoutLocation.setVisibility(StringUtils.isEmpty(info.location_area) ? View.GONE : View.VISIBLE);
            boolean playback = "1".equals(info.type);
            LiveRoomUtils.loadImage(playback ? info.video_cover_url : info.cover_img, imgCover);
            txtLiveTitle.setText(info.title);
            txtLiving.setVisibility(playback ? View.GONE : View.VISIBLE);
            txtLiveType.setText(playback ? "回放" : "直播");
            // Rebinding replaces the earlier listener, so a recycled row opens its current room.
            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRoom(info);
                }
            });
        }
    }
}
