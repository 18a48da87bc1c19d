/*
 * Lets an outside EmoticonItemBinder fill the cells of an emoticon page while keeping
 * EmoticonAdapter's padding and delete-cell layout. Without a binder the cells are drawn as the
 * parent draws them.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.chat.ui.keyboard.data.EmoticonPageEntity;

/**
 * Emoticon page grid whose cells are filled by an EmoticonItemBinder (set by the page renderer),
 * so the caller decides how each emoticon looks and what a tap does.
 */
public class EmoticonGridAdapter extends EmoticonAdapter {
    private EmoticonItemBinder itemBinder;

    public EmoticonGridAdapter(Context context, EmoticonPageEntity pageEntity, ChatSource listener) {
        super(context, pageEntity, listener);
    }

    public void setItemBinder(EmoticonItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    protected EmoticonViewHolder createViewHolder() {
        // Holders are made as ViewHolder so that the cast in bindItem holds for every cell this
        // adapter creates.
        ViewHolder holder = new ViewHolder();
        fillViewHolder(holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindItem(int position, EmoticonViewHolder viewHolder) {
        if (itemBinder != null) {
            // The binder gets a null parent, the entry (null for padding and for the delete cell),
            // and whether this is the delete cell.
            itemBinder.bindData(position, null, (ViewHolder) viewHolder, emoticons.get(position), isDeleteItem(position));
        } else {
            super.bindItem(position, viewHolder);
        }
    }

    public static class ViewHolder extends EmoticonViewHolder {
    }
}
