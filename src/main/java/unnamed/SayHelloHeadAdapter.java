/*
 * Shows a strip of small avatars, one per RandSendUser. Each item's isCurrent flag picks the
 * selected or normal ring background, and its isselect flag shows or hides an overlay layout.
 * setCurrentPosition moves isCurrent between items. Tapping an avatar reports its position and
 * item to the StatusCallback2 listener, if one is set.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

import java.util.List;

public class SayHelloHeadAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RandSendUserBean.RandSendUser> data;
    private RecyclerView recyclerView;
    private StatusCallback2 listener;
    /**
     * Avatar decode size in pixels, which is 52dp converted for the device density. It is passed
     * to override, so both sides of the image load at that size.
     */
    private int size = 0;

    public SayHelloHeadAdapter(Context context, List<RandSendUserBean.RandSendUser> list) {
        mContext = context;
        data = list;
        size = DensityUtil.dp2px(context, 52.0F);
    }

    /**
     * Sets isCurrent to true for the item at position and to false for every other item, so a
     * position outside the list clears all of them. It changes the data only, so the caller must
     * notify the adapter to redraw.
     */
    public void setCurrentPosition(int position) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).isCurrent = true;
                } else {
                    data.get(i).isCurrent = false;
                }
            }
        }
    }

    public void setListener(StatusCallback2 l) {
        listener = l;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public SayHelloHeadViewHolder createItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sayhello_smallhead_gridview, parent, false);
        SayHelloHeadViewHolder holder = new SayHelloHeadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SayHelloHeadViewHolder) holder, position);
    }

    public void bindItem(final SayHelloHeadViewHolder viewHolder, final int position) {
        final RandSendUserBean.RandSendUser data1 = data.get(position);
        if (data1 != null) {
            // Loads the small head photo at size by size, caching source and result on disk, with
            // head_default as the placeholder and as the fallback on error.
            ImageLoader.with(mContext).load(data1.smallheadpho).skipMemoryCache(false)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default).error(R.drawable.head_default).override(size, size).into(viewHolder.civ_img);
            if (data1.isCurrent) {
                viewHolder.civ_img.setBackgroundResource(R.drawable.bg_sayhello_smallhead_s);
            } else {
                viewHolder.civ_img.setBackgroundResource(R.drawable.bg_sayhello_smallhead_n);
            }
            if (data1.isselect) {
                viewHolder.selectLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectLayout.setVisibility(View.GONE);
            }
            // A fresh listener is set on each bind. The position is read at click time through
            // getAdapterPosition, so it stays correct after inserts or removals, while data1 is
            // the item captured at bind time.
            viewHolder.civ_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onResult(viewHolder.getAdapterPosition(), data1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because its size is read without a check.
        return data.size();
    }

    class SayHelloHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView civ_img;
        private LinearLayout selectLayout;

        public SayHelloHeadViewHolder(View itemView) {
            super(itemView);
            civ_img = (CircleImageView) itemView.findViewById(R.id.civ_img);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.layout_hand_small);
        }

        @Override
        public void onClick(View view) {
            // Smoothly scrolls the attached RecyclerView to this holder's current adapter
            // position.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
