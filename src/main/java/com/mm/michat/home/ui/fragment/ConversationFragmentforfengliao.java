/*
 * Keeps ConversationFragment's fragment behaviour but swaps in the
 * fragment_conversation_forfengliao layout and replaces the parent's initView with an empty one.
 * The extra view fields are for that layout. onViewClicked is the one piece of logic: it routes
 * taps by view id to the friends screen, to the system settings page for this app, or to closing
 * the notice. It depends on these ids existing in the fengliao layout.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FriendActivityforhuliao;

/**
 * The fengliao variant of ConversationFragment (消息): the same title bar, unread count and search button,
 * with a session list, an ad list, a device icon, a friends button and a notification-permission notice instead of the
 * tab pager. Nothing the app starts opens this variant.
 */
public class ConversationFragmentforfengliao extends ConversationFragment {
    /**
     * View fields declared for the fengliao layout; of these, only noticeLayout is used in this
     * class, when the close id is tapped.
     */
    public ImageView ivFriend;
    public RelativeLayout noticeLayout;
    public RoundButton gotoSetting;
    public TextView tvPersionhint;
    public EasyRecyclerView adContentRecyclerView;
    public ImageView ivDevice;
    public EasyRecyclerView messageContentRecyclerView;

    @Override
    public int getContentView() {
        return R.layout.fragment_conversation_forfengliao;
    }

    /**
     * Overrides without calling super, so ConversationFragment's own initView never runs for this
     * layout, and none of its view setup happens here.
     */
    @Override
    public void initView() {
    }

    /**
     * Dispatches on the tapped view's id. Ids that are not listed fall through the switch and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_friend:
                startActivity(new Intent(getActivity(), FriendActivityforhuliao.class));
                break;
            case R.id.goto_setting:
            case R.id.tv_persionhint:
                // Opens the system app-details screen for this app. The "package" URI built from
                // this app's own package name tells the settings action which app to show, and the
                // user can allow notifications from there.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.layout_closeimg:
                // Hides the notice only for this view instance; nothing here stores the choice, so
                // a recreated view shows the layout's default again.
                noticeLayout.setVisibility(View.GONE);
                break;
        }
    }
}
