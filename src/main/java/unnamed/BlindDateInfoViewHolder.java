/*
 * Fills one square card in a user grid from a UserlistInfo: setData casts the item and passes it
 * to bindUserInfo, which sets the name, verify label, corner mark, age and area line, online and
 * distance badges, memo text and cover photo. It also makes a tap on the photo open that user's
 * profile. The constructor looks up every child view once and computes one square size that each
 * bind applies to the card. The avatarUrl field is shared by the bind and the click listener, so a
 * tap sends the photo URL chosen by the most recent bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class BlindDateInfoViewHolder extends BaseViewHolder2 {
    /**
     * Rewritten on every bind and read by the click listener when tapped; it stays empty when the
     * user has neither photo field.
     */
    String avatarUrl = "";
    Context context;
    private ImageView faceImage;
    private CardView cardContainer;
    private TextView tv_name;
    private TextView verifyText;
    private TextView ageAreaText;
    private ImageView ageAreaIcon;
    private TextView memoText;
    private TextView markText;
    private LinearLayout rightLayout;
    private LinearLayout onlineLayout;
    private TextView distanceText;
    private Drawable verifiedIcon;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * The photo's scale type as set by the layout, captured before any bind can switch it to
     * FIT_XY, so real photos can restore it.
     */
    private ImageView.ScaleType faceScaleType;



    @Override
    public void setData(Object data) {
        // Throws ClassCastException if the adapter passes anything other than a UserlistInfo.
        bindUserInfo((UserlistInfo) data);
    }

    public BlindDateInfoViewHolder(ViewGroup root,Context ctx) {
        super(root, R.layout.blinddate_item_personal_info_from_shanliain);
        context = ctx;
        faceImage = (ImageView) findView(R.id.person_face);
        faceScaleType = faceImage.getScaleType();
        cardContainer =(CardView)findView(R.id.cardView);
        markText =(TextView)findView(R.id.tv_mark);
        tv_name = (TextView) findView(R.id.tv_name);
        verifyText = (TextView) findView(R.id.rb_ladyverify);
        ageAreaText = (TextView) findView(R.id.tv_age_area);
        ageAreaIcon = (ImageView) findView(R.id.iv_age_area);
        memoText = (TextView) findView(R.id.tv_memotext);
        rightLayout = (LinearLayout) findView(R.id.ll_right_total);
        onlineLayout = (LinearLayout) findView(R.id.ll_onlion);
        distanceText = (TextView) findView(R.id.tv_distance);

        verifiedIcon = context.getResources().getDrawable(R.drawable.verified);
        verifiedIcon.setBounds(0, 0, verifiedIcon.getMinimumWidth(), verifiedIcon.getMinimumHeight());
        //计算 图片显示的宽和高

        int w = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 22.0f)) / 2;

        // Every bind reuses this one w×w object. For example, if dp2px returns 66 px on a 1080 px
        // wide screen, w = (1080 - 66) / 2 = 507, so two cards fit per row.
        itemLayoutParams = new LinearLayout.LayoutParams(w,w);
    }

    public void bindUserInfo(final UserlistInfo userlistInfo) {

        // Falls back to the user number when the nickname is empty, so the name field is never
        // left blank by this branch.
        if (!StringUtils.isEmpty(userlistInfo.nickname)){
            tv_name.setText(userlistInfo.nickname);
        } else {
            tv_name.setText(userlistInfo.usernum);
        }


        StringUtils.applyVerifyLabel(getContext(), userlistInfo.verify_name, userlistInfo.verify_color, verifyText);


        // An empty key hides the mark completely; the text shown comes from corner_mark, not from
        // the key.
        if (StringUtils.isEmpty(userlistInfo.corner_mark_key)) {
            markText.setVisibility(View.GONE);
        } else {
            markText.setVisibility(View.VISIBLE);
            markText.setText(userlistInfo.corner_mark);
            //获取 shape对象
            GradientDrawable gradientDrawable = (GradientDrawable) markText.getBackground().mutate();
//设置角度
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            // Keys "1" to "4" each pick a left-to-right colour pair. Any other non-empty key falls
            // to the else branch, which uses the same pair as "1".
            if ("1".equals(userlistInfo.corner_mark_key))
                gradientDrawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
            else if ("2".equals(userlistInfo.corner_mark_key))
                gradientDrawable.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});
            else if ("3".equals(userlistInfo.corner_mark_key))
                gradientDrawable.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});
            else if ("4".equals(userlistInfo.corner_mark_key))
                gradientDrawable.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});
            else {
                gradientDrawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
            }
            markText.setBackgroundDrawable(gradientDrawable);
        }

        StringBuffer sb = new StringBuffer();
        // An age of "0" counts as unknown. Age "25" with area "X" gives "25岁·X", while age "0"
        // with area "X" gives just "X".
        if (!StringUtils.isEmpty(userlistInfo.age) && !userlistInfo.age.equals("0")) {
            sb.append(userlistInfo.age + "岁");
        }

        if (!StringUtils.isEmpty(userlistInfo.area)) {
            if (sb.length() > 0) {
                sb.append("·" + userlistInfo.area);
            }else{
                sb.append(userlistInfo.area);
            }
        }
        // The bottom shadow goes behind the line only when there is text; otherwise the resource
        // is cleared so a reused card shows no empty shadow.
        if (sb.length() > 0) {
            ageAreaText.setText(sb.toString());
            ageAreaIcon.setBackgroundResource(R.drawable.shadow_bottom);
        } else {
            ageAreaText.setText("");
            ageAreaIcon.setBackgroundResource(0);
        }
        // Only the exact value "1" shows the online badge.
        if(!StringUtils.isEmpty(userlistInfo.online) && userlistInfo.online.equals("1")){
            onlineLayout.setVisibility(View.VISIBLE);
        }else{
            onlineLayout.setVisibility(View.GONE);
        }
        // A distance of "-1" is treated the same as a missing one: the text is cleared and hidden.
        if(!TextUtils.isEmpty(userlistInfo.distance) && !TextUtils.equals("-1",userlistInfo.distance)){
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(userlistInfo.distance);
        }else{
            distanceText.setText("");
            distanceText.setVisibility(View.GONE);
        }

        // The right-hand container follows its two children, so it takes no space when both badges
        // are gone.
        if((onlineLayout.getVisibility() == View.GONE) && (distanceText.getVisibility() == View.GONE) ){
            rightLayout.setVisibility(View.GONE);
        }else{
            rightLayout.setVisibility(View.VISIBLE);
            // When both badges are visible, the distance text's left margin is set to 0.
            if(distanceText.getVisibility() == View.VISIBLE && onlineLayout.getVisibility() == View.VISIBLE){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) distanceText.getLayoutParams();
                if(layoutParams != null){
                    layoutParams.leftMargin = 0;
                    distanceText.setLayoutParams(layoutParams);
                }
            }
        }


        if (!StringUtils.isEmpty(userlistInfo.memotext)){
            memoText.setText(userlistInfo.memotext);
        } else {
            memoText.setText("这家伙有点懒，啥也不说~~");
        }

        // Reapplies the square computed in the constructor each time the card is bound.
        cardContainer.setLayoutParams(itemLayoutParams);
//加载封面照片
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
            faceImage.setScaleType(faceScaleType);
            // The error image is the default avatar for the user's sex, and a fixed background
            // shows while loading.
            ImageLoader.with(faceImage.getContext()).load(avatarUrl).priority(Priority.HIGH)
                    .error(UpdateDialogManager.getInstance().getDefaultAvatarRes(userlistInfo.sex)).placeholder(R.drawable.ic_first_list_head_per_bg).skipMemoryCache(false).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(faceImage);
        } else {
            // FIT_XY is set only for the default avatar; photos restore the layout's scale type.
            faceImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The default avatar is loaded as a bitmap with no animation.
            ImageLoader.with(faceImage.getContext()).load(UpdateDialogManager.getInstance().getDefaultAvatarRes(userlistInfo.sex)).asBitmap().dontAnimate()
                    .into(faceImage);
        }
        // A new listener replaces the old one on each bind. It captures this userlistInfo but
        // reads the avatarUrl field at tap time.
        faceImage.setOnClickListener(new View.OnClickListener() {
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
