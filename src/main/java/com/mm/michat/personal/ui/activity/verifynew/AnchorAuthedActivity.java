/*
 * Shows an already approved identity entry (a live-streaming anchor, or a matchmaker entry whose
 * name contains 月老 or 红娘) and lets the user ask to release it or withdraw a pending release. The
 * entry comes from the intent as menuBean. refreshView picks the title, texts and button label
 * from its name and relieve_status. The release link opens a confirm dialog, and both that dialog
 * and the main button while a release is pending lead to requestRelieve. On success,
 * requestRelieve flips the local status, redraws the screen and posts an AuthStateEvent.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.personal.model.SettingListBean;

import unnamed.ActivityHelper;
import unnamed.AuthStateEvent;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.RechargeHelper;
import unnamed.ToastUtil;
import unnamed.TwoButtonImageDialog;
import unnamed.WishGiftService;

public class AnchorAuthedActivity extends MichatBaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_release)
    public TextView tv_release;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content_title)
    public TextView tv_content_title;
    @BindView(R.id.tv_content_remark)
    public TextView tv_content_remark;
    @BindView(R.id.rb_btn)
    public RoundButton rb_btn;

    /**
     * Stays null when the intent carries no "listBean" extra; every method here then does nothing.
     */
    private SettingListBean.SettingMenuBean menuBean;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchor_authed;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The key must match the one the launching screen uses to put the parcelable.
        menuBean = getIntent().getParcelableExtra("listBean");
    }

    @Override
    protected void initView() {
        ActivityHelper.register(this);
        // Default title, kept when menuBean is null or its name is empty; refreshView replaces it
        // for matchmaker names.
        tv_title.setText("直播主播");
        refreshView();
    }

    private void refreshView() {
        if (null != menuBean){
            if (!TextUtils.isEmpty(menuBean.name)){
                // Checked before 红娘, so a name containing both takes this branch.
                if (menuBean.name.indexOf("月老") > -1){
                    tv_title.setText("相亲月老");
                    if (isRelieving()){
                        tv_release.setVisibility(View.GONE);
                        tv_content_title.setText("申请解除相亲月亮入驻");
                        tv_content_remark.setText("你正在申请解除相亲月老入驻，申请成功后30天内不能再申请此身份权益，平台将会在24小时内进行处理，请留意小秘书消息");
                    } else {
                        tv_release.setVisibility(View.VISIBLE);
                        tv_release.setText("解除相亲入驻");
                        tv_content_title.setText("恭喜您，相亲月老入驻已通过");
                        tv_content_remark.setText("");
                    }
                } else if (menuBean.name.indexOf("红娘") > -1){
                    tv_title.setText("相亲红娘");
                    if (isRelieving()){
                        tv_release.setVisibility(View.GONE);
                        tv_content_title.setText("申请解除相亲红娘入驻");
                        tv_content_remark.setText("你正在申请解除相亲红娘入驻，申请成功后30天内不能再申请此身份权益，平台将会在24小时内进行处理，请留意小秘书消息");
                    } else {
                        tv_release.setVisibility(View.VISIBLE);
                        tv_release.setText("解除相亲入驻");
                        tv_content_title.setText("恭喜您，相亲红娘入驻已通过");
                        tv_content_remark.setText("");
                    }
                } else {
                    if (isRelieving()){
                        tv_release.setVisibility(View.GONE);
                        tv_content_title.setText("申请解除直播主播入驻");
                        tv_content_remark.setText("你正在申请解除直播主播入驻，申请成功后30天内不能再申请此身份权益，平台将会在24小时内进行处理，请留意小秘书消息");
                    } else {
                        tv_release.setVisibility(View.VISIBLE);
                        tv_release.setText("解除直播入驻");
                        tv_content_title.setText("恭喜您，直播主播入驻已通过");
                        tv_content_remark.setText("你已通过平台的直播主播申请，可以开通直播间进行直播，直播中请遵守平台规则");
                    }
                }
            }
            // The button label depends only on the status, so it is set even when the name is
            // empty.
            if (isRelieving()){
                rb_btn.setText("取消申请");
            } else {
                rb_btn.setText("确定");
            }
        }
    }

    // relieve_status "3" marks a pending release request
    private Boolean isRelieving(){
        // A null relieve_status gives false, so the entry counts as approved and not pending.
        return null != menuBean && TextUtils.equals("3", menuBean.relieve_status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the three ids listed in its
        // @OnClick.
        ButterKnife.bind(this);
    }

    private void showReleaseDialog() {
        if (null != menuBean){
            BeanTwoButtonWithImgDialog dialog = new BeanTwoButtonWithImgDialog();
            // The dialog wording follows this entry's name.
            if (!TextUtils.isEmpty(menuBean.name) && (menuBean.name.indexOf("月老") > -1 || menuBean.name.indexOf("红娘") > -1)) {
                dialog.title = "解除月亮/红娘入驻";
                dialog.content = "解除月亮/红娘入驻后，将不会享受到平台的权益，确定取消月亮/红娘入驻吗？注：申请取消相关身份认证成功后，30天内不能在申请此身份权益；";
            } else {
                dialog.title = "解除直播主播入驻";
                dialog.content = "解除直播主播入驻后，将不会享受到平台的权益，确定取消直播主播入驻吗？注：申请取消相关身份认证成功后，30天内不能在申请此身份权益；";
            }
            dialog.showLeftBtn = true;
            dialog.confirm_button = "确定申请";
            // Nothing is sent to the server unless the user confirms in this dialog.
            RechargeHelper.showConfirmDialog(this, dialog, new TwoButtonImageDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    requestRelieve();
                }
            });
        }
    }

    private void requestRelieve(){
        // Without a relieve_type the call is skipped silently, with no request and no toast.
        if (null != menuBean && !TextUtils.isEmpty(menuBean.relieve_type)){
            // The current relieve_status is sent as it is, before the local toggle in onSuccess
            // changes it.
            WishGiftService.getInstance().requestRelieve(menuBean.relieve_type, menuBean.relieve_status, new DataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The local status toggles: "0" becomes "3" (pending), and any other value
                    // becomes "0". For example, "3" becomes "0", so refreshView shows the release
                    // link again and the button reads 确定.
                    if (TextUtils.equals("0", menuBean.relieve_status)){
                        menuBean.relieve_status = "3";
                    } else {
                        menuBean.relieve_status = "0";
                    }
                    ToastUtil.postLongToast("操作成功");
                    refreshView();
                    // Posted only on success, so listeners refresh their auth state only after a
                    // real change.
                    EventBus.getDefault().post(new AuthStateEvent());
                }

                @Override
                public void onFail(int code, String msg) {
                    // Concatenating with "" makes a null msg display as the text "null" rather
                    // than throw.
                    ToastUtil.postLongToast(msg+"");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_release, R.id.rb_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_release:
                showReleaseDialog();
                break;
            case R.id.rb_btn:
                // While a release is pending, the main button withdraws it directly with no
                // confirm dialog; otherwise it just closes the screen.
                if (isRelieving()){
                    requestRelieve();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
