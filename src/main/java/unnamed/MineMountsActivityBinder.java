/*
 * Assigns MineMountsActivity's recycler view from a layout source and clears it on unbind, which
 * throws if the bindings were already cleared.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.ui.MineMountsActivity;

public class MineMountsActivityBinder<T extends MineMountsActivity> implements Unbinder {
    protected T target;

    public MineMountsActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        // This lookup is required, so a missing view fails with a message naming this field.
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycler_view = null;

        this.target = null;
    }
}
