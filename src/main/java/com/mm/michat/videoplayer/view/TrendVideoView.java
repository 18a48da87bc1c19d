/*
 * A trend-item video view that finds its player manager in CacheManager by a string key, looking
 * it up again on each getGSYVideoManager call. Clicks go through handleStartClick, which picks the
 * next state from mCurrentState and calls setStateAndUi. That method starts or stops the progress
 * timer and releases the video when this view is the current media listener, then calls
 * updateUiForState to toggle the progress bar, thumbnail, start button and loading line. While the
 * timer runs, progressRunnable polls position and duration, and applyProgress feeds percentages to
 * the SeekBar and an optional ProgressListener. Size hints set through the setters are copied into
 * NetworkState by startPlayLogic just before prepareVideo.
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

import unnamed.CacheManager;
import unnamed.Logger2;
import unnamed.NetworkState;
import unnamed.ProgressListener;
import unnamed.ToastUtil;
import unnamed.VideoManager;

public class TrendVideoView extends GSYVideoView{

    /**
     * init binds ivStart and startButton to the same R.id.start view, once as an ImageView and
     * once as a plain View.
     */
    protected ImageView ivStart;
    protected View thumbImageView;
    protected View startButton;
    protected RelativeLayout thumbLayout;

    protected SeekBar progressBar;
    protected ProgressListener progressListener;
    protected RelativeLayout surfaceContainer;

    LoadingLineView loadingView;
    /**
     * tagWH, expectW and expectH stay 0 until their setters are called, and startPlayLogic passes
     * whatever they hold to NetworkState.
     */
    protected int tagWH = 0;
    protected float expectW = 0;
    protected float expectH = 0;
    /**
     * Every manager lookup in getGSYVideoManager and the release in releasePlayer go through this
     * key, so it should be set before any playback call.
     */
    protected String key="";
    /**
     * progressRunnable reads this flag before reposting itself. removeCallbacks alone would not
     * stop a run that is already executing from posting again.
     */
    protected boolean progressTimerRunning = false;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public TrendVideoView(@NonNull Context context) {
        super(context);
    }

    public TrendVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);
        startButton = findViewById(R.id.start);
        thumbLayout = (RelativeLayout) findViewById(R.id.thumb);
        ivStart = (ImageView) findViewById(R.id.start);
        loadingView = (LoadingLineView) findViewById(R.id.lineloading);
        // The loading line animates from init onward until onInfo reports buffering end.
        // loadingView is used here without a null check, so the layout must contain the
        // lineloading view.
        loadingView.startLoading();
        progressBar = (SeekBar) findViewById(R.id.unmovable_bar);
        // In the layout editor the method stops after the view lookups and skips reattaching the
        // thumbnail.
        if(isInEditMode()) {
            return;
        }
        // A thumbnail set before init is attached again here, unless the view is the full-screen one.
        if (thumbImageView != null && !mIfCurrentIsFullscreen && thumbLayout!=null) {
            thumbLayout.removeAllViews();
            attachThumbView(thumbImageView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs each touch action code and leaves the parent's handling unchanged.
        Logger2.d("TOUCHTEST","onTouchEvent= "+event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger2.d("TOUCHTEST","onInterceptTouchEvent="+ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
     protected boolean isPlayerAvailable(Context context) {
        // Returns false for any context.
        return false;
    }

    /**
     * Returns true when the click moves toward playing and false when it pauses. Normal and error
     * states both go through startButtonLogic, then fall to the final return true.
     */
    public boolean handleStartClick() {
        Logger2.d("clickStart---mCurrentState= " + mCurrentState);
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            startButtonLogic();

        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if(ivStart!=null){
                if (ivStart.getVisibility() == View.VISIBLE) {
                    ivStart.setVisibility(View.GONE);
                    try {
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The state changes even if start throws, because the catch only prints. This
                    // branch also records mLastState, which the plain PLAYING and PAUSE branches
                    // below leave untouched.
                    mLastState = CURRENT_STATE_PLAYING;
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    return true;
                }else{
                    ivStart.setVisibility(View.VISIBLE);
                    try {
                        onVideoPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLastState = CURRENT_STATE_PAUSE;
                    setStateAndUi(CURRENT_STATE_PAUSE);
                    return false;
                }

            }

        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // mLastState is not updated on this path.
            setStateAndUi(CURRENT_STATE_PAUSE);
            return false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            // A player that has neither played nor prepared first shows its idle state before resuming.
            if (!mHadPlay && !mHadPrepared) {
                showIdleUi();
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            return true;
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
            return true;

        }

        // Any state not listed above, such as preparing, makes no change and reports true.
        return true;

    }



    public void setThumbImageView(View view) {
        // While thumbLayout is still null the view is neither stored nor attached.
        if(thumbLayout!=null){
            thumbImageView = view;
            attachThumbView(view);
        }
    }

    /**
     * 清除封面
     */
    public void clearThumbView()  {
        // thumbImageView stays referenced, so init can attach it again later.
        if(thumbLayout!=null){
            thumbLayout.removeAllViews();
        }
    }

    public View getThumbImageView() {
        return thumbImageView;
    }
    public RelativeLayout getThumbImageViewLayout(){
        return thumbLayout;
    }

    /**
     * addView runs before getLayoutParams so the child has layout params assigned by the parent;
     * both sizes are then forced to MATCH_PARENT to fill the thumbnail area. Android's addView
     * throws if the view already has another parent.
     */
    protected void attachThumbView(View view) {
        if(thumbLayout!=null){
            thumbLayout.removeAllViews();
            thumbLayout.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Progress is refreshed only in playing or pause. The first run comes 300 ms after
     * startProgressTimer, and each later run comes 1000 ms after the previous one while the flag
     * is true.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING
                    || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
            }
            if(progressTimerRunning) {
                postDelayed(this, 1000);
            }
        }
    };

    protected void startProgressTimer() {
        Logger2.d("startProgressTimer ");
        // Stopping first means repeated starts never leave two chains of posts running.
        stopProgressTimer();
        progressTimerRunning = true;
        postDelayed(progressRunnable, 300);
    }
    protected void stopProgressTimer() {
        progressTimerRunning = false;
        removeCallbacks(progressRunnable);
    }

    protected void setTextAndProgress(int secProgress) {
        updateProgress(secProgress, false);
    }

    /**
     * The percent is computed in int arithmetic. For example, a position of 15000 ms and a
     * duration of 60000 ms give 15000 * 100 / 60000 = 25. A zero duration divides by 1 instead,
     * and currentPosition * 100 stays in int range only below 21,474,837.
     */
    protected void updateProgress(int secProgress, boolean forceRefresh) {
        int currentPosition = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = currentPosition * 100 / (duration == 0 ? 1 : duration);

        applyProgress(progress, secProgress, currentPosition, duration, forceRefresh);
    }

    protected void applyProgress(int progress, int secProgress, int currentTime, int totalTime, boolean forceRefresh) {
        Logger2.d("progress=" + progress);
        Logger2.d("secProgress=" + secProgress);
        Logger2.d("currentTime=" + currentTime);
        Logger2.d("totalTime=" + totalTime);
        // The listener hears only ticks in the playing state, so while paused the bar can still
        // update but the listener is silent.
        if (progressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            progressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (progressBar == null) {
            return;
        }
        // A positive buffered percentage from the manager replaces secProgress. The timer always
        // passes 0, so without buffering data the secondary bar shows 0.
        if (getGSYVideoManager().getBufferedPercentage() > 0) {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }

        // Values above 94 snap to 100 so nearly full buffering shows as full. For example, 95
        // becomes 100, while 94 stays 94.
        secProgress = secProgress>94 ? 100 : secProgress;
        progressBar.setSecondaryProgress(secProgress);
        // The max and primary progress are set only for a positive position, so a zero position
        // leaves the bar at its last value.
        if(currentTime>0){
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the runnable from reposting on a view that has left the window.
        stopProgressTimer();
    }

    @Override
    public void onPrepared() {
        Logger2.d("onPrepared ---mPauseBeforePrepared= " + mPauseBeforePrepared);
        // The timer starts before the parent's prepared handling unless a pause was requested
        // before preparation.
        if (!mPauseBeforePrepared) {
            startProgressTimer();
        }
        super.onPrepared();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        Logger2.d("onCompletion ");
    }

  @Override
     public void onBufferingUpdate(int percent) {
        Logger2.d("onBufferingUpdate---percent= " + percent);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        Logger2.d("onSeekComplete ");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logger2.d("onError---what= " + what + "---extra= " + extra);
        ToastUtil.postShortToast( "视频播放失败");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Logger2.d("onInfo---what= " + what + "---extra= " + extra);
        // 702: buffering end, 701: buffering start
        if (what == 702) {
            if (loadingView != null) {
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
            }
        } else if (what == 701) {
            if (loadingView != null) {
                loadingView.startLoading();
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRenderingStart(Surface surface) {
        super.onRenderingStart(surface);
        // INVISIBLE hides the thumbnail but keeps its layout space. Only normal, error and
        // complete states show it again.
        if (thumbLayout!=null && thumbLayout.getVisibility() == View.VISIBLE) {
            thumbLayout.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Surface updates hide the thumbnail only when NetworkState.getNetState() is nonzero.
        if(NetworkState.getNetState() != 0 && thumbLayout!=null && thumbLayout.getVisibility() == View.VISIBLE){
            thumbLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
     public void onVideoPause() {
        Logger2.d("onVideoPause ");
        super.onVideoPause();

    }

    @Override
     public void onVideoResume() {
        super.onVideoResume();
        Logger2.d("onVideoResume ");
    }

    @Override
     public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        Logger2.d("onVideoResume---seek= " + seek);
    }

    public void resetToNormal() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public View getStartButton() {
        return startButton;
    }

    public void setGSYVideoProgressListener(ProgressListener gsyVideoProgressListener) {
        this.progressListener = gsyVideoProgressListener;
    }

    @Override
     public int getCurrentPositionWhenPlaying() {
        int position = 0;
        // The manager is asked for a position only while playing or paused; in other states
        // position stays 0.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                position = (int) getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                // On a manager failure this returns 0 at once and skips the mCurrentPosition fallback.
                return 0;
            }
        }
        // A zero position falls back to the stored mCurrentPosition when that is positive. For
        // example, in the normal state with mCurrentPosition 8000, the method returns 8000.
        if(position==0&&mCurrentPosition>0){
            return (int) mCurrentPosition;
        }
        return position;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
     public int getDuration() {
        int duration = 0;
        // A manager failure yields 0, which updateProgress guards against as a divisor.
        try {
            duration = (int) getGSYVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    @Override
    protected void releasePlayer() {
        // Releasing means dropping the cached manager under this view's key.
        CacheManager.release(getKey());
    }

    @Override
     protected void setStateAndUi(int state) {
        mCurrentState = state;
        // The prepared flag is cleared for error, complete, or normal on the current video. A
        // normal state on a video that is not current keeps it.
        if ((state == CURRENT_STATE_NORMAL && isCurrentMediaListener())
                || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE) {
            mHadPrepared = false;

        }

        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                // Only the current media listener releases the video, clears the buffer point and
                // saved change time, and abandons audio focus. releaseNetWorkState runs either
                // way.
                if (isCurrentMediaListener()) {
                    Logger2.d(hashCode() + "------------------------------ dismiss CURRENT_STATE_NORMAL");
                    stopProgressTimer();
                    getGSYVideoManager().releaseVideo();
                    mBufferPoint = 0;
                    mSaveChangeViewTime = 0;
                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                    }
                }
                releaseNetWorkState();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentMediaListener()) {
                    Logger2.d(hashCode() + "------------------------------ CURRENT_STATE_PLAYING");
                    startProgressTimer();
                }
                break;
            case CURRENT_STATE_PAUSE:
                // Pause and complete stop the timer whether or not this view is the current
                // listener.
                stopProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                stopProgressTimer();
                if (progressBar != null) {
                    // The bar is set to full even though showCompleteUi hides it right after.
                    progressBar.setProgress(100);
                }
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseVideo();
                }
                break;
        }
        // The UI update runs for every state, including preparing and buffering start, which the
        // switch above handles without side effects.
        updateUiForState(state);
    }

    /**
     * States not listed leave all widgets as they are.
     */
    protected void updateUiForState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                showNormalUi();
                break;
            case CURRENT_STATE_PREPAREING:
                showPreparingUi();
                break;
            case CURRENT_STATE_PLAYING:
                showPlayingUi();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                showBufferingUi();
                break;
            case CURRENT_STATE_PAUSE:
                showPausedUi();
                break;
            case CURRENT_STATE_ERROR:
                showErrorUi();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                showCompleteUi();
                break;
        }
    }

    /**
     * Normal, error and complete are the only states that show thumbLayout again; the other states
     * never touch it.
     */
    protected void showNormalUi() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(thumbLayout, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showPreparingUi() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
    }

    protected void showPlayingUi() {
        setViewVisibility(progressBar, View.VISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showBufferingUi() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
    }

    protected void showPausedUi() {
        setViewVisibility(progressBar, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showErrorUi() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(thumbLayout, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showCompleteUi() {
        setViewVisibility(progressBar, View.INVISIBLE);
        setViewVisibility(thumbLayout, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showRetryUi() {}

    /**
     * Null views are skipped, so a layout missing any of these widgets does not throw here.
     */
    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public VideoManager getGSYVideoManager() {
        // The manager for the key gets the application context before it is returned, and
        // CacheManager is looked up by the key once for that step and once for the return.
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
    public void startPlayLogic() {
        Logger2.d("VIDEOTEST","startPlayLogic");
        // The size hints are pushed into NetworkState before play starts so that prepareVideo
        // can use them.
        NetworkState.setTagWH(tagWH);
        NetworkState.setExpectH(expectH);
        NetworkState.setExpectW(expectW);
        prepareVideo();
    }

    public void stop(){
    }

    @Override
     public int getLayoutId() {
        // The layout id here names the layout that must hold the surface_container, start, thumb,
        // lineloading and unmovable_bar views that init looks up.
        return R.layout.trendvideo_layout;
    }

    @Override
     protected void hideAllWidget() {
    }
    public int getTagWH() {
        return tagWH;
    }

    public void setTagWH(int tagWH) {
        this.tagWH = tagWH;
    }

    public float getExpectW() {
        return expectW;
    }

    public void setExpectW(float expectW) {
        this.expectW = expectW;
    }

    public float getExpectH() {
        return expectH;
    }

    public void setExpectH(float expectH) {
        this.expectH = expectH;
    }

    @Override
    public void onVideoStop() {

    }
}
