/*
 * Pages through a list of trend pictures, inflating one zoomable photo view per page and loading
 * its URL with a spinner shown until the load succeeds or fails. The pager's setPrimaryItem calls
 * record both the picture and the view now on screen, which getCurrentView and getCurrentImageView
 * hand back to callers. Tapping a photo finishes the hosting activity, and every
 * notifyDataSetChanged rebuilds all pages because no page is ever reported as unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter2 extends BasePagerAdapter
		implements PhotoViewAttacher.OnPhotoTapListener {
	/**
	 * Last page view passed to the ViewGroup setPrimaryItem; null until the pager first sets a
	 * primary item.
	 */
	private View currentView;

	private List<TrendsModel.PicturesBean> pictures;
	private Context context;
	AccountApi accountApi = new AccountApi();
	/**
	 * Written both by setPrimaryItem and by instantiateItem, so it holds whichever of the two ran
	 * last, e.g. a neighbour page built after the shown one.
	 */
	TrendsModel.PicturesBean currentPicture;

	public PhotoPagerAdapter2(@NonNull List<TrendsModel.PicturesBean> pictures, Context context) {
		this.pictures = pictures;
		this.context = context;

	}

	public void setPictures(List<TrendsModel.PicturesBean> pictures) {
		this.pictures = pictures;
		notifyDataSetChanged();
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		// Overload taking a plain View, kept separate from the ViewGroup one below; it only tracks
		// the current picture.
		currentPicture = pictures.get(position);
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public int getCount() {
		//返回要滑动的VIEW的个数
		return pictures.size();
	}

	//记录当前的View
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		currentView = (View) object;
	}

	//获取当前的view
	public View getCurrentView() {
		return currentView;
	}

	public ImageView getCurrentImageView() {
		// Throws if called before any primary item is set, since currentView is still null.
		return (ImageView) currentView.findViewById(R.id.pv);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Inflated with attachToRoot false; the view is attached by hand once loading is set up.
		View view = LayoutInflater.from(context).inflate(R.layout.item_trendspho, container, false);

		final PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
		final ProgressBar roundProgressBar = (ProgressBar) view.findViewById(R.id.pb);

		// Position must be within pictures, otherwise get throws.
		currentPicture = pictures.get(position);


		photoView.setOnPhotoTapListener(this);
		// Spinner stays visible until one of the load callbacks hides it.
		roundProgressBar.setVisibility(View.VISIBLE);
		ImageLoader.with(context)
				.load(currentPicture.url)
				.skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.priority(Priority.HIGH)
				.error(R.drawable.default_img)

				.listener(new ImageLoadListener<String, ImageResource>() {
					@Override
					public boolean onLoadFailed(Exception e, String model, ImageTarget<ImageResource> target, boolean isFirstResource) {
						// On failure the spinner is hidden and a short toast is posted; the error
						// drawable set above is what the photo view shows.
						roundProgressBar.setVisibility(View.GONE);
						ToastUtil.postShortToast("图片加载失败！请检查您的网络！");
						return false;
					}

					@Override
					public boolean onResourceReady(ImageResource resource, String model, ImageTarget<ImageResource> target, boolean isFromMemoryCache, boolean isFirstResource) {
						roundProgressBar.setVisibility(View.GONE);
						// The loaded drawable is set directly here as well as through into below.
						photoView.setImageDrawable(resource);
						return false;
					}
				}).into(photoView);

		// Inserted at index 0, so the newest page sits beneath earlier children in drawing order.
		container.addView(view, 0);
		return view;
	}

	//动态View加载必须实现这个方法
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		((Activity) context).finish();
	}

	//用来刷新页面的。默认是不刷新的，返回POSITION_NONE表示刷新----》原理是会重新加载到屏幕（调用instantiateItem方法）
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// Pages are identified by the inflated view itself, the same object instantiateItem
		// returns.
		return view == o;
	}
}
