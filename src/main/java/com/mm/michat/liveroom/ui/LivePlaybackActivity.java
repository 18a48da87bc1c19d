/*
 * Creates a MediaPlayer lazily: the first tap on the preview button builds it from the recording's
 * URL and prepares it, and later taps pause or resume it. The player draws on a SurfaceView placed
 * inside the video view. The surface and the player can appear in either order, so whichever comes
 * second attaches to the other. Once prepared, a one-second Handler tick copies the position into
 * the seek bar and time text until onDestroy removes the tick and releases the player.
 */
package com.mm.michat.liveroom.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.Locale;

import unnamed.LiveRoomUtils;

/**
 * Plays back a recorded broadcast (extra "LiveListInfo": its video_url, over its cover_img; extra
 * "host"). The preview button starts playback in the video view, the seek bar follows and moves
 * the position, the time shows position / length. Back closes the screen.
 */
public class LivePlaybackActivity extends MichatBaseActivity {
    public TXCloudVideoView mTXCloudVideoView;
    public ImageView mImageViewBg;
    public ImageView mStartPreview;
    public SeekBar mSeekBar;
    public TextView mProgressTime;
    public RelativeLayout rlPlayRoot;
    public ImageView ibTopback;
    public ImageView ibTopmore;
    public ImageView img_live_share;
    public ImageView imgLiveGift;

    private LiveListInfo liveInfo;
    private MediaPlayer player;
    /**
     * Set once onPrepared runs; togglePlay ignores taps before then, so pause and start are never
     * called on an unprepared player.
     */
    private boolean prepared;
    /**
     * The current surface, or null before it is created and after it is destroyed; togglePlay
     * hands it to a new player if it is already there.
     */
    private SurfaceHolder surfaceHolder;
    private final Handler handler = new Handler();
    /**
     * Reposts itself every second for as long as the activity lives, even while playback is
     * paused, but only updates the views while playing.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                mSeekBar.setProgress(player.getCurrentPosition());
                mProgressTime.setText(format(player.getCurrentPosition()) + "/" + format(player.getDuration()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_playback;
    }

    @Override
    protected void initView() {
        // Read with getSerializableExtra, so the extra must have been put as a Serializable. When
        // it is missing, the cover stays empty and togglePlay never starts playback.
        liveInfo = (LiveListInfo) getIntent().getSerializableExtra("LiveListInfo");
        if (liveInfo != null) {
            LiveRoomUtils.loadImage(liveInfo.cover_img, mImageViewBg);
        }
        SurfaceView surfaceView = new SurfaceView(this);
        mTXCloudVideoView.addView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // If the player already exists, because the tap came before the surface or the
                // surface was recreated, it is pointed at the new holder.
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
            }
        });
        ibTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mStartPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the tick's own setProgress calls pass fromUser false, so
                // they don't seek the player to where it already is.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void togglePlay() {
        if (player != null) {
            // A tap while the player is still preparing is dropped, not queued.
            if (!prepared) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            return;
        }
        // With no recording URL nothing is created, so a later tap tries again from scratch.
        if (liveInfo == null || liveInfo.video_url == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(liveInfo.video_url);
        } catch (IOException e) {
            player.release();
            player = null;
            return;
        }
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mImageViewBg.setVisibility(View.GONE);
                // The seek bar's range equals the duration in ms, so progress values are positions
                // in ms; a 90 000 ms video gives max 90000 and progress 45000 at the midpoint.
                mSeekBar.setMax(mp.getDuration());
                mp.start();
                // The tick is posted only here, once per player. Pause and resume just change
                // isPlaying, and the tick keeps running either way.
                handler.post(progressTick);
            }
        });
        // Prepares asynchronously; onPrepared above then starts playback, so the first tap both
        // loads and plays.
        player.prepareAsync();
    }

    /** The gift icon: playback has no one to receive a gift, so it only shows while live. */
    public void onViewClicked() {
        imgLiveGift.setVisibility(View.GONE);
    }

    /**
     * Turns ms into mm:ss by truncating to whole seconds, without wrapping minutes into hours: 75
     * 500 ms is 75 s, shown as 01:15, and 3 725 000 ms shows as 62:05.
     */
    private static String format(int ms) {
        int s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onDestroy() {
        // Without this, the self-reposting tick would go on running after the activity is gone.
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
