/*
 * Subclasses fill the row's views in bind from one item of type MESSAGE.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the chat message list: binds one list item into its row.
 */
public abstract class MessageViewBase<MESSAGE> extends RecyclerView.ViewHolder {

    public MessageViewBase(View itemView) {
        super(itemView);
    }

    public abstract void bind(MESSAGE data);
}
