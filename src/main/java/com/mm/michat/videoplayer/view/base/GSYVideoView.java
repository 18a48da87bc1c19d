package com.mm.michat.videoplayer.view.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.R;

import java.io.File;

import unnamed.PlayerListener;
import unnamed.VideoViewBridge;

/**
 * Base of the app's video views: inflates the subclass's layout, shows the video on a TextureView
 * put into its surface_container, and plays through the player that getGSYVideoManager returns
 * (shared by key), keeping a play state (0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused,
 * 6 complete, 7 error) that the subclass shows in setStateAndUi.
 */
public abstract class GSYVideoView extends FrameLayout implements PlayerListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mLastState = -1;
    protected boolean mHadPlay = false;
    protected boolean mHadPrepared = false;
    protected boolean mPauseBeforePrepared = false;
    protected boolean mIfCurrentIsFullscreen = false;
    protected boolean mLooping = false;
    protected boolean mNeedMute = false;
    protected boolean mCache = false;
    protected long mCurrentPosition = 0;
    protected int mBufferPoint = 0;
    protected long mSaveChangeViewTime = 0;
    protected String mUrl = "";
    protected String mTitle = "";
    protected File mCachePath;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    protected Context mContext;
    protected AudioManager mAudioManager;
    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    onVideoPause();
                    setStateAndUi(CURRENT_STATE_PAUSE);
                }
            }
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** True when the view must not build its own player views (e.g. one is already there). */
    protected boolean isPlayerAvailable(Context context) {
        return false;
    }

    protected void init(Context context) {
        mContext = context;
        if (isPlayerAvailable(context)) {
            return;
        }
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        if (isInEditMode()) {
            return;
        }
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public abstract int getLayoutId();

    public abstract VideoViewBridge getGSYVideoManager();

    /** Releases the player this view's key stands for. */
    protected abstract void releasePlayer();

    public abstract void startPlayLogic();

    protected abstract void setStateAndUi(int state);

    /**
     * Sets the video to play: its url, whether to cache while playing, the cache folder and a
     * title. Returns false when the same url is already set and playing here.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (isCurrentMediaListener() && TextUtils.equals(mUrl, url) && mCurrentState == CURRENT_STATE_PLAYING) {
            return false;
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mHadPlay = false;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** setUp without a cache folder. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** Starts from the beginning: an empty url is an error, otherwise startPlayLogic runs. */
    protected void startButtonLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        startPlayLogic();
    }

    /** Takes the player: the view that held it is told onCompletion, then the url is prepared. */
    protected void prepareVideo() {
        hideAllWidget();
        VideoViewBridge manager = getGSYVideoManager();
        PlayerListener old = manager.listener();
        if (old != null && old != this) {
            old.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        if (mAudioManager != null && !mNeedMute) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mPauseBeforePrepared = false;
        mBufferPoint = 0;
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl, mLooping, mNeedMute);
    }

    /** Hook run when playback is about to start, for views that hide their controls then. */
    protected void hideAllWidget() {
    }

    /** Hook run when the view resumes a player that had neither played nor prepared. */
    protected void showIdleUi() {
    }

    /** Clears what this view keeps of the last playback once it is back in the normal state. */
    protected void releaseNetWorkState() {
        mHadPlay = false;
        mCurrentPosition = 0;
        removeTextureView();
    }

    protected void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        removeTextureView();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void removeTextureView() {
        if (mTextureViewContainer != null && mTextureView != null) {
            mTextureViewContainer.removeView(mTextureView);
        }
        mTextureView = null;
    }

    /** Whether the shared player is playing this view's video now. */
    protected boolean isCurrentMediaListener() {
        VideoViewBridge manager = getGSYVideoManager();
        return manager.listener() == this
                && TextUtils.equals(manager.getPlayTag(), mPlayTag)
                && manager.getPlayPosition() == mPlayPosition;
    }

    public void setDisplay(Surface surface) {
        setDisplayInternal(surface);
    }

    protected void setDisplayInternal(Surface surface) {
        getGSYVideoManager().setDisplay(surface);
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    /** Stops playback here and releases the player of this view's key. */
    public void release() {
        mSaveChangeViewTime = 0;
        if (isCurrentMediaListener()) {
            releasePlayer();
        }
        onVideoStop();
    }

    /** Hook run when release() stops this view. */
    public void onVideoStop() {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setmNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setNeedMute(needMute);
        }
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getUrl() {
        return mUrl;
    }

    // ---- player events

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mPauseBeforePrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        getGSYVideoManager().start();
        if (mCurrentPosition > 0) {
            getGSYVideoManager().seekTo(mCurrentPosition);
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        onPlayStart();
    }

    /** Hook run once playback has started after preparing. */
    public void onPlayStart() {
    }

    @Override
    public void onAutoCompletion() {
        if (mLooping) {
            return;
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTime = 0;
        mCurrentPosition = 0;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTime = 0;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mLastState = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == 702) {
            if (mLastState != -1 && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mLastState);
            }
            mLastState = -1;
        } else if (what == 3) {
            onRenderingStart(mSurface);
        }
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    /** Pauses the player, keeps the position to resume from and shows the paused state. */
    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (isCurrentMediaListener()) {
            getGSYVideoManager().pause();
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PAUSE);
            }
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes a paused player; with seek, from the kept position. */
    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            if (seek && mCurrentPosition > 0) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The first frame is on the surface. */
    public void onRenderingStart(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public void onSurfaceDestroyed(Surface surface) {
    }

    // ---- surface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        setDisplay(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (isCurrentMediaListener()) {
            setDisplay(null);
        }
        onSurfaceDestroyed(mSurface);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }
}
