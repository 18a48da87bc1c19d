/*
 * Binds TrendsActivity's single EasyRecyclerView from source into its easyrecyclerview field and
 * clears it in unbind. The lookup fails if the id is missing or the view has another type, and a
 * second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TrendsActivity;

public class TrendsActivityBinder<T extends TrendsActivity> implements Unbinder {
  protected T target;

  public TrendsActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;

    this.target = null;
  }
}
