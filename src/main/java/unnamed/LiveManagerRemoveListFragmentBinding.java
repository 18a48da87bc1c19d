/*
 * ButterKnife binding for the manager-remove list fragment: the constructor stores the required
 * recycler view on the target, and unbind clears it once, throwing if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;

public class LiveManagerRemoveListFragmentBinding<T extends LiveManagerRemoveListFragment> implements Unbinder {
  protected T target;

  public LiveManagerRemoveListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails immediately if the id is absent or the view is another type.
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
