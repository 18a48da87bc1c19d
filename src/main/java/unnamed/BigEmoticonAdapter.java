/*
 * Shows emoticons in a grid at a larger size and forwards taps to the adapter's listener. The
 * constructor lets the base adapter set itself up, then replaces its item size with the
 * big-emoticon dimension and its ratio with the 1.6 scale. bindItem draws either the delete icon
 * or the entry's image and caption, and then attaches a click handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.data.EmoticonPageEntity;

import java.io.IOException;

/**
 *
 * Description:
 * 放大表情的适配器
 */
public class BigEmoticonAdapter extends EmoticonAdapter {


    //------------------------------放大倍数为1.6倍----------------------------------
    protected final double scale = 1.6;

    public BigEmoticonAdapter(Context context, EmoticonPageEntity data, ChatSource chatSource) {
        super(context, data, chatSource);
        // This overwrites the value the superclass constructor set, so any sizing done inside
        // super() still used the default size.
        itemSize = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        itemRatio = scale;
    }


    @Override
    protected void bindItem(int position, final EmoticonAdapter.EmoticonViewHolder viewHolder) {
        final boolean isDelete = isDeleteItem(position);
        // The entry is read even for the delete slot, so the click handler can receive a possibly
        // null entity together with isDelete true.
        final EmoticonEntity mItemEntity = emoticons.get(position);
        if(isDelete) {
            viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
            viewHolder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else if(mItemEntity != null) {
            try {
                EmoticonImageLoader.getLoader(viewHolder.iv_emoticon.getContext()).displayImage(mItemEntity.getIconUri(), viewHolder.iv_emoticon);
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(mItemEntity.getContent());
            } catch (IOException e) {
                // If loading the image fails, the error is only printed and the background below
                // is still applied.
                e.printStackTrace();
            }
            viewHolder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        }
        // A new listener is set on every bind, so a recycled row reports the entity and delete
        // flag of its current position.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, not at bind time, so a listener
                // set later still receives clicks.
                if (listener != null)
                    listener.onAction(mItemEntity, EmoticonActionType.CLICK, isDelete);
            }
        });

    }


}
