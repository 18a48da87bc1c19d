/*
 * Hosts a tabbed short-video screen and gathers playback statistics for it. On lazy load it reads
 * the parcelled SysParamBean and builds one VerticalFragment per list entry, along with matching
 * title and key lists. These feed a ViewPager and, when there are two or more entries, a
 * MagicIndicator tab strip; each tab change posts that tab's key as a CurrVideoType event.
 * Playback reports arriving over EventBus are merged per video id and uploaded as a JSON batch
 * when the batch grows past 30 ids, when a BackgroundFlag with background false arrives, or when a
 * main tab other than "shortvideo" is announced. Gift events from others play animations over the
 * activity.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.utils.FileUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.ActivityEvents;
import unnamed.BackgroundFlag;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.DensityUtil2;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import unnamed.Logger2;
import unnamed.NavigatorAdapter;
import unnamed.PackageConfig;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;
import android.support.v4.util.ArrayMap;
import unnamed.AddShortVideoEvent;
import unnamed.StringUtils;
import unnamed.StringValueHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SvgaQueuePlayer;
import unnamed.AnimationCallback;
import unnamed.UserSession;
import unnamed.VideoPlayInfoHolder;

/**
 * 接口访问ViewPager切换
 * Use the {@link ShortVideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShortVideoFragment extends MichatBaseFragment {
    /**
     * Created in loadLazyData over the fragments list; null until then.
     */
    FragmentPagerTabAdapter pagerAdapter;
    /**
     * Playback records waiting for upload, keyed by video id; repeat reports for an id are merged,
     * so each id has one entry until uploadPlayRecords empties the map.
     */
    ArrayMap<String, VideoPlayInfo> playInfos = new ArrayMap<>();
    /**
     * Used as a pixel size for margins, heights and padding; the default 20 holds only until
     * adjustTitleBarLayout reads STATUS_HIGH from the arguments.
     */
    private int statusBarHeight = 20;
    /**
     * Replaced by the parcelled argument in adjustTitleBarLayout and may become null there, which
     * loadLazyData checks before reading the list.
     */
    SysParamBean videoParam = new SysParamBean();//视频数据
    @BindView(R.id.fl_shortvideocontent)
    public FrameLayout flShortvideocontent;
    @BindView(R.id.rltitlebar)
    public RelativeLayout rltitleBar;
    @BindView(R.id.video_magic_indicator)
    public net.lucode.hackware.magicindicator.MagicIndicator videoMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    //默认展示的位置
    private int defaultPosition = 0;
    /**
     * Updated on every page selection by the pager listener.
     */
    private int currentPosition = 0;
    public static final String TITLE_KEY = "title";
    /**
     * Holds the last main-tab value received by the StringValueHolder handler.
     */
    public String currentTab = "";
    /**
     * Entries behind the tabs; titles, keys and fragments get one element per entry in the same
     * order, so one index names the same tab in all of them.
     */
    List<SysParamBean.NearlistBean> nearList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Rewritten by every GiftEvent: true only when the event index is 1, and gift animations are
     * drawn only while it is false.
     */
    boolean isSend = true;
    // ------------ 真爱 特效
    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;
    @BindView(R.id.chat_gift_anim)
    public ChatGiftAnimation chat_gift_anim;
    /**
     * Built lazily on the first effect gift from another user; set back to null if building or
     * init throws, so a later event retries.
     */
    private SvgaQueuePlayer svgaQueuePlayer;

    /**
     * Stores the config under TITLE_KEY and the height under STATUS_HIGH; adjustTitleBarLayout
     * reads both keys back, so they must stay in step.
     */
    public static ShortVideoFragment newInstance(SysParamBean videoData, int status_high) {
        //传递过来的对象
        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_KEY, videoData);
        bundle.putInt("STATUS_HIGH", status_high);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_shortvideo;
    }

    @Override
    protected void initData() {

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With registration here and removal in onDestroy, the handlers below can run at any point
        // in between, not only while the tab is shown.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initView() {
        // Also where the arguments are copied into videoParam and statusBarHeight, so loadLazyData
        // sees them only if this has already run.
        adjustTitleBarLayout();
    }

    /**
     * 适配刘海屏 ，
     */
    private void adjustTitleBarLayout() {
        // Any exception, such as missing arguments, is printed and swallowed, leaving the layout
        // as inflated.
        try {
            videoParam = getArguments().getParcelable("title");
            statusBarHeight = getArguments().getInt("STATUS_HIGH");
            // Three bands: ratio up to 1.78, above 1.78 and below 1.96, and 1.96 or more. Every
            // band gives the title bar a 44dp height pushed down by statusBarHeight; they differ
            // in the status background and content padding.
            double screenRatio = DisplayUtils2.getScreenRatio(getContext());
            if (screenRatio <= 1.78) {
                // Lowest band: the status background keeps its inflated size and only paddings are
                // reset.
                ivStatusbg.setPadding(0, 0, 0, 0);
                flShortvideocontent.setPadding(0, 0, 0, 0);
                FrameLayout.LayoutParams animLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dp2px(getContext(), 44f));
                animLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                rltitleBar.setLayoutParams(animLayoutParams);
            } else if (screenRatio > 1.78 && screenRatio < 1.96) {
                FrameLayout.LayoutParams animLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dp2px(getContext(), 44f));
                animLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                rltitleBar.setLayoutParams(animLayoutParams);
                // Middle band: the status background is sized to exactly the status-bar height,
                // with the same amount as top padding.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                ivStatusbg.setLayoutParams(layoutParams);
                ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
                flShortvideocontent.setPadding(0, 0, 0, 0);
            } else {
                //屏幕占比超过1.96 主要是指刘海屏
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                ivStatusbg.setLayoutParams(layoutParams);
                ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
                // Tallest band, e.g. a ratio of 2.1: besides the sized status background, the
                // content gets 51dp of bottom padding.
                flShortvideocontent.setPadding(0, 0, 0, DisplayUtils2.dp2px(getContext(), 51f));
                FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dp2px(getContext(), 44f));
                titleLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                rltitleBar.setLayoutParams(titleLayoutParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    @Override
    protected void loadLazyData() {
        //解析视频数据
        if (videoParam != null && videoParam.shortvideolist != null) {
            this.nearList = videoParam.shortvideolist;
            // Two or more entries: every entry becomes a tab and the strip is shown. The last
            // entry whose in flag is 1 sets defaultPosition; with none, it stays 0.
            if (nearList.size() != 0 && nearList.size() > 1) {
                for (SysParamBean.NearlistBean item : nearList) {
                    titles.add(item.title);
                    keys.add(item.key);
                    if (item.in == 1) {
                        defaultPosition = nearList.indexOf(item);
                        Logger2.d("VerticalFragment", "title=" + item.title + "---defaultPosition=" + defaultPosition);
                    }
                    VerticalFragment fragment = VerticalFragment.newInstance(item);
                    fragments.add(fragment);
                }
                videoMagicIndicator.setVisibility(View.VISIBLE);
                setupMagicIndicator();
            } else if (nearList.size() == 1) {
                titles.add(nearList.get(0).title);
                keys.add(nearList.get(0).key);
                VerticalFragment fragment = VerticalFragment.newInstance(nearList.get(0));
                fragments.add(fragment);
                videoMagicIndicator.setVisibility(View.GONE);
                defaultPosition = 0;
            }
        }
        pagerAdapter = new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the entry count keeps every tab's fragment alive instead of recreating
        // it on swipe; with 3 entries, up to 3 pages on each side are retained.
        viewPager.setOffscreenPageLimit(nearList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Posts the selected tab's key only when the position falls inside keys.
                if (keys != null && position != -1 && position < keys.size()) {
                    EventBus.getDefault().post(new AddShortVideoEvent.CurrVideoType(keys.get(position)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        try {
            // Selects defaultPosition when the adapter has that page, otherwise page 0, and posts
            // the key directly. With defaultPosition 0 the pager is already on page 0, so
            // onPageSelected does not fire and this post is the only announcement; with 2, the
            // listener may post the same key as well.
            if (pagerAdapter != null && defaultPosition < pagerAdapter.getCount()) {
                Logger2.d("VerticalFragment", "defaultPosition=" + defaultPosition);
                viewPager.setCurrentItem(defaultPosition);
                if (keys != null && defaultPosition != -1 && defaultPosition < keys.size()) {
                    EventBus.getDefault().post(new AddShortVideoEvent.CurrVideoType(keys.get(defaultPosition)));
                }
            } else {
                Logger2.d("VerticalFragment", "defaultPosition 大于 adapter.getCount()");
                viewPager.setCurrentItem(0);
                if (keys != null && defaultPosition != -1 && defaultPosition < keys.size()) {
                    EventBus.getDefault().post(new AddShortVideoEvent.CurrVideoType(keys.get(0)));
                }
            }
        } catch (Exception e) {
            // Failures while selecting the first page are only logged.
            Logger2.d("VerticalFragment", "error=" + e.getMessage());
            Logger2.d(e.getMessage());
        }
    }


    /**
     * 配置TabIndicator
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // splitting its width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, which loadLazyData fills before calling this method.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title gets 26dp of padding on both sides, bold 18sp text.
                int padding = DisplayUtils2.dp2px(ShortVideoFragment.this.getContext(), 26f);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(18f);
                // ColorTransitionPagerTitleView blends between whitetransparent and white as the
                // pager scrolls toward or away from a tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.whitetransparent));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click selects the page and posts its key directly, so the key goes out
                        // even when that tab is already current and the pager fires no
                        // onPageSelected.
                        viewPager.setCurrentItem(index);
                        if (keys != null && index != -1 && index < keys.size()) {
                            EventBus.getDefault().post(new AddShortVideoEvent.CurrVideoType(keys.get(index)));
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.WHITE);
                // The line sits 2dp off the bottom edge, is 2dp thick and has 1dp rounded ends.
                indicator.setYOffset(DensityUtil2.dp2px(context, 2.0));
                indicator.setLineHeight(DensityUtil2.dp2px(context, 2.0));
                indicator.setRoundRadius(DensityUtil2.dp2px(context, 1.0));
                return indicator;
            }
        });
        videoMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow the pager's scrolls and selections.
        IndicatorBinder.bind(videoMagicIndicator, viewPager);
    }


    /**
     * 订阅 当前视频播放信息 ，
     * 更新到本地的播放记录
     *
     * @param videoInfoHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoPlayInfoHolder videoInfoHolder) {
        Logger2.d("recordVideoInfo", "播放信息id" + videoInfoHolder);
        // On API 18 and above the report is dropped when the host activity is finishing or
        // destroyed.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                //Activity没有存活
                return;
            }
        }
        VideoPlayInfo videoPlayInfo = videoInfoHolder.getVideoInfo();
        String videoId = videoPlayInfo.getVideoId();
        Logger2.d("recordVideoInfo", "播放信息id" + videoId);
        // Merging keeps the larger cycle count and duration and sums progress. Example: stored 2,
        // 3000, 15000 plus reported 1, 5000, 15000 gives 2, 8000, 15000. The merged record is a
        // new object put under the same id.
        if (playInfos.containsKey(videoId)) {
            Logger2.d("recordVideoInfo", "更新播放信息");
            VideoPlayInfo log = playInfos.get(videoId);
            VideoPlayInfo newPlayInfo = new VideoPlayInfo();
            newPlayInfo.setVideoCycleCount(log.getVideoCycleCount() > videoPlayInfo.getVideoCycleCount() ? log.getVideoCycleCount() : videoPlayInfo.getVideoCycleCount());
            newPlayInfo.setVideoProgress(log.getVideoProgress() + videoPlayInfo.getVideoProgress());
            newPlayInfo.setVideoDuration(log.getVideoDuration() > videoPlayInfo.getVideoDuration() ? log.getVideoDuration() : videoPlayInfo.getVideoDuration());
            newPlayInfo.setVideoId(videoId);
            playInfos.put(videoId, newPlayInfo);
        } else {
            Logger2.d("recordVideoInfo", "添加播放信息");
            // The first report for an id is stored as the object the holder returned.
            playInfos.put(videoId, videoPlayInfo);
        }
        // The size counts distinct ids, so the 31st distinct video triggers a batch upload.
        if (playInfos.size() > 30) {
            uploadPlayRecords();//记录超过30条时上报
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag backgroundFlag) {
        // Only a flag whose background field is false uploads; true only logs.
        if (backgroundFlag != null) {
            try {
                if (backgroundFlag.background == false) {
                    Logger2.d("recordVideoInfo", "后台 上报=");
                    uploadPlayRecords();
                } else {
                    Logger2.d("recordVideoInfo", "前台");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订阅 如果 切换到其他fragment的时候就上报播放记录
     *
     * @param stringValueHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringValueHolder stringValueHolder) {
        Logger2.log("onEventBus liveToMainTabEvent  positon  = " + stringValueHolder.getValue());
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            // Same liveness check as the playback handler: on API 18 and above the event is
            // ignored once the activity is finishing or destroyed.
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                //Activity没有存活
                return;
            }
        }
        currentTab = stringValueHolder.getValue();
        // Any tab value other than "shortvideo" flushes the pending records.
        if (!currentTab.equals("shortvideo")) {
            uploadPlayRecords();
        }
    }

    /**
     * 接收礼物事件，播放礼物动画
     *
     * @param giftEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityEvents.GiftEvent giftEvent) {
        int sendFlag = giftEvent.getIndex();
        String giftCount = giftEvent.getCount();
        Bitmap bitmap = giftEvent.getBitmap();
        String className = giftEvent.getClassName();
        // Without a bitmap nothing is shown, and isSend keeps its previous value.
        if (bitmap == null) {
            return;
        }
        // 当标记是1时表示是自己赠送的礼物
        if (sendFlag == 1) {
            isSend = true;
        } else {
            isSend = false;
        }
        // Draws only for events tagged with HomeActivity's class name whose index is not 1; every
        // other event returns without drawing.
        if (TextUtils.equals(className, HomeActivity.class.getName()) && isSend == false) {
            String testGiftNum = "1";
            // An empty count is treated as 1.
            if (!TextUtils.isEmpty(giftCount)) {
                testGiftNum = giftCount;
            }
            // A count of 1 or less uses the single ChatGiftAnimation; a count such as "5" uses
            // GiftAnimationView with 5.
            if (Integer.parseInt(testGiftNum) <= 1) {
                final ChatGiftAnimation giftAnimation = new ChatGiftAnimation(getContext());
                giftAnimation.setGiftResource(giftEvent.getBitmap());
                giftAnimation.callback = new AnimationCallback() {
                    @Override
                    public void onAnimation(int type, Object data) {
                    }
                };
                // Playback is posted to the view's queue so it starts after the view has been
                // attached by the addContentView call below.
                giftAnimation.post(new Runnable() {
                    @Override
                    public void run() {
                        giftAnimation.play(isSend);
                    }
                });
                // The animation view is laid over the activity's whole content at full size.
                getActivity().addContentView(giftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                final GiftAnimationView giftView = new GiftAnimationView(getContext(), bitmap, Integer.parseInt(testGiftNum), isSend);
                giftView.setAnimationListener(new GiftAnimationView.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                    }
                });
                giftView.post(new Runnable() {
                    @Override
                    public void run() {
                        giftView.start();
                    }
                });
                getActivity().addContentView(giftView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            return;
        }
    }

    // 特效礼物播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityEvents.GiftEvent2 giftEvent2) {
        if (giftEvent2 != null) {
            // Effect gifts from the logged-in user are ignored.
            if (TextUtils.equals(UserSession.getUserid(), giftEvent2.getUserid())) {
                return;
            } else {
                try {
                    if (svgaQueuePlayer == null && iv_svg != null && chat_gift_anim != null) {
                        svgaQueuePlayer = new SvgaQueuePlayer(getContext(), iv_svg, chat_gift_anim);
                        svgaQueuePlayer.init();
                    }
                } catch (Exception e) {
                    svgaQueuePlayer = null;
                }
            }
            // Needs both a player and a non-empty svg_url; otherwise both effect views are hidden.
            if (svgaQueuePlayer != null && !TextUtils.isEmpty(giftEvent2.getSvg_url())) {
                iv_svg.setVisibility(View.VISIBLE);
                chat_gift_anim.setVisibility(View.VISIBLE);
                String svg_name = giftEvent2.getSvg_url();
                String svg_url;
                // Values starting with "http" are used as URLs; any other value is passed through
                // CryptoUtils.decrypt with the session token and a config string.
                if (svg_name.startsWith("http")) {
                    svg_url = svg_name;
                } else {
                    svg_url = CryptoUtils.decrypt(svg_name, MiChatApplication.sessionToken, PackageConfig.configString018);
                }
                // The cache name is the text after the last '/', e.g. "a/b/rose.svga" gives
                // "rose.svga". A file already under SVG_PATH is queued at once; otherwise it is
                // downloaded first through downloadAndPlay.
                String fileName = svg_url.substring(svg_url.lastIndexOf("/") + 1);
                if (FileUtil.exists(FileUtil.SVG_PATH + fileName)) {
                    svgaQueuePlayer.enqueueAndStart(giftEvent2.getUserid(), svg_url);
                } else {
                    if (!TextUtils.isEmpty(svg_url)) {
                        GiftBaseActivity.downloadAndPlay(svgaQueuePlayer, giftEvent2.getUserid(), svg_url);
                    }
                }
            } else {
                iv_svg.setVisibility(View.GONE);
                chat_gift_anim.setVisibility(View.GONE);
                Logger2.d("聊天页面特效礼物播放失败");
            }
        }
    }

    /**
     * Synchronized on the fragment, so two calls never interleave their copy and clear of
     * playInfos.
     */
    public synchronized void uploadPlayRecords() {
        // An empty map returns early, so repeated triggers send no empty batches.
        if (playInfos.isEmpty()) {
            Logger2.d("recordVideoInfo", "videoInfos=空");
            return;
        }
        Gson gson = new Gson();
        List<VideoPlayInfo> videoInfos = new ArrayList<>();
        // Values are copied in the map's index order.
        for (int i = 0; i < playInfos.size(); i++) {
            String key = playInfos.keyAt(i);
            VideoPlayInfo info = playInfos.valueAt(i);
            videoInfos.add(info);
        }
        // The TypeToken gives Gson the element type, so the output is a JSON array of
        // VideoPlayInfo objects.
        String videplayjson = gson.toJson(videoInfos, new TypeToken<ArrayList<VideoPlayInfo>>() {
        }.getType());
        Logger2.d("recordVideoInfo", "videplayjson=" + videplayjson);
        // The map is emptied before the request is sent, so later reports start a new batch
        // whatever the request's outcome.
        playInfos.clear();
        if (!StringUtils.isEmpty(videplayjson)) {
            Logger2.d("上报浏览量ID="+videplayjson);
            // Sent with the type "views"; both callbacks only log the result.
            new AccountApi().updateShortVideo(videplayjson, "views", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.d(data);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger2.d("error=" + error + "---message" + msg);
                }
            });
        }
    }
}
