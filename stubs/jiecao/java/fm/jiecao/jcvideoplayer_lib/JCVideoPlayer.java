// Replacement (small, working) for JieCaoVideoPlayer's JCVideoPlayer, on android.media.MediaPlayer (the shared one
// in PlayerHolder): plays a URL into a TextureView inside textureViewContainer and keeps the player state.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.PlayerHolder;

/**
 * Every player shares PlayerHolder's single android.media.MediaPlayer and starts prepareAsync on
 * the calling thread, whereas JieCaoVideoPlayer drives its player through JCMediaManager on a
 * background handler thread; whichever player last called startVideo owns it, and a player's
 * listeners act only while it is still the owner.
 */
public abstract class JCVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The player now using the shared MediaPlayer. */
    private static JCVideoPlayer currentPlayer;

    public ViewGroup textureViewContainer;
    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen;
    public String url;
    public Object[] objects;
    private Surface surface;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the URL to play and the screen mode; false when the same URL is already set up. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url != null && url.equals(this.url) && currentState != CURRENT_STATE_NORMAL) {
            return false;
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts loading the URL into the shared player; playback begins once it is prepared. */
    public void startVideo() {
        // Unlike JieCaoVideoPlayer, no audio focus is requested and the screen is not kept on
        // while playing.
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
        currentPlayer = this;
        addTextureView();
        MediaPlayer mediaPlayer = PlayerHolder.getInstance().mediaPlayer;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (currentPlayer == JCVideoPlayer.this && currentState == CURRENT_STATE_PREPARING) {
                        mp.start();
                        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (currentPlayer == JCVideoPlayer.this) {
                        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (currentPlayer == JCVideoPlayer.this) {
                        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
                    }
                    return true;
                }
            });
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    private void addTextureView() {
        textureViewContainer.removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (currentPlayer == JCVideoPlayer.this) {
                    PlayerHolder.getInstance().mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Records a user action (for an event hook); this player keeps none. */
    public void onEvent(int type) {
    }

    /** Sets the player state and shows the controls that go with it. */
    public void setUiWitStateAndScreen(int state) {
        // Only records the state; the library's base class also starts or cancels its progress
        // timer here.
        currentState = state;
    }

    /** Frees the shared player when this player is the one using it. */
    public void release() {
        if (currentPlayer == this) {
            releaseAllVideos();
        }
    }

    /** Stops whatever is playing and releases the shared player. */
    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            currentPlayer.textureViewContainer.removeAllViews();
            currentPlayer = null;
        }
        PlayerHolder.getInstance().releaseMediaPlayer();
    }

    protected boolean isCurrentPlayer() {
        return currentPlayer == this;
    }
}
