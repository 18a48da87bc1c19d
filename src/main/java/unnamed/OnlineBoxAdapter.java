/*
 * Binds OnlineBoxContentEntity items into rows and spaces the rows so that spanCount cells of 45dp
 * share the screen width less 100dp. Each row's image is loaded from the item's url. The name and
 * an "x"-prefixed count are set as text.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;

public class OnlineBoxAdapter extends AdapterItemHost<OnlineBoxContentEntity, ItemViewHolder> {


    /**
     * A value of 0 maps to 3. The field itself starts at 0 until this is called, and convert
     * divides by spanCount+1.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount==0?3:spanCount;
    }
    private int spanCount;

    public OnlineBoxAdapter(int layoutResId, @Nullable List<OnlineBoxContentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, OnlineBoxContentEntity item) {
        // mContext must be an Activity, or this cast throws ClassCastException.
        int screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        screenWidth=screenWidth- DisplayUtils2.dp2px(mContext, 100.0F);
        LinearLayout groupStickers = helper.getView(R.id.ll_base);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT );
        // spread the items evenly across the remaining width
        lp.leftMargin = (screenWidth-(spanCount*DensityUtil2.dp2px(mContext,45.0)))/(spanCount+1);

        lp.gravity= Gravity.CENTER_VERTICAL;
        groupStickers.setLayoutParams(lp);
        LiveRoomUtils.loadImageDefault(item.getUrl(),(ImageView)helper.getView(R.id.iv_prop));
        helper.setText(R.id.tv_name,item.getName());
        // Example: a num of 5 shows as "x5".
        helper.setText(R.id.tv_count,"x"+item.getNum());

    }
}
