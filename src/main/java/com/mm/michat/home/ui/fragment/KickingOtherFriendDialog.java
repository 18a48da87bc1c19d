/*
 * Shows a dialog built from layout dialog_kickingotherfriend, and ButterKnife.bind attaches its
 * views to this dialog as the view is created. onViewClicked closes the dialog when any of its
 * three buttons is tapped.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import butterknife.ButterKnife;

/**
 * A dialog telling the user a friend was taken, the fragment variant of FollowDialog: the text,
 * a send button, a go-to-chat button and a close button. Nothing in the app opens it.
 */
public class KickingOtherFriendDialog extends DialogFragment {
    public TextView tvFrienddetail;
    public RoundButton rbSend;
    public RoundButton rbGotomichat;
    public ImageView ivClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_kickingotherfriend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        // Send, go-to-chat and close all just dismiss the dialog, and any other id does nothing.
        switch (view.getId()) {
            case R.id.rb_send:
            case R.id.rb_gotomichat:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
