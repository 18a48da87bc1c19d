/*
 * Shows lottery results in a RecyclerView, one row per item with an avatar image and a "name
 * *count" label. The list is held by reference from the constructor, and each bind reads the item
 * at the given position. Changes to that list therefore show only after the caller notifies the
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

public class LotteryResultAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<LotteryResultResponse.LotteryResultItem> data;
    private RecyclerView recyclerView;

    public LotteryResultAdapter(Context context,List<LotteryResultResponse.LotteryResultItem> list) {
        mContext=context;
        data = list;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the holder's onClick can scroll this list; it stays null until the adapter is
        // attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent,viewType);
    }
    public LotteryResultViewHolder createItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_lotteryresultlist, parent, false);
        LotteryResultViewHolder holder = new LotteryResultViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LotteryResultViewHolder) holder, position);
    }
    public void bindItem(final LotteryResultViewHolder viewHolder, final int position) {
        // A null entry is skipped, leaving whatever the recycled holder last showed.
        final LotteryResultResponse.LotteryResultItem data1 = data.get(position);
        if (data1 != null) {
            // Caches both source and resized images on disk and uses head_default as the
            // placeholder and as the fallback on error.
            ImageLoader.with(mContext).load(data1.image)
                    .skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default).error(R.drawable.head_default).into(viewHolder.avatarView);
            // For name "Rose" and num 3 the label reads "Rose *3".
            viewHolder.nameView.setText(data1.name + " *" + data1.num);
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, as its size is read without a check.
        return data.size();
    }
    class LotteryResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatarView;
        private TextView nameView;

        public LotteryResultViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.gift_img);
            nameView = (TextView) itemView.findViewById(R.id.gift_name);
        }

        @Override
        public void onClick(View view) {
            // Scrolls smoothly to this holder's current adapter position in the attached
            // RecyclerView.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

}
