/*
 * Looks up the single page view of a settings-page holder by id and stores it on the holder, and
 * unbind() clears that field; a second unbind() throws because target is nulled at its end.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

// Butter Knife generated binding for SettingPageViewHolder.
// Framework: butterknife.
public class SettingPageViewHolderBinding2<T extends SystemSettingItemActivity.SettingPageViewHolder> implements Unbinder {
  protected T target;

  public SettingPageViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    // Binding fails here at once if the layout lacks this id.
    target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvPage = null;

    this.target = null;
  }
}
