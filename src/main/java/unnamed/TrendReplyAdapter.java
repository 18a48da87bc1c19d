/*
 * Fills each reply row of a trend detail list. It registers clicks on the reply button and head
 * image, hides the reply button for replies addressed to the session user, sets the sex badge,
 * age, avatar, name and emoticon content, and formats the discussion time.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

public class TrendReplyAdapter extends AdapterItemHost<TrendDetailEntity.DataBean,ItemViewHolder> {
    public TrendReplyAdapter(int layoutResId,@Nullable List<TrendDetailEntity.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(ItemViewHolder helper, TrendDetailEntity.DataBean item) {
        helper.addOnClickListener(R.id.rb_reply);
        helper.addOnClickListener(R.id.iv_head);
        RoundButton reply= (RoundButton) helper.findView(R.id.rb_reply);
        // The button is hidden when the UserSession id equals the item's replyto_userid, and
        // visibility is set either way because rows are reused.
        if(UserSession.getUserid().equals(item.getReplyto_userid())){
            reply.setVisibility(View.GONE);
        }else {
            reply.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_age = (LinearLayout) helper.findView(R.id.ll_age);
        ImageView iv_sex = (ImageView) helper.findView(R.id.iv_sex);
        TextView tv_age = (TextView) helper.findView(R.id.tv_age);
        // Literal-first equals tolerates a null sex; only "2" selects the woman badge, and any
        // other value, null included, gets the man badge.
        if ("2".equals(item.getUser_sex())) {
            ll_age.setBackgroundResource(R.drawable.bg_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        } else {
            ll_age.setBackgroundResource(R.drawable.bg_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(item.getUser_age());
        LiveRoomUtils.loadImage(item.getUser_head(),(ImageView)helper.findView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getUser_name());
        EmoticonHelper.setEmoticonText((TextView)helper.findView(R.id.tv_content),item.getContent());
        String time=item.getDiscuss_time();
        if(!TextUtils.isEmpty(time)){
            // The time string must parse as a long, or NumberFormatException is thrown; a null or
            // empty value clears the field instead.
            helper.setText(R.id.tv_time, TextFormatter.formatTime(Long.parseLong(time)));
        }else {
            helper.setText(R.id.tv_time,"");
        }
    }
}
