/*
 * A video view that plays a clip through a player entry that CacheManager looks up by key, showing
 * a thumbnail, a start button, a loading line and a progress bar from video_layout_standard. Every
 * state change goes through setStateAndUi, which stores the integer state, starts or releases work
 * for it, then lets dispatchStateUi switch the widgets. Player callbacks such as onPrepared,
 * onInfo and onRenderingStart drive the same widgets. Once started by onPrepared or state 2, a
 * repeating timer reads position and duration and turns them into a 0–100 percent for the bar and
 * the optional ProgressListener.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mm.michat.R;
import com.mm.michat.common.widget.LoadingLineView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;

import unnamed.LogUtil;
import com.mm.michat.utils.NetworkUtil;
import unnamed.CacheManager;
import unnamed.ToastUtil;
import unnamed.ProgressListener;
import unnamed.VideoViewBridge;

/**
 * 普通的视频播放类
 */

public class ShanaiShortVideoView extends GSYVideoView {

    protected View startButton;
    protected View thumbView;
    protected SeekBar progressBar;
    protected ImageView ivStart;
    /**
     * Started in init and stopped only when onInfo reports 702; the layout methods below change
     * only its visibility.
     */
    LoadingLineView loadingView;
    protected RelativeLayout surfaceContainer;
    protected RelativeLayout thumbContainer;
    protected ProgressListener progressListener;//播放进度回调
    /**
     * Passed to CacheManager in getGSYVideoManager and releasePlayer, so set it before playback
     * starts so that both calls use the same key.
     */
    protected String key = "";
    /**
     * progressTimer checks this after each update before posting itself again, so clearing it
     * stops a run that is already queued from rescheduling.
     */
    protected boolean progressTimerRunning = false;
    // 播放或暂停时每秒刷新一次进度
    Runnable progressTimer = new Runnable() {
        @Override
        public void run() {
            // Only states 2 and 5 read a position. Passing 0 as the secondary progress lets
            // setProgressUi use the manager's buffered percentage when that is positive.
            if (mCurrentState == 2 || mCurrentState == 5) {
                setTextAndProgress(0);
            }
            if (progressTimerRunning) {
                postDelayed(this, 1000);
            }
        }
    };


    public ShanaiShortVideoView(@NonNull Context context) {
        super(context);
    }

    public ShanaiShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShanaiShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放的key值 单页面多个播放的时候可以用到
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected boolean isPlayerAvailable(Context context) {
        return false;
    }

    @Override
    protected void init(Context context) {
        // The base init runs before the lookups below, which expect the views of getLayoutId to be
        // in the hierarchy.
        super.init(context);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);
        startButton = findViewById(R.id.start);
        thumbContainer = (RelativeLayout) findViewById(R.id.thumb);
        // ivStart and startButton are the same R.id.start view; clickStart toggles ivStart's
        // visibility to track play and pause in state 3.
        ivStart=(ImageView) findViewById(R.id.start);
        loadingView=(LoadingLineView)findViewById(R.id.lineloading);
        loadingView.startLoading();
        progressBar = (SeekBar) findViewById(R.id.unmovable_bar);
        // In the layout editor preview, thumbnail setup is skipped.
        if (isInEditMode())
            return;
        // Re-attaches a thumbnail already held in thumbView, but not in full screen.
        if (thumbView != null && !mIfCurrentIsFullscreen && thumbContainer != null) {
            thumbContainer.removeAllViews();
            addThumbView(thumbView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d("TOUCHTEST", "onTouchEvent= " + event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        LogUtil.d("TOUCHTEST", "onInterceptTouchEvent=" + event.getAction());
        return super.onInterceptTouchEvent(event);
    }


    /**
     * 开始播放逻辑，这里为默认，有需要可以重载
     */
    @Override
    public void startPlayLogic() {
        LogUtil.d("VIDEOTEST", "startPlayLogic");
        prepareVideo();
    }

    /**
     * 开始播放
     */
    public boolean clickStart() {
        LogUtil.d("clickStart---mCurrentState= " + mCurrentState);
        if (mCurrentState == 0 || mCurrentState == 7) {
            startButtonLogic();
        } else if (mCurrentState == 3) {
            // In state 3 the start icon's visibility decides the direction: visible means start
            // and hide it, hidden means pause and show it. Only this branch also sets mLastState.
            // With a null ivStart nothing happens and the method returns true.
            if(ivStart!=null){
                if(ivStart.getVisibility()== View.VISIBLE){
                    ivStart.setVisibility(GONE);
                    // Manager exceptions are printed and swallowed, so the state and UI change
                    // below still happen.
                    try {
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLastState = 2;
                    setStateAndUi(2);
                    return true;
                }else{
                    ivStart.setVisibility(VISIBLE);
                    try {
                        onVideoPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLastState = 5;
                    setStateAndUi(5);
                    return false;
                }
            }
        } else if (mCurrentState == 2) {
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(5);
            return false;
        } else if (mCurrentState == 5) {
            // Resuming from 5 when the clip was never played or prepared shows the idle UI before
            // starting.
            if (!mHadPlay && !mHadPrepared) {
                showIdleUi();
            }

            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(2);
            return true;
        } else if (mCurrentState == 6) {
            startButtonLogic();
            return true;
        }
        return true;
    }

    /**
     * Ignored while thumbContainer is null, so call it after init has found the container.
     */
    public void setThumbImageView(View thumb) {
        if (thumbContainer != null) {
            thumbView = thumb;
            addThumbView(thumbView);
        }
    }

    /**
     * Only the container is emptied; thumbView keeps its reference, so init can attach it again.
     */
    public void clearThumbView() {
        if (thumbContainer != null) {
            thumbContainer.removeAllViews();
        }
    }

    public View getThumbImageView() {
        return thumbView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return thumbContainer;
    }

    /**
     * Any previous thumbnail is removed first, so the container holds one child. Params are read
     * after addView, which gives the view params if it had none, and both sides are forced to
     * match_parent.
     */
    protected void addThumbView(View view) {
        if (thumbContainer != null) {
            thumbContainer.removeAllViews();
            thumbContainer.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    protected void startProgressTimer() {
        // Cancelling first keeps repeated starts from queuing two runs. The first tick comes after
        // 300 ms, then one every 1000 ms.
        cancelProgressTimer();
        progressTimerRunning = true;
        postDelayed(progressTimer,300);
    }

    protected void cancelProgressTimer() {
        progressTimerRunning = false;
        removeCallbacks(progressTimer);
    }

    /**
     * 不用立即返回事件
     */
    protected void setTextAndProgress(int totalTimeDuration) {
        // The argument goes on as the secondary progress, and immediately is always false here.
        updateProgress(totalTimeDuration, false);
    }

    protected void updateProgress(int secondaryProgres, boolean immediately) {
        int currentPosition = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // Integer percent of position over duration: 45000 of 90000 gives 50. A zero duration is
        // replaced by 1 to avoid dividing by zero.
        int progress = currentPosition * 100 / (duration == 0 ? 1 : duration);
        setProgressUi(progress, secondaryProgres, currentPosition, duration, immediately);
    }

    /**
     * @param progress         拖动进度
     * @param secProgress      次要进度
     */
    protected void setProgressUi(int progress, int secProgress, int currentTime, int totalTime, boolean isImmediatelyRun) {
        LogUtil.d("progress=" + progress);
        LogUtil.d("secProgress=" + secProgress);
        LogUtil.d("currentTime=" + currentTime);
        LogUtil.d("totalTime=" + totalTime);
        // The listener hears only state 2 ticks, so while paused in 5 the bar still updates but
        // the listener does not.
        if (progressListener != null && mCurrentState == 2) {
            progressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (progressBar == null) {
            return;
        }
        // A positive buffered percentage from the manager replaces the value passed in.
        if (getGSYVideoManager().getBufferedPercentage() > 0) {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }
        // Anything above 94 snaps to 100, so 95 is shown as fully buffered.
        if (secProgress > 94) {
            secProgress = 100;
        }
        progressBar.setSecondaryProgress(secProgress);
        // With a zero position the bar keeps its last value. The max is fixed at 100 to match the
        // percent.
        if ((currentTime > 0)) {//走动状态
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so the runnable does not keep posting to a view that has left the
        // window.
        cancelProgressTimer();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        LogUtil.d("onPrepared ");
        // The timer starts here at prepare time, before any move to state 2.
        startProgressTimer();
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        LogUtil.d("onCompletion ");
    }

    @Override
    public void onBufferingUpdate(int percent) {
        LogUtil.d("onBufferingUpdate---percent= " + percent);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        LogUtil.d("onSeekComplete ");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtil.d("onError---what= " + what + "---extra= " + extra);
        // Shows a short toast after the base error handling and the log.
        ToastUtil.postShortToast("视频播放失败");
    }

    @Override
    public void onInfo(int what, int extra) {

        super.onInfo(what, extra);
        LogUtil.d("onInfo---what= " + what + "---extra= " + extra);
        // Code 702 stops and hides the loading line and 701 restarts and shows it; other codes are
        // only logged.
        if (what == 702) {
            if(loadingView!=null){
                loadingView.stopLoading();
                loadingView.setVisibility(GONE);
            }
        }else if(what == 701){
            if(loadingView!=null){
                loadingView.startLoading();
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onRenderingStart(Surface surface) {
        super.onRenderingStart(surface);
        // The thumbnail is hidden once frames render; the normal, error and complete layouts make
        // it visible again.
        if (thumbContainer != null && thumbContainer.getVisibility() == VISIBLE) {
            thumbContainer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        super.onSurfaceDestroyed(surface);
        // On surface loss the thumbnail is hidden only while the network is available; otherwise
        // it is left as it is.
        if (NetworkUtil.isNetworkAvailable()) {
            if (thumbContainer != null && thumbContainer.getVisibility() == VISIBLE) {
                thumbContainer.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        LogUtil.d("onVideoPause ");
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        LogUtil.d("onVideoResume ");
    }

    @Override
    public void onVideoResume(boolean seekingTime) {
        super.onVideoResume(seekingTime);
        LogUtil.d("onVideoResume---seek= " + seekingTime);
    }


    public void showNormalState() {
        setStateAndUi(0);
    }

    /**
     * 设置播放显示状态
     */
    @Override
    protected void setStateAndUi(int state) {
        // Stored first, so isCurrentMediaListener checks, the timer and dispatchStateUi all see
        // the new state.
        mCurrentState = state;

        // The prepared flag is cleared for states 6 and 7 every time, and for 0 only when this
        // view is the current media listener.
        if ((state == 0 && isCurrentMediaListener()) ||
                state == 6 ||
                state == 7) {
            mHadPrepared = false;
        }

        switch (mCurrentState) {
            case 0:
                // Only the current listener releases the manager's video, resets the buffer point
                // and saved time, and gives up audio focus. releaseNetWorkState runs either way.
                if (isCurrentMediaListener()) {
                    LogUtil.d(hashCode() + "------------------------------ dismiss CURRENT_STATE_NORMAL");
                    cancelProgressTimer();
                    getGSYVideoManager().releaseVideo();
                    mBufferPoint = 0;
                    mSaveChangeViewTime = 0;
                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                    }
                }
                releaseNetWorkState();
                break;
            case 2:
                if (isCurrentMediaListener()) {
                    LogUtil.d(hashCode() + "------------------------------ CURRENT_STATE_PLAYING");
                    // The timer runs only in the view that is the current listener.
                    startProgressTimer();
                }
                break;
            case 5:
                cancelProgressTimer();
                break;
            case 6:
                cancelProgressTimer();
                // Pins the bar at 100 before dispatchStateUi hides it in the complete layout.
                if(progressBar!=null){
                    progressBar.setProgress(100);
                }
                break;
            case 7:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseVideo();
                }
                break;
            default:
                break;
        }
        // Widget changes come after the state work; states 1 and 3 reach only this step.
        dispatchStateUi(state);
    }

    // 按播放状态切换各控件的显示
    protected void dispatchStateUi(int state) {
        // States 1 and 3 share one look: bar and start button hidden, loading line shown. Unknown
        // states leave the widgets unchanged.
        switch (state) {
            case 0:
                showNormalLayout();
                break;
            case 1:
                showPreparingLayout();
                break;
            case 2:
                showPlayingLayout();
                break;
            case 3:
                showPauseLayout();
                break;
            case 5:
                showPausedLayout();
                break;
            case 6:
                showCompleteLayout();
                break;
            case 7:
                showErrorLayout();
                break;
            default:
                break;
        }
    }


    public void setGSYVideoProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    protected void showPlayingLayout() {
        setViewVisibility(progressBar, View.VISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showNormalLayout() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(thumbContainer, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showPausedLayout() {
        setViewVisibility(progressBar, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showPreparingLayout() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
    }

    protected void showPauseLayout() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
    }

    protected void showErrorLayout() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(thumbContainer, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    /**
     * Left empty, so calling it changes no view here.
     */
    protected void clearIdleViewsPlaceholder() {
    }

    protected void showCompleteLayout() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(thumbContainer, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    /**
     * Any widget may be null if the layout lacks its id, so null views are skipped.
     */
    protected void setViewVisibility(View view, int i) {
        if (view != null) view.setVisibility(i);
    }

    @Override
    public VideoViewBridge getGSYVideoManager() {
        // The manager for this key is given the application context on every call, then fetched
        // again with the same key.
        CacheManager.get(getKey()).initContext(getContext().getApplicationContext());

        return CacheManager.get(getKey());
    }

    @Override
    public void setDisplay(Surface surface) {
        super.setDisplay(surface);
    }

    @Override
    protected void setDisplayInternal(Surface surface) {
        super.setDisplayInternal(surface);
    }

    @Override
    protected void releasePlayer() {
        // Releases only the CacheManager entry for this view's key.
        CacheManager.release(getKey());
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        // The position is read only in states 2 and 5. An exception returns 0 at once, skipping
        // the stored position.
        if (mCurrentState == 2 ||
                mCurrentState == 5) {
            try {
                position = (int) getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        // When the read gives 0 but a stored mCurrentPosition is positive, that value wins: after
        // a reset to state 0 with 12000 stored, the result is 12000.
        if (position == 0 && mCurrentPosition > 0) {
            return (int) mCurrentPosition;
        }
        return position;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        // A failed read returns 0, which updateProgress then replaces with 1 in the divisor.
        try {
            duration = (int) getGSYVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return duration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    public View getStartButton() {
        return startButton;
    }

    /**
     * Left empty, so calling stop does not affect playback.
     */
    public void stop() {
    }

    @Override
    protected void hideAllWidget() {
    }

}
