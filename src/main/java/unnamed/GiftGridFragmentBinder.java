/*
 * Binds the recycler view of a GiftShopActivity.GiftGridFragment by id through Butter Knife, and
 * construction fails if the layout lacks it. unbind clears that field and the target, and a second
 * unbind throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

public class GiftGridFragmentBinder<T extends GiftShopActivity.GiftGridFragment> implements Unbinder {
  protected T target;

  public GiftGridFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;

    target = null;
  }
}
