/*
 * Shows a paged list of users together with a follow-back button on each row. initData and
 * pull-to-refresh both go through onRefresh, which resets the shared requestPage to page 0.
 * Reaching the list's end calls onLoadMore, which moves requestPage one page on and moves it back
 * if the request fails. Each row's button calls toggleFollow, which chooses follow or unfollow
 * from the row's status and then redraws the list. Subclasses can change the title, the list type
 * and the row holder through the three protected hooks.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.FollowTypeParams;
import unnamed.FriendInfo2;
import unnamed.HomeRepository;
import unnamed.ImageLoader;
import unnamed.OtherUserInfoStore;
import unnamed.PickerDialogFactory;
import unnamed.RandomUserRequest;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;

/**
 * The users who follow me, as a screen of its own: paged list (pull to refresh, next page at the
 * end), each row with head, name, sex/age badge, auth badge, signature and a follow-back button;
 * a row opens the user's profile.
 */
public class FollowerActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter.OnLoadMoreListener {

    public EasyRecyclerView recyclerView;
    /**
     * Filled by onRefresh and onLoadMore; toggleFollow redraws it after a follow change.
     */
    protected BaseRecyclerAdapter<FriendInfo2> adapter;
    /**
     * One request object serves every page: onRefresh sets pagenum and type, onLoadMore raises
     * pagenum, and a failed load-more lowers it again.
     */
    private FollowTypeParams requestPage = new FollowTypeParams();
    /**
     * Loads the list: loadAllData for the first page, loadAllDataPaged for each later page.
     */
    private HomeRepository followRepository = new HomeRepository();
    /**
     * Sends follow and unfollow requests for toggleFollow.
     */
    private RandomUserRequest followApi = new RandomUserRequest();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initTopTitleBar() {
        super.initTopTitleBar();
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setCenterText(getTitleText(), R.color.text_ff333333);
    }

    /**
     * Title shown in the title bar; subclasses override it along with getListType.
     */
    protected String getTitleText() {
        return "关注我的";
    }

    /** The follow-list type asked of the server (FollowTypeParams.TYPE_…). */
    protected String getListType() {
        return FollowTypeParams.TYPE_FOLLOWER;
    }

    /**
     * Builds each row holder; subclasses return their own holder to change how a row looks.
     */
    protected BaseViewHolder2 createRowHolder(ViewGroup parent) {
        return new FriendInfoViewHolder(parent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Row creation goes through createRowHolder, so a subclass never has to build its own
        // adapter.
        adapter = new BaseRecyclerAdapter<FriendInfo2>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return createRowHolder(parent);
            }
        };
        // Passes this activity as the load-more listener, so onLoadMore runs when the list reaches
        // its end.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh calls onRefresh, the same method initData uses for the first load.
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the next onLoadMore ask for page 1. For example, if three more
        // pages had been loaded (pagenum 3), a refresh drops back to 0. The type is set again on
        // every refresh so getListType always decides it.
        requestPage.pagenum = 0;
        requestPage.type = getListType();
        followRepository.loadAllData(requestPage, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams data) {
                // The reply can arrive after the page has started closing; in that case the views
                // are left alone.
                if (isFinishing()) {
                    return;
                }
                // Clears first so a refresh replaces the rows instead of appending to them; an
                // empty or null reply leaves the list cleared and shows the empty view.
                adapter.clear();
                if (data == null || data.alldataList == null || data.alldataList.isEmpty()) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(data.alldataList);
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                if (!isFinishing()) {
                    recyclerView.showError();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent, so from page 0 the first load-more asks for page 1.
        requestPage.pagenum = requestPage.pagenum + 1;
        followRepository.loadAllDataPaged(requestPage, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams data) {
                if (isFinishing()) {
                    return;
                }
                // An empty page means the end of the list, so loading stops and no further page is
                // asked for.
                if (data == null || data.alldataList == null || data.alldataList.isEmpty()) {
                    adapter.stopMore();
                } else {
                    adapter.addAll(data.alldataList);
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                // Undoes the raise even when the page is closing. For example, pagenum goes 2 → 3,
                // the request fails and pagenum returns to 2, so a retry asks for page 3 again
                // instead of skipping it.
                requestPage.pagenum = requestPage.pagenum - 1;
                if (!isFinishing()) {
                    adapter.stopMore();
                    adapter.setErrorLayout(R.layout.view_adaptererror);
                }
            }
        });
    }

    /** Follows back or stops following the row's user, then shows the new state on the row. */
    void toggleFollow(final FriendInfo2 friend) {
        // A status of "1" means already followed, matching setData's "已关注" state. This one
        // captured value decides both the request sent and the new status written.
        final boolean followed = "1".equals(friend.status);
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Flips the row's own status, so the redraw below shows the new button state; for
                // example "1" becomes "0" after an unfollow.
                friend.status = followed ? "0" : "1";
                // Records the new state for this user id in OtherUserInfoStore: "N" after an
                // unfollow, "Y" after a follow.
                OtherUserInfoStore.setOtherUserFollow(friend.userid, followed ? "N" : "Y");
                ToastUtil.postShortToast(followed ? "取消关注成功" : "关注成功");
                // The row's position isn't known here, so every row is redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String message) {
                // Shows the server's message when there is one; otherwise a fixed failure text for
                // the action that was tried.
                ToastUtil.postShortToast(StringUtils.isEmpty(message) ? (followed ? "取消关注失败" : "关注失败") : message);
            }
        };
        if (followed) {
            followApi.unfollow(friend.userid, callback);
        } else {
            // Only the follow request carries a leading string, made from TextHistory's
            // buildText(true) joined with PickerDialogFactory.followerListPage; unfollow takes
            // just the user id.
            followApi.followUser(TextHistory.getInstance().buildText(true) + PickerDialogFactory.followerListPage, friend.userid, callback);
        }
    }

    /**
     * Row of item_follower_info; its public view fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2<FriendInfo2> {
        public ImageView iv_auth;
        public CircleImageView rivHeadpho;
        public RelativeLayout layoutHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;
        public TextView txtSignature;
        public RelativeLayout layoutItme;
        public ImageView ivIconFollow;
        public TextView tvFollow;
        public LinearLayout llFollow;

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follower_info);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final FriendInfo2 friend) {
            // The image goes into the bitmap cache on disk, and head_default is shown when loading
            // fails.
            ImageLoader.with(getContext()).load(friend.smallheadpho).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(rivHeadpho);
            nickname.setText(StringUtils.isEmpty(friend.nickname) ? "" : friend.nickname);
            // An empty age or "0" leaves the badge without a number.
            String age = StringUtils.isEmpty(friend.age) || friend.age.equals("0") ? "" : friend.age;
            // Sex "1" shows the man badge; any other value, including null, shows the lady badge.
            // Exactly one of the two badges is visible.
            if ("1".equals(friend.sex)) {
                tvLady.setVisibility(View.GONE);
                tvMan.setVisibility(View.VISIBLE);
                tvMan.setText(age);
            } else {
                tvMan.setVisibility(View.GONE);
                tvLady.setVisibility(View.VISIBLE);
                tvLady.setText(age);
            }
            // The auth icon shows only when verify_name is not empty.
            iv_auth.setVisibility(StringUtils.isEmpty(friend.verify_name) ? View.GONE : View.VISIBLE);
            if (StringUtils.isEmpty(friend.memotext)) {
                txtSignature.setVisibility(View.GONE);
            } else {
                txtSignature.setVisibility(View.VISIBLE);
                txtSignature.setText(friend.memotext);
            }
            if ("1".equals(friend.status)) {
                tvFollow.setText("已关注");
                ivIconFollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
            } else {
                tvFollow.setText("关注");
                ivIconFollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
            }
            // Listeners are set again on every bind, so a recycled row always acts on the friend
            // it now shows.
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFollow(friend);
                }
            });
            layoutItme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile for this row's user, passing the row's small head picture
                    // as midleheadpho.
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = friend.userid;
                    param.midleheadpho = friend.smallheadpho;
                    UserInfoNavigator.navigate("", getContext(), param);
                }
            });
        }
    }
}
