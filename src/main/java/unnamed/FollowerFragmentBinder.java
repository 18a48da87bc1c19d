/*
 * Binds a FollowerFragment's single EasyRecyclerView field from source and clears it on unbind,
 * which throws if it is called twice.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FollowerFragment;

public class FollowerFragmentBinder<T extends FollowerFragment> implements Unbinder {
  protected T target;

  public FollowerFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the recyclerView id is missing or is not an EasyRecyclerView.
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
