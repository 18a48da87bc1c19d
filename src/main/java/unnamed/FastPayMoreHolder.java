/*
 * Holds the views of the fast pay list's "more" row, inflating item_fastpaymore_info and exposing
 * its layout and text for the adapter to fill.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

public class FastPayMoreHolder extends BaseViewHolder2 {

    public RelativeLayout itemLayout;
    public TextView moreText;
    private int mode = 0;

    public FastPayMoreHolder(ViewGroup parent, int mode) {
        super(parent, R.layout.item_fastpaymore_info);
        this.mode=mode;
        itemLayout = (RelativeLayout) findView(R.id.ll_item_layout);
        moreText=(TextView)findView(R.id.tv_moreproduct);
    }
    public void bindModel(FastModel model){
        super.setData(model);
    }

    @Override
    public void setData(Object data) {
        // Casts to FastModel, so other data throws ClassCastException, then passes it to the base
        // setData.
        bindModel((FastModel)data);
    }

}
