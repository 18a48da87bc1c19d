/*
 * Shows a carousel of ads that it fetches through AccountApi, using the configured mode and url.
 * It inflates one page per ad by the ad's type and adds dot indicators when there are two or more
 * ads. loopRunnable, posted on BannerHandler, moves to the next page after each ad's keep time. A
 * separate java.util.Timer counts remainingTime down in one-second steps while autoPlay is true;
 * at zero it sends WHAT, and the handler calls loadAds again to refresh the list. Dragging pauses
 * both the loop and the countdown, settling or idle resumes them, and controlBanner lets outside
 * code do the same.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;
import com.mm.michat.home.ui.activity.HomeActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccountApi;
import unnamed.AdPagerAdapter;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import android.widget.EdgeEffect;
import unnamed.GsonUtils;
import unnamed.Logger2;
import unnamed.ToastUtil;

public class NewAdLayout extends RelativeLayout {
    /**
     * Passed to fetchModeConfig; read from styleable index 2 (default 0) or set through setMode.
     */
    private int mode = 0;

    /**
     * Default dwell per page in ms; also the value remainingTime is raised to after a drag, and
     * half of the default refresh interval (10000).
     */
    private static final int COMMON_KEEP_TIME = 5000;
    /**
     * Both the countdown tick interval and the amount subtracted per tick, in ms.
     */
    private static final int COMMON_PERIOD_TIME = 1000;
    private static final int WHAT = 1;
    /**
     * Index of the dot that is currently enabled; onPageSelected disables it before enabling the
     * new one.
     */
    private int lastPosition = 0;
    private int currentPosition = 0;

    /**
     * Milliseconds left before the next reload; decremented on the timer thread and reset by
     * startUpdateTimer(true).
     */
    private long remainingTime = 10000;
    private LinearLayout indicatorLayout;
    private AdPagerAdapter adapter;
    /**
     * One inflated page per ad, rebuilt in place by fillViews; the same list object is handed to
     * the adapter.
     */
    private List<View> views;
    private BannerViewPager bannerPager;
    private ImageView iv_bg;
    private BannerHandler handler;
    /**
     * Starts true, but no loop is posted until startAutoPlay runs; pause clears it, which also
     * freezes the countdown.
     */
    private boolean autoPlay = true;
    private AdListBean adList;
    private String url = "";
    /**
     * Timer and task are both null while stopped and are recreated on each start, because a
     * cancelled Timer or TimerTask cannot be scheduled again.
     */
    private TimerTask updateTask;
    private Timer updateTimer;

    public NewAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Created before loadAds or startAutoPlay can run, since both post to it.
        handler = new BannerHandler(new WeakReference<NewAdLayout>(this));
        View.inflate(context, R.layout.layout_new_ad, this);
        bannerPager = (BannerViewPager) this.findViewById(R.id.pager);
        indicatorLayout = (LinearLayout) this.findViewById(R.id.ll_indicator);
        iv_bg = this.findViewById(R.id.iv_bg);
        // Without a pager in the inflated layout, no attributes are read and nothing is loaded.
        if (bannerPager == null) {
            return;
        }
        setupEdgeEffects();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewAdLayout);
        mode = a.getInt(2, 0);

        // -1 marks an attribute that is absent, so the margin from the layout XML is kept.
        int marginTop = a.getDimensionPixelSize(4, -1);
        int marginBottom = a.getDimensionPixelSize(0, -1);
        int marginRight = a.getDimensionPixelSize(3, -1);
        int marginLeft = a.getDimensionPixelSize(1, -1);
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        // LayoutParams here resolves to RelativeLayout.LayoutParams, the type that carries the
        // margin fields.
        if (layoutParams instanceof LayoutParams) {
            if (marginTop != -1)
                ((LayoutParams) layoutParams).topMargin = marginTop;
            if (marginBottom != -1)
                ((LayoutParams) layoutParams).bottomMargin = marginBottom;
            if (marginRight != -1)
                ((LayoutParams) layoutParams).rightMargin = marginRight;
            if (marginLeft != -1)
                ((LayoutParams) layoutParams).leftMargin = marginLeft;
        }
        bannerPager.setLayoutParams(layoutParams);

        a.recycle();
        // A view that starts hidden waits for setVisibility to trigger the first load.
        if(getVisibility()==VISIBLE){
            loadAds();
        }
    }

    /**
     * The first successful response finds no adapter and goes through setupPager. Later responses
     * rebuild the pages in place, jump to page 0, recreate the dots, restart the loop and reset
     * the countdown. A response with no ads leaves the old list showing. Parse failures or null
     * data throw inside the try and are only printed.
     */
    synchronized void loadAds() {
        AccountApi accountApi = new AccountApi();
        accountApi.fetchModeConfig(mode, url, new DataCallback<String>() {
            @Override
            public void onSuccess(String json) {
                AdListBean adListBean = GsonUtils.parseJson(json, AdListBean.class);

                try {
                    if (adListBean.getData().size() > 0) {
                        adList = adListBean;
                        if (adapter != null) {
                            fillViews(adList);
                            adapter.setAdData(adList);
                            adapter.notifyDataSetChanged();
                            // Jumps without animation so a refreshed list always starts from its
                            // first ad.
                            bannerPager.setCurrentItem(0,false);

                            // createIndicators only appends, so the old dots must go first.
                            indicatorLayout.removeAllViews();
                            createIndicators();

                            startAutoPlay();
                            // true resets remainingTime to the new list's total show time.
                            startUpdateTimer(true);
                        } else {
                            setupPager();
                            // Hides iv_bg once the first pages are in place.
                            setBackground(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String msg) {
                // Only error code -1 shows the network toast; other failures are silent.
                if (i == -1) {
                    ToastUtil.postShortToast("网络失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Runs only while adapter is null, so the page listener below is registered once.
     */
    private void setupPager() {
        try {
            if (views == null) {
                views = new ArrayList<>();
            }

            // Leaves adapter null for a missing or empty list, so the next successful load comes
            // back here.
            if (adList == null || adList != null && adList.getData().size() <= 0) {
                return;
            }
            fillViews(adList);
            adapter = new AdPagerAdapter(getContext(), adList, views);
            bannerPager.setAdapter(adapter);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Clears the edge glow on every scroll frame.
                    hideEdgeEffects();
                }

                @Override
                public void onPageSelected(int index) {
                    currentPosition = index;
                    if (indicatorLayout == null) {
                        return;
                    }

                    // A selected position with no matching ad leaves the dots unchanged.
                    if (index >= adList.getData().size()) {
                        return;
                    }

                    // With fewer than two ads there are no dots, so these checks end the method
                    // early.
                    if (indicatorLayout.getChildAt(lastPosition) == null) {
                        return;
                    }

                    if (indicatorLayout.getChildAt(index) == null) {
                        return;
                    }
                    indicatorLayout.getChildAt(lastPosition).setEnabled(false);
                    indicatorLayout.getChildAt(index).setEnabled(true);
                    lastPosition = index;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    Logger2.d("ADTEST","onPageScrollStateChanged = "+i);
                    switch (i) {

                        case ViewPager.SCROLL_STATE_IDLE:
                            // Resumes only when a drag has stopped both the loop and the countdown
                            // and nothing has restarted them yet.
                            if (updateTimer == null && updateTask == null && !autoPlay) {
                                startAutoPlay();
                                // Guarantees at least one full page time before a reload after the
                                // user lets go: 3000 ms left becomes 5000, while 7000 ms is kept.
                                if (remainingTime <= COMMON_KEEP_TIME - COMMON_PERIOD_TIME) {
                                    remainingTime = COMMON_KEEP_TIME;
                                }
                                // false keeps the remaining countdown instead of restarting it
                                // from the full total.
                                startUpdateTimer(false);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // Touching the pager stops both page advancing and the refresh
                            // countdown.
                            pause();
                            stopUpdateTimer();
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            // Settling restarts at once if paused, without waiting for idle.
                            if (!autoPlay) {
                                startAutoPlay();
                                if (remainingTime <= COMMON_KEEP_TIME - COMMON_PERIOD_TIME) {
                                    remainingTime = COMMON_KEEP_TIME;
                                }
                                startUpdateTimer(false);
                            }
                            break;
                    }
                }
            });

            createIndicators();

        //on the first run, auto play only starts when the start tab is "live"
        if(firstRun&&!HomeActivity.startTabKey.equals("live")){
            // When skipped, autoPlay stays true but no loop is posted, so paging starts only on
            // controlBanner(true) or after a drag.
            firstRun=false;
        }else{
            startAutoPlay();
        }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /** fill the views */
    private boolean fillViews(AdListBean adList) {
        // Returns false and leaves views untouched for a null context or a missing or empty list.
        Context context = getContext();
        if(context==null)
            return false;
        if (adList == null) {
            return false;
        } else if (adList.getData() == null) {
            return false;
        } else if (adList.getData().size() == 0) {
            return false;
        }

        // Clears rather than replaces the list, because the adapter holds this same instance.
        if (views != null) {
            views.clear();
        }
        // An ad whose type matches none of the four layout types gets no view, so views can be
        // shorter than the data list.
        for (int i = 0; i < adList.getData().size(); i++) {
            //mode1
            if (adList.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_1)) {
                View v1 = View.inflate(getContext(), R.layout.ad_layout1, null);
                views.add(v1);
            } else if (adList.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_2)) {
                //mode2
                View v2 = View.inflate(getContext(), R.layout.ad_layout2, null);
                views.add(v2);
            } else if (adList.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_3)) {
                //mode3
                View v3 = View.inflate(getContext(), R.layout.ad_layout3, null);
                views.add(v3);
            }else if (adList.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_4)) {
                //mode4
                View v4 = View.inflate(getContext(), R.layout.ad_layout4, null);
                views.add(v4);
            }

        }
        return true;
    }

    /**
     * Adds one 3 dp dot per ad, with a 3 dp gap before every dot but the first, and enables the
     * first dot to match page 0. Nothing is added for zero or one ad.
     */
    private void createIndicators() {
        try {
            if(adList.getData().size() <= 1){
                return;
            }
            for (int i = 0; i < adList.getData().size(); i++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(R.drawable.ad_indicator);
                dot.setEnabled(false);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(
                                DisplayUtils2.dp2px(getContext(),3.0F), DisplayUtils2.dp2px(getContext(),3.0F));
                params.gravity = Gravity.END| Gravity.BOTTOM;
                if (i != 0) {
                    params.leftMargin = DisplayUtils2.dp2px(getContext(),3.0F);
                }
                dot.setLayoutParams(params);
                indicatorLayout.addView(dot);
            }
            indicatorLayout.getChildAt(0).setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the ad's keep_time when it parses to 3000 or more, and 5000 otherwise: "8000" gives
     * 8000, "2500" gives 5000. A null list, an index out of range or an unparsable value also give
     * 5000.
     */
    public long getBannerDelayTime(int currentItem) {
        long singleBannerTime = COMMON_KEEP_TIME;
        try {
            if (adList != null && adList.getData().size() > 0 && currentItem < adList.getData().size()) {
                String keepTime = adList.getData().get(currentItem).getKeep_time();
                long mSingleBannerTime = Long.parseLong(keepTime);
                Logger2.d("ADTEST","单个广告停留时间getSingleBannerDelayedTime = "+keepTime);
                if (mSingleBannerTime >= 3000) {
                    singleBannerTime = mSingleBannerTime;
                }
            }
            return singleBannerTime;
        }catch (Exception e){
            return COMMON_KEEP_TIME;
        }

    }

    /**
     * 开启广告的轮播
     */
    private void startAutoPlay() {
        Logger2.d("ADTEST","开始轮播");
        if (adList == null) {
            return;
        }
        // Removing any pending loop first keeps a single loopRunnable in the queue.
        pause();
        autoPlay = true;
        // The first delay is taken from ad 0, whatever page is showing.
        mDelayedTime = getBannerDelayTime(0);
        Logger2.d("ADTEST"," startAutoPlay mDelayedTime "+mDelayedTime);
        handler.postDelayed(loopRunnable, mDelayedTime);
    }

    //停止广告的轮播
    public void pause() {
        // Leaves the countdown timer scheduled, but with autoPlay false its ticks no longer
        // subtract.
        Logger2.d("ADTEST","停止轮播");
        autoPlay = false;
        handler.removeCallbacks(loopRunnable);
    }

    /**
     * Public switch for outside code; resuming keeps the remaining countdown rather than resetting
     * it.
     */
    public void controlBanner(boolean isPlayBanner) {
        Logger2.d("ADTEST","controlBanner" + isPlayBanner);
        if (isPlayBanner) {
            startAutoPlay();
            startUpdateTimer(false);
        } else {
            pause();
            stopUpdateTimer();
        }
    }

    /**
     * Stopping first means the fields are always null below, so a fresh Timer and task are built
     * on every call.
     */
    private void startUpdateTimer(boolean isReset) {
        stopUpdateTimer();
        // Captured for the reset and the log only; the task itself reads the shared remainingTime.
        final long finalRemainingTime = getTotalShowTime();
        if (isReset) {
            remainingTime = finalRemainingTime;
        }
        if (updateTimer == null) {
            updateTimer = new Timer();
        }
        if (updateTask == null) {
            updateTask = new TimerTask() {
                @Override
                public void run() {
                    Logger2.d("ADTEST","startUpdateTimer--finalRemainingTime= " + finalRemainingTime + " mIsAutoPlay " + autoPlay);
                    if (autoPlay) {
                        // The task runs on the Timer's own thread. For example, two ads with keep
                        // times "3000" and "6000" total 9000, so a reload comes nine ticks later
                        // while playing.
                        remainingTime -= COMMON_PERIOD_TIME;
                    }
                    Logger2.d("ADTEST","startUpdateTimer--remainingTime= "+remainingTime);
                    if (remainingTime <= 0) {
                        // Sends a message instead of calling loadAds here, so the reload runs on
                        // the thread the handler was created on.
                        stopUpdateTimer();
                        handler.sendEmptyMessage(WHAT);
                    }
                }
            };
        }
        if (updateTimer != null && updateTask != null) {
            updateTimer.schedule(updateTask, COMMON_PERIOD_TIME, COMMON_PERIOD_TIME);
        }
    }

    private void stopUpdateTimer() {
        try {
            Logger2.d("ADTEST","stopUpdateTimer");
            if (updateTimer != null) {
                Logger2.d("ADTEST","stopUpdateTimer--updateTimer.cancel");
                updateTimer.cancel();
                updateTimer = null;
            }
            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }
            // Also drops a WHAT message that was queued but not yet handled, so no reload follows
            // a stop.
            handler.removeMessages(WHAT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single ad uses req_interval. Several ads use the sum of their keep times, with any value
     * of 2000 or less counted as 4000: "0", "5000" and "1500" give 13000. Any parse failure or
     * null list returns 10000, since totalTime is assigned only after the loop finishes.
     */
    private long getTotalShowTime() {
        long totalTime = COMMON_KEEP_TIME * 2;
        try {
            if (adList.getData().size() == 1) {
                //只有一个
                String reqInterval = adList.getReq_interval();
                totalTime = Long.parseLong(reqInterval);
            } else if (adList.getData().size() > 1) {
                long fetchTotalTime = 0;
                for (int i = 0; i < adList.getData().size(); i++) {
                    String keepTime = adList.getData().get(i).getKeep_time();
                    long keepTimer = Long.parseLong(keepTime);
                    Logger2.d("ADTEST","keepTimer = "+keepTime);
                        //keep_time字段 兼容 不设置停留时间 或者 设置0的情况
                        if (keepTimer <= 2000) {
                            keepTimer = 4000;
                        }
                        fetchTotalTime += keepTimer;
                }
                totalTime = fetchTotalTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalTime;
    }

    @Override
    public void setVisibility(int visibility) {
        // Loads only on a change from GONE to VISIBLE and only if no list has arrived yet, so a
        // failed first load is retried here; INVISIBLE to VISIBLE does not load.
        if (visibility == VISIBLE && this.getVisibility() == GONE) {
            if (adList == null) {
                loadAds();
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Edge glow effects of the pager, read by reflection so they can be cleared while scrolling.
     */
    private EdgeEffect leftEdgeEffect;
    /**
     * Both stay null if the reflection fails, which turns hideEdgeEffects into a no-op.
     */
    private EdgeEffect rightEdgeEffect;

    /**
     * Looks up fields declared directly on the pager's runtime class; any failure is printed and
     * logged, not thrown.
     */
    void setupEdgeEffects() {
        try {
            Field from = bannerPager.getClass().getDeclaredField("mLeftEdge");
            Field to = bannerPager.getClass().getDeclaredField("mRightEdge");
            if (from != null && to != null) {
                from.setAccessible(true);
                to.setAccessible(true);
                leftEdgeEffect = (EdgeEffect) from.get(bannerPager);
                rightEdgeEffect = (EdgeEffect) to.get(bannerPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i("NewAdLayout ", e.toString());
        }
    }

    /**
     * finish plus zero size keeps the glow from drawing; it does nothing unless both effects were
     * found.
     */
    void hideEdgeEffects() {
        if (leftEdgeEffect != null && rightEdgeEffect != null) {
            leftEdgeEffect.finish();
            rightEdgeEffect.finish();
            leftEdgeEffect.setSize(0, 0);
            rightEdgeEffect.setSize(0, 0);
        }
    }

    /**
     * Delay of the most recently posted loop step, in ms.
     */
    private long mDelayedTime = 5000L;
    /**
     * Reposts itself on every run, so once started it runs until pause removes it. With three
     * pages and page 1 showing, it moves to page 2 (the last) with keep time plus 1000. The next
     * run computes 3 >= 3 and jumps back to page 0 without animation.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Logger2.d("ADTEST","mLoopRunnable.run " + " mIsAutoPlay " + autoPlay);
                if (autoPlay) {
                    currentPosition = bannerPager.getCurrentItem();
                    Logger2.d("ADTEST","单个广告自动播放 现在的position "+currentPosition);
                    Logger2.d("ADTEST","单个广告自动播放 总共数量 "+adapter.getCount());
                    currentPosition++;
                    if (currentPosition >= adapter.getCount()) {
                        //重置到第一个广告
                        currentPosition = 0;
                        mDelayedTime = getBannerDelayTime(currentPosition);
                        bannerPager.setCurrentItem(currentPosition, false);
                        handler.postDelayed(this, mDelayedTime);


                    } else {
                        //单个广告播放时间
                        mDelayedTime = getBannerDelayTime(currentPosition);
                        //最后一条多加1秒
                        if (currentPosition == adapter.getCount() - 1) {
                            mDelayedTime = mDelayedTime + 1000L;
                        }
                        bannerPager.setCurrentItem(currentPosition);
                        handler.postDelayed(this, mDelayedTime);
                    }
                    Logger2.d("ADTEST","mLoopRunnable.run " + "单个广告自动播放 mDelayedTime " + mDelayedTime + " mCurrentItem " + currentPosition);
                } else {
                    // If the loop runs while paused, it polls again every 3 s instead of
                    // advancing.
                    mDelayedTime = 3000;
                    handler.postDelayed(this, mDelayedTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.d("ADTEST","mLoopRunnable.run " + " Exception " + e.getMessage());
            }
        }
    };
    /**
     * Read by setupPager to decide whether the first build starts the loop.
     */
    private boolean firstRun = true;

    public int getMode() {
        return mode;
    }

    /**
     * Takes effect on the next loadAds call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes effect on the next loadAds call.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shows or hides the iv_bg image.
     */
    public void setBackground(boolean isShow) {
        if (isShow) {
            iv_bg.setVisibility(VISIBLE);
        } else {
            iv_bg.setVisibility(GONE);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the layout alive.
     */
    static class BannerHandler extends Handler {

        private WeakReference<NewAdLayout> owner;

        private BannerHandler(WeakReference<NewAdLayout> weakReference) {
            owner = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == WHAT) {
                    Logger2.d("ADTEST","handleMessage == " + WHAT);
                    // If the layout has been collected, get() returns null and the exception is
                    // caught and printed.
                    owner.get().loadAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityListener listener){
        this.visibilityListener = listener;
    }

    WindowVisibilityListener visibilityListener;

    /**
     * Forwards only VISIBLE and GONE to the listener; INVISIBLE is not reported.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Logger2.d("ADTEST","visibility : "+visibility);
        if(visibilityListener!=null){
            if(visibility == VISIBLE){
                visibilityListener.onVisibilityChanged(true);
            }else if (visibility == GONE){
                visibilityListener.onVisibilityChanged(false);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Receives true when the window becomes visible and false when it becomes gone.
     */
    public interface WindowVisibilityListener {
        void onVisibilityChanged(boolean visibilityChanged);
    }
}
