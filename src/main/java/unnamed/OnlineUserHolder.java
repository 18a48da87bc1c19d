/*
 * Fills one list row from a UserlistInfo record, like the card row but with a memo line and a
 * scale type chosen per image. The constructor caches the row's child views, and setData casts its
 * argument and hands it to bind, which may run again on the same holder. bind fills the lady or
 * man block, the online and distance badges with their container, and the memo text. It then sizes
 * and loads the face image and sets a tap listener that passes the user id, cover URL and head URL
 * to KickOffNotifier.navigate with the stored type.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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

public class OnlineUserHolder extends BaseViewHolder2 {

    private LinearLayout itemLayout;
    private LinearLayout rightTotalLayout;
    private LinearLayout onlineLayout;
    private TextView distanceText;



    private ImageView faceImage;
    private ImageView videoHeadImage;

    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manVerify;

    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;
    private TextView tvMemotext;
    /**
     * Set by each bind from midleheadpho or headpho; the tap listener reads the field at tap time.
     */
    String headUrl="";
    /**
     * Empty unless given to the two-argument constructor; concatenation turns null into "null".
     */
    String type="";


    @Override
    public void setData(Object data) {
        // Throws ClassCastException for data that is not a UserlistInfo.
        bind((UserlistInfo) data);
    }

    public OnlineUserHolder(ViewGroup parent) {
        // The casts below require item_online_info to give each id this widget type.
        super(parent, R.layout.item_online_info);

        itemLayout=(LinearLayout) findViewById(R.id.ll_item_layout);
        rightTotalLayout=(LinearLayout)findViewById(R.id.ll_right_total);


        onlineLayout = (LinearLayout) findViewById(R.id.ll_onlion);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        faceImage =(ImageView) findViewById(R.id.person_face);
        videoHeadImage = (ImageView) findViewById(R.id.iv_videoheadplay);

        manInfoLayout = (LinearLayout) findViewById(R.id.man_info_layout);
        manName = (TextView) findViewById(R.id.man_name);
        manAge = (TextView) findViewById(R.id.tv_manAge);
        manVerify = (TextView) findViewById(R.id.rb_manfuhao);

        ladyInfoLayout = (LinearLayout) findViewById(R.id.lady_info_layout);
        ladyName = (TextView)  findViewById(R.id.lady_name);
        ladyAge =(TextView) findViewById(R.id.tv_ladyAge);
        ladyVerify = (TextView) findViewById(R.id.rb_ladyverify);
        tvMemotext = (TextView) findViewById(R.id.tv_memotext);
    }

    public OnlineUserHolder(ViewGroup parent, String type) {
        // Views are looked up first, then type is stored.
        this(parent);
        this.type = type;
    }

    public void bind(final UserlistInfo info) {
        // Both info blocks get a visibility on every bind, so a reused holder never shows the
        // block of an earlier record.
        if (info.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(info.age)){
                // ladyVerify must have a GradientDrawable background; any other drawable makes
                // this cast throw.
                GradientDrawable gradientDrawable = (GradientDrawable) ladyVerify.getBackground();
                gradientDrawable.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                ladyAge.setVisibility(View.VISIBLE);
                ladyAge.setText(info.age);
            }
            else{
                ladyAge.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(info.nickname)){
                ladyName.setText(info.nickname);
            }else {
                ladyName.setText("");
            }
            StringUtils.setVerifyLabel(getContext(),info.verify_name,info.verify_color,ladyVerify);

        } else {
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(info.age)){
                // Only the man's age hides on exactly "0": "0" is gone, while "31" shows on
                // bg_verify.
                if(info.age.equals("0")){
                    manAge.setVisibility(View.GONE);
                }else {
                    GradientDrawable gradientDrawable = (GradientDrawable) ladyVerify.getBackground();
                    gradientDrawable.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                    manAge.setBackgroundResource(R.drawable.bg_verify);
                    manAge.setVisibility(View.VISIBLE);
                    manAge.setText(info.age);
                }
            }
            else{
                manAge.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(info.nickname)){
                manName.setText(info.nickname);
            }else {
                manName.setText("");
            }
            // Hidden when empty or exactly "0.0"; other zero spellings such as "0" still show.
            if(!StringUtils.isEmpty(info.plutevalue)&&!info.plutevalue.equals("0.0")){
                manVerify.setText(info.plutevalue);
                manVerify.setVisibility(View.VISIBLE);
            }
            else{
                manVerify.setVisibility(View.GONE);
            }

        }
        // Visible only when online equals "1".
        if(!StringUtils.isEmpty(info.online)&&info.online.equals("1")){
            onlineLayout.setVisibility(View.VISIBLE);
        }
        else{
            onlineLayout.setVisibility(View.GONE);
        }
        // A null, empty or "-1" distance clears the text and hides it; TextUtils.isEmpty accepts
        // null.
        if (!TextUtils.isEmpty(info.distance) && !TextUtils.equals("-1",info.distance)) {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(info.distance);
        } else {
            distanceText.setText("");
            distanceText.setVisibility(View.GONE);
        }
        // Runs after both badges are decided: both gone hides the container, and both visible sets
        // the distance text's left margin to 0, leaving null params alone.
        if (onlineLayout.getVisibility()==View.GONE&&distanceText.getVisibility()==View.GONE){
            rightTotalLayout.setVisibility(View.GONE);
        }else{
            rightTotalLayout.setVisibility(View.VISIBLE);
            if(distanceText.getVisibility()==View.VISIBLE&&onlineLayout.getVisibility()==View.VISIBLE){
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) distanceText.getLayoutParams();
                if(layoutParams!=null){
                    layoutParams.leftMargin=0;
                    distanceText.setLayoutParams(layoutParams);
                }

            }
        }


        // A missing memo falls back to a fixed placeholder line, so text from an earlier record is
        // replaced.
        if (!StringUtils.isEmpty(info.memotext)){
                tvMemotext.setText(info.memotext);

        }else{
            tvMemotext.setText("这家伙有点懒，啥也不说~~");
        }

        // Each side is (screen width - 6dp) / 2 in pixels; on a 720px screen where 6dp is 12px,
        // that is 354px.
        int faceImageLenImge=(DensityUtils.getScreenWidth(getContext())- DensityUtils.dp2px(getContext(),6.0F))/2;
        RelativeLayout.LayoutParams buyparams = new RelativeLayout.LayoutParams(faceImageLenImge, faceImageLenImge);
        faceImage.setLayoutParams(buyparams);
        // Prefers midleheadpho, then headpho, else an empty URL.
        if(!StringUtils.isEmpty(info.midleheadpho)){
            headUrl = info.midleheadpho;
        }else if(!StringUtils.isEmpty(info.headpho)){
            headUrl = info.headpho;
        }else{
            headUrl = "";
        }
        if(!StringUtils.isEmpty(headUrl)){
            // The scale type is set in both branches, CENTER_CROP for loaded photos and FIT_XY for
            // the default drawable, so a recycled view does not keep the other one.
            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Unlike the card row, no placeholder is given; head_default is set for errors, with
            // Glide high priority and source disk caching.
            ImageLoader.with(faceImage.getContext())
                    .load(headUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(faceImage);
        }else {
            faceImage.setScaleType(ImageView.ScaleType.FIT_XY);
            faceImage.setImageResource(R.drawable.head_default);
        }


        // A fresh listener each bind; it captures this bind's info and reads headUrl and type when
        // tapped.
        faceImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = info.userid;
                param.cover_url = info.cover_url;
                param.midleheadpho = headUrl;
                KickOffNotifier.navigate(""+type,getContext(), param);
            }
        });
    }



}
