/*
 * Binds each price option of a mount product into a row: a checked radio button, the validity
 * period with a day suffix, and the price text.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.zego.model.MountShopEntity;

import java.util.List;

public class MountPriceAdapter extends AdapterItemHost<MountShopEntity.ProductsBean.PricesBean, ItemViewHolder> {
    public MountPriceAdapter(int layoutResId, @Nullable List<MountShopEntity.ProductsBean.PricesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, MountShopEntity.ProductsBean.PricesBean item) {
        helper.setChecked(R.id.rb_buy);
        // Validity is concatenated with 天, so 30 shows as "30天".
        helper.setText(R.id.tv_time,item.getValidity()+"天");
        helper.setText(R.id.tv_price,item.getMoney());
    }
}
