package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of a BaseRecyclerAdapter list, built from a layout; findView looks up a view of the
 * row.
 */
public class BaseItemViewHolder<M> extends BaseViewHolder2<M> {

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

    public BaseItemViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
