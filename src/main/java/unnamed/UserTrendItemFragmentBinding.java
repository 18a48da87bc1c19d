/*
 * Finds the recyclerView EasyRecyclerView in source through Butter Knife's Finder and stores it in
 * the fragment's field; unbind clears that field and the target reference.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserTrendItemFragment;

public class UserTrendItemFragmentBinding<T extends UserTrendItemFragment> implements Unbinder {
    protected T target;

    public UserTrendItemFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
