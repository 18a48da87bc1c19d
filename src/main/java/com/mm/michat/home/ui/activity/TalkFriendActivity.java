/*
 * Shows the user's friends as a list screen built on FollowerActivity. The overrides supply the
 * title, the list type and the row holder that the parent asks for, and the parent drives the
 * list. Each row is a FriendInfoViewHolder that fills its views from one FriendInfo2 in setData
 * and opens that user's profile when tapped.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.BaseViewHolder2;
import unnamed.FollowTypeParams;
import unnamed.FriendInfo2;
import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.UserInfoNavigator;

/**
 * My friends as a screen of its own: FollowerActivity's paged list for the "all" type, each row
 * with head, name, sex/age badge, auth badge, intimacy ("亲密度") and the current and next
 * intimacy titles; a row opens the user's profile.
 */
public class TalkFriendActivity extends FollowerActivity {

    @Override
    protected String getTitleText() {
        return "好友";
    }

    @Override
    protected String getListType() {
        // The "all" type selects which follow list the parent loads for this screen.
        return FollowTypeParams.TYPE_ALL;
    }

    @Override
    protected BaseViewHolder2 createRowHolder(ViewGroup parent) {
        // Every row of the list is built from this holder; the parent does not choose per item.
        return new FriendInfoViewHolder(parent);
    }

    public class FriendInfoViewHolder extends BaseViewHolder2<FriendInfo2> {
        public ImageView iv_auth;
        public CircleImageView rivHeadpho;
        public RelativeLayout layoutHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;
        public TextView txtIntimacy;
        public RoundButton txtIntimacyStatus1;
        public RoundButton txtIntimacyStatus2;
        public RelativeLayout layoutItme;

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_talk_friend_info);
            // Butter Knife fills the view fields here through
            // TalkFriendActivity$FriendInfoViewHolder_ViewBinder; this must run before setData,
            // which uses all of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final FriendInfo2 friend) {
            // A head picture that fails to load falls back to head_default, and
            // DiskCacheStrategy.ALL keeps what is loaded on disk.
            ImageLoader.with(getContext()).load(friend.smallheadpho).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(rivHeadpho);
            nickname.setText(StringUtils.isEmpty(friend.nickname) ? "" : friend.nickname);
            // An empty age or "0" leaves the badge blank instead of showing 0; for example, age
            // "23" shows 23 and age "0" shows nothing.
            String age = StringUtils.isEmpty(friend.age) || friend.age.equals("0") ? "" : friend.age;
            // Only sex "1" gets the male badge; any other value, including null or empty, falls to
            // the female badge, so exactly one badge is visible.
            if ("1".equals(friend.sex)) {
                tvLady.setVisibility(View.GONE);
                tvMan.setVisibility(View.VISIBLE);
                tvMan.setText(age);
            } else {
                tvMan.setVisibility(View.GONE);
                tvLady.setVisibility(View.VISIBLE);
                tvLady.setText(age);
            }
            // The auth icon shows only when verify_name is non-empty.
            iv_auth.setVisibility(StringUtils.isEmpty(friend.verify_name) ? View.GONE : View.VISIBLE);
            // For friendly "35" this reads "亲密度: 35℃"; an empty value blanks the text but leaves
            // the view shown.
            txtIntimacy.setText(StringUtils.isEmpty(friend.friendly) ? "" : "亲密度: " + friend.friendly + "℃");
            txtIntimacyStatus1.setText(friend.friendtitle);
            // Each title badge is hidden when its title is empty, so the text set just above is
            // seen only when present.
            txtIntimacyStatus1.setVisibility(StringUtils.isEmpty(friend.friendtitle) ? View.GONE : View.VISIBLE);
            txtIntimacyStatus2.setText(friend.nexttitle);
            txtIntimacyStatus2.setVisibility(StringUtils.isEmpty(friend.nexttitle) ? View.GONE : View.VISIBLE);
            // A new listener replaces the previous one on every bind, so a recycled row opens the
            // profile of the friend it now shows.
            layoutItme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = friend.userid;
                    param.midleheadpho = friend.smallheadpho;
                    UserInfoNavigator.openUserInfo("", getContext(), param);
                }
            });
        }
    }
}
