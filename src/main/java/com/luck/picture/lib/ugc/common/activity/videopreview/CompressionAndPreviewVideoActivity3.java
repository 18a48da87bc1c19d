/*
 * Previews a local video passed in by the caller and hands back either that video or a compressed
 * copy, with a cover image path and the duration, through setResult. onCreate reads the intent
 * extras and probes the file with MediaMetadataRetriever. It then builds a thumbnail sized for the
 * compression level, writes it to coverPath and shows it as the poster while the player autoplays.
 * Tapping done enforces a 20 MiB and 180 s limit and compares the source bitrate and short side
 * against level-based targets. Only when the source is above its target does it call
 * VideoCompressor, whose listener drives a progress dialog and returns the output file.
 */
package com.luck.picture.lib.ugc.common.activity.videopreview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.R;
import com.luck.picture.lib.ugc.common.widget.VideoWorkProgressFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import unnamed.DensityUtils;
import unnamed.FileUtils;
import unnamed.ImageCompressor2;
import unnamed.ImageLoader;
import unnamed.PathUtils;
import unnamed.PlayerHolder;
import unnamed.VideoCompressor;
import unnamed.CompressCallback;

/**
 * 使用本地视频进行视频预览
 */

public class CompressionAndPreviewVideoActivity3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag for the debug log that prints the original and target bitrates in onClick.
     */
    public final static String TAG = "Compression";
    public final static int REQUEST_CODE_PREVIEW = 1188;
    public final static int REQUEST_CODE_COMPRESS = 1189;

    /**
     * The tv_done view; its click runs the file check and the return-or-compress decision in
     * onClick.
     */
    TextView doneView;
    /**
     * 视频路径
     */
    private String videoPath;
    /**
     * 缩略图路径
     */
    private String coverPath;
    /**
     * 压缩后的输出路径
     */
    private String mOutputPath;
    /**
     * 使用场景，1 或 2
     */
    private int usageScenarios;

    /**
     * 缩略图
     */
    private Bitmap thumbnail;
    /**
     * 压缩等级 1，2，3 对应 高中低压缩
     */
    private int compressLevel = 2;
    /**
     * Opened on videoPath in initView and kept as a field; the metadata fields below are read from
     * it.
     */
    MediaMetadataRetriever retriever;
    /**
     * 错误提示对话框
     */
    private ErrorDialogFragment errorDialog;
    /**
     * 视频播放器
     */
    JCVideoPlayerStandard videoPlayer;
    /**
     * Created lazily by initProgress when compression first starts, then reused for later runs.
     */
    private VideoWorkProgressFragment progressFragment;
    /**
     * Milliseconds from METADATA_KEY_DURATION; checked against the 180,000 ms limit and put into
     * every result intent under "duration".
     */
    int duration = 0;//总时长
    int rotation = 0;//旋转角度
    int videoWidth = 0;//宽
    int videoHeight = 0;//高
    /**
     * Bits per second from METADATA_KEY_BITRATE; compared with the level-based target in onClick
     * to decide whether compression is needed.
     */
    int bitrate = 0;//比特率


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorDialog = new ErrorDialogFragment();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // requestWindowFeature must run before setContentView, otherwise Android throws, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_compressandpreview2);

        // If "CompressLevel" is missing it defaults to 2. If "USAGE_SCENARIOS" is missing it is 0,
        // and then a done tap only runs the file check and matches neither scenario branch.
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        usageScenarios = getIntent().getIntExtra("USAGE_SCENARIOS", 0);
        compressLevel = getIntent().getIntExtra("CompressLevel", 2);

        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.video_view);
        doneView = (TextView) findViewById(R.id.tv_done);
        doneView.setOnClickListener(this);
        // The timestamp gives each launch its own cover file in the external storage root.
        coverPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        mOutputPath = PathUtils.getOutputPath();
        // initView reads videoPath, compressLevel and coverPath, so those must be assigned above
        // before it runs.
        initView();
        initData();
        initEvents();

    }

    private void initView() {

        // An invalid path shows a toast and finishes without touching the player.
        if (!FileUtils.isPathInvalid(videoPath)) {

            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                // extractMetadata returns strings. If any key is absent, Integer.valueOf throws,
                // and the catch below toasts "parse error" and finishes.
                rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                bitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                // Rejects the video only when both dimensions are non-positive; one valid
                // dimension lets it continue.
                if (videoWidth <= 0 && videoHeight <= 0) {
                    Toast.makeText(this, "视频出错", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                int s = videoWidth > videoHeight ? videoHeight : videoWidth; //取短边
                int l = videoWidth > videoHeight ? videoWidth : videoHeight;//取长边
                // Long-to-short aspect ratio. For 1920x1080, s=1080, l=1920 and p≈1.778.
                float p = (float) l / s;//长边比例
                // At level 1, a 3840x2160 source has s=2160>1080, so the thumbnail is
                // (int)(1080*1.778)=1920 by 1080. A source whose short side is at most 1080 keeps
                // its native size.
                if (compressLevel == 1) {
                    if (s > 1080) {
                        thumbnail = createThumbnail(videoPath, (videoWidth > videoHeight) ? (int) (1080 * p) : 1080, (videoWidth <= videoHeight) ? (int) (1080 * p) : 1080);
                    } else {
                        thumbnail = createThumbnail(videoPath, videoWidth, videoHeight);
                    }
                } else if (compressLevel == 2) {
                    // At level 2 the threshold is 720 but the target short side is 540. A
                    // 1920x1080 source gives (int)(540*1.778)=960 by 540; a 1280x720 source stays
                    // 1280x720.
                    if (s > 720) {
                        thumbnail = createThumbnail(videoPath, (videoWidth > videoHeight) ? (int) (540 * p) : 540, (videoWidth <= videoHeight) ? (int) (540 * p) : 540);
                    } else {
                        thumbnail = createThumbnail(videoPath, videoWidth, videoHeight);
                    }

                } else {
                    // Level 3, and any other value, uses the native dimensions.
                    thumbnail = createThumbnail(videoPath, videoWidth, videoHeight);
                }
                // saveBitmap writes on a background thread and returns at once, so the cover file
                // may still be in progress when the user taps done.
                saveBitmap(thumbnail, coverPath);

                videoPlayer.setUp(videoPath, 2, "");

                // The thumbnail is re-encoded to PNG bytes so ImageLoader can load it into the
                // player's poster view; a null thumbnail leaves the poster unset.
                if (thumbnail != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapdata = baos.toByteArray();
                    ImageLoader.with(this).load(bitmapdata).into(videoPlayer.thumbImageView);
                }
                // Back button made 40dp wide with 13dp horizontal padding; it finishes the
                // activity without setting a result.
                int padding = DensityUtils.dp2px(this, 40.0F);
                int padding1 = DensityUtils.dp2px(this, 13.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding, ViewGroup.LayoutParams.MATCH_PARENT);
                videoPlayer.backButton.setLayoutParams(layoutParams);
                videoPlayer.backButton.setPadding(padding1, 0, padding1, 0);
                videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                videoPlayer.setAllControlsVisible(0, 0, 0, 0, 0, 0, 0);
                // Clearing the listener means touches on the video surface are no longer delivered
                // to any OnTouchListener on that container.
                videoPlayer.textureViewContainer.setOnTouchListener(null);
                // Playback starts automatically once setup and poster are in place.
                videoPlayer.startVideo();
            } catch (Exception e) {

                // Any failure in probing, thumbnailing or player setup lands here and closes the
                // activity.
                Log.e("", e.getMessage());
                Toast.makeText(this, "视频解析出错", Toast.LENGTH_SHORT).show();
                finish();

            }
        } else {
            Toast.makeText(this, "视频地址出错", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            // An unreadable or zero-length file toasts and returns without finishing, so the user
            // stays on the preview.
            File file = new File(videoPath);
            boolean canRead = file.canRead();
            boolean noBlank = file.length() != 0;
            if (!canRead || !noBlank) {
                Toast.makeText(CompressionAndPreviewVideoActivity3.this, "视频文件异常，重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            if (usageScenarios == 1) {
                // 20*1024*1024 = 20,971,520 bytes and 180*1000 = 180,000 ms; exceeding either
                // toasts and finishes with no result.
                if (file.length() > 20 * 1024 * 1024 || duration > 180 * 1000) {
                    Toast.makeText(CompressionAndPreviewVideoActivity3.this, "超出文件限制大小，重新选择", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                int s = videoWidth > videoHeight ? videoHeight : videoWidth; //取短边
                int mLevel = 2;
                int mBirate = 0;
                int mWidth = 0;
                int mHeight = videoHeight;
                //高清
                if (compressLevel == 1) {
                    mLevel = 1;
                    mWidth = 1080;
                    // High quality target is area×6. For 1920x1080 that is 12,441,600.
                    mBirate = videoWidth * videoHeight * 3 * 2;
                }
                //低
                else if (compressLevel == 3) {
                    mLevel = 3;
                    mWidth = 540;
                    // Low quality target is area×3/2, multiplied before dividing. For 1280x720
                    // that is 1,382,400.
                    mBirate = videoWidth * videoHeight * 3 / 2;
                }
                //普清
                else {
                    mLevel = 2;
                    mWidth = 720;
                    // Normal target is area×3. For 1280x720 that is 2,764,800.
                    mBirate = videoWidth * videoHeight * 3;
                }
                Log.d(TAG, "originalWidth=" + videoWidth + "--originalHeight=" + videoHeight + "--originalbitrate=" + bitrate + "--NormBitrate=" + mBirate);

                //原始文件的分辨率小于或等于压缩后的分辨率
                if (bitrate < mBirate && s <= mWidth) {
                    // The intent only carries result extras; the caller reads "path", "coverpath"
                    // and "duration".
                    Intent intent = new Intent(getApplicationContext(), CompressionAndPreviewVideoActivity3.class);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("coverpath", coverPath);
                    intent.putExtra("duration", duration);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    // Runs asynchronously; compressListener shows progress and sets the result
                    // when the output at mOutputPath is ready.
                    VideoCompressor.compressVideo(videoPath, mOutputPath, compressListener, mLevel);
                }
            } else if (usageScenarios == 2) {
                // Scenario 2 applies the same size and duration limits but always uses the 1080
                // short side and the area×6 target.
                int s = videoWidth > videoHeight ? videoHeight : videoWidth; //取短边
                if (file.length() > 20 * 1024 * 1024 || duration > 180 * 1000) {
                    Toast.makeText(CompressionAndPreviewVideoActivity3.this, "超出文件限制大小，重新选择", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                int mBirate = 0;
                int mWidth = 1080;

                mBirate = videoWidth * videoHeight * 3 * 2;

                //原始文件的分辨率小于或等于压缩后的分辨率
                if (bitrate < mBirate && s <= mWidth) {
                    Intent intent = new Intent(getApplicationContext(), CompressionAndPreviewVideoActivity3.class);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("coverpath", coverPath);
                    intent.putExtra("duration", duration);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    // No level argument is passed here, so the compressor's own default applies.
                    VideoCompressor.compressVideo(videoPath, mOutputPath, compressListener);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback paused in onPause when the activity returns to the foreground.
        videoPlayer.resumeVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pauseVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is wrapped so that any exception from the player calls is swallowed and
        // onDestroy still completes.
        try {
            if (videoPlayer != null) {
                videoPlayer.onEvent(3);
                PlayerHolder.getInstance().mediaPlayer.pause();
                videoPlayer.setUiWitStateAndScreen(5);
                videoPlayer.stopVideo();
                videoPlayer.release();
            }
            // Runs even when videoPlayer is null, releasing any player the library still tracks.
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception ignored) {

        }
    }


    /**
     * When isAssets is true, uri is treated as a local file path. Otherwise the string is passed
     * directly with an empty header map. Returns a representative frame, or null on
     * IllegalArgumentException; the finally block releases the retriever on both paths.
     */
    public static Bitmap getVideoFrame(Context context, String uri, boolean isAssets) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isAssets) {//本地视频
                retriever.setDataSource(context, Uri.fromFile(new File(uri)));
            } else {//网络视频
                retriever.setDataSource(uri, new HashMap());
            }
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }
        return null;
    }

    /**
     * 获取视频缩略图
     *
     * @param filePath 视频文件地址
     * @param width    width
     * @param height   height
     */
    public static Bitmap createThumbnail(String filePath, int width, int height) throws IOException {
        // Takes the MINI_KIND frame from ThumbnailUtils and center-crops and scales it to exactly
        // width×height.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmapOrg = null;
        try {
            bitmapOrg = ThumbnailUtils.createVideoThumbnail(filePath,
                    MediaStore.Video.Thumbnails.MINI_KIND);
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(bitmapOrg, width, height);

            return bitmap;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }
        // Reached only after IllegalArgumentException, returning the uncropped frame, which may be
        // null.
        return bitmapOrg;
    }

    /**
     * Compresses an existing cover image and, on success, finishes with the original videoPath and
     * the compressed file as the cover.
     */
    protected void compressCover(File cover) {
        ImageCompressor2.with(this, cover)
                .setQuality(3)
                .setMaxWidth(0)
                .setMaxHeight(0)
                .setMaxSize(0)
                .compress(new CompressCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Intent intent = new Intent(getApplicationContext(), CompressionAndPreviewVideoActivity3.class);
                        intent.putExtra("path", videoPath);
                        // Here "coverpath" holds a File object, put as a Serializable, whereas the
                        // other result paths put a String.
                        intent.putExtra("coverpath", file.getAbsoluteFile());
                        intent.putExtra("duration", duration);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Callbacks from VideoCompressor. They drive progressFragment and, on success, return the
     * compressed output as the result.
     */
    VideoCompressor.VideoCompressListener compressListener = new VideoCompressor.VideoCompressListener() {
        @Override
        public void onStart() {
            // The fragment is created on the first start only; later starts reuse it after
            // resetting progress.
            if (progressFragment == null) {
                initProgress();
            }
            progressFragment.setProgress(0);
            // Not cancelable, so back or outside taps cannot dismiss it; only its cancel button
            // stops the run.
            progressFragment.setCancelable(false);
            progressFragment.show(getSupportFragmentManager(), "progress_dialog");
        }

        @Override
        public void onSuccess() {
            if (progressFragment != null && progressFragment.isAdded()) {
                progressFragment.dismiss();
            }
            // The output is checked the same way as the input: unreadable or empty output toasts
            // and finishes with no result.
            File file = new File(mOutputPath);
            boolean canRead = file.canRead();
            boolean noBlank = file.length() != 0;
            if (!canRead || !noBlank) {
                Toast.makeText(CompressionAndPreviewVideoActivity3.this, "视频文件异常，重新选择", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // 99*1024*1024 = 103,809,024 bytes. Larger output finishes without a result; anything
            // else returns mOutputPath with the earlier coverPath.
            if (file.length() > 0 && file.length() > 99 * 1024 * 1024) {
                Toast.makeText(CompressionAndPreviewVideoActivity3.this, "视频文件超出大小限制，重新选择", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), CompressionAndPreviewVideoActivity3.class);
                intent.putExtra("path", mOutputPath);
                intent.putExtra("coverpath", coverPath);
                intent.putExtra("duration", duration);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onCancel() {
            if (progressFragment != null && progressFragment.isAdded()) {
                progressFragment.dismiss();
            }
        }

        // The cast truncates, so 42.9 shows as 42.
        @Override
        public void onProgress(float percent) {
            Log.d("Videoplayer", "percent =" + percent);

            progressFragment.setProgress((int) percent);
        }
    };

    /**
     * Builds the progress dialog once and wires its cancel button. Every call resets progress to
     * 0.
     */
    private void initProgress() {
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance("视频生成中...");
            progressFragment.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling stops the compressor, then resets and closes the dialog; onCancel
                    // also dismisses it only if it is still added.
                    VideoCompressor.cancel();
                    progressFragment.setProgress(0);
                    progressFragment.dismiss();
                }
            });
        }
        progressFragment.setProgress(0);
    }

    /**
     * Error dialog titled from the "errorMsg" argument. Its only button dismisses the dialog and
     * finishes the host activity.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                    .setCancelable(true)
                    .setTitle(getArguments().getString("errorMsg"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })
                    .create();
            // Overrides the builder's setCancelable(true): back and outside taps cannot close it,
            // only the button.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            return alertDialog;
        }
    }

    /**
     * Does nothing if the dialog is already showing or the activity is finishing, so repeated
     * errors produce one dialog.
     */
    protected void showErrorDialog(String errorMsg) {
        if (errorDialog.isAdded() || isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", errorMsg);
        errorDialog.setArguments(bundle);
        errorDialog.setCancelable(false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(errorDialog, "loading");
        // Allowing state loss lets the dialog be committed even after the activity has saved its
        // instance state, instead of throwing.
        transaction.commitAllowingStateLoss();

    }


    /**
     * A null bitmap is ignored. Otherwise a new thread replaces any existing file at path and
     * writes the bitmap as PNG; failures are only printed.
     */
    public static void saveBitmap(final Bitmap bitmap, final String path) {
        if (bitmap == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {

                FileOutputStream fos;
                File file = new File(path);
                // The old file is deleted first so a stale cover from an earlier write cannot
                // remain.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initData() {


    }

    private void initEvents() {


    }

}
