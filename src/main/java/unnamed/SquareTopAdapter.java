/*
 * RecyclerView adapter that shows BannerInfo items as image-and-label tiles inflated from
 * item_square_top_list, passing row clicks to an optional listener with the adapter position.
 * Binding sets each tile's left margin from the screen width so that three 64dp tiles spread
 * across it. It then sets the label from getExtraValue and loads the image from getExtraLabel. The
 * context must be an Activity, because binding casts it to read the display width.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import java.util.List;

public class SquareTopAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and refilled in place by replaceItems, so it must be a mutable list.
     */
    private List<BannerInfo> items;
    private OnItemClickListener itemClickListener;
    private Context mContext;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from inflateViewHolder, so this cast holds.
        bindViewHolder((SquareTopViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SquareTopAdapter(List<BannerInfo> items, Context context) {
        this.items = items;
        this.mContext = context;
    }

    public void replaceItems(List<BannerInfo> newItems) {
        // If newItems is this same list, clear empties it first and addAll then adds nothing,
        // leaving the adapter empty.
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }


    public SquareTopViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new SquareTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_square_top_list, parent, false));
    }

    public void bindViewHolder(SquareTopViewHolder viewHolder, int position) {
        BannerInfo item = items.get(position);

        int minSpace = 10;

        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout itemView = viewHolder.layout;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gap is (width minus three 64dp tiles) divided by 4; position 0 gets the gap minus 10dp
        // and every other position the gap plus 10dp. E.g. width 1080 with dp2px giving 192 for 64
        // and 30 for 10: (1080-576)/4 = 126, so 96 for the first tile and 156 for the rest.
        params.leftMargin = (position == 0) ? (width - DensityUtil2.dp2px(mContext, 64) * 3) / 4 - DensityUtil2.dp2px(mContext, minSpace) :
                ((position == 2) ? (width - DensityUtil2.dp2px(mContext, 64) * 3) / 4 + DensityUtil2.dp2px(mContext, minSpace) :
                        (width - DensityUtil2.dp2px(mContext, 64) * 3) / 4 + DensityUtil2.dp2px(mContext, minSpace));

        itemView.setLayoutParams(params);
        viewHolder.label.setText(item.getExtraValue());
        // Loads the image URL from getExtraLabel at high priority, keeps memory caching on, and
        // caches the transformed result on disk.
        ImageLoader.with(mContext).load(item.getExtraLabel()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH).into(viewHolder.image);

    }

    public BannerInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SquareTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout;
        ImageView image;
        TextView label;

        public SquareTopViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_label_base);
            image = (ImageView) itemView.findViewById(R.id.iv_label);
            label = (TextView) itemView.findViewById(R.id.tv_label_name);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed, and that value is passed on unchanged.
                itemClickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
