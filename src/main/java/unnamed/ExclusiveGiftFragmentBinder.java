/*
 * Binds the gift list view from source into an ExclusiveGiftFragment and clears it in unbind,
 * which throws if called twice.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;

public class ExclusiveGiftFragmentBinder<T extends ExclusiveGiftFragment> implements Unbinder {
  protected T target;

  public ExclusiveGiftFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the field, if source lacks this id or the view is not an EasyRecyclerView.
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
