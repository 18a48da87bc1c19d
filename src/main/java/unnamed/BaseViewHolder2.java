package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a {@link BaseRecyclerAdapter}: inflates its layout into the list, looks up its views and
 * receives its item through {@link #setData(Object)}.
 */
public class BaseViewHolder2<M> extends RecyclerView.ViewHolder {

    /** The adapter that made this holder; set by the adapter, used to skip its header rows. */
    BaseRecyclerAdapter<?> ownerAdapter;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public BaseViewHolder2(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Binds the item; rows override it. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The item's index in the adapter's data, that is the row's position less the header rows. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        return ownerAdapter == null ? position : position - ownerAdapter.getHeaderCount();
    }

    protected int getDataPosition2() {
        return getDataPosition();
    }

    protected int getDataPosition3() {
        return getDataPosition();
    }
}
