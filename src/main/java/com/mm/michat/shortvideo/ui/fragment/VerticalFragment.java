/*
 * Shows one channel of short videos as a full-screen vertical pager and plays whichever item has
 * snapped into view. The channel key comes from the fragment arguments and is used three ways: as
 * the request type for paging, as the key for the shared CacheManager player, and as the identity
 * compared against the tab and channel events. Scrolling to idle calls playSnapVideo. That method
 * first runs resetLastView, which posts the finished video's progress, duration and loop count,
 * and then starts the new item and a five-second poll that may show a fee dialog. EventBus is
 * registered in initView and unregistered in onDestroy. Tab and channel events decide whether this
 * fragment plays, resumes or pauses.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.home.ui.activity.HomeActivity;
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

import unnamed.AccountApi;
import unnamed.AddShortVideoEvent;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ChatRouter;
import unnamed.ChoiceListener;
import unnamed.CacheManager;
import unnamed.DataCallback;
import unnamed.DensityUtil;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.TrendModels;
import unnamed.ForegroundTracker;
import android.support.v4.app.FragmentManager;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.PayClickListener;
import unnamed.PickerDialogFactory;
import unnamed.PlayerListener;
import unnamed.PreferenceStore;
import unnamed.ProgressListener;
import unnamed.RandomUserRequest;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.StringValueHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabRefreshEvent;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserProfile;
import unnamed.UserSession;
import unnamed.UrlHandler;
import unnamed.VideoCallFeeDialog;
import unnamed.VideoPlayInfoHolder;
import unnamed.VideoScreenType;
import unnamed.VolumeObserver;
import unnamed.AppUtils;
import unnamed.DividerDecoration2;

/**
 * Implements the refresh callback that reloads page 0, and a volume callback that only logs.
 */
public class VerticalFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, VolumeObserver.OnVolumeListener {
    public static final String TAG = "VerticalFragment";
    @BindView(R.id.videolist)
    public EasyRecyclerView videolist;
    @BindView(R.id.recommendvideofollowlist)
    public EasyRecyclerView recommendvideofollowlist;
    @BindView(R.id.ll_recommendfollow)
    public LinearLayout llRecommendfollow;
    @BindView(R.id.tv_onrefre)
    public TextView tvOnrefre;
    /**
     * Adapter positions are looked up in videoModels by index, so both must receive the same items
     * in the same order.
     */
    BaseRecyclerAdapter<ShortVideoModel> videoAdapter;
    ArrayList<ShortVideoModel> videoModels = new ArrayList<>();
    private List<UserProfile> recommendList = new ArrayList<>();
    /**
     * Video URLs whose fee dialog was already shown in this fragment's lifetime; entries are only
     * added, so each URL gets the dialog at most once.
     */
    private List<String> playedUrls = new ArrayList<>();
    /**
     * Starts as an empty model, so getCurrentVideo does not return null before the first item
     * plays.
     */
    ShortVideoModel currentVideo = new ShortVideoModel();
    CacheManager playerManager;
    /**
     * Stays -1 until playSnapVideo accepts its first position.
     */
    int currentPosition = -1;
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    TextView tvReloading;
    /**
     * playSnapVideo skips any item whose URL equals this value. A refresh clears it so that the
     * first item of the new list counts as new even if its URL is unchanged.
     */
    String playingUrl = "";
    String playingVideoId = "";
    /**
     * These three stats describe the video now playing. progress and duration are the player's
     * values divided by 100 in progressListener, and cycleCount counts loop completions.
     * resetLastView zeroes all three after recordVideoInfo has posted them.
     */
    int cycleCount = 0;
    int progress = 0;
    int duration = 0;
    /**
     * Page index: set to 0 by onRefresh, raised before each loadMore request and lowered again
     * when that request fails.
     */
    int pagenum = 0;
    /**
     * Set in initView to whether UserSession.getSex() equals "2".
     */
    boolean isAlternateMode = true;
    private BaseRecyclerAdapter<UserProfile> recommendAdapter;
    private ShanaiShortVideoView videoView;
    private LoveView loveView;
    private VideoCallFeeDialog loadingDialog;
    Unbinder unbinder;
    private boolean isLoadingMore = false;
    /**
     * Written by an item's LoveView pause listener with whether the video was playing at that
     * moment. resumePlayVideo does nothing while it is false.
     */
    private boolean playOnResume = true;
    /**
     * While true, activating this channel plays the snapped item from scratch instead of resuming.
     * The posted runnable that plays the item clears it.
     */
    private boolean firstPlay = true;
    private boolean paused = false;
    /**
     * Updated on every scroll callback from the layout manager's first and last visible positions.
     */
    int firstVisibleItem;
    int lastVisibleItem;
    SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    /**
     * Channel key read from the arguments. It is also the CacheManager key and the type sent with
     * every fetch.
     */
    private String selfVideoType = "recomm";
    /**
     * Main tab key last received through a StringValueHolder event. Playback resumes only while it
     * equals "shortvideo".
     */
    public String activeTabType = "";
    /**
     * Channel currently selected among the short-video channels, set from CurrVideoType events.
     * This fragment plays or resumes only when it equals selfVideoType.
     */
    public String currentVideoType = "";
    LinearLayoutManagerWrapper layoutManager;
    PagerSnapHelper snapHelper;

    /**
     * Stores the channel bean under "shortvidebean", the key initView reads it back from.
     * Fragments built any other way have no arguments for initView to read.
     */
    public static VerticalFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shortvidebean", nearlistBean);
        VerticalFragment fragment = new VerticalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vertical;
    }

    @Override
    protected void initData() {
    }

    /**
     * Registers with EventBus before anything else, so events can arrive as soon as setup
     * finishes. The channel key must be read before CacheManager.get, because the player instance
     * is chosen by that key.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        nearlistBean = (SysParamBean.NearlistBean) getArguments().getParcelable("shortvidebean");
        selfVideoType = nearlistBean.key;
        playerManager = CacheManager.get(selfVideoType);
        videoAdapter = new BaseRecyclerAdapter<ShortVideoModel>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                // Each holder gets the child fragment manager for its bottom dialogs and
                // shareListener for the gift button.
                ShortVideoViewHolder viewHolder = new ShortVideoViewHolder(parent, getChildFragmentManager());
                viewHolder.setActionListener(shareListener);
                return viewHolder;
            }
        };

        isAlternateMode = UserSession.getSex().equals("2");

        // The empty view's reload control simply reruns onRefresh, which reloads page 0.
        emptyView = videolist.getEmptyView();
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvReloading = emptyView.findViewById(R.id.tv_reloading);
        tvReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(videoAdapter);
        // Item animations are switched off for the full-screen video pages.
        videolist.setItemAnimator(null);
        videolist.setRefreshingColorResources(R.color.colorPrimary);
        videolist.setRefreshListener(this);
        // The snap helper settles the list on one item at a time. playSnapVideo asks it which view
        // is snapped.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Playback changes only when the list comes to rest. Dragging and settling are
                    // ignored, so pages passed over mid-fling never start.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        playSnapVideo();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:        //滚动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:        //惯性滚动
                        break;
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                if (lastVisibleItem == (totalItemCount - 1) || !recyclerView.canScrollVertically(1)) {
                    if (dy > 0 && !isLoadingMore) {
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Restarts the poll from zero and posts it to run at once. Removing pending callbacks first
     * keeps one chain running when a new video starts before the old poll ends.
     */
    private void startPolling() {
        pollCount = 0;
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Cancels the chain without showing anything. It is also called from inside the runnable once
     * the count passes 5.
     */
    private void stopPolling() {
        pollCount = 0;
        mHandler.removeCallbacks(runnable);
    }

    private int pollCount = 0;
    private Handler mHandler = new Handler();
    /**
     * Each run adds 1 and reposts itself one second later. The run at 0 s sets the count to 1, and
     * the run at 5 s sets it to 6, which exceeds 5. That run stops the chain and calls
     * showFeeNotice, but only if HomeActivity.startTabKey is "shortvideo". So the notice comes
     * about five seconds after an item starts.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pollCount++;
            if (pollCount > 5) {
                stopPolling();
                if (TextUtils.equals("shortvideo", HomeActivity.startTabKey))
                    showFeeNotice();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Builds a two-button hint with needClose 1 and shows it through UserInfoNavigator using the
     * application context.
     */
    private void showOnlineHint() {
        CommonHintBean hintBean = new CommonHintBean();
        hintBean.hintContent = "主播正好在线,快来和TA视频聊天吧!";
        hintBean.positiveName = "拨打视频";
        hintBean.negativeName = "取消";
        hintBean.needClose = 1;
        UserInfoNavigator.showCommonHint(MiChatApplication.instance(), hintBean);
    }

    /**
     * Both choices only write a log line.
     */
    private ChoiceListener messageListener = new ChoiceListener() {
        @Override
        public void onNegative(Object args) {
            Logger2.d("negative message");
        }

        @Override
        public void onPositive(Object args) {
            Logger2.d("positive message");
        }
    };


    /**
     * Any dialog already on screen is dismissed first. A new one is shown only when the session
     * sex is "1", the current video passes isPaidVideo, and its URL is non-empty and not yet in
     * playedUrls. The URL is recorded before the dialog shows, so a later poll for the same video
     * is skipped. Submitting opens a chat with the video's owner. Any exception is printed and
     * swallowed.
     */
    void showFeeNotice() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (UserSession.getSex().equals("1") && getCurrentVideo() != null && isPaidVideo(getCurrentVideo()) && !TextUtils.isEmpty(getCurrentVideo().videourl) && !playedUrls.contains(getCurrentVideo().videourl)) {
                playedUrls.add(getCurrentVideo().videourl);
                loadingDialog = new VideoCallFeeDialog(getActivity(), R.style.ShoreVideoFeeNoticeDialog, getCurrentVideo(), new VideoCallFeeDialog.VideoCallFeeListener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ChatRouter.openChat(getContext(), 1000, getCurrentVideo().userid, "shorvideo", getCurrentVideo().videoid, getCurrentVideo().nickname, getCurrentVideo().smallheadpho);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for user_status "1", "3" or "4" and false for null or any other value. The same
     * test decides the online icon in bindVideo.
     */
    private boolean isPaidVideo(ShortVideoModel shortVideoModel) {
        if (shortVideoModel == null) {
            return false;
        }
        return TextUtils.equals("1", shortVideoModel.user_status) || TextUtils.equals("3", shortVideoModel.user_status) || TextUtils.equals("4", shortVideoModel.user_status);
    }

    /**
     * Sets up a second vertical list whose divider is drawn before the first item but not after
     * the last.
     */
    protected void initRecommendList() {
        recommendAdapter = new BaseRecyclerAdapter<UserProfile>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recommendvideofollowlist.setLayoutManager(linearLayoutManager);
        recommendvideofollowlist.setAdapterWithProgress(recommendAdapter);
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20f), 10);
        itemDecoration.setDrawFirst(true);
        itemDecoration.setDrawLast(false);
        recommendvideofollowlist.addItemDecoration(itemDecoration);
    }


    /**
     * Plays the item the snap helper has settled on. It returns early when there is no snapped
     * view, when the snapped item's URL is already playing or empty, or when its adapter position
     * is -1. Otherwise the previous item's stats are posted and cleared, the current index, URL,
     * model and id are updated, and the player is started. The poll restarts even when the player
     * was not started.
     */
    private void playSnapVideo() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (videolist == null || snapView == null) {
            return;
        }
        int position = videolist.getRecyclerView().getChildAdapterPosition(snapView);
        RecyclerView.ViewHolder itemViewHolder = videolist.getRecyclerView().getChildViewHolder(snapView);
        if (itemViewHolder != null) {
            if (itemViewHolder instanceof ShortVideoViewHolder) {
                ShortVideoViewHolder holder = (ShortVideoViewHolder) itemViewHolder;
                String videoUrl = holder.getVideoUrl();
                Logger2.d("AdapterDataObserver", "url= " + videoUrl + " ---position = " + position + "---currentPosition=" + currentPosition);
                if (playingUrl.equals(videoUrl)
                        || StringUtils.isEmpty(videoUrl)
                        || position == -1
                ) {
                    Logger2.d("重复返回");
                    return;
                } else {
                    Logger2.d("继续");
                    // A failing videoModels.get, such as an index outside the list, is only
                    // logged. playingUrl has already changed by then, so the same item is not
                    // retried on the next idle.
                    try {
                        resetLastView();
                        currentPosition = position;
                        playingUrl = videoUrl;
                        currentVideo = videoModels.get(currentPosition);
                        playingVideoId = currentVideo.videoid;
                    } catch (Exception e) {
                        Logger2.d("error" + e.getMessage());
                    }

                    Logger2.d("currShortVideoModel" + currentVideo);

                    if (itemViewHolder != null && itemViewHolder instanceof ShortVideoViewHolder) {
                        Logger2.d("开始播放");
                        videoView = holder.videoView;
                        loveView = holder.loveView;
                        // The player listener is attached through the shared CacheManager, so loop
                        // completions from whichever view plays under this key reach cycleCount.
                        VideoScreenType.setShowType(4);
                        playerManager.setPlayerListener(playerListener);
                        Logger2.d("播放器当前状态" + videoView.getCurrentState());
                        // The player is set up and started only for these three state codes. For
                        // any other state the view is left as it is, and only the poll restarts.
                        if (videoView.getCurrentState() == 0 || videoView.getCurrentState() == -1 || videoView.getCurrentState() == 7){
                            Logger2.d("开始播放");
                            videoView.setGSYVideoProgressListener(progressListener);
                            videoView.setKey(selfVideoType);
                            videoView.setLooping(true);
                            videoView.setPlayTag(currentVideo.videoid);
                            videoView.setPlayPosition(position);
                            // The view loops, is tagged with the video id and position under this
                            // channel's key, and caches to FileUtil.videoCacheDir.
                            videoView.setUp(currentVideo.videourl, true, FileUtil.getFileByPath(FileUtil.videoCacheDir), "");
                            videoView.startPlayLogic();
                        }else {
                            Logger2.d("没有播放");
                        }
                    }else {
                        Logger2.d("无法播放");
                    }
                    startPolling();
                }
            }
        }
    }

    /**
     * Does nothing until a first video has played, since loveView is null until then. The record
     * is posted before the counters are zeroed; in the other order, recordVideoInfo would always
     * see zero and post nothing.
     */
    private void resetLastView() {
        if (loveView != null) {
            loveView.reset();
            recordVideoInfo();
            videoView.setGSYVideoProgressListener(null);
            videoView.showNormalState();
            cycleCount = 0;
            progress = 0;
            duration = 0;
            Logger2.d("resetLastView");
        }
    }

    /**
     * Skips posting when there is no video id or when progress or duration is still zero. A video
     * left before its first progress callback therefore produces no record.
     */
    private void recordVideoInfo() {
        if (StringUtils.isEmpty(playingVideoId) || progress == 0 || duration == 0) return;
        Logger2.d("recordVideoInfo", "记录 curVideoid=" + playingVideoId);
        VideoPlayInfo playInfo = new VideoPlayInfo();
        playInfo.setVideoDuration(duration);
        playInfo.setVideoProgress(progress);
        playInfo.setVideoId(playingVideoId);
        playInfo.setVideoCycleCount(cycleCount);
        EventBus.getDefault().post(new VideoPlayInfoHolder(playInfo));
        Logger2.d("结束recordVideoInfo" + playingVideoId);
    }

    /**
     * Keeps only the player's position and duration, each integer-divided by 100. Example:
     * currentPosition 12345 and duration 30000 give progress 123 and duration 300.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            VerticalFragment.this.progress = currentPosition / 100;
            VerticalFragment.this.duration = duration / 100;
        }
    };

    /**
     * onAutoCompletion is the only callback that changes state. Because the view loops, each
     * completed pass adds one to cycleCount. The other callbacks only log.
     */
    PlayerListener playerListener = new PlayerListener() {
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
            Logger2.d("onBufferingUpdate---percent= " + percent);
        }

        @Override
        public void onSeekComplete() {
            Logger2.d("onSeekComplete");
        }

        @Override
        public void onError(int what, int extra) {
            Logger2.d("onBufferingUpdate---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger2.d("onInfo---what= " + what + "---extra= " + extra);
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
            Logger2.d("onVideoResume---seek= " + seek);
        }
    };

    /**
     * Code 1 comes from an item's gift button with the owner id and video id. It opens the pay
     * dialog unless the user id is empty. Other codes are ignored.
     */
    PayClickListener shareListener = new PayClickListener() {
        @Override
        public void onClick(int position, Object objA, Object objB) {
            switch (position) {
                case 1:
                    String userid = (String) objA;
                    String videoId = (String) objB;
                    if (!TextUtils.isEmpty(userid))
                        RechargeHelper.showPayDialog(getActivity(), userid, videoId, PickerDialogFactory.shortVideoType, 1);
            }
        }
    };

    /**
     * The listener is detached before stopping, so callbacks fired during the stop do not reach
     * this fragment.
     */
    protected void stopPlay() {
        if (playerManager != null) {
            playerManager.setPlayerListener(null);
            playerManager.stop();
        }
    }

    public ShortVideoModel getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Shows the progress view and requests page 0 for this channel. The callbacks check that the
     * activity is alive and the views are still bound before touching them.
     */
    @Override
    public void onRefresh() {
        pagenum = 0;
        videolist.showProgress();
        final AccountApi accountApi = new AccountApi();
        accountApi.fetchShortVideos(selfVideoType, pagenum, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleRefreshResult((ArrayList<ShortVideoModel>) object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed refresh keeps the old list visible if it had items. Otherwise it shows
                // the empty view with a network message. Error code -1 gets a fixed network toast;
                // any other code shows the server's message.
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }
                if (videoModels != null && videoModels.size() > 0) {
                    videolist.showRecycler();
                } else {
                    videolist.showEmpty();
                    tvEmpty.setText("当前网络连接失败，请稍后后重试");
                }
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(errMsg);
                }
            }

            public void handleRefreshResult(ArrayList<ShortVideoModel> resutlList) {
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }
                // A non-empty result replaces the list reference and the adapter contents and
                // jumps to the top. playSnapVideo is posted 16 ms later, and only when this
                // channel is the current one, so the first item plays after the new rows are laid
                // out.
                if (resutlList != null && resutlList.size() > 0) {
                    playingUrl = "";
                    videoModels.clear();
                    videoAdapter.clear();
                    videoModels = resutlList;
                    videoAdapter.addAll(videoModels);
                    videoAdapter.notifyDataSetChanged();
                    videolist.scrollToPosition(0);
                    if (videolist != null && !StringUtils.isEmpty(currentVideoType) && currentVideoType.equals(selfVideoType))
                        videolist.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        playSnapVideo();
                                    }
                                },
                                16);
                } else {
                    // An empty or null result shows the empty view. The "follow" channel gets its
                    // own text.
                    if (selfVideoType.equals("follow"))
                        tvEmpty.setText("暂无关注人视频");
                    else
                        tvEmpty.setText("暂无视频，请稍后重试");
                    videolist.showEmpty();
                }
            }

        });

    }


    /**
     * Sets the loading flag and raises pagenum before the request, so scroll callbacks arriving
     * meanwhile cannot request the same page twice.
     */
    public void loadMore() {
        if (isLoadingMore)
            return;
        isLoadingMore = true;
        pagenum++;
        AccountApi accountApi = new AccountApi();
        accountApi.fetchShortVideos(selfVideoType, pagenum, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleLoadMoreResult((ArrayList<ShortVideoModel>) object);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }
                // On failure the adapter shows its error row and pagenum drops back, so the next
                // attempt asks for the same page again.
                if (videoAdapter != null) {
                    videoAdapter.setErrorView(R.layout.view_adaptererror);
                    pagenum--;
                    isLoadingMore = false;
                }
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(errMsg);
                }
            }

            public void handleLoadMoreResult(ArrayList<ShortVideoModel> resutlList) {
                if (getActivity() == null || getActivity().isFinishing() || videolist == null) {
                    return;
                }
                // New items go into both videoModels and the adapter, keeping adapter positions
                // valid as indexes into videoModels. An empty page only clears the flag, so
                // reaching the end again requests the next page number.
                videolist.showRecycler();
                if (resutlList != null && resutlList.size() > 0) {
                    videoModels.addAll(resutlList);
                    videoAdapter.addAll(resutlList);
                }
                isLoadingMore = false;
            }
        });
    }

    /**
     * The first lazy load is a full refresh of page 0.
     */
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger2.d("onDestroyView--selfVideoType=" + selfVideoType);
    }

    /**
     * Releases this channel's CacheManager entry and unregisters from EventBus. The pending poll
     * is removed before the runnable field is nulled, so no queued run can fire afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            CacheManager.release(selfVideoType);
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void onVolumeChanged(int currentVolume) {
        Logger2.e("onVolumeChanged: " + currentVolume);
    }

    /**
     * Every pause of the fragment pauses this channel's player, whatever the active tab.
     */
    @Override
    public void onPause() {
        Logger2.e("onPause" + "---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onPause();
        paused = true;
        pausePlayVideo();
    }

    @Override
    public void onResume() {
        Logger2.e("onResume" + "---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onResume();
        paused = false;

        // Resumes only when the main tab is "shortvideo", this channel is the selected one and the
        // fragment is visible. resumePlayVideo adds the playOnResume check.
        if (!StringUtils.isEmpty(activeTabType) && activeTabType.equals("shortvideo") && currentVideoType.equals(selfVideoType))
            if (getUserVisibleHint())
                resumePlayVideo();
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent videoEvent) {
        // Ignored on API 18 and above while the fragment is detached or hidden. A refresh happens
        // only for "shortvideo" data while the fragment is visible, the app is in the foreground
        // and this channel is selected. Any exception is printed and dropped.
        Log.i(TAG, "RefreshRecommendEvent");
        boolean needLog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        if (needLog && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (videoEvent.getData().equals("shortvideo") && getUserVisibleHint() && ForegroundTracker.getInstance().isForeground() && currentVideoType.equals(selfVideoType)) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringValueHolder liveToMainTabEvent) {
        Logger2.i("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getValue());

        boolean needLog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        if (needLog && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        // Records the main tab before deciding anything. A different tab pauses. On "shortvideo",
        // a different channel or an invisible fragment pauses; otherwise the first activation
        // plays the snapped item and later ones resume.
        activeTabType = liveToMainTabEvent.getValue();
        Logger2.d("VIDEOTEST", "LiveToMainTabEvent--shortVideoPlayerManager=" + playerManager.getPlayTag());
        if (videoView != null)
            Logger2.d("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
        if (!activeTabType.equals("shortvideo")) {
            pausePlayVideo();
            Logger2.d("VIDEOTEST", "pausePlayVideo");
        } else {
            Logger2.d("VIDEOTEST", "onEventBus " + getUserVisibleHint());
            if (!currentVideoType.equals(selfVideoType)) {
                pausePlayVideo();
                Logger2.d("VIDEOTEST", "pausePlayVideo");
            } else {
                if (getUserVisibleHint()) {
                    // Playing is posted 16 ms later, and firstPlay is cleared only after that run,
                    // so a second activation inside that window also takes this path.
                    if (firstPlay) {//切换至顶部导航 播放第一个item视频
                        Logger2.d("VIDEOTEST", "fristPlay");
                        if (videolist != null)
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playSnapVideo();
                                    firstPlay = false;
                                }
                            }, 16);
                    } else {
                        Logger2.d("VIDEOTEST", "resumePlayVideo");
                        resumePlayVideo();
                    }
                } else {
                    Logger2.d("VIDEOTEST", "getUserVisibleHint=false");
                    pausePlayVideo();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AddShortVideoEvent.CurrVideoType addShortVideoEvent) {
        Logger2.d(TAG, "AddShortVideoEvent.CurrVideoType");

        boolean needLog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        if (needLog && (isDetached() || isHidden())) {
            return;
        }
        try {
            Logger2.d("VIDEOTEST", "CurrVideoType--shortVideoPlayerManager=" + playerManager.getPlayTag());
            if (videoView != null)
                Logger2.d("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
            // An empty channel type is treated as selecting this channel, the same as a matching
            // type. A non-matching type pauses this channel's player.
            currentVideoType = addShortVideoEvent.getCurrVideoType();
            Logger2.d(TAG, "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger2.d("VIDEOTEST", "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger2.d("VIDEOTEST", "AddShortVideoEvent.selfVideoType =" + selfVideoType);
            if (!StringUtils.isEmpty(currentVideoType)) {
                if (!currentVideoType.equals(selfVideoType)) {//切换至其他频道
                    Logger2.d("VIDEOTEST", "pausePlayVideo");
                    pausePlayVideo();
                } else {
                    if (firstPlay) {//切换至当前频道
                        Logger2.d("VIDEOTEST", "fristPlay");
                        if (videolist != null)
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playSnapVideo();
                                    firstPlay = false;
                                }
                            }, 16);
                    } else {
                        Logger2.d("VIDEOTEST", "resumePlayVideo");
                        resumePlayVideo();
                    }
                }
            } else {//切换至当前频道

                if (firstPlay) {//切换至当前频道
                    Logger2.d("VIDEOTEST", "fristPlay");
                    if (videolist != null)
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playSnapVideo();
                                firstPlay = false;
                            }
                        }, 16);
                } else {
                    Logger2.d("VIDEOTEST", "resumePlayVideo");
                    resumePlayVideo();
                }
            }
            // After any switch the like overlay is reset, whichever branch ran.
            if (loveView != null)
                loveView.reset();
        } catch (Exception e) {
            Logger2.d("VIDEOTEST", "error" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Pausing and resuming address the player by channel key, so other channels' players are left
     * alone.
     */
    private void pausePlayVideo() {
        if (playerManager != null)
            playerManager.pause(selfVideoType);
    }

    /**
     * Skips the resume when the last LoveView pause found the video not playing.
     */
    private void resumePlayVideo() {
        if (playOnResume && playerManager != null) {
            playerManager.resume(selfVideoType);
        }
    }

    /**
     * Non-static inner class, so each holder reads and writes fragment state directly:
     * selfVideoType in follow requests, currentVideoType for the share dialog, playOnResume from
     * the pause overlay, and isPaidVideo for the online icon.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2<Object> {

        public static final String TAG = "shortVideoModelViewHolder";

        public FragmentManager fragmentManager;

        public ShanaiShortVideoView videoView;
        public LoveView loveView;
        RoundButton datingMarkButton;
        CircleImageView selfHeadImage;  //视频归属人 头像
        LinearLayout videoMoreLayout;  //视频更多设置

        ImageView ivHintimg;
        public LinearLayout userFunctionLayout; //用户功能区域
        LinearLayout issueVideoLayout; //发布短视频按钮
        ImageView addVideoIcon;
        TextView addVideoText;
        LinearLayout ll_gift; //礼物
        LinearLayout evaluationLayout; //点赞按钮
        ShineButton sbEvaluationok;
        TextView evaluationCount;
        LinearLayout shareLayout; //分享按钮
        ImageView ivShare;
        TextView shareCount;
        public LinearLayout userInfoLayout; //观看其它用户视频
        boolean isFollower = false;
        boolean isPraised = false;
        CircleImageView otherHeadImage;
        ImageView onlineIcon;
        AppCompatTextView tvNickname;
        RoundButton rbFollow;
        LinearLayout userActionLayout;
        LinearLayout watchLiveLayout;
        AVLoadingIndicatorView loadingView;
        LinearLayout callButtonLayout;
        MarqueTextView promptText;
        LinearLayout sayHelloLayout;
        private AccountApi praiseApi = new AccountApi();
        private RandomUserRequest followApi = new RandomUserRequest();
        RelativeLayout spaceLayout;
        ImageView space1Icon;
        ImageView space2Icon;

        /**
         * Filled by bindVideo only when the model has a thumbnail URL. playSnapVideo treats an
         * empty value as not playable.
         */
        String videoUrl = "";

        /**
         * The adapter passes the model as Object, and this cast assumes it is a ShortVideoModel.
         */
        @Override
        public void setData(Object data) {

            bindVideo((ShortVideoModel) data);
        }

        /**
         * Inflates item_shortvideo and looks up every child view once, so bindVideo only changes
         * their state and listeners.
         */
        public ShortVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
            super(parent, R.layout.item_shortvideo);
            this.fragmentManager = fragmentManager;
            loveView = findViewById(R.id.contentview);
            videoView = findViewById(R.id.shanaishortvideo_view);
            datingMarkButton = findViewById(R.id.datingvideomark);
            selfHeadImage = findViewById(R.id.selfcirheadpho);
            videoMoreLayout = findViewById(R.id.ll_videomore);
            ivHintimg = findViewById(R.id.iv_hintimg);
            userFunctionLayout = findViewById(R.id.ll_userfunction);
            issueVideoLayout = findViewById(R.id.ll_issuevideo);
            addVideoIcon = findViewById(R.id.iv_addshortvideo);
            addVideoText = findViewById(R.id.tv_addshortvideo);
            ll_gift = findViewById(R.id.ll_gift);
            evaluationLayout = findViewById(R.id.ll_evaluation);
            sbEvaluationok = findViewById(R.id.sb_evaluationok);
            evaluationCount = findViewById(R.id.tv_evaluationcount);
            shareLayout = findViewById(R.id.ll_sharevideo);
            ivShare = findViewById(R.id.iv_share);
            shareCount = findViewById(R.id.tv_sharecount);

            userInfoLayout = findViewById(R.id.ll_userinfo);
            otherHeadImage = findViewById(R.id.othercirheadpho);
            onlineIcon = findViewById(R.id.iv_online);
            tvNickname = findViewById(R.id.tv_nickname);
            rbFollow = findViewById(R.id.rb_follow);
            userActionLayout = findViewById(R.id.ll_useraction);
            watchLiveLayout = findViewById(R.id.ll_watchlive);
            loadingView = findViewById(R.id.av_loading);
            callButtonLayout = findViewById(R.id.ll_callbutton);
            promptText = findViewById(R.id.tv_prompt);
            sayHelloLayout = findViewById(R.id.ll_sayhellow);
            spaceLayout = findViewById(R.id.rl_space);
            space1Icon = findViewById(R.id.iv_space1);
            space2Icon = findViewById(R.id.iv_space2);
        }

        protected String getVideoUrl() {
            return videoUrl;
        }

        private PayClickListener actionListener;

        public void setActionListener(PayClickListener actionListener) {
            this.actionListener = actionListener;
        }

        @Override
        protected int getDataPosition3() {
            return super.getDataPosition3();
        }

        /**
         * Builds one item for either the signed-in user's own video or another user's. Everything
         * after the two branches (thumbnail, publish button, avatar, praise, like overlay, share)
         * is bound in both cases. Every listener captures this call's model, so a recycled holder
         * always acts on its latest data.
         */
        public void bindVideo(final ShortVideoModel shortVideoModel) {
            super.setData(shortVideoModel);
            boolean isSelfVideo = UserSession.getUserid().equals(shortVideoModel.userid);
            double aspectRatio = DisplayUtils2.getScreenRatio(getContext());
            // Screen ratios up to 1.96 show the second spacer image, and 1.96 or more show the
            // first. Example: a ratio of 2.0 shows space1Icon, while 1.78 shows space2Icon.
            if (aspectRatio <= 1.78) {
                space1Icon.setVisibility(View.GONE);
                space2Icon.setVisibility(View.VISIBLE);
            } else if (aspectRatio > 1.78 && aspectRatio < 1.96) {
                space1Icon.setVisibility(View.GONE);
                space2Icon.setVisibility(View.VISIBLE);
            } else {
                space1Icon.setVisibility(View.VISIBLE);
                space2Icon.setVisibility(View.GONE);
            }

            if (isSelfVideo) {
                userActionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueVideoLayout.setVisibility(View.GONE);
                selfHeadImage.setVisibility(View.VISIBLE);
                videoMoreLayout.setVisibility(View.VISIBLE);
                Logger2.d("getDataPosition()= " + getDataPosition3());
                // The hint image is decided only for data position 0. It shows until the
                // preference "setmatchvideohint" is set to false, which clicking the more button
                // does.
                if (getDataPosition3() == 0) {
                    boolean setmatchvideohint = new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean("setmatchvideohint", true);
                    if (setmatchvideohint) {
                        ivHintimg.setVisibility(View.VISIBLE);
                    } else {
                        ivHintimg.setVisibility(View.GONE);
                    }
                }
                // The dating mark appears only when isSimulationVideo is "1".
                if (shortVideoModel.isSimulationVideo.equals("1")) {
                    datingMarkButton.setVisibility(View.VISIBLE);
                } else {
                    datingMarkButton.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(shortVideoModel.smallheadpho)) {
                    ImageLoader.with(selfHeadImage.getContext()).load(shortVideoModel.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.head).into(selfHeadImage);
                }
                videoMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceStore matchInfo = new PreferenceStore(PreferenceStore.sysSettingKey);
                        matchInfo.put("setmatchvideohint", false);
                        ivHintimg.setVisibility(View.GONE);
                        new SelfShortVideoBottomDialog(getContext(), shortVideoModel).show(fragmentManager);
                    }
                });
            } else {
                selfHeadImage.setVisibility(View.GONE);
                videoMoreLayout.setVisibility(View.GONE);
                ivHintimg.setVisibility(View.GONE);
                datingMarkButton.setVisibility(View.GONE);
                userActionLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                issueVideoLayout.setVisibility(View.VISIBLE);

                // When either application flag is "1", only say-hello is offered. Otherwise a
                // same-sex owner gets none of the three actions. A non-empty LiveInfo offers
                // watch-live, and anything else offers say-hello. The call button is hidden on
                // every path here.
                if (MiChatApplication.isappcheck.equals("1") || MiChatApplication.vipState.equals("1")) {
                    watchLiveLayout.setVisibility(View.GONE);
                    callButtonLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                } else {
                    if (shortVideoModel.sex.equals(UserSession.getSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callButtonLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(shortVideoModel.LiveInfo)) {
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callButtonLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.GONE);
                        } else {
                            watchLiveLayout.setVisibility(View.GONE);
                            callButtonLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (!StringUtils.isEmpty(shortVideoModel.smallheadpho)) {
                    ImageLoader.with(otherHeadImage.getContext()).load(shortVideoModel.smallheadpho).priority(Priority.HIGH).skipMemoryCache(false).placeholder(R.drawable.head).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.head).into(otherHeadImage);
                }
                // Falls back to usernum when the nickname is empty.
                if (!StringUtils.isEmpty(shortVideoModel.nickname)) {
                    tvNickname.setText(shortVideoModel.nickname);
                } else if (!StringUtils.isEmpty(shortVideoModel.usernum)) {
                    tvNickname.setText(shortVideoModel.usernum);
                }

                // The follow button shows here only for isfollow "N" when the owner is of the
                // other sex.
                if (!StringUtils.isEmpty(shortVideoModel.isfollow) && shortVideoModel.isfollow.equals("N")) {
                    if (!isSelfVideo && !shortVideoModel.sex.equals(UserSession.getSex())) {
                        isFollower = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    } else {
                        rbFollow.setVisibility(View.GONE);
                    }
                } else {
                    isFollower = true;

                    rbFollow.setVisibility(View.GONE);
                }

                if (isPaidVideo(shortVideoModel)) {
                    onlineIcon.setVisibility(View.VISIBLE);
                } else {
                    onlineIcon.setVisibility(View.GONE);
                }
                // The click flips the local state and the button at once and then calls the
                // server. followUser and unfollowUser restore the previous state if the call
                // fails.
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFollower) {
                            isFollower = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollowUser(shortVideoModel);
                        } else {
                            isFollower = true;
                            rbFollow.setVisibility(View.GONE);
                            followUser(shortVideoModel);
                        }
                    }
                });

                // This block runs after the one above and decides the final state. isfollow "N"
                // shows the button and marks the owner as not followed; any other value, empty
                // included, hides it and marks them followed. Its click listener replaces the one
                // set above.
                if (!StringUtils.isEmpty(shortVideoModel.isfollow) && shortVideoModel.isfollow.equals("N")) {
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
                            unfollowUser(shortVideoModel);
                        } else {
                            isFollower = true;
                            rbFollow.setVisibility(View.GONE);
                            followUser(shortVideoModel);
                        }
                    }
                });
                callButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a chat with the owner using the same arguments as the fee dialog's
                        // submit button.
                        ChatRouter.openChat(getContext(), 1000, shortVideoModel.userid, "shorvideo", shortVideoModel.videoid, shortVideoModel.nickname, shortVideoModel.smallheadpho);
                    }
                });
                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SayHellowDialog(shortVideoModel.userid, shortVideoModel.nickname, shortVideoModel.smallheadpho, "3").show(fragmentManager);
                    }
                });
                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(shortVideoModel.LiveInfo)) {
                            // Hands the owner's LiveInfo string to UrlHandler, and only if it is
                            // non-empty.
                            UrlHandler.handleUrl(shortVideoModel.LiveInfo, VerticalFragment.this.getContext());
                        }
                    }
                });

                ll_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends code 1 with owner and video ids to the fragment's shareListener.
                        if (actionListener != null)
                            actionListener.onClick(1, shortVideoModel.userid, shortVideoModel.videoid);
                    }
                });

                if (!StringUtils.isEmpty(shortVideoModel.prompt)) {
                    promptText.setText(shortVideoModel.prompt);
                }
            }
            // Each bind loads the thumbnail into a new ImageView given to the player as its cover.
            // videoUrl is set only here, so a model without a thumbnail leaves it as it was
            // before.
            if (!StringUtils.isEmpty(shortVideoModel.videoimgurl)) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoUrl = shortVideoModel.videourl;
                ImageLoader.with(imageView.getContext()).load(shortVideoModel.videoimgurl).priority(Priority.HIGH).skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(imageView);
                videoView.setThumbImageView(imageView);
            }

            issueVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When AppUtils.checkPermission returns true for "upshortvideo", the click
                    // stops here. Otherwise it opens the in-app add-short-video route.
                    if (AppUtils.checkPermission(VerticalFragment.this.getContext(), "upshortvideo")) {
                        return;
                    }
                    UrlHandler.handleUrl("in://addshortvideo", getContext());
                }
            });

            View.OnClickListener onAvatarClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoNavigator.openUserInfo(getContext(), shortVideoModel.userid);
                }
            };
            selfHeadImage.setOnClickListener(onAvatarClickListener);
            otherHeadImage.setOnClickListener(onAvatarClickListener);
            // formatCount turns the praise count into display text; see its rules below.
            evaluationCount.setText(formatCount("praise", shortVideoModel.praise));

            // Only isUp "N" starts the button unchecked. Any other value, empty included, starts
            // it checked.
            if (!StringUtils.isEmpty(shortVideoModel.isUp) && shortVideoModel.isUp.equals("N")) {
                isPraised = false;
                sbEvaluationok.setChecked(false, false);
            } else {
                isPraised = true;
                sbEvaluationok.setChecked(true, false);
            }

            // Toggles the praise optimistically: the count changes by one and is shown before the
            // request is sent.
            sbEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPraised) {
                        sbEvaluationok.setChecked(false);
                        isPraised = false;
                        shortVideoModel.praise--;
                        evaluationCount.setText(formatCount("praise", shortVideoModel.praise));
                        cancelPraise(shortVideoModel);
                    } else {
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        shortVideoModel.praise++;
                        evaluationCount.setText(formatCount("praise", shortVideoModel.praise));
                        praiseVideo(shortVideoModel);
                    }
                }
            });
            // The like gesture on the overlay only ever adds a praise. When the button is already
            // checked it does nothing.
            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    if (!sbEvaluationok.isChecked()) {
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        shortVideoModel.praise++;
                        evaluationCount.setText(formatCount("praise", shortVideoModel.praise));
                        praiseVideo(shortVideoModel);
                    }
                }
            });
            // Saves whether the video was playing when the overlay paused it into the fragment's
            // playOnResume, which resumePlayVideo checks.
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        playOnResume = videoView.isPlaying();
                    }
                }
            });
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Logger2.d("LoveView", "onLongClick=" + view);
                    return false;
                }
            });
            // Zero or fewer shares show a text label instead of a number.
            shareCount.setText(formatCount("shares", shortVideoModel.shares));
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share dialog gets the selected channel type from the fragment.
                    ShortVideoBottomDialog bottomDialog = new ShortVideoBottomDialog(getContext(), shortVideoModel, false);
                    bottomDialog.setType(currentVideoType);
                    bottomDialog.show(fragmentManager);
                }
            });
        }

        /**
         * Sends field "praise" with value "1". On failure it shows the error and unchecks the
         * button and flag.
         */
        public void praiseVideo(final ShortVideoModel shortVideoModel) {
            praiseApi.updateShortVideoField(shortVideoModel.videoid, "praise", "1", new DataCallback<String>() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.postShortToast(errMsg);
                    sbEvaluationok.setChecked(false, true);
                    isPraised = false;
                }
            });
        }

        /**
         * Sends field "praise" with value "2". On failure it shows the error and re-checks the
         * button and flag.
         */
        public void cancelPraise(final ShortVideoModel shortVideoModel) {
            praiseApi.updateShortVideoField(shortVideoModel.videoid, "praise", "2", new DataCallback<String>() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.postShortToast(errMsg);
                    sbEvaluationok.setChecked(true, false);
                    isPraised = true;
                }
            });
        }

        /**
         * The follow source string joins TextHistory text, the short-video route and this
         * channel's key with underscores. Success marks the model "Y" and posts a UserSlot event
         * for that user. Failure restores the button and flag.
         */
        public void followUser(final ShortVideoModel shortVideoModel) {
            followApi.follow(TextHistory.getInstance().buildText(true) + "_" + PickerDialogFactory.shortVideoRoute + "_" + selfVideoType, shortVideoModel.userid, new DataCallback<String>() {
                @Override
                public void onSuccess(String resultInfo) {
                    shortVideoModel.isfollow = "Y";
                    EventBus.getDefault().post(new TrendModels.UserSlot(shortVideoModel.userid, true));
                    ToastUtil.postShortToast(resultInfo + "");
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.postShortToast(errMsg);
                    isFollower = false;
                    rbFollow.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Success marks the model "N" and posts a UserSlot event with false. Failure shows the
         * button hidden again and restores the followed flag.
         */
        public void unfollowUser(final ShortVideoModel shortVideoModel) {
            followApi.unfollow(shortVideoModel.userid, new DataCallback<String>() {
                @Override
                public void onSuccess(String resultInfo) {
                    shortVideoModel.isfollow = "N";
                    EventBus.getDefault().post(new TrendModels.UserSlot(shortVideoModel.userid, false));
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.postShortToast(errMsg);
                    isFollower = true;
                    rbFollow.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Counts of zero or below give "0", or a label for "shares". Counts below 10000 print as
         * they are. Larger counts are divided by 10000, rounded half-up to one decimal and
         * suffixed "W". Example: 12345 gives 1.2W, 15000 gives 1.5W and 99999 gives 10.0W.
         */
        public String formatCount(String type, int count) {
            String countStr = "";
            if (count <= 0) {
                if (type.equals("shares")) {
                    countStr = "分享";
                } else {
                    countStr = "0";
                }
            } else if (count < 10000) {
                countStr = count + "";
            } else {
                double number = count / (10000.0);
                BigDecimal bigDecimal = new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP);
                countStr = bigDecimal.doubleValue() + "W";
            }
            return countStr;
        }
    }
}
