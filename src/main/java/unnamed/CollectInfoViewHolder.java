/*
 * Fills one list row from a UserlistInfo: setData casts the item and passes it to bindUserInfo,
 * which loads the round avatar, sets the name, distance and verify label, and builds one detail
 * line from age, area, height, work and marital flag. It then sets the memo and makes a tap
 * anywhere on the row open that user's profile. The constructor resolves the child views once. As
 * with the grid card, the avatarUrl field is written by the bind and read later by the row's click
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;

public class CollectInfoViewHolder extends BaseViewHolder2{
    /**
     * Holds the photo URL chosen by the latest bind, or empty when there is none; the click
     * listener sends it.
     */
    String avatarUrl = "";
    private RoundImageView iv_head;
    private TextView tv_nichen, verifyText, tv_msg;
    private LinearLayout itemLayout,ageHeightLayout;
    private TextView titleText,ageAreaText,distanceText;
    private TextView heightText,tv_area,tv_work;
    @Override
    public void setData(Object data) {
        // Throws ClassCastException for items that are not UserlistInfo.
        bindUserInfo((UserlistInfo)data);
    }

    public CollectInfoViewHolder(ViewGroup root) {
        super(root, R.layout.item_collect_infocara);
        iv_head = (RoundImageView) findView(R.id.iv_head);
        tv_nichen = (TextView)findView(R.id.tv_nichen);
        verifyText = (TextView)findView(R.id.rb_ladyverify);
        tv_msg = (TextView)findView(R.id.tv_msg);
        itemLayout = (LinearLayout)findView(R.id.ll_item_layout);
        ageHeightLayout = (LinearLayout)findView(R.id.layout_age_height);
        distanceText = (TextView)findView(R.id.tv_distance);
        ageAreaText = (TextView)findView(R.id.tv_age_area);
        heightText = (TextView)findView(R.id.tv_height);
        tv_work = (TextView)findView(R.id.tv_work);

    }

    public void bindUserInfo(final UserlistInfo userlistInfo) {

        // Prefers the middle-size photo, then headpho. An empty result sends the load down the
        // default-head branch.
        if (!StringUtils.isEmpty(userlistInfo.midleheadpho)) {
            avatarUrl = userlistInfo.midleheadpho;
        } else {
            if (!StringUtils.isEmpty(userlistInfo.headpho)) {
                avatarUrl = userlistInfo.headpho;
            } else {
                avatarUrl = "";
            }
        }

        if (!StringUtils.isEmpty(avatarUrl)) {
            // A failed load shows the default head, and the disk cache keeps the source image.
            ImageLoader.with(iv_head.getContext()).load(avatarUrl).priority(Priority.HIGH)
                    .error(R.drawable.head_default).dontAnimate().skipMemoryCache(false).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_head);
        } else {
            ImageLoader.with(iv_head.getContext()).load(R.drawable.head_default).asBitmap().dontAnimate()
                    .into(iv_head);
        }


        if (!StringUtils.isEmpty(userlistInfo.nickname)){
            tv_nichen.setText(userlistInfo.nickname);
        } else {
            // Falls back to the user number when the nickname is empty.
            tv_nichen.setText(userlistInfo.usernum);
        }
        // When distance is empty or "-1" the text is cleared, so a reused row never keeps the
        // previous user's distance.
        if(!StringUtils.isEmpty(userlistInfo.distance)){
            if(userlistInfo.distance.equals("-1")){
                distanceText.setText("");
            }else {
                distanceText.setText(userlistInfo.distance);
            }
        } else {
            distanceText.setText("");
        }

        StringUtils.applyVerifyLabel(getContext(), userlistInfo.verify_name, userlistInfo.verify_color, verifyText);

        // Each part adds " | " first only if something is already in the line, so the line never
        // starts with a separator. For example, age "28", empty area, height "170", empty work and
        // married "1" give "28岁 | 170cm | 单身".
        StringBuilder ageAreaStr = new StringBuilder();
        // An age of "0" is skipped as unknown.
        if(!StringUtils.isEmpty(userlistInfo.age) && !"0".equals(userlistInfo.age))
            ageAreaStr.append(userlistInfo.age + "岁");
        if(!StringUtils.isEmpty(userlistInfo.area)) {
            if(ageAreaStr.length() > 0)
                ageAreaStr.append(" | ");
            ageAreaStr.append(userlistInfo.area);
        }
        if(!StringUtils.isEmpty(userlistInfo.height)){
            if(ageAreaStr.length() > 0)
                ageAreaStr.append(" | ");
            ageAreaStr.append(userlistInfo.height+"cm");
        }
        if(!StringUtils.isEmpty(userlistInfo.work)){
            if(ageAreaStr.length() > 0)
                ageAreaStr.append(" | ");
            ageAreaStr.append(userlistInfo.work);
        }
        // Only married exactly "1" adds the label.
        if(StringUtils.equals("1", userlistInfo.married)){
            if(ageAreaStr.length() > 0)
                ageAreaStr.append(" | ");
            ageAreaStr.append("单身");
        }

        // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height when the
        // line is empty.
        if(ageAreaStr.length() > 0) {
            ageAreaText.setText(ageAreaStr.toString());
            ageAreaText.setVisibility(View.VISIBLE);
        }
        else
            ageAreaText.setVisibility(View.INVISIBLE);




        if(!StringUtils.isEmpty(userlistInfo.memotext)){
            tv_msg.setText(userlistInfo.memotext);
        }else {
            // A fixed placeholder is shown when the memo is empty.
            tv_msg.setText("这家伙有点懒，啥也不说~~");
        }

        // The listener goes on the whole row container, not the avatar. It is replaced on each
        // bind and reads avatarUrl when tapped.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid = userlistInfo.userid;
                reqParam.midleheadpho = avatarUrl;
                reqParam.cover_url = userlistInfo.cover_url;
                UserInfoNavigator.openUserInfo("", getContext(), reqParam);
            }
        });
    }
}
