/*
 * Shows one topic's feed of posts as a scrolling list of photo and video items. It also shows a
 * blurred topic header, a top bar that fades in, and a join button that slides away while the user
 * scrolls down. The topic id, name, description and image come from the launching intent.
 * onRefresh loads page 0 through HomeRepository and onLoadMore appends later pages; both fill
 * trendsList and the adapter in step, so list index i sits at adapter position i + 1 behind the
 * single header. The scroll listener drives paging, video pausing, the join button and the top
 * bar's alpha, while EventBus events registered in onCreate patch single items in place.
 */
package com.mm.michat.personal.ui.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.BlurTransform;
import unnamed.CacheManager;
import unnamed.ClickFilter;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeRepository;
import unnamed.ImageLoader;
import unnamed.ItemSelection;
import unnamed.LiveRoomUtils;
import unnamed.Logger2;
import unnamed.NetworkStateEvent;
import unnamed.RechargeHelper;
import unnamed.ScreenUtils2;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeInfo;
import unnamed.ToastUtil;
import unnamed.TrendModels;
import unnamed.TrendsParams;
import unnamed.UpdateNotice;
import unnamed.UserInfoNavigator;
import unnamed.VideoScrollHelper;

/**
 * Acts as its own swipe-refresh and load-more listener. onRefresh is reached from the swipe
 * gesture, initData, the error view's reload button and network reconnection; onLoadMore is
 * reached from the adapter's more footer and from the scroll listener.
 */
public class TopicTrendListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener {

    private static final String TAG = "TRENDSVIDEOTEST";

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.tv_topic_name_has_bg)
    public TextView tv_topic_name_has_bg;

    @BindView(R.id.ll_back)
    public LinearLayout ll_back;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;

    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;

    /**
     * Spacer resized to the status bar height in initView; it fades together with rl_top so the
     * status bar area turns opaque along with the top bar.
     */
    @BindView(R.id.view_temp)
    public View view_temp;

    /**
     * Moved only through translationY by the two animators built in initAnimators;
     * isJoinButtonShown tracks which of them ran last.
     */
    @BindView(R.id.ll_join)
    public LinearLayout ll_join;


    /**
     * joinLink is filled only by a refresh failure with errno -886, and tipMessage from the
     * response banner; both change what a tap on ll_join does.
     */
    private String topicId, topicName, topicDesc, topicImg,joinLink, tipMessage;
    ImageView ivTopicImg, ivEmpty, iv_bg;
    TextView tvTopicDesc, tvTopicName, tvEmpty;
    View errorView, emptyView;
    LinearLayout topicImgLayout;
    /**
     * Obtained and released through the key held in type; pause and play also pass that key.
     */
    CacheManager videoPlayer;

    /**
     * Set when the scroll listener starts a page load and cleared in both load-more callbacks, so
     * the listener starts only one request at a time.
     */
    private boolean isLoadingMore;
    /**
     * Used as the request type, the player key and the view holder argument, so these three always
     * agree.
     */
    private String type = "recomm";

    /**
     * Mirrors the adapter's data without the header: index i here is adapter position i + 1, which
     * is why every notifyItemChanged below adds one.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * theme_id is set once from the intent; pagenum is reset by onRefresh, advanced by onLoadMore
     * and rolled back when a page load fails.
     */
    private TrendsParams requestParams = new TrendsParams();
    private HomeRepository requestManager = new HomeRepository();
    private BaseRecyclerAdapter<TrendsModel> adapter;
    /**
     * First visible position recorded at the last join-button decision; the scroll listener
     * compares against it instead of against the previous frame.
     */
    private int lastFirstVisiblePos;
    /**
     * Scroll totals in pixels, reset once they exceed eight item heights; the reset only writes a
     * log line.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    long lastRequestTime = System.currentTimeMillis();

    VideoScrollHelper scrollHelper;
    /**
     * Stays true until initData runs, so the empty-view check at the end of initView only takes
     * effect if initView runs again after the first load.
     */
    private boolean isFirstLoad = true;

    public String keyword = "";

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    /**
     * Starts true because the join button is laid out in place; animateJoinButton flips it as each
     * animation starts.
     */
    private boolean isJoinButtonShown = true;

    // 保存动画引用
    private PropertyValuesHolder slideOutHolder;
    private PropertyValuesHolder slideInHolder;

    Unbinder unbinder;
    RoundButton reloadButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_trend_list;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent so the header can draw beneath it; the padding and
        // spacer sizing below push content clear of the bar.
        setImmersive(getResources().getColor(R.color.transparent0),false);
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getStringExtra("topic_id");
            topicName = intent.getStringExtra("topic_name");
            topicDesc = intent.getStringExtra("topic_desc");
            topicImg = intent.getStringExtra("topic_img");
            // The topic id is also the theme filter sent with every page request.
            requestParams.theme_id = topicId;
        }

        int statusBarHeight = DisplayUtils2.getStatusBarHeight();
        // Pushes the back row below the status bar by the bar's own height.
        ll_back.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = view_temp.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view_temp.setLayoutParams(layoutParams);

        // Passed to VideoScrollHelper as 150 dp wide and the screen height minus 180 dp tall; on
        // an 800 px screen at 2x density that is 300 by 440 px.
        int specificItemWidth = ScreenUtils2.dp2px(this,150);
        int specificItemHeight = ScreenUtils2.getScreenHeight(this) - ScreenUtils2.dp2px(this,180);

        scrollHelper = new VideoScrollHelper(R.id.trendvideo_view, specificItemWidth, specificItemHeight);

        // Auto-play is switched on here, and pausePlayVideo and resumePlayVideo switch it on again
        // each time they run.
        videoPlayer = CacheManager.create(type);
        videoPlayer.setAutoPlay(true);


        adapter = new BaseRecyclerAdapter<TrendsModel>(this) {

            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // The photo and video view types get their holders; any other value falls back
                // to the photo holder.
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder.PHOTO)) { // 一张或多张图片的数据
                    UserTrendsPhotoViewHolder photoProvider = new UserTrendsPhotoViewHolder(parent, getSupportFragmentManager(), type);
                    photoProvider.setThemeId(topicId);
                    return photoProvider;
                } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder.VIDEO_TYPE)) { // 一个视频的数据
                    UserTrendsVideoViewHolder videoProvider = new UserTrendsVideoViewHolder(parent, getSupportFragmentManager(), type);
                    videoProvider.setThemeId(topicId);
                    return videoProvider;
                } else { // 默认图片的数据
                    UserTrendsPhotoViewHolder photoProvider = new UserTrendsPhotoViewHolder(parent, getSupportFragmentManager(), type);
                    photoProvider.setThemeId(topicId);
                    return photoProvider;
                }
            }

            @Override
            public int getViewType(int position) {
                // Any isvideo value that matches neither constant maps to view type 0, which
                // onCreateItemViewHolder then handles through its fallback branch.
                TrendsModel item = getItem(position);
                if (item.isvideo.equals(UserTrendsPhotoViewHolder.PHOTO)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder.PHOTO);
                } else if (item.isvideo.equals(UserTrendsVideoViewHolder.VIDEO_TYPE)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder.VIDEO_TYPE);
                } else {
                    return 0;
                }
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes trendsList directly, and the detail screen gets the item,
                // its trend id and that position; ClickFilter decides when a click at the position
                // is dropped.
                if(!ClickFilter.isFiltered(position)){
                    UserInfoNavigator.openTrendDetail(TopicTrendListActivity.this, trendsList.get(position), trendsList.get(position).trendid, position);
                }
            }
        });

        // The footer's load-more callback is this activity's onLoadMore, the same method the
        // scroll listener calls.
        adapter.setMoreView(R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);

        // Both retry paths re-run the adapter's own pending load-more rather than a full refresh.
        adapter.setErrorRetry(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorRetryListener() {
            @Override
            public void onRetry() {
                adapter.retryLoadMore();
            }

            @Override
            public void onRetryAgain() {
                adapter.retryLoadMore();
            }
        });

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 is the topic header, so it keeps the full width while every post gets
                // 4 dp on each side.
                int position = parent.getChildAdapterPosition(view);
                // 除第一项外，左右各留出间距
                if (position != 0) {
                    outRect.set(DisplayUtils2.dp2px(TopicTrendListActivity.this, 4), 0, DisplayUtils2.dp2px(TopicTrendListActivity.this, 4), 0);
                }
            }
        });

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first and last visible positions count the header, so they match adapter
                // positions, not trendsList indexes.
                int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int allItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                scrollHelper.onScrolled(recyclerView, firstItemPosition, lastItemPosition, lastItemPosition - firstItemPosition);
                if (videoPlayer != null) {
                    int playPosition = videoPlayer.getPlayPosition();
                    // Pauses only when the playing item is more than one row outside the visible
                    // range: with rows 5 to 7 visible, a video at 4 keeps playing but one at 3 is
                    // paused.
                    if (playPosition >= 0 && (playPosition < firstItemPosition - 1 || playPosition > lastItemPosition + 1)) {
                        pausePlayVideo();
                    }
                }
                // 滑动到总数的倒数第三个时，加载下一页数据
                if (lastItemPosition >= allItemCount - 3 && dy > 0) {
                    // Fires only while scrolling down and once the last visible row is within
                    // three of the end: with 20 items, reaching row 17 starts the next page.
                    if (isLoadingMore) {
                        Logger2.d("ignore manually update!");
                    } else {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }

                // Stops here when the adapter is empty, so the join button, scroll totals and
                // alpha values are not updated.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // 根据滑动方向显示或隐藏参加按钮
                if (firstItemPosition - lastFirstVisiblePos > 0) {
                    // Hides the button only after the list has advanced more than three rows past
                    // the recorded position: recorded 2 and now 6 hides it and records 6.
                    if (Math.abs(firstItemPosition - lastFirstVisiblePos) > 3) {
                        animateJoinButton(false);
                        lastFirstVisiblePos = firstItemPosition;
                    }
                    // While the button is hidden, each further downward move updates the recorded
                    // position, so a later move up of one row is enough to show it again.
                    if (!isJoinButtonShown) {
                        lastFirstVisiblePos = firstItemPosition;
                    }
                } else if (Math.abs(firstItemPosition - lastFirstVisiblePos) >= 1) {
                    animateJoinButton(true);
                    lastFirstVisiblePos = firstItemPosition;
                }

                int itemHeight = 0;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                    // The threshold is eight times the height of the first attached child; with no
                    // child it stays 0, so any movement resets the totals.
                    itemHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }

                // 累计上下滑动的距离
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }

                // Past the threshold the total starts over and only a log line is written.
                if (downScrollDistance > itemHeight) {
                    downScrollDistance = 0;
                    Logger2.d("下拉清缓存");
                }

                if (upScrollDistance > itemHeight) {
                    upScrollDistance = 0;
                    Logger2.d("上滑清缓存");
                }

                // The offset is an int, so dividing by 20 truncates before the float division: at
                // 1000 px the go-top icon gets 50 / 200 = 0.25 alpha and is fully opaque only from
                // 4000 px.
                float scrollYDistance = recyclerView.computeVerticalScrollOffset();
                float scrollyDec = recyclerView.computeVerticalScrollOffset() / 20;
                float alphal = scrollyDec / 200;
                alphal = Math.min(1.0f, alphal);//重新计算的透明度
                iv_go_top.setAlpha(alphal);

                // The top bar fades faster, reaching full alpha at 200 px: at 100 px it is 0.5.
                float alphalScroll = scrollYDistance / 200;
                alphalScroll = Math.min(1.0f, alphalScroll);
                rl_top.setAlpha(alphalScroll);

                view_temp.setAlpha(alphalScroll);
                try{
                    // Switches the status bar style only at the two ends of the fade; partial
                    // alphas leave the last style in place, and failures are ignored.
                    if (alphalScroll == 0.0f) {
                        StatusBarHelper.setLightStatusBar(TopicTrendListActivity.this,false);
                    } else if (alphalScroll == 1.0f) {
                        StatusBarHelper.setLightStatusBar(TopicTrendListActivity.this,true);
                    }
                } catch (Exception e) {

                }
             }
        });

        BaseRecyclerAdapter.ItemViewFactory itemViewFactory = new BaseRecyclerAdapter.ItemViewFactory() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // If inflation throws, the parent is returned as the header view, and onBindView
                // then searches it for the header ids.
                View view = null;
                try {
                    view = LayoutInflater.from(TopicTrendListActivity.this).inflate(R.layout.header_topic_bg, null);
                } catch (Exception e) {
                    view = parent;
                }
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                ivTopicImg = headerView.findViewById(R.id.iv_topic_img);
                tvTopicName = headerView.findViewById(R.id.tv_topic_name);
                tvTopicDesc = headerView.findViewById(R.id.tv_topic_desc);
                iv_bg = headerView.findViewById(R.id.iv_bg);
                topicImgLayout = headerView.findViewById(R.id.ll_topic_img);
                // Leaves room for the status bar plus 20 dp above the topic image, since the
                // header draws under the transparent bar.
                topicImgLayout.setPadding(0, statusBarHeight + DisplayUtils2.dp2px(TopicTrendListActivity.this, 20), 0, 0);
                // Only after this binding are the header fields non-null, so calls to
                // bindTopicHeader made earlier fail inside its catch block.
                bindTopicHeader();
            }
        };
        adapter.addHeader(itemViewFactory);

        // trendsList is still empty here; rows arrive through onRefresh.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setRefreshListener(this);

        // Shows the empty placeholder only when the list is empty and a load has already been
        // requested.
        if (trendsList != null && trendsList.size() <= 0 && !isFirstLoad) {
            showEmptyView();
            recyclerView.showEmpty();
        }

        initAnimators();

    }

    /**
     * Writes the topic name, description and image into the header and the top bar; onRefresh
     * calls it again when the banner supplies these values.
     */
    private void bindTopicHeader() {
        try {
            tvTopicName.setText(topicName);
            tv_topic_name_has_bg.setText(topicName);
            tvTopicDesc.setText(topicDesc);
            LiveRoomUtils.loadImageDefault(topicImg, ivTopicImg);
            // Loads the same image a second time into the background with a blur transform,
            // skipping the memory cache while caching all variants on disk.
            ImageLoader.with(this).load(topicImg).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().bitmapTransform(new BlurTransform(this, 40, 4)).into(iv_bg);
        } catch (Exception e) {

        }
    }

    private void initAnimators() {
        // All keyframes are multiples of this 20 dp step, so the button moves across 100 dp in
        // five equal stages.
        int startY = DisplayUtils2.dp2px(this, 20);

        // 从下方移回原位的动画 - 保存为字段变量
        slideOutHolder = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, startY * 5),
                Keyframe.ofFloat(0.2f, startY * 4),
                Keyframe.ofFloat(0.4f, startY * 3),
                Keyframe.ofFloat(0.6f, startY * 2),
                Keyframe.ofFloat(0.8f, startY),
                Keyframe.ofFloat(1f, 0f)
        );

        // 向下移出的动画 - 保存为字段变量
        slideInHolder = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.2f, startY),
                Keyframe.ofFloat(0.4f, startY * 2),
                Keyframe.ofFloat(0.6f, startY * 3),
                Keyframe.ofFloat(0.8f, startY * 4),
                Keyframe.ofFloat(1f, startY * 5)
        );

        // Shows the button by moving it from 100 dp below its place back to 0 over 200 ms; at 2x
        // density that is 200 px to 0, in 40 px steps.
        slideOutAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_join, slideOutHolder);
        slideOutAnimator.setInterpolator(new LinearInterpolator());
        slideOutAnimator.setDuration(200);

        // Hides the button by moving it from 0 down to 100 dp over 200 ms, the reverse of the
        // animator above.
        slideInAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_join, slideInHolder);
        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.setDuration(200);
    }

    @OnClick({R.id.ll_back, R.id.iv_go_top,R.id.iv_back_has_bg,R.id.ll_join})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_top: // 返回到顶部
                if (recyclerView != null) {
                    RecyclerView recyclerView2 = recyclerView.getRecyclerView();
                    if (recyclerView2 != null) recyclerView2.scrollToPosition(0);
                }
                break;
            case R.id.ll_back:// 返回上一页
            case R.id.iv_back_has_bg: // 返回上一页
                finish();
                break;
            case R.id.ll_join: // 去参加
                // The checks run in order: a stored join link is toasted first, then a tip message
                // opens a dialog, and only when both are empty does the topic screen open.
                if(!TextUtils.isEmpty(joinLink)){
                    ToastUtil.postShortToast(joinLink);
                }else if(!TextUtils.isEmpty(tipMessage)){
                    LiveRoomUtils.showWarmCenterTips(getSupportFragmentManager(), tipMessage, "我知道了", "", new CenterTipsDialog.TipsDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSure() {
                        }
                    });
                }else{
                    // Passes the topic id and the name currently shown, which may come from the
                    // banner instead of the intent.
                    RechargeHelper.openTopic(TopicTrendListActivity.this,topicId,topicName);
                }
                break;
        }
    }

    /**
     * Hooks the error layout's reload button to a full refresh, which reloads page 0.
     */
    private void showErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    /**
     * Fills the empty layout with its icon and prompt text; onRefresh and onFail call it before
     * showing the empty or error state.
     */
    private void showEmptyView() {
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("赶快发布一个话题，吸引更多人关注~");
    }

    @Override
    protected void initData() {
        // Clearing the flag first lets the empty-view check in initView take effect on any later
        // pass.
        isFirstLoad = false;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lastRequestTime = System.currentTimeMillis();
        // A refresh always restarts at page 0, so a later onLoadMore requests page 1.
        requestParams.pagenum = 0;
         requestParams.type = type;
        requestManager.loadThemeTrends(requestParams, new DataCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams data) {
                try {
                    recyclerView.showContent();
                    // Clears both the adapter and the mirror list before adding new data, which
                    // keeps their indexes aligned.
                    adapter.clear();
                    trendsList.clear();
                    if (data.trends == null || data.trends.size() == 0) {
                        showEmptyView();
                        recyclerView.showEmpty();
                        iv_back.setImageResource(R.drawable.icon_back_black);
                    } else {
                        // trendsList now refers to the response's own list, and later pages are
                        // appended to it.
                        trendsList = data.trends;
                        adapter.addAll(trendsList);
                    }
                    adapter.notifyDataSetChanged();

                    // Starts the first playable video 500 ms later, checking the views again
                    // because by then the activity may have been torn down.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null && recyclerView.getRecyclerView() != null){
                                scrollHelper.autoPlayFirst(recyclerView.getRecyclerView());
                        }}
                    }, 500);

                    // The banner fills the header only when the intent supplied no image;
                    // tipMessage is set from it here and again just below.
                    if(TextUtils.isEmpty(topicImg) && data.banner != null){
                        ThemeInfo.ThemeItem themeItem = data.banner;
                        topicImg = themeItem.getImage();
                        topicName = themeItem.getName();
                        topicDesc = themeItem.getDescribe();
                        tipMessage = themeItem.getTip();
                        bindTopicHeader();
                    }

                    // Any banner in the response replaces the stored tip, even when the header
                    // came from the intent.
                    if (data.banner != null) tipMessage = data.banner.getTip();

                    Logger2.d(TAG, "onRefresh");

                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                try {
                    if (adapter == null) {
                        return;
                    }
                    // Keeps the existing rows visible when a refresh fails; the error view appears
                    // only when nothing has loaded yet.
                    if (adapter.getData().size() > 0 && recyclerView != null) {
                        recyclerView.showContent();
                    } else if (recyclerView != null) {
                        showEmptyView();
                        showErrorView();
                        recyclerView.showError();
                    }
                    // errno -1 shows a fixed network message, and -886 shows the server message.
                    if (errno == -1) {
                        ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                    }else if(errno == -886){
                        ToastUtil.postShortToast(errmsg);
                        // Stores the message as the join link, so a later tap on ll_join toasts it
                        // instead of opening the topic.
                        joinLink = errmsg;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        lastRequestTime = System.currentTimeMillis();
        // The page number advances before the request; on failure it is rolled back so a retry
        // asks for the same page.
        requestParams.pagenum++;
        requestManager.loadThemeTrends(requestParams, new DataCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams data) {
                try {
                    // An empty page ends paging with the no-more footer and releases the scroll
                    // listener's guard.
                    if (data.trends == null || data.trends.size() == 0) {
                        adapter.stopLoadMore();
                        adapter.setNoMoreView(R.layout.view_nomore);
                        isLoadingMore = false;
                    } else {
                        // Appends to the mirror list and the adapter alike, so index i still maps
                        // to adapter position i + 1.
                        trendsList.addAll(data.trends);
                        adapter.addAll(data.trends);
                        isLoadingMore = false;
                        adapter.notifyDataSetChanged();
                      }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                try {
                    // Undoes the increment from onLoadMore: if page 3 fails, pagenum returns to 2
                    // and the next attempt requests 3 again.
                    requestParams.pagenum--;
                    if (adapter != null) {
                        adapter.stopLoadMore();
                        adapter.setErrorView(R.layout.view_adaptererror);
                        isLoadingMore = false;
                    }
                    if (errno == -1) {
                        ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil.postShortToast(errmsg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onNoMore() {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by the unregister in onDestroy; the four subscriber methods
        // below receive events only between the two.
        EventBus.getDefault().register(this);
        StatusBarHelper.setLightStatusBar(this,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.d(TAG, "onDestroytype==" + type);
        // Releases the player by its type key before unregistering from EventBus.
        releaseVideoPlayer();
        EventBus.getDefault().unregister(this);
    }

    private void pausePlayVideo() {
        if (null != videoPlayer) {
            // Auto-play is left on while pausing, and the pause is addressed by the type key.
            videoPlayer.setAutoPlay(true);
            videoPlayer.pause(type);
        }
    }

    private void resumePlayVideo() {
        if (null != videoPlayer) {
            videoPlayer.setAutoPlay(true);
            videoPlayer.play(type);
        }
    }

    private void releaseVideoPlayer() {
        if (null != videoPlayer) {
            // Release goes through the static CacheManager call with the type key, not through the
            // instance held in the field.
            CacheManager.release(type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendModels.UserSlot event) {
        // Updates every post by the given user, not only the first, setting isfollow to Y or N and
        // redrawing each one at its index plus one for the header.
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(event.getUserId())) {
                if (event.isVisible()) {
                    trendsList.get(i).isfollow = "Y";
                    adapter.notifyItemChanged(i + 1);
                } else {
                    trendsList.get(i).isfollow = "N";
                    adapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DealTrendListEvent(UpdateNotice notice) {
        try {
            String action = notice.getTarget();
            int position = notice.getPosition();
            // A position of -1 means no list item is attached to the event.
            if (position == -1) {
                return;
            }
            String user_id = notice.getUser_id();

            TrendsModel item = trendsList.get(position);
            // Ignores the event when the post at that index belongs to another user, so a position
            // from a changed list does not touch the wrong item.
            if (!item.userid.equals(user_id)) {
                return;
            }
            if ("update_like".equals(action)) {
                // The like count is stored as text: "12" becomes "13" when liked and "11" when
                // unliked, and a value that is not a number throws into the empty catch.
                int likeNum = Integer.parseInt(item.evaluationok);
                if (notice.isEnabled()) {
                    item.is_up = "1";
                    item.evaluationok = "" + (++likeNum);
                } else {
                    item.is_up = "0";
                    item.evaluationok = "" + (--likeNum);
                }
            } else if ("update_discuss".equals(action)) {
                String commentssTemp = item.comments;
                int temp = 0;
                // An empty comment count counts as 0, so "" becomes "1" and "4" becomes "5".
                temp = (TextUtils.isEmpty(commentssTemp) ? 0 : Integer.parseInt(commentssTemp)) + 1;
                item.comments = "" + temp;
            } else if ("update_follow".equals(action)) {
                item.isfollow = notice.getPayload();
            }

            // Plus one skips the header; an index outside trendsList throws earlier and is
            // swallowed.
            adapter.notifyItemChanged(position + 1);

        } catch (Exception e) {

        }
    }

    /**
     * 将对应动态标记为已解锁并刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(ItemSelection event) {
        // Only selected events unlock anything; the loop scans the adapter's data and unlocks
        // every post whose trend id matches.
        if (event.isSelected()) {
            List<TrendsModel> datas = adapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                TrendsModel item = datas.get(i);
                if (item.trendid.equals(event.getId())) {
                    item.islock = "N";
                    adapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NetworkStateEvent event) {
        if (event != null && event.isConnected()) {
            // On reconnection this reloads only when nothing is shown yet, so a populated list is
            // not reset.
            if (adapter.getData().size() <= 0) onRefresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d(TAG, "onPause  pausePlayVideo type= " + type);
        // Pauses the current video whenever the screen leaves the foreground.
        pausePlayVideo();
    }

    /**
     * Each animation starts only when the flag says the button is in the opposite state, so
     * repeated calls with the same argument do nothing; the flag flips as the animation starts,
     * not when it ends.
     */
    private void animateJoinButton(boolean show) {
        if(show) {
            if (!isJoinButtonShown && slideOutAnimator != null) {
                slideOutAnimator.start();
                isJoinButtonShown = true;
            }
        }else{
            if(isJoinButtonShown && slideInAnimator != null){
                slideInAnimator.start();
                isJoinButtonShown = false;
            }
        }
    }
}
