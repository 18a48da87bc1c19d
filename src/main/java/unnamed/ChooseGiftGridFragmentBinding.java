/*
 * Binds the single EasyRecyclerView with id recyclerView onto a ChooseGiftGridFragment target, and
 * clears it again in unbind. No listeners are attached, so unbind only nulls that field and drops
 * target; calling unbind a second time throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;

public class ChooseGiftGridFragmentBinding<T extends ChooseGiftGridFragment> implements Unbinder {
  protected T target;

  public ChooseGiftGridFragmentBinding(T target, Finder finder, Object source) {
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
