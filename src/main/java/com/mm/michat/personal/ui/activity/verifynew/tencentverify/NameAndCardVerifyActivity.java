/*
 * Collects a name and ID card number, checks them locally, and submits them to AccountApi along
 * with verifyType. On success it marks the session as verified, posts a ProfileSlotB event and
 * closes. On error -800 it shows a hint dialog instead of a toast. When a Result event carrying
 * "100" later arrives, it sets verifyType to 1 and submits again. EventBus registration in
 * onCreate and unregistration in onDestroy bound when those events can reach the activity.
 */
package com.mm.michat.personal.ui.activity.verifynew.tencentverify;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.utils.EditTextAddSpaceTextWatcher;
import com.mm.michat.personal.model.SysParamBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.ChatConstants;
import unnamed.AccountApi;
import unnamed.IdCardChecker;
import unnamed.PreferenceStore;
import unnamed.NameValidator;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.UrlHandler;
import unnamed.Result;
import unnamed.DataCallback;
import unnamed.StatusBarHelper2;
import unnamed.ProfileSlotB;

/** 实名输入页面 */
public class NameAndCardVerifyActivity extends MichatBaseActivity{

    private EditText etName;
    private EditText etIdCard;
    private RoundButton btnVerify;
    private TextView tv_to_agree_intro;

    private EditTextAddSpaceTextWatcher idCardWatcher;

    /**
     * Sent with every check request. Once set to 1 it is never reset while this activity lives, so
     * any later submission also sends 1.
     */
    private int verifyType = 0;  // 用户在认证失败弹框中确认本人后置为 1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onEventBus to receive Result events. It is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_name_card_verify;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        StatusBarHelper2.applyStatusBarStyle(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("实名认证",R.color.text_ff333333);
        titleBar.setTitleBarCall(this);

        etName  = (EditText) findViewById(R.id.et_name);
        etIdCard = (EditText) findViewById(R.id.et_sfz);

        // The watcher can insert spaces into the displayed ID number, so submitVerify strips them
        // before validating.
        idCardWatcher   = new EditTextAddSpaceTextWatcher(etIdCard,20);
        idCardWatcher.setSpaceType(EditTextAddSpaceTextWatcher.SpaceType.IDCardNumberType);

        btnVerify = (RoundButton) findViewById(R.id.btn_into_Verify);
        tv_to_agree_intro = findViewById(R.id.tv_to_agree_intro);

        // 点击认证
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isClickAllowed rejects are dropped, so quick repeat taps do not send
                // duplicate requests.
                if (LiveRoomUtils.isClickAllowed()){
                    submitVerify();
                }
            }
        });

        // 实名认证协议
        tv_to_agree_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays null if the stored parameters are missing, fail to parse or throw, and in
                // that case nothing is opened.
                String auth_protocol = null;
                try {
                    PreferenceStore mPsr = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                    String sysParamStr = mPsr.getString(HostConfig.SysParamUrls.authProtocolKey, "");
                    SysParamBean slotDaoItem = SysParamBean.paseSysPamData(sysParamStr);

                    if (slotDaoItem != null
                            && slotDaoItem.config != null){
                        auth_protocol = slotDaoItem.config.auth_protocol;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(auth_protocol) && auth_protocol.startsWith("http")){
                    UrlHandler.handleUrl("web://"+ auth_protocol,NameAndCardVerifyActivity.this);
                }
            }
        });
    }

    /**
     * Checks run in this order: empty name, empty ID, invalid name, space stripping, invalid ID.
     * The first failure shows a toast and returns before any network call or loading dialog.
     */
    private void submitVerify() {

        String   name     = etName.getText().toString();
        String   cardId   = etIdCard.getText().toString();

        // 校验
        if (TextUtils.isEmpty(name)){
            ToastUtil.postLongToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(cardId)){
            ToastUtil.postLongToast("请输入身份证号码");
            return;
        }

        if (!NameValidator.isValidName(name)){
            ToastUtil.postLongToast("姓名输入有误");
            return;
        }

        try{
            // For example, "1234 5678" becomes "12345678".
            cardId = cardId.replaceAll(" ","");    // 去除空格
        }catch (Exception e){
            e.printStackTrace();
        }

        if (!isValidIdCard(cardId)){
            ToastUtil.postLongToast("身份证号码输入有误");
            return;
        }

        // Both callbacks dismiss this dialog.
        LoadingDialog.showLoadingCancelable(this,"处理中...",false);
        AccountApi.getInstance().checkUserNameAndCardId(name, cardId, verifyType,new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postLongToast("实名成功");
                // Updates the local verified flag before the UI closes, so other screens reading
                // UserSession see the new status.
                UserSession.updateVerifyStatus("1");
                LoadingDialog.dismissLoading();

                EventBus.getDefault().post(new ProfileSlotB());
                finish();
            }

            @Override
            public void onFail(int errno, String string) {
                // Messages containing "unknownhost" or "connect", matched case-insensitively, are
                // replaced with a generic network-error text before being shown.
                if (string.toLowerCase().indexOf("unknownhost")>-1 || string.toLowerCase().indexOf("connect")>-1){
                    string = "手机网络异常，请重试";
                    Logger2.e("checkUserNameAndCardId, string:" + string);
                }

                // Code -800 opens the confirmation dialog; all other codes only show a toast.
                if (errno == -800){
                    showVerifyFailDialog(string);
                }else{
                    ToastUtil.postLongToast(""+ string);
                }

                LoadingDialog.dismissLoading();
            }
        });
    }

    // 实名认证不通过弹框
    private void showVerifyFailDialog(String errorMsg) {

        // An empty message means no dialog is shown and the user gets no feedback.
        if (!TextUtils.isEmpty(errorMsg)){
            CommonHintBean h = new CommonHintBean();
            h.hintTitle = "认证失败";
            h.hintContent = "" + errorMsg;
            h.positiveName = "确定为我本人";
            // 100 matches the "100" that onEventBus treats as the user confirming the identity.
            h.needEvent = 100;
            RechargeHelper.showCommonHint(NameAndCardVerifyActivity.this,h);
        }
    }

    /**
     * Returns true only when IdCardChecker.format gives back exactly the input string. A differing
     * result or any exception returns false.
     */
    private boolean isValidIdCard(String cardId) {
        try {
            // 检验身份证合法性
            new IdCardChecker();
            String checkID = IdCardChecker.format(cardId);

            if (TextUtils.equals(checkID, cardId)) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        return false;
    }

    @Override
    public void left_1_click(boolean isLeft) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(Result content) {
        // isDestroyed is only called on API 18 and above. On older versions events are handled
        // even while the activity is finishing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if (isFinishing() || isDestroyed()){
                return;
            }
        }

        // Null events and other result values are ignored.
        if(null != content && TextUtils.equals("100",content.result)) {
            // Set before resubmitting so that the repeated request carries verifyType 1.
            this.verifyType = 1;
            submitVerify();
        }
    }
}
