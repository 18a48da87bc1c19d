/*
 * Backs the image grid of a post being published. Each ImageItem's label is read as a local file
 * path and shown as a cropped thumbnail with a delete button. A trailing add cell is shown while
 * the total stays within maxImages. Deleting removes the file from disk and the item from the
 * list, posts the changed list on the default EventBus as TrendModels.FeedList, and then refreshes
 * the grid. Thumbnail taps go to itemSelectListener and add-icon taps go to addClickListener;
 * either listener may be left unset.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.mm.michat.R;

import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class PublishImageAdapter extends BaseAdapter {

    private List<ImageItem> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Shared across calls and overwritten on every getView, so click handlers must not read it
     * later.
     */
    private PublishViewHolder holder = null;
    private OnItemSelectListener itemSelectListener;
    private OnAddClickListener addClickListener;
    private boolean selectable;

    public PublishImageAdapter(List<ImageItem> items, Context context) {
        super();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Default of 9 cells, counting the add cell while it is shown.
     */
    private int maxImages = 9;

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * Items plus one add cell, with the add cell dropped when the total would exceed maxImages. 4
     * items give 5 cells; 9 items give 10 > 9, so 9 cells and no add cell.
     */
    public int getCount() {
        int count = 1;
        if (items != null) {
            count += items.size();
        }
        if (count > maxImages) {
            return items.size();
        }
        return count;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Assigns the list and triggers a rebind. The delete handler passes in the same,
     * already-mutated list.
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trend_published_grid, parent, false);
            holder = new PublishViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (PublishViewHolder) convertView.getTag();
        }
        // A real image cell: the thumbnail and delete button are shown and the add icon is hidden.
        if (items != null && position < items.size()) {
            final File file = new File(items.get(position).label);
            holder.image.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);


            ImageLoader.with(context)
                    .load(file)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(holder.image);

            holder.deleteButton.setVisibility(View.VISIBLE);
            // The handler captures this cell's position at bind time. Because position is an int,
            // remove(int) drops the entry by index. setItems then rebinds every cell, so later
            // cells receive their shifted positions.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The file is deleted only if it exists, but the list entry is removed either
                    // way.
                    if (file.exists()) {
                        file.delete();
                    }
                    items.remove(position);//删除数据
                    // Listeners get the same list instance, already without the removed item,
                    // before the grid redraws.
                    EventBus.getDefault().post(new TrendModels.FeedList(items));
                    setItems(items);//	刷新图片区域
                }
            });
        } else {
            // The add cell, or the only cell when items is null: only the add icon is visible.
            holder.image.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.addIcon.setImageResource(R.drawable.bg_addphoto);
            holder.addIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.deleteButton.setVisibility(View.GONE);
        }
        // A local copy of the holder, because the holder field is overwritten by the next getView
        // while this click handler lives on.
        final PublishViewHolder boundHolder = holder;
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A visible delete button marks a cell that holds a real item, so the add cell
                // never reports a selection.
                if (itemSelectListener != null && items != null && items.size() > 0 && boundHolder.deleteButton.getVisibility() == View.VISIBLE) {
                    itemSelectListener.onItemSelected(items.get(position));
                }
            }
        });
        // Attached on every cell, but the icon is only visible in the add cell.
        holder.addIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addClickListener != null) {
                    addClickListener.onAddClick();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the three child views of a cell plus its root, so that recycled cells avoid repeated
     * lookups.
     */
    public class PublishViewHolder {
        public final ImageView image;
        public final ImageView addIcon;
        public final ImageButton deleteButton;
        public final View root;

        public PublishViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_image);
            addIcon = (ImageView) view.findViewById(R.id.iv_add);
            deleteButton = (ImageButton) view.findViewById(R.id.bt_del);
            root = view;
        }
    }

}
