/*
 * Fills one row of the room list: AdapterItemHost calls convert for each LiveListInfo in data, and
 * the row's views, found by id in the layout given to the constructor, take the room's nickname,
 * title and cover.
 */
package unnamed;

import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.List;

/**
 * Rooms in the live room's side drawer: cover, anchor nickname and room title of each room.
 */
public class LiveListAdapter extends AdapterItemHost<LiveListInfo, ItemViewHolder> {

    public LiveListAdapter(int layoutResId, List<LiveListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveListInfo item) {
        helper.setText(R.id.tv_name, item.nick_name);
        helper.setText(R.id.tv_title, item.title);
        ImageView cover = helper.getView(R.id.iv_cover);
        LiveRoomUtils.loadImage(item.cover_img, cover);
    }
}
