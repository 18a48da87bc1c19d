/*
 * Shows a list of strings as rows and gives the row at selectedPosition a different background
 * from the rest. Row 0 is highlighted until setSelectedPosition is called.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

public class StickersAdapter extends AdapterItemHost<String, ItemViewHolder> {


    /**
     * Starts at 0, so the first row is drawn as selected by default.
     */
    private int selectedPosition = 0;

    public StickersAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(ItemViewHolder helper, String item) {
        TextView tv_stickers_gravity = helper.getView(R.id.tv_stickers_gravity);
        // The highlight follows the adapter position at bind time, not the string's value, so
        // duplicate strings can differ in background.
        if (helper.getAdapterPosition() == selectedPosition) {
            tv_stickers_gravity.setBackgroundResource(R.drawable.bg_stickers_true);
        } else {
            tv_stickers_gravity.setBackgroundResource(R.drawable.bg_stickers_false);
        }
        tv_stickers_gravity.setText(item);
    }


    /**
     * Only stores the index. A row shows the new state when convert runs for it again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
