/*
 * Stores the activity's EasyRecyclerView, found by the easyrectclerview id, in the target and
 * clears it in unbind(); the binder then drops its target, so calling unbind() twice throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;

public class OtherUserPhotoActivityBinder<T extends OtherUserPhotoActivity> implements Unbinder {
  protected T target;

  public OtherUserPhotoActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind() on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
