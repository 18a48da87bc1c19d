/*
 * Switches one layout between two views, the form (addverifylayout) and the status page
 * (addstatuslayout), through showForm and showStatus. The screen starts on the empty form and
 * changes once the current result arrives. Each picked image is copied into the cache directory as
 * a File, kept in front or back, and drawn by showPhotos. Every change to either file must be
 * followed by a call to showPhotos. commit needs both files before it uploads.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.IdCardAuthResult;
import unnamed.LoadingDialog;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Identity verification by ID card photos. On opening it asks for the current result
 * (AccountApi.verifyIdCard): a submitted card shows the status page with its message, a refused one
 * shows the reason above the form. The form takes the front and the back photo (picked from the
 * gallery, each removable) and sends both (AccountApi.uploadAttachments, type "1"); the answer's
 * message is shown on the status page. "联系客服" opens the chat with the app's secretary.
 */
public class AddIdentityVerifyActivity extends MichatBaseActivity {

    /**
     * Request codes for the gallery pick. onActivityResult uses them to choose which side the
     * image belongs to and which cache file name it gets.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    public LinearLayout addverifylayout;
    public LinearLayout failLayout;
    public TextView tvFailcontent;
    public RelativeLayout addstatuslayout;
    public RoundButton rbAffirm;
    public RoundButton rbBackhome;
    public TextView tvCentertitle;
    public TextView tvBackhint;
    public TextView tvFonthint;
    public TextView tvRight;
    public RelativeLayout rlTitlebar;
    public TextView tvVerifyhint;
    public TextView tvVerifystatus;
    public AlxUrlTextView tvVerifystatushint;
    public ImageView ivVerifystatus;
    public RelativeLayout rlFonthint;
    public RelativeLayout rlBackhint;
    public RoundButton rbLianxikefu;
    public ImageView ivTopback;
    public ImageView ivAddidentityfront;
    public ImageView ivAddidentityback;
    public ImageView delidcardfont;
    public ImageView delidcardback;
    public TextView rbCommit;

    /**
     * A single instance serves both the result query and the upload.
     */
    private final AccountApi accountApi = new AccountApi();
    /**
     * null means that side has no photo; showPhotos and commit both rely on this.
     */
    private File front;
    private File back;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("身份认证");
        tvVerifyhint.setText("请上传本人身份证正反面照片");
        tvFonthint.setText("身份证正面");
        tvBackhint.setText("身份证反面");
        rbCommit.setText("提交认证");
        rbAffirm.setText("确定");
        rbBackhome.setText("返回");
        rbLianxikefu.setText("联系客服");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        rbAffirm.setOnClickListener(close);
        rbBackhome.setOnClickListener(close);
        // The empty form is shown before the query, so the page shows the form until an answer
        // changes it.
        showForm(null);
        showPhotos();
        accountApi.verifyIdCard(new DataCallback<IdCardAuthResult>() {
            @Override
            public void onSuccess(IdCardAuthResult result) {
                if (result == null) {
                    return;
                }
                // A refusal reason takes priority: the form stays up with the reason shown.
                // Without a reason, a stored front photo or a status tip means a submission
                // exists, so the status page is shown. Otherwise the form stays as it is.
                if (!StringUtils.isEmpty(result.reason)) {
                    showForm(result.reason);
                } else if (!StringUtils.isEmpty(result.frontIdcard) || !StringUtils.isEmpty(result.msgStatusTip)) {
                    showStatus(result);
                }
            }

            // A failed query leaves the empty form in place and shows no message.
            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    private void showForm(String failReason) {
        addverifylayout.setVisibility(View.VISIBLE);
        addstatuslayout.setVisibility(View.GONE);
        // A null or empty reason hides the reason box; any other text shows it.
        failLayout.setVisibility(StringUtils.isEmpty(failReason) ? View.GONE : View.VISIBLE);
        tvFailcontent.setText(failReason == null ? "" : failReason);
    }

    private void showStatus(IdCardAuthResult result) {
        addverifylayout.setVisibility(View.GONE);
        addstatuslayout.setVisibility(View.VISIBLE);
        // With no message from the server, the default pending text is shown.
        tvVerifystatus.setText(StringUtils.isEmpty(result.msg) ? "已提交，等待审核" : result.msg);
        tvVerifystatushint.setText(result.msgStatusTip == null ? "" : result.msgStatusTip);
    }

    private void showPhotos() {
        show(front, ivAddidentityfront, delidcardfont, rlFonthint);
        show(back, ivAddidentityback, delidcardback, rlBackhint);
    }

    /**
     * Sets up one side. A file shows its picture and delete button and hides the hint; null clears
     * the image and shows the hint instead.
     */
    private void show(File photo, ImageView image, ImageView delete, View hint) {
        delete.setVisibility(photo == null ? View.GONE : View.VISIBLE);
        hint.setVisibility(photo == null ? View.VISIBLE : View.GONE);
        if (photo == null) {
            image.setImageDrawable(null);
        } else {
            Glide.with(this).load(photo).into(image);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_identity_verify;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.rb_lianxikefu:
                RechargeHelper.openSecretary(this);
                break;
            case R.id.iv_addidentityfront:
                pick(REQUEST_FRONT);
                break;
            case R.id.iv_addidentityback:
                pick(REQUEST_BACK);
                break;
            case R.id.delidcardfont:
                // Removing a side only drops the file reference; showPhotos then shows that side's
                // hint again.
                front = null;
                showPhotos();
                break;
            case R.id.delidcardback:
                back = null;
                showPhotos();
                break;
            case R.id.rb_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void pick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer without a Uri, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Each side has a fixed name in the cache directory, so picking again replaces the earlier
        // copy for that side.
        File file = copy(data.getData(), requestCode == REQUEST_FRONT ? "idcard_front.jpg" : "idcard_back.jpg");
        if (file == null) {
            ToastUtil.postShortToast("读取图片失败");
            return;
        }
        if (requestCode == REQUEST_FRONT) {
            front = file;
        } else if (requestCode == REQUEST_BACK) {
            back = file;
        }
        showPhotos();
    }

    /**
     * Copies the picked content into cacheDir/name in 8 KB chunks, so the upload has a plain File.
     * Any exception while opening, reading or writing gives null, which the caller reports as a
     * failed read.
     */
    private File copy(Uri uri, String name) {
        File file = new File(getCacheDir(), name);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which stops the loop. Each pass writes
            // only the n bytes actually read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private void commit() {
        // Both sides are required; if either is missing, nothing is sent.
        if (front == null || back == null) {
            ToastUtil.showShortToastCenter(this, "请上传身份证正反面照片");
            return;
        }
        // The loading dialog is dismissed in both callbacks, so it does not stay up after an
        // answer.
        LoadingDialog.showLoading(this, "提交中...");
        // Front and back go as two separate one-entry maps, each keyed by its cache file name.
        accountApi.uploadAttachments("1", Collections.singletonMap(front.getName(), front),
                Collections.singletonMap(back.getName(), back), new DataCallback<IdCardAuthResult>() {
                    @Override
                    public void onSuccess(IdCardAuthResult result) {
                        LoadingDialog.dismissLoading();
                        // The upload answer replaces the form with the status page.
                        showStatus(result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        LoadingDialog.dismissLoading();
                        // Code -1 gets a fixed network-failure text; any other code shows the
                        // server's message, and the form stays up.
                        ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
                    }
                });
    }
}
