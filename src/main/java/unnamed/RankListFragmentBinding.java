/*
 * Binds the required recyclerView of a RankListFragment from the given source when constructed,
 * and clears that field on unbind; a second unbind throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankListFragment;

public class RankListFragmentBinding<T extends RankListFragment> implements Unbinder {
  protected T target;

  public RankListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
