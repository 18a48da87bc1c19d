/*
 * Assigns a UserHeadFragment's cover and recordPreview image views, both required ImageView
 * lookups by id in source, and unbind() nulls them and the target. Construct after the layout
 * exists and unbind once, or the check in unbind() throws.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserHeadFragment;

public class UserHeadFragmentBinding<T extends UserHeadFragment> implements Unbinder {
  protected T target;

  public UserHeadFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recordPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.recordPreview = null;

    this.target = null;
  }
}
