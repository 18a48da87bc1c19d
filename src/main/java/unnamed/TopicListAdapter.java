/*
 * Fills topic list rows: each row gets the item's image and name, and the view_temp spacer is
 * shown only on the row at adapter position 0.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;

import java.util.List;

public class TopicListAdapter extends AdapterItemHost<ThemeInfo.ThemeItem,ItemViewHolder> {
    public TopicListAdapter(int layoutResId, @Nullable List<ThemeInfo.ThemeItem> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(ItemViewHolder  helper, ThemeInfo.ThemeItem item) {
        LiveRoomUtils.loadImageDefault(item.getImage(), (ImageView) helper.findView(R.id.iv_topic));
        helper.setText(R.id.rb_topic_name,item.getName());
        View viewTemp=helper.findView(R.id.view_temp);
        // Visibility is set in both cases because rows are reused for other positions.
        if(helper.getAdapterPosition()==0){
            viewTemp.setVisibility(View.VISIBLE);
        }else {
            viewTemp.setVisibility(View.GONE);
        }
    }
}
