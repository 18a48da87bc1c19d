/*
 * Binds one online-user card. The constructor caches the card's child views, and setData casts its
 * argument to UserlistInfo and passes it to bindData, which fills either the lady or the man info
 * block, the memo line, the photo size and image, and a click listener. The listener opens the
 * user profile using the type given at construction and the headUrl field chosen during the latest
 * bind, read when the click happens.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class OnlineUserViewHolder extends BaseViewHolder2{
    private LinearLayout itemLayout;
    private ImageView personFace;
    private ImageView videoHeadPlay;
    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manValue;
    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;
    private TextView tvMemotext;

    String headUrl = "";
    String type = "";
    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object data) {
        // Any argument other than a UserlistInfo throws ClassCastException here.
        bindData((UserlistInfo) data);
    }
    public OnlineUserViewHolder(ViewGroup parent) {
        super(parent,R.layout.item_online_info);

        itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        personFace = (ImageView) findView(R.id.person_face);
        videoHeadPlay = (ImageView) findView(R.id.iv_videoheadplay);
        manInfoLayout = (LinearLayout) findView(R.id.man_info_layout);
        manName = (TextView) findView(R.id.man_name);
        manAge = (TextView) findView(R.id.tv_manAge);
        manValue = (TextView) findView(R.id.rb_manfuhao);
        ladyInfoLayout = (LinearLayout) findView(R.id.lady_info_layout);
        ladyName = (TextView) findView(R.id.lady_name);
        ladyAge = (TextView) findView(R.id.tv_ladyAge);
        ladyVerify = (TextView) findView(R.id.rb_ladyverify);
        tvMemotext = (TextView) findView(R.id.tv_memotext);
    }

    public OnlineUserViewHolder(ViewGroup parent,String type) {
        // type is set after the one-argument constructor has cached all views; without this
        // constructor it stays empty.
        this(parent);
        this.type=type;
    }

    public void bindData(final UserlistInfo info){
        Log.i("ViewHolder","position"+ getDataPosition());
        // Both branches set both info blocks' visibility, so a recycled holder never shows the
        // block left over from a previous user.
        if(info.isLady()){
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            GradientDrawable backDrawable;
            if (!StringUtils.isEmpty(info.age)) {
                // The cast requires the ladyVerify background to be a GradientDrawable, or it
                // throws.
                backDrawable = (GradientDrawable) ladyVerify.getBackground();
                backDrawable.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                ladyAge.setText(info.age);
                ladyAge.setVisibility(View.VISIBLE);
            }else{
                // Hidden here; the branch above makes it visible again for a recycled holder.
                ladyAge.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(info.nickname)){
                ladyName.setText(info.nickname);
            }else{
                // Empty text is set explicitly so a recycled holder does not keep the previous
                // nickname.
                ladyName.setText("");
            }
            StringUtils.bindVerifyBadge(getContext(), info.verify_name, info.verify_color, ladyVerify);
        }else{
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);

            GradientDrawable backDrawable ;
            if (!StringUtils.isEmpty(info.age)) {

                // An age of "0" is treated like a missing age and hides the badge.
                if(info.age.equals("0")){
                    manAge.setVisibility(View.GONE);
                }else{
                    backDrawable = (GradientDrawable) ladyVerify.getBackground();
                    backDrawable.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));

                    manAge.setBackgroundResource(R.drawable.bg_verify);
                    manAge.setText(info.age);
                    manAge.setVisibility(View.VISIBLE);
                }

            }else{
                manAge.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(info.nickname)){
                manName.setText(info.nickname);
            }else{
                manName.setText("");
            }

            // Only the exact string "0.0" counts as zero, so "0" or "0.00" would still be shown.
            if(!StringUtils.isEmpty(info.plutevalue) && !info.plutevalue.equals("0.0")){
                manValue.setText(info.plutevalue);
                manValue.setVisibility(View.VISIBLE);
            }else{
                manValue.setVisibility(View.GONE);
            }

        }

        if(!StringUtils.isEmpty(info.memotext)){
            tvMemotext.setText(info.memotext);
        }else{
            tvMemotext.setText("这家伙有点懒，啥也不说~~");
        }

        // Half of the screen width minus 30dp; for example a 1080px screen at density 2 gives
        // (1080 - 60) / 2 = 510.
        int paddingW = (DisplayUtils2.getScreenWidth(getContext()) - DisplayUtils2.dp2px(getContext() , 30f))/2;
        // Integer division runs first: 510 / 9 = 56, and 56 times 12 is 672, slightly less than
        // the exact 12:9 height of 680.
        int withH  = paddingW / 9 * 12;

        // New params are set on every bind, and the RelativeLayout type assumes personFace sits in
        // a RelativeLayout.
        RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(paddingW, withH);
        personFace.setLayoutParams(itemLayoutParams);

        // Prefers midleheadpho, then headpho; the empty fallback stops a recycled holder from
        // keeping the previous user's URL.
        if(!StringUtils.isEmpty(info.midleheadpho)){
            headUrl = info.midleheadpho;
        }else if(!StringUtils.isEmpty(info.headpho)){
            headUrl = info.headpho;
        }else {
            headUrl = "";
        }

        if(!StringUtils.isEmpty(headUrl)){
            personFace.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // head_default is passed as both the placeholder and the error image, and the two
            // transforms are given in order, the second with a 10dp value.
            ImageLoader
                    .with(getContext())
                    .load(headUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .transform(new CircleCropTransform(getContext()),new RoundedCornersTransform3(getContext(), DisplayUtils2.dp2px(getContext(),10f)))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.head_default)
                    .into(personFace);
        }else{
            // Setting the default directly also replaces any image left from a previous bind.
            personFace.setImageResource(R.drawable.head_default);
        }

        // A new listener replaces the previous one on each bind and captures this info, so the
        // clicked card opens the user it currently shows.
        personFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final OtherUserInfoReqParam info_param = new OtherUserInfoReqParam();
                info_param.userid = info.userid;
                info_param.midleheadpho = headUrl;
                info_param.cover_url = info.cover_url;
                UserInfoNavigator.openUserInfo("" + type , getContext(),info_param);
            }
        });

    }
}
