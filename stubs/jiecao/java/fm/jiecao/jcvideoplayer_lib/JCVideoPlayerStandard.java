// Replacement (small, working) for JieCaoVideoPlayer's JCVideoPlayerStandard: the player with its controls (top bar
// with back button, bottom bar, start button, loading spinner, thumbnail, cover, bottom progress bar), plus the
// app's pause/resume/stop calls on the shared MediaPlayer.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import unnamed.PlayerHolder;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public LinearLayout topContainer;
    public LinearLayout bottomContainer;
    public ImageView backButton;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public ImageView thumbImageView;
    public ImageView coverImageView;
    public ProgressBar bottomProgressBar;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverImageView = new ImageView(context);
        coverImageView.setVisibility(GONE);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The controls are built in code with 48 dp bars, not inflated from the library's layout,
        // so there is no title, seek bar, time text or fullscreen button, and the bottom bar stays
        // empty.
        int barHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The back button gets no image and no click handler.
        backButton = new ImageView(context);
        topContainer.addView(backButton, new LinearLayout.LayoutParams(barHeight, LayoutParams.MATCH_PARENT));
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    pauseVideo();
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    resumeVideo();
                } else {
                    startVideo();
                }
            }
        });
        addView(startButton, new LayoutParams(barHeight, barHeight, Gravity.CENTER));

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(barHeight, barHeight, Gravity.CENTER));

        // Stays GONE in every state and is never given progress, whereas the library shows it once
        // the controls hide.
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setVisibility(GONE);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight / 12, Gravity.BOTTOM));
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        coverImageView.setVisibility(coverImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (startButton == null) {
            return;
        }
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, GONE, VISIBLE, GONE, GONE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case CURRENT_STATE_PREPARING:
                setAllControlsVisible(VISIBLE, GONE, GONE, VISIBLE, VISIBLE, GONE, GONE);
                break;
            // The controls stay up while playing; the library hides them again after a delay.
            case CURRENT_STATE_PLAYING:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, GONE, GONE, GONE, GONE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case CURRENT_STATE_PAUSE:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, GONE, GONE, GONE, GONE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                break;
        }
    }

    /** Pauses playback when this player is playing. */
    public void pauseVideo() {
        if (isCurrentPlayer() && currentState == CURRENT_STATE_PLAYING) {
            PlayerHolder.getInstance().mediaPlayer.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes playback when this player is paused. */
    public void resumeVideo() {
        if (isCurrentPlayer() && currentState == CURRENT_STATE_PAUSE) {
            PlayerHolder.getInstance().mediaPlayer.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playback; the player goes back to its first state. */
    public void stopVideo() {
        if (isCurrentPlayer() && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_AUTO_COMPLETE)) {
            PlayerHolder.getInstance().mediaPlayer.stop();
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }
}
