/*
 * Shows one guard relation in a centered dialog. All content comes from the four fields set by the
 * four-argument constructor. onCreate sets a no-title style and the dim, and initView looks up its
 * views by id and fills them from those fields. If the dialog was made with the no-argument
 * constructor, the name is blank and the title lines keep the layout's defaults. The single button
 * only closes the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.FriendInfo;

import unnamed.ImageLoader2;

/**
 * The guard (守护) relation with a user, opened from the intimacy row of the profile: the user's
 * head photo and name, the relation title on the other side and what is needed for the next one.
 */
public class GuardDialog2 extends BaseCenterDialog {
    /**
     * Held only in memory, not in arguments. A dialog re-created through the no-argument
     * constructor has all four as null.
     */
    FriendInfo friendInfo;
    String headpho;
    String userid;
    String nickname;

    public GuardDialog2() {
    }

    public GuardDialog2(FriendInfo friendInfo, String headpho, String userid, String nickname) {
        this.friendInfo = friendInfo;
        this.headpho = headpho;
        this.userid = userid;
        this.nickname = nickname;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the CenterDialog style.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        // Passes 0.7 to BaseCenterDialog as the dim for the area behind the dialog.
        setDimAmount(0.7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_guard2;
    }

    @Override
    public void initView(View view) {
        // Views are looked up by id here, not through ButterKnife.
        CircleImageView head = (CircleImageView) view.findViewById(R.id.iv_headpho);
        TextView name = (TextView) view.findViewById(R.id.tv_nickname);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView next = (TextView) view.findViewById(R.id.tv_content);
        // headpho goes to ImageLoader2 as given; the shown code does not check it for null or
        // empty.
        ImageLoader2.load(getContext(), headpho, head);
        name.setText(nickname);
        // Without a FriendInfo the title and next-step lines are left untouched, and only the head
        // and name are set.
        if (friendInfo != null) {
            title.setText(friendInfo.otherfriendtitle);
            // Both texts are the other side's view of the relation: otherfriendtitle is the
            // current title and othernexttitle is what the next one needs.
            next.setText(friendInfo.othernexttitle);
        }
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only button just closes the dialog.
                dismiss();
            }
        });
    }
}
