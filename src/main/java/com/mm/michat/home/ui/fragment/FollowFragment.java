/*
 * Shows a pull-to-refresh, paged list of friends for one list type in an EasyRecyclerView, with an
 * empty view, an error view and a follow button on each row. onRefresh asks HomeRepository for
 * page 0 and replaces the rows. Scrolling near the end calls loadNextPage, which appends the next
 * page. The shared loading flag keeps these two paths from overlapping, and requestPage carries
 * the page number and type between calls. Row clicks either follow or unfollow through
 * RandomUserRequest and patch the row's status in place, or, in "share" mode, post the chosen user
 * on EventBus. The fragment is registered on EventBus from onCreate to onDestroy, and an ItemType
 * event whose type matches reloads the list unless it comes within 200 ms of a follow change.
 */
package com.mm.michat.home.ui.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FriendInfo2;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.AudioManager2;
import unnamed.ApiConfig;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;
import unnamed.OtherUserInfoStore;
import unnamed.FollowTypeParams;
import unnamed.UserIdParam;
import unnamed.ItemType;
import unnamed.UserProfile2;
import unnamed.HomeRepository;

public class FollowFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter.LoadMoreListener {

    String TAG = FollowFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * The empty-view and error-view fields are looked up from the EasyRecyclerView in initView, so
     * they are null until initView has run.
     */
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;
    View emptyView;
    View errorView;
    private BaseRecyclerAdapter<FriendInfo2> adapter;
    /**
     * True while a refresh or next-page request is in flight, and the scroll listener will not
     * start another page while it is set. Every callback clears it, except when it returns early
     * because the activity is null or finishing.
     */
    private boolean loading;
    private ApiConfig apiConfig;
    /**
     * Scroll distance in pixels, summed per direction since the last cache clear. Each counter
     * resets to zero once it passes ten row heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * After a refresh this holds the response's own list object, and later pages are appended to
     * that same list.
     */
    private List<FriendInfo2> follows = new ArrayList<>();
    /**
     * Shared request parameters. onRefresh sets pagenum to 0 and sets the type, and loadNextPage
     * then moves pagenum up by one for each page request.
     */
    private FollowTypeParams requestPage = new FollowTypeParams();
    private HomeRepository followRepository = new HomeRepository();//仓库初始化
    RandomUserRequest followApi = new RandomUserRequest();
    /**
     * Set when a follow or unfollow succeeds. onEventBus ignores ItemType events that arrive
     * within 200 ms of this time.
     */
    private long lastClickTime = 0;

    /**
     * Read from the "type" argument in initView. The code compares it with "all", "follow",
     * "follower" and "share".
     */
    private String type;

    /**
     * @return get each fragment instance according type
     */
    public static FollowFragment newInstance(String type) {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        // initView reads this back under the same "type" key. The value picks the empty-state
        // text, the request type, and whether rows act as a share picker.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ItemType events keep arriving even
        // after onDestroyView has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    protected void initView() {
        // This requires the fragment to have been built by newInstance. Without arguments,
        // getArguments() is null and this line throws.
        type = getArguments().getString("type");
        adapter = new BaseRecyclerAdapter<FriendInfo2>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        // Both retry and reload only resume loading more. Neither one restarts from page 0.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.RetryListener() {
            @Override
            public void onRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onReload() {
                adapter.resumeMore();
            }
        });
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
        // The message depends on the type. For any other type, such as "share", the empty view
        // keeps its layout's default text.
        if (type.equals("all")) {
            tvEmpty.setText("还没有朋友哦，\n快去交一些您喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            tvEmpty.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            tvEmpty.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The full-page error view's reload button reruns the whole load from page 0 through
        // onRefresh.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp(getActivity(), 0.3f), DensityUtil.dp(getActivity(), 20.0f), 10);
        itemDecoration.setDrawFirstDivider(true);
        itemDecoration.setDrawLastDivider(false);
        recyclerView.addItemDecoration(itemDecoration);
        // A swipe-to-refresh gesture calls this fragment's onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only while scrolling toward the end (dy > 0) once the last visible
                // position is within the final two items. For example, with 20 items it fires when
                // position 18 or 19 becomes visible.
                if ((linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2)
                        && dy > 0) {
                    // If a request is already running, the trigger is dropped rather than queued.
                    if (loading) {
                        Logger2.d("ignore manually update!");
                    } else {
                        loadNextPage();
                        loading = true;
                    }
                }
                // There is no first child when the list is empty. Returning here also skips the
                // distance counting.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten times the height of the first visible row. With 150 px
                // rows, each counter clears the cache after more than 1500 px of travel in its own
                // direction. A dy of 0 is added to the upward counter but changes nothing.
                int tab = firstChild.getHeight() * 10;
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > tab) {
                    scrollDownDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearCache(getContext());
                }
                if (scrollUpDistance > tab) {
                    scrollUpDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearCache(getContext());
                }
            }
        });
        initData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ItemType place) {
        // On API levels below JELLY_BEAN_MR2 the detached and hidden check is skipped, and the
        // event is handled anyway.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                (this.isDetached() || this.isHidden())
                ) {
            return;
        }
        // An event within 200 ms of a successful follow or unfollow here is only logged. Otherwise
        // the list refreshes only when the event's type equals this fragment's type, and "other
        // page" is logged in both cases.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            Log.i(TAG, " current page");
        } else {
            if (place.getType().equals(type)) {
                onRefresh();
            }
            Log.i(TAG, " other page");
        }
    }

    /**
     * Nothing happens here because loading starts eagerly: initView calls initData, which calls
     * onRefresh.
     */
    @Override
    protected void loadLazyData() {
    }

    @Override
    protected void initData() {
        Log.i(TAG, "initData");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh");
        // Setting loading first blocks scroll-triggered paging during the refresh. Resetting
        // pagenum to 0 makes the next page request ask for page 1.
        loading = true;
        requestPage.pagenum = 0;
        requestPage.type = type;
        // The null check lets onRefresh run when it is called before the view has been bound.
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        followRepository.loadAllData(requestPage, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams data) {
                handleRefreshResult(data);
            }

            @Override
            public void onFail(int errCode, String message) {
                // If the host activity is gone or finishing, the callback does nothing and loading
                // stays true.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            }

            // Clears the adapter and the local list before filling them. A null response, a null
            // list or an empty list all show the empty view instead of rows.
            public void handleRefreshResult(FollowTypeParams followList) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.dismissProgress();
                adapter.clear();
                follows.clear();
                if (followList == null || followList.alldataList == null
                        || followList.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // follows now points at the response's list, which is the same data just
                    // handed to the adapter.
                    follows = followList.alldataList;
                    adapter.addAll(follows);
                }
                loading = false;
            }
        });
    }


    public void loadNextPage() {
        // The page number is advanced before the request and rolled back on failure, so the next
        // attempt asks for the failed page again.
        requestPage.pagenum = requestPage.pagenum + 1;
        // Uses the same requestPage object, so the type comes from the last onRefresh. For
        // example, after a refresh the first page request asks for page 1. If it fails, pagenum
        // drops back to 0 and the next attempt asks for page 1 again.
        followRepository.loadAllDataPaged(requestPage, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams data) {
                handleLoadMoreResult(data);
            }

            @Override
            public void onFail(int errCode, String message) {
                requestPage.pagenum = requestPage.pagenum - 1;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // On failure, paging stops and the adapter shows its error layout. loading is
                // cleared so the next scroll can try again.
                adapter.stopMore();
                adapter.setErrorLayout(R.layout.view_adaptererror);
                loading = false;
            }

            public void handleLoadMoreResult(FollowTypeParams followList) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty or missing page is treated as the end of the list. Paging stops, the
                // no-more view is shown, and pagenum stays advanced.
                if (followList == null || followList.alldataList == null
                        || followList.alldataList.size() == 0) {
                    adapter.stopMore();
                    loading = false;
                    adapter.setNoMoreView(R.layout.view_nomore);
                } else {
                    // New rows go into both follows and the adapter so the two stay in step.
                    follows.addAll(followList.alldataList);
                    adapter.addAll(followList.alldataList);
                    loading = false;
                }
            }
        });
    }

    /**
     * Left empty because paging is triggered by the scroll listener in initView, not by the
     * adapter.
     */
    @Override
    public void onLoadMore() {
    }


    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public boolean getUserVisibleHint() {
        Log.i(TAG, "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        // Each time the tab becomes visible, rows that are not followed are removed from the
        // adapter, except on the follower tab.
        if (isVisibleToUser && !"follower".equals(type)) {
            filterFollowed();
        }
    }

    public class FriendInfoViewHolder extends BaseViewHolder2<FriendInfo2> {

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho = (CircleImageView) findViewById(R.id.riv_headpho);

        @BindView(R.id.layout_headpho)
        public RelativeLayout layoutHeadpho = (RelativeLayout) findViewById(R.id.layout_headpho);

        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findViewById(R.id.nickname);

        @BindView(R.id.tv_lady)
        public RoundButton tvLady = (RoundButton) findViewById(R.id.tv_lady);

        @BindView(R.id.tv_man)
        public RoundButton tvMan = (RoundButton) findViewById(R.id.tv_man);

        @BindView(R.id.tv_face_auth)
        public RoundButton tvFaceAuth = (RoundButton) findViewById(R.id.tv_face_auth);

        @BindView(R.id.txt_signature)
        public TextView txtSignature = (TextView) findViewById(R.id.txt_signature);

        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme = (RelativeLayout) findViewById(R.id.layout_itme);

        @BindView(R.id.iv_icon_follow)
        public ImageView ivIconFollow = (ImageView) findViewById(R.id.iv_icon_follow);

        @BindView(R.id.tv_follow)
        public TextView tvFollow = (TextView) findViewById(R.id.tv_follow);

        @BindView(R.id.ll_follow)
        public LinearLayout llFollow = (LinearLayout) findViewById(R.id.ll_follow);

        @Override
        public void setData(final FriendInfo2 friend) {
            Log.i("FriendInfoViewHolder", "position" + getDataPosition());
            try {
                // Everything in setData runs inside one try. An exception part-way through leaves
                // the row partly filled in and is only printed.
                ImageLoader.with(getContext()).load(friend.smallheadpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(rivHeadpho);
                if (!StringUtils.isEmpty(friend.nickname)) {
                    nickname.setText(friend.nickname);
                } else {
                    nickname.setText("");

                }
                // Sex "1" shows the man badge and hides the face-auth badge. Any other value,
                // including empty or null, shows the lady badge and the verify badge. An empty age
                // or an age of "0" is shown as blank text.
                if (!StringUtils.isEmpty(friend.sex) && friend.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    tvFaceAuth.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(friend.age) && !friend.age.equals("0")) {
                        tvMan.setText(friend.age);
                    } else {
                        tvMan.setText("");
                    }
                    setGenderIcon(tvMan, friend.sex, friend.age);
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(friend.age) && !friend.age.equals("0")) {
                        tvLady.setText(friend.age);
                    } else {
                        tvLady.setText("");
                    }
                    setGenderIcon(tvLady, friend.sex, friend.age);

                    StringUtils.setVerifyBadge(getContext(), friend.verify_name, friend.verify_color, tvFaceAuth);
                }
                if (!StringUtils.isEmpty(friend.memotext)) {
                    txtSignature.setVisibility(View.VISIBLE);
                    txtSignature.setText(friend.memotext);
                } else {
                    txtSignature.setVisibility(View.GONE);
                }
                // Status "1" means the user is already followed and gets the followed style. Any
                // other value shows the plain follow button.
                if (!StringUtils.isEmpty(friend.status) && friend.status.equals("1")) { //已关注
                    tvFollow.setText("已关注");
                    ivIconFollow.setImageResource(R.drawable.ic_trend_followed);
                    llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                    tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
                } else {
                    tvFollow.setText("关注");
                    ivIconFollow.setImageResource(R.drawable.ic_trend_follow);
                    llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                    tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
                }
                // In share mode the follow button is hidden, and both click handlers post the
                // chosen user instead of acting on the row.
                if (TextUtils.equals("share", type)) {
                    llFollow.setVisibility(View.GONE);
                } else {
                    llFollow.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind and captures this bind's friend, so a
                // recycled row always acts on the item it currently shows.
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果是分享，选人
                        if (TextUtils.equals("share", type)) {
                            EventBus.getDefault().post(new UserProfile2(friend.userid, friend.nickname, friend.smallheadpho));
                            return;
                        }
                        // The choice uses friend.status at click time. updateFollowState changes
                        // that status after a successful request, so the next click does the
                        // opposite action.
                        if ("1".equals(friend.status)) { //cancel follow
                            cancelFollow(friend.userid);
                        } else { //follow
                            follow(friend.userid);
                        }
                    }
                });
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果是分享，选人
                        if (TextUtils.equals("share", type)) {
                            EventBus.getDefault().post(new UserProfile2(friend.userid, friend.nickname, friend.smallheadpho));
                            return;
                        }
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = friend.userid;
                        otherUserInfoReqParam.midleheadpho = friend.smallheadpho;
                        // The small head photo URL is passed as midleheadpho for the profile page.
                        UserInfoNavigator.navigate("", getContext(), otherUserInfoReqParam);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info);
        }
    }

    /**
     * A null userid is ignored. On success the method stamps lastClickTime, marks the row
     * unfollowed, stores "N" for the user and posts a UserIdParam. On failure it toasts the
     * server's message, or a default text when the message is null.
     */
    void cancelFollow(final String userid) {
        if (userid == null) {
            return;
        }
        RandomUserRequest followApi = new RandomUserRequest();
        followApi.unfollow(userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                lastClickTime = System.currentTimeMillis();

                updateFollowState(userid, false);
                OtherUserInfoStore.setOtherUserFollow(userid, "N");
                ToastUtil.postShortToast("取消关注成功");
                EventBus.getDefault().post(new UserIdParam(userid));
            }

            @Override
            public void onFail(int errCode, String message) {
                if (message == null) {
                    ToastUtil.postShortToast("取消关注失败");
                } else {
                    ToastUtil.postShortToast(message);
                }
            }
        });
    }

    void follow(final String userid) {
        if (userid == null) {
            return;
        }
        RandomUserRequest followApi = new RandomUserRequest();
        // Unlike cancelFollow, a successful follow posts no UserIdParam. It only stamps
        // lastClickTime, updates the row and stores "Y".
        followApi.followUser(TextHistory.getInstance().buildText(true) + PickerDialogFactory.followListPage,userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                lastClickTime = System.currentTimeMillis();
                updateFollowState(userid, true);
                OtherUserInfoStore.setOtherUserFollow(userid, "Y");
                ToastUtil.postShortToast("关注成功");
            }

            @Override
            public void onFail(int errCode, String message) {
                ToastUtil.postShortToast("关注失败");
            }
        });
    }

    /**
     * Scans the adapter's rows in order, with index counting positions, and stops at the first row
     * whose userid matches. For a match at the third row, index is 2 and that row is re-set with
     * status "1" or "0". Any exception is only printed.
     */
    void updateFollowState(String id, boolean isFollow) {
        int index = -1;
        FriendInfo2 friend = null;
        try {
            for (FriendInfo2 item : adapter.getData()) {
                index++;
                if (item.userid.equals(id)) {
                    friend = item;
                    if (isFollow) {
                        item.status = "1";
                    } else {
                        item.status = "0";
                    }
                    break;
                }
            }
            adapter.setItem(friend, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets status "1" on every row of the given response in place. A null response or a null list
     * is left alone.
     */
    void markAllFollowed(FollowTypeParams followList) {
        try {
            if (followList != null && followList.alldataList != null) {
                for (FriendInfo2 item : followList.alldataList) {
                    item.status = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the adapter with only the rows whose status is "1". For example, five rows with two
     * followed leave two rows. An empty adapter is left untouched. The method returns false in
     * every case.
     */
    boolean filterFollowed() {
        try {
            if (adapter.getData().size() > 0) {
                List<FriendInfo2> list = new ArrayList<>();
                for (FriendInfo2 item : adapter.getData()) {
                    if (item.status.equals("1")) {
                        list.add(item);
                    }
                }
                adapter.removeAll();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置性别和年龄样式
     */
    void setGenderIcon(RoundButton btn, String sex, String age) {
        try {
            Resources res = getResources();
            Drawable boysDrawable;
            //男
            if (sex.equals("1")) {
                boysDrawable = res.getDrawable(R.drawable.ranking_age_man_icon);
                //女
            } else {
                boysDrawable = res.getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set to its minimum size first or the icon would not appear.
            boysDrawable.setBounds(0, 0, boysDrawable.getMinimumWidth(), boysDrawable.getMinimumHeight());
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {
                btn.setPadding(5, 0, 5, 0);
            } else {
                btn.setPadding(5, 0, 0, 0);
            }
            btn.setCompoundDrawables(boysDrawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
