/*
 * Shows the result screen after anchor authentication and, once the view is set up, fires
 * background requests: a cover-photo fetch, a room creation and, 1200 ms later, a
 * verification-info fetch whose non-empty fields are saved to UserSession. The static index picks
 * between two variants of texts, room call and cover-photo argument. The main button checks camera
 * and microphone permission, asking for both under request code 888 if needed, before opening the
 * live page; cancel and back just finish. Network results are only logged, except
 * verification-info failures, which are shown as toasts.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.AccountApi;
import unnamed.ClickUtil;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;
import unnamed.LiveNavigator;
import unnamed.LiveRoomUtils;
import unnamed.Logger2;
import unnamed.PageIndex;
import unnamed.PermissionUtil;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.VerifyInfo;

public class AnchorAuthResultActivity extends MichatBaseActivity {

    /**
     * Value 1 selects the alternate texts, room call and cover-photo argument, and makes
     * openLivePage return early; any other value takes the default path. Being static, it keeps
     * its value across instances until reassigned.
     */
    public static int index;
    @BindView(R.id.rb_btn_cancel)
    public TextView rb_btn_cancel;
    @BindView(R.id.rb_btn)
    public RoundButton rb_btn;
    @BindView(R.id.tv_content_title)
    public TextView tv_content_title;
    @BindView(R.id.tv_content_remark)
    public TextView tv_content_remark;
    @BindView(R.id.tv_title)
    public TextView tv_title;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchor_auth_result;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarTransparent(this, true);
        // Default title only; showAuthResultTexts runs right after and overwrites the title in
        // both of its branches.
        tv_title.setText("直播主播");
        showAuthResultTexts();
        fetchLiveCoverPhoto();
        createLiveRoom();
        fetchAuthInfoDelayed();
    }

    private void showAuthResultTexts() {
        // Index 1 replaces all five texts; any other value changes only the title and leaves
        // whatever the other four views already show.
        if (index == 1) {
            tv_title.setText("红娘/月老认证");
            tv_content_title.setText("恭喜您，相亲入驻已通过");
            tv_content_remark.setText("成功通过相亲入驻的用户，需先进行一段相亲房间试播审核，才能正常直播相亲");
            rb_btn_cancel.setText("稍后再开");
            rb_btn.setText("去开相亲房间");
        } else {
            tv_title.setText("直播主播认证");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void fetchAuthInfoDelayed() {
        try {
            // The fetch runs 1200 ms later on the main thread through the title view's handler,
            // while the PageIndex(-1) event below is posted at once, not after the delay.
            tv_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAnchorAuthInfo();
                }
            }, 1200);
            EventBus.getDefault().post(new PageIndex(-1));
        } catch (Exception e) {
            Logger2.e("getAuthInfoDelay, e：" + e.getMessage());
        }
    }

    private void createLiveRoom() {
        // The user number is turned into a string by concatenation and passed as both of the first
        // two arguments to whichever room call runs.
        String uid = UserApi.getInstance().getUserNumber(UserSession.getUserid()) + "";
        // Both branches send the same arguments and only log the outcome; index 1 chooses
        // createXiangqinRoom instead of createRoom.
        if (index == 1) {
            LiveApi.getInstance().createXiangqinRoom(uid, uid, "", "", "", "1", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.e("createXiangqinLiveRoom, data：" + data);
                }

                @Override
                public void onFail(int error, String e) {
                    Logger2.e("createXiangqinLiveRoom, error：" + error + " e：" + e);
                }
            });
        } else {
            LiveApi.getInstance().createRoom(uid, uid, "", "", "", "1", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.e("createLiveRoom, data：" + data);
                }

                @Override
                public void onFail(int error, String e) {
                    Logger2.e("createLiveRoom, error：" + error + " e：" + e);
                }
            });
        }
    }

    /**
     * 获取直播封面图片
     */
    private void fetchLiveCoverPhoto() {
        // The branches differ only in the argument, "3" for index 1 and "1" otherwise, and the
        // result is only logged.
        if (index == 1) {
            LiveApi.getInstance().getLiveCoverPhoto("3", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.d("getLiveCoverPhoto onSuccess" + data);
                }

                @Override
                public void onFail(int error, String e) {
                    Logger2.d("getLiveCoverPhoto onFail error = " + error + " message = " + e);
                }
            });
        } else {
            LiveApi.getInstance().getLiveCoverPhoto("1", new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger2.d("getLiveCoverPhoto onSuccess" + data);
                }

                @Override
                public void onFail(int error, String e) {
                    Logger2.d("getLiveCoverPhoto onFail error = " + error + " message = " + e);
                }
            });
        }
    }

    private void loadAnchorAuthInfo() {
        // A raw DataCallback, so onSuccess receives Object and casts it to VerifyInfo; any other
        // type would throw ClassCastException inside the callback.
        new AccountApi().fetchVerifyInfo(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleAuthInfo((VerifyInfo) o);
            }

            public void handleAuthInfo(VerifyInfo authInfo) {
                Logger2.e("get_anchor_authinfo:" + authInfo);
                // Only non-empty fields are stored, so a null response or a blank field leaves the
                // value already in UserSession unchanged.
                if (authInfo != null) {
                    if (!TextUtils.isEmpty(authInfo.verify)) {
                        UserSession.saveVerify(authInfo.verify);
                    }
                    if (!TextUtils.isEmpty(authInfo.is_certified)) {
                        UserSession.saveIsCertified(authInfo.is_certified);
                    }
                }
            }

            @Override
            public void onFail(int error, String e) {
                // Error -1 gets a fixed network-check message; any other code shows the message
                // passed with the failure.
                if (error == -1) {
                    ToastUtil.postShortToast("上传失败，请检查网络后重试");
                } else {
                    ToastUtil.postShortToast(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.rb_btn_cancel, R.id.rb_btn, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_btn:
                // The start path runs only when ClickUtil.isClickAllowed returns true; other taps
                // are dropped.
                if (ClickUtil.isClickAllowed()) {
                    checkPermissionsThenStart();
                }
                break;
            case R.id.iv_back:
            case R.id.rb_btn_cancel:
                finish();
                break;
        }
    }

    private void openLivePage() {
        // With index 1 this returns without navigating or finishing, so the screen stays open even
        // after both permissions are granted.
        if (index == 1) {
            return;
        }
        LiveNavigator.openZegoLive(this, null, true);
        // Finishing after launching the live page removes this screen from the back stack.
        finish();
    }

    private void checkPermissionsThenStart() {
        // Below API 23 permissions are granted at install time, so the live page opens without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= 23) {  //android 6.0以上需要动态申请权限
            if (PermissionUtil.checkPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    PermissionUtil.checkPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                openLivePage();
            } else {
                // Both permissions are requested together under code 888; the answer arrives in
                // onRequestPermissionsResult, which rechecks them.
                requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, 888);
            }
        } else {
            openLivePage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 888:
                try {
                    // Rechecks the real permission state instead of reading grantResults, and
                    // proceeds only when both are granted.
                    if (PermissionUtil.checkPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            PermissionUtil.checkPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        openLivePage();
                    } else {
                        // grantResults follows the requested order, camera at 0 and audio at 1,
                        // and -1 is PERMISSION_DENIED; a shorter array throws and lands in the
                        // catch, which shows one combined message.
                        if (grantResults[0] == -1) {
                            ToastUtil.postShortToast("请检查摄像头权限");
                        }
                        if (grantResults[1] == -1) {
                            ToastUtil.postShortToast("请检查录音权限");
                        }
                        //启动应用设置,以便用户开启权限
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + getPackageName()));
                        // Reached whenever the recheck fails and both grantResults entries exist,
                        // so each such refusal sends the user to settings after any toasts.
                        startActivity(localIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.postShortToast("请检查录音和摄像头权限是否开启");
                }
                break;
        }
    }
}
