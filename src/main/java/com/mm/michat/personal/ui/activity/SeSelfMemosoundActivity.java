/*
 * Shows the voice-signature rules and, when a recording exists, lets it be played and paused. Each
 * onResume calls load, which fetches the cover info and switches between the record button and the
 * play controls depending on whether voiceUrl is empty. play builds a fresh MediaPlayer into the
 * shared player field and prepares it asynchronously. stop releases that player and nulls the
 * field, and every end path (completion, error, pause button, onPause, re-record) goes through
 * stop. showPlaying only swaps the play and pause icons and is called wherever playback starts or
 * ends.
 */
package com.mm.michat.personal.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SelfCoverlInfo;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * The voice signature page: the rule text and the voice already recorded
 * (AccountApi.fetchSelfCover("3"): coverRequire, voiceUrl), which plays and pauses here; recording
 * one, or recording it again, is done in NewSelfMemosoundActivity (RechargeHelper.openSelfMemoSound),
 * and the page reloads when it comes back. A failed load shows the error view, whose button loads
 * again.
 */
public class SeSelfMemosoundActivity extends MichatBaseActivity {

    public LinearLayout llmemosoundcontent;
    public RelativeLayout viewError;
    public RelativeLayout layoutRecord;
    public TextView tvCoverrequire;
    public FrameLayout layoutStartRecord;
    public ImageView imgVoiceBigbj;
    public ImageView imgVoiceSmallbj;
    public ImageView imgStartRecord;
    public FrameLayout layoutStartAndPause;
    public TextView tvVoicetime;
    public TextView recordStatus;
    public RoundButton rbReloading;
    public ImageView imgResetRecord;
    public ImageView imgStartPlay;
    public ImageView imgPausePlay;

    /**
     * Set on each successful load and read by play as the data source.
     */
    private String voiceUrl;
    /**
     * The one live player, or null when nothing is playing; the prepared listener compares against
     * it to drop callbacks from a player that was already released or replaced.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("语音签名", R.color.TitleBarTextColorPrimary);
        // The record button is visible only while no voice exists; tapping it opens the recording
        // page.
        layoutStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeHelper.openSelfMemoSound(SeSelfMemosoundActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not once in onCreate, picks up a voice just recorded on the
        // recording page.
        load();
    }

    @Override
    protected void onPause() {
        // Releasing the player before leaving keeps audio from going on behind another screen.
        stop();
        super.onPause();
    }

    private void load() {
        new AccountApi().fetchSelfCover("3", new DataCallback<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo info) {
                viewError.setVisibility(View.GONE);
                llmemosoundcontent.setVisibility(View.VISIBLE);
                tvCoverrequire.setText(info.coverRequire);
                voiceUrl = info.voiceUrl;
                boolean hasVoice = !StringUtils.isEmpty(voiceUrl);
                layoutStartRecord.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
                layoutStartAndPause.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
                imgResetRecord.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
                recordStatus.setText(hasVoice ? "点击播放语音签名" : "点击录制语音签名");
                // Resets the icons to the play state after a reload; it does not touch player
                // itself.
                showPlaying(false);
            }

            @Override
            public void onFail(int code, String message) {
                // Only the visibility changes; the last loaded voiceUrl and texts stay as they
                // were.
                viewError.setVisibility(View.VISIBLE);
                llmemosoundcontent.setVisibility(View.GONE);
            }
        });
    }

    private void play() {
        try {
            player = new MediaPlayer();
            player.setDataSource(voiceUrl);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    ToastUtil.postShortToast("播放失败");
                    return true;
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A prepare that finishes after stop has nulled the field, or after a newer
                    // play has replaced it, is ignored instead of started.
                    if (mp != player) {
                        return;
                    }
                    mp.start();
                    // Duration is in milliseconds, divided as integers and floored at one second:
                    // 2500 ms shows 2", and 400 ms shows 1".
                    tvVoicetime.setText(Math.max(1, mp.getDuration() / 1000) + "\"");
                }
            });
            // The pause icon shows at once, while the stream is still buffering, so tapping it can
            // cancel the pending prepare through stop.
            showPlaying(true);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
            ToastUtil.postShortToast("播放失败");
        }
    }

    private void stop() {
        // The null check lets stop run repeatedly, for example from onPause when nothing is
        // playing.
        if (player != null) {
            player.release();
            player = null;
        }
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        imgStartPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        imgPausePlay.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_se_self_memosound;
    }

    public void onViewClicked(View view) {
        // Reached for the reload, re-record, play and pause views; any other id does nothing.
        switch (view.getId()) {
            case R.id.rb_reloading:
                load();
                break;
            case R.id.img_reset_record:
                // Playback stops here at once, before the recording page takes over.
                stop();
                RechargeHelper.openSelfMemoSound(this);
                break;
            case R.id.img_start_play:
                play();
                break;
            case R.id.img_pause_play:
                stop();
                break;
            default:
                break;
        }
    }
}
