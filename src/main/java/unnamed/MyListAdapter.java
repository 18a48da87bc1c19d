/*
 * Lists lucky-wheel records in a RecyclerView, where each row shows a gift image, the wheel type,
 * the time added and a "gift *count" label. The backing list is held by reference and can be
 * replaced through setData. A null list shows no rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private StatusCallback2 listener;
    private List<LuckyWheelResponse.MyListItem> data;
    private RecyclerView recyclerView;
    private int width,spacing;

    public MyListAdapter(Context context,List<LuckyWheelResponse.MyListItem> list) {
        mContext=context;
        data = list;
        width=DisplayUtils2.getScreenWidth(context);
        spacing= DensityUtil.dp2px(context,16.0F);
    }
    public void setListener(StatusCallback2 listener){
        this.listener=listener;
    }
    /**
     * Only swaps the reference, so the caller must call a notify method such as
     * notifyDataSetChanged for rows to redraw; null is allowed because getItemCount maps it to
     * zero.
     */
    public void setData(List<LuckyWheelResponse.MyListItem> list) {
        data = list;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for the holder's onClick scroll; null until the adapter is attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent,viewType);
    }
    public MyListViewHolder createItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_mylist, parent, false);
        MyListViewHolder holder = new MyListViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyListViewHolder) holder, position);
    }
    public void bindItem(final MyListViewHolder viewHolder, final int position) {
        final LuckyWheelResponse.MyListItem data1 = data.get(position);
        // A null entry binds nothing, so a recycled row keeps its previous content.
        if (data1 != null) {
            // Any exception from starting the image load is swallowed, so the three text fields
            // below are still filled.
            try {
                ImageLoader.with(mContext).load(data1.img)
                        .skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.head_default).error(R.drawable.head_default).into(viewHolder.avatarView);
            } catch (Exception w) {
            }
            // Concatenating with an empty string turns any value into text, so a wheelType of 2
            // shows "2" and a null field shows "null".
            viewHolder.typeView.setText(data1.wheelType + "");
            viewHolder.timeView.setText(data1.addTime + "");
            // For giftName "Ring" and giftNum 2 the label reads "Ring *2".
            viewHolder.numView.setText(data1.giftName + " *" + data1.giftNum);
        }
    }

    @Override
    public int getItemCount() {
        // The null check lets setData(null) empty the list without throwing.
        if (data != null) {
            return data.size();
        }else {
            return 0;
        }
    }
    class MyListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout layout_mylist;
        private CircleImageView avatarView;
        private TextView typeView;
        private TextView timeView;
        private TextView numView;

        public MyListViewHolder(View itemView) {
            super(itemView);
            layout_mylist = (LinearLayout) itemView.findViewById(R.id.layout_mylist);
            avatarView = (CircleImageView) itemView.findViewById(R.id.gift_img);
            typeView = (TextView) itemView.findViewById(R.id.wheel_type);
            timeView = (TextView) itemView.findViewById(R.id.add_time);
            numView = (TextView) itemView.findViewById(R.id.gift_num);
        }

        @Override
        public void onClick(View view) {
            // Smoothly scrolls the attached RecyclerView to this holder's current adapter
            // position.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
