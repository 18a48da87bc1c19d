/*
 * Binds the EasyRecyclerView with id recyclerView onto a LoveRankListFragment target. unbind nulls
 * that field and target, so unbind must run only once; a second call throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LoveRankListFragment;

public class LoveRankListFragmentBinding<T extends LoveRankListFragment> implements Unbinder {
  protected T target;

  public LoveRankListFragmentBinding(T target, Finder finder, Object source) {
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
