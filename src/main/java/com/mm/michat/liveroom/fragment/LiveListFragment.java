/*
 * Shows one category of live rooms as a paged, pull-to-refresh list, fetching pages through
 * LiveApi and feeding them into a BaseRecyclerAdapter. initView reads the fragment arguments to
 * pick either a two-column grid of follow cards or a single-column info list, then wires the
 * empty, error and load-more views and a scroll listener that both triggers paging and preloads
 * covers ahead of the viewport. onRefresh restarts at page 0 and replaces the rows; onLoadMore
 * asks for the next page, drops items already in dataList and appends the rest. Each successful
 * load arms a one-shot timer whose task either posts a refresh to the main-thread handler or sets
 * needRefresh, which a tab event or a visibility change later consumes. EventBus events remove a
 * room, update a row's follow state or force a refresh.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.AudioManager2;
import unnamed.CircleCropTransform;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.ForegroundTracker;
import unnamed.GroupInfo;
import unnamed.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import unnamed.LiveApi;
import unnamed.LiveFansPlaceholder;
import unnamed.LiveNavigator;
import unnamed.LiveRoomData;
import unnamed.Logger2;
import unnamed.PositionHolder;
import unnamed.RefreshTimerManager;
import unnamed.RoundedCornersTransform2;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.StringValueHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabRefreshEvent;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UserInfoNavigator;
import unnamed.ValueBox;

public class LiveListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.FooterLoadMore {

    String TAG = LiveListFragment.class.getSimpleName();
    /**
     * Category key from the "key" argument; sent with every getLiveList call, and compared with
     * "new" when a loaded page turns out to be all duplicates.
     */
    private String key;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter<LiveListInfo> adapter;
    /**
     * Upward and downward scroll distance in pixels, accumulated as absolute values; each resets
     * to 0 once it passes the threshold computed in onScrolled.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    /**
     * True while a refresh or load-more request is in flight. onLoadMore, the scroll listener and
     * refreshHandler skip starting a request while it is set; onRefresh sets it without checking
     * it.
     */
    private boolean isLoading;
    /**
     * Rows loaded so far and the reference set for duplicate filtering. A refresh assigns
     * result.alldataList itself, so later load-more pages are added into that same list object.
     */
    private List<LiveListInfo> dataList = new ArrayList();
    /**
     * Shared by both requests; only pagenum changes here: 0 on refresh, plus one per load-more,
     * minus one when a load-more fails.
     */
    private LiveListReqParam requestParam = new LiveListReqParam();

    /**
     * needRefresh records a timer-driven refresh that could not run yet; it is consumed once the
     * page is both user-visible and on the live tab.
     */
    private boolean needRefresh = false;
    /**
     * Tracks onResume/onPause; the timer task defers its refresh while this is true.
     */
    private boolean isPaused = false;
    /**
     * Follows the scroll state; refreshHandler postpones a timed refresh while the list is moving.
     */
    private boolean isScrolling = false;
    /**
     * Last value passed to setUserVisibleHint.
     */
    private boolean isUserVisible = false;
    /**
     * Set by TabRefreshEvent: true only when the event data is "live".
     */
    private boolean isLiveTab = false;

    /**
     * Taken from the EasyRecyclerView's own error and empty views in initView.
     */
    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Screen width in pixels; LiveListInfoViewHolder decodes covers at this width by three
     * quarters of it, e.g. 1080 gives 1080 × 810.
     */
    int screenWidth;
    /**
     * Adapter position of the last visible item, updated on every onScrolled and read when
     * scrolling stops to pick covers to preload.
     */
    int lastVisiblePosition = 0;

    /**
     * Per-span buffer for a staggered grid, allocated once with the span count on first use and
     * reused afterwards.
     */
    int[] spanLastPositions = null;

    /**
     * Reused result buffer of filterNewItems; it is cleared on every call, so its contents are
     * valid only until the next call.
     */
    private List<LiveListInfo> filteredList = new ArrayList<>();
    /**
     * Resolved on the first onScrolled from the layout manager's class and then kept for the
     * fragment's life.
     */
    protected layoutManagerType layoutType;

    /**
     * The "type" argument decides the layout in initView ("box" gives the follow grid); "key"
     * becomes the request category; "position" is stored as an int.
     */
    public static LiveListFragment newInstance(String classifyKey, String fragmentType, int position) {
        Bundle bundle = new Bundle();
        LiveListFragment liveListFragment = new LiveListFragment();
        bundle.putString("key", classifyKey);
        bundle.putString("type", fragmentType);
        bundle.putInt("position", position);
        liveListFragment.setArguments(bundle);
        return liveListFragment;
    }

    /**
     * Layout manager kinds onScrolled distinguishes when finding the last visible position.
     */
    public enum layoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT
    }

    @Override
    protected int getContentView() {
        return R.layout.live_list_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers stay registered across
        // view recreation; each handler does its own detach or null checks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the inflated view; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending auto-refresh timer before the views are released.
        cancelAutoRefresh();
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read once here and used later by the info-list holder to size cover images.
        screenWidth = DisplayUtils2.getScreenWidth(getActivity());

        // Fallback empty-state text, used unchanged when the fragment has no arguments.
        String emptyText = "主播正在休息哦~";
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
            String classType = bundle.getString("type");
            // Only type "box" builds the follow-card grid; any other value, including null, builds
            // the single-column info list.
            boolean isFollowType = "box".equals(classType);
            if (isFollowType) {
                emptyText = "主播正在休息哦";
                adapter = new BaseRecyclerAdapter<LiveListInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new LiveFollowListViewHolder(parent);
                    }
                };

                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                // The adapter supplies the span lookup for the same two-column count used by the
                // grid.
                gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
                recyclerView.setLayoutManager(gridLayoutManager);
                // 6 dp spacing between cards; the card holder subtracts 22 dp from the screen
                // width before halving, leaving room for these gaps.
                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 6));
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                emptyText = "主播正在休息哦~";
                adapter = new BaseRecyclerAdapter<LiveListInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new LiveListInfoViewHolder(parent);
                    }
                };
                LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
            }
        }

        // Both showing and tapping the error footer call resumeMore on the adapter.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // This fragment is the FooterLoadMore listener for the view_more footer.
        adapter.setMoreView(R.layout.view_more, (BaseRecyclerAdapter.FooterLoadMore) this);

        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        // The empty state always uses the same image; only its text differs between the two list
        // types.
        ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
        tvEmpty.setText(emptyText);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button on the full-screen error view runs a full refresh from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh calls this fragment's onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:    //用户正在拖动
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:    //自动滚向某个位置
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:        //已停止状态
                        isScrolling = false;
                        // When scrolling stops, covers of up to four items after the last visible
                        // one are preloaded. Offset k is used only while lastVisiblePosition + k <
                        // itemCount − 1, so the final position is never preloaded: with last
                        // visible 5 and 9 items, positions 6 and 7 qualify and 8 does not.
                        int itemCount = recyclerView.getLayoutManager().getItemCount();
                        
                        // itemCount comes from the layout manager while the items come from
                        // adapter.getAllData(); any exception from the lookup is logged and
                        // dropped so scrolling continues.
                        try {
                            if (lastVisiblePosition + 1 < itemCount - 1 ) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 1).cover_img);
                                Logger2.d("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 1).cover_img);
                            }
                            if (lastVisiblePosition + 2 < itemCount - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 2).cover_img);
                                Logger2.d("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 2).cover_img);
                            }
                            if (lastVisiblePosition + 3 < itemCount - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 3).cover_img);
                                Logger2.d("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 3).cover_img);
                            }
                            if (lastVisiblePosition + 4 < itemCount - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 4).cover_img);
                                Logger2.d("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 4).cover_img);
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Logger2.d(e.getMessage());
                        } catch (Exception e) {
                            Logger2.d(e.getMessage());
                        }

                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Resolved once. GridLayoutManager is a subclass of LinearLayoutManager, so a grid
                // manager takes the first test and reads the same findLastVisibleItemPosition; an
                // unknown manager type throws.
                if (layoutType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutType = layoutManagerType.LINEAR_LAYOUT;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutType = layoutManagerType.GRID_LAYOUT;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                    } else {
                        throw new RuntimeException("不支持的layoutManager");
                    }
                }

                switch (layoutType) {
                    case LINEAR_LAYOUT:
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID_LAYOUT:
                        lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID_LAYOUT:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // Each span reports its own last visible position; the largest of them is
                        // used as the list's last visible position.
                        if (spanLastPositions == null) {
                            spanLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(spanLastPositions);
                        lastVisiblePosition = findMaxValue(spanLastPositions);
                        break;
                }

                // Load-more fires on a downward scroll once the last visible position is within
                // four of the end: with 20 items, reaching position 16 calls onLoadMore unless a
                // request is in flight.
                int pageCount = 4;
                int lastVisiblePosition = LiveListFragment.this.lastVisiblePosition;
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                if (lastVisiblePosition >= (itemCount - pageCount) && dy > 0) {
                    if (!isLoading) {
                        onLoadMore();
                    }
                }

                // The cache-clearing logic below needs at least one adapter item.
                if (!(recyclerView.getAdapter().getItemCount() > 0)) {
                    return;
                }
                // Threshold is eight times the height of the first attached child, or 20 px when
                // none is attached; e.g. 200 px rows give 1600 px.
                int height = 20;
                if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                    height = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }
                // A dy of 0 is counted toward the upward total; both totals add absolute values.
                if (dy > 0) {
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                } else {
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                }
                // Once either total passes the threshold it restarts at zero and
                // AudioManager2.clearCache is called with the fragment's context.
                if (scrollDownDistance > height) {
                    scrollDownDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearCache(getContext());
                }
                if (scrollUpDistance > height) {
                    scrollUpDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearCache(getContext());
                }

            }

        });
    }

    /**
     * Tab-switch event: records whether the live tab is current and, if the page is also visible,
     * runs a refresh the timer deferred.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent event) {
        try {
            // From API 18 up a detached fragment ignores the event; on older versions this check
            // is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached())) {
                return;
            }
        
            if (event == null) {
                return;
            }
            // The tab type decides whether timer-driven refreshes may run now or stay pending. If
            // getData() returns null, the exception is caught and isLiveTab keeps its old
            // value.
            if(event.getData().equals("live")){
                isLiveTab = true;
            }else{
                isLiveTab = false;
            }
            // The pending flag is cleared before refreshing, so one deferral yields one refresh.
            if (isLiveTab && isUserVisible && needRefresh) {
                needRefresh = false;
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume does not consume needRefresh; that happens only through setUserVisibleHint or a
        // tab event.
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, a firing timer task sets needRefresh instead of refreshing.
        isPaused = true;
    }

    /**
     * Becoming visible while the live tab is current runs a refresh the timer deferred; becoming
     * hidden only records the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        try {
            if (needRefresh && isUserVisible && isLiveTab) {
                needRefresh = false;
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter position of the last tapped cover, written by both holders' click listeners and used
     * when a LiveRoomData event returns the follow state for that row.
     */
    private int clickedPosition;

    //退出直播间 从列表中移除对应房间
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GroupInfo event) {
        Log.i(TAG, "LiveExitEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached())) {
                return;
            }
        

            if (event == null) {
                return;
            }
            // A groupId matching no room_id gives -1 and nothing changes; otherwise that row is
            // removed and the whole list is rebound.
            int position = findRoomPosition(event.groupId);
            if (position >= 0) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改点击项的关注状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveRoomData event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached())) {
                return;
            }
        

            if (event == null || adapter == null) {
                return;
            }
            try {
                // Only events tagged "refresh_live_list" apply: their share title is written into
                // isfollow of the row at clickedPosition and that row alone is rebound. A position
                // no longer in range throws and is caught by the inner try.
                if ("refresh_live_list".equals(event.getExtraText())) {
                    adapter.getAllData().get(clickedPosition).isfollow = event.getShareTitle();
                    adapter.notifyItemChanged(clickedPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveFansPlaceholder event) {
        Log.i(TAG, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached())) {
                return;
            }
        

            if (event == null) {
                return;
            }
            // Any non-null event of this type forces a full refresh from page 0.
            onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan for the first item whose room_id equals groupId; returns its index or -1. equals
     * is called on groupId, so it must not be null; in the event handler that exception is caught
     * and printed.
     */
    int findRoomPosition(String groupId) {
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            String roomId = adapter.getAllData().get(i).room_id;
            if (groupId.equals(roomId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void loadLazyData() {
        // The base fragment's lazy first load is a full refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isLoading = true;
        // Refresh always restarts at page 0; load-more pages count up from here.
        requestParam.pagenum = 0;

        // Full-screen progress is shown only when the adapter holds no items, so existing rows
        // stay visible during a refresh.
        if (recyclerView != null && adapter != null && (adapter.getAllData() == null || adapter.getAllData().size() <= 0)) {
            recyclerView.showProgress();
        }
        LiveApi.getInstance().getLiveList(key, requestParam, 0, new DataCallback<LiveListReqParam>() {


            @Override
            public void onSuccess(LiveListReqParam result) {
                // The reply can arrive after the activity finished or the views were unbound by
                // Butter Knife; then only isLoading is reset.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    isLoading = false;
                    return;
                }
                // Records the time of the last successful refresh in the shared
                // RefreshTimerManager.
                RefreshTimerManager.getInstance().setLastLiveTime(System.currentTimeMillis());

                recyclerView.showRecycler();
                // Old rows are dropped before the new page is added; a null or empty result leaves
                // the list empty and shows the empty view.
                adapter.clear();
                dataList.clear();
                // Every successful refresh restarts the auto-refresh countdown of
                // RefreshTimerManager.refreshInterval.
                scheduleAutoRefresh();
                if (result != null && result.alldataList != null && result.alldataList.size() != 0) {
                    // dataList now refers to the result's list, so it is the base that
                    // filterNewItems compares later pages against.
                    dataList = result.alldataList;
                    adapter.addAll(dataList);
                }
                else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                }
                isLoading = false;
            }

            @Override
            public void onFail(int error, String errormsg) {
                // A failed refresh does not arm the auto-refresh timer.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.stopMore();
                // With rows already on screen they stay visible; with none the full error view
                // appears.
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else if (recyclerView != null) {
                    recyclerView.showError();
                }

                // Error code -1 gets a fixed network-failure toast; any other code shows the
                // server's message.
                if (error == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(errormsg);
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // When the list has no vertical scroll offset, no request is sent and the footer switches
        // to the no-more view instead.
        if (recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The page number is bumped before the request and is rolled back on failure, so a
        // retry asks for the same page.
        requestParam.pagenum++;
        LiveApi.getInstance().getLiveList(key, requestParam, 0, new DataCallback<LiveListReqParam>() {

            @Override
            public void onSuccess(LiveListReqParam result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A successful page also restarts the auto-refresh countdown.
                scheduleAutoRefresh();
                isLoading = false;
                // A null result or null list changes nothing beyond isLoading. An empty page ends
                // paging with the no-more footer. A page of new items is appended to both dataList
                // and the adapter.
                if (result != null && result.alldataList != null) {
                    if (result.alldataList.size() != 0) {
                        List<LiveListInfo> list = filterNewItems(result.alldataList);
                        if (list.size() != 0) {
                            dataList.addAll(list);
                            adapter.addAll(list);
                        } else {//过滤后全是重复数据
                            // A page made only of duplicates ends paging only for the "new" key;
                            // for other keys nothing else happens.
                            if ("new".equals(key)) {
                                adapter.stopMore();
                                adapter.setNoMore(R.layout.view_nomore);
                            }
                        }
                        isLoading = false;
                    } else {
                        adapter.stopMore();
                        isLoading = false;
                        adapter.setNoMore(R.layout.view_nomore);

                    }
                }
            }

            @Override
            public void onFail(int error, String errormsg) {
                // The error footer is shown; per the ErrorListener set in initView, showing or
                // tapping it calls resumeMore.
                requestParam.pagenum--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    /**
     * Keeps each incoming item whose usernum and type pair matches no item already in dataList.
     * Existing items with an empty usernum or type never count as matches, and duplicates within
     * the same incoming page are all kept. Cost is incoming times existing comparisons: a page of
     * 20 against 200 loaded rows does up to 4000 checks.
     */
    private List<LiveListInfo> filterNewItems(List<LiveListInfo> alldataList) {
        filteredList.clear();
        for (LiveListInfo item : alldataList) {
            boolean isDuplicate = false;
            for (LiveListInfo other : dataList) {//判断新得到的数据和之前数据不重复
                String userNum = other.usernum;
                String type = other.type;
                if (!TextUtils.isEmpty(userNum) && !TextUtils.isEmpty(type) && userNum.equals(item.usernum) && type.equals(item.type)) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }


    @Override
    public void onRetry() {
        // Retry from the adapter starts over with a full refresh.
        onRefresh();
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringValueHolder event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
                return;
            }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ValueBox event) {
        // Any event carrying non-empty text forces a refresh; a null event throws and the catch
        // prints it.
        try {
            if (!StringUtils.isEmpty(event.getText())) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PositionHolder event) {
            // From API 18 up, hidden or detached fragments return before the refresh check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
                return;
            }
        try {
            // Refreshes only when the position is "live", the user-visible hint is set and
            // ForegroundTracker reports the app in the foreground.
            if (event.getPosition().equals("live") && getUserVisibleHint() && ForegroundTracker.getInstance().isForeground()) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //滑动中则延迟5秒再尝试刷新
    Handler refreshHandler = new Handler(MiChatApplication.instance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the application's main looper, so the refresh happens on the UI thread
            // although the timer task runs on the Timer's thread. If a request is already in
            // flight the message is dropped without being posted again.
            if (msg.what == 0) {
                if (!isScrolling) {
                    if (!isLoading) onRefresh();
                } else {
                    refreshHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * At most one pending timer: scheduleAutoRefresh cancels the previous one before creating the
     * next.
     */
    private Timer refreshTimer = null;

    //定时刷新：页面可见且在直播页时刷新，否则标记待刷新
    public void scheduleAutoRefresh() {
        // Replacing instead of adding timers means each successful load restarts the full
        // interval.
        cancelAutoRefresh();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hidden, off the live tab or paused: the refresh is deferred through needRefresh,
                // to be run later by a tab event or visibility change.
                if (!isUserVisible || !isLiveTab || isPaused) {
                    needRefresh = true;
                } else {
                    if (refreshHandler != null) {
                        refreshHandler.sendEmptyMessage(0);
                    }
                }
                // One-shot: the task cancels its own timer; when the posted refresh succeeds it
                // arms the next one, which makes the cycle periodic.
                cancelAutoRefresh();
            }
        }, RefreshTimerManager.refreshInterval);
    }

    /**
     * With no timer this does nothing; cancel plus purge drops the pending task and the field is
     * cleared so a new one can be created.
     */
    public void cancelAutoRefresh() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class LiveFollowListViewHolder extends BaseViewHolder2<LiveListInfo> {

        @BindView(R.id.root)
        public RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        RelativeLayout rl_status = (RelativeLayout) findViewById(R.id.rl_status);
        @BindView(R.id.tv_pk)
        public TextView tv_pk = (TextView) findViewById(R.id.tv_pk);
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = (ImageView) findViewById(R.id.iv_rob_envelopes);
        @BindView(R.id.img_cover)
        public ImageView img_cover = (ImageView) findViewById(R.id.img_cover);
        @BindView(R.id.tv_name)
        public TextView tv_name = (TextView) findViewById(R.id.tv_name);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findViewById(R.id.iv_sex);
        @BindView(R.id.tv_living)
        public TextView tv_living = (TextView) findViewById(R.id.tv_living);
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type = (TextView) findViewById(R.id.tv_live_type);
        @BindView(R.id.iv_hour)
        public ImageView iv_hour = (ImageView) findViewById(R.id.iv_hour);
        private LinearLayout.LayoutParams cardLayoutParams;


        @Override
        public void setData(final LiveListInfo info) {
            bindData(info);
        }

        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_normal_list);
            // Card side is (screen width − 22 dp) / 2 for both width and height; e.g. 1080 px at
            // 3x density gives (1080 − 66) / 2 = 507 px.
            int width = (DisplayUtils2.getScreenWidth(getContext()) - DisplayUtils2.dp2px(getContext(), 22)) / 2;
            cardLayoutParams = new LinearLayout.LayoutParams(width, width);
        }

        public void bindData(final LiveListInfo info) {
            try {
                // Reapplied on every bind because holders are recycled.
                root.setLayoutParams(cardLayoutParams);
                // Red-envelope and PK badges show only for value 1; any other value hides them, so
                // a recycled view does not keep a stale badge.
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }
                if (info.linkStatus == 1) {//主播pk
                    tv_pk.setVisibility(View.VISIBLE);
                } else {
                    tv_pk.setVisibility(View.GONE);
                }
                //排行榜标示
                if (!StringUtils.isEmpty(info.hour_rank_mark)) {
                    ImageLoader.with(iv_hour.getContext()).load(info.hour_rank_mark).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(iv_hour);
                    iv_hour.setVisibility(View.VISIBLE);
                } else {
                    iv_hour.setVisibility(View.GONE);
                }

                String cover_img;
                // Type "1" is shown as a replay with rl_status visible and the live label hidden;
                // any other type as live. A null type throws here and the outer catch skips the
                // rest of the binding.
                if (info.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");
                    cover_img = info.video_cover_url;
                    rl_status.setVisibility(View.VISIBLE);
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播");
                    cover_img = info.cover_img;
                    rl_status.setVisibility(View.GONE);
                }

                cover_img = info.cover_img;

                // The cover gets a circle crop followed by corners rounded by 6, the source is
                // cached on disk, and head_default is shown on error.
                ImageLoader.with(getContext()).load(cover_img).priority(Priority.HIGH).error(R.drawable.head_default).skipMemoryCache(false).transform(
                        new BitmapTransformation[]{new CircleCropTransform(getContext()), new RoundedCornersTransform2(getContext(), 6)}).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_cover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                } else {
                    tv_name.setText("");
                }

                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Types "0" and "2" open the live room, "1" opens playback, any other type
                        // opens nothing; the position is stored afterwards so a LiveRoomData event
                        // can update this row.
                        if (info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(getActivity(), info, false);
                            UmengEventReporter.getInstance().reportUserSexEvent();
                        } else if (info.type.equals("1")) {
                            LiveNavigator.openLivePlayback(getActivity(), info, false);
                        }
                        clickedPosition = getAdapterPosition();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Full-width row for the single-column list. txtLiving and layoutTop have no findViewById
     * initialiser here, unlike the other view fields.
     */
    public class LiveListInfoViewHolder extends BaseViewHolder2<LiveListInfo> {

        @BindView(R.id.iv_pk)
        public ImageView iv_pk = (ImageView) findViewById(R.id.iv_pk);
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = (ImageView) findViewById(R.id.iv_rob_envelopes);
        @BindView(R.id.img_cover)
        public ImageView imgCover = (ImageView) findViewById(R.id.img_cover);
        @BindView(R.id.txt_nickname)
        public TextView txtNickname = (TextView) findViewById(R.id.txt_nickname);
        @BindView(R.id.img_head)
        public CircleImageView imgHead = (CircleImageView) findViewById(R.id.img_head);
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen = (RoundButton) findViewById(R.id.txt_age_sex_women);
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen = (RoundButton) findViewById(R.id.txt_age_sex_men);
        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber = (TextView) findViewById(R.id.txt_live_number);
        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity = (TextView) findViewById(R.id.txt_location_city);
        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation = (LinearLayout) findViewById(R.id.layout_location);
        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle = (TextView) findViewById(R.id.txt_live_title);
        @BindView(R.id.txt_live_type)
        public TextView txtLiveType = (TextView) findViewById(R.id.txt_live_type);
        @BindView(R.id.txt_living)
        public TextView txtLiving;
        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;

        /**
         * Top margins for the PK badge; they stay 0 if getActivity() returns null when the holder
         * is built.
         */
        private int topMarginSmall;
        private int topMarginLarge;


        @Override
        public void setData(final LiveListInfo info) {
            bindData(info);
        }

        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list_info);
            if (getActivity() != null) {
                topMarginSmall = DisplayUtils2.dp2px(getActivity(), 12);
                topMarginLarge = DisplayUtils2.dp2px(getActivity(), 70);
            }
        }

        public void bindData(final LiveListInfo info) {
            try {
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }
                if (info.linkStatus == 1) {//主播pk
                    // The PK badge sits at the 12 dp margin when the envelope icon is visible and
                    // at 70 dp otherwise; the layout params are changed in place and reapplied.
                    if (iv_rob_envelopes.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        params.topMargin = topMarginSmall;
                        iv_pk.setLayoutParams(params);
                        iv_pk.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        params.topMargin = topMarginLarge;
                        iv_pk.setLayoutParams(params);
                        iv_pk.setVisibility(View.VISIBLE);
                    }

                } else {
                    iv_pk.setVisibility(View.GONE);
                }

                String header = info.header;
                // The avatar bypasses the memory cache and falls back to head_default on error.
                ImageLoader.with(getContext()).load(header).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(
                        DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.head_default).into(imgHead);

                String cover_img;
                // Type "1" is labelled as a replay; any other type is labelled as live.
                if (info.type.equals("1")) {
                    txtLiveType.setText("回放");
                    cover_img = info.video_cover_url;
                } else {
                    txtLiveType.setText("直播中");
                    cover_img = info.cover_img;
                }

                cover_img = info.cover_img;

                // The cover is decoded at screenWidth by three quarters of it, e.g. 1080 × 810,
                // bypassing the memory cache.
                ImageLoader.with(getContext()).load(cover_img).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().override(screenWidth, screenWidth * 3 / 4).
                        error(R.drawable.head_default).into(imgCover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    txtNickname.setText(info.nick_name);
                } else {
                    txtNickname.setText("");
                }
                if (!StringUtils.isEmpty(info.look_num)) {
                    txtLiveNumber.setText(info.look_num);
                } else {
                    txtLiveNumber.setText("");
                }

                // Sex "1" shows only the male badge and "2" only the female; an empty or other
                // value leaves both badges as the recycled view had them.
                if (!StringUtils.isEmpty(info.sex)) {
                    if (info.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (info.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(info.title)) {
                    txtLiveTitle.setText(info.title);
                } else {
                    txtLiveTitle.setText("");
                }

                // The location row is hidden when location_area is empty.
                if (!StringUtils.isEmpty(info.location_area)) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(info.location_area);
                } else {
                    layoutLocation.setVisibility(View.GONE);
                }

                // Tapping the avatar opens the user profile with the anchor id, avatar and cover
                // URL.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam paramOpenO = new OtherUserInfoReqParam();
                        paramOpenO.userid = info.anchor;
                        paramOpenO.midleheadpho = info.header;
                        paramOpenO.cover_url = info.cover_img;
                        UserInfoNavigator.openUserInfo("", getContext(), paramOpenO);
                    }
                });

                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info != null) Logger2.e("????", "列表数据：" + info.usernum);
                        // Same routing as the follow card: "0" or "2" opens the live room, "1"
                        // playback; the position is stored for a later LiveRoomData update.
                        if (info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(getActivity(), info, false);
                            UmengEventReporter.getInstance().reportUserSexEvent();
                        } else if (info.type.equals("1")) {
                            LiveNavigator.openLivePlayback(getActivity(), info, false);
                        }
                        clickedPosition = getAdapterPosition();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts an image request with high priority and DiskCacheStrategy.SOURCE and no target view;
     * null or empty URLs are ignored.
     */
    void preloadImage(String imgUrl) {

        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoader.with(this).load(imgUrl).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
        }

    }

    /**
     * Returns the largest entry; the array must hold at least one element. E.g. spans reporting
     * {7, 9} give 9.
     */
    private int findMaxValue(int[] values) {
        int maxValue = values[0];
        for (final int value : values) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }


}
