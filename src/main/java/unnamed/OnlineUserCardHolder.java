/*
 * Fills one card-style list row from a UserlistInfo record. The constructor looks up the row's
 * child views once. setData casts its argument and passes it to bind, which may run again on the
 * same holder with another record. bind chooses the lady or man info block, sets the online and
 * distance badges and their container, then sizes and loads the face image. Last, it sets a tap
 * listener that sends the user id, cover URL and chosen head URL to KickOffNotifier.navigate with
 * the stored type.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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

public class OnlineUserCardHolder extends BaseViewHolder2 {

    private CardView itemLayout;
    private ImageView faceImage;
    private LinearLayout rightTotalLayout;
    private LinearLayout onlineLayout;
    private TextView distanceText;
    private ImageView videoHeadImage;
    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manVerify;
    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;
    /**
     * Head URL picked by the latest bind; the tap listener reads this field when tapped rather
     * than copying it.
     */
    String headUrl="";
    /**
     * Stays empty unless the two-argument constructor sets it; ""+type turns a null type into the
     * text "null".
     */
    String type="";

    @Override
    public void setData(Object data) {
        // Anything other than a UserlistInfo fails here with ClassCastException.
        bind((UserlistInfo) data);
    }

    public OnlineUserCardHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_infoformiliao);

        itemLayout=(CardView) findViewById(R.id.ll_item_layout);
        faceImage =(ImageView) findViewById(R.id.person_face);
        rightTotalLayout=(LinearLayout)findViewById(R.id.ll_right_total);
        onlineLayout = (LinearLayout) findViewById(R.id.ll_onlion);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        videoHeadImage = (ImageView) findViewById(R.id.iv_videoheadplay);
        manInfoLayout = (LinearLayout) findViewById(R.id.man_info_layout);
        manName = (TextView) findViewById(R.id.man_name);
        manAge = (TextView) findViewById(R.id.tv_manAge);
        manVerify = (TextView) findViewById(R.id.rb_manfuhao);
        ladyInfoLayout = (LinearLayout) findViewById(R.id.lady_info_layout);
        ladyName = (TextView)  findViewById(R.id.lady_name);
        ladyAge =(TextView) findViewById(R.id.tv_ladyAge);
        ladyVerify = (TextView) findViewById(R.id.rb_ladyverify);

    }

    public OnlineUserCardHolder(ViewGroup parent, String type) {
        // Runs the one-argument constructor first so the views exist before type is set.
        this(parent);
        this.type = type;
    }

    public void bind(final UserlistInfo info) {
        Log.i("ViewHolder","position"+getPosition());
        // Each branch shows its own block and hides the other, so a holder reused between a lady
        // and a man record shows only the matching one.
        if (info.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(info.age)){
                // Requires ladyVerify's background to be a GradientDrawable, or the cast throws
                // ClassCastException.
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
                // Clears a name left from an earlier bind when this record has none.
                ladyName.setText("");
            }
            StringUtils.setVerifyLabel(getContext(),info.verify_name,info.verify_color,ladyVerify);

        } else {
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(info.age)){
                // An age of exactly "0" is hidden in the man branch: "0" is gone, while "25" is
                // shown on bg_verify.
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
            // Shown only for a non-empty value that is not exactly "0.0"; "0" or "0.00" would
            // still be shown.
            if(!StringUtils.isEmpty(info.plutevalue)&&!info.plutevalue.equals("0.0")){
                manVerify.setText(info.plutevalue);
                manVerify.setVisibility(View.VISIBLE);
            }
            else{
                manVerify.setVisibility(View.GONE);
            }

        }
        // Only the exact text "1" shows the online badge; any other value hides it.
        if(!StringUtils.isEmpty(info.online)&&info.online.equals("1")){
            onlineLayout.setVisibility(View.VISIBLE);
        }
        else{
            onlineLayout.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty counts null as empty, so a null, empty or "-1" distance is cleared and
        // hidden.
        if (!TextUtils.isEmpty(info.distance) && !TextUtils.equals("-1",info.distance)) {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(info.distance);
        } else {
            distanceText.setText("");
            distanceText.setVisibility(View.GONE);
        }
        // Decided after both badges are set: the container hides when both are gone, and when both
        // are visible the distance text's left margin is set to 0.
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

        // The square side is half of the screen width minus 6dp. For example, a 1080px screen
        // where 6dp is 18px gives (1080 - 18) / 2 = 531px.
        int faceImageLenImge=(DensityUtils.getScreenWidth(getContext())- DensityUtils.dp2px(getContext(),6.0F))/2;
        RelativeLayout.LayoutParams buyparams = new RelativeLayout.LayoutParams(faceImageLenImge, faceImageLenImge);
        faceImage.setLayoutParams(buyparams);
        // midleheadpho is preferred over headpho; with neither, the default head drawable is set
        // directly and nothing is loaded.
        if(!StringUtils.isEmpty(info.midleheadpho)){
            headUrl = info.midleheadpho;
        }else if(!StringUtils.isEmpty(info.headpho)){
            headUrl = info.headpho;
        }else{
            headUrl = "";
        }
        if(!StringUtils.isEmpty(headUrl)){
            // Uses Glide Priority.HIGH and DiskCacheStrategy.SOURCE; head_default is given both as
            // placeholder and for errors.
            ImageLoader.with(getContext())
                    .load(headUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.head_default)
                    .into(faceImage);
        }else {
            faceImage.setImageResource(R.drawable.head_default);
        }


        // Replaced on every bind; info is captured from this bind, while headUrl and type are read
        // from the holder when tapped.
        faceImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = info.userid;
                param.midleheadpho = headUrl;
                param.cover_url = info.cover_url;
                KickOffNotifier.navigate(""+type,getContext(), param);
            }
        });
    }




}
