/*
 * initData loads the user's videos into a list; showVideos sums their heat and fills a
 * three-column grid from that list. The add button starts the recorder. The recorder's result goes
 * to a preview-and-compress screen, and that screen's result goes to upload. The isUploading flag
 * prevents a second upload until the first answers, and a successful upload reloads the list.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.ugc.common.activity.videopreview.CompressionAndPreviewVideoActivity3;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ActivityNavigator2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.ImageUploader;
import unnamed.PictureResultParser;
import unnamed.ProgressCallback;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.TalentInfo;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * Upload a short video: the user's uploaded videos with their count and total heat, an example
 * card that opens the recommended example videos, and the add button that records a video and
 * uploads it with its cover.
 */
public class AddShortVideoActivity extends MichatBaseActivity {

    /**
     * Request codes that route onActivityResult: the first for the recorder, the second for the
     * compress screen.
     */
    public static final int REQUEST_CODE_VIDEO = 994;
    public static final int REQUEST_CODE_COMPRESS = 995;

    public AlxUrlTextView tvCoverrequire;
    public LinearLayout llExample;
    public ImageView ivExamplethumb;
    public ImageView ivExampleplay;
    public TextView tvCount;
    public TextView tvHeat;
    public EasyRecyclerView rvShortvideo;
    public TextView tvCovertitle;
    public FloatingActionButton facAddshortvideo;
    public ImageView ivEmptyvideoorerror;

    /**
     * Taken from the "scene" extra, with missing becoming empty, and passed unchanged to the
     * upload.
     */
    private String scene = "";
    /**
     * True from the start of an upload until either of its callbacks; while true, the add button
     * only shows a toast.
     */
    private boolean isUploading = false;
    /**
     * The list behind the grid; showVideos copies it into the adapter, so grid positions and list
     * indexes match.
     */
    private final List<ShortVideoModel> videos = new ArrayList<>();
    private BaseRecyclerAdapter<ShortVideoModel> adapter;
    private final AccountApi accountApi = new AccountApi();
    private final ImageUploader imageUploader = new ImageUploader();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addshortvideo;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        String s = getIntent().getStringExtra("scene");
        scene = s == null ? "" : s;
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("上传视频", R.color.black);
        titleBar.setTitleBarCall(this);
        adapter = new BaseRecyclerAdapter<ShortVideoModel>(this) {
            @Override
            public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                return new VideoHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail page gets the tapped position with the whole list, which relies on
                // the adapter holding the same order as videos.
                UserInfoNavigator.openVideoDetail(AddShortVideoActivity.this, position, videos);
            }
        });
        rvShortvideo.setLayoutManager(new GridLayoutManager(this, 3));
        rvShortvideo.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The whole list is replaced on success; a null result is treated as no videos.
        accountApi.fetchUserVideosByType(UserSession.getUserid(), "all", 0, new DataCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                videos.clear();
                if (result != null) {
                    videos.addAll(result);
                }
                showVideos();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // On failure the old list stays; the empty view shows only if nothing was loaded
                // before.
                ivEmptyvideoorerror.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                ToastUtil.postShortToast(errmsg);
            }
        });
    }

    private void showVideos() {
        // Heat is summed over all videos, e.g. heats 10 and 25 give "2个视频" and "热度 35".
        int heat = 0;
        for (ShortVideoModel model : videos) {
            heat += model.heat;
        }
        tvCount.setText(videos.size() + "个视频");
        tvHeat.setText("热度 " + heat);
        adapter.clear();
        adapter.addAll(videos);
        adapter.notifyDataSetChanged();
        ivEmptyvideoorerror.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_examplethumb:
            case R.id.iv_exampleplay:
                // The example thumbnail and the play icon on it do the same thing.
                RechargeHelper.openVideoExample(this);
                break;
            case R.id.fac_addshortvideo:
                if (isUploading) {
                    ToastUtil.postShortToast("视频上传中");
                } else {
                    ActivityNavigator2.openVideoRecorder(this, REQUEST_CODE_VIDEO);
                }
                break;
        }
    }

    /**
     * The recorded video goes through the preview-and-compress screen first; that screen answers
     * the (possibly compressed) video under "path" and the cover it cut from it under "coverpath".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recorder or compress screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_VIDEO) {
            // Only the first selected item is used.
            List<LocalMedia> selected = PictureResultParser.parseResult(data);
            if (selected == null || selected.size() == 0) {
                return;
            }
            String videoPath = selected.get(0).getPath();
            if (StringUtils.isEmpty(videoPath)) {
                ToastUtil.postShortToast("文件异常,请重新选择上传");
                return;
            }
            Intent intent = new Intent(this, CompressionAndPreviewVideoActivity3.class);
            intent.putExtra("key_video_editer_path", videoPath);
            intent.putExtra("USAGE_SCENARIOS", 1);
            intent.putExtra("CompressLevel", 2);
            startActivityForResult(intent, REQUEST_CODE_COMPRESS);
        } else if (requestCode == REQUEST_CODE_COMPRESS && data != null) {
            upload(data.getStringExtra("path"), data.getStringExtra("coverpath"));
        }
    }

    private void upload(String videoPath, String coverPath) {
        // Both the video and its cover are required; missing either stops before any request.
        if (StringUtils.isEmpty(videoPath) || StringUtils.isEmpty(coverPath)) {
            ToastUtil.postShortToast("文件异常,请重新选择上传");
            return;
        }
        File video = FileUtil.getFileByPath(videoPath);
        File cover = FileUtil.getFileByPath(coverPath);
        if (video == null || cover == null) {
            ToastUtil.postShortToast("视频文件异常");
            return;
        }
        // The flag is set before the request is sent and cleared in both callbacks, so every
        // upload ends by unlocking the add button.
        isUploading = true;
        imageUploader.uploadVideo(scene, "video", video, cover, new ProgressCallback<TalentInfo>() {
            @Override
            public void inProgress(float progress, long total, long current) {
            }

            @Override
            public void onSuccess(TalentInfo object) {
                isUploading = false;
                ToastUtil.postShortToast("视频上传成功，审核通过后展示");
                // On success the list is fetched again.
                initData();
            }

            @Override
            public void onFail(int status, String errorMessage) {
                isUploading = false;
                // Status -1 gets a network hint; any other failure shows the server's message.
                ToastUtil.postShortToast(status == -1 ? "视频上传失败，请检查网络后重试" : errorMessage);
            }
        });
    }

    /** One uploaded video: its cover. */
    class VideoHolder extends BaseViewHolder2<ShortVideoModel> {
        ImageView cover;

        VideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_addshortvideo);
            cover = findViewById(R.id.iv_videothumb);
        }

        @Override
        public void setData(ShortVideoModel data) {
            // An empty cover url skips loading, leaving the image view as it is.
            if (!StringUtils.isEmpty(data.videoimgurl)) {
                ImageLoader.with(getContext()).load(data.videoimgurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(cover);
            }
        }
    }
}
