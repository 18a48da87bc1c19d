/*
 * Drives a RecyclerView of payment products with single selection. Each FastModel's productType
 * picks the row kind: "more" rows get a FastPayMoreHolder that opens member privileges or product
 * details by mode, and all other rows get a FastPayViewHolder showing label, name, price and
 * description. The adapter keeps the tapped product index in selectedPosition and redraws every
 * row when it changes, so only that row shows the selected background. setOnItemClickListener must
 * be called before rows are tapped, since both click handlers call the listener without a null
 * check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

import java.util.ArrayList;
import java.util.List;

public class FastPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<FastModel> items;
    private OnItemClickListener itemClickListener;
    /**
     * Index into items of the highlighted product row; it starts at 0, so the first row is
     * highlighted before any tap, and tapping a more row never changes it.
     */
    private int selectedPosition = 0;
    // 0: 会员特权, 1: 商品详情
    private int mode;

    /**
     * Mode 0 or 1 picks the more row's text and the screen it opens; the list stays empty until
     * setItems is called.
     */
    public FastPayAdapter(Context context,int mode) {
        mContext = context;
        this.mode=mode;
        mInflater = LayoutInflater.from(mContext);
        items = new ArrayList<>();

    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh after
     * calling it.
     */
    public void setItems(List<FastModel> mData){
        this.items = mData;
    }

    @Override
    public int getItemViewType(int position) {
        FastModel value=items.get(position);
        // productType must be non-null, else equals throws; "more" gives type 1, "product" gives
        // 2, anything else 0.
        if(value.productType.equals("more")){
            return 1;
        }else if(value.productType.equals("product")){
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the more holder; types 0 and 2 share the product holder and its
        // binding.
        if (viewType == 1) {
            return new FastPayMoreHolder(parent,mode);
        }else {
            return  new FastPayViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        int type = holder1.getItemViewType();
        final FastModel model=items.get(position);
        if (type == 1) {

            final FastPayMoreHolder moreHolder = (FastPayMoreHolder)holder1;

            // Any mode other than 0 shows the product-details text.
            if(mode== 0){
                moreHolder.moreText.setText("更多会员特权");
            }else{
                moreHolder.moreText.setText("更多商品详情");
            }
            // The listener gets the holder's current adapter position first, then the detail
            // screen opens; a mode other than 0 or 1 opens nothing.
            moreHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //当前被选中的item的位置
                    itemClickListener.onItemClick(v, moreHolder, moreHolder.getAdapterPosition());

                    //更多商品详情--部分商品更多详情里面有跳转功能
                    if(mode== 1){
                        RechargeHelper.showProductDetail(mContext);

                    }else if(mode==0) {
                        RechargeHelper.showMemberPrivilege(mContext);
                    }
                }
            });
        } else {

            final FastPayViewHolder holder=(FastPayViewHolder)holder1;
            if(position == selectedPosition){
                holder.layout.setBackgroundResource(R.drawable.bg_fastpay_selected);
                if("com.mm.youliao".equals("com.nightlove")){
                    holder.productName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.productPrice.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.productFun.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }else if("com.mm.boliao".equals("com.nightlove")){
                    holder.productName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productPrice.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productFun.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                }else if("com.mm.peiliao".equals("com.nightlove")){
                    holder.productName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productPrice.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productFun.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                }
            }else {
                holder.layout.setBackgroundResource(R.drawable.bg_fastpay_unselect);
                if("com.mm.youliao".equals("com.nightlove")){
                    holder.productName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productPrice.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productFun.setTextColor(Color.parseColor("#f15757"));
                }else if("com.mm.boliao".equals("com.nightlove")){
                    holder.productName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productPrice.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productFun.setTextColor(Color.parseColor("#f15757"));
                }else if("com.mm.peiliao".equals("com.nightlove")){
                    holder.productName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productPrice.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    holder.productFun.setTextColor(Color.parseColor("#f15757"));
                }
            }
            // A tap reports the adapter position, then moves the selection to the position
            // captured at bind time. Example: with row 0 selected, tapping row 2 sets
            // selectedPosition to 2 and notifyDataSetChanged rebinds all rows, so row 0 turns back
            // to bg_fastpay_unselect and row 2 gets bg_fastpay_selected.
            holder.layout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, holder, holder.getAdapterPosition());
                    if(selectedPosition != position && position >= 0){
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });

            //标签图标
            if(!StringUtils.isEmpty(model.label)){
                // The label image uses both the memory and disk caches, storing the transformed
                // result on disk, and fades in.
                holder.payLabel.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .load(model.label)
                        .crossFade()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .priority(Priority.HIGH)
                        .into(holder.payLabel);
            }else{
                // A missing label is GONE and frees its space, while an empty name, price or
                // description below is INVISIBLE and keeps its space.
                holder.payLabel.setVisibility(View.GONE);
            }

            //商品名称
            if(!StringUtils.isEmpty(model.name)){
                holder.productName.setText(model.name);
                holder.productName.setVisibility(View.VISIBLE);
            }else{
                holder.productName.setVisibility(View.INVISIBLE);
            }

            //商品价格
            if(!StringUtils.isEmpty(model.price)){
                holder.productPrice.setText(model.price);
                holder.productPrice.setVisibility(View.VISIBLE);
            }else{
                holder.productPrice.setVisibility(View.INVISIBLE);
            }

            //商品描述
            if(!StringUtils.isEmpty(model.desc)){
                holder.productFun.setText(model.desc);
                holder.productFun.setVisibility(View.VISIBLE);
            }else{
                holder.productFun.setVisibility(View.INVISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Counts all rows, more rows included.
        return items.size();
    }


    /**
     * position is the holder's adapter position at tap time, which RecyclerView reports as
     * NO_POSITION (-1) when the holder is not bound to a current position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Index of the last tapped product row, or 0 if none was tapped.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
