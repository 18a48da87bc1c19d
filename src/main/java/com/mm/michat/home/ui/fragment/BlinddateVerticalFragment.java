/*
 * Shows a vertically paged, snap-scrolling list of short videos for one category key taken from
 * the fragment arguments, and auto-plays whichever item settles in the snap position. Data comes
 * from AccountApi.fetchShortVideos: onRefresh loads page 0 and replaces the list, and loadMore
 * appends the next page when the user scrolls down past the end. Playback state is spread over
 * shared fields (currentPosition, currentVideoUrl, currentModel, videoView, loveView);
 * playSnapVideo sets them and resetLastView clears them, first posting the watch statistics
 * gathered by progressListener and videoStateListener. EventBus events carry the currently
 * selected video type, and the fragment pauses its CacheManager when that type differs from its
 * own key and plays or resumes when it matches. The inner view holder binds each item, picks the
 * visible actions from ownership, sex and server flags, and sends like and follow changes before
 * the server answers, restoring the button state if the request fails.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.shortvideo.ui.widget.SelfShortVideoBottomDialog;
import com.mm.michat.shortvideo.ui.widget.ShortVideoBottomDialog;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.TrendModels;
import unnamed.AccountApi;
import unnamed.UserProfile;
import unnamed.VideoPlayInfoHolder;
import unnamed.PlayRecordRequests;
import unnamed.AppUtils;
import unnamed.ChatRouter;
import unnamed.DensityUtil;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.StringValueHolder;
import unnamed.UserSession;
import unnamed.ImageLoader;
import android.support.v4.app.FragmentManager;
import unnamed.CacheManager;
import unnamed.ProgressListener;
import unnamed.PlayerListener;
import unnamed.NetworkState;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.ForegroundTracker;
import unnamed.VolumeObserver;
import unnamed.UrlHandler;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.ChatNavigation;
import unnamed.TabRefreshEvent;
import unnamed.RandomUserRequest;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;

/**
 * Pull-to-refresh and the empty view's reload text both end in onRefresh through this listener;
 * the volume callback only logs.
 */
public class BlinddateVerticalFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, VolumeObserver.OnVolumeListener {
    public static final String TAG = BlinddateVerticalFragment.class.getSimpleName();

    Unbinder unbinder;
    @BindView(R.id.ll_recommendfollow)
    public LinearLayout llRecommendfollow;
    @BindView(R.id.tv_onrefre)
    public TextView tvOnrefre;
    @BindView(R.id.videolist)
    public EasyRecyclerView videolist;
    @BindView(R.id.recommendvideofollowlist)
    public EasyRecyclerView recommendvideofollowlist;

    /**
     * Refreshed on every scroll event; lastVisibleItem is what decides whether loadMore is
     * triggered.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    /**
     * Must be the same manager that initView sets on videolist, because playSnapVideo passes it to
     * snapHelper.findSnapView to locate the settled item.
     */
    LinearLayoutManagerWrapper layoutManager;
    /**
     * Points at the LoveView of the holder that is currently playing; it stays null until
     * playSnapVideo first runs, and resetLastView treats a non-null value as proof that a previous
     * video exists.
     */
    private LoveView loveView;
    /**
     * Player view of the currently playing holder, captured in playSnapVideo; the holder's pause
     * listener and resetLastView act on it.
     */
    private ShanaiShortVideoView videoView;
    /**
     * Created per category key in initView; pause, resume and release all pass selfVideoType so
     * each fragment controls only its own player.
     */
    CacheManager cacheManager;

    BaseRecyclerAdapter<ShortVideoModel> adapter;
    private BaseRecyclerAdapter<UserProfile> recommendAdapter;

    /**
     * Mirrors the adapter contents in the same order, because playSnapVideo indexes it with the
     * adapter position; onRefresh replaces both and loadMore appends the same page to both.
     */
    ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private List<UserProfile> recommendList = new ArrayList<>();

    PagerSnapHelper snapHelper;
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    TextView tvReloading;
    /**
     * currentModel, currentPosition, currentVideoUrl and currentVideoId describe the item being
     * played; currentVideoUrl is the key used to ignore repeated snap events on the same video.
     */
    ShortVideoModel currentModel = new ShortVideoModel();
    int currentPosition = -1;
    String currentVideoUrl = "";
    String currentVideoId = "";

    /**
     * Watch statistics for the current video: cycleCount grows in videoStateListener, progress and
     * duration come from progressListener, and resetLastView zeroes all three after posting them.
     */
    int cycleCount = 0;
    int videoProgress = 0;
    int videoDuration = 0;

    /**
     * Page index sent to the server: 0 on refresh, raised by loadMore before each request and
     * lowered again when that request fails.
     */
    int pagenum = 0;
    boolean isFemale = true;
    private boolean isLoadingMore = false;
    /**
     * Holds the result of videoView.clickStart() from the user's last tap on the LoveView; while
     * it is false, resumeVideo does nothing, so lifecycle or tab events do not restart a video the
     * user stopped.
     */
    private boolean resumeAllowed = true;

    /**
     * True until the first posted playSnapVideo runs; the event handlers use it to start playback
     * from scratch the first time instead of resuming a player that has never been started.
     */
    private boolean firstPlay = true;

    private boolean isPaused = false;

    /**
     * Placeholder only; initView replaces it with the bean from the arguments.
     */
    SysParamBean.NearlistBean bean = new SysParamBean.NearlistBean();
    /**
     * This fragment's category key, read from the bean in initView; it names the CacheManager,
     * picks the page type on the server, and the value "follow" selects a different empty message.
     */
    private String selfVideoType = "recomm";
    /**
     * Last type received in a VideoTypeEvent; onResume and the event handlers only play or resume
     * when it equals selfVideoType.
     */
    public String currentVideoType = "";


    /**
     * Stores the bean under "shortvidebean"; initView reads it back and immediately uses its key,
     * so a fragment created without these arguments fails there.
     */
    public static BlinddateVerticalFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle args = new Bundle();
        args.putParcelable("shortvidebean", nearlistBean);
        BlinddateVerticalFragment fragment = new BlinddateVerticalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy. selfVideoType must be read from
     * the arguments before CacheManager.create, which is keyed by it.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        bean = getArguments().getParcelable("shortvidebean");
        selfVideoType = bean.key;
        cacheManager = CacheManager.create(selfVideoType);
        // Holders get the child FragmentManager so the bottom dialogs they show belong to this
        // fragment.
        adapter = new BaseRecyclerAdapter<ShortVideoModel>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoViewHolder(parent, BlinddateVerticalFragment.this.getChildFragmentManager());
            }
        };
        isFemale = UserSession.getSex().equals("2");
        // The empty view's children are looked up once; onRefresh's callbacks later change
        // tvEmpty's text before showing it.
        emptyView = videolist.getEmptyView();
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvReloading = (TextView) emptyView.findViewById(R.id.tv_reloading);
        tvReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(adapter);
        // Removing the item animator means clearing and refilling the adapter on refresh happens
        // without change animations.
        videolist.setItemAnimator(null);
        videolist.setRefreshingColorResources(R.color.colorPrimary);
        videolist.setRefreshListener(this);

        // The snap helper makes every fling settle on exactly one item, which is the view
        // playSnapVideo later asks it for.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());

        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // 滚动停止时自动播放视频
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        playSnapVideo();
                        break;
                }
            }

            // 向下滑到底部时加载更多
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more only while scrolling down (dy > 0) and when the last item is visible
                // or the list cannot scroll further. Example: with 10 items, lastVisibleItem 9 and
                // dy 12 call loadMore; the same position with dy -12 does not.
                if ((lastVisibleItem == (totalItemCount - 1) || !recyclerView.canScrollVertically(1)) && dy > 0) {
                    if (!isLoadingMore) {
                        loadMore();
                    }
                }
            }
        });
    }

    protected void initRecommendList() {
        recommendAdapter = new BaseRecyclerAdapter<UserProfile>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recommendvideofollowlist.setLayoutManager(layoutManager);
        recommendvideofollowlist.setAdapterWithProgress(recommendAdapter);
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20), 10);//item 分割线
        itemDecoration.setDrawTop(true);
        itemDecoration.setDrawBottom(false);
        recommendvideofollowlist.addItemDecoration(itemDecoration);//添加分割线
    }

    /**
     * TextUtils.equals tolerates null, so a missing user_status simply hides the online icon; only
     * the exact values "1", "3" and "4" show it.
     */
    private boolean isStatusVisible(ShortVideoModel otherUserModel) {
        return otherUserModel != null && (TextUtils.equals("1", otherUserModel.user_status) || TextUtils.equals("3", otherUserModel.user_status) || TextUtils.equals("4", otherUserModel.user_status));
    }

    /**
     * Runs when scrolling goes idle and, posted, after a refresh or a tab switch. It finds the
     * settled view, ignores it if it is already the current video, records and resets the previous
     * one, then starts the new holder's player.
     */
    private void playSnapVideo() {//滑动停止，自动播放视频。
        View snapView = snapHelper.findSnapView(layoutManager);
        if (videolist == null || snapView == null) {
            return;
        }
        // getChildAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a view without an
        // adapter position, which the check below rejects.
        int position = videolist.getRecyclerView().getChildAdapterPosition(snapView);
        RecyclerView.ViewHolder viewHolder = videolist.getRecyclerView().getChildViewHolder(snapView);
        if (viewHolder != null && viewHolder instanceof BlinddateVerticalFragment.ShortVideoViewHolder) {
            BlinddateVerticalFragment.ShortVideoViewHolder videoHolder = (BlinddateVerticalFragment.ShortVideoViewHolder) viewHolder;
            String url = videoHolder.getVideoUrl();
            Logger2.d("AdapterDataObserver", "url= " + url + " ---position = " + position + "---currentPosition=" + currentPosition);
            //重复触发返回
            if (currentVideoUrl.equals(url) || StringUtils.isEmpty(url) || position == -1) {
                Logger2.d("重复返回");
                return;
            } else {
                Logger2.d("继续");
                // resetLastView must run before the fields are overwritten so the previous video's
                // statistics are posted under its own id. A position outside videoList is caught
                // and logged, leaving currentModel and currentVideoId unchanged.
                try {
                    resetLastView();
                    currentPosition = position;
                    currentVideoUrl = url;
                    currentModel = videoList.get(currentPosition);
                    currentVideoId = currentModel.videoid;
                } catch (Exception e) {
                    Logger2.d("error" + e.getMessage());
                }
                Logger2.d("currShortVideoModel" + currentModel);
            }

            if (snapView != null && viewHolder instanceof BlinddateVerticalFragment.ShortVideoViewHolder) {
                Logger2.d("开始播放");
                // Keeping these references lets resetLastView, pauseVideo and the LoveView pause
                // listener act on the holder that is now playing.
                videoView = videoHolder.videoView;
                loveView = videoHolder.loveView;
                NetworkState.setMode(4);
                NetworkState.setTagWH(0);
                NetworkState.setExpectH(0);
                NetworkState.setExpectW(0);

                // Attaching the listener here is what lets onAutoCompletion count loops for the
                // new video.
                cacheManager.setVideoListener(videoStateListener);
                Logger2.d("播放器当前状态" + videoView.getCurrentState());
                // The player is only set up and started when its state is one of 0, -1 or 7; in
                // any other state it is left as it is.
                if (videoView.getCurrentState() == 0 ||
                        videoView.getCurrentState() == -1 ||
                        videoView.getCurrentState() == 7) {
                    Logger2.d("开始播放");
                    videoView.setGSYVideoProgressListener(progressListener);
                    videoView.setKey(selfVideoType);
                    videoView.setLooping(true);//循环播放
                    videoView.setPlayTag(currentModel.videoid);
                    videoView.setPlayPosition(position);
                    // The source is currentModel.videourl, not the holder's URL, and both cover
                    // and video go through the shared video cache directory.
                    videoView.setUp(currentModel.videourl, true, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_DIR), "");
                    videoView.startPlayLogic();
                } else {
                    Logger2.d("没有播放");
                }
            } else {
                Logger2.d("无法播放");
            }
        }
    }

    /**
     * Only acts after some video has played (loveView set). The statistics are recorded before the
     * counters are zeroed, and the progress listener is detached so the old player stops writing
     * into them.
     */
    private void resetLastView() {
        if (loveView != null) {
            loveView.reset();
            recordVideoInfo();
            videoView.setGSYVideoProgressListener(null);
            videoView.showNormalState();
            cycleCount = 0;
            videoProgress = 0;
            videoDuration = 0;
            Logger2.d("resetLastView");
        }
    }

    /**
     * Posts nothing when there is no id or when progress or duration is 0. Example: a video swiped
     * away before any progress report keeps videoProgress 0 and produces no VideoPlayInfoHolder
     * event.
     */
    private void recordVideoInfo() {
        if (StringUtils.isEmpty(currentVideoId) || videoProgress == 0 || videoDuration == 0) {
            return;
        }
        Logger2.d("recordVideoInfo", "记录 curVideoid=" + currentVideoId);
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
        videoPlayInfo.setVideoDuration(videoDuration);
        videoPlayInfo.setVideoProgress(videoProgress);
        videoPlayInfo.setVideoId(currentVideoId);
        videoPlayInfo.setVideoCycleCount(cycleCount);
        EventBus.getDefault().post(new VideoPlayInfoHolder(videoPlayInfo));
        Logger2.d("结束recordVideoInfo" + currentVideoId);
    }

    /**
     * Detaches the state listener before stopping so no further callbacks change cycleCount.
     */
    protected void stopPlay() {
        if (null != cacheManager) {
            cacheManager.setVideoListener(null);
            cacheManager.stop();
        }
    }


    public ShortVideoModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Always requests page 0 and shows the progress view; the callbacks below either replace the
     * list and play the first item or show an empty or error state.
     */
    @Override
    public void onRefresh() {
        pagenum = 0;
        videolist.showProgress();
        new AccountApi().fetchShortVideos(selfVideoType, pagenum, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                // The callback result must be an ArrayList of ShortVideoModel; any other type ends
                // in a ClassCastException here.
                ArrayList<ShortVideoModel> videoList = (ArrayList<ShortVideoModel>) object;
                onListLoaded(videoList);
            }

            public void onListLoaded(ArrayList<ShortVideoModel> videoList) {
                // The request may finish after the activity finished or the view was unbound
                // (ButterKnife unbind nulls videolist), so nothing is touched then.
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }
                if (videoList != null && videoList.size() > 0) {
                    // Clearing the URL makes playSnapVideo treat the first item as new even if it
                    // is the same video that was playing before the refresh.
                    currentVideoUrl = "";
                    BlinddateVerticalFragment.this.videoList.clear();
                    adapter.clear();
                    // The field now refers to the list returned by the request, and the adapter
                    // receives the same items, keeping index-for-index alignment.
                    BlinddateVerticalFragment.this.videoList = videoList;
                    adapter.addAll(BlinddateVerticalFragment.this.videoList);
                    adapter.notifyDataSetChanged();
                    videolist.scrollToPosition(0);  // 回到列表顶部的位置
                    if (videolist != null) {
                        // Posted with a short delay so the scroll to position 0 has been laid out
                        // before findSnapView looks for the settled item.
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playSnapVideo();// 滑动停止，自动播放视频。
                            }
                        }, 16);
                    }
                } else {                    // 无视频
                    // An empty page 0 for the "follow" key gets its own message; every other key
                    // gets the generic retry text.
                    if (selfVideoType.equals("follow")) {
                        tvEmpty.setText("暂无关注人视频");
                    } else {
                        tvEmpty.setText("暂无视频，请稍后重试");
                    }
                    videolist.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {                // 无可用网络/网络请求出错. 显示空白页面.
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }

                // This videoList is the fragment field, so after a failed refresh any previously
                // loaded videos stay on screen; only an empty list shows the empty view.
                if (videoList != null && videoList.size() > 0) {
                    videolist.showRecycler();       // 有缓存视频 , 显示过期视频
                } else {
                    videolist.showEmpty();
                    tvEmpty.setText("当前网络连接失败，请稍后后重试");
                }
                // Code -1 gets a fixed network-failure toast; any other code shows the server's
                // message.
                if (code == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(msg);
                }
            }
        });
    }

    /**
     * isLoadingMore is the only guard against overlapping page requests, and both callbacks clear
     * it. pagenum is increased before the request and is rolled back on failure, so the next
     * attempt asks for the same page.
     */
    public void loadMore() {
        if (isLoadingMore) {
            return;
        }

        isLoadingMore = true;
        pagenum++;
        new AccountApi().fetchShortVideos(selfVideoType, pagenum, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                ArrayList<ShortVideoModel> videoList = (ArrayList<ShortVideoModel>) object;
                onMoreLoaded(videoList);
            }

            public void onMoreLoaded(ArrayList<ShortVideoModel> videoList) {
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }
                // An empty page still switches back to the list and clears isLoadingMore, and
                // pagenum stays advanced, so the next scroll asks for the page after it.
                videolist.showRecycler();
                if (videoList != null && videoList.size() > 0) {
                    BlinddateVerticalFragment.this.videoList.addAll(videoList);
                    adapter.addAll(videoList);
                }
                isLoadingMore = false;
            }

            @Override
            public void onFail(int code, String msg) {
                // Rolled back before the activity check, so even a detached fragment does not skip
                // a page on the next attempt.
                pagenum--;
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }

                try {
                    if (adapter != null) {
                        adapter.stopLoadMore();
                        // The adapter shows its error layout in place of the load-more footer
                        // after a failed page.
                        adapter.setErrorView(R.layout.view_adaptererror);
                        isLoadingMore = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoadingMore = false;
                }

                if (code == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(msg);
                }
            }
        });
    }

    @Override
    protected void loadLazyData() {
        Logger2.d("lazyFetchData");
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger2.e("setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.e("onViewCreated: " + getUserVisibleHint());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getContentView; binding right after fills the
        // @BindView fields before they are used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's unbind clears the bound views, which is why the network callbacks check
        // videolist for null.
        super.onDestroyView();
        unbinder.unbind();
        Logger2.d("onDestroyView--selfVideoType=" + selfVideoType);
    }

    @Override
    public void onDestroy() {
        // Releases this key's player and unregisters from EventBus, matching the setup in
        // initView.
        super.onDestroy();
        if (cacheManager != null) {
            cacheManager.release(selfVideoType);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVolumeChanged(int newVolume) {
        Logger2.e("onVolumeChanged: " + newVolume);

    }

    @Override
    public void onPause() {
        Logger2.e("onPause---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onPause();

        isPaused = true;
        pauseVideo();
    }

    @Override
    public void onResume() {
        Logger2.e("onResume---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onResume();
        isPaused = false;
        if (currentVideoType.equals(selfVideoType) && getUserVisibleHint()) {
            resumeVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent event) {
        Log.i(TAG, "RefreshRecommendEvent");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (event.getData().equals("shortvideo") && getUserVisibleHint() && ForegroundTracker.getInstance().isForeground() && currentVideoType.equals(selfVideoType)) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringValueHolder holder) {
        Logger2.i("onEventBus liveToMainTabEvent  positon  = " + holder.getValue());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (holder == null) {
            return;
        }
        Logger2.d("VIDEOTEST", "LiveToMainTabEvent--shortVideoPlayerManager=" + cacheManager.getPlayTag());
        if (videoView != null) {
            Logger2.d("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
        }
        Logger2.d("VIDEOTEST", "onEventBus " + getUserVisibleHint());
        if (!currentVideoType.equals(selfVideoType)) {
            pauseVideo();
            Logger2.d("VIDEOTEST", "pausePlayVideo");
        } else if (getUserVisibleHint()) {
            if (this.firstPlay) {
                Logger2.d("VIDEOTEST", "fristPlay");
                if (videolist != null) {
                    videolist.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playSnapVideo();// 滑动停止，自动播放视频。
                            firstPlay = false;
                        }
                    }, 16);
                }
            } else {
                Logger2.d("VIDEOTEST", "resumePlayVideo");
                resumeVideo();
            }
        } else {
            Logger2.d("VIDEOTEST", "getUserVisibleHint=false");
            pauseVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PlayRecordRequests.VideoTypeEvent event) {
        Logger2.d(TAG, "AddShortVideoEvent.CurrVideoType");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            Logger2.d("VIDEOTEST", "CurrVideoType--shortVideoPlayerManager=" + cacheManager.getPlayTag());
            if (videoView != null) {
                Logger2.d("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
            }
            currentVideoType = event.getVideoType();
            Logger2.d(TAG, "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger2.d("VIDEOTEST", "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger2.d("VIDEOTEST", "AddShortVideoEvent.selfVideoType =" + selfVideoType);
            if (!StringUtils.isEmpty(currentVideoType) && !currentVideoType.equals(selfVideoType)) {
                Logger2.d("VIDEOTEST", "pausePlayVideo");
                pauseVideo();
            } else if (firstPlay) {
                Logger2.d("VIDEOTEST", "fristPlay");
                if (videolist != null) {
                    videolist.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playSnapVideo();// 滑动停止，自动播放视频。
                            firstPlay = false;
                        }
                    }, 16);
                }
            } else {
                Logger2.d("VIDEOTEST", "resumePlayVideo");
                resumeVideo();
            }
            if (loveView != null) {
                loveView.reset();
            }
        } catch (Exception e) {
            Logger2.d("VIDEOTEST", "error" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Both helpers do nothing before cacheManager exists and act only on this fragment's key.
     */
    private void pauseVideo() {
        if (cacheManager != null) {
            cacheManager.pause(selfVideoType);
        }
    }

    /**
     * Skipped while resumeAllowed is false, which keeps a video the user stopped by tapping from
     * being restarted by lifecycle or tab events.
     */
    private void resumeVideo() {
        if (resumeAllowed && cacheManager != null) {
            cacheManager.resume(selfVideoType);
        }
    }

    /**
     * Inner class so bound items can reach the fragment's state, such as resumeAllowed and
     * isStatusVisible. All views come from item_shortvideo and are looked up once in the
     * constructor; bind sets them for each model.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2 {    // 短视频专用ViewHolder
        public static final String TAG = "shortVideoModelViewHolder";
        public LoveView loveView;
        public ShanaiShortVideoView videoView;
        RoundButton datingVideoMark;        // 视频类型标签

        CircleImageView selfHead;       // 视频拥有者头像(仅自己的资料可以显示)
        LinearLayout llVideoMore;
        ImageView ivHintimg;            // 我的视频指引

        public LinearLayout llUserFunction;     // 用户功能区
        LinearLayout llIssueVideo;      // 发布短视频
        ImageView ivAddShortVideo;      // 我的上传
        TextView tvAddShortVideo;       // 我的上传字样

        LinearLayout ll_gift;           // 送礼
        TextView tvGift;

        LinearLayout llEvaluation;      // 点赞区
        ShineButton sbEvaluationok;         // 点赞
        TextView tvEvaluationCount;         // 点赞数

        LinearLayout llShareVideo;      // 分享
        ImageView ivShare;              // 分享图标
        TextView tvShareCount;          // 分享数

        public LinearLayout llUserInfo;     // 用户信息区
        CircleImageView otherHead;          // 他人头像
        ImageView ivOnline;                // 在线状态
        AppCompatTextView tvNickname;       // 昵称
        RoundButton rbFollow;               // 关注
        LinearLayout llUserAction;      // 用户动作区

        LinearLayout llWatchLive;       // 观看直播
        AVLoadingIndicatorView avLoading;   // 加载动画

        LinearLayout llCallButton;      // 发布视频的他人动作按钮区域
        AppCompatTextView tvPrompt;     // 提示语

        LinearLayout llSayHello;        // 打招呼
        RelativeLayout rlSpace;
        ImageView ivSpace1;
        ImageView ivSpace2;

        /**
         * Manager used to show the share and self-video bottom dialogs.
         */
        public FragmentManager fragmentHolder;

        public ShortVideoViewHolder(ViewGroup parent, FragmentManager holder) {
            super(parent, R.layout.item_shortvideo);
            fragmentHolder = holder;

            loveView = (LoveView) findView(R.id.contentview);
            videoView = (ShanaiShortVideoView) findView(R.id.shanaishortvideo_view);
            datingVideoMark = (RoundButton) findView(R.id.datingvideomark);
            selfHead = (CircleImageView) findView(R.id.selfcirheadpho);
            llVideoMore = (LinearLayout) findView(R.id.ll_videomore);
            ivHintimg = (ImageView) findView(R.id.iv_hintimg);
            llUserFunction = (LinearLayout) findView(R.id.ll_userfunction);
            llIssueVideo = (LinearLayout) findView(R.id.ll_issuevideo);
            ivAddShortVideo = (ImageView) findView(R.id.iv_addshortvideo);
            tvAddShortVideo = (TextView) findView(R.id.tv_addshortvideo);
            ll_gift = (LinearLayout) findView(R.id.ll_gift);
            tvGift = (TextView) findView(R.id.tv_gift);
            llEvaluation = (LinearLayout) findView(R.id.ll_evaluation);
            sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
            tvEvaluationCount = (TextView) findView(R.id.tv_evaluationcount);
            llShareVideo = (LinearLayout) findView(R.id.ll_sharevideo);
            ivShare = (ImageView) findView(R.id.iv_share);
            tvShareCount = (TextView) findView(R.id.tv_sharecount);

            llUserInfo = (LinearLayout) findView(R.id.ll_userinfo);
            otherHead = (CircleImageView) findView(R.id.othercirheadpho);
            ivOnline = (ImageView) findView(R.id.iv_online);
            tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
            rbFollow = (RoundButton) findView(R.id.rb_follow);

            llUserAction = (LinearLayout) findView(R.id.ll_useraction);
            llWatchLive = (LinearLayout) findView(R.id.ll_watchlive);
            avLoading = (AVLoadingIndicatorView) findView(R.id.av_loading);
            llCallButton = (LinearLayout) findView(R.id.ll_callbutton);
            tvPrompt = (AppCompatTextView) findView(R.id.tv_prompt);
            llSayHello = (LinearLayout) findView(R.id.ll_sayhellow);

            rlSpace = (RelativeLayout) findView(R.id.rl_space);
            ivSpace1 = (ImageView) findView(R.id.iv_space1);
            ivSpace2 = (ImageView) findView(R.id.iv_space2);
        }

        @Override
        public void setData(Object data) {
            bind((ShortVideoModel) data);
        }

        @Override
        protected int getDataPosition() {
            return super.getDataPosition();
        }

        /**
         * Per-holder state that mirrors the model's isfollow and isUp; bind sets both again for
         * every model, and the click listeners flip them.
         */
        boolean isFollower = false;     //关注, N--未关注 , Y --已关注, 关注对象不能是自己.
        boolean isPraised = false;//是否点赞
        private AccountApi accountApi = new AccountApi();
        private RandomUserRequest randomUserRequest = new RandomUserRequest();
        /**
         * Stays as it was unless the bound model has a cover image; playSnapVideo reads it to
         * decide whether this item can play.
         */
        String videoUrl = "";

        protected String getVideoUrl() {
            return videoUrl;
        }


        /**
         * Chooses a spacer by screen ratio, then one of two layouts depending on whether the
         * current user owns the video, then wires the cover, counters and click handlers shared by
         * both.
         */
        public void bind(final ShortVideoModel model) {
            super.setData(model);
            final boolean isSelfVideo = UserSession.getUserid().equals(model.userid);     // 是否自己的视频
            double screenRatio = DisplayUtils2.getScreenRatio(getContext());
            // Ratios up to 1.78 and those between 1.78 and 1.96 get the same result: ivSpace1
            // hidden and ivSpace2 shown at 16dp. Example: a ratio of 2.0 falls to the last branch
            // and shows only ivSpace1.
            if (screenRatio <= 1.78) {
                ivSpace1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams ivSpace2LayoutParams = (RelativeLayout.LayoutParams) ivSpace2.getLayoutParams();
                ivSpace2LayoutParams.height = DisplayUtils2.dp2px(getContext(), 16);
                ivSpace2.setLayoutParams(ivSpace2LayoutParams);
                ivSpace2.setVisibility(View.VISIBLE);
            } else if (screenRatio > 1.78 && screenRatio < 1.96) {
                ivSpace1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams ivSpace2LayoutParams = (RelativeLayout.LayoutParams) ivSpace2.getLayoutParams();
                ivSpace2LayoutParams.height = DisplayUtils2.dp2px(getContext(), 16);
                ivSpace2.setLayoutParams(ivSpace2LayoutParams);
                ivSpace2.setVisibility(View.VISIBLE);
            } else {
                ivSpace1.setVisibility(View.VISIBLE);
                ivSpace2.setVisibility(View.GONE);
            }
            // Owner's view: the user info and action areas are hidden and the gift count, own head
            // and more menu are shown. An empty gift_num displays "0".
            if (isSelfVideo) {      // 编辑
                llUserAction.setVisibility(View.GONE);
                llUserInfo.setVisibility(View.GONE);
                llIssueVideo.setVisibility(View.GONE);

                ll_gift.setVisibility(View.VISIBLE);
                selfHead.setVisibility(View.VISIBLE);
                llVideoMore.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.gift_num)) {
                    tvGift.setText("0");
                } else {
                    tvGift.setText(model.gift_num);
                }

                Logger2.d("getDataPosition()= " + getDataPosition());
                // The hint image is only hidden here for position 0; for other positions its
                // visibility is left as the layout or a previous bind set it.
                if (getDataPosition() == 0) {
                    ivHintimg.setVisibility(View.GONE);
                }

                if (model.isSimulationVideo.equals("1")) {
                    datingVideoMark.setVisibility(View.VISIBLE);
                } else {
                    datingVideoMark.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(model.smallheadpho)) {
                    ImageLoader.with(selfHead.getContext())
                            .load(model.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .error(R.drawable.head_default)
                            .into(selfHead);
                } else {
                    selfHead.setImageResource(R.drawable.head_default);
                }

                llVideoMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the menu stores false under "setmatchvideohint" and hides the
                        // hint before opening the owner's dialog.
                        PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                        preferenceStore.put("setmatchvideohint", false);
                        ivHintimg.setVisibility(View.GONE);
                        SelfShortVideoBottomDialog selfShortVideoBottomDialog = new SelfShortVideoBottomDialog(getContext(), model);
                        selfShortVideoBottomDialog.show(fragmentHolder);
                    }
                });

            } else {
                selfHead.setVisibility(View.GONE);
                llVideoMore.setVisibility(View.GONE);
                ivHintimg.setVisibility(View.GONE);
                datingVideoMark.setVisibility(View.GONE);
                llUserAction.setVisibility(View.VISIBLE);
                llUserInfo.setVisibility(View.VISIBLE);
                llIssueVideo.setVisibility(View.VISIBLE);
                // Either app flag equal to "1" shows only say-hello. Otherwise a same-sex video
                // shows no action; live info shows watch-live; else say-hello plus the call button
                // when show is "1" (gift hidden) or the gift button otherwise.
                if (MiChatApplication.isappcheck.equals("1") || MiChatApplication.vipState.equals("1")) {
                    llWatchLive.setVisibility(View.GONE);
                    llCallButton.setVisibility(View.GONE);
                    llSayHello.setVisibility(View.VISIBLE);
                } else {
                    if (model.sex.equals(UserSession.getSex())) {
                        llWatchLive.setVisibility(View.GONE);
                        llCallButton.setVisibility(View.GONE);
                        llSayHello.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(model.LiveInfo)) {
                            llWatchLive.setVisibility(View.VISIBLE);
                            llCallButton.setVisibility(View.GONE);
                            llSayHello.setVisibility(View.GONE);
                        } else {
                            llWatchLive.setVisibility(View.GONE);
                            llSayHello.setVisibility(View.VISIBLE);
                            if (TextUtils.equals("1", model.show)) {
                                llCallButton.setVisibility(View.VISIBLE);
                                ll_gift.setVisibility(View.GONE);
                            } else {
                                ll_gift.setVisibility(View.VISIBLE);
                                llCallButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (!StringUtils.isEmpty(model.smallheadpho)) {
                    ImageLoader.with(otherHead.getContext())
                            .load(model.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .error(R.drawable.head_default)
                            .into(otherHead);
                } else {
                    otherHead.setImageResource(R.drawable.head_default);
                }
                // Falls back to usernum when the nickname is empty; when both are empty the text
                // is not set.
                if (!StringUtils.isEmpty(model.nickname)) {
                    tvNickname.setText(model.nickname);
                } else {
                    if (!StringUtils.isEmpty(model.usernum)) {
                        tvNickname.setText(model.usernum);
                    }
                }

                // Only the exact value "N" means not followed; an empty or any other value is
                // treated as followed and hides the button.
                if (!StringUtils.isEmpty(model.isfollow) && model.isfollow.equals("N")) {    // 未关注
                    if (isSelfVideo || model.sex.equals(UserSession.getSex())) {     // 自己的信息 或者 同性的信息
                        rbFollow.setVisibility(View.GONE);
                    } else {
                        isFollower = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    }
                } else {
                    isFollower = true;
                    rbFollow.setVisibility(View.GONE);
                }
                //在线状态
                if (isStatusVisible(model)) {
                    ivOnline.setVisibility(View.VISIBLE);
                } else {
                    ivOnline.setVisibility(View.GONE);
                }

                // The click flips isFollower and the button before the request is sent; followUser
                // and unfollowUser put both back if the server call fails.
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFollower) {
                            isFollower = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollowUser(model);
                        } else {
                            isFollower = true;
                            rbFollow.setVisibility(View.GONE);
                            followUser(model);
                        }
                    }
                });
                if (!StringUtils.isEmpty(model.isfollow) && model.isfollow.equals("N")) {
                    isFollower = false;
                    rbFollow.setVisibility(View.VISIBLE);
                } else {
                    isFollower = true;
                    rbFollow.setVisibility(View.GONE);
                }
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFollower) {
                            isFollower = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollowUser(model);
                        } else {
                            isFollower = true;
                            rbFollow.setVisibility(View.GONE);
                            followUser(model);
                        }
                    }
                });

                llCallButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the chat room for this video's owner, passing the video id,
                        // nickname and avatar along.
                        ChatRouter.openChatRoom(getContext(), 1000, model.userid, "shorvideo", model.videoid, model.nickname, model.smallheadpho);
                    }
                });

                llSayHello.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Say-hello opens the chat screen for the owner with the blind-date picker
                        // type and reports a "chat" analytics event.
                        OtherUserInfoReqParam userInfoReqParam = new OtherUserInfoReqParam();
                        userInfoReqParam.userid = model.userid;
                        ChatNavigation.openChat(getActivity(), userInfoReqParam, PickerDialogFactory.blindType);
                        UmengEventReporter.getInstance().reportSubPageTabAlt("chat");
                    }
                });
                llWatchLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Watch-live hands the model's LiveInfo to UrlHandler, and does nothing if
                        // it is empty.
                        if (!StringUtils.isEmpty(model.LiveInfo)) {
                            UrlHandler.handleUrl(model.LiveInfo, BlinddateVerticalFragment.this.getContext());
                        }
                    }
                });

                ll_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gift sending goes through RechargeHelper with the short-video type and
                        // an amount argument of 1.
                        RechargeHelper.sendGift(getActivity(), model.userid, model.videoid, PickerDialogFactory.shortVideoType, 1);
                    }
                });

                // The prompt text is only replaced when the model supplies one.
                if (!StringUtils.isEmpty(model.prompt)) {
                    tvPrompt.setText(model.prompt);
                }
            }
            if (!StringUtils.isEmpty(model.videoimgurl)) {
                // A new cover ImageView is built on each bind and handed to the player as its
                // thumbnail; the playable URL is recorded in the same step.
                ImageView coverVideoImg = new ImageView(getContext());
                coverVideoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoUrl = model.videourl;

                ImageLoader.with(coverVideoImg.getContext())
                        .load(model.videoimgurl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(coverVideoImg);
                videoView.setThumbImageView(coverVideoImg);
            }
            llIssueVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AppUtils.shouldBlock can stop the upload entry for "upshortvideo" before the
                    // add-video route is opened.
                    if (AppUtils.shouldBlock(BlinddateVerticalFragment.this.getContext(), "upshortvideo")) {
                        return;
                    }
                    UrlHandler.handleUrl("in://addshortvideo", ShortVideoViewHolder.this.getContext());
                }
            });

            View.OnClickListener headpho = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoNavigator.openUserInfo(getContext(), model.userid);       // 查看用户资料
                }
            };

            selfHead.setOnClickListener(headpho);
            otherHead.setOnClickListener(headpho);

            // Likes are counted locally; an isUp of exactly "N" starts unliked, any other value,
            // including empty, starts liked.
            tvEvaluationCount.setText(formatCount("praise", model.praise));
            if (!StringUtils.isEmpty(model.isUp) && model.isUp.equals("N")) {           // 未点赞
                isPraised = false;
                sbEvaluationok.setChecked(false, false);
            } else {                                                                    // 已点赞
                isPraised = true;
                sbEvaluationok.setChecked(true, false);
            }
            sbEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count and button change at once; praiseVideo or unpraiseVideo then
                    // informs the server, and their failure paths only restore the button state,
                    // not the count.
                    if (isPraised) {
                        sbEvaluationok.setChecked(false);
                        isPraised = false;
                        model.praise--;
                        tvEvaluationCount.setText(formatCount("praise", model.praise));
                        unpraiseVideo(model);
                    } else {
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        model.praise++;
                        tvEvaluationCount.setText(formatCount("praise", model.praise));
                        praiseVideo(model);
                    }
                }
            });
            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    // Liking through the overlay only ever adds a like; when the button is already
                    // checked it does nothing.
                    if (!sbEvaluationok.isChecked()) {
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        model.praise++;
                        tvEvaluationCount.setText(formatCount("praise", model.praise));
                        praiseVideo(model);
                    }
                }
            });
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        // Tapping the overlay toggles the player, and its result gates later
                        // automatic resumes through resumeAllowed.
                        resumeAllowed = videoView.clickStart();
                    }
                }
            });
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger2.d("LoveView", "onLongClick=" + v);
                    // Returning false leaves the long press unconsumed, so it continues to other
                    // handlers.
                    return false;
                }
            });
            // A share count of zero or below shows the label text instead of a number (see
            // formatCount).
            tvShareCount.setText(formatCount("shares", model.shares));
            llShareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortVideoBottomDialog shortVideoBottomDialog = new ShortVideoBottomDialog(getContext(), model, isSelfVideo);
                    shortVideoBottomDialog.show(fragmentHolder);
                }
            });
        }

        /**
         * Sends "praise" with value "1". Success marks the model liked; failure toasts and
         * unchecks the button, while model.praise keeps the increment made by the click.
         */
        public void praiseVideo(ShortVideoModel model) {
            accountApi.updateShortVideoField(model.videoid, "praise", "1", new DataCallback<String>() {
                @Override
                public void onSuccess(String user_money) {
                    model.isUp = "Y";
                }

                @Override
                public void onFail(int code, String msg) {                       // 上传失败, 恢复原状态
                    ToastUtil.postShortToast(msg);
                    sbEvaluationok.setChecked(false, true);
                    isPraised = false;
                }
            });
        }

        /**
         * Sends "praise" with value "2"; only failure acts, rechecking the button and setting
         * isPraised back to true.
         */
        public void unpraiseVideo(ShortVideoModel model) {
            accountApi.updateShortVideoField(model.videoid, "praise", "2", new DataCallback<String>() {
                @Override
                public void onSuccess(String user_money) {
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.postShortToast(msg);
                    sbEvaluationok.setChecked(true, false);
                    isPraised = true;
                }
            });
        }

        public void followUser(ShortVideoModel model) {
            // On success the model is marked followed and a TrendModels.UserSlot event tells other
            // screens; on failure the button reappears and isFollower returns to false.
            randomUserRequest.follow(TextHistory.getInstance().getText(), model.userid, new DataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    model.isfollow = "Y";
                    EventBus.getDefault().post(new TrendModels.UserSlot(model.userid, true));
                    ToastUtil.postShortToast("" + result);
                }

                @Override
                public void onFail(int errCode, String message) {
                    ToastUtil.postShortToast(message);
                    isFollower = false;
                    rbFollow.setVisibility(View.VISIBLE);
                }
            });
        }

        public void unfollowUser(final ShortVideoModel model) {
            // On success the model is marked unfollowed and the same event is posted with false;
            // on failure the button is hidden again.
            randomUserRequest.unfollow(model.userid, new DataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    model.isfollow = "N";
                    EventBus.getDefault().post(new TrendModels.UserSlot(model.userid, false));
                }

                @Override
                public void onFail(int errCode, String message) {
                    ToastUtil.postShortToast(message);
                    isFollower = true;
                    rbFollow.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Zero or negative gives the share label for "shares" and "0" otherwise; below 10000 gives
         * the plain number; larger counts are divided by 10000 and rounded half-up to one decimal.
         * Examples: 12345 gives "1.2W", 15000 gives "1.5W", 99999 gives "10.0W".
         */
        public String formatCount(String type, int count) {
            if (count <= 0) {
                return type.equals("shares") ? "分享" : "0";
            } else if (count < 10000) {
                return count + "";
            } else {
                BigDecimal bd = new BigDecimal((double) count / 10000);
                return bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "W";
            }
        }

    }

    /**
     * Only onAutoCompletion changes state, adding one to cycleCount for recordVideoInfo; every
     * other callback just logs. playSnapVideo attaches it and stopPlay detaches it.
     */
    PlayerListener videoStateListener = new PlayerListener() {
        @Override
        public void onPrepared() {
            Logger2.d("onPrepared");
        }

        @Override
        public void onAutoCompletion() {
            cycleCount++;
            Logger2.d("onAutoCompletion");
        }

        @Override
        public void onCompletion() {
            Logger2.d("onCompletion");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            Logger2.d("onBufferingUpdate" + "---percent= " + percent);
        }

        @Override
        public void onSeekComplete() {
            Logger2.d("onSeekComplete");
        }

        @Override
        public void onError(int what, int extra) {
            Logger2.d("onBufferingUpdate---" + "what= " + what
                    + "---extra= " + extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger2.d("onInfo---" + "what= " + what + "---extra= " + extra);
        }

        @Override
        public void onVideoSizeChanged() {
            Logger2.d("onVideoSizeChanged");
        }

        @Override
        public void onBackFullscreen() {
            Logger2.d("onBackFullscreen");
        }

        @Override
        public void onVideoPause() {
            Logger2.d("onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Logger2.d("onVideoResume");
        }

        @Override
        public void onVideoResume(boolean seek) {
            Logger2.d("onVideoResume---" + "seek= " + seek);
        }
    };


    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(int timeType, int bufferPoint, int progress, int total) {
            // Both values are divided by 100 with integer division. Example: total 12345 stores
            // 123, while a total under 100 stores 0, and recordVideoInfo then posts nothing.
            videoProgress = progress / 100;
            videoDuration = total / 100;

        }
    };

    @Override
    protected int getContentView() {
        // Layout the base class inflates in onCreateView, which holds the bound lists and views.
        return R.layout.fragment_vertical;
    }


    @Override
    protected void initData() {

    }
}
