/*
 * Shows a paged, pull-to-refresh list of trend posts of one kind, chosen by the "type" argument,
 * inside an EasyRecyclerView. onRefresh asks HomeRepository for page 0 and replaces the list.
 * onLoadMore asks for the next page and appends it; it is started by the adapter's more footer or
 * by scrolling near the end, and isLoadingMore lets only one such request run at a time.
 * trendsList and the adapter hold the same items in the same order, so click and event handlers
 * can use one index for both. EventBus handlers, registered from onCreate until onDestroy, patch
 * follow, like and comment state in place or start a refresh.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolderForYaoyiyao;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolderForYaoyiyao;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.widgets.AdjustLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioManager2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.NetworkStateEvent;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.DividerDecoration2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ForegroundTracker;
import unnamed.HomeRepository;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.PositionHolder;
import unnamed.TabRefreshEvent;
import unnamed.ToastUtil;
import unnamed.TrendModels;
import unnamed.TrendsParams;
import unnamed.UserInfoNavigator;

/**
 * 动态列表
 */

public class TrendsListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener {

    /**
     * Holds the same items as the adapter in the same order; handlers index it by adapter
     * position, so it must always be changed in step with the adapter.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * Read from the arguments in initView; it picks the empty-view text, goes to every view holder
     * and is copied into listParams.type on each refresh.
     */
    private String type;
    private BaseRecyclerAdapter<TrendsModel> adapter;

    /**
     * One loader and one params object serve every request; only pagenum and type change between
     * calls.
     */
    private HomeRepository trendsLoader = new HomeRepository();
    private TrendsParams listParams = new TrendsParams();
    /**
     * Set before a next-page request and cleared in both of its callbacks, so the scroll listener
     * and the footer cannot request the same page twice.
     */
    private boolean isLoadingMore;

    /**
     * 上拉距离
     */
    private int scrollUpDistance = 0;

    /**
     * 下拉距离
     */
    private int scrollDownDistance = 0;

    /**
     * Found inside EasyRecyclerView's own error and empty layouts in initView, not bound by
     * ButterKnife.
     */
    View errorView;
    RoundButton reloadButton;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    /**
     * Bound in onCreateView and set to null in onDestroyView; callbacks check it for null because
     * a request can finish after the view is gone.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    protected void initView() {

        // The argument is put there by newInstance; if the fragment is built any other way,
        // getArguments() returns null and this line throws.
        type = getArguments().getString("type");

        // getViewType turns each model's isvideo string into a view type, and
        // onCreateItemViewHolder builds the matching holder for that type.
        adapter = new BaseRecyclerAdapter<TrendsModel>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder2<TrendsModel> baseViewHolder2 = null;
                // Both branches build photo or video holders with the same arguments and differ
                // only in the holder classes used.
                if ("com.nightlove".equals("com.mm.xinbao")) {
                    baseViewHolder2 = new UserTrendsPhotoViewHolderForYaoyiyao(parent, getChildFragmentManager(), type, PickerDialogFactory.trendsRoute);
                    if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO)) {
                        baseViewHolder2 = new UserTrendsPhotoViewHolderForYaoyiyao(parent, getChildFragmentManager(), type, PickerDialogFactory.trendsRoute);
                    } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO)) {
                        baseViewHolder2 = new UserTrendsVideoViewHolderForYaoyiyao(parent, getChildFragmentManager(), type, PickerDialogFactory.trendsRoute);
                    }
                } else {
                    // A photo holder is made first as the default, so view type 0 (returned for
                    // any unknown isvideo value) still gets a photo holder.
                    baseViewHolder2 = new UserTrendsPhotoViewHolder2(parent, getChildFragmentManager(), type, PickerDialogFactory.trendsRoute);
                    if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO)) {
                        baseViewHolder2 = new UserTrendsPhotoViewHolder2(parent, getChildFragmentManager(), type, PickerDialogFactory.trendsRoute);
                    } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO)) {
                        baseViewHolder2 = new UserTrendsVideoViewHolder2(parent, getChildFragmentManager(), type, PickerDialogFactory.trendsRoute);
                    }
                }
                return baseViewHolder2;

            }

            @Override
            public int getViewType(int position) {
                // isvideo is compared with the holders' PHOTO and VIDEO string constants, and the
                // matching constant is parsed as the view type; isvideo must not be null here.
                TrendsModel trendsModel = getItem(position);
                if (trendsModel.isvideo.equals(UserTrendsPhotoViewHolder2.PHOTO)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO);
                } else if (trendsModel.isvideo.equals(UserTrendsVideoViewHolder2.VIDEO)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO);
                }
                return 0;
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes trendsList, which matches the adapter order because both
                // are filled together.
                UserInfoNavigator.navigate(getContext(), trendsList.get(position).trendid, position, trendsList.get(position).go_to_live);
            }
        });
        // Registers this fragment as the load-more listener, so the footer and the scroll listener
        // both lead to onLoadMore.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);
        // Both the error and the empty retry paths call resumeMore, putting the more footer back
        // after stopMore was called in onLoadMore.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter.OnRetryListener() {
            @Override
            public void onErrorRetry() {
                adapter.resumeMore();

            }

            @Override
            public void onEmptyRetry() {

                adapter.resumeMore();

            }
        });
        // The error view's reload button runs a full onRefresh, not just a page retry.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        // "recomm" and "new" share one message; any other type keeps the text from the layout.
        if (type.equals("follow")) {
            tvEmpty.setText("还没有关注的用户的动态哦，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        }
        if (type.equals("recomm")) {
            tvEmpty.setText("还没有动态哦，分享一下你的动态吧~");
        }
        if (type.equals("new")) {
            tvEmpty.setText("还没有动态哦，分享一下你的动态吧~");
        }

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // onScrolled casts the recycler's layout manager to LinearLayoutManager, so whatever is
        // set here must be one.
        layoutManager = new AdjustLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#f5f5f5"), DisplayUtils2.dp2px(getContext(), 5.0F));
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                //move down
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 3 && dy > 0) {
                    if (isLoadingMore) {
                        Logger2.d("ignore manually update!");
                    } else {
                        onLoadMore();
                    }

                }
                // With no items the listener stops here, so the cache is never cleared and the
                // go-top alpha is not updated.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                //clear the cache after scrolling about eight item heights
                int standardDistance = 0;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                    standardDistance = 8 * (recyclerView.getLayoutManager().getChildAt(0).getHeight());
                }
                // Down and up distances add up separately; each resets to 0 and clears the cache
                // once it passes the threshold.
                if (dy > 0) {
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                } else {
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                }
                if (scrollDownDistance > standardDistance) {
                    scrollDownDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearCache(getContext());

                }
                if (scrollUpDistance > standardDistance) {
                    scrollUpDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearCache(getContext());
                }
                // The offset is divided by 20 in integer arithmetic before it becomes a float; an
                // offset of 2000 px gives top 100 and alpha 0.5, and from 4000 px the button is
                // fully opaque.
                float top = recyclerView.computeVerticalScrollOffset() / 20;
                float alpha = Math.min(1f, top / 200f); //渐变


                iv_go_top.setAlpha(alpha);
            }
        });

        // On a recreated view trendsList still has the earlier items, so they are shown again
        // without a request; if it is empty, the empty view shows until onRefresh runs.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        if (trendsList != null && trendsList.size() <= 0) {
            recyclerView.showEmpty();
        }


    }

    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;

    @Override
    protected void initData() {

    }


    @Override
    protected void loadLazyData() {
        // The first load of the list goes through the same path as pull-to-refresh.
        onRefresh();
    }

    /**
     * The only shown way to supply the "type" argument that initView reads.
     */
    public static TrendsListFragment newInstance(String type) {

        Bundle args = new Bundle();

        TrendsListFragment fragment = new TrendsListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {

        // Returns early if called before initView or after onDestroyView.
        if (recyclerView == null || adapter == null) {
            return;
        }
        // This timestamp lets the PositionHolder handler skip a refresh when the last load was
        // recent.
        lastRefreshTime = System.currentTimeMillis();
        listParams.pagenum = 0;
        listParams.type = type;
        recyclerView.showProgress();
        trendsLoader.loadThemeTrends(listParams, new DataCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams response) {
                // The view may have been destroyed while the request was running; onDestroyView
                // sets recyclerView and adapter to null.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null || adapter == null) {
                    return;
                }

                recyclerView.showContent();
                // The adapter is cleared before new data arrives, and then trendsList is replaced
                // by the response's own list, so later appends in onLoadMore go into that list.
                adapter.clear();
                trendsList.clear();
                if (response.trends != null && response.trends.size() != 0) {
                    trendsList = response.trends;
                    adapter.addAll(trendsList);
                } else {
                    // An empty or null page 0 shows the empty view instead of content.
                    recyclerView.showEmpty();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int error, String errorMsg) {

                if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
                    return;
                }
                // On failure the current items stay if there are any; otherwise the error view
                // with its reload button is shown.
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showContent();
                } else if (recyclerView != null) {
                    recyclerView.showError();
                }

                // An error code of -1 shows a fixed network message; any other code shows the
                // message sent with the error.
                if (error == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(errorMsg);
                }
            }

        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Returns without a request while another next-page request is running.
        if (isLoadingMore) {
            return;
        } else {
            isLoadingMore = true;
        }
        lastRefreshTime = System.currentTimeMillis();
        // The page number is bumped before the request and rolled back on failure, so a failed
        // page is asked for again on the next load more; onRefresh resets it to 0.
        listParams.pagenum += 1;

        trendsLoader.loadThemeTrends(listParams, new DataCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams response) {
                // The flag is cleared before the lifecycle check so that a later load more is not
                // blocked for good.
                isLoadingMore = false;
                if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
                    return;
                }

                // A non-empty page goes into both lists; an empty or null page stops paging and
                // shows the no-more footer.
                if (response.trends != null && response.trends.size() != 0) {
                    trendsList.addAll(response.trends);
                    adapter.addAll(response.trends);
                } else {
                    adapter.stopMore();
                    adapter.setNoMoreLayout(R.layout.view_nomore);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int error, String errorMsg) {
                // The flag reset and page rollback happen before the lifecycle check, so paging
                // state stays consistent even when the activity is gone.
                isLoadingMore = false;
                listParams.pagenum -= 1;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter != null) {
                    // Paging stops and the error footer is shown; its retry calls resumeMore.
                    adapter.stopMore();
                    adapter.setErrorLayout(R.layout.view_adaptererror);
                }
                if (error == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(errorMsg);
                }
            }
        });
    }


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than each view, so handlers may
        // run while recyclerView and adapter are null.
        EventBus.getDefault().register(this);
    }

    View rootView;
    Unbinder unbinder;
    /**
     * Starts at construction, so the 15-minute check counts from creation until the first load.
     */
    long lastRefreshTime = System.currentTimeMillis();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView uses recyclerView and iv_go_top
        // right away.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger2.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inner RecyclerView's adapter is removed before the fields are nulled; the nulled
        // fields are how the callbacks detect a destroyed view.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
        Logger2.d("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + listParams.type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent tabEvent) {
        // On API 18 and above, a detached or hidden fragment ignores the event.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            // Refreshes only for the "trends" tab while the fragment is marked visible to the user
            // and the app is in the foreground; any exception is printed and dropped.
            if (tabEvent.getData().equals("trends") && getUserVisibleHint() && ForegroundTracker.getInstance().isForeground()) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态广播消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendModels.UserSlot mEvent) {
        // Every post by the user in the event is updated, since one user can have several posts in
        // the list; isVisible gives "Y", otherwise "N".
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(mEvent.getUserId())) {
                if (mEvent.isVisible()) {
                    trendsList.get(i).isfollow = "Y";
                } else {
                    trendsList.get(i).isfollow = "N";
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendModels.TrendUpdate event) {
        if (android.os.Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        try {

            // For "update_like" the count string is parsed, changed by one and written back, so
            // "12" becomes "13" when liked and "11" when not; "update_discuss" sets the comment
            // count.
            String trendId = event.getTrendid();
            for (int i = 0; i < trendsList.size(); i++) {
                TrendsModel model = trendsList.get(i);
                if (model.trendid.equals(trendId)) {
                    String content = event.getContent();
                    if ("update_like".equals(content)) {
                        int count = Integer.parseInt(model.evaluationok);
                        if (event.isLiked()) {
                            model.is_up = "1";
                            model.evaluationok = (count + 1) + "";
                        } else {
                            model.is_up = "0";
                            model.evaluationok = (count - 1) + "";
                        }

                    } else if ("update_discuss".equals(content)) {
                        model.comments = String.valueOf(event.getDiscussCount());
                    }


                    adapter.notifyItemChanged(i);
                }
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PositionHolder positionEvent) {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // Refreshes on a "trends" position event only if more than 15 * 60 * 1000 = 900000 ms have
        // passed since the last refresh or load more.
        if (positionEvent != null && positionEvent.getPosition().equals("trends") && System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
            Logger2.d("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
            onRefresh();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent connectionEvent) {
        // When the network comes back and the adapter has no items, the list is loaded again from
        // page 0.
        if (connectionEvent != null && connectionEvent.isConnected() && adapter != null && adapter.getAllData().size() <= 0) {
            onRefresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_go_top})
    public void onViewClick() {
        // Scrolls the inner RecyclerView back to the top; the null checks cover a click that
        // arrives after onDestroyView.
        if (this.recyclerView != null) {
            RecyclerView recyclerView = this.recyclerView.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Set in initView and also used as the recycler's layout manager.
     */
    private AdjustLinearLayoutManager layoutManager;
}
