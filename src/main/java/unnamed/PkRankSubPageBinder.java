/*
 * Binds the single EasyRecyclerView of a PK ranking sub-page to its recycler_list field, and
 * clears it on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.FragmentforPkRankListSubPage;

public class PkRankSubPageBinder<T extends FragmentforPkRankListSubPage> implements Unbinder {
    protected T target;

    public PkRankSubPageBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind can run once; after the target is cleared, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_list = null;

        this.target = null;
    }
}
