/*
 * Drives the anchor avatar-and-verification screen: the user picks a head photo, it is uploaded
 * and saved to the account, and then face verification runs. A picker result stores the file in
 * headImageFile with headChanged false. The next verify click uploads it, setUserHead saves the
 * URLs and sets headChanged, and startVerify then routes by the two certification flags and
 * truthMan. Verification goes through the permission check, submitVerify and photoCallback to
 * submitFaceVerify. The static failCount and limitReached on FaceVerifyActivity are shared state,
 * and EventBus events (AvatarChangeEvent, PageIndex, Result) refresh or close the page while it is
 * registered between onCreate and onDestroy.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.ChatConstants;
import unnamed.AccountApi;
import unnamed.ImageUrls2;
import unnamed.ImageUploader;
import unnamed.FaceVerifyHelper;
import unnamed.FileDownloader;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.ClickFilter;
import unnamed.LiveRoomUtils;
import unnamed.NetworkChecker;
import unnamed.BitmapTarget;
import unnamed.BitmapTransition;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.AvatarChangeEvent;
import unnamed.HostConfig;
import unnamed.UrlHandler;
import unnamed.ClickCallback2;
import unnamed.PayClickListener;
import unnamed.Result;
import unnamed.PageIndex;
import unnamed.DataCallback;
import unnamed.PictureResultParser;
import unnamed.StatusBarHelper2;
import unnamed.FileCallback;
import unnamed.ActivityNavigator2;
import unnamed.UserSession2;

/**
 * 主播认证时头像
 */
public class AnchorHeadImageActivity extends MichatBaseActivity {

    /**
     * Pixel height of the system status bar, computed in beforeCreate and applied by initView to
     * the view_top spacer; 0 until computed.
     */
    private int statusBarHeight = 0;

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.view_top)
    public View view_top;
    @BindView(R.id.iv_head)
    public RoundImageView iv_head;
    @BindView(R.id.rb_change_head)
    public RoundButton rb_change_head;
    @BindView(R.id.layout_add_cover)
    public RelativeLayout layout_add_cover;
    @BindView(R.id.rb_goto_verify)
    public RoundButton rb_goto_verify;
    @BindView(R.id.tv_useagreement)
    public TextView tv_useagreement;
    /**
     * Holds the "1" or other value read from UserSession2 in initView; together with headCertified
     * it picks the button label and the startVerify branch.
     */
    private String is_certified;
    private String headCertified;

    /**
     * Instance used only by setUserHead to save photo URLs; submitFaceVerify uses
     * AccountApi.getInstance() instead.
     */
    private AccountApi headUploader = new AccountApi();
    /**
     * False after a new photo is picked, true once updatePhotos succeeds; while a picked file
     * exists and this is false, the verify button uploads instead of verifying.
     */
    private boolean headChanged = false;
    /**
     * The picked image, null until the picker returns; once set it is never cleared, so
     * headChanged alone decides whether it still needs uploading.
     */
    private File headImageFile;

    /**
     * Defaults to true and is overwritten from the intent; it selects "faceverify" or
     * "setfunction" in submitVerify and the non-face branch in startVerify.
     */
    private boolean truthMan = true;
    private FaceVerifyHelper verifyPresenter;
    private boolean startedFlag = false;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent status bar lets content draw under it, which is why initView inserts a
        // spacer of statusBarHeight at the top.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the platform dimen is absent, so the size is read only
            // for a positive id.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Fallback of 20dp; for example, at a density of 3.0 dp2px gives 60 pixels.
            if (statusBarHeight <= 0) {
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20.0F);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
            statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20.0F);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra keeps the default true, so only an explicit false turns on the non-face
        // path.
        truthMan = getIntent().getBooleanExtra("truthMan", true);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper2.setStatusBarDark(this, true);

        // The spacer is given full width and exactly the status bar height; the null check avoids
        // a crash if the view was not bound.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        if (view_top != null) {
            view_top.setLayoutParams(layoutParams);
        }

        // The stored head URL both fills the image and decides whether the verify button starts
        // enabled; an empty URL leaves it disabled.
        String url = UserSession2.getHeadUrl();
        loadHeadImage(iv_head, url);
        refreshHeadState(url);

        is_certified = UserSession2.getIsCertified();
        headCertified = UserSession2.getHeadCertified();
        // Both flags "1" shows "确定" (confirm), which later opens the live application; certified
        // alone shows face-recognition verification; otherwise it shows the start-verification
        // label.
        if (TextUtils.equals("1", is_certified) && TextUtils.equals("1", headCertified)) {
            rb_goto_verify.setText("确定");
        } else if (TextUtils.equals("1", is_certified)) {
            rb_goto_verify.setText("人脸识别认证");
        } else {
            rb_goto_verify.setText("进行认证");
        }

        // The helper's callback is photoCallback, which receives the face-auth outcome and
        // schedules submitFaceVerify.
        verifyPresenter = new FaceVerifyHelper();
        verifyPresenter.setTruthMan(truthMan);
        verifyPresenter.setCallback(photoCallback);

    }

    /**
     * A non-empty URL or path enables the verify button, shows the change-photo button and hides
     * the add-cover layout; an empty one only disables the verify button and leaves the other two
     * views unchanged.
     */
    private void refreshHeadState(String url) {
        if (!TextUtils.isEmpty(url)) {
            enableVerifyButton();

            if (rb_change_head != null) {
                rb_change_head.setVisibility(View.VISIBLE);
            }
            if (layout_add_cover != null) {
                layout_add_cover.setVisibility(View.GONE);
            }
        } else {
            rb_goto_verify.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(17)
    public void onEventBus(AvatarChangeEvent event) {
        // Events that arrive after the activity began finishing or was destroyed are dropped;
        // below SDK 18 this check is skipped and the event is always handled.
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        loadHeadImage(iv_head, event.url);
        refreshHeadState(event.url);
    }

    /**
     * 认证成功结束本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(17)
    public void onEventBus(PageIndex event) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        // Index -1 is what submitFaceVerify posts after index-2 success, so every open instance of
        // this page closes; other indexes are ignored here.
        if (event != null && event.index == -1) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(17)
    public void onEventBus(Result event) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            // A result of "99" restarts the flow through startVerify. Any other result is passed
            // with event.result as the shown text and event.message as the code that
            // showVerifyError matches.
            if (TextUtils.equals("99", event.result)) {
                startVerify();
            } else {
                showVerifyError(this, event.result, event.message);

            }
        }
    }

    /**
     * The message text is checked first: when empty, a generic toast is shown and the method
     * returns before any code is matched, so limitReached is not set even for 66660017. Repeat
     * calls within 300 ms are dropped. Then, in order: the dialog path for too many failures or
     * codes 41010 and 66660017, specific toasts for known codes, a generic toast with the code for
     * a listed group, and otherwise the message itself.
     */
    public void showVerifyError(Context context, String string, String errorCode) {

        if (TextUtils.isEmpty(string)) {
            string = "认证失败,请重新认证";
            ToastUtil.postLongToast(string);
            return;
        }

        if (ClickFilter.isDoubleClick(300)) {
            Logger2.e("showAuthNoticeDialog isDoubleOperate ");
            return;
        }

        // Case-insensitive substring test: "java.net.UnknownHostException" lowercases to contain
        // "unknownhost", and any text containing "connect" also matches, so both become the
        // network-error text.
        if (string.toLowerCase().indexOf("unknownhost") > -1 || string.toLowerCase().indexOf("connect") > -1) {
            string = "手机网络异常，请重试";
            Logger2.e("showAuthNoticeDialog, string:" + string);
        }
        // The fail-count test uses strict greater-than, which is why submitFaceVerify sets
        // failCount to maxFailCount + 1 to force this dialog.
        if (FaceVerifyActivity.failCount > FaceVerifyActivity.maxFailCount
            ||  TextUtils.equals("41010", errorCode)
            || TextUtils.equals("66660017", errorCode)) {


            CommonHintBean dataBean = new CommonHintBean();
            dataBean.hintTitle = "认证失败";
            dataBean.hintContent = string + "";
            dataBean.positiveName = "确定";
            dataBean.needXiaoMiShu = 1;
            dataBean.needEvent = -1;
            dataBean.positiveShortLink = "";
            RechargeHelper.showHintDialog(context, dataBean);
            // Only 66660017 sets the static limit, after which each verify click comes straight
            // back here instead of starting verification.
            if (TextUtils.equals("66660017", errorCode)) {
                FaceVerifyActivity.limitReached = true;
            }
            return;
        } else if (TextUtils.equals("41000", errorCode)) {
            ToastUtil.postLongToast("取消认证");
            //取消认证
        } else if (TextUtils.equals("41005", errorCode)) {
            //请勿晃动人脸，保持姿势
            ToastUtil.postLongToast("请勿晃动人脸，保持姿势");
        } else if (TextUtils.equals("41007", errorCode)) {
            //"认证超时"
            ToastUtil.postLongToast("认证超时");
        } else if (TextUtils.equals("41008", errorCode)) {
            //检测中人脸移出框外
            ToastUtil.postLongToast("检测中人脸移出框外");
        } else if (TextUtils.equals("400504", errorCode)
                || TextUtils.equals("400506", errorCode)) {
            ToastUtil.postLongToast("当前认证人数过多，请稍后再试");
        } else if (TextUtils.equals("41009", errorCode)
                || TextUtils.equals("41012", errorCode)
                || TextUtils.equals("41013", errorCode)
                || TextUtils.equals("41014", errorCode)
                || TextUtils.equals("400101", errorCode)
                || TextUtils.equals("400102", errorCode)
                || TextUtils.equals("400103", errorCode)
                || TextUtils.equals("400104", errorCode)
                || TextUtils.equals("400502", errorCode)
                || TextUtils.equals("400601", errorCode)
                || TextUtils.equals("66660001", errorCode)
                || TextUtils.equals("66660002", errorCode)
                || TextUtils.equals("66660011", errorCode)
                || TextUtils.equals("66660016", errorCode)
                || TextUtils.equals("66660026", errorCode)
                || TextUtils.equals("66660030", errorCode)
                || TextUtils.equals("66660039", errorCode)
                || TextUtils.equals("66660040", errorCode)
                || TextUtils.equals("66660046", errorCode)

                || TextUtils.equals("-4017", errorCode)
                || TextUtils.equals("-4018", errorCode)
                || TextUtils.equals("66660045", errorCode)
                || TextUtils.equals("-1304", errorCode)
                || TextUtils.equals("-4005", errorCode)
                || TextUtils.equals("-5000", errorCode)
                || TextUtils.equals("-5050", errorCode)
                || TextUtils.equals("-5051", errorCode)
                || TextUtils.equals("-1104", errorCode)
                || TextUtils.equals("-1105", errorCode)
        ) {
            // For example, errorCode "-4017" produces the retry text followed by a new line and
            // "(-4017)".
            ToastUtil.postLongToast("认证异常，" + " 请重新认证\n(" + errorCode + ")");
        } else {
            ToastUtil.postLongToast(string);
        }
    }

    @OnClick({R.id.iv_back, R.id.rb_change_head, R.id.layout_head, R.id.rb_goto_verify, R.id.tv_useagreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_head:  //1,更换头像
            case R.id.rb_change_head://2,更换头像
                // Request code 103 is the one onActivityResult handles; layout_head and
                // rb_change_head both open the same picker.
                ActivityNavigator2.openPicker(AnchorHeadImageActivity.this, 103, MiChatApplication.sessionSeq == 0);
                break;

            case R.id.rb_goto_verify://进行认证
                // A click that LiveRoomUtils rejects returns without any action.
                if (!LiveRoomUtils.isClickAllowed()) return;
                // The order matters: a picked but not uploaded photo is uploaded first, whose
                // success calls startVerify. Next, a reached limit shows the error, and only then
                // does verification start directly.
                if (headImageFile != null && !headChanged) {  //头像尚未上传
                    uploadHeadImage(headImageFile);
                } else if (FaceVerifyActivity.limitReached) {
                    showVerifyError(this, "认证次数超限，请联系客服小秘书", "66660017");
                } else {
                    startVerify();
                }
                break;
            case R.id.tv_useagreement:
                // The URL comes from stored system parameters; any parse exception or missing
                // config leaves it empty, and then nothing opens.
                String url = "";
                try {
                    PreferenceStore preferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                    String value = preferenceStore.getString(HostConfig.SysParamUrls.AUTH_PROTOCOL_KEY, "");
                    SysParamBean sysParamBean = SysParamBean.paseSysPamData(value);
                    if (sysParamBean != null && sysParamBean.config != null) {
                        url = sysParamBean.config.auth_protocol;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(url)) {
                    RechargeHelper.showWebPage(null, "认证协议", url, this, "");
                }
                break;
        }
    }

    /**
     * Fully certified users skip verification: the live application link is opened and the page
     * finishes. A user who is not truthMan and not certified goes to the separate auth flow, and
     * everyone else goes through the permission check.
     */
    private void startVerify() {
        if (TextUtils.equals("1", is_certified) && TextUtils.equals("1", headCertified)) {
            UrlHandler.handleUrl("in://applystartlive", this);
            finish();
        } else if (!truthMan && !TextUtils.equals("1", is_certified)) {
            RechargeHelper.startAuthFlow(this, truthMan);
        } else {
            checkPermissions(false);
        }
    }

    /**
     * With directCall true, the method is re-entered from a permission result: when both groups
     * are granted it submits, and otherwise it stops without asking again. When called first, it
     * requests only the missing groups under codes 1000 (both), 1001 (camera) or 1002 (audio).
     */
    private void checkPermissions(boolean directCall) {
        boolean cameraOk = PermissionUtils.hasPermissions(this, cameraPerms);
        boolean recordAudioOk = PermissionUtils.hasPermissions(this, audioPerms);
        if (cameraOk && recordAudioOk) {
            submitVerify();
        } else if (directCall) {
        } else if (!cameraOk && !recordAudioOk) {
            PermissionUtils.requestPermissions(this, "此功能需要访问您的相机功能和录音功能", 1000, Perms);
        } else if (!cameraOk) {
            PermissionUtils.requestPermissions(this, "此功能需要访问您的相机功能", 1001, cameraPerms);
        } else if (!recordAudioOk) {
            PermissionUtils.requestPermissions(this, "此功能需要访问您的录音功能", 1002, audioPerms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Each of the three codes used by checkPermissions re-runs the check in direct mode, so
        // submitVerify happens only once both camera and audio are granted.
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
                checkPermissions(true);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial rechecks the permissions without asking again, so verification continues
        // only if both are granted.
        super.onPermissionsDenied(requestCode, perms);
        checkPermissions(true);
    }

    private void submitVerify() {
        // The loading dialog cannot be cancelled by the user, and this method does not dismiss it.
        LoadingDialog.showLoadingWithOptions(this, "处理中...", false, false);
        // Position 1 in this callback shows a success toast and closes the page; other positions
        // do nothing here.
        ClickCallback2 clickCallback = new ClickCallback2() {
            @Override
            public void onclick(int position, Object object) {
                if (position == 1) {
                    ToastUtil.postLongToast("操作成功");
                    finish();
                }
            }
        };
        // Empty strings are passed for the two middle arguments, and the last one selects
        // "faceverify" for truthMan users and "setfunction" otherwise.
        verifyPresenter.fetchFaceAuthInfo(AnchorHeadImageActivity.this, "", "", truthMan ? "faceverify" : "setfunction", clickCallback);
    }

    private PayClickListener photoCallback = new PayClickListener() {

        // The object is cast to the order id string and the position becomes submitFaceVerify's
        // index; the call runs 1200 ms later on the verify button's handler.
        @Override
        public void onClick(int position, Object object, Object object2) {
            try {
                rb_goto_verify.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitFaceVerify((String) object, position);
                    }
                }, 1200);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The order id is reported to the server for the current user. Success with index 1 opens the
     * live application and posts PageIndex(1); index 2 posts PageIndex(-1), which closes every
     * registered page, and shows a success toast. Both cases dismiss loading and finish.
     */
    private void submitFaceVerify(String orderId, int index) {
        LoadingDialog.showLoadingWithOptions(this, "处理中...", false, false);
        AccountApi.getInstance().sendFaceAuthNotice(UserSession2.getUserid(), orderId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (index == 1) {
                    UrlHandler.handleUrl("in://applystartlive", AnchorHeadImageActivity.this);
                    EventBus.getDefault().post(new PageIndex(index));
                } else if (index == 2) {
                    EventBus.getDefault().post(new PageIndex(-1));
                    ToastUtil.postLongToast("本人头像认证成功");
                }

                LoadingDialog.dismissLoading();
                finish();
            }

            @Override
            public void onFail(final int errno, String errmsg) {
                // Network failures are rewritten to the same text as in showVerifyError before
                // being shown.
                if (errmsg.toLowerCase().indexOf("unknownhost") > -1 || errmsg.toLowerCase().indexOf("connect") > -1) {
                    errmsg = "手机网络异常，请重试";
                    Logger2.e("sendTencentYunFaceAuthNotice, string:" + errmsg);
                }
                LoadingDialog.dismissLoading();
                // errno -5 raises failCount above the maximum, so the following showVerifyError
                // call takes the failure-dialog path.
                if (errno == -5) {
                    FaceVerifyActivity.failCount = FaceVerifyActivity.maxFailCount + 1;
                }
                showVerifyError(AnchorHeadImageActivity.this, errmsg, errno + "");
            }
        });


    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a successful result for picker request 103 is handled; cancelled picks leave the
        // previous file and state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 103) {
                String filePath;
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                // An empty selection is ignored. Otherwise the first item's compressed path is
                // preferred, then its cropped path, then the original.
                if (selectList.size() > 0) {
                    if (selectList.get(0).isCompressed()) {
                        filePath = selectList.get(0).getCompressPath();
                        headImageFile = FileUtil.getFileByPath(filePath);
                    } else if (selectList.get(0).isCut()) {
                        filePath = selectList.get(0).getCutPath();
                        headImageFile = FileUtil.getFileByPath(filePath);
                    } else {
                        filePath = selectList.get(0).getPath();
                        headImageFile = FileUtil.getFileByPath(filePath);
                    }
                    // Resetting headChanged makes the next verify click upload this file before
                    // verifying.
                    headChanged = false;
                    loadHeadImage(iv_head, filePath);
                    // A local path is non-empty, so the verify button is enabled; loadHeadImage
                    // does not download it because it does not start with "http".
                    refreshHeadState(filePath);
                }
            }
        }
    }

    /**
     * A null file only shows a toast. Otherwise the file is uploaded under a cancelable loading
     * dialog, and a success result is handed to setUserHead.
     */
    private void uploadHeadImage(File imageFile) {
        if (imageFile == null) {
            ToastUtil.postShortToast("图片文件损坏，请重新选择");
            return;
        }
        LoadingDialog.showLoadingCancelable(this, "处理中...", false);
        ImageUploader upload = new ImageUploader();
        upload.uploadFile("image", imageFile, "Y", new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                handleUploadResult((ImageUrls2) result);
            }

            public void handleUploadResult(ImageUrls2 result) {
                Logger2.e("上传头像后:" + result);
                try {
                    // headChanged is set only once the server accepts the new photos, so an empty
                    // URL or a rejected update lets the verify button upload the file again.
                    LoadingDialog.dismissLoading();
                    if (!StringUtils.isEmpty(result.url)) {
                        setUserHead(result.url, result.smallUrl, result.midleUrl);
                        enableVerifyButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String e) {
                Logger2.logError(e);
                // Error numbers below -101 show the server text as is; larger ones, for example
                // -1, add the hint to check the network and upload again.
                if (errno < -101) {
                    ToastUtil.postLongToast("操作失败:" + e);
                } else {
                    ToastUtil.postLongToast("操作失败,请检查网络重新上传," + e);
                }
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Sets the active background and enables the button; a null (unbound) button is skipped.
     */
    private void enableVerifyButton() {
        if (rb_goto_verify != null) {
            rb_goto_verify.setBackgroundResource(R.drawable.bg_search_sure);
            rb_goto_verify.setEnabled(true);
        }
    }

    /**
     * The server is asked to save the three photo URLs. On success headChanged becomes true, the
     * URL is stored locally and the file downloaded, then an event is posted and verification
     * starts. On failure only a log entry and a toast result.
     */
    public void setUserHead(final String imgUrl, final String smallUrl, final String midleUrl) {
        headUploader.updatePhotos(imgUrl, smallUrl, midleUrl, "1", new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                headChanged = true;
                UserSession2.saveHeadUrl(imgUrl);
                downloadHeadImage(imgUrl);

                // This activity is registered too, so its own AvatarChangeEvent subscriber reloads
                // the image and refreshes the button state.
                EventBus.getDefault().post(new AvatarChangeEvent(imgUrl, smallUrl, midleUrl));
                startVerify();
            }

            @Override
            public void onFail(int errno, String e) {
                Logger2.e("setUserHeadPho  error:" + errno + " message:" + e);
                ToastUtil.postLongToast("操作失败:" + e);
            }
        });
    }

    /**
     * Nothing happens while offline or finishing, not even for a local file path. An empty URL
     * hides the view; otherwise the bitmap is loaded with disk and memory caching, and a null
     * bitmap is ignored.
     */
    public void loadHeadImage(final ImageView imageView, String url) {
        if (NetworkChecker.isNetworkAvailable() && !isFinishing()) {
            if (!StringUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.with(this)
                        .load(url)
                        .asBitmap()
                        .dontAnimate()
                        .dontTransform()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap holder, BitmapTransition anim) {
                                if (holder != null) {
                                    imageView.setImageBitmap(holder);
                                }
                            }
                        });

                // The prefix test also accepts https URLs and excludes local file paths such as
                // the picker result.
                if (url.startsWith("http")) {
                    downloadHeadImage(url);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下载本人头像
     */
    void downloadHeadImage(String imgUrl) {

        // Downloads the image and copies it to FileUtil.headImagePath, after first saving "100"
        // under LiveRoomUtils.liveVersionKey; onStart does nothing.
        new FileDownloader(this, imgUrl, new FileCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFile(File file) {
                LiveRoomUtils.saveUserString(AnchorHeadImageActivity.this, "100", LiveRoomUtils.liveVersionKey);
                //  文件拷贝到头像缓存
                File imageFile = new File(FileUtil.headImagePath);
                FileUtil.copyFile(file.getPath(), imageFile.getPath());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // Layout whose views are bound by ButterKnife in onCreate.
        return R.layout.activity_anchor_head;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and EventBus registration happen after super.onCreate; registration is paired
        // with the unregister in onDestroy so events stop reaching a destroyed page.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, posted AvatarChangeEvent, PageIndex and Result events no longer
        // reach this instance.
        EventBus.getDefault().unregister(this);
    }

}
