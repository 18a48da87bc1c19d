/*
 * Shows one tab of a user list, whose tab key arrives as a parcelable argument, in a
 * pull-to-refresh list that pages further rows as the user nears the end. Refreshes go through
 * onRefresh, which on API 23+ checks location permission for the "nearlist" tab before calling
 * loadData. loadData and onLoadMore both query homeRepository with the shared params object. Their
 * results replace the rows in showUserList or are appended in handleMoreResult, and failures go to
 * handleError. The isLoading flag ties the scroll listener, the loaders and the result handlers
 * together. EventBus subscriptions, live from onCreate to onDestroy, trigger refreshes on tab
 * events, on reconnection and when the data is 15 minutes old.
 */
package com.mitera.lvzhou.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.DisplayUtils2;
import unnamed.RefreshTimerManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.CustomerServiceInfo;
import unnamed.ImageLoader;
import unnamed.OnlineInfoViewHolder;
import android.support.v7.app.AlertDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.BaseRecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.ForegroundTracker;
import unnamed.UrlHandler;
import unnamed.ImClient;
import unnamed.DataCallback;
import unnamed.NetworkStateEvent;
import unnamed.TabRefreshEvent;
import unnamed.AudioManager2;
import unnamed.ValueHolder2;
import unnamed.ProfileSlotF;
import unnamed.StatusInfo;
import unnamed.HomeRepository;
import unnamed.UserListParams;
import unnamed.PositionHolder;

/**
 * 好友列表页
 */
public class FriendSecondFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnMoreListener {

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroyView, so callbacks that
     * arrive later must check it (handleError does).
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public static final String TITLE_KEY = "title";
    /**
     * Created in initView and nulled in onDestroyView; the load-more callbacks return or skip work
     * when it is null.
     */
    BaseRecyclerAdapter<UserlistInfo> adapter;
    RoundButton reloadButton;
    View emptyView, errorView;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Kept in step with the adapter: showUserList clears and refills both, and handleMoreResult
     * appends to both. It is not cleared in onDestroyView, so a recreated view is filled again
     * from it in initView.
     */
    List<UserlistInfo> userList = new ArrayList<>();
    Unbinder unbinder;
    View rootView;
    /**
     * Null until the first onScrolled call, which sets it from the layout manager's class and then
     * reuses it.
     */
    protected layoutManagerType layoutType;

    public static final String TAG = "FriendSecondFragment";
    /**
     * Set by loadData, and by the scroll listener right after it starts onLoadMore; cleared by the
     * result and error handlers. While it is true, onLoadMore returns at once and the scroll
     * listener starts no page load.
     */
    private boolean isLoading;
    private HomeRepository homeRepository = new HomeRepository();
    /**
     * Shared by refresh and load-more requests: tab is set in initView, and lasttime and location
     * are reset in every loadData call.
     */
    private UserListParams params = new UserListParams();
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();

    /**
     * Written on each scroll event and read when scrolling stops to choose the rows whose avatars
     * get preloaded.
     */
    int lastVisiblePosition;
    /**
     * Allocated once with the staggered manager's span count and then refilled on each scroll
     * event.
     */
    int[] lastVisiblePositions;

    public enum layoutManagerType {

        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT
    }

    /**
     * pullDistance sums positive dy and slideDistance sums the rest; each is reset to 0 once it
     * passes the cache-clearing threshold.
     */
    private int pullDistance = 0;
    private int slideDistance = 0;

    /**
     * Grow only while the tab's adheight parses to a positive pixel height; the shown code does
     * not read them.
     */
    private int adPullDistance = 0;
    private int adSlideDistance = 0;

    /**
     * 页面是否加载完成
     */
    boolean viewCreated = false;


    /**
     * 上次推荐列表刷新时间
     */
    long lastRefreshTime = System.currentTimeMillis();

    /**
     * 开始刷新的时间 用于滚动时不刷新的判断
     */
    long refreshStartTime = System.currentTimeMillis();

    /**
     * Stores the tab bean under TITLE_KEY, where initView reads it back.
     */
    public static FriendSecondFragment newInstance(SysParamBean.NearlistBean title) {

        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, title);

        FriendSecondFragment recommendBannerFragment = new FriendSecondFragment();
        recommendBannerFragment.setArguments(args);

        return recommendBannerFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.lvzhou_fragment_friendsecond;
    }

    @Override
    protected void initData() {

    }

    /**
     * 列表滚动状态
     */
    int scrollState = -1;
    private final int anchorIndex = 0;

    /**
     * Bound to the main looper so that showUserList, reached through message 0, touches views on
     * the UI thread. The message's obj must be a UserListParams.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                //进行刷新
                Log.i(TAG, "start hidemode refresh");
                UserListParams result = (UserListParams) msg.obj;
                showUserList(result);
            }

        }
    };

    @Override
    protected void initView() {

        // Without the argument, initView stops here: the adapter stays null and no listeners or
        // views are set up.
        nearlistBean = getArguments().getParcelable(TITLE_KEY);
        if (nearlistBean == null) {
            return;
        }
        // onRefresh compares this key with "nearlist" to decide whether a location permission
        // check comes first.
        params.tab = nearlistBean.key;

        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = (recyclerView.getEmptyView());
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.rectcleview_homeenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有人哦，请下拉刷新~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Retry follows the same path as a pull-to-refresh, including the permission check.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Rows are built by OnlineInfoViewHolder; the adapter only supplies the view holder type.
        adapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new OnlineInfoViewHolder(parent);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        // Spacing of 0 dp, with top, bottom and side insets turned on.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 0.0F));
        decoration.setIncludeTop(true);
        decoration.setIncludeBottom(true);
        decoration.setIncludeSides(true);
        recyclerView.addItemDecoration(decoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView1.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so a grid manager matches the
                // first branch. The result is the same, since both branches call
                // findLastVisibleItemPosition.
                if (layoutType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutType = layoutManagerType.LINEAR_LAYOUT;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutType = layoutManagerType.GRID_LAYOUT;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                    } else {
                        // Any other layout manager makes the first scroll event throw.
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
                        if (lastVisiblePositions == null)
                            lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                        // With several spans the last visible row is the largest position reported
                        // across all of them.
                        lastVisiblePosition = findMaxPosition(lastVisiblePositions);
                        break;
                }
                int itemCount = recyclerView1.getLayoutManager().getItemCount();
                // Loading starts once the last visible item is within four of the end while
                // scrolling forward. Example: with 20 items, last visible 16 gives 16 >= 16, so
                // onLoadMore runs. isLoading is set after the call, so onLoadMore's own guard sees
                // false this time, and later scroll events are skipped until a handler clears it.
                if (lastVisiblePosition >= itemCount - 4 && dy > 0) {
                    if (!isLoading) {
                        onLoadMore();
                        isLoading = true;
                    }
                }

                // An empty list skips the cache-clearing and ad bookkeeping below.
                if (recyclerView1.getAdapter().getItemCount() <= 0) {
                    return;
                }

                int screenPullDis = 20;

                final View topView = recyclerView1.getLayoutManager().getChildAt(0);

                if (topView != null) {
                    // The threshold becomes eight times the first child's height. Example: 150 px
                    // rows give 1200 px, and the default 20 px applies only when no child exists.
                    screenPullDis = topView.getHeight() * 8;
                }

                // A single scroll step larger than 60 px posts ProfileSlotF for other subscribers.
                if (dy > 60) {
                    EventBus.getDefault().post(new ProfileSlotF());
                }

                // A dy of 0 lands in the else branch and adds nothing.
                if (dy > 0) {
                    pullDistance += Math.abs(dy);
                } else {
                    slideDistance += Math.abs(dy);
                }

                // Because each counter resets, the image cache is cleared about once per threshold
                // of travel in each direction.
                if (pullDistance > screenPullDis) {
                    pullDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearImageCache(getContext());
                }

                if (slideDistance > screenPullDis) {
                    slideDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearImageCache(getContext());

                }
                // A missing or non-numeric adheight throws during parsing, and the exception is
                // swallowed, so the ad counters stay unchanged.
                try {
                    int adHeight = Integer.valueOf(nearlistBean.adheight);
                    int adHeight1 = DisplayUtils2.dp2px(getActivity(), adHeight);

                    if (adHeight1 > 0) {
                        DisplayUtils2.dp2px(getContext(), adHeight1);

                        //上滑
                        if (dy > 0) {
                            adPullDistance += Math.abs(dy);
                            //下拉
                        } else {
                            adSlideDistance += Math.abs(dy);
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);

                // Stored for handleResult, which discards background refresh results while the
                // list is dragging or settling.
                scrollState = newState;
                switch (newState) {
                    //滑动停止，将缩略图提前进入内存，占位图在adapter里赋值的。
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int itemCount = recyclerView1.getLayoutManager().getItemCount();
                        try {
                            // Preloads up to four rows after the last visible one, leaving out the
                            // final item. Example: itemCount 10 and last visible 5 give indices 6,
                            // 7 and 8, because 9 < 9 fails.
                            if (lastVisiblePosition + 1 < itemCount - 1) {
                                preloadImage(adapter.getData().get(lastVisiblePosition + 1).headpho);
                            }
                            if (lastVisiblePosition + 2 < itemCount - 1) {
                                preloadImage(adapter.getData().get(lastVisiblePosition + 2).headpho);
                            }
                            if (lastVisiblePosition + 3 < itemCount - 1) {
                                preloadImage(adapter.getData().get(lastVisiblePosition + 3).headpho);
                            }
                            if (lastVisiblePosition + 4 < itemCount - 1) {
                                preloadImage(adapter.getData().get(lastVisiblePosition + 4).headpho);
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            // Any exception from the lookup is logged and ends preloading for this
                            // stop.
                            Logger2.d(e.getMessage());
                        } catch (Exception e) {
                            Logger2.d(e.getMessage());
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://滑动开始
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        // Both retry callbacks resume paging the same way.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onEmptyRetry() {
                adapter.resumeMore();
            }
        });

        // The fragment itself is the listener for the load-more footer.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter.OnMoreListener) this);
        // On first creation userList is empty. After the view is recreated, it still holds the
        // earlier rows.
        adapter.addAll(userList);
        recyclerView.setAdapterWithProgress(adapter);


        recyclerView.setRefreshListener(FriendSecondFragment.this);
        // The empty view stays until a refresh brings rows.
        if (userList != null && userList.size() <= 0) {
            recyclerView.showEmpty();
        }
    }


    /**
     * Returns the largest entry and needs at least one element, because it starts from index 0.
     * Example: {7, 9, 8} gives 9.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int position : positions) {
            maxPosition = position > maxPosition ? position : maxPosition;
        }
        return maxPosition;
    }

    /**
     * 预加载图片
     */
    void preloadImage(String url) {
        // Rows without an avatar URL are skipped.
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Fetches at high priority and keeps the source data in the disk cache, so the row can
        // show it later without a new download.
        ImageLoader.with(this)
                .load(url)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .preload();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void loadLazyData() {
        // The lazy first load runs the full refresh path, including the permission check.
        onRefresh();
    }

    /**
     * 更新界面
     */
    void showUserList(UserListParams listResult) {
        try {
            // The recommend time is stamped before the activity check, so it is updated even when
            // the result is then dropped.
            RefreshTimerManager.getInstance().setLastRecommendTime(System.currentTimeMillis());
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Replaces everything: adapter and userList are cleared before the new rows are added.
            // A null or empty users list shows the empty view.
            recyclerView.showRecycler();
            adapter.clear();
            userList.clear();

            if (listResult.users != null && listResult.users.size() != 0) {

                userList.addAll(listResult.users);
                adapter.addAll(listResult.users);

            } else {
                recyclerView.showEmpty();
            }
            // Cleared here as well, so pages can load again after a delayed background refresh has
            // been applied.
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 101 logs the IM client out and changes no views and no flags. Code -1 treats msg as
     * JSON for a customer-service dialog. Every other code keeps the current rows if there are
     * any, otherwise shows the error view and a toast.
     */
    void handleError(final int code, final String msg) {
        try {
            if (code == 101) {
                ImClient.getInstance().logout();
            } else if (code == -1) {
                // A msg that is not valid JSON throws here, and the outer catch only prints it.
                JsonElement jsonElement = new JsonParser().parse(msg);
                final CustomerServiceInfo obj = new Gson().fromJson(jsonElement, CustomerServiceInfo.class);
                if (getContext() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(obj.message);
                    // The dialog cannot be cancelled, so this button is the only way to close it.
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (obj.gotourl.startsWith("mqqwpa://")) {
                                if (AppUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                    UrlHandler.handleUrl(obj.gotourl, getContext());
                                    EventBus.getDefault().post(new StatusInfo(true));
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                    builder.show();
                                }
                            } else {
                                // Other links are passed along in a StatusInfo event rather than
                                // opened here.
                                EventBus.getDefault().post(new StatusInfo(true, obj.gotourl));
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
                // The dialog is shown before this check, so it can appear even when the list is
                // not updated.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                isLoading = false;

            } else {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter.getData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else if (recyclerView != null) {
                    recyclerView.showError();
                }
                if (code == -2) {
                    // Code -2 gets a fixed network message; other codes show the server text as it
                    // is.
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {

                    ToastUtil.postShortToast(msg);
                }

                isLoading = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With isRefresh true it shows progress and then replaces the list right away. With false it
     * refreshes in the background: the result is used only if scrolling has stopped and it came
     * within 10 seconds, and the list is replaced 2 seconds later.
     */
    void loadData(final boolean isRefresh) {
        try {
            lastRefreshTime = System.currentTimeMillis();
            // Resets lasttime to 0, so each call asks for the first page.
            params.lasttime = 0;
            params.latitude = MiChatApplication.latitude;
            params.longitude = MiChatApplication.longitude;

            isLoading = true;
            if (isRefresh) {
                recyclerView.showProgress();
            } else {
                refreshStartTime = System.currentTimeMillis();

            }
            homeRepository.loadHomeUserList(params, new DataCallback() {

                @Override
                public void onSuccess(Object o) {
                    handleResult((UserListParams) o);

                }

                public void handleResult(final UserListParams result) {
                    // Cleared before any early return, so a discarded background result still lets
                    // load-more run.
                    isLoading = false;
                    if (isRefresh) {
                        Log.i(TAG, "isRefresh true");
                        showUserList(result);
                    } else {

                        if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && !isRefresh) {
                            return;
                        }

                        //停止滑动才预加载图片，且只在开始刷新后的10秒内有效
                        if (System.currentTimeMillis() - refreshStartTime > 10 * 1000) {
                            return;
                        }

                        Log.i(TAG, "isRefresh false");
                        //将图片加入缓存
                        if (result.users != null && result.users.size() > 0) {
                            // Avatars are preloaded first, so the 2-second delay before the swap
                            // gives the images time to reach the cache.
                            for (int i = 0; i < result.users.size(); i++) {
                                preloadImage(result.users.get(i).headpho);
                            }
                        }

                        // A plain Handler binds to the looper of the thread running onSuccess; the
                        // message is then passed on to mHandler so the list updates on the main
                        // thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = Message.obtain();
                                msg.obj = result;
                                msg.what = 0;
                                mHandler.sendMessage(msg);
                            }
                        }, 2000);
                    }

                }

                @Override
                public void onFail(final int code, final String msg) {
                    handleError(code, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 0 matches the request made in onRefresh. The permission is checked again
     * instead of reading grantResults.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            int checkSelfPermission = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkSelfPermission != PackageManager.PERMISSION_DENIED) {
                Logger2.d("onRequestPermissionsResult = success");
                // When granted, the list loads with progress, and ValueHolder2 carries the
                // permission name to other subscribers.
                loadData(true);

                EventBus.getDefault().post(new ValueHolder2(Manifest.permission.ACCESS_COARSE_LOCATION));

            } else {
                // A true result means the user may still be asked again, so only the empty view is
                // shown. A false result after a denial leads to the settings dialog below.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Logger2.d("onRequestPermissionsResult = fail");
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                    try {
                        final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext()).build();
                        confirmDialog2.setTitle("获取地理位置失败");
                        confirmDialog2.setMessage("请检查手机设置中" + getResources().getString(com.wang.avi.R.string.app_name) + "的定位权限");
                        confirmDialog2.setPositiveButton("立即设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens an in-app route through UrlHandler instead of opening
                                // system settings directly.
                                UrlHandler.handleUrl("in://power?type=sound", getContext());
                            }
                        });
                        confirmDialog2.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog2.dismiss();
                            }
                        });
                        confirmDialog2.show();
                    } catch (Exception e) {
                        Logger2.e(e.getMessage());
                    }
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh");
        //刷新列表，6.0以下无需申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // For "nearlist" nothing happens unless the parent FriendFragment's current key is
            // also "nearlist". A refresh of a neighbouring, not-shown tab therefore does not ask
            // for permission.
            if (params.tab.equals("nearlist")) {
                //是否是当前频道页的附近频道
                if (getParentFragment() instanceof FriendFragment && ((FriendFragment) getParentFragment()).getCurrentKey().equals("nearlist")) {
                    List<String> permissionList = new ArrayList<>();

                    //判断权限
                    int checkSelfPermission = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                    // Only GRANTED and DENIED are possible here: GRANTED loads at once and DENIED
                    // asks the system, with the result arriving in onRequestPermissionsResult.
                    if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                        loadData(true);
                    } else if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        //请求权限
                        requestPermissions(permissionList.toArray(new String[permissionList.size()]), 0);
                    }
                }
            } else {
                // Tabs other than "nearlist" and devices below API 23 load without a permission
                // check.
                loadData(true);
            }
        } else {
            loadData(true);
        }

    }

    /**
     * 接收刷新推荐列表的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent refreshEvent) {
        Log.i(TAG, "RefreshRecommendEvent");
        // isHidden and isDetached are checked only on API 18 and up; on API 17 every event goes on
        // to the payload check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        try {
            // Only "first" events refresh, and only while this fragment's visible hint is true and
            // the app is in the foreground.
            if (refreshEvent.getData().equals("first")) {
                //判断 == 当前页面的tab是不是第一个tab,是不是可见
                if (getUserVisibleHint() && ForegroundTracker.getInstance().isForeground()) {
                    Log.i(TAG, "RefreshRecommendEvent1111");
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent event) {
        Log.i(TAG, "NetworkStateEvent");
        if (event != null) {

            if (event.isConnected()) {
                // A reconnection refreshes only an empty list in the foreground, so rows already
                // shown are kept.
                if (adapter != null && adapter.getData().size() <= 0) {
                    if (ForegroundTracker.getInstance().isForeground()) {
                        onRefresh();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PositionHolder positionHolder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        Log.i(TAG, "isVisibleToUserEvent");
        if (positionHolder != null && positionHolder.getPosition().equals("first")) {
            long nowTime = System.currentTimeMillis();
            // Example: 16 minutes since the last load gives 960000 > 900000 ms, so a silent
            // background refresh runs. At 14 minutes nothing happens.
            if (nowTime - lastRefreshTime > 15 * 60 * 1000) {
                //超过15分钟未刷新则刷新
                Log.i(TAG, "isVisibleToUserEvent11111111");
                Logger2.d("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                loadData(false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }

        // Also moves lastRefreshTime, so paging postpones the 15-minute refresh.
        lastRefreshTime = System.currentTimeMillis();
        homeRepository.loadHomeUserList(params, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleMoreResult((UserListParams) o);
            }

            public void handleMoreResult(UserListParams result) {
                if (adapter == null) {
                    return;
                }

                // An empty page stops paging and swaps in the no-more footer.
                if (result.users != null && result.users.size() != 0) {

                    userList.addAll(result.users);
                    adapter.addAll(result.users);
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }

                isLoading = false;
            }

            @Override
            public void onFail(final int code, final String msg) {
                // The error footer is set before handleError, which may also show toasts or the
                // error view.
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    isLoading = false;
                }
                handleError(code, msg);
            }
        });
    }

    @Override
    public void onLoadMoreError() {

    }

    @Override
    public void onLoadMoreDone() {

    }


    /**
     * 页面是否加载完成
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before the base class runs, so base-class code called from super sees true.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger2.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        // The base class inflates the layout, ButterKnife binds recyclerView, and initView then
        // needs it bound.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached from the inner RecyclerView before the references are nulled and
        // the views unbound.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
        viewCreated = false;
        // Reads nearlistBean.key, so this line needs the argument bean that initView loaded.
        Logger2.d("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + nearlistBean.key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
