/*
 * Backs a grid view, building a new cell on every getView call. getCount adds one trailing add
 * cell while the item count is under maxCount. getItem returns null for that cell, so callers tell
 * it apart by position. An item tap goes to the item listener with the item and its position, and
 * an add-cell tap goes to the add listener. Either listener may be null, and then taps do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The media grid of the publish page: one square cell per picked photo or video (a video shows
 * its cover, marked "视频"), followed by an add cell while fewer than maxCount are picked. A photo
 * item's label is its file; a video item (selected) has the video in url and the cover in label.
 */
public class MediaGridAdapter extends BaseAdapter {
    private List<ImageItem> items;
    private final Context context;
    /**
     * The default limit is 9 cells; setMaxCount refreshes the grid so the add cell appears or
     * disappears at once.
     */
    private int maxCount = 9;
    private OnAddClickListener onAddClickListener;
    private OnItemClickListener onItemClickListener;

    public MediaGridAdapter(List<ImageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private int itemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        int count = itemCount();
        // With maxCount 9, 4 items give 5 cells, the last being the add cell. 9 items give 9 cells
        // and no add cell, and more items than maxCount are all still shown.
        return count < maxCount ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return position < itemCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each cell's side is a third of the grid width, so a 1080 px grid gives 360 px squares.
        // Before the grid is measured its width is 0, and a 100 dp fallback is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (100 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (position < itemCount()) {
            final ImageItem item = items.get(position);
            // A null label leaves the image empty; otherwise the label is loaded as a local file
            // path.
            if (item.label != null) {
                Glide.with(context).load(new File(item.label)).centerCrop().into(image);
            }
            // selected marks a video item, which adds a translucent label in the bottom end
            // corner.
            if (item.selected) {
                TextView mark = new TextView(context);
                mark.setText("视频");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0x66000000);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, position);
                    }
                }
            });
        } else {
            // Positions past the items are the add cell, which by getCount can only be the last
            // position.
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setBackgroundColor(Color.parseColor("#f2f2f2"));
            TextView plus = new TextView(context);
            plus.setText("+");
            plus.setTextSize(32);
            plus.setTextColor(Color.parseColor("#999999"));
            cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener != null) {
                        onAddClickListener.onAddClick();
                    }
                }
            });
        }
        return cell;
    }
}
