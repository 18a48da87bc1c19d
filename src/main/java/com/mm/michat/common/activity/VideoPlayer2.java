/*
 * Full-screen activity that plays the video named by the "url" extra, first from a cache file
 * named after the URL's last path segment, with the "cover" image shown until the player is
 * prepared. The error listener does the recovery: it replays an existing cache file once,
 * otherwise downloads the video into the same cache path once, and after that shows a toast and
 * closes. When a video completes, it rewinds, stops, and shows the start button; tapping that
 * button reopens the video through the prepared listener. isPlaying records whether playback is
 * running so that onDestroy stops it. onResume and onPause report the page to Umeng analytics.
 */
package com.mm.michat.common.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.FileDownloader2;
import unnamed.ToastUtil;
import unnamed.ImageLoader;

/**
 * 播放视频，带缓存
 */
public class VideoPlayer2 extends MichatBaseActivity {


    @BindView(R.id.videoview)
    public VideoView mVideoView;
    @BindView(R.id.ib_topback)
    public ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    public ImageView ibTopmore;
    @BindView(R.id.iv_start)
    public ImageView ivStart;
    @BindView(R.id.progress)
    public ProgressBar Progress;
    @BindView(R.id.tvcache)
    public TextView tvcache;
    @BindView(R.id.coverImage)
    public ImageView coverImage;
    private String videoUrl;
    private String coverUrl;
    private boolean isPlaying = false;
    private File file;
    private String localPath;
    private boolean loadFailed = false;
    private boolean cacheRetried = false;
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before the content view is set, so the window setup
        // belongs in this pre-create hook.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    protected void initView() {
        Intent intent=getIntent();
        videoUrl=intent.getStringExtra("url");
        // The cache name is everything after the last "/", so ".../clips/a1.mp4" becomes
        // VIDEO_CACHE_DIR + "a1.mp4"; a URL without "/" gives lastIndexOf -1, +1 = 0, so the whole
        // string is used, and a missing "url" extra throws here.
        localPath = FileUtil.VIDEO_CACHE_DIR+videoUrl.substring(videoUrl.lastIndexOf("/")+1,videoUrl.length());
        coverUrl=intent.getStringExtra("cover");
        ImageLoader.with(VideoPlayer2.this).load(coverUrl).priority(Priority.HIGH).into(coverImage);
        file = new File(localPath);
        // Playback always starts from the cache path; if that file is missing, the player error
        // that follows is what triggers the download below.
        mVideoView.setVideoURI(Uri.parse(localPath));
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus();
        Progress.setVisibility(View.VISIBLE);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                coverImage.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                // Rewinding and then stopping leaves the view ready for the start button, whose
                // resume() call reopens the video from the beginning.
                mVideoView.seekTo(0);
                stopPlay();
                isPlaying = false;

            }

        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                try {
                    mVideoView.seekTo(0);
                    Progress.setVisibility(View.VISIBLE);
                    stopPlay();
                    isPlaying = false;
                    // A cached file that exists is replayed directly once. Otherwise the video is
                    // downloaded once into the same cache path.
                    if(file.exists() && !cacheRetried){
                        // The flag is set before reopening, so a second error on the same cached
                        // file falls through to the download branch.
                        cacheRetried = true;
                        mVideoView.setVideoPath(file.getAbsolutePath());
                        mVideoView.requestFocus();
                    }else {

                        // loadFailed lets the download be tried at most once per activity. A later
                        // error after a download just closes the screen.
                        if(!loadFailed){
                            if(file.exists()){
                                // A stale or partial file is removed so the download writes a
                                // fresh copy at localPath.
                                file.delete();
                            }
                            FileDownloader2 fileDownloader = new FileDownloader2(videoUrl, new FileDownloader2.DownloadListener() {
                                @Override
                                public void downloading(int progress) {

                                }

                                @Override
                                public void downloadComplete(String localPath) {
                                    // This localPath is the downloader's argument, not the field;
                                    // setting the path prepares the player again, and onPrepared
                                    // then starts it.
                                    mVideoView.setVideoPath(localPath);
                                    mVideoView.requestFocus();
                                }

                                @Override
                                public void downloadFailed(int errorCode) {
                                    // Removing the partial file keeps a broken download from being
                                    // replayed as cache the next time the screen opens.
                                    if(file!=null&&file.exists()){
                                        file.delete();
                                    }
                                    loadFailed = true;
                                    ToastUtil.postShortToast("视频加载失败，请检查网络");
                                    VideoPlayer2.this.finish();
                                }
                            },true);
                            fileDownloader.setSavePath(localPath);
                            // loadFailed is set before the download starts, so any later error,
                            // including one while the downloaded file plays, goes to the closing
                            // branch instead of downloading again.
                            loadFailed = true;
                            fileDownloader.start();

                        }else {
                            ToastUtil.showShortToastCenter(VideoPlayer2.this, "视频加载失败，请检查网络");
                            VideoPlayer2.this.finish();
                        }
                    }
                }catch (Exception e){
                    // Any exception during recovery deletes the cache file so that the next open
                    // starts from a download.
                    if(file!=null&&file.exists()){
                        file.delete();
                    }
                    ToastUtil.showShortToastCenter(VideoPlayer2.this, "视频下载失败，请检查网络");
                    VideoPlayer2.this.finish();
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener.
                return true;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation marks playback as running and hides the spinner and cover before
                // starting, whether the source was the cache, a replay, or a finished download.
                isPlaying = true;
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
    }

    private void stopPlay() {
        // Exceptions are swallowed so the completion, error and destroy paths always continue past
        // the stop.
        try{
            mVideoView.stopPlayback();
        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only when it is running, that is, after onPrepared or a start tap
        // and before completion or an error.
        if (isPlaying) {
            mVideoView.seekTo(0);
            stopPlay();
            isPlaying = false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the simple class name plus a fixed suffix, and the same name is ended
        // in onPause so each start has a matching end.
        MobclickAgent.onPageStart(getClass().getSimpleName()+"动态视频播放");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()+"动态视频播放");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ib_topback, R.id.ib_topmore, R.id.iv_start})
    public void onViewClicked(View view) {
        // ib_topmore is bound to this handler, but it matches no case, so taps on it do nothing.
        switch (view.getId()) {
            case R.id.ib_topback:
                this.finish();
                break;
            //播放
            case R.id.iv_start:
                ivStart.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                isPlaying = true;
                // For VideoView, resume() reopens the video after stopPlayback, so playback begins
                // again through onPrepared.
                mVideoView.resume();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_playwebvideo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
