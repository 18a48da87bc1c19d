package unnamed;

import java.util.List;

/**
 * A one-layout list adapter whose rows are ItemViewHolders: the quick adapter (AdapterItemHost)
 * with its holder type fixed.
 */
public abstract class BaseItemAdapter<T> extends AdapterItemHost<T, ItemViewHolder> {

    public BaseItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
