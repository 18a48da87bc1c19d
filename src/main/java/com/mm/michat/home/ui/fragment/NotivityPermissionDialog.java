/*
 * Shows a centred, dimmed dialog; its open button sends the user to the app's details page in
 * system settings, and both buttons close the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

/**
 * Asks to turn on notifications for the app: "开启" opens the app's system settings page (where
 * notifications are allowed) and closes the dialog; "取消" just closes it.
 */
public class NotivityPermissionDialog extends BaseCenterDialog {
    public RoundButton rbOpen;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, styled by CenterDialog; the 0.7 dim darkens the screen behind the dialog.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_notivity_permission;
    }

    @Override
    public void bindView(View view) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was destroyed before bindView ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_open:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI from this app's package name so settings opens this app's
                // page; getActivity() must still be attached here.
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                // The settings page is started before dismiss, while the fragment can still start
                // activities.
                startActivity(intent);
                dismiss();
                break;
            case R.id.rb_cancle:
                dismiss();
                break;
        }
    }
}
