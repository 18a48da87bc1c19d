/*
 * Looks up the fragment's required recycler view in source by id and stores it on the fragment;
 * unbind later nulls that field and the binder's own target, so a second unbind call throws
 * IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveListFragment;

public class LiveListFragmentBinder<T extends LiveListFragment> implements Unbinder {
  protected T target;

  public LiveListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
