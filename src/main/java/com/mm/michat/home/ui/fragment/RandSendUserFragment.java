/*
 * Fills one recommended-user card from the RandSendUser that newInstance stores in the arguments.
 * All filling happens once, in initView. With no user, the views stay as the layout draws them and
 * no click is wired. The say-hello tap calls the hosting RandSendUserActivity3 with the same user
 * object.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;

import unnamed.ImageLoader2;
import unnamed.StringUtils;

/**
 * One big card of RandSendUserActivity3: the recommended user's head, name, sex/age badge, ID and
 * signature, and the say-hello button, which asks the activity to greet this user. Argument
 * "user" (RandSendUserBean.RandSendUser).
 */
public class RandSendUserFragment extends MichatBaseFragment {

    public CircleImageView civ_img;
    public LinearLayout layout_sayhello_total;
    public TextView tv_nickname;
    public RoundButton rb_age_girl;
    public RoundButton rb_age_boy;
    public TextView tv_local;
    public TextView tv_line;
    public TextView tv_id;
    public TextView tv_sign;
    public LinearLayout layout_sayhello_text;
    public TextView tv_sayhello;
    public ImageView iv_sayhello;

    public static RandSendUserFragment newInstance(RandSendUserBean.RandSendUser user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        RandSendUserFragment fragment = new RandSendUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_randsenduser;
    }

    @Override
    protected void initView() {
        // Final so the click listener below can capture it.
        final RandSendUserBean.RandSendUser user = getArguments() == null ? null
                : (RandSendUserBean.RandSendUser) getArguments().getParcelable("user");
        if (user == null) {
            return;
        }
        ImageLoader2.load(getContext(), user.smallheadpho, civ_img);
        tv_nickname.setText(user.nickname);
        // An empty age or "0" leaves the badge text blank rather than showing "0".
        String age = StringUtils.isEmpty(user.age) || "0".equals(user.age) ? "" : user.age;
        // Sex "1" shows the boy badge; any other value, including empty, shows the girl badge.
        // Both badges get the same age text, so only their visibility differs.
        boolean man = "1".equals(user.sex);
        rb_age_boy.setVisibility(man ? View.VISIBLE : View.GONE);
        rb_age_girl.setVisibility(man ? View.GONE : View.VISIBLE);
        rb_age_boy.setText(age);
        rb_age_girl.setText(age);
        // The card has no place data, so the place and its separator stay hidden.
        tv_local.setVisibility(View.GONE);
        tv_line.setVisibility(View.GONE);
        // A usernum of "10086" shows "ID:10086"; an empty one shows nothing.
        tv_id.setText(StringUtils.isEmpty(user.usernum) ? "" : "ID:" + user.usernum);
        tv_sign.setText(StringUtils.isEmpty(user.memotext) ? "这个人很懒，什么都没有留下~" : user.memotext);
        layout_sayhello_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check is also false for a detached fragment, whose getActivity()
                // is null, so the tap is then ignored.
                if (getActivity() instanceof RandSendUserActivity3) {
                    ((RandSendUserActivity3) getActivity()).sayHello(user);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }
}
