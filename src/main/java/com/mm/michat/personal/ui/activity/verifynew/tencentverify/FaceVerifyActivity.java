/*
 * Runs a real-name check followed by a face scan: the user enters a name and an ID-card number,
 * and the number is normalised and checked locally. The pair is then checked by the server through
 * AccountApi, and the face-verify flow is started only once camera and audio permissions are held.
 * FaceVerifyHelper reports the scan result back through uploadCallback. That result is forwarded
 * to the server by sendFaceAuthNotice, and failures end in showAuthNoticeDialog. EventBus
 * PageIndex and Result events can close the screen or restart the permission-and-submit step, and
 * the static failure counters are shared by every instance.
 */
package com.mm.michat.personal.ui.activity.verifynew.tencentverify;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.utils.EditTextAddSpaceTextWatcher;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.ApiRequest2;
import unnamed.ClickCallback2;
import unnamed.ClickFilter;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FaceVerifyHelper;
import unnamed.IdCardChecker;
import unnamed.LiveRoomUtils;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PackageConfig;
import unnamed.PageIndex;
import unnamed.PayClickListener;
import android.support.v4.app.ActivityCompat;
import unnamed.PermissionUtils;
import unnamed.PickerDialogFactory;
import unnamed.RechargeHelper;
import unnamed.Result;
import unnamed.StatusBarHelper2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.TwoButtonImageDialog;
import unnamed.UrlHandler;
import unnamed.UserSession;

public class FaceVerifyActivity  extends MichatBaseActivity  implements View.OnClickListener  {
    private EditText nameEdit;
    private EditText idCardEdit;
    private RoundButton submitButton;
    /**
     * Created in initData and given uploadCallback, so the scan result always comes back to
     * sendFaceAuthNotice.
     */
    private FaceVerifyHelper faceVerifyRequest;
    private EditTextAddSpaceTextWatcher idCardWatcher;
    private String idCardNumber;
    private String userName;
    /**
     * Starts at 0 and is sent with every name/ID server check; a Result event carrying "100"
     * switches it to 1 for later checks.
     */
    private int verifyType;
    /**
     * Read from the "truthMan" intent extra, defaulting to true; it chooses the "faceverify" or
     * "setfunction" mode passed to the helper.
     */
    private boolean truthMan = true;

    /**
     * Static, so the limit and the counters below live for the whole process, not for one screen.
     */
    public static int maxFailCount = 3;
    /**
     * Compared against maxFailCount in showAuthNoticeDialog; with the defaults, 0 <= 3 keeps
     * failures as toasts until something raises it above 3.
     */
    public static int failCount = 0;
    /**
     * Once true, every later submit tap on any instance shows the over-limit dialog and never
     * reaches validation.
     */
    public static boolean limitReached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the two @Subscribe handlers below and must stay paired with
        // the unregister in onDestroy, or the bus keeps a reference to a dead activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_faceverify;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Read in getIntentData, which the base class is expected to run before initData hands the
        // value to the helper.
        truthMan = getIntent().getBooleanExtra("truthMan", true);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        StatusBarHelper2.applyStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);

        // 设置TitleBar标题样式
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("实名认证", R.color.text_ff333333);

        // TitleBar左侧点击事件统一处理
        titleBar.setTitleBarCall(this);
        nameEdit = findViewById(R.id.et_name);
        idCardEdit = findViewById(R.id.et_sfz);
        // The watcher reformats the field with ID-card spacing, so the text read back contains
        // spaces that validateAndSubmit strips before checking.
        idCardWatcher = new EditTextAddSpaceTextWatcher(idCardEdit,20);
        idCardWatcher.setSpaceType(EditTextAddSpaceTextWatcher.SpaceType.IDCardNumberType);
        submitButton = findViewById(R.id.btn_into_faceVerify);
    }

    @Override
    protected void initData() {
        // The helper and its callback are set up before the click listener exists, so a tap can
        // never reach a helper without a callback.
        faceVerifyRequest = new FaceVerifyHelper();
        faceVerifyRequest.setTruthMan(truthMan);
        faceVerifyRequest.setCallback(uploadCallback);
        setSubmitClickListener();

        // Phone-state and storage permissions are requested up front with codes 8 and 9; the grant
        // and deny handlers ignore both codes.
        boolean hasPhonePerm = PermissionUtils.hasPermissions(this, readPhoneStatePerms);
        boolean hasWriteSdCardPerm = PermissionUtils.hasPermissions(this, writeExternalStoragePerms);
        if (!hasPhonePerm) {
            ActivityCompat.requestPermissions(this, readPhoneStatePerms, 8);
        }
        if (!hasWriteSdCardPerm) {
            ActivityCompat.requestPermissions(this, writeExternalStoragePerms, 9);
        }

    }

    @Override
    public void onClick(View v) {

    }

    // 设置提交按钮点击事件
    private void setSubmitClickListener() {
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within a second are ignored.
                if (LiveRoomUtils.isClickAllowed()) {
                    // Checked before any input is read, so an over-limit user gets the 66660017
                    // dialog, which in showAuthNoticeDialog also sets this flag again.
                    if(limitReached){
                            showAuthNoticeDialog(FaceVerifyActivity.this,"认证次数超限，请联系客服小秘书","66660017");
                         return;
                    }
                    validateAndSubmit();
                }
            }
        });
    }

    // 验证输入并提交
    private void validateAndSubmit() {
        // Trimmed values are stored in fields because submitVerifyRequest later encrypts these
        // same fields after the permission round trip.
        userName = nameEdit.getText().toString().trim();
        idCardNumber = idCardEdit.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.postLongToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtil.postLongToast("证件号不能为空");
            return;
        }

        // Lowercase x becomes X, and then all spaces go, e.g. "110101 19900101 123x" becomes
        // "11010119900101123X" before validation.
        if (idCardNumber.contains("x")) {
            idCardNumber = idCardNumber.replace('x', 'X');
        }
        try {
            idCardNumber = idCardNumber.replaceAll(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A valid number leads to the server check, not straight to the scan; the scan starts only
        // after that call succeeds.
        if (isValidIdCard(idCardNumber)) {
            Logger2.e("Param right! Called Face Verify Sdk");
            checkUserNameAndCardId(userName,idCardNumber);
        } else {
            ToastUtil.postLongToast("证件号错误");
        }
    }

    private void submitVerifyRequest() {
        // Both values are encrypted with the current session token and the configured key.
        String encryptResult_idcardNum = CryptoUtils.encrypt(idCardNumber, MiChatApplication.sessionToken, PackageConfig.configString018);
        String encryptResult_userName = CryptoUtils.encrypt(userName, MiChatApplication.sessionToken, PackageConfig.configString018);

        // A null or empty encryption result is sent as an empty string rather than null.
        if(TextUtils.isEmpty(encryptResult_idcardNum)){
            encryptResult_idcardNum = "";
        }

        if(TextUtils.isEmpty(encryptResult_userName)){
            encryptResult_userName = "";
        }
        // The helper signals success with type 1, which closes the screen; other types leave it
        // open, and the scan result itself arrives through uploadCallback.
        faceVerifyRequest.fetchFaceAuthInfo(this, encryptResult_idcardNum, encryptResult_userName, truthMan ? "faceverify" : "setfunction", new ClickCallback2() {
            @Override
            public void onclick(int type, Object obj) {
                if (type == 1) {
                    ToastUtil.postLongToast("操作成功");
                    finish();
                }
            }
        });
    }

    private boolean isValidIdCard(String cardId) {
        try {
            IdCardChecker idCardChecker = new IdCardChecker();
            // The number counts as valid only if the checker's formatted output equals the input
            // exactly, so any reformatting or an exception rejects it.
            String dst = idCardChecker.format(cardId);
            return TextUtils.equals(dst, cardId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // A grant for 1000–1002 re-runs the check with true, which submits only if both
        // permissions are now held and otherwise returns without prompting again.
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
                requestCameraAndAudioPerms(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial for any of the codes 1000, 1001 or 1002 reruns the check and may prompt again
        // with a rationale. Codes 8 and 9, used at startup, fall through with no action.
        if (requestCode == 1000 || requestCode == 1001 || requestCode == 1002) {
            requestCameraAndAudioPerms(false);
        }
    }

    /**
     * Single entry point for starting the scan: submitVerifyRequest runs only when camera and
     * audio permissions are both held.
     */
    private void requestCameraAndAudioPerms(boolean isRequestDailogShow) {
        boolean hasCameraPerm = PermissionUtils.hasPermissions(this, cameraPerms);
        boolean hasAudioPerm = PermissionUtils.hasPermissions(this, audioPerms);
        if (hasCameraPerm && hasAudioPerm) {
            submitVerifyRequest();
        } else {
            // With true (after a grant), still-missing permissions end the attempt silently; with
            // false, a rationale request is made.
            if (isRequestDailogShow) {
                return;
            }
            // The request code records which permission was missing: 1000 for both, 1001 for
            // camera only, 1002 for audio only. The grant and deny handlers send any of these
            // codes back into this method.
            if (!hasCameraPerm && !hasAudioPerm) {
                PermissionUtils.requestWithRationale(this,
                        "此功能需要访问您的相机功能和录音功能", 1000, Perms);
            } else if (!hasCameraPerm) {
                PermissionUtils.requestWithRationale(this,
                        "此功能需要访问您的相机功能" , 1001, cameraPerms);
            } else if (!hasAudioPerm) {
                PermissionUtils.requestWithRationale(this,
                        "此功能需要访问您的录音功能" , 1002, audioPerms);
            }
        }
    }

    /**
     * The helper passes the scan status and the face id as data; data is cast to String, so a
     * non-String value would throw inside the delayed task, not here.
     */
    private PayClickListener uploadCallback = new PayClickListener() {
        @Override
        public void onClick(final int status, final Object data, Object extra) {
            try {
                // The notice is sent 1200 ms later on the submit button's handler, on the UI
                // thread where the loading dialog is shown.
                submitButton.postDelayed(new Runnable() {
                    public void run() {
                        sendFaceAuthNotice((String) data, status);
                    }
                }, 1200L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void checkUserNameAndCardId(String name,String cardId) {
        LoadingDialog.showLoadingWithOptions(this,"处理中...",false,false);
        // The loading dialog shown just before is dismissed in every path that finishes here; the
        // path that goes on to permissions leaves it showing.
        AccountApi.getInstance().checkUserNameAndCardId(name,cardId,verifyType , new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Marks the user face-verified and posts PageIndex(2); when the stored flag then
                // reads "1", opens the live-apply link and closes.
                UserSession.setFaceVerified("1");
                EventBus.getDefault().post(new PageIndex(2));
                if(TextUtils.equals("1", UserSession.getFaceVerified())){
                    UrlHandler.handleUrl("in://applystartlive",FaceVerifyActivity.this);
                    LoadingDialog.dismissLoading();
                    finish();
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JsonObject all = ApiRequest2.parseJsonObject(response);
                        if (all != null) {
                            // A response whose ignore_face field is "1" counts as done without a
                            // scan and opens the live-apply link.
                            if (all.has("ignore_face")) {
                                if (TextUtils.equals("1", all.get("ignore_face").getAsString())) {
                                    ToastUtil.postLongToast("实名成功");
                                    LoadingDialog.dismissLoading();
                                    UrlHandler.handleUrl("in://applystartlive", FaceVerifyActivity.this);
                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Otherwise the scan is started, prompting for camera and audio if needed.
                requestCameraAndAudioPerms(false);
            }

            @Override
            public void onFail(int errorCode, String string) {
                // Case-insensitive match, so "UnknownHostException" or "connect timed out" becomes
                // the network-error message.
                if (string.toLowerCase().indexOf("unknownhost") > -1 || string.toLowerCase().indexOf("connect") > -1) {
                    string = "手机网络异常，请重试";
                    Logger2.e("checkUserNameAndCardId, string:" + string);
                }
                // Error -800 gets the failure dialog with its "this is really me" button; every
                // other code is only a toast.
                if(errorCode==-800){
                    showAuthFailDialog(string);
                }else{
                    ToastUtil.postLongToast(""+string);
                }

                LoadingDialog.dismissLoading();
            }
        });
    }


    private void showAuthFailDialog(String message){
        if(!TextUtils.isEmpty(message)){
            CommonHintBean commonHintBean1 = new CommonHintBean();
            commonHintBean1.hintTitle = "认证失败";
            commonHintBean1.hintContent =""+message;
            commonHintBean1.positiveName = "确定为我本人";
            commonHintBean1.needEvent = 100;
            RechargeHelper.showCommonHint(this,commonHintBean1);
        }
    }

    /**
     * index is the helper's status, which decides the success path: 1 opens live-apply and posts
     * PageIndex(1), 2 posts PageIndex(-1) and shows a toast.
     */
    private void sendFaceAuthNotice(String faceid,final int index) {
        LoadingDialog.showLoadingWithOptions(this,"处理中...",false,false);
        AccountApi.getInstance().sendFaceAuthNotice(UserSession.getUserid(), faceid, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if(index==1){
                    UrlHandler.handleUrl("in://applystartlive",FaceVerifyActivity.this);
                    // Any success also finishes the screen below, whatever the index.
                    EventBus.getDefault().post(new PageIndex(index));
                }else if(index==2){
                    EventBus.getDefault().post(new PageIndex(-1));
                    ToastUtil.postLongToast("本人头像认证成功");
                }
                LoadingDialog.dismissLoading();
                finish();
            }

            @Override
            public void onFail(int errorCode, String string) {
                if (string.toLowerCase().indexOf("unknownhost") > -1 || string.toLowerCase().indexOf("connect") > -1) {
                    string = "手机网络异常，请重试";
                    Logger2.e("sendTencentYunFaceAuthNotice, string:" + string);
                }
                LoadingDialog.dismissLoading();
                // Error -5 sets failCount to maxFailCount + 1, e.g. 4 with the default of 3, so
                // the notice below takes the dialog branch.
                if(errorCode == -5){
                    failCount = maxFailCount + 1;
                }
                showAuthNoticeDialog(FaceVerifyActivity.this,string,errorCode+"");
            }
        });
    }

    /**
     * Static so other screens can report a face-verify result code. An empty message gives a
     * generic retry toast, and otherwise the code picks between a toast and a blocking dialog.
     */
    public static void showAuthNoticeDialog(Context context,String message,String faceVerifyResult){
        if(TextUtils.isEmpty(message)){
            ToastUtil.postLongToast("认证失败,请重新认证");
            return;
        }
        // A call that ClickFilter flags as a repeat within 300 is only logged, so back-to-back
        // failures show one notice.
        if (!ClickFilter.isDoubleOperate(300)) {
            if (message.toLowerCase().indexOf("unknownhost") > -1 || message.toLowerCase().indexOf("connect") > -1) {
                message = "手机网络异常，请重试";
                Logger2.e("showAuthNoticeDialog, string:" + message);
            }

            // Codes 41010 and 66660017 always take the dialog branch, as does any code once
            // failCount exceeds maxFailCount. For example, failCount 4 with the limit 3 gives the
            // dialog.
            if (failCount <= maxFailCount && !TextUtils.equals("41010",faceVerifyResult)
                    && !TextUtils.equals("66660017",faceVerifyResult)) {

                // Known scan codes get fixed toasts, and the codes listed next share one toast
                // that shows the code.
                if (TextUtils.equals("41000",faceVerifyResult)) {
                    ToastUtil.postLongToast("取消认证");
                } else if (TextUtils.equals("41005",faceVerifyResult)) {
                    ToastUtil.postLongToast("请勿晃动人脸，保持姿势");
                } else if (TextUtils.equals("41007",faceVerifyResult)) {
                    ToastUtil.postLongToast("认证超时");
                } else if (TextUtils.equals("41008",faceVerifyResult)) {
                    ToastUtil.postLongToast("检测中人脸移出框外");
                } else if (TextUtils.equals("400504",faceVerifyResult)||
                        TextUtils.equals("400506",faceVerifyResult)) {
                    ToastUtil.postLongToast("当前认证人数过多，请稍后再试");

                } else if (TextUtils.equals("41009",faceVerifyResult) || TextUtils.equals("41012",faceVerifyResult)
                        || TextUtils.equals("41013",faceVerifyResult) || TextUtils.equals("41014",faceVerifyResult)
                        || TextUtils.equals("400101",faceVerifyResult) || TextUtils.equals("400102",faceVerifyResult)
                        || TextUtils.equals("400103",faceVerifyResult) || TextUtils.equals("400104",faceVerifyResult)
                        || TextUtils.equals("400502",faceVerifyResult) || TextUtils.equals("400601",faceVerifyResult)
                        || TextUtils.equals("66660001",faceVerifyResult) || TextUtils.equals("66660002",faceVerifyResult)
                        || TextUtils.equals("66660011",faceVerifyResult) || TextUtils.equals("66660016",faceVerifyResult)
                        || TextUtils.equals("66660026",faceVerifyResult) || TextUtils.equals("66660030",faceVerifyResult)
                        || TextUtils.equals("66660039",faceVerifyResult) || TextUtils.equals("66660040",faceVerifyResult)
                        || TextUtils.equals("66660046",faceVerifyResult) || TextUtils.equals("-4017",faceVerifyResult)
                        || TextUtils.equals("-4018",faceVerifyResult) || TextUtils.equals("66660045",faceVerifyResult)
                        || TextUtils.equals("-1304",faceVerifyResult) || TextUtils.equals("-4005",faceVerifyResult)
                        || TextUtils.equals("-5000",faceVerifyResult) || TextUtils.equals("-5050",faceVerifyResult)
                        || TextUtils.equals("-5051",faceVerifyResult) || TextUtils.equals("-1104",faceVerifyResult)
                        || TextUtils.equals("-1105",faceVerifyResult)) {
                    // Example: code "-4017" shows the retry text with "(-4017)" on a new line.
                    ToastUtil.postLongToast("认证异常， 请重新认证\n(" + faceVerifyResult + ")");
                } else {
                    // An unmatched code falls back to the message text itself.
                    ToastUtil.postLongToast(message);
                }
            }else {
                // The dialog carries the message, a single confirm button and needXiaoMiShu 1,
                // with no short link.
                CommonHintBean commonHintBean1 = new CommonHintBean();
                commonHintBean1.hintTitle = "认证失败";
                commonHintBean1.hintContent ="" + message;
                commonHintBean1.positiveName = "确定";
                commonHintBean1.needXiaoMiShu = 1;
                commonHintBean1.needEvent = -1;
                commonHintBean1.positiveShortLink ="";
                RechargeHelper.showCommonHint(context,commonHintBean1);
                // Only 66660017 sets the static limit flag, so the submit button blocks on every
                // later tap.
                if(TextUtils.equals("66660017",faceVerifyResult)){
                    limitReached = true;
                }
            }
        } else {
            Logger2.e("showAuthNoticeDialog isDoubleOperate ");
        }
    }

    /**
     * index selects the text: 1000 or 1001 use the camera wording, and any other value uses the
     * microphone wording.
     */
    public static void showPermissionDialog(final Context context, final int index, final ClickCallback2 callback) {
        BeanTwoButtonWithImgDialog beanTwoButtonWithImgDialog = new BeanTwoButtonWithImgDialog();
        if(index == 1000||index == 1001){
            beanTwoButtonWithImgDialog.title = PickerDialogFactory.cameraOpenFailed;
            beanTwoButtonWithImgDialog.content = PickerDialogFactory.cameraPermissionTip;
        }else {
            beanTwoButtonWithImgDialog.title = PickerDialogFactory.micFailed;
            beanTwoButtonWithImgDialog.content = PickerDialogFactory.recordPermissionTip;
        }
        beanTwoButtonWithImgDialog.showLeftBtn = true;
        beanTwoButtonWithImgDialog.confirm_button = "去开启";
        RechargeHelper.showTwoButtonDialog(context, beanTwoButtonWithImgDialog, new TwoButtonImageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // On confirm, the camera settings link opens only when index is exactly 1; any
                // other value opens the sound link. callback then receives type 1 with null data.
                if(index ==1){
                    UrlHandler.handleUrl("in://power?type=camera", context);
                }else {
                    UrlHandler.handleUrl("in://power?type=sound", context);
                }
                if (callback != null) {
                    callback.onclick(1, null);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageIndex index) {
        // Events reaching a finishing or destroyed activity are dropped; the check runs only on
        // API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (index != null ) {
            // Only -1 is acted on; sendFaceAuthNotice posts it when the index is 2, which also
            // closes other subscribed screens.
            if(index.index ==-1){
                FaceVerifyActivity.this.finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(Result result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (result != null ) {
            // "99" retries the permission-and-scan step with the current verifyType.
            if(TextUtils.equals("99",result.result)){
                requestCameraAndAudioPerms(false);
                return;
            }
            // "100" sets verifyType to 1 before retrying, so later name/ID checks send type 1.
            if(TextUtils.equals("100",result.result)){
                verifyType=1;
                requestCameraAndAudioPerms(false);
                return;
            }
            // Any other result passes result.result as the message and result.message as the code.
            showAuthNoticeDialog(FaceVerifyActivity.this,result.result,result.message );
        }
    }
}
