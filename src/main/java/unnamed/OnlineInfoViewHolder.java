/*
 * Shows one user from a list as a card with avatar, display name, a gender badge carrying the age,
 * a signature line, and optional city, relationship and job badges. setData casts the row item to
 * UserlistInfo and hands it to bindUser. bindUser sets each widget's content or hides it on every
 * call, so a reused holder keeps nothing visible from its previous user. Clicking the card opens
 * that user's info screen with the avatar URL chosen during binding.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * 用户详情
 */
public class OnlineInfoViewHolder extends BaseViewHolder2 {
    private CircleImageView iv_head;
    private TextView tv_nichen;
    private TextView tv_msg;
    private RoundButton rbLady, rbMan;
    private RoundButton rbCity, rbFeel, rbWork;

    private LinearLayout llItemLayout;

    /**
     * Written by bindUser and read by the click listener at click time, so it holds the URL of the
     * user bound most recently.
     */
    String avatarUrl = "";

    @Override
    public void setData(Object data) {
        // Any item that is not a UserlistInfo fails here with ClassCastException.
        UserlistInfo img = (UserlistInfo) data;
        bindUser(img);
    }

    public OnlineInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.lvzhou_item_online_infocara);
        iv_head = (CircleImageView) $(R.id.iv_head);
        tv_nichen = (TextView) $(R.id.tv_nichen);
        rbLady = (RoundButton) $(R.id.rb_lady);
        rbMan = (RoundButton) $(R.id.rb_man);

        rbCity = (RoundButton) $(R.id.rb_city);
        rbFeel = (RoundButton) $(R.id.rb_feel);
        rbWork = (RoundButton) $(R.id.rb_work);

        tv_msg = (TextView) $(R.id.tv_msg);
        llItemLayout = (LinearLayout) $(R.id.ll_item_layout);
    }

    /**
     * 绑定用户数据
     */
    public void bindUser(final UserlistInfo user) {
        Log.i("ViewHolder", "position" + getPosition());
        // Avatar preference is midleheadpho, then headpho, else empty; e.g. an empty midleheadpho
        // with headpho "a.jpg" gives "a.jpg".
        if (!StringUtils.isEmpty(user.midleheadpho)) {       //头像地址
            avatarUrl = user.midleheadpho;
        } else if (!StringUtils.isEmpty(user.headpho)) {
            avatarUrl = user.headpho;
        } else {
            avatarUrl = "";
        }

        //加载头像
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoader2.load(iv_head.getContext(), avatarUrl, iv_head);
        } else {
            ImageLoader2.loadResource(iv_head.getContext(), R.drawable.lvzhou_empty_touxiang, iv_head);
        }

        if (!StringUtils.isEmpty(user.nickname)) { //昵称
            tv_nichen.setText(user.nickname);
        } else {
            tv_nichen.setText(user.usernum);
        }
        //性别和年龄检查
        if (user.isLady()) {
            // Only one gender badge shows; the other is set to GONE so a reused row never displays
            // both.
            rbLady.setVisibility(View.VISIBLE);
            rbMan.setVisibility(View.GONE);
            // An age of "0" counts as missing and blanks the badge, e.g. "0" shows nothing while
            // "25" shows 25.
            if (!StringUtils.isEmpty(user.age) && !user.age.equals("0")) {
                rbLady.setText(user.age);
            } else {
                rbLady.setText("");
            }
        } else {
            rbMan.setVisibility(View.VISIBLE);
            rbLady.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(user.age) && !user.age.equals("0")) {
                rbMan.setText(user.age);
            } else {
                rbMan.setText("");
            }
        }
        //签名，为空时显示默认文案
        if (!StringUtils.isEmpty(user.memotext)) {
            tv_msg.setText(user.memotext);
        } else {
            tv_msg.setText("这家伙有点懒，啥也不说~~");
        }

        if (!StringUtils.isEmpty(user.area)) {    //城市
            rbCity.setText("" + user.area);
            rbCity.setVisibility(View.VISIBLE);
        } else {
            rbCity.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(user.married)) {   //当前感情状态
            // Codes 1, 2 and 4 map to single, married and in a relationship; any other non-empty
            // code, such as "3", shows as private.
            if ("1".equals(user.married)) {
                rbFeel.setText("单身");
            } else if ("2".equals(user.married)) {
                rbFeel.setText("已婚");
            } else if ("4".equals(user.married)) {
                rbFeel.setText("恋爱中");
            } else {
                rbFeel.setText("保密");
            }
            rbFeel.setVisibility(View.VISIBLE);
        } else {
            rbFeel.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(user.work)) {    //当前工作
            rbWork.setText("" + user.work);
            rbWork.setVisibility(View.VISIBLE);
        } else {
            rbWork.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind, replacing the one set for the previous user.
        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = user.userid;
                // Passes the avatar picked above, which may be headpho or an empty string, not
                // always midleheadpho.
                param.midleheadpho = avatarUrl;
                ActivityNavigator.showUserInfo("", getContext(), param);
            }
        });
    }
}
