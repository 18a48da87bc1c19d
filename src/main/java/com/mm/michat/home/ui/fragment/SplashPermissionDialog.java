/*
 * Centered dialog that tells the user the app needs storage and device-information permissions,
 * with confirm, cancel and close controls. Callers pass click listeners through the constructor.
 * onCreateView binds the views, fills in the message with the app name, and then attaches those
 * listeners, dismissing the dialog wherever a listener is null. The listeners live only in fields,
 * so a copy that the framework rebuilds through the no-argument constructor has none.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.BaseCenterDialog;

/**
 * Lint flags fragments with non-default constructors because the system recreates them through the
 * empty one. Such a recreation leaves both listener fields null here.
 */
@SuppressLint("ValidFragment")
public class SplashPermissionDialog extends BaseCenterDialog {
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.layout_close)
    public LinearLayout layoutClose;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.cancelbutton)
    public AlxUrlRoundButton cancelbutton;
    @BindView(R.id.confirmbutton)
    public AlxUrlRoundButton confirmbutton;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    /**
     * Either listener may be null; the matching controls then keep only their dismiss handling.
     */
    public SplashPermissionDialog(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public SplashPermissionDialog() {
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
        return R.layout.dialog_splash_permission;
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
        // The message is built at runtime so it can name the app from the appname resource. It
        // states that storage and device-information permissions are needed for normal use.
        String gxstr = getResources().getString(R.string.appname) + "需要获取（存储空间）和（设备信息）权限，以保证功能的正常使用和良好体验";
        tvContent.setText(gxstr);
        // Each button is set only when its listener is non-null, so a null listener leaves the
        // handling from binding in place.
        if (confirmListener != null) {
            confirmbutton.setOnClickListener(confirmListener);
        }
        if (cancelListener != null) {
            cancelbutton.setOnClickListener(cancelListener);
        }
        // The close area has no bound handler, so it gets the cancel listener or, failing that, an
        // inline listener that just dismisses.
        layoutClose.setOnClickListener(cancelListener != null ? cancelListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Both buttons share this handler, which only dismisses. It matters for a button whose caller
     * gave no listener.
     */
    @OnClick({R.id.cancelbutton, R.id.confirmbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelbutton:
            case R.id.confirmbutton:
                dismiss();
                break;
        }
    }
}
