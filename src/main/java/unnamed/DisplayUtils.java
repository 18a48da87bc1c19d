/*
 * Binds LiveListInfo entries to list rows and also exposes three static screen helpers that
 * forward to DisplayUtils2. For each row, convert sets the red-envelope icon and the PK label from
 * integer flags, picks the replay or live labels from the type string, loads the cover through
 * ImageLoader with a circle crop and rounded corners, and sets the nickname. Any exception while
 * binding is caught and printed, so that row stays partly bound.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.List;

/**
 * 直播列表适配器
 */
public class DisplayUtils extends BaseItemAdapter<LiveListInfo> {


    /**
     * Passes data straight to the base adapter; nothing is copied here.
     */
    // Screen helpers that other screens reach under this name (the same as DisplayUtils2's).
    public static int dp2px(android.content.Context context, float dpValue) {
        return DisplayUtils2.dp2px(context, dpValue);
    }

    public static float getScreenRatio(android.content.Context context) {
        return DisplayUtils2.getScreenRatio(context);
    }

    /**
     * The context argument is not passed on; DisplayUtils2 is called with no arguments.
     */
    public static int getStatusBarHeight(android.content.Context context) {
        return DisplayUtils2.getStatusBarHeight();
    }

    public DisplayUtils(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(ItemViewHolder holder,  LiveListInfo liveListInfo) {
        try {
            RelativeLayout rl_status = holder.getView(R.id.rl_status);
            TextView tvPk = holder.getView(R.id.tv_pk);
            ImageView iv_rob_envelopes = holder.getView(R.id.iv_rob_envelopes);
            ImageView img_cover = holder.getView(R.id.img_cover);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_living = holder.getView(R.id.tv_living);
            TextView tv_live_type = holder.getView(R.id.tv_live_type);
            // Only the value 1 shows the icon and any other value hides it; the PK label below
            // follows the same rule.
            if (liveListInfo.gethongbao == 1) {
                iv_rob_envelopes.setVisibility(View.VISIBLE);
            } else {
                iv_rob_envelopes.setVisibility(View.GONE);
            }
            if(liveListInfo.linkStatus==1){
                tvPk.setVisibility(View.VISIBLE);
            }else{
                tvPk.setVisibility(View.GONE);
            }

            String cover_img = null;
            // A type of "1" marks a replay: the live badge is hidden, the label reads "回放" and
            // rl_status is shown, and any other type counts as live. A null type throws here, and
            // the catch skips the rest of the row.
            if (liveListInfo.type.equals("1")) {
                tv_living.setVisibility(View.GONE);
                tv_live_type.setText("回放");
                cover_img = liveListInfo.video_cover_url;
                rl_status.setVisibility(View.VISIBLE);
            } else {
                tv_living.setVisibility(View.VISIBLE);
                tv_live_type.setText("直播");
                cover_img = liveListInfo.cover_img;
                rl_status.setVisibility(View.GONE);
            }
            // 封面统一使用 cover_img
            cover_img = liveListInfo.cover_img;

            // The cover always comes from cover_img, because that value replaces the one chosen
            // above. The memory cache is skipped but the transformed image is kept on disk, and a
            // failed load shows head_default.
            ImageLoader.with(mContext)
                    .load(cover_img)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true) //不做缓存
                    .crossFade() //渐入渐出
                    .transform(new CircleCropTransform(mContext), new RoundedCornersTransform2(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.head_default)
                    .into(img_cover);
            // A null or empty nickname clears the text, so a recycled row does not keep the
            // previous name.
            if (!StringUtils.isEmpty(liveListInfo.nick_name)) {
                tv_name.setText(liveListInfo.nick_name);
            } else {
                tv_name.setText("");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
