/*
 * Renders one trend as a staggered grid card: a cover image with a random height, the author's
 * avatar, nickname, title and evaluation count. setData casts the item to TrendsModel and hands it
 * to bindTrend, which resets every view so a recycled holder shows no stale content, then sets an
 * avatar click that opens the author's user info.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.TrendsModel;

import java.util.Random;

public class TrendVideoViewHolder extends BaseViewHolder2 {
    private ImageView contentImage;
    private TextView tvContent, evaluationCount, tvNickname;
    private CircleImageView cirheadpho;
    String middleHeadpho = "";

    public TrendVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_videotrend);
        contentImage = (ImageView) findView(R.id.imgcontent);
        tvContent = (TextView) findView(R.id.tv_content);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        evaluationCount = (TextView) findView(R.id.tv_evaluationcount);
    }

    @Override
    public void setData(Object data) {
        bindTrend((TrendsModel) data);
    }

    public void bindTrend(final TrendsModel trend) {
        Log.i("ViewHolder", "position" + getDataPosition());
        //初始化layoutParams 和item 之间的间距
        int itemWidth = (DisplayUtils2.getScreenWidth(getContext()) - DisplayUtils2.dp2px(getContext(), 6.0F)) / 2;
        int min = itemWidth / 2;
        int randHeightFloat = new Random().nextInt(min);//取得随机数
        // randHeightFloat lies in 0..min-1, so minHeight lies in min..2*min-1, for example
        // 265..529 with the numbers above.
        int minHeight = randHeightFloat + min;//确保图片高度在最小值以上

        // Math.random() is below 1, so the added part runs from 0 to 2*itemWidth - minHeight; with
        // minHeight 400 and itemWidth 531 the height lands in 400..1062, never above twice the
        // width.
        int imageHeight = minHeight + (int) (Math.random() * ((itemWidth * 2 - minHeight) + 1));//确保图片高度在最大值以下

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, imageHeight);
        contentImage.setLayoutParams(layoutParams);
        // With no pictures, an empty list or a null first picture, the card shows the background
        // color instead of loading a URL.
        if (trend.pictures == null || trend.pictures.size() == 0 || trend.pictures.get(0) == null) {
            ImageLoader.with(getContext())
                    .load(R.color.background)
                    .dontAnimate()
                    .into(contentImage);
        } else {
            // Only the first picture's converurl is used as the cover; the background color fills
            // in while loading and on error.
            ImageLoader.with(getContext())
                    .load(trend.pictures.get(0).converurl)
                    .priority(Priority.HIGH)
                    .error(R.color.background)
                    .skipMemoryCache(false)
                    .transform(new CircleCropTransform(getContext()))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.background)
                    .into(contentImage);
        }
        // Empty values clear the text, so a recycled holder does not show another
        // item's nickname, title or count.
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tvContent.setText(trend.title);
        } else {
            tvContent.setText("");
        }
        if (!StringUtils.isEmpty(trend.evaluationok)) {
            evaluationCount.setText(trend.evaluationok);
        } else {
            evaluationCount.setText("");
        }

        // An empty head photo falls back to the default drawable, so a recycled holder does not
        // keep the previous author's avatar.
        if (!StringUtils.isEmpty(trend.smallheadpho)) {
            ImageLoader.with(getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .transform(new CircleCropTransform(getContext()))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.head_default)
                    .into(cirheadpho);
        } else {
            cirheadpho.setImageResource(R.drawable.head_default);
        }
        // The listener is set again on each bind and captures this trend, so a click opens the
        // user info of the item now shown.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = trend.userid;
                // middleHeadpho is the field's current value, which the shown code leaves as the
                // empty string.
                param.midleheadpho = middleHeadpho;
                UserInfoNavigator.openUserInfo("", getContext(), param);
            }
        });

    }

}
