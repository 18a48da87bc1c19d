/*
 * Supplies the pages of a photo preview pager. Each page is inflated from item_photoview, and its
 * image is loaded from the photo's url, with converurl as a thumbnail and a progress bar shown
 * until loading succeeds or fails. Taps on a page's photo go to an optional ClickCallback2 with
 * that page's position and view. Pages are recorded by position in viewMap so that callers can
 * fetch a page's image view. The adapter also tracks the displayed page and the model of the last
 * page created. getItemPosition forces all pages to be rebuilt after updatePhotos.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.personal.model.PhotoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends BasePagerAdapter implements PhotoViewAttacher.OnPhotoTapListener{


    /**
     * Model of the page most recently created, not necessarily the one on screen. The pager also
     * creates neighbouring pages, so getPhotoModel may return an adjacent photo.
     */
    private PhotoModel photoModel;
    private Context context;
    private ClickCallback2 callback;
    /**
     * Written both in instantiateItem and in setPrimaryItem. Once the pager calls setPrimaryItem,
     * this holds the page actually displayed.
     */
    private View primaryView;
    private List<PhotoModel> photoList;
    /**
     * Maps position to inflated page. put replaces the view when a position is created again.
     * destroyItem does not remove entries, so a detached page can remain here.
     */
    private Map<Integer,View> viewMap = new HashMap<>();
    private String userid;

    /**
     * photoList must be non-null because getCount reads its size. userid must be non-null because
     * instantiateItem calls equals on it.
     */
    public PhotoPagerAdapter(@NonNull List<PhotoModel> photoList, Context context,String userid) {
        this.photoList = photoList;
        this.context = context;
        this.userid = userid;
    }

    /**
     * Replaces the list reference and notifies the pager. Because getItemPosition reports every
     * page as gone, the pager rebuilds all visible pages.
     */
    public void updatePhotos(List<PhotoModel> photoList){
        this.photoList = photoList;
        notifyDataSetChanged();
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        this.primaryView = (View) object;
    }

    public PhotoModel getPhotoModel() {
        return photoModel;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    public void setCallback(ClickCallback2 callback) {
        this.callback = callback;
    }

    public View getPrimaryView() {
        return primaryView;
    }
    /**
     * Returns the pv view of the page stored for position. It returns null when the map holds no
     * more entries than position. Any exception, such as a missing entry for that key, also yields
     * null.
     */
    public ImageView getPhotoView(int position){
        try {
            if(viewMap.size()> position){
                View view = viewMap.get(position);
                View pv = view.findViewById(R.id.pv);
                return (ImageView) pv;
            }else {
                return null;
            }
        }catch (Exception e){
            return null;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching, because the page is added to the container explicitly
            // below.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
            primaryView = itemView;
            viewMap.put(position,itemView);
            final ProgressBar pb = (ProgressBar) itemView.findViewById(R.id.pb);
            final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.pv);
            this.photoModel = photoList.get(position);
            // The listener captures this page's position and view. A tap does nothing until
            // setCallback has supplied a callback.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (callback != null) {
                        callback.onclick(position, itemView);
                    }
                }
            });
            // Stays visible until the listener hides it on either success or failure.
            pb.setVisibility(View.VISIBLE);
            // The two branches build the same request. Only the branch for the session's own user
            // makes photoView visible when the image is ready.
            if (userid.equals(UserSession2.getUserid())) {
                // The converurl request is shown as a thumbnail while the full url loads. A failed
                // load shows default_image.
                DrawableTypeRequest<String> converurl = ImageLoader.with(context).load(photoModel.converurl);
                ImageLoader.with(context).load(photoModel.url).thumbnail(converurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.default_image)
                        .listener(new ImageLoadListener<String, ImageResource>() {
                            @Override
                            public boolean onException(Exception e, String model, ImageTarget<ImageResource> target,
                                                       boolean isFirstResource) {
                                pb.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(ImageResource resource, String model,
                                                           ImageTarget<ImageResource> target, boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                pb.setVisibility(View.GONE);
                                photoView.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).into(photoView);
            } else {
                DrawableTypeRequest<String> converurl = ImageLoader.with(context).load(photoModel.converurl);
                ImageLoader.with(context).load(photoModel.url).thumbnail(converurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.default_image)
                        .listener(new ImageLoadListener<String, ImageResource>() {
                            @Override
                            public boolean onException(Exception e, String model, ImageTarget<ImageResource> target,
                                                       boolean isFirstResource) {
                                pb.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(ImageResource resource, String model,
                                                           ImageTarget<ImageResource> target, boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                pb.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(photoView);
            }
            // Index 0 inserts the page before the container's existing children.
            container.addView(itemView, 0);
            return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page from the container only. Its viewMap entry stays in place.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view serves as its own key object, so a view matches only itself.
        return view == object;
    }

    /**
     * Finishes the host screen on a tap. This requires context to be a PhotoPreViewActivity2,
     * otherwise the cast throws. In the shown code, each page registers its own anonymous tap
     * listener rather than this method.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {

        ((PhotoPreViewActivity2)context).finish();
    }
    // -2 (POSITION_NONE) lets the pager recreate every page after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
