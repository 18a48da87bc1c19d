/*
 * Binds each gift-count choice from the system parameters into a list row, showing its count and
 * its meaning text in two text views of the row layout passed to the constructor.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

public class GiftCountAdapter extends AdapterItemHost<SysParamBean.ChooseGiftCountBean, ItemViewHolder> {
    public GiftCountAdapter(int layoutResId, @Nullable List<SysParamBean.ChooseGiftCountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, SysParamBean.ChooseGiftCountBean item) {
        helper.setText(R.id.tv_gift_count,item.gift_count);
        helper.setText(R.id.tv_gift_name,item.gift_mean);
    }
}
