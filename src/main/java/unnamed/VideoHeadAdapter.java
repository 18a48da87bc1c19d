/*
 * Shows a list of Bitmaps as head images in a RecyclerView, one cell per bitmap.
 * onCreateViewHolder and onBindViewHolder delegate to newHolder and fillHolder. The adapter keeps
 * the RecyclerView it is attached to so that a holder's onClick can smooth-scroll it to that cell.
 * The nested TintRequestListener applies a color filter to an ImageView once an image load
 * succeeds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.michat.R;

import java.util.List;

public class VideoHeadAdapter extends RecyclerView.Adapter {

    private List<Bitmap> data;
    private Context mContext;

    /**
     * The cast always holds, because onCreateViewHolder only creates VideoHeadViewHolder instances
     * through newHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillHolder((VideoHeadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    public VideoHeadAdapter(List<Bitmap> data, Context context) {

        this.data = data;
        mContext = context;
    }

    /**
     * Set only in onAttachedToRecyclerView and null before that, so holder clicks depend on the
     * adapter being attached.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public VideoHeadViewHolder newHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosevideohead, parent, false);
        return new VideoHeadViewHolder(view);
    }

	/**
	 * Sets the bitmap from the list directly, so position must be below data.size().
	 */
	public void fillHolder(VideoHeadViewHolder holder, int position) {
		Bitmap bitmap = data.get(position);
		holder.headImage.setImageBitmap(bitmap);
	}

    @Override
    public int getItemCount() {
        return data.size();
    }

    class VideoHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView headImage;

        public VideoHeadViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_videohead);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the owning list so the tapped cell comes into view, using the holder's
            // current adapter position.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

    /**
     * Holds the target view and color so the tint is applied only after a successful load. Both
     * callbacks return false, and a failed load leaves the view untinted.
     */
    static class TintRequestListener implements ImageLoadListener<Integer, ImageResource> {
        private ImageView imageView;
        private int color;

        public TintRequestListener(ImageView view, int color) {
            this.imageView = view;
            this.color = color;
        }

        @Override
        public boolean onResourceReady(ImageResource resource, Integer model,
                                       ImageTarget<ImageResource> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // The filter is applied to the ImageView itself, not to the loaded resource, so it
            // stays on for later images shown in that view.
            imageView.setColorFilter(color);//给ImageView着色
            return false;
        }

        @Override
        public boolean onLoadFailed(Exception e, Integer model, ImageTarget<ImageResource> target, boolean isFirstResource) {

            return false;
        }
    }

}
