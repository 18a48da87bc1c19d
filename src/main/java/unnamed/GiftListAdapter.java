/*
 * Fills a user's horizontal gift strip: each cell shows the gift image and its prize count. Images
 * skip the memory cache and use a transparent placeholder and error image, so a missing image
 * leaves the cell blank. AwardListAdapter and AwardListViewHolder create a new instance per bind
 * from the user's gift list. A null list gives zero cells.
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

public class GiftListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May be null; getItemCount treats that as empty.
     */
    private List<RankResponse.RankGift> data;
    private RecyclerView recyclerView;

    public GiftListAdapter(Context context, List<RankResponse.RankGift> data){
        mContext = context;
        this.data = data;
    }

    /**
     * Replaces the reference only and does not notify the list.
     */
    public void setData(List<RankResponse.RankGift> list){
        data=list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }


    public GiftItemHolder createItemViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_awardlist_giftlist,parent,false);
        return new GiftItemHolder(view);
    }

    public void bindItemViewHolder(GiftItemHolder holder, int position) {
        // A null gift binds nothing and leaves the cell as it was.
        RankResponse.RankGift item = data.get(position);
        if (item != null) {
            try {
                ImageLoader.with(mContext)
                        .load(item.img)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.color.transparent0)
                        .error(R.color.transparent0)
                        .into(holder.giftImage);
            } catch (Exception e) {
            }
            // Shows the prize count (prize_num). A null count appears as "null".
            holder.giftNumText.setText(item.prizeNum+"");
        }
    }


    @Override
    public int getItemCount() {
        // This check lets callers pass a user's gifts even when that list is null.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Each id is the cell's index, so ids follow positions rather than particular gifts.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast because onCreateViewHolder creates only GiftItemHolder.
        bindItemViewHolder((GiftItemHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Inner class so onClick can use the adapter's recyclerView.
     */
    class GiftItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView giftImage ;
        private TextView giftNumText;


        public GiftItemHolder(final View view) {
            super(view);
            giftImage=(CircleImageView) view.findViewById(R.id.gift_img);
            giftNumText=(TextView) view.findViewById(R.id.gift_num);
        }

        @Override
        public void onClick(View v) {
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }


}
