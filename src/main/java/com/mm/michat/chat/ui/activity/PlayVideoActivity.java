/*
 * Builds its own full-screen layout in code: a black FrameLayout holding a VideoView. It plays the
 * path from the "video_path" extra with a MediaController attached. The screen closes in three
 * ways: a tap on the background, the end of playback, or a missing path. Playback is stopped in
 * onDestroy, so the player does not outlive the activity.
 */
package com.mm.michat.chat.ui.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Plays the video of a chat message ("video_path": a local path or a URL) full screen, with the
 * standard playback controls; a tap on the screen outside the controls closes it.
 */
public class PlayVideoActivity extends MichatBaseActivity {
    private VideoView videoView;

    @Override
    protected int getLayoutResId() {
        // No layout resource is given, because initView sets the content view itself.
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String path = getIntent().getStringExtra("video_path");
        // An empty or absent extra closes the screen right away, before any controller or video
        // source is set up.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Strings with one of these schemes go through setVideoURI. Anything else, such as
        // /sdcard/a.mp4, is treated as a plain file path.
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoPath(path);
        }
        // When playback ends, the screen closes on its own.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // videoView can be null if onDestroy runs before initView has built it.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
