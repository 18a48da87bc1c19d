/*
 * Binds one ranked user into the same row layout that AwardListAdapter uses, but through a base
 * holder's setData(Object) rather than adapter callbacks. The rank comes from the item's own
 * position field, not from where the row sits. Head photos are disk-cached with
 * DiskCacheStrategy.RESULT.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;

public class AwardListViewHolder extends BaseViewHolder2{
    private Context mContext;
    private TextView numberText ;
    private CircleImageView headImage;
    private TextView nameText;
    private HorizontalRecyclerView giftList;

    @Override
    public void setData(Object data) {
        // The object passed in must be a RankResponse.RankUser, or the cast throws
        // ClassCastException.
        bindData((RankResponse.RankUser)data);
    }

    public AwardListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luckwheel_awardlist);
        mContext = context;
        numberText = (TextView) findView(R.id.listno);
        headImage = (CircleImageView) findView(R.id.list_img);
        nameText=(TextView) findView(R.id.name);
        giftList=(HorizontalRecyclerView) findView(R.id.horizontiallist_awardlist_gift);
    }

    /**
     * There is no null check, so the item must be non-null.
     */
    public void bindData(RankResponse.RankUser item){
        // Image errors are swallowed so the text and gift list still bind.
        try {
            ImageLoader.with(mContext)
                    .load(item.smallheadpho)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(headImage);
        } catch (Exception e) {
        }
        numberText.setText(item.position+1+"");
        nameText.setText(item.name+"");
        // A new horizontal layout manager and gift adapter on each bind replace whatever gifts a
        // reused holder showed.
        giftList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        giftList.setAdapter(new GiftListAdapter(mContext,item.gifts));
    }
}
