/*
 * Binds the single EasyRecyclerView of the K1 rank list fragment and clears it on unbind. Unbind
 * works once, then throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankListFragmentK1;

public class RankListFragmentK1Binding<T extends RankListFragmentK1> implements Unbinder {
  protected T target;

  public RankListFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if source has no recyclerView id or if that view is not an EasyRecyclerView.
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
