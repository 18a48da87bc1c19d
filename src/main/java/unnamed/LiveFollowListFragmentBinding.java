/*
 * ButterKnife binding for the follow-list fragment: the constructor stores the required recycler
 * view on the target, and unbind clears that field once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveFollowListFragmentBinding<T extends LiveFollowListFragment> implements Unbinder {
  protected T target;

  public LiveFollowListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
