/*
 * Uses ButterKnife to bind the short-video fragment. The constructor assigns the single required
 * EasyRecyclerView to the fragment. unbind nulls that field and then the target, so a second
 * unbind throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.fragment.UserShortVideoFragment;

public class UserShortVideoFragmentBinding<T extends UserShortVideoFragment> implements Unbinder {
  protected T target;

  public UserShortVideoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the source has no view with this ID or if that view is not an
    // EasyRecyclerView.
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
