/*
 * Binds each LiveStickersEntity to its cell: convert finds the iv_sticker image view and loads the
 * entity's img into it through LiveRoomUtils.
 */
package unnamed;

import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveStickersEntity;

import java.util.List;

/**
 * The grid of stickers in the sticker dialog: each cell shows the sticker's picture.
 */
public class StickerAdapter extends AdapterItemHost<LiveStickersEntity, ItemViewHolder> {

    public StickerAdapter(int layoutResId, List<LiveStickersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveStickersEntity item) {
        // The layout passed to the constructor must contain an ImageView with the id iv_sticker.
        ImageView image = helper.getView(R.id.iv_sticker);
        LiveRoomUtils.loadImage(item.getImg(), image);
    }
}
