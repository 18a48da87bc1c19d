/*
 * Attaches the EasyRecyclerView with id recyclerView to a LvzhouFollowFragment and detaches it
 * again; unbind clears the field and the target, and a second call throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.LvzhouFollowFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

public class LvzhouFollowFragmentBinder<T extends LvzhouFollowFragment> implements Unbinder {
    protected T target;

    public LvzhouFollowFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
