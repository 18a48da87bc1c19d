/*
 * Binds one user of the home list to a square card, sizing the photo from screen width at creation
 * and filling the texts, online marker and distance on every bind. The photo chosen for the card
 * is also handed to the profile screen on tap, so both show the same picture.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * A square user card of the default two-column home list: photo, nickname, age·area, online
 * marker, distance and signature. A tap opens the user's profile with the card's photo.
 */
public class RecommendUserViewHolder extends BaseViewHolder2<UserlistInfo> {
    Context context;
    ImageView ivHead;
    TextView tvName;
    TextView tvAgeArea;
    TextView tvMemo;
    TextView tvDistance;
    View online;

    public RecommendUserViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_recommend_user);
        this.context = context;
        ivHead = $(R.id.iv_headpho);
        tvName = $(R.id.tv_name);
        tvAgeArea = $(R.id.tv_age_area);
        tvMemo = $(R.id.tv_memotext);
        tvDistance = $(R.id.tv_distance);
        online = $(R.id.ll_onlion);
        // Two columns share the width less 8 dp; at 1080 px and density 3 that is (1080 − 24) / 2
        // = 528 px per side, with integer division.
        int side = (context.getResources().getDisplayMetrics().widthPixels - DisplayUtils2.dp2px(context, 8f)) / 2;
        ivHead.setLayoutParams(new FrameLayout.LayoutParams(side, side));
    }

    @Override
    public void setData(final UserlistInfo data) {
        // Falls back to the user number when the nickname is empty.
        tvName.setText(StringUtils.isEmpty(data.nickname) ? data.usernum : data.nickname);
        StringBuilder ageArea = new StringBuilder();
        // An empty age or "0" is left out; the separator is added only when an age is already
        // there, so age 23 with no area shows just the age and its suffix.
        if (!StringUtils.isEmpty(data.age) && !"0".equals(data.age)) {
            ageArea.append(data.age).append("岁");
        }
        if (!StringUtils.isEmpty(data.area)) {
            ageArea.append(ageArea.length() > 0 ? "·" : "").append(data.area);
        }
        tvAgeArea.setText(ageArea.toString());
        // An empty signature shows a fixed default text instead.
        tvMemo.setText(StringUtils.isEmpty(data.memotext) ? "这家伙有点懒，啥也不说~~" : data.memotext);
        online.setVisibility("1".equals(data.online) ? View.VISIBLE : View.GONE);
        // An empty distance or "-1" hides the field; it is set visible again on each bind because
        // holders are reused.
        if (!StringUtils.isEmpty(data.distance) && !"-1".equals(data.distance)) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(data.distance);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        // The middle-size photo is preferred, with headpho as the fallback when it is empty.
        final String photo = !StringUtils.isEmpty(data.midleheadpho) ? data.midleheadpho : data.headpho;
        ImageLoader2.load(context, photo, ivHead);
        // The listener is set again on every bind, so a reused holder opens the user it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid = data.userid;
                reqParam.midleheadpho = photo;
                reqParam.cover_url = data.cover_url;
                UserInfoNavigator.navigate("", getContext(), reqParam);
            }
        });
    }
}
