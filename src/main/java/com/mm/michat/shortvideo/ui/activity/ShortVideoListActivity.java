/*
 * Shows one user's short videos in a two-column grid, fetched page by page through
 * AccountApi.fetchUserTrendsPage. initData calls onRefresh to request page 0, and scrolling down
 * near the end calls loadNextPage to request the next page. Both go through requestVideoList,
 * whose callback either replaces or appends to videoList and the adapter together, keeping the two
 * in step. The loading flag stops a second next-page request while one is in flight, and the
 * callback clears it. FollowInfo events arriving over EventBus copy the follow state onto the
 * loaded videos; registration in onCreate is paired with unregistration in onDestroy.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FollowInfo;
import unnamed.ImageLoader;
import unnamed.PermissionUtil;
import unnamed.RechargeHelper;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * 用户的短视频列表
 */
public class ShortVideoListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener {


    /**
     * Filled by view binding; it also supplies the error and empty views configured in initView.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView videolist;

    /**
     * Read from the "userid" intent extra; initView calls equals on it, so the intent is expected
     * to carry this extra.
     */
    String userid;
    RoundButton reloadButton;
    View errorView;
    /**
     * True while a next-page request is running; loadNextPage and the scroll listener check it so
     * only one such request starts at a time.
     */
    private boolean loading = false;
    BaseRecyclerAdapter<ShortVideoModel> adapter;
    View emptyView;
    ImageView ivEmpty;//空数据
    TextView tvEmpty;

    /**
     * Holds the same items in the same order as the adapter; the click navigator and follow events
     * use it, so every clear or add is applied to both.
     */
    private ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private AccountApi model = new AccountApi();
    /**
     * Zero-based page index sent with each request; 0 tells handleList to replace the list instead
     * of appending.
     */
    private int pagenum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_video;
    }



    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onUserLoginEventBus to receive FollowInfo events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("短视频", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        // Only the owner of the list gets the add-video button that right_1_click handles.
        if (userid.equals(UserSession.getUserid())){
            titleBar.setRightImage(R.drawable.ic_mytrends_addtrends);
        }

        adapter = new BaseRecyclerAdapter<ShortVideoModel>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoViewHolder(parent);
            }
        };

        errorView = videolist.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = videolist.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有视频哦，分享一下你的视频吧~");
        tvEmpty.setTextColor(PermissionUtil.getColor(ShortVideoListActivity.this, R.color.TextColorPrimary3));

        videolist.setRefreshingColorResources(R.color.colorPrimary);

        // Reloading after an error starts again from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Two columns share the width left after three 10dp gaps; if dp2px gives 30 on a 1080px
        // screen, itemWidth is (1080 - 90) / 2 = 495 and itemHeight is 495 * 4 / 3 = 660, using
        // integer division.
        int space = DisplayUtils2.dp2px(this, 10.0F);
        itemWidth = (DisplayUtils2.getScreenWidth(this) - space * 3) / 2;
        itemHeight = itemWidth * 4 / 3;
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(space);
        videolist.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videolist.addItemDecoration(spaceDecoration);
        //为列表设置布局管理器 GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // This GridLayoutManager replaces the staggered one set just above, and it is the type the
        // scroll listener tests for.
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        videolist.setLayoutManager(manager);

        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // Loads more only on downward scrolls, once the second-to-last item becomes
                    // the last visible one or the list can't scroll further; with 20 items, the
                    // trigger is position 18.
                    if (((lastVisiblePosition == totalItemCount - 2 || !recyclerView.canScrollVertically(1)) && dy > 0) && !loading) {
                        loadNextPage();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes videoList directly, which works because the two
                // lists are always changed together.
                UserInfoNavigator.open(ShortVideoListActivity.this, position, videoList);
            }
        });

        // If videoList is still empty here, the empty view stays up until handleList adds items.
        adapter.addAll(videoList);
        videolist.setAdapter(adapter);
        if (videoList!=null && videoList.size()<=0){
            videolist.showEmptyView();
        }
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void right_1_click() {
        RechargeHelper.openAddShortVideo(this,"shortvideo");
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 0. The items already shown stay until page 0 arrives and replaces them.
        pagenum = 0;
        requestVideoList();
    }

    @Override
    public void loadNextPage() {
        if (loading) return;
        loading = true;
        // The page number advances before the request and is rolled back if the request fails.
        pagenum++;
        requestVideoList();
    }

    private int itemWidth = 0;
    private int itemHeight = 0;

    private void requestVideoList() {
        // The callback reads pagenum when the reply arrives, so both refresh and next-page replies
        // are judged by the page number current at that moment.
        model.fetchUserTrendsPage(userid, pagenum, new DataCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                handleList(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Undoes the increment from loadNextPage so the same page is requested next time;
                // page 0 never goes negative.
                if (pagenum > 0) {
                    pagenum--;
                }
                if (adapter != null) {
                    adapter.setErrorView(R.layout.view_adaptererror);
                    loading = false;
                }
                // Code -1 gets a fixed network message; any other code shows the message text
                // supplied with the failure.
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                    return;
                }
                ToastUtil.postShortToast(errMsg);
            }


            public void handleList(ArrayList<ShortVideoModel> list) {
                videolist.hideLoading();
                // A page-0 reply clears both lists first, so a refresh replaces the old items. An
                // empty or null page adds nothing but still ends loading.
                if (pagenum == 0) {
                    videoList.clear();
                    adapter.clear();
                }
                if (list != null && list.size() > 0) {
                    videoList.addAll(list);
                    adapter.addAll(list);
                }
                loading = false;
            }
        });
    }



    int lastVisiblePosition = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class VideoViewHolder extends BaseViewHolder2<Object> {

        /**
         * These lookups run as field initializers, after super(root, layout) has returned, so the
         * item layout is in place when they run.
         */
        LinearLayout ll_root = findViewById(R.id.ll_root);
        RelativeLayout imageContainer = findViewById(R.id.rl_img);
        TextView likeCountView = findViewById(R.id.tv_likecount);
        TextView tv_title = findViewById(R.id.tv_title);
        RelativeLayout coverLayout = findViewById(R.id.layout_conver);
        ImageView coverImage = findViewById(R.id.contentImage);

        @Override
        public void setData(Object model) {
            // The adapter passes each item as Object; the cast requires every item to be a
            // ShortVideoModel.
            bindModel((ShortVideoModel) model);
        }

        public VideoViewHolder(ViewGroup root) {
            super(root,R.layout.item_short_video);
        }

        public void bindModel(ShortVideoModel model) {
            super.setData(model);
            // The root gets 82 extra pixels below the image area; with the numbers above, that
            // makes it 495 by 742, while the image container and cover are exactly 495 by 660.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_root.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight + 82;
            ll_root.setLayoutParams(lp);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            imageContainer.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams coverLP = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
            coverLP.width = itemWidth;
            coverLP.height = itemHeight;
            coverLayout.setLayoutParams(coverLP);

            ImageLoader.with(coverImage.getContext())
                    .load(model.videoimgurl)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .placeholder(R.drawable.default_img)
                    .into(coverImage);
            likeCountView.setText(formatCount("praise", model.praise));
            // An empty or null title hides the title line altogether.
            if (TextUtils.isEmpty(model.title)){
                tv_title.setText("该条视频暂无标题内容~");
                tv_title.setVisibility(View.GONE);
            }else {
                tv_title.setText(model.title);
                tv_title.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onFooterShown() {

    }

    @Override
    public void onFooterHidden() {

    }

    /**
     * Applies the one follow state in the event to every loaded video, then redraws. isDestroyed
     * exists only from API 17, hence the version gate; any exception is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(FollowInfo followInfo) {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            if (videoList!=null && videoList.size()>0){
                for (ShortVideoModel model : videoList) {
                    model.isfollow = followInfo.isfollow;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts of 0 or less give "0", or "分享" when type is "shares"; 1 to 9999 are shown as they
     * are. Larger counts are divided by 10000 and rounded half-up to one decimal: 12345 gives
     * "1.2W" and 10000 gives "1.0W".
     */
    public String formatCount(String type, int count) {
        if (count <= 0) {
            if (type.equals("shares")) {
                return "分享";
            }
            return "0";
        } else if (count < 10000) {
            return "" + count;
        } else {
            BigDecimal b = new BigDecimal(count / 10000.0);
            double d = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return d + "W";
        }
    }
}
