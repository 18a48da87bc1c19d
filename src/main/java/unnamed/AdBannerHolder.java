/*
 * Supplies the single ImageView of an ad banner page: createView builds and keeps the view, and
 * onBind loads the item's image URL into it, so createView must run first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.home.entity.AdBaseBean;

public class AdBannerHolder implements ViewBinder2<AdBaseBean.AdContent>{
    private ImageView adImage;

    @Override
    public View createView(Context context) {
        adImage = new ImageView(context);
        return adImage;
    }

    @Override
    public void onBind(Context context, int position, AdBaseBean.AdContent data) {

        // An empty URL leaves the view and any image it showed before unchanged.
        if(!StringUtils.isEmpty(data.url)){
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // Skips the memory cache but caches on disk, and passes 8 to the rounded-corner
            // transform.
            ImageLoader.with(context)
                    .load(data.url)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new RoundedCornersTransform2(context, 8))
                    .into(adImage);
        }
    }

}
