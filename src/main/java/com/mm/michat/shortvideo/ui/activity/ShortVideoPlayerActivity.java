/*
 * Plays a vertically paged feed of short videos passed in through the launching Intent, one full
 * page per item, and lets the viewer like, follow, share, gift or contact the author from each
 * page. A RecyclerView with a PagerSnapHelper shows ShortVideoViewHolder pages, and each holder
 * fills its page from one ShortVideoModel. When scrolling stops, playCurrentVideo finds the
 * snapped page and starts it on the single shared player under the "singleplayer" key. The
 * activity lifecycle pauses, resumes and releases that same player. Like and follow taps update
 * the screen at once, call the server, and undo the change if the call fails; EventBus events from
 * other screens mark or delete videos here.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.ui.widget.ShortVideoBottomDialog;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.TrendModels;
import unnamed.AccountApi;
import unnamed.FollowInfo;
import unnamed.VideoOperationEvent;
import unnamed.ChatRouter;
import unnamed.DisplayUtils;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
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
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.UrlHandler;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;

/**
 * Expects the Intent extras "position" and "ShortVideoModelList"; screen-ratio layout tweaks, the
 * play flow and the EventBus registration all live on this one activity.
 */
public class ShortVideoPlayerActivity extends GiftBaseActivity {

    @BindView(R.id.shortvideolist)
    public EasyRecyclerView videolist;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;
    @BindView(R.id.chat_gift_anim)
    public ChatGiftAnimation chat_gift_anim;

    /**
     * Kept as a field because playCurrentVideo passes it to snapHelper.findSnapView to find the
     * page that is fully on screen.
     */
    LinearLayoutManagerWrapper layoutManager;
    @BindView(R.id.rltitlebar)
    public RelativeLayout rltitleBar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.fl_shortvideocontent)
    public FrameLayout flShortvideocontent;

    /**
     * Handle to the shared player stored under "singleplayer"; pause, resume, release and stop in
     * this class all act on it.
     */
    CacheManager videoPlayer;
    /**
     * Built in initView over videoModels; refreshVideoData walks its getData() and edits
     * videoModels at the same index.
     */
    BaseRecyclerAdapter<ShortVideoModel> adapter;
    /**
     * Gives the list page-at-a-time snapping, and is also how playCurrentVideo works out which
     * page is current.
     */
    PagerSnapHelper snapHelper;

    /**
     * Replaced in initView by the Intent's parcelable list, so the empty list here only matters
     * before initView runs.
     */
    ArrayList<ShortVideoModel> videoModels = new ArrayList<>();
    /**
     * The model of the page now playing; the public updateFollowState reads its userid, so it must
     * be set by playCurrentVideo first.
     */
    ShortVideoModel currentModel = new ShortVideoModel();

    /**
     * Adapter position of the page now playing; -1 until the first page plays, then taken from the
     * snapped child.
     */
    int currentPosition = -1;
    /**
     * Key that stops playCurrentVideo from restarting the same video: when the snapped page's URL
     * equals this value, playback is left alone.
     */
    String currentUrl = "";
    String currentVideoId = "";

    /**
     * LoveView and video view of the page now playing, kept so releasePlayer can tear down that
     * page before the next one starts.
     */
    private LoveView loveView;
    private ShanaiShortVideoView videoView;
    /**
     * Cleared or set by the LoveView pause listener from whether the video was playing;
     * resumeVideo resumes only while this is true, so a video the user paused stays paused after
     * the screen returns.
     */
    private boolean playWhenResumed = true;

    /**
     * Status bar height in pixels, measured in beforeCreate and used by adjustTitleBar to push the
     * title bar below the translucent status bar.
     */
    int statusBarHeight = 0;

    /**
     * Runs before the layout is set, so the window flag and statusBarHeight are ready when
     * adjustTitleBar runs in initView.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //沉浸式状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Any exception from the resource lookup is only logged, leaving statusBarHeight at
        // whatever it held, 0 if nothing was assigned yet.
        try {
            // Looks up the platform's "status_bar_height" dimension by name; getIdentifier returns
            // 0 when no such resource exists.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20dp when the lookup found no resource or a zero size, so the title
            // bar always gets some offset.
            if (statusBarHeight <= 0) {
                statusBarHeight = DisplayUtils.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * Places the status bar background and the 44dp title bar according to the screen's
     * height-to-width ratio from DisplayUtils.getScreenRatio.
     */
    protected void adjustTitleBar() {
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // Example: a ratio of 1.5 takes the first branch, where ivStatusbg keeps its layout size;
        // 1.9 takes the middle branch and 2.1 the last, where ivStatusbg is sized to
        // statusBarHeight.
        double ratio = DisplayUtils.getScreenRatio(this);
        if (ratio <= 1.78) {
            ivStatusbg.setPadding(0, 0, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
            // In every branch the title bar is 44dp tall with a top margin of statusBarHeight, so
            // it sits just below the translucent status bar.
            FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 44));
            pLayoutParams.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(pLayoutParams);
        } else if (ratio > 1.78 && ratio < 1.96) {
            // Middle and last branches set the same values in a different order, making ivStatusbg
            // exactly one status bar tall.
            RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(pLayoutParams);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            FrameLayout.LayoutParams pLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 44));
            pLayoutParams2.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(pLayoutParams2);
            flShortvideocontent.setPadding(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(pLayoutParams);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams pLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 44));
            pLayoutParams2.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(pLayoutParams2);
        }
    }

    /**
     * Order here matters: the adapter and snap helper must exist before the scroll listener and
     * the delayed playCurrentVideo call use them.
     */
    @Override
    protected void initView() {
        adjustTitleBar();
        // Adds a route item to TextHistory; onDestroy removes the latest item, so the two calls
        // pair up over the screen's life.
        TextHistory.getInstance().addItem(PickerDialogFactory.shortVideoRoute2);

        Intent intent = getIntent();
        // Defaults to page 0 when no "position" extra was passed.
        currentPosition = intent.getIntExtra("position", 0);
        videoModels = intent.getParcelableArrayListExtra("ShortVideoModelList");
        // Fetches the player by the same "singleplayer" key that the video views are given in
        // playCurrentVideo.
        videoPlayer = CacheManager.get("singleplayer");

        // Every item uses one view type, ShortVideoViewHolder, which gets the activity's
        // FragmentManager for showing dialogs.
        adapter = new BaseRecyclerAdapter<ShortVideoModel>(this, videoModels) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoViewHolder(parent, getSupportFragmentManager());
            }
        };
        layoutManager = new LinearLayoutManagerWrapper(this);
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(adapter);
        //禁用item动画
        videolist.setItemAnimator(null);
        //整页切换视频
        snapHelper = new PagerSnapHelper();
        // Snapping is attached to the inner RecyclerView that EasyRecyclerView wraps, since
        // findSnapView later searches its children.
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());

        // Only the IDLE state is handled, so playback changes once per settled swipe rather than
        // on every scroll frame.
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Idle also fires after a swipe that lands on the same page; playCurrentVideo
                    // then sees the same URL and does nothing.
                    case RecyclerView.SCROLL_STATE_IDLE: {//停止滑动后播放当前视频
                        playCurrentVideo();
                        break;
                    }
                }
            }
        });

        // Out-of-range positions, such as a stale index into a shorter list, are ignored and the
        // list stays at the top.
        if (currentPosition >= 0 && currentPosition < videoModels.size()) {
            videolist.scrollToPosition(currentPosition);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the first video after 500ms, once the scroll to currentPosition has had a chance
        // to lay out; if no page is laid out yet, playCurrentVideo finds no snap view and returns.
        videolist.postDelayed(new Runnable() {
            @Override
            public void run() {
                playCurrentVideo();
            }
        }, 500);

        // Passes the views bound here into the base class's fields of the same names so
        // GiftBaseActivity can work with them.
        super.iv_svg = iv_svg;
        super.chat_gift_anim = chat_gift_anim;

    }

    /**
     * Starts the snapped page's video on the shared player, unless it is already the current URL
     * or the page has no URL.
     */
    private void playCurrentVideo() {
        Logger2.d("startPlay2");

        // findSnapView returns the child closest to the snap point, which after a settled swipe is
        // the fully visible page.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (videolist == null || snapView == null) {
            Logger2.d("startPlay2 return");
            return;
        }
        // Position is read from the same snapped child, so position and holder always refer to one
        // page.
        int position = videolist.getRecyclerView().getChildAdapterPosition(snapView);
        RecyclerView.ViewHolder holder = videolist.getRecyclerView().getChildViewHolder(snapView);
        if (holder == null) {
            return;
        }
        if (holder instanceof ShortVideoPlayerActivity.ShortVideoViewHolder) {
            ShortVideoPlayerActivity.ShortVideoViewHolder vh = (ShortVideoPlayerActivity.ShortVideoViewHolder) holder;
            String url = vh.getVideoUrl();
            Logger2.d("AdapterDataObserver", "url= " + url + " ---position = " + position + "---currentPosition=" + currentPosition);
            // A holder's URL stays empty when its model had no videoimgurl, because bindModel only
            // sets videoUrl inside that branch, so such pages never start playing here.
            if (currentUrl.equals(url) || StringUtils.isEmpty(url)) {
                Logger2.d("url return");
                return;
            }
            // If position is outside videoModels, the exception is logged and currentModel keeps
            // its previous value.
            try {
                // Must run before the fields below are overwritten, because releasePlayer acts on
                // the previous page's loveView and videoView.
                releasePlayer();
                currentPosition = position;
                currentUrl = url;
                // Reading the model from videoModels rather than the holder ties it to the list
                // that refreshVideoData also edits.
                currentModel = videoModels.get(currentPosition);
                currentVideoId = currentModel.videoid;
            } catch (Exception e) {
                Logger2.d("error" + e.getMessage());
            }

            if (holder != null && holder instanceof ShortVideoPlayerActivity.ShortVideoViewHolder) {
                ShortVideoPlayerActivity.ShortVideoViewHolder viewHolder = (ShortVideoPlayerActivity.ShortVideoViewHolder) holder;
                // Remembered so the next releasePlayer call, on the next page change, can release
                // this page.
                videoView = viewHolder.shortVideoView;
                loveView = viewHolder.loveView;

                NetworkState.setPlayType(4);

                // The listener is set on each switch; stopVideo clears it again.
                videoPlayer.setPlayerListener(playerListener);
                // Playback is only started when the view reports state 0, -1 or 7; any other state
                // just logs and leaves the view as it is.
                if (videoView.getCurrentState() == 0
                        || videoView.getCurrentState() == -1
                        || videoView.getCurrentState() == 7) {
                    Logger2.d("开始播放");
                    // The progress listener set here is removed again by releasePlayer when the
                    // page is left.
                    videoView.setGSYVideoProgressListener(progressListener);
                    // The key "singleplayer" matches the key used by CacheManager.get,
                    // pause, resume and release in this activity. All items share that one player.
                    videoView.setKey("singleplayer");
                    videoView.setLooping(true);
                    // Tags the play with the video id and adapter position so the player is tied
                    // to this page.
                    videoView.setPlayTag(currentModel.videoid);
                    videoView.setPlayPosition(position);
                    // Second argument true turns on caching, with files kept under
                    // FileUtil.videoCachePath; the last argument is an empty title.
                    videoView.setUp(currentModel.videourl,
                            true,
                            FileUtil.getFileByPath(FileUtil.videoCachePath),
                            "");

                    videoView.startPlayLogic();
                } else {
                    Logger2.d("没有播放");
                }
            }
        }
    }

    /**
     * Only does work after a page has played, because loveView is null until playCurrentVideo
     * assigns it.
     */
    private void releasePlayer() {
        if (loveView != null) {
            loveView.release();
            videoView.setGSYVideoProgressListener(null);
            videoView.showNormalState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when playWhenResumed allows it, see resumeVideo.
        resumeVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Pausing by key reaches whichever page is playing, since all pages share the "singleplayer"
     * player.
     */
    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause("singleplayer");
        }
    }

    private void resumeVideo() {
        if (playWhenResumed && videoPlayer != null) {
            videoPlayer.resume("singleplayer");
        }
    }

    /**
     * Unregisters from EventBus and releases the shared player so no events or playback outlive
     * the screen, then removes the TextHistory item added in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoPlayer != null) {
            videoPlayer.release("singleplayer");
        }
        TextHistory.getInstance().removeLatest();
    }

    /**
     * Views are bound right after super.onCreate, and the EventBus registration here is undone in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shortvideoplayer;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Clears the player listener before stopping so no further callbacks reach playerListener.
     */
    protected void stopVideo(boolean isPlay) {
        if (videoPlayer != null) {
            videoPlayer.setPlayerListener(null);
            videoPlayer.stop();
        }
    }

    /**
     * Set on each started video; its progress callback does nothing.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(int mCurrent, int mTotal, int cachePercentage, int duration) {
        }
    };

    /**
     * Only logs each playback callback; no screen state changes in response.
     */
    PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onPrepared() {
            Logger2.d("onPrepared");
        }

        @Override
        public void onAutoCompletion() {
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
        public void onVideoResume(boolean isSeek) {
            Logger2.d("onVideoResume---seek= " + isSeek);
        }
    };

    /**
     * 统一刷新视频状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoOperationEvent event) {
        // isDestroyed is only checked on API 18 and up; on older releases events are always
        // processed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Any exception, such as a null type failing in equals, is caught and printed so a bad
        // event cannot crash the screen.
        try {
            String videoid = event.getVideoid();
            String type = event.getType();
            refreshVideoData(type, videoid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two event types and ignores all others: "dating" marks videos, "delete" removes one.
     */
    private void refreshVideoData(String type, String videoid) {
        Logger2.d("refreshVideoData--type= " + type + "--videoid= " + videoid);
        // The size is read again on each pass, so the loop bound follows removals.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ShortVideoModel shortVideoModel = adapter.getData().get(i);
            // For "dating", every item is rewritten: the one whose id matches gets
            // isSimulationVideo "1" and all others "0", so bindModel shows datingMark on at most
            // the matching videos.
            if (type.equals("dating")) {
                if (videoid.equals(shortVideoModel.videoid)) {
                    adapter.getData().get(i).isSimulationVideo = "1";
                    videoModels.get(i).isSimulationVideo = "1";
                } else {
                    adapter.getData().get(i).isSimulationVideo = "0";
                    videoModels.get(i).isSimulationVideo = "0";
                }
                // Each item is notified one by one so its page rebinds and shows or hides the
                // mark.
                adapter.notifyItemChanged(i);
                Logger2.d("refreshVideoData--dating type= " + type + "--videoid= " + videoid);
            } else if (type.equals("delete")) {
                if (videoid.equals(shortVideoModel.videoid)) {
                    adapter.remove(shortVideoModel);
                    videoModels.remove(shortVideoModel);
                    // Closes the screen when the last video is deleted, since there is nothing
                    // left to page through.
                    if (videoModels.size() <= 0) {
                        finish();
                    }
                    Logger2.d("refreshVideoData--inform type= " + type + "--videoid= " + videoid);
                    return;
                }
            }
        }
    }

    /**
     * Applies the follow state to the videos of the current video's author only, then tells other
     * screens through FollowInfo. An empty or null list does nothing.
     */
    public void updateFollowState(String isfollow) {
        updateFollowState(currentModel.userid, isfollow);
    }

    /**
     * Sets isfollow on every video by that author, not only the one tapped, so all of that
     * author's pages agree.
     */
    private void updateFollowState(String userid, String isfollow) {
        if (videoModels != null && videoModels.size() > 0) {
            for (ShortVideoModel model : videoModels) {
                if (TextUtils.equals(userid, model.userid)) {
                    model.isfollow = isfollow;
                }
            }
            // A full refresh rebinds every visible page so each one re-reads isfollow and shows or
            // hides its follow button.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // FollowInfo carries only the new state; it is posted only when the list had at least
            // one item.
            EventBus.getDefault().post(new FollowInfo(isfollow));
        }
    }

    /**
     * One page of the feed: binds a ShortVideoModel to the video view, author area and action
     * buttons, and holds the page's follow and like state.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2<Object> {

        /**
         * Called by the adapter base class; casts to ShortVideoModel because every item in the
         * adapter is one.
         */
        @Override
        public void setData(Object data) {
            bindModel((ShortVideoModel) data);
        }

        LinearLayout videoMoreLayout;
        /**
         * Read by playCurrentVideo to decide whether this page needs to start; empty means it will
         * not play.
         */
        protected String getVideoUrl() {
            return videoUrl;
        }

        String videoUrl = "";
        ImageView ivHintimg;
        /**
         * The activity's FragmentManager, used to show the bottom, say-hello and more dialogs from
         * this page.
         */
        public FragmentManager itemListener;

        @Override
        protected int getDataPosition2() {
            return super.getDataPosition2();
        }

        /**
         * Looks up every child view once here so bindModel can reuse them each time the holder is
         * rebound.
         */
        public ShortVideoViewHolder(ViewGroup parent, FragmentManager itemListener) {
            super(parent, R.layout.item_selfshortvideo);
            this.itemListener = itemListener;

            // The LoveView wraps the page and reports double taps, pauses and long presses to the
            // listeners set in bindModel.
            loveView = (LoveView) findViewById(R.id.contentview);

            shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shanaishortvideo_view);
            datingMark = (RoundButton) findViewById(R.id.datingvideomark);
            selfHeadImage = (CircleImageView) findViewById(R.id.selfcirheadpho);
            videoMoreLayout = (LinearLayout) findViewById(R.id.ll_videomore);
            ivHintimg = (ImageView) findViewById(R.id.iv_hintimg);
            userFunctionLayout = (LinearLayout) findViewById(R.id.ll_userfunction);
            issueVideoLayout = (LinearLayout) findViewById(R.id.ll_issuevideo);
            addVideoIcon = (ImageView) findViewById(R.id.iv_addshortvideo);
            addVideoText = (TextView) findViewById(R.id.tv_addshortvideo);
            ll_gift = (LinearLayout) findViewById(R.id.ll_gift);
            giftText = (TextView) findViewById(R.id.tv_gift);
            evaluationLayout = (LinearLayout) findViewById(R.id.ll_evaluation);
            sbEvaluationok = (ShineButton) findViewById(R.id.sb_evaluationok);
            praiseCountText = (TextView) findViewById(R.id.tv_evaluationcount);
            shareLayout = (LinearLayout) findViewById(R.id.ll_sharevideo);
            ivShare = (ImageView) findViewById(R.id.iv_share);
            shareCountText = (TextView) findViewById(R.id.tv_sharecount);
            userInfoLayout = (LinearLayout) findViewById(R.id.ll_userinfo);
            otherHeadImage = (CircleImageView) findViewById(R.id.othercirheadpho);
            tvNickname = (AppCompatTextView) findViewById(R.id.tv_nickname);
            rbFollow = (RoundButton) findViewById(R.id.rb_follow);
            userActionLayout = (LinearLayout) findViewById(R.id.ll_useraction);
            watchLiveLayout = (LinearLayout) findViewById(R.id.ll_watchlive);
            loadingView = (AVLoadingIndicatorView) findViewById(R.id.av_loading);
            callLayout = (LinearLayout) findViewById(R.id.ll_callbutton);
            promptText = (MarqueTextView) findViewById(R.id.tv_prompt);
            sayHelloLayout = (LinearLayout) findViewById(R.id.ll_sayhellow);
            onlineIcon = (ImageView) findViewById(R.id.iv_online);
            titleText = (TextView) findViewById(R.id.tv_videotitle);
            spaceLayout = (RelativeLayout) findViewById(R.id.rl_space);
            space1Icon = (ImageView) findViewById(R.id.iv_space1);
            space2Icon = (ImageView) findViewById(R.id.iv_space2);
        }

        /**
         * Public so playCurrentVideo can hand this page's views to the activity as the current
         * ones.
         */
        public LoveView loveView;

        public ShanaiShortVideoView shortVideoView;
        RelativeLayout spaceLayout;
        ImageView space1Icon;
        ImageView space2Icon;
        public LinearLayout userFunctionLayout;
        public LinearLayout userInfoLayout;

        RoundButton datingMark;
        CircleImageView selfHeadImage;

        LinearLayout issueVideoLayout;
        ImageView addVideoIcon;
        TextView addVideoText;


        LinearLayout evaluationLayout;
        ShineButton sbEvaluationok;
        TextView praiseCountText;

        LinearLayout shareLayout;
        ImageView ivShare;
        TextView shareCountText;
        CircleImageView otherHeadImage;
        AppCompatTextView tvNickname;
        RoundButton rbFollow;
        ImageView onlineIcon;

        TextView titleText;


        LinearLayout userActionLayout;
        LinearLayout watchLiveLayout;
        AVLoadingIndicatorView loadingView;
        LinearLayout callLayout;
        MarqueTextView promptText;
        LinearLayout sayHelloLayout;
        LinearLayout ll_gift;
        TextView giftText;

        /**
         * Fills every view from the model and replaces all click listeners, so a recycled holder
         * shows only the new model's data.
         */
        public void bindModel(final ShortVideoModel model) {
            super.setData(model);
            // Same ratio bands as adjustTitleBar; the first two branches are identical, so any
            // ratio up to 1.96 shows a 16dp space2Icon and anything higher shows space1Icon.
            double ratio = DisplayUtils.getScreenRatio(getContext());
            if (ratio <= 1.78) {
                space1Icon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams LayoutParams2 = (RelativeLayout.LayoutParams) space2Icon.getLayoutParams();
                LayoutParams2.height = DisplayUtils.dp2px(getContext(), 16);
                space2Icon.setLayoutParams(LayoutParams2);
                space2Icon.setVisibility(View.VISIBLE);
            } else if (ratio > 1.78 && ratio < 1.96) {
                space1Icon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams LayoutParams2 = (RelativeLayout.LayoutParams) space2Icon.getLayoutParams();
                LayoutParams2.height = DisplayUtils.dp2px(getContext(), 16);
                space2Icon.setLayoutParams(LayoutParams2);
                space2Icon.setVisibility(View.VISIBLE);
            } else {
                space1Icon.setVisibility(View.VISIBLE);
                space2Icon.setVisibility(View.GONE);
            }

            // Throws if UserSession.getUserid() returns null; otherwise true only when the viewer
            // posted this video.
            final boolean isSelf = UserSession.getUserid().equals(model.userid);
            // Own video: hides the contact and author areas and shows the gift count, the more
            // button and the head image instead.
            if (isSelf) {
                userActionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueVideoLayout.setVisibility(View.GONE);
                selfHeadImage.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.GONE);

                ll_gift.setVisibility(View.VISIBLE);
                // An empty gift_num is shown as "0" rather than a blank label.
                if (TextUtils.isEmpty(model.gift_num)) {
                    giftText.setText("0");
                } else {
                    giftText.setText(model.gift_num);
                }

                shareLayout.setVisibility(View.GONE);
                videoMoreLayout.setVisibility(View.VISIBLE);
                //第一个匹配按钮的引导

                Logger2.d("getDataPosition()= " + getDataPosition2());
                // The hint only ever appears on the first page, and only until the more button has
                // been tapped once.
                if (getDataPosition2() == 0) {
                    // Reads "setmatchvideohint" from the system settings store, defaulting to true
                    // so a new install sees the hint.
                    PreferenceStore ps2 = new PreferenceStore(PreferenceStore.sysSettingKey);
                    if (ps2.getBoolean("setmatchvideohint", true)) {
                        ivHintimg.setVisibility(View.VISIBLE);
                    }else {
                        ivHintimg.setVisibility(View.GONE);
                    }
                }

                // isSimulationVideo is the flag that refreshVideoData sets to "1" or "0" on
                // "dating" events.
                if (model.isSimulationVideo.equals("1")) {
                    datingMark.setVisibility(View.VISIBLE);
                } else {
                    datingMark.setVisibility(View.GONE);
                }

                //人物头像,小图
                if (!StringUtils.isEmpty(model.smallheadpho)) {
                    ImageLoader.with(selfHeadImage.getContext())
                            .load(model.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .error(R.drawable.head)
                            .into(selfHeadImage);

                }

                // Tapping more clears the hint for good, then opens the bottom dialog with delete
                // turned on for the owner.
                videoMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing false here is what keeps the hint hidden on later binds of page
                        // 0.
                        PreferenceStore ps = new PreferenceStore(PreferenceStore.sysSettingKey);
                        ps.put("setmatchvideohint", false);
                        ivHintimg.setVisibility(View.GONE);

                        ShortVideoBottomDialog dialog = new ShortVideoBottomDialog(getContext(), model, true);
                        //我的视频 需要删除功能
                        dialog.setShowDelete(true);
                        dialog.show(itemListener);
                    }
                });
            } else {
                // Someone else's video: shows the author area, share, and the contact buttons
                // picked by the rules below.
                selfHeadImage.setVisibility(View.GONE);
                videoMoreLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.VISIBLE);
                ivHintimg.setVisibility(View.GONE);
                datingMark.setVisibility(View.GONE);
                userActionLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                issueVideoLayout.setVisibility(View.VISIBLE);

                // When isappcheck or vipState is "1", only say hello is offered, whatever the
                // author's sex or live state.
                if (MiChatApplication.isappcheck.equals("1") || MiChatApplication.vipState.equals("1")) {
                    watchLiveLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                } else {
                    // Same sex as the viewer hides every contact button.
                    if (model.sex.equals(UserSession.getSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        //当前是否是直播 LiveInfo = 直播的链接
                        if (!StringUtils.isEmpty(model.LiveInfo)) {
                            // An author who is live gets only the watch-live button, which opens
                            // LiveInfo as a URL.
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.GONE);
                        } else {
                            watchLiveLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.VISIBLE);
                            // Not live: say hello always shows, and model.show "1" swaps the gift
                            // button for the call button; any other value shows gift instead.
                            if (TextUtils.equals("1", model.show)) {
                                callLayout.setVisibility(View.VISIBLE);
                                ll_gift.setVisibility(View.GONE);
                            } else {
                                ll_gift.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //人物头像,小图
                if (!StringUtils.isEmpty(model.smallheadpho)) {
                    ImageLoader.with(otherHeadImage.getContext())
                            .load(model.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .error(R.drawable.head)
                            .into(otherHeadImage);

                }

                // Falls back to usernum when there is no nickname.
                if (!StringUtils.isEmpty(model.nickname)) {
                    tvNickname.setText(model.nickname);
                } else if (!StringUtils.isEmpty(model.usernum)) {
                    tvNickname.setText(model.usernum);
                }

                // Only an explicit "N" counts as not followed; empty, null or any other value is
                // treated as followed and hides the button.
                if (!StringUtils.isEmpty(model.isfollow) && model.isfollow.equals("N")) {//未关注
                    if (isSelf || model.sex.equals(UserSession.getSex())) {
                        rbFollow.setVisibility(View.GONE);
                    } else {
                        isFollower = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    }
                } else {//已关注
                    isFollower = true;
                    rbFollow.setVisibility(View.GONE);
                }

                // Changes the button and isFollower first and then calls the server; each
                // request's onFail puts them back.
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFollower) {//已关注，点击取消关注
                            isFollower = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollowUser(model);
                        } else {//未关注，点击关注
                            isFollower = true;
                            rbFollow.setVisibility(View.GONE);
                            followUser(model);
                        }
                    }
                });



                callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a chat with the author with "shorvideo" as the source tag, passing
                        // along the video id, nickname and head image.
                        ChatRouter.openChat(getContext(), 1000, model.userid, "shorvideo"
                                , model.videoid, model.nickname, model.smallheadpho);
                    }
                });

                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "3" is passed as the last argument of SayHellowDialog.
                        SayHellowDialog dialog = new SayHellowDialog(model.userid, model.nickname, model.smallheadpho, "3");
                        dialog.show(itemListener);
                    }
                });

                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at tap time, so a page with no live link does nothing.
                        if (!StringUtils.isEmpty(model.LiveInfo)) {
                            UrlHandler.handleUrl(model.LiveInfo, ShortVideoPlayerActivity.this);
                        }
                    }
                });
                ll_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the gift dialog aimed at this author and video, with the
                        // short-video type from PickerDialogFactory.
                        RechargeHelper.showGiftDialog(ShortVideoPlayerActivity.this, model.userid, model.videoid, PickerDialogFactory.shortVideoType, 1);
                    }
                });

                // An empty prompt leaves promptText unchanged.
                if (!StringUtils.isEmpty(model.prompt)) {
                    promptText.setText(model.prompt);
                }

                // The online icon follows hasValidStatus.
                if (hasValidStatus(model)) {
                    onlineIcon.setVisibility(View.VISIBLE);
                } else {
                    onlineIcon.setVisibility(View.GONE);
                }

            }

            // Without a cover URL, neither the thumbnail nor videoUrl is set, which is why
            // playCurrentVideo skips such pages.
            if (!StringUtils.isEmpty(model.videoimgurl)) {
                // A fresh ImageView is made on each bind and handed to the video view as its
                // thumbnail.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                videoUrl = model.videourl;
                ImageLoader.with(imageView.getContext())
                        .load(model.videoimgurl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(imageView);

                shortVideoView.setThumbImageView(imageView);
            }


            // Sends users without a bound phone number to the bind-mobile page with
            // type=uploadshortvideo first; otherwise opens the add-video page.
            issueVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isEmpty(UserSession.getBindPhonenumber())) {//手机号为空
                        UrlHandler.handleUrl("in://bindmobile?type=uploadshortvideo", getContext());
                    } else {
                        UrlHandler.handleUrl("in://addshortvideo", getContext());
                    }
                }
            });

            // One listener shared by both head images, so either avatar opens the author's
            // profile.
            View.OnClickListener openinfolistener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserInfoNavigator.openUserInfo(getContext(), model.userid);
                }
            };
            selfHeadImage.setOnClickListener(openinfolistener);
            otherHeadImage.setOnClickListener(openinfolistener);

            // An empty title still sets placeholder text but keeps the view hidden, so nothing
            // shows.
            if (TextUtils.isEmpty(model.title)) {//标题为空
                titleText.setText("该条视频暂无标题内容~");
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(model.title);
                titleText.setVisibility(View.VISIBLE);
            }

            //是否被点赞过
            praiseCountText.setText(formatCount("praise", model.praise));
            // Only an explicit "N" counts as not liked; empty, null or any other value starts the
            // button checked.
            if (!StringUtils.isEmpty(model.isUp) && model.isUp.equals("N")) {//未被点赞过
                isLiked = false;
                sbEvaluationok.setChecked(false, false);
            } else {//已被点赞过
                isLiked = true;
                sbEvaluationok.setChecked(true, false);
            }
            // Tapping toggles the like right away, updates the count by one and then calls the
            // server; likeVideo or unlikeVideo flips the button and isLiked back on failure.
            sbEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击之前 如果是未点赞 再点击是点赞
                    //点击之前 如果是已点赞 再点击是取消点赞
                    if (isLiked) {
                        sbEvaluationok.setChecked(false);
                        isLiked = false;
                        model.praise--;
                        praiseCountText.setText(formatCount("praise", model.praise));
                        unlikeVideo(model);
                    } else {
                        sbEvaluationok.setChecked(true, true);
                        isLiked = true;
                        model.praise++;
                        praiseCountText.setText(formatCount("praise", model.praise));
                        likeVideo(model);
                    }

                }
            });

            // 点赞
            loveView.setOnLikeListener(new LoveView.OnLikeListener() {

                @Override
                public void onLike() {

                    // A double tap on the page only likes: when the button is already checked
                    // nothing changes, so it never unlikes.
                    if (!sbEvaluationok.isChecked()) {
                        isLiked = true;
                        sbEvaluationok.setChecked(true, true);
                        model.praise++;
                        praiseCountText.setText(formatCount("praise", model.praise));
                        likeVideo(model);
                    }
                }
            });

            // 记录当前是否在播放
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                // Records whether the video was playing when the LoveView paused it, which decides
                // whether resumeVideo plays it again.
                @Override
                public void onPause() {
                    if (shortVideoView != null) {
                        playWhenResumed = shortVideoView.isPlaying();
                    }
                }
            });

            // 长按
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                // Returns false, so the long press is not consumed and only logged.
                @Override
                public boolean onLongClick(View arg0) {
                    Logger2.d("LoveView", "onLongClick=" + arg0);
                    return false;
                }
            });

            // Shares use the same formatting as likes, except that zero shows the "分享" label
            // instead of "0".
            shareCountText.setText(formatCount("shares", model.shares));
            // Opens the bottom dialog with isSelf passed in; the share layout is only visible for
            // other people's videos.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortVideoBottomDialog dialog = new ShortVideoBottomDialog(getContext(), model, isSelf);
                    dialog.show(itemListener);
                }
            });

        }

        /**
         * True only for a non-null model whose user_status is "1", "3" or "4"; any other value,
         * including null, is false.
         */
        private boolean hasValidStatus(ShortVideoModel model) {
            if (model != null && (TextUtils.equals("1", model.user_status)
                    || TextUtils.equals("3", model.user_status)
                    || TextUtils.equals("4", model.user_status)
                   )) {
                return true;
            }
            return false;
        }

        /**
         * Two request objects per holder; likes go through followRequester and follows through
         * likeRequester.
         */
        private AccountApi followRequester = new AccountApi();
        private RandomUserRequest likeRequester = new RandomUserRequest();

        /**
         * Per-page follow state, reset from isfollow on every bind and flipped by the follow
         * button.
         */
        boolean isFollower = false;//是否被关注
        /**
         * Passes TextHistory's current text along with the author's id to requestFollow.
         */
        public void followUser(final ShortVideoModel model) {
            // On success, the follow state of this author's videos is updated and other screens are told through
            // UserSlot.
            likeRequester.requestFollow(TextHistory.getInstance().getText(), model.userid, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Set on the tapped model first; updateFollowState then sets the same value on
                    // every other video by this author and posts FollowInfo.
                    model.isfollow = "Y";

                    // Calls the activity's private two-argument updateFollowState, which an inner
                    // class can reach.
                    updateFollowState(model.userid, "Y");

                    // A second event, UserSlot, carries the author id and true so screens keyed by
                    // user can update.
                    EventBus.getDefault().post(new TrendModels.UserSlot(model.userid, true));

                    if (ShortVideoPlayerActivity.this != null) {
                        ToastUtil.postShortToast("" + data);
                    }
                }

                @Override
                public void onFail(int errno, String message) {
                    // Shows the server's message and puts the follow button back so the user can
                    // try again.
                    ToastUtil.postShortToast(message);
                    isFollower = false;
                    rbFollow.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Mirror of followUser: on success all of the author's videos become "N" and UserSlot is
         * posted with false.
         */
        public void unfollowUser(final ShortVideoModel model) {
            likeRequester.requestUnfollow(model.userid, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    model.isfollow = "N";
                    updateFollowState(model.userid, "N");
                    EventBus.getDefault().post(new TrendModels.UserSlot(model.userid, false));
                }

                @Override
                public void onFail(int errno, String message) {
                    // Restores the followed state that the tap had cleared, hiding the button
                    // again.
                    ToastUtil.postShortToast(message);
                    isFollower = true;
                    rbFollow.setVisibility(View.GONE);
                }
            });
        }


        /**
         * Per-page like state, set from isUp on every bind and toggled by the button and double
         * taps.
         */
        boolean isLiked = false;
        public void likeVideo(final ShortVideoModel model) {
            // Sends "1" for the praise field of this video; nothing happens on success because the
            // screen already shows the like.
            followRequester.updateShortVideoField(model.videoid, "praise", "1", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(int statusCode, String message) {
                    // On failure the check and isLiked go back to not liked; the count changed by
                    // the tap is left as it is.
                    ToastUtil.postShortToast(message);
                    sbEvaluationok.setChecked(false, true);
                    isLiked = false;
                }
            });
        }

        public void unlikeVideo(final ShortVideoModel model) {
            // Same call as likeVideo but sends "2".
            followRequester.updateShortVideoField(model.videoid, "praise", "2", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(int statusCode, String message) {
                    // On failure the button is checked again without animation and isLiked goes
                    // back to true.
                    ToastUtil.postShortToast(message);
                    sbEvaluationok.setChecked(true, false);
                    isLiked = true;
                }
            });
        }


        // 格式化
        public String formatCount(String type, int count) {
            // Turns a count into its label: zero or less, plain digits below 10000, and tens of
            // thousands with a "W" suffix above.
            String ret = "";
            // Negative counts fall here too, for example after an unlike on a count of 0.
            if (count <= 0) {
                ret = type.equals("shares") ? "分享" : "0";
            } else if (count < 10000) {
                ret = "" + count;
            } else {
                // Example: 12345 gives 1.2345, rounded half up to one decimal is 1.2, so the label
                // is "1.2W"; exactly 10000 gives "1.0W".
                BigDecimal b1 = new BigDecimal((double) count / 10000.0);
                double df = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                ret = df + "W";
            }
            return ret;
        }

    }
}
