/*
 * Each onResume reads the stored mode and sets the status text, the button label and the
 * visibility of the forgot-password link. Because of this, returning from the password page shows
 * the new state. A click on the button opens the password page in "close" or "open" form, chosen
 * from the mode stored at that moment.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.UserSession;

/**
 * The teenager mode page: says whether the mode is on and offers to turn it on or off, both
 * through the password page (YoungPwdActivity); "忘记密码" opens the password recovery page.
 */
public class YoungDetailActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public ImageView ivAdolescent;
    public TextView tvAdolescenttitle;
    public EasyRecyclerView rvContent;
    public RelativeLayout rlStatuspage;
    public ImageView ivTopback;
    public TextView tvCommit;
    public TextView tvForgetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("青少年模式");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is repeated on each resume rather than once in onCreate, because
        // YoungPwdActivity changes the stored mode and then finishes back to this page.
        boolean on = isModeOn();
        tvAdolescenttitle.setText(on ? "青少年模式已开启" : "青少年模式未开启");
        tvCommit.setText(on ? "关闭青少年模式" : "开启青少年模式");
        // The forgot-password link is shown only while the mode is on, since only closing asks for
        // the old password.
        tvForgetpassword.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    private boolean isModeOn() {
        // Only the value "1" counts as on; "2", which is stored when the mode is turned off, null
        // and anything else all read as off.
        return "1".equals(UserSession.getAdolescentModel());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_young_detail;
    }

    /**
     * Handles clicks by view id: back closes the page, the button opens the password page, and the
     * link opens password recovery.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_commit:
                Intent intent = new Intent(this, YoungPwdActivity.class);
                // The type is decided at click time, "close" when the mode is on and "open" when
                // it is off; YoungPwdActivity treats only "close" as closing.
                intent.putExtra("type", isModeOn() ? "close" : "open");
                startActivity(intent);
                break;
            case R.id.tv_forgetpassword:
                startActivity(new Intent(this, ForgetYoungPwdActivity.class));
                break;
            default:
                break;
        }
    }
}
