/*
 * Shows one trend in full: the author header, the caption, like and comment counts, an optional
 * looping video sized to its aspect ratio, and a paged list of comments with an emoticon keyboard
 * for writing new ones. The trend arrives either as a TrendsModel in the intent or, when only an
 * id is passed, is fetched first; both paths run bindTrendInfo, setupRecycler and setupKeyboard
 * before comments are loaded. Comments are paged by the id of the last loaded comment, held in
 * lastDiscussId. Like, follow and comment-count changes are posted on EventBus, and this activity
 * also subscribes to TrendUpdate, so its own posts come back to update its counters.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.AdapterItemHost;
import unnamed.ApiResponse2;
import unnamed.AppUtils;
import unnamed.CacheManager;
import unnamed.ChatNavigation;
import unnamed.ChatSource;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.EmoticonActionType;
import unnamed.EmoticonEntity;
import unnamed.EmoticonHelper;
import unnamed.EmoticonTextItem;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader;
import unnamed.LiveApi;
import unnamed.Logger2;
import unnamed.NetworkState;
import unnamed.PickerDialogFactory;
import unnamed.RandomUserRequest;
import unnamed.StatusBarHelper;
import unnamed.StatusBarHelper2;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.TrendModels;
import unnamed.TrendReplyAdapter;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;

/**
 * 动态详情页
 */
public class NewTrendVideoDetailActivity extends MichatBaseActivity implements FuncLayout.OnFuncStateListener {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_useronliontimeinfo)
    public AppCompatTextView tvUseronliontimeinfo;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView   tvDiscusstitle;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.layout_scroll)
    public NestedScrollView layoutScroll;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.iv_usergader)
    public ImageView ivUsergader;
    @BindView(R.id.arb_follow)
    public TextView arbFollow;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.layout_trendinfo)
    public RelativeLayout layoutTrendinfo;


    /**
     * Adapter over mData, created in setupRecycler. It stays null until a trend model has been
     * bound, which is why sendComment checks it before reading its data.
     */
    private TrendReplyAdapter discussAdapter;

    /**
     * Footer row holding the "more" button. It is inflated once in initView and attached to the
     * adapter only after at least five comments are loaded.
     */
    View footerView;
    RoundButton moreButton;

    /**
     * List shared with discussAdapter. Refresh and load-more append to it, and the adapter is
     * notified after each change.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    /**
     * Only read in refreshDiscuss and never changed in this class, so every successful non-empty
     * refresh clears mData before adding the new page.
     */
    private int discussPage = 0;

    TrendsModel trendModel;

    /**
     * Obtained in bindTrendInfo. Until then it is null, and pauseVideo, resumeVideo and
     * releaseTrendCache all skip their work.
     */
    CacheManager trendCache;
    /**
     * One tag serves as the cache key and as the key given to trendVideoView, so both refer to the
     * same entry.
     */
    private String trendTag = "trenddetail";
    /**
     * Paging cursor for fetchDiscussList. Empty means the first page; after each non-empty load it
     * becomes the id of the last item in mData.
     */
    private String lastDiscussId = "";
    /**
     * Limit used only for a toast once the input reaches 100 characters. Nothing here truncates
     * the text.
     */
    private int maxMessageLength = 100;


    private int statusBarHeight = 0;//状态栏高度
    private int titleBarHeight = 0;//标题栏高度
    /**
     * Overwritten by buildVideoParams from the video's aspect ratio, then read further down in
     * bindTrendInfo. When the trend has no video it keeps its default of true, so the bar starts
     * transparent and the scroll listener is attached.
     */
    private boolean titleTransparent = true;//标题栏是否透明  true:先隐藏  false:显示
    /**
     * Taken from the "position" extra, defaulting to 0 when absent.
     */
    private int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newtrendvideodetail;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
    /**
     * Taken from the "trend_id" extra. It only matters when no TrendsModel was passed, since
     * initView then fetches the trend by this id.
     */
    private String trendId="";//传过来的动态Id

    /**
     * Looks up the platform's status_bar_height dimension by name. It falls back to 20dp when the
     * id is missing, when the size is not positive, or when the lookup throws. The value sizes
     * ivStatusbg and is part of the video's top margin.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        try{
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20);
            }
        }catch (Exception ex){
            Logger2.e(ex.getMessage());
            statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration here is matched by unregister in onDestroy. Without it, the
        // TrendUpdate posts made by this screen would never reach TrendsDealEvent.
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);

        StatusBarHelper.setTransparentStatus(this, true);//设置状态栏透明化
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the saved video state for trendTag; this does nothing until bindTrendInfo has
        // created trendCache.
        resumeVideo();//恢复播放
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the video state under trendTag. The keyboard is then collapsed so it is not left
        // open when the user comes back.
        pauseVideo();//暂停播放
        diskeyboard.reset();//重置表情键盘
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addItem call at the start of initView.
        TextHistory.getInstance().removeLatest();
        //注销事件
        EventBus.getDefault().unregister(this);
        releaseTrendCache();//清除视频缓存
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Either this parcelable or the trend_id extra must be present, otherwise initView shows a
        // toast and closes.
        trendModel = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");//动态id
        position = getIntent().getIntExtra("position",0);
    }

    @Override
    public void finish() {
        // Every close path uses the bottom-out exit animation, including the back arrow and the
        // error branch in initView.
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @Override
    public void initView() {
        // Adds the screen marker that onDestroy later removes with removeLatest.
        TextHistory.getInstance().addItem(PickerDialogFactory.trendsVideoDetailScreen);

        overridePendingTransition(R.anim.anim_bottom_in_activity,R.anim.bottom_silent);
        setImmersive(this.getResources().getColor(R.color.f9), false);
        StatusBarHelper2.setLightMode(this,true);


        // 沉浸式
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        // Makes the status-bar backdrop exactly as tall as the status bar measured in
        // beforeCreate, so the title bar sits just below it.
        ivStatusbg.setLayoutParams(lp);


        // 50dp title bar height. It serves as the video's top offset and as the scroll distance
        // over which the title bar fades.
        titleBarHeight = DisplayUtils2.dp2px(this, 50);


        //设置底部加载更多
        footerView = View.inflate(NewTrendVideoDetailActivity.this, R.layout.footer_trend_detail, null);
        moreButton = footerView.findViewById(R.id.rb_more);
        // This listener is replaced with null by showNoMoreComments once paging ends.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreDiscuss();
            }
        });

        // A passed model is bound at once and its comments are loaded by initData. An id alone is
        // resolved by loadTrendDetail, which binds the result and loads comments itself. With
        // neither, the screen shows a toast and closes.
        if(trendModel!=null){
            bindTrendInfo();//填充信息
            setupRecycler();//填充评论
            setupKeyboard();//设置键盘
        }else if(!StringUtils.isEmpty(trendId)){//根据trendid fetch出来trendModel
            loadTrendDetail();
        }else{
            ToastUtil.postLongToast("动态异常");
            finish();
        }
    }

    /**
     * 根据动态id获取动态详情
     */
    private void loadTrendDetail(){
        // The trend fetch can fail or return null. On failure only a toast appears; on a null
        // model nothing happens. In both cases the activity stays open with its views unbound.
        LiveApi.getInstance().fetchTrendDetail(trendId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleModel((TrendsModel)data);
            }
            // Repeats the setup from initView and also starts the first comment load, so nothing
            // else has to wait for the fetch.
            public void handleModel(TrendsModel model){
                if(model!=null){
                    trendModel = model;//设置动态值
                    bindTrendInfo();//填充信息
                    setupRecycler();//填充评论
                    setupKeyboard();//设置键盘
                    refreshDiscuss();//加载评论
                }
            }
            @Override
            public void onFail(int errno, String reason) {
                ToastUtil.postShortToast(reason);
            }
        });
    }
    /**
     * 填充数据
     */
    private void bindTrendInfo(){
        //顶部作者信息
        ImageLoader.with(cirheadpho.getContext())
                .load(trendModel.smallheadpho)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .error(R.drawable.head_default)
                .into(cirheadpho);
        // A view holds a single click listener, so this one takes the place of any listener set
        // earlier on cirheadpho. trendModel.userid is read at tap time, not when the listener is
        // created.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.open(NewTrendVideoDetailActivity.this, trendModel.userid);

            }
        });

        // A gender of "2" shows the woman icon, any other non-empty value shows the man icon, and
        // an empty value hides the icon.
        if (!StringUtils.isEmpty(trendModel.gender)) {
            ivUsergader.setVisibility(View.VISIBLE);
            if (trendModel.gender.equals("2")) {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_woman);
            } else {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_man);
            }
        } else {
            ivUsergader.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(trendModel.nickname)){
            tvNickname.setText(trendModel.nickname);
        }
        // Any value other than "Y", including a missing one, shows the follow button.
        if("Y".equals(trendModel.isfollow)){
            // Hiding the button once the user follows mirrors setFollowState, which also sets
            // isfollow so later rebinds agree.
            arbFollow.setVisibility(View.GONE);
        }else{
            arbFollow.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.isEmpty(trendModel.title)){
            tvTitle.setDesc(trendModel.title,tvTitle,trendModel, TextView.BufferType.NORMAL);
        }else{
            // An empty caption is still passed through setDesc, so the view is always set up with
            // this model.
            tvTitle.setDesc("",tvTitle,trendModel, TextView.BufferType.NORMAL);
        }
        // The like count and button state are touched only when evaluationok is present.
        if(!StringUtils.isEmpty(trendModel.evaluationok)){
            tvEvaluationok.setText(trendModel.evaluationok);//首页展示的点赞次数
            // is_up "1" means this user already liked the trend. The button is then shown checked
            // and disabled, so it cannot be liked twice from here.
            if(!StringUtils.isEmpty(trendModel.is_up) && trendModel.is_up.equals("1")){
                sbEvaluationok.setChecked(  true);
                sbEvaluationok.setEnabled(false);
            }else{
                sbEvaluationok.setChecked(  false);
                sbEvaluationok.setEnabled(true);
            }
        }

        if(!StringUtils.isEmpty(trendModel.comments)){
            tvDiscussCount.setText(trendModel.comments);//评论数
        }

        // The cache entry is fetched and its caching switched off before the video is set up.
        // pauseVideo and resumeVideo switch it off again each time.
        trendCache = CacheManager.get(trendTag);
        trendCache.setCacheEnabled(false);
        TrendsModel.PicturesBean videoInfo = null;
        if ( trendModel.pictures != null && !trendModel.pictures.isEmpty()) {
            // Only the first picture is used as the video.
            videoInfo = trendModel.pictures.get(0);
        }
        if (videoInfo != null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            trendVideoView.setVisibility(View.VISIBLE);
            // buildVideoParams also sets titleTransparent, so it must run before the title-bar
            // colouring block below.
            LinearLayout.LayoutParams lp = buildVideoParams(videoInfo.width, videoInfo.height);
            layoutTrendvideo.setLayoutParams(lp);
            // A cover image is built in code and handed to the video view as its thumbnail. Unlike
            // the avatar, it may come from the memory cache.
            ImageView coverView = new ImageView(this);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.with(coverView.getContext())
                    .load(videoInfo.converurl )
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(coverView);
            NetworkState.setIndex(0);
            trendVideoView.setThumbImageView(coverView);
            trendVideoView.setLooping(true);//设置循环播放
            // The key shares trendTag with trendCache. The play tag is the trend id.
            trendVideoView.setKey(trendTag);
            trendVideoView.setPlayTag(trendModel.trendid);//设置播放tag
            // videoInfo.url is played with TREND_CACHE_DIR as its cache directory. Looping was
            // switched on just above, and playback starts right away.
            trendVideoView.setUp(videoInfo.url, true, FileUtil.getFileByPath(FileUtil.TREND_CACHE_DIR), "");
            trendVideoView.startPlayLogic();//播放
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trendVideoView.handleStartClick();
                }
            });
        } else {
            // With no video, titleTransparent keeps its default of true.
            layoutTrendvideo.setVisibility(View.GONE);
        }


        //标题栏字体颜色背景颜色处理
        if(titleTransparent){
            // Transparent mode starts fully see-through with white icons and text. Only in this
            // mode is the scroll listener attached; opaque mode stays fixed while the page
            // scrolls.
            rlTitlebar.getBackground().setAlpha(0);
            ivStatusbg.getBackground().setAlpha(0);
            layoutScroll.setOnScrollChangeListener(scrollListener);
            ivTopback.setImageResource(R.drawable.icon_back_white);
            ivMore.setImageResource(R.drawable.nav_icon_more_white);
            tvNickname.setTextColor(Color.WHITE);
            tvUseronliontimeinfo.setTextColor(Color.WHITE);
            tvTrendpublishdistrict.setTextColor(Color.WHITE);
        }else{
            rlTitlebar.getBackground().setAlpha(255);
            ivStatusbg.getBackground().setAlpha(255);
            ivTopback.setImageResource(R.drawable.icon_back_black);
            ivMore.setImageResource(R.drawable.dyn_icon_more);
            tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
        }

        //onlineDes
        if(!StringUtils.isEmpty(trendModel.onlineDes)){
            tvUseronliontimeinfo.setText(trendModel.onlineDes);
            // The 4dp right padding is added only when there is online text, separating it from
            // the distance text.
            tvUseronliontimeinfo.setPadding(0,0, DisplayUtils2.dp2px(this,4),0);
        }else{
            tvUseronliontimeinfo.setText("");
        }
        //dist
        if(!StringUtils.isEmpty(trendModel.dist)){
            tvTrendpublishdistrict.setText(trendModel.dist);//距离
        }else{
            tvTrendpublishdistrict.setText("");
        }
        if(!StringUtils.isEmpty(trendModel.timedes)){
            tvTrendpublishtime.setText(trendModel.timedes);//发布时间
        }else{
            tvTrendpublishtime.setText("");
        }
        if(!StringUtils.isEmpty(trendModel.address)){
            // The address gets a middle-dot prefix so it reads as a suffix of the publish time.
            tvTrendpublishadress.setText("·"+trendModel.address);//地点
        }else{
            tvTrendpublishadress.setText("");
        }

    }
    /**
     * 监听滚动对应的标题栏字体颜色对应改变
     */
    NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            float disPadding = titleBarHeight;
            Logger2.d("oldScrollY= "+oldScrollY);
            Logger2.d("scrollY= "+scrollY);
            Logger2.d("titleBar_Height= "+titleBarHeight);

            // The direction comes from comparing the old and new offsets. An equal pair changes
            // nothing.
            if (oldScrollY < scrollY) {//向上滑动
                if (scrollY > disPadding) {
                    updateTitleAlpha(scrollY, disPadding);
                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                }else{
                    updateTitleAlpha(0, 0);
                }
            } else if(oldScrollY > scrollY) {//向下滑动
                if(scrollY <= disPadding){
                    updateTitleAlpha(scrollY, disPadding);
                    ivTopback.setImageResource(R.drawable.icon_back_white);
                    ivMore.setImageResource(R.drawable.nav_icon_more_white);
                    tvNickname.setTextColor(Color.WHITE);
                    tvUseronliontimeinfo.setTextColor(Color.WHITE);
                    tvTrendpublishdistrict.setTextColor(Color.WHITE);
                }else if(scrollY>disPadding){
                    updateTitleAlpha(1, 1);
                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));}
            }
        }
    };

    /**
     * 根据页面滑动距离改变Toolbar透明度
     * @param scrollY  scrollY 是滚动的距离
     * @param disPadding 透明度计算的参考距离
     */
    private void updateTitleAlpha(int scrollY, float disPadding) {
        // int divided by float gives a float, and the cast truncates it: 75/150 × 255 = 127.5
        // becomes 127. For (0, 0), 0/0f is NaN, and the cast turns NaN into 0, so the bar becomes
        // fully transparent.
        int alpha = (int) (Math.abs(scrollY)/Math.abs(disPadding) * 255);
        Logger2.d("alpha= "+alpha);
        if(alpha > 255){
            alpha = 255;
        }
        rlTitlebar.getBackground().setAlpha( alpha);
        ivStatusbg.getBackground().setAlpha( alpha);
    }
    @Override
    protected void initData() {
        // When only an id was passed, trendModel is still null here, because the fetch has not
        // returned yet; loadTrendDetail then loads the comments once the model arrives.
        if(trendModel!=null){
            refreshDiscuss();//加载评论
        }
    }
    /**
     * 点赞
     * @param trendId
     * @param isUp
     */
    private void likeTrend(String trendId, final String isUp, final int likeCount) {
        // On success only isUp "Y" updates the view, and every call here passes "Y". The new count
        // is the parsed count plus one, so "12" shows 13. The posted TrendUpdate reaches this
        // activity's own TrendsDealEvent too. That handler sets evaluationok to "13", sets is_up
        // and disables the button.
        new AccountApi().sendTrendCommand(trendId, isUp, new DataCallback<String>() {

            @Override
            public void onSuccess(String data) {
                int newCount = likeCount + 1;
                if (isUp.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(newCount));
                    sbEvaluationok.setChecked(true,true);
                    ToastUtil.postShortToast("点赞成功");
                    /**发布更新事件用于更新界面*/
                    EventBus.getDefault().post(new TrendModels.TrendUpdate(trendId, "update_like", true));
                }

            }

            @Override
            public void onFail(int errno, String reason) {
                ToastUtil.postShortToast(reason);
            }
        });
    }
    public void followUser(String targetUserId) {
        // The "follow" fast-click key drops rapid repeat taps before any request is sent.
        if (AppUtils.isFastClick(MiChatApplication.instance(), "follow")) {
            return;
        }
        // On success the button is hidden and isfollow becomes "Y" through setFollowState. A
        // UserSlot event is then posted for other screens.
        new RandomUserRequest().follow(TextHistory.getInstance().getText(), targetUserId, new DataCallback<String>() {

            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("关注对方成功");
                setFollowState(true);
                EventBus.getDefault().post(new TrendModels.UserSlot(targetUserId, true));
            }

            @Override
            public void onFail(int errno, String reason) {
                ToastUtil.postShortToast(reason);
            }
        });
    }

    /**
     * Keeps the follow button and trendModel.isfollow in step, so a later bindTrendInfo shows the
     * same state.
     */
    private void setFollowState(boolean followed) {
        if (followed) {
            arbFollow.setVisibility(View.GONE);
            trendModel.isfollow = "Y";
        } else {
            arbFollow.setVisibility(View.VISIBLE);
            trendModel.isfollow = "N";
        }
    }
    @OnClick({R.id.arb_follow, R.id.layout_info, R.id.cirheadpho, R.id.tv_sayhellow, R.id.layout_sayhellow
            , R.id.layout_evaluationok, R.id.tv_evaluationok, R.id.iv_topback
            , R.id.rl_moreactiion
            , R.id.tv_discuss_count, R.id.iv_sayhellow, R.id.sb_evaluationok, R.id.iv_discussic, R.id.layout_discuss, R.id.main_content})
    public void onViewClick(View v) {
        // Each case that reads trendModel returns early while it is null, as it is before an
        // id-only fetch completes. The back arrow and the keyboard cases work without a model.
        switch (v.getId()) {
            case R.id.arb_follow:
                if(trendModel==null){
                    return;
                }
                followUser(trendModel.userid);//关注用户
                break;
            case R.id.layout_info://点击个人信息区域
                if(trendModel==null){
                    return;
                }
                UserInfoNavigator.open(NewTrendVideoDetailActivity.this, trendModel.userid);
                break;
            case R.id.cirheadpho://点击头像
                if(trendModel==null){
                    return;
                }
                if(!StringUtils.isEmpty(trendModel.go_to_live)){//有跳转直播的链接
                    UrlHandler.handleUrl(trendModel.go_to_live,NewTrendVideoDetailActivity.this);
                }else{//无跳转直播，则跳转到个人资料页
                    UserInfoNavigator.open(NewTrendVideoDetailActivity.this, trendModel.userid);
                }
                break;
            case R.id.tv_sayhellow:
            case R.id.iv_sayhellow:
            case R.id.layout_sayhellow:
                if(trendModel==null){
                    return;
                }
                // Opens the greeting dialog with the author's id, nickname and avatar, passing "5"
                // as its last argument.
                new SayHellowDialog(trendModel.userid,trendModel.nickname,trendModel.smallheadpho,"5").show(getSupportFragmentManager());
                break;
            case R.id.rl_moreactiion:
                if(trendModel==null){
                    return;
                }
                TrendShareNewBottomDialog trendShareBottomDialog = new TrendShareNewBottomDialog(NewTrendVideoDetailActivity.this,trendModel);
                // The share dialog gets this screen's marker so it can tell where it was opened.
                trendShareBottomDialog.setExtraText(PickerDialogFactory.trendsVideoDetailScreen);
                trendShareBottomDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_evaluationok:
            case R.id.sb_evaluationok:
            case R.id.layout_evaluationok:
                if(trendModel==null){
                    return;
                }
                // An empty or non-numeric evaluationok counts as 0.
                likeTrend(trendModel.trendid, "Y", parseLikeCount(trendModel.evaluationok));
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_discuss_count:
            case R.id.iv_discussic:
            case R.id.layout_discuss:
                diskeyboard.show(this);//显示键盘
                break;
            case R.id.main_content:
                diskeyboard.reset();//点击区域,收起键盘
                break;
        }
    }


    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text, so "12" gives 12
     * while null, "" and "1.2k" all give 0.
     */
    private int parseLikeCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Saves the video state under trendTag. It does nothing before bindTrendInfo has created
     * trendCache.
     */
    private void pauseVideo() {
        if (trendCache != null) {
            trendCache.setCacheEnabled(false);
            trendCache.saveCache(trendTag);
        }
    }
    private void resumeVideo() {
        if (trendCache != null) {
            trendCache.setCacheEnabled(false);
            trendCache.loadCache(trendTag);
        }
    }
    /**
     * Called from onDestroy, dropping the trendTag entry once the screen is gone.
     */
    private void releaseTrendCache() {
        if (trendCache != null) {
            trendCache.clearCache(trendTag);
        }
    }

    /**
     * Example on a 1080x1920 screen (ratio 0.5625). A 1920x1080 video (1.78) gets 1080x607 below
     * the title bar. A 720x1280 video (0.5625, not below the screen ratio) gets 1080x1920. A
     * 540x1280 video (0.42) gets the full screen. A 1000x1000 video, or one with a zero side, gets
     * a 1080x1080 square below the title bar. Ratios of exactly 1.3 or 0.8 fall into the square
     * branch.
     */
    private LinearLayout.LayoutParams buildVideoParams(int width, int height) {
        int sw = DisplayUtils2.getScreenWidth(this);
        int sh = DisplayUtils2.getScreenHeight(this);
        float screenAspectRatio = (float) sw / sh;
        LinearLayout.LayoutParams lp;
        if(width!= 0 && height != 0){
            float aspectRatio = (float) width / height;
            if(aspectRatio>1.3){//( v>video>h  为水平真屏幕)  不占满  置顶居中
                titleTransparent = false;
                lp = new LinearLayout.LayoutParams(sw, (int)(sw/aspectRatio));
                // Landscape and square videos sit below the status and title bars with an opaque
                // title bar. Only the tall branch draws under a transparent bar.
                lp.topMargin = statusBarHeight + titleBarHeight;
            }else if(aspectRatio<0.8){//竖屏    (h>video>v  为垂直真屏幕)  占满   贴顶居中
                titleTransparent = true;
                if(aspectRatio < screenAspectRatio){//低于屏幕宽高比
                    lp = new LinearLayout.LayoutParams(sw, sh);
                }else{
                    lp = new LinearLayout.LayoutParams(sw, (int)(sw/aspectRatio));
                }
            }else{//(柔性屏幕)
                titleTransparent = false;
                lp = new LinearLayout.LayoutParams(sw, sw);
                lp.topMargin = statusBarHeight + titleBarHeight;
            }

        }else{
            titleTransparent = false;
            lp = new LinearLayout.LayoutParams(sw, sw);
            lp.topMargin = statusBarHeight + titleBarHeight;
        }
        // The tag and expected sizes are reset to 0 on both NetworkState and the video view,
        // whichever branch was taken.
        NetworkState.setTagWH(0);
        NetworkState.setExpectH(0);
        NetworkState.setExpectW(0);
        trendVideoView.setTagWH(0);
        trendVideoView.setExpectH(0);
        trendVideoView.setExpectW(0);
        return lp;
    }

    private void setupRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.getRecyclerView().setHasFixedSize(true);
        // With nested scrolling off, the list grows inside the outer NestedScrollView, whose
        // scroll listener drives the title fade.
        recycler_view.getRecyclerView().setNestedScrollingEnabled(false);

        discussAdapter = new TrendReplyAdapter(R.layout.item_trend_detail_discuss, mData);
        recycler_view.setAdapter(discussAdapter);

        // position indexes mData directly. Both branches act on getReplyto_userid: one opens that
        // user's profile, the other opens a chat with them.
        discussAdapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterItemHost adapter, View view, int position) {
                TrendDetailEntity.DataBean data = mData.get(position);
                switch (view.getId()) {
                    case R.id.iv_head://个人详情
                        UserInfoNavigator.open(NewTrendVideoDetailActivity.this, data.getReplyto_userid());
                        break;
                    case R.id.rb_reply://向TA私聊
                        OtherUserInfoReqParam person =new OtherUserInfoReqParam();
                        person.userid = data.getReplyto_userid();
                        ChatNavigation.navigate(NewTrendVideoDetailActivity.this, person,PickerDialogFactory.videoTrendListType);//跳转聊天页面
                        break;
                }
            }
        });
    }
    /**
     * 刷新评论列表
     */
    public void refreshDiscuss() {
        recycler_view.showProgress();
        lastDiscussId = "";
        LiveApi.getInstance().fetchDiscussList(trendModel.trendid, lastDiscussId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleRefresh((TrendDetailEntity)data);
            }
            public void handleRefresh(TrendDetailEntity entity){
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if(entity==null||entity.getErrno()!=0){
                    recycler_view.showEmpty();
                    return;
                }
                recycler_view.showContent();
                try {
                    List<TrendDetailEntity.DataBean> list = entity.getData();
                    // An empty list shows the empty view without clearing mData. The title and
                    // count event below still run for both empty and non-empty results.
                    if(list==null||list.size()==0){
                        recycler_view.showEmpty();
                    }else{
                        if (discussPage == 0) {
                            mData.clear();
                        }
                        mData.addAll(list);
                        discussAdapter.notifyDataSetChanged();
                        //记录最后一条评论的id,供下次加载使用
                        lastDiscussId = getLastDiscussId();

                        // Example: a first page of 3 comments adds no footer, so there is no
                        // "more" button. A page of 5 adds it, once, since the footer count is
                        // checked first.
                        if(discussAdapter.getFooterLayoutCount()==0&&mData.size()>=5){//第一页这里会追加footView
                            discussAdapter.addFooterView(footerView);
                        }
                    }


                    //更新标题
                    updateDiscussTitle(entity.getDiscussCount());
                    //发布更新事件用于更新界面
                    EventBus.getDefault().post(new TrendModels.TrendUpdate(trendModel.trendid, "update_discuss", entity.getDiscussCount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errno, String reason) {
                if (isFinishing()||isDestroyed()){
                    return;
                }
                recycler_view.showEmpty();
            }
        });
    }
    /**
     * Returns "" when nothing is loaded, so a load with that cursor asks for the first page again.
     */
    public String getLastDiscussId() {
        if (mData == null || mData.size() == 0) {
            return "";
        }
        return mData.get(mData.size() - 1).getId();
    }
    /**
     * 加载更多动态评论(分页加载)
     */
    public void loadMoreDiscuss() {
        // Continues from lastDiscussId and appends to mData without clearing it. It is also called
        // after a comment is posted while the list already has items.
        LiveApi.getInstance().fetchDiscussList(trendModel.trendid, lastDiscussId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadMore((TrendDetailEntity)data);
            }
            public void handleLoadMore(TrendDetailEntity entity){
                // A failure, an error code or an empty page all end paging through
                // showNoMoreComments. The count event below is posted for empty and non-empty
                // pages but not on the error return.
                if (isFinishing()||isDestroyed()){
                    return;
                }
                if(entity==null||entity.getErrno()!=0){
                    showNoMoreComments();
                    return;
                }
                List<TrendDetailEntity.DataBean>  list = entity.getData();
                if(list==null||list.size()==0){
                    showNoMoreComments();
                }else{
                    // The cursor moves only when items arrive, so a retry after an empty page
                    // would ask for the same position.
                    mData.addAll(list);
                    discussAdapter.notifyDataSetChanged();
                    //记录最后一条评论的id,供下次加载使用
                    lastDiscussId = getLastDiscussId();

                    // This checks the total of loaded comments, not the size of this page.
                    // The footer is added only if it is not already present.
                    if(mData.size()>=5){
                        if(discussAdapter.getFooterLayoutCount()==0){
                            discussAdapter.addFooterView(footerView);
                        }
                    }else{
                        showNoMoreComments();
                    }


                }
                //发布更新事件用于更新界面
                EventBus.getDefault().post(new TrendModels.TrendUpdate(trendModel.trendid, "update_discuss",entity.getDiscussCount()));
            }
            @Override
            public void onFail(int errno, String reason) {
                if (isFinishing()||isDestroyed()){
                    return;
                }
                showNoMoreComments();
            }
        });
    }

    /**
     * Clearing the listener makes the footer a plain label. Only initView sets a click listener on
     * moreButton.
     */
    private void showNoMoreComments(){
        moreButton.setText("没有更多评论了");
        moreButton.setOnClickListener(null);
    }
    /**
     * 更新评论标题
     */
    private void updateDiscussTitle(int discusscount) {
        // The title shows only while mData has items, whatever the server count. For example, a
        // count of 7 reads "全部评论(7)".
        if (tvDiscusstitle != null) {
            if (mData.size() != 0) {
                tvDiscusstitle.setText("全部评论" + "(" + discusscount + ")");
                tvDiscusstitle.setVisibility(View.VISIBLE);
            } else {
                tvDiscusstitle.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The input text is read here, before the send button's handler clears it, so those two steps
     * must keep that order. The "livequickmessage" fast-click key drops rapid repeats.
     */
    private void sendComment() {
        if (AppUtils.isFastClick(this, "livequickmessage")) {
            return;
        }
        String msg = diskeyboard.getEtChat().getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.postShortToast("说点什么吧...");
            return;
        }
        // After a successful post, a list that already has items loads the next page. An empty
        // list is refreshed from the start instead.
        LiveApi.getInstance().postComment(trendModel.trendid, msg, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleCommentSuccess((ApiResponse2)data);
            }
            public void handleCommentSuccess(ApiResponse2 ret) {
                ToastUtil.postShortToast("评论成功");
                if (discussAdapter != null && discussAdapter.getData().size() > 0) {
                    loadMoreDiscuss();//评论成功后重新加载数据
                } else {
                    refreshDiscuss();
                }
            }
            @Override
            public void onFail(int errno, String reason) {
                // Failure code -8888 calls AppUtils.restart. Any other failure shows the server's
                // reason.
                if (errno == -8888) {
                    AppUtils.restart(NewTrendVideoDetailActivity.this);
                } else {
                    ToastUtil.postShortToast(reason);
                }
            }
        });
    }

    private void setupKeyboard() {
        // The edit text is bound to the emoticon helper before the adapter and init, and the send
        // button is wired afterwards.
        EmoticonHelper.bindEditText(diskeyboard.getEtChat());
        diskeyboard.setAdapter(EmoticonHelper.createAdapter(this, emoticonListener));
        diskeyboard.init(this);
        diskeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trendModel==null){
                    return;
                }
                // sendComment has already copied the text, so clearing the field and collapsing
                // the keyboard here do not affect what is posted.
                sendComment();
                diskeyboard.getEtChat().setText("");
                diskeyboard.reset();
            }
        });
        diskeyboard.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change while the length is at or above the limit, so each
                // extra character repeats the toast.
                if (s.length() >= maxMessageLength) {
                    ToastUtil.postShortToast("最大消息长度" + maxMessageLength);
                }
            }
        });
        diskeyboard.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent evt) {
                // Sending from the soft keyboard calls sendComment but, unlike the send button,
                // neither clears the field nor collapses the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if(trendModel==null){
                        return true;
                    }
                    sendComment();
                    return true;
                }
                // Returning true for IME_NULL consumes the enter key. Other actions are left to
                // the default handling.
                return actionId == EditorInfo.IME_NULL;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch-down outside both the comment input and the emoticon keyboard collapses the
        // keyboard before the touch is dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // isTouchOutsideEdit compares window coordinates with event.getX and getY, while
            // isPointInView compares screen coordinates with the raw position. Each pair uses a
            // single coordinate system.
            if (isTouchOutsideEdit(diskeyboard.getEtChat(), event)
                    && !isPointInView(diskeyboard, (int) event.getRawX(), (int) event.getRawY())) {
                diskeyboard.reset();
            }
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * Edges count as inside. The measured size is used, so a view that has not been measured yet
     * has zero width and height.
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }
    /**
     * Edges count as outside, the opposite of isPointInView. A null or non-EditText view gives
     * false, so dispatchTouchEvent then never collapses the keyboard.
     */
    private boolean isTouchOutsideEdit(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 点击编辑框外区域隐藏键盘
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 不是EditText则忽略
        return false;
    }

    ChatSource emoticonListener = new ChatSource() {
        @Override
        public void onAction(Object object, int actionType, boolean back) {
            // A back action only calls prepareEditText on the input and inserts nothing.
            if (back) {
                EmoticonHelper.prepareEditText(diskeyboard.getEtChat());
                return;
            }
            if (object == null) {
                return;
            }
            if (actionType == EmoticonActionType.EMOTICON) {
                if (object instanceof EmoticonEntity) {

                    EmoticonEntity emoticon = (EmoticonEntity) object;
                }
            } else {
                // Text comes from an EmoticonTextItem's text or an EmoticonEntity's content. Any
                // other object, or empty text, inserts nothing.
                String text = null;
                if (object instanceof EmoticonTextItem) {
                    EmoticonTextItem item = (EmoticonTextItem) object;
                    text = item.text;
                } else if (object instanceof EmoticonEntity) {
                    EmoticonEntity emoticon = (EmoticonEntity) object;
                    text = emoticon.getContent();
                }

                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The text is inserted at the selection start, next to any selected text rather
                // than replacing it.
                int start = diskeyboard.getEtChat().getSelectionStart();
                diskeyboard.getEtChat().getText().insert(start, text);
            }
        }
    };


    public void showAccusation(String userid, String name) {
        // Opens the report dialog for the given user id and name, passing "2" as its second
        // argument.
        AccusationDialog dialog = new AccusationDialog(userid, "2", name);
        dialog.show(getSupportFragmentManager());
    }



    /**
     * 监听输入法和表情切换状态
     *
     */
    @Override
    public void onFuncChanged(int mFuncState) {
    }
    @Override
    public void onFuncReset() {
    }


    /**
     * Runs on the main thread for every TrendUpdate, including those this activity posts itself,
     * and ignores events about other trends. Any exception is swallowed. A null trendModel or a
     * non-numeric evaluationok therefore leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendModels.TrendUpdate trendUpdateEvent) {
        try {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            String trendid = trendUpdateEvent.getTrendid();//仅处理自己的通知
            if(!trendModel.trendid.equals(trendid)){
                return;
            }

            String command = trendUpdateEvent.getContent();
            if ("update_like".equals(command)) {//点赞
                // Adjusts the stored count by one from its current value. Example: "12" with a
                // like becomes "13" with the button checked and disabled; an unlike gives "11" and
                // re-enables the button.
                int like_ok = Integer.parseInt(trendModel.evaluationok);
                boolean action = trendUpdateEvent.isLiked();
                if (action) {
                    trendModel.is_up="1";
                    trendModel.evaluationok=""+(like_ok+1);
                    tvEvaluationok.setText(trendModel.evaluationok);
                    sbEvaluationok.setChecked(true);
                    sbEvaluationok.setEnabled(false);
                } else {
                    trendModel.is_up="0";
                    trendModel.evaluationok=""+(like_ok-1);
                    tvEvaluationok.setText(trendModel.evaluationok);
                    sbEvaluationok.setChecked(false);
                    sbEvaluationok.setEnabled(true);
                }
            } else if("update_discuss".equals(command)){
                // Replaces the comment count with the one carried by the event, keeping
                // trendModel.comments and the label in step.
                int count = trendUpdateEvent.getDiscussCount();
                trendModel.comments=String.valueOf(count);
                tvDiscussCount.setText(trendModel.comments);//评论数
            }
        } catch (Exception e) {
        }
    }


}
