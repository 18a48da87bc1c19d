/*
 * View holder for item_fastpay_info rows carrying a FastModel; it looks up the row layout, a label
 * image and three text views as fields. setData goes through bindModel to the base class setData.
 * selectedPosition is stored through its setter.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

public class FastPayViewHolder extends BaseViewHolder2<FastModel> {
    /**
     * Field initializers run after the superclass constructor returns, so these lookups happen
     * once the holder has been constructed.
     */
    public RelativeLayout layout = (RelativeLayout) findViewById(R.id.ll_item_layout);
    public ImageView payLabel = (ImageView) findViewById(R.id.iv_paylabel);
    public TextView productName = (TextView) findViewById(R.id.tv_productname);
    public TextView productPrice = (TextView) findViewById(R.id.tv_productprice);
    public TextView productFun = (TextView) findViewById(R.id.tv_productfun);
    public int selectedPosition = 0;

    @Override
    public void setData(FastModel model) {
        bindModel(model);
    }

    public FastPayViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_fastpay_info);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public void bindModel(FastModel model) {

        // Calls super.setData rather than setData, because setData calls bindModel and would
        // recurse.
        super.setData(model);
    }


}
