/*
 * Full-screen dialog-style activity that tells the user a permission is off and offers cancel and
 * commit buttons. The title, content text and a fallback link come from intent extras, and
 * initView writes the first two into views that ButterKnife binds in onCreate. Commit prefers a
 * "helps_url" value stored in the system-setting preferences. It opens the intent's permissionType
 * link only when that stored value is empty. Cancel just finishes the activity.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.UrlHandler;

public class CommonPermissionDialog extends MichatBaseActivity {



    @BindView(R.id.tv_hinttilte)
    public TextView tvHinttilte;
    @BindView(R.id.ll_permissiondialog)
    public LinearLayout llPermissiondialog;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    @BindView(R.id.iv_pmtype)
    public ImageView ivPmtype;
    @BindView(R.id.tv_hintcontent)
    public TextView tvHintcontent;
    String permissionType="in://power?type=start";
    String hintContent="自启动权限没有开启，语音和视频来电可能会无法及时接听哦~";
    String hintTitle="自启动权限未开启";
    @BindView(R.id.rb_cancle)
    public RoundButton rbCancle;


    @Override
    protected void getIntentData() {
        // getStringExtra returns null for a missing extra, so each default above is replaced by
        // null when its extra is absent.
        hintTitle=getIntent().getStringExtra("hintTitle");
        hintContent=getIntent().getStringExtra("hintContent");
        permissionType=getIntent().getStringExtra("permissionType");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_permission;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void initView() {
        tvHintcontent.setText(hintContent);
        tvHinttilte.setText(hintTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields stay null until this call runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rb_cancle, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_cancle:
                finish();
                break;
            case R.id.rb_commit:
                // A non-empty stored help URL wins over permissionType; when helps_url is set, the
                // permissionType link is ignored. Unlike cancel, commit does not finish the
                // dialog.
                String helpsurl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("helps_url","");
                if(!StringUtils.isEmpty(helpsurl)){
                    UrlHandler.handleUrl(helpsurl, this);
                }else{
                    if (!StringUtils.isEmpty(permissionType)) {
                        UrlHandler.handleUrl(permissionType, this);
                    }
                }
                break;
        }
    }
}
