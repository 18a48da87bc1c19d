/*
 * Lists the users of one follow type. The type comes from the arguments, and the fragment fetches
 * them through HomeRepository into an EasyRecyclerView. A lazy first show and each pull-to-refresh
 * run onRefresh, which always asks for page 0 and replaces the adapter's rows. The loading flag
 * allows only one request at a time. Each row holder shows a user and opens the chat with that
 * user on tap.
 */
package com.mitera.lvzhou.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import unnamed.FollowTypeParams;
import unnamed.FriendInfo2;
import unnamed.HomeRepository;
import unnamed.ImageLoader2;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import unnamed.StringUtils;

/**
 * The "follow" tab of the lvzhou message screen: the users this user follows (or, by type, the
 * followers or friends), a page at a time; a row opens the chat with that user.
 */
public class LvzhouFollowFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private BaseRecyclerAdapter<FriendInfo2> adapter;
    /**
     * A single request object is reused, so onRefresh rewrites its page and type before each call.
     */
    private final FollowTypeParams requestPage = new FollowTypeParams();
    private final HomeRepository followRepository = new HomeRepository();
    /**
     * Guards against starting a second request while one is still running. Both callbacks clear
     * it.
     */
    private boolean loading;
    private String type;

    public static LvzhouFollowFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        LvzhouFollowFragment fragment = new LvzhouFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    protected void initView() {
        // Without arguments, the type falls back to FollowTypeParams.TYPE_FOLLOW.
        type = getArguments() != null ? getArguments().getString("type") : FollowTypeParams.TYPE_FOLLOW;
        adapter = new BaseRecyclerAdapter<FriendInfo2>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        // The first load runs when the tab is first shown lazily, not in initData.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        loading = true;
        // Every refresh starts over at the first page and replaces the whole list.
        requestPage.pagenum = 0;
        requestPage.type = type;
        followRepository.loadAllData(requestPage, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams data) {
                // The flag is cleared before the view check, so a refresh can still start after
                // the fragment returns.
                loading = false;
                // The answer may arrive after the fragment has left its activity or lost its view.
                // In that case the result is dropped.
                if (getActivity() == null || recyclerView == null) {
                    return;
                }
                // The adapter is cleared first, so an empty answer shows the empty state instead
                // of the old rows.
                adapter.clear();
                List<FriendInfo2> follows = data != null ? data.alldataList : null;
                if (follows == null || follows.isEmpty()) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(follows);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // On failure the error view is shown. The rows already in the adapter are left as
                // they are.
                loading = false;
                if (recyclerView != null) {
                    recyclerView.showError();
                }
            }
        });
    }

    /** One followed user: head photo, name, and the age on the badge of the user's sex. */
    public class FriendInfoViewHolder extends BaseViewHolder2<FriendInfo2> {
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.layout_headpho)
        public RelativeLayout layoutHeadpho;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.tv_lady)
        public RoundButton tvLady;
        @BindView(R.id.tv_man)
        public RoundButton tvMan;
        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme;

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info);
            // Binds the annotated fields through
            // LvzhouFollowFragment$FriendInfoViewHolder_ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final FriendInfo2 friend) {
            ImageLoader2.load(getContext(), friend.smallheadpho, rivHeadpho);
            nickname.setText(StringUtils.isEmpty(friend.nickname) ? "" : friend.nickname);
            // An empty age or "0" leaves the badge blank rather than showing 0.
            String age = StringUtils.isEmpty(friend.age) || "0".equals(friend.age) ? "" : friend.age;
            // Only "1" counts as the man badge; any other value, including null, shows the lady
            // badge.
            boolean man = "1".equals(friend.sex);
            tvMan.setVisibility(man ? View.VISIBLE : View.GONE);
            tvLady.setVisibility(man ? View.GONE : View.VISIBLE);
            (man ? tvMan : tvLady).setText(age);
            // The listener is set again on every bind, because holders are recycled. Each click
            // uses the friend of the latest bind.
            layoutItme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = friend.userid;
                    param.nickname = friend.nickname;
                    param.smallheadpho = friend.smallheadpho;
                    ActivityNavigator.openChat(getActivity(), param);
                }
            });
        }
    }
}
