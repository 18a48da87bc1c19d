/*
 * Binds an OpenGuardFragment to its scrolling root, a price row and a privilege list. The
 * constructor fills all three fields, and unbind clears them and the target. Unbinding twice
 * throws.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.OpenGuardFragment;

public class OpenGuardFragmentBinder<T extends OpenGuardFragment> implements Unbinder {
  protected T target;

  public OpenGuardFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The root must be a NestedScrollView, so the whole page scrolls as one while the list sits
    // inside it.
    target.root_view = finder.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
    target.ll_price = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // This id, recycler_view_privilege, is also bound in MyGradeFragmentBinder; each binder
    // searches only its own source, so the two do not clash.
    target.recycler_view_privilege = finder.findRequiredViewAsType(source, R.id.recycler_view_privilege, "field 'recycler_view_privilege'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.root_view = null;
    target.ll_price = null;
    target.recycler_view_privilege = null;

    this.target = null;
  }
}
