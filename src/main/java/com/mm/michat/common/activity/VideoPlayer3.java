/*
 * Full-screen activity that loops the video from the "url" extra in a ShanaiShortVideoView, using
 * the "cover" extra as a thumbnail. The CacheManager entry and the view key share the name
 * "videoplayer". onPause pauses the cache, onResume resumes it unless a tap left shouldResume
 * false, and onDestroy releases both the view and the cache. An empty URL shows a toast and closes
 * the screen instead.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.CacheManager;
import unnamed.NetworkState;

public class VideoPlayer3 extends MichatBaseActivity {
    public static final String TAG = "TCVideoPreviewActivity";
    @BindView(R.id.trendvideo_view)
    public ShanaiShortVideoView mVideoView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    private String videoUrl;
    private String coverUrl;
    CacheManager cacheManager;
    private boolean shouldResume = true;

    @Override
    protected void getIntentData() {
        videoUrl = getIntent().getStringExtra("url");
        coverUrl = getIntent().getStringExtra("cover");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        // When the URL is empty, cacheManager stays null, so the null checks in resumeCache,
        // pauseCache and onDestroy skip all cache calls.
        if (!StringUtils.isEmpty(videoUrl)) {
            cacheManager = CacheManager.get("videoplayer");
            if (!StringUtils.isEmpty(coverUrl)) {
                // The cover is loaded into a standalone ImageView, which the video view then shows
                // as its thumbnail.
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.withContext(imageView.getContext()).load(coverUrl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(imageView);
                mVideoView.setThumbImageView(imageView);
            }

            NetworkState.setStatus(0);
            NetworkState.init();
            // This key matches the one passed to CacheManager.get, so the view and the cache calls
            // refer to the same entry.
            mVideoView.setKey("videoplayer");
            mVideoView.setLooping(true);
            mVideoView.setUp(videoUrl, false, "");
            mVideoView.startPlayLogic();
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean from clickStart is kept, so the next onResume resumes the cache
                    // only when it returned true.
                    shouldResume = mVideoView.clickStart();
                }
            });
        } else {
            ToastUtil.postShortToast("视频地址出错");
            finish();
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCache();
    }

    private void resumeCache() {
        if (shouldResume && cacheManager != null) {
            cacheManager.resume("videoplayer");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseCache();
    }

    private void pauseCache() {
        if (cacheManager != null) {
            cacheManager.pause("videoplayer");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is hidden before release so nothing is drawn from it during teardown.
        if (mVideoView != null) {
            mVideoView.setVisibility(View.GONE);
            mVideoView.release();
        }
        if (cacheManager != null) {
            // Teardown releases the "videoplayer" key, the same key used everywhere else in this
            // class.
            CacheManager.release("videoplayer");
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
