/*
 * Binds one SuperTextView from source into the stvPage field of a
 * SystemSettingActivity2.SettingPageViewHolder and nulls it on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

public class SettingPageViewHolderBinding<T extends SystemSettingActivity2.SettingPageViewHolder> implements Unbinder {
  protected T target;

  public SettingPageViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; the second finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvPage = null;

    this.target = null;
  }
}
