/*
 * Binds the recycler view of a GiftShopActivity.SpecicalGiftGridFragment by id through Butter
 * Knife, and construction throws if the view is missing or not an EasyRecyclerView. unbind nulls
 * that field and target, so calling it twice throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

public class SpecialGiftGridFragmentBinder<T extends GiftShopActivity.SpecicalGiftGridFragment> implements Unbinder {
  protected T target;

  public SpecialGiftGridFragmentBinder(T target, Finder finder, Object source) {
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
