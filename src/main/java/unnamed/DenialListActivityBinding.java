/*
 * Binds the single EasyRecyclerView of DenialListActivity into its easyrectclerview field and
 * clears it on unbind. A second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.DenialListActivity;

public class DenialListActivityBinding<T extends DenialListActivity> implements Unbinder {
  protected T target;

  public DenialListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Construction fails if source has no view with this id or the view is not an
    // EasyRecyclerView.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
