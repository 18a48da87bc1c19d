/*
 * Backs a photo grid with one cell per cover photo plus one extra slot, as long as the total stays
 * within maxImages. getView inflates a cell or reuses a recycled one, with a CoverViewHolder
 * cached in the view's tag. A photo whose coverpho URL is set is loaded with rounded corners. Any
 * other cell gets a drawable: the user-head image at position 0 and the add-photo image elsewhere.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.home.entity.SelfCoverlInfo;

import java.util.List;

/**
 * The items list is held by reference, so changes made elsewhere appear only after setItems or
 * notifyDataSetChanged.
 */
public class CoverPhotoAdapter extends BaseAdapter {

    private List<SelfCoverlInfo.CoverPho> items;
    private Context context;
    private LayoutInflater inflater;
    
    public CoverPhotoAdapter(List<SelfCoverlInfo.CoverPho> items, Context context) {
        super();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Default of 3 cells. It limits when the extra slot is shown but never trims the photo list
     * itself.
     */
    private int maxImages = 3;

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * Counts photos plus one extra slot, and drops the slot once the total would exceed maxImages.
     * With maxImages 3: 2 photos give 3 cells, 3 photos give 4 > 3 so 3 cells, and 5 photos give 5
     * cells.
     */
    public int getCount() {
        int count = 1;
        if (items != null) {
        	count += items.size();
        }
        if (count > maxImages){
            return items.size();
        }
        return count;
    }

    /**
     * Only positions below items.size() have a backing item; the extra slot has none.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<SelfCoverlInfo.CoverPho> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        CoverViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_addcover, parent, false);
            holder = new CoverViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CoverViewHolder) convertView.getTag();
        }

		// A real photo cell. An empty or missing coverpho URL falls back to the same placeholder
		// that the extra slot would use at this position.
		if (items != null && position < items.size()) {
			int placeholder;
			if (position == 0) {
				placeholder = R.drawable.def_userhead;
			} else {
				placeholder = R.drawable.bg_addphoto;
			}
			if (!StringUtils.isEmpty(items.get(position).coverpho)) {
				ImageLoader.with(context).load(items.get(position).coverpho).transform(new RoundedCornersTransform2(context, 6)).priority(Priority.HIGH).into(holder.image);
			} else {
				ImageLoader.with(context).load(placeholder).priority(Priority.HIGH).into(holder.image);
			}
        } else {
            // The extra slot, or the only cell when items is null. It shows a placeholder
            // stretched with FIT_XY.
            int placeholder;
            if (position == 0) {
                placeholder = R.drawable.def_userhead;
            } else {
                placeholder = R.drawable.bg_addphoto;
            }
            ImageLoader.with(context).load(placeholder).priority(Priority.HIGH).into(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        }

		return convertView;
    }




    
    /**
     * Caches the image view lookup so recycled cells skip findViewById.
     */
    public class CoverViewHolder {
        public final ImageView image;
        public final View root;

        public CoverViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_image);
            root = view;
        }
    }

}
