/*
 * Binds the recycler list of a LoveRankListFragmentK1 when constructed and nulls it on unbind, so
 * the fragment holds no view once its layout is gone.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LoveRankListFragmentK1;

public class LoveRankListFragmentK1Binding<T extends LoveRankListFragmentK1> implements Unbinder {
  protected T target;

  public LoveRankListFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing target last marks the binding as used, so a later unbind throws at the check above.
    this.target = null;
  }
}
