/*
 * Shows a list of ranked users as RecyclerView rows, each with a rank number, a round head photo,
 * the user's name and a nested horizontal list of that user's gifts. The framework callbacks
 * onCreateViewHolder and onBindViewHolder pass straight to the typed helpers createItemViewHolder
 * and bindItemViewHolder. Each bind builds a new GiftListAdapter over the row's gifts. The list
 * this adapter is attached to is kept so a row's onClick can scroll it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;

import java.util.List;

public class AwardListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Must be non-null before the list asks for its size; getItemCount has no null check.
     */
    private List<RankResponse.RankUser> data;
    private RecyclerView recyclerView;
    private ViewGroup parentGroup;

    public AwardListAdapter(Context context, List<RankResponse.RankUser> data){
        mContext = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; rows already on screen change only after a notify call or a
     * fresh bind.
     */
    public void setData(List<RankResponse.RankUser> list){
        data=list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for AwardItemHolder.onClick, which scrolls this list.
        this.recyclerView=recyclerView;
    }


    public AwardItemHolder createItemViewHolder( ViewGroup parent, int viewType) {
        parentGroup=parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_awardlist,parent,false);
        return new AwardItemHolder(view);
    }

    public void bindItemViewHolder(AwardItemHolder holder, int position) {
        // Null entries bind nothing, so the row's views keep whatever they last showed.
        RankResponse.RankUser item = data.get(position);
        if (item != null) {
            // Any exception from image loading is dropped so the rank, name and gifts still bind.
            try {
                ImageLoader.with(mContext)
                        .load(item.smallheadpho)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .into(holder.headImage);
            } catch (Exception e) {
            }
            // Evaluated left to right as (position + 1) + "", so position 4 shows "5"; ranks are
            // 1-based.
            holder.numberText.setText(position+1+"");
            // Appending "" turns a null name into the text "null".
            holder.nameText.setText(item.name+"");
            // A new layout manager and GiftListAdapter are set on every bind, so a recycled row
            // never shows the gifts of the user it showed before.
            holder.giftList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            holder.giftList.setAdapter(new GiftListAdapter(mContext,item.gifts));

        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes AwardItemHolder.
        bindItemViewHolder((AwardItemHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Inner, not static, so onClick can reach the adapter's recyclerView field.
     */
    class AwardItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView numberText ;
        private CircleImageView headImage ;
        private TextView nameText;
        private HorizontalRecyclerView giftList;


        public AwardItemHolder(final View view) {
            super(view);
            numberText=(TextView)view.findViewById(R.id.listno);
            headImage=(CircleImageView) view.findViewById(R.id.list_img);
            nameText=(TextView) view.findViewById(R.id.name);
            giftList=(HorizontalRecyclerView) view.findViewById(R.id.horizontiallist_awardlist_gift);
        }

        @Override
        public void onClick(View v) {
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

}
