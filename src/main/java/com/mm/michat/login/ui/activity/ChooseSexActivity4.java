package com.mm.michat.login.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.AppCompatTextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.Random;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.PreferenceStore;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * Sign-up with a profile: sex, nickname (typed, or "换一个" for a generated one) and an optional
 * invitation code; a profile from a QQ/WeChat sign-in ("newuserinfo") fills it in first. Submitting
 * creates the account on the server, stores the session and opens the home page.
 */
public class ChooseSexActivity4 extends MichatBaseActivity {

    public ImageView ivClose;
    public LinearLayout llFillinauthcode;
    public CircleImageView ivHeadpho;
    public AppCompatTextView tvHeadphohint;
    public EditText etNickname;
    public ImageView ivClear;
    public ImageView ivNextname;
    public ImageView ivBoy;
    public ImageView ivGirl;
    public LinearLayout layoutInvateClick;
    public ImageView imgInvateTipsOn;
    public ImageView imgInvateTipsOff;
    public LinearLayout layoutInvateCode;
    public EditText etInvieationcode;
    public RoundButton rbCommit;

    private NewUserInfo newUserInfo;
    private String sex = "";
    private boolean submitting;
    private final Random random = new Random();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosesex4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Object extra = getIntent().getSerializableExtra("newuserinfo");
        if (extra instanceof NewUserInfo) {
            newUserInfo = (NewUserInfo) extra;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (newUserInfo != null) {
            if (!TextUtils.isEmpty(newUserInfo.nickname)) {
                etNickname.setText(newUserInfo.nickname);
            }
            if (!TextUtils.isEmpty(newUserInfo.sex)) {
                sex = newUserInfo.sex;
            }
            if (!TextUtils.isEmpty(newUserInfo.headpho)) {
                ImageLoader.with(this).load(newUserInfo.headpho).into(ivHeadpho);
                tvHeadphohint.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(newUserInfo.invite_num)) {
                etInvieationcode.setText(newUserInfo.invite_num);
            }
        }
        updateSex();
        layoutInvateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = layoutInvateCode.getVisibility() != View.VISIBLE;
                layoutInvateCode.setVisibility(show ? View.VISIBLE : View.GONE);
                imgInvateTipsOn.setVisibility(show ? View.VISIBLE : View.GONE);
                imgInvateTipsOff.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clear:
                etNickname.setText("");
                break;
            case R.id.iv_nextname:
                etNickname.setText("用户" + (1000 + random.nextInt(9000)));
                break;
            case R.id.iv_boy:
                sex = "1";
                updateSex();
                break;
            case R.id.iv_girl:
                sex = "2";
                updateSex();
                break;
            case R.id.rb_commit:
                submit();
                break;
            default:
                break;
        }
    }

    private void updateSex() {
        ivBoy.setImageResource("1".equals(sex) ? R.drawable.registered_selectedl_boy : R.drawable.registered_normal_boy);
        ivGirl.setImageResource("2".equals(sex) ? R.drawable.registered_selectedl_girl : R.drawable.registered_normal_girl);
    }

    private void submit() {
        if (submitting) {
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            showShortToast("请选择您的用户性别");
            return;
        }
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showShortToast("请输入昵称");
            return;
        }
        final PersonalInfo info = new PersonalInfo();
        info.sex = sex;
        info.nickname = nickname;
        info.pwd = UserSession.getPassword();
        info.invite_num = etInvieationcode.getText().toString().trim();
        submitting = true;
        showLoading("注册中...");
        new AccountApi().registerUser("new", info, new DataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                dismissLoading();
                submitting = false;
                if (data == null) {
                    showShortToast("数据解析失败，请检查后重试");
                    return;
                }
                UserSession.setUserid(data.userid);
                UserSession.setUsersig(data.usersig);
                UserSession.setSex(sex);
                UserSession.setUsernum(data.usernum);
                UserSession.save();
                PreferenceStore.saveBoolean("SettingParam", true);
                UserInfoNavigator.openHomePage(ChooseSexActivity4.this, "first");
                finish();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                dismissLoading();
                submitting = false;
                showShortToast(errno == -1 ? "网络连接失败，请检查后重试" : errmsg);
            }
        });
    }
}
