/*
 * Binds one lucky-wheel record into the row laid out by item_luckwheel_mylist for a
 * BaseViewHolder2-based list, filling the same four views as MyListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

public class MyListItemHolder extends BaseViewHolder2 {

    private Context mContext;
    private CircleImageView avatarView;
    private TextView typeView;
    private TextView timeView;
    private TextView numView;

    /**
     * The object must be a non-null LuckyWheelResponse.MyListItem; any other type fails the cast.
     */
    @Override
    public void setData(Object data) {
        bindItem((LuckyWheelResponse.MyListItem) data);
    }

    public MyListItemHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luckwheel_mylist);
        mContext = context;
        avatarView = (CircleImageView) itemView.findViewById(R.id.gift_img);
        typeView = (TextView) itemView.findViewById(R.id.wheel_type);
        timeView = (TextView) itemView.findViewById(R.id.add_time);
        numView = (TextView) itemView.findViewById(R.id.gift_num);
    }

    public void bindItem(final LuckyWheelResponse.MyListItem data) {
        try {
            // Unlike MyListAdapter, this load bypasses the memory cache and stores only the
            // transformed image on disk. Failures are swallowed, so the text still binds.
            ImageLoader.with(mContext).load(data.img)
                    .skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.head_default).error(R.drawable.head_default).into(avatarView);
        } catch (Exception w) {
        }
        typeView.setText(data.wheelType + "");
        timeView.setText(data.addTime + "");
        // A giftName of "Ring" with giftNum 2 shows "Ring *2".
        numView.setText(data.giftName + " *" + data.giftNum);
    }

}
