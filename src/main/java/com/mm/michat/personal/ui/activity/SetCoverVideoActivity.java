/*
 * Runs two requests from load: the cover rules with an example video, and the personal info that
 * decides which of the user's videos is shown and whether it is under review. Adding a video goes
 * from the picker to onActivityResult to upload. upload copies the picked content into the cache,
 * uploads that file and passes the returned url to saveVideo; deleting calls saveVideo with an
 * empty string. saveVideo writes the profile field and, on success, calls load again, so the
 * screen redraws from the server. load runs in onCreate and after each save, not on resume.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.personal.model.PersonalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.ImageUploader;
import unnamed.LoadingDialog;
import unnamed.ProgressCallback;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.TalentInfo;
import unnamed.ToastUtil;

/**
 * The cover video (RechargeHelper.openSelfCoverVideo): the rule text and an example video
 * (AccountApi.fetchSelfCover("2")), and the own cover video from the profile (videourl; while
 * checkvideourl holds a newer one it is under review). The example and the own video play in the
 * video player; "添加" picks a video, uploads it (ImageUploader.uploadVideo) and saves its url as the
 * profile field "videourl"; "删除" clears that field. A failed load shows the error view.
 */
public class SetCoverVideoActivity extends MichatBaseActivity {

    /**
     * Request code matched in onActivityResult to recognise the video picker's result.
     */
    private static final int REQUEST_VIDEO = 1;

    public LinearLayout llCovervideocontent;
    public RelativeLayout viewError;
    public TextView tvCovertitle;
    public AlxUrlTextView tvCoverrequire;
    public LinearLayout llExample;
    public TextView tvCoverhint;
    public TextView tvStatus;
    public RoundButton rbReloading;
    public ImageView ivExamplethumb;
    public ImageView ivExampleplay;
    public ImageView ivVideothumb;
    public ImageView ivPlay;
    public RelativeLayout rlAddcovervideo;
    public LinearLayout llDelete;

    private final AccountApi accountApi = new AccountApi();
    private String exampleUrl;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("封面视频", R.color.TitleBarTextColorPrimary);
        tvCovertitle.setText("封面视频要求");
        load();
    }

    private void load() {
        accountApi.fetchSelfCover("2", new DataCallback<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo info) {
                viewError.setVisibility(View.GONE);
                llCovervideocontent.setVisibility(View.VISIBLE);
                tvCoverrequire.setText(info.coverRequire);
                // A missing or empty list resets exampleUrl to null, so the example row hides and
                // taps on it do nothing.
                exampleUrl = info.examples == null || info.examples.isEmpty() ? null : info.examples.get(0);
                llExample.setVisibility(StringUtils.isEmpty(exampleUrl) ? View.GONE : View.VISIBLE);
                if (!StringUtils.isEmpty(exampleUrl)) {
                    Glide.with(SetCoverVideoActivity.this).load(exampleUrl).into(ivExamplethumb);
                }
            }

            @Override
            public void onFail(int code, String message) {
                viewError.setVisibility(View.VISIBLE);
                llCovervideocontent.setVisibility(View.GONE);
            }
        });
        accountApi.fetchPersonalInfo(new PersonalInfo(), new DataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                // A pending video is one in checkvideourl that differs from videourl: videourl "a"
                // with checkvideourl "b" shows "b" with the 审核中 status, while an empty or equal
                // checkvideourl shows videourl with no status.
                boolean reviewing = !StringUtils.isEmpty(info.checkvideourl) && !info.checkvideourl.equals(info.videourl);
                videoUrl = reviewing ? info.checkvideourl : info.videourl;
                boolean hasVideo = !StringUtils.isEmpty(videoUrl);
                ivVideothumb.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
                ivPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
                llDelete.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
                // The add tile and the thumbnail, play and delete controls are exclusive, chosen
                // by whether any video url is present.
                rlAddcovervideo.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
                tvStatus.setText(reviewing ? "审核中" : "");
                tvCoverhint.setText(hasVideo ? "" : "还没有封面视频，点击添加");
                if (hasVideo) {
                    Glide.with(SetCoverVideoActivity.this).load(videoUrl).into(ivVideothumb);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failed personal-info request only shows a toast; the content stays visible in
                // its earlier state.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_cover_video;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_reloading:
                load();
                break;
            case R.id.iv_examplethumb:
            case R.id.iv_exampleplay:
                if (!StringUtils.isEmpty(exampleUrl)) {
                    RechargeHelper.openVideo(this, exampleUrl, "");
                }
                break;
            case R.id.iv_videothumb:
            case R.id.iv_play:
                if (!StringUtils.isEmpty(videoUrl)) {
                    RechargeHelper.openVideo(this, videoUrl, "");
                }
                break;
            case R.id.rl_addcovervideo:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                // Any app that answers GET_CONTENT for video types may supply the Uri.
                pick.setType("video/*");
                startActivityForResult(pick, REQUEST_VIDEO);
                break;
            case R.id.ll_delete:
                // An empty value is written as the new videourl; the reload that follows redraws
                // from whatever the server then returns.
                saveVideo("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        // The same cache file is overwritten on every pick, so only one copy is kept.
        File video = new File(getCacheDir(), "covervideo.mp4");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(video);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            ToastUtil.postShortToast("读取视频失败");
            return;
        }
        // Shown only once the file is ready, and dismissed in both upload callbacks.
        LoadingDialog.showLoading(this, "上传中...");
        new ImageUploader().uploadVideo("cover", "2", video, null, new ProgressCallback<TalentInfo>() {
            @Override
            public void inProgress(float progress, long total, long current) {
            }

            @Override
            public void onSuccess(TalentInfo info) {
                LoadingDialog.dismissLoading();
                // The uploaded url becomes the new videourl through the same path that delete
                // uses.
                saveVideo(info.url);
            }

            @Override
            public void onFail(int status, String errorMessage) {
                LoadingDialog.dismissLoading();
                ToastUtil.postShortToast(status == -1 ? "上传失败，请检查网络" : errorMessage);
            }
        });
    }

    private void saveVideo(String url) {
        accountApi.updateFieldValue("videourl", url, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.postShortToast("保存成功");
                // Reloading both requests redraws the thumbnail, status and buttons from the
                // server's state.
                load();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }
}
