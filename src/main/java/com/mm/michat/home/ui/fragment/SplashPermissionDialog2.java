/*
 * Centered dialog that asks for two permission groups and shows a row only for each group the
 * check reports as not yet held. It also gives the settings path where the user can grant them.
 * onCreateView binds the views, checks each group through PermissionUtils against the arrays on
 * MichatBaseActivity, and hides the rows already granted. It then writes the app name into the
 * title and path text and wires the buttons. Confirm, cancel and close each get the caller's
 * listener or a shared dismiss listener, and the close area reuses the cancel listener.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.PermissionUtils;

/**
 * Lint flags fragments with non-default constructors because the system recreates them through the
 * empty one. Such a recreation leaves both listener fields null here.
 */
@SuppressLint("ValidFragment")
public class SplashPermissionDialog2 extends BaseCenterDialog {
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.rv_readphone)
    public SuperTextView rvReadphone;
    @BindView(R.id.tv_writeex)
    public SuperTextView tvWriteex;
    @BindView(R.id.cancelbutton)
    public AlxUrlRoundButton cancelbutton;
    @BindView(R.id.confirmbutton)
    public AlxUrlRoundButton confirmbutton;
    @BindView(R.id.layout_close)
    public LinearLayout layoutClose;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public SplashPermissionDialog2() {
    }

    public SplashPermissionDialog2(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog2_splash_permission;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where no view was ever bound, so unbinder was never assigned.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // Both checks run on every view creation, so a dialog shown again after the user grants
        // one group no longer lists that group.
        final boolean readPhoneStatePerms = PermissionUtils.hasPermissions(getContext(), MichatBaseActivity.readPhoneStatePerms);
        final boolean writeExternalStoragePerms = PermissionUtils.hasPermissions(getContext(), MichatBaseActivity.writeExternalStoragePerms);

        // Example: if the first group is held and the second is not, rvReadphone is GONE and
        // tvWriteex is VISIBLE. If both are held, both rows are hidden and only the title and path
        // remain.
        if (readPhoneStatePerms) {
            rvReadphone.setVisibility(View.GONE);
        } else {
            rvReadphone.setVisibility(View.VISIBLE);
        }
        if (writeExternalStoragePerms) {
            tvWriteex.setVisibility(View.GONE);
        } else {
            tvWriteex.setVisibility(View.VISIBLE);
        }

        String appName = getResources().getString(R.string.appname);
        tvTitle.setText(appName+"需要下列权限才能正常使用");
        // The path text embeds the app name, leading the user through settings and apps to this
        // app's permission page.
        tvContent.setText("路径：设置-应用-"+appName+"-权限");
        // After recreation the listeners are gone, so the buttons fall back to dismissing the dialog.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmbutton.setOnClickListener(confirmListener != null ? confirmListener : dismissListener);
        cancelbutton.setOnClickListener(cancelListener != null ? cancelListener : dismissListener);
        // The close area reuses the cancel listener, so closing behaves the same as cancelling.
        layoutClose.setOnClickListener(cancelListener != null ? cancelListener : dismissListener);
        return view;
    }
}
