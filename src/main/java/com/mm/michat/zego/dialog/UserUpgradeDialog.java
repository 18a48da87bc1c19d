/*
 * A level-up dialog driven entirely by one UserUpgradeEntity. onCreate reads the entity from the
 * arguments, onCreateView clears the window frame, and onViewCreated fills the picture, texts and
 * button labels. onViewClick always dismisses first, then may open a link that depends on which
 * view was clicked. If the entity is missing, the layout keeps its default texts and clicks only
 * close the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserUpgradeEntity;

import unnamed.LiveRoomUtils;
import unnamed.UrlHandler;

/**
 * Congratulates the user on reaching a new level in the live room ("data", a UserUpgradeEntity):
 * picture, title and the hint about the next level. The check button opens the entity's positive
 * link (the level page), the upgrade button its middle link (shown only when it has a name); the
 * last button closes the dialog.
 */
public class UserUpgradeDialog extends BaseDialogFragment {
    public ImageView iv_bg;
    public TextView tv_title;
    public TextView tv_next_grade;
    public TextView tv_check;
    public TextView tv_sure;
    public TextView tv_go_upgrade;
    public View view_go_upgrade;

    /**
     * This field is set once in onCreate and read by both onViewCreated and onViewClick. It stays
     * null when there are no arguments or no "data" entry.
     */
    private UserUpgradeEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_upgrade;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = getArguments().getParcelable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A transparent window background, so only the layout's own drawing is visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (entity == null) {
            return;
        }
        LiveRoomUtils.loadImage(entity.imgUrl, iv_bg);
        tv_title.setText(entity.hintTitle);
        tv_next_grade.setText(entity.hintContent);
        // Button labels are replaced only by non-empty names, so an empty positiveName or
        // negativeName keeps the label from the layout.
        if (!TextUtils.isEmpty(entity.positiveName)) {
            tv_check.setText(entity.positiveName);
        }
        if (!TextUtils.isEmpty(entity.negativeName)) {
            tv_sure.setText(entity.negativeName);
        }
        // The upgrade button and its companion view are shown or hidden together, based only on
        // whether middleName is non-empty.
        boolean hasMiddle = !TextUtils.isEmpty(entity.middleName);
        tv_go_upgrade.setVisibility(hasMiddle ? View.VISIBLE : View.GONE);
        view_go_upgrade.setVisibility(hasMiddle ? View.VISIBLE : View.GONE);
        tv_go_upgrade.setText(entity.middleName);
    }

    /**
     * Any click dismisses first. Then tv_check opens positiveShortLink and tv_go_upgrade opens
     * middleShortLink, but only when that link is non-empty. Any other id, and any empty link,
     * just closes the dialog.
     */
    public void onViewClick(View v) {
        dismiss();
        // The activity is needed to handle the link, so nothing is opened when the fragment no
        // longer has one.
        if (entity == null || getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.tv_check && !TextUtils.isEmpty(entity.positiveShortLink)) {
            UrlHandler.handleUrl(entity.positiveShortLink, getActivity());
        } else if (v.getId() == R.id.tv_go_upgrade && !TextUtils.isEmpty(entity.middleShortLink)) {
            UrlHandler.handleUrl(entity.middleShortLink, getActivity());
        }
    }
}
