/*
 * Inflates dialog_follow in onCreateView and binds its views to the public fields through
 * ButterKnife. After that, onViewClicked closes the dialog for either of its two ids. The fields
 * are ready only after onCreateView, and no code here fills the nickname, content or head views.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import butterknife.ButterKnife;

/**
 * A follow prompt dialog, the fragment variant of ExitFollowDialog: head, nickname, text, a follow
 * button and a close button. Nothing in the app opens it.
 */
public class FollowDialog extends DialogFragment {
    public TextView tvNickname;
    public TextView tvContent;
    public RoundButton rbFollow;
    public LinearLayout llGuard;
    public ImageView ivClose;
    public CircleImageView civFriendhead;
    public RelativeLayout rlHeadpho;

    /**
     * The view fields are null until this has run and the bind below has filled them from the
     * inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_follow, container, false);
        // ButterKnife.bind finds FollowDialog_ViewBinder for this class, and that binder assigns
        // the view fields from the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both ids do the same thing: the dialog is dismissed, and nothing else happens here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_follow:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
