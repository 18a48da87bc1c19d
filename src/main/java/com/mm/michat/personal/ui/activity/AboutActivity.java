/*
 * Builds the About screen in onCreate: ButterKnife binds the views, then the version label and the
 * click listeners are set. Each link goes through openLink, which ignores an empty value. The
 * agreement and privacy links come from one PreferenceStore and the help link from another. The
 * version check asks SettingsApi for the newest Upgrade and compares its version with the
 * installed version code.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.ui.fragment.UpGradeDialog;

import unnamed.AppUtils;
import unnamed.DataCallback;
import unnamed.PreferenceStore;
import unnamed.SettingsApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlHandler;

/**
 * About page: app name and version, the user agreement and privacy policy (the links the system
 * parameters gave), the help page, and a check for a newer version (UpGradeDialog, or "已是最新版本").
 */
public class AboutActivity extends MichatBaseActivity {

    public ImageView ivLogo;
    public TextView tvVersionname;
    public SuperTextView stvUserhelp;
    public SuperTextView stvCheckversion;
    public RoundButton rbLianxikefu;
    public TextView tvCompanyname;
    public TextView tvBianhao;
    public SuperTextView stvUseragreement;
    public SuperTextView stvPrivacypolicy;
    public TextView appName;
    public SuperTextView stvLvzhouPrivacypolicy;
    public SuperTextView stvLvzhouServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used, because the fields stay null until they are
        // bound.
        ButterKnife.bind(this);
        appName.setText(getString(R.string.appname));
        tvVersionname.setText("V" + AppUtils.getAppVersionName(this));
        // One store instance is captured by both listeners, so both links come from the store
        // named defaultMessageKey.
        final PreferenceStore links = new PreferenceStore(PreferenceStore.defaultMessageKey);
        stvUseragreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(links.getString("protocol_url", ""));
            }
        });
        stvPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(links.getString("privacy_policy_url", ""));
            }
        });
        stvUserhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(new PreferenceStore(PreferenceStore.sysSettingKey).getString("helps_url", ""));
            }
        });
        stvCheckversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpgrade();
            }
        });
    }

    private void openLink(String url) {
        // With no link stored, the tap does nothing.
        if (!StringUtils.isEmpty(url)) {
            UrlHandler.handleUrl(url, this);
        }
    }

    private void checkUpgrade() {
        new SettingsApi().fetchUpgrade(new DataCallback<Upgrade>() {
            @Override
            public void onSuccess(Upgrade upgrade) {
                // The answer can arrive after the user has left the page, so nothing is shown on a
                // finishing activity.
                if (isFinishing()) {
                    return;
                }
                // Example: server version 120 against installed code 118 shows the dialog. An
                // equal or lower version, or a null upgrade, shows the up-to-date toast instead.
                if (upgrade != null && upgrade.version > AppUtils.getAppVersionCode(AboutActivity.this)) {
                    new UpGradeDialog(upgrade).show(getSupportFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter(AboutActivity.this, "已是最新版本");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Every failure shows the same network-failure toast, whatever the code; the
                // server's message is not shown.
                ToastUtil.showShortToastCenter(AboutActivity.this, "网络访问失败");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }
}
