/*
 * Binds six required views of a LiveUserMenuDialog by resource id, four LinearLayouts, a
 * FrameLayout and a TextView, into the dialog's fields, and unbind nulls each of them and drops
 * the dialog reference.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveUserMenuDialog;

public class LiveUserMenuDialogBinder<T extends LiveUserMenuDialog> implements Unbinder {
  protected T target;

  public LiveUserMenuDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_mounts = finder.findRequiredViewAsType(source, R.id.ll_mounts, "field 'll_mounts'", LinearLayout.class);
    target.ll_link = finder.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.fl_message = finder.findRequiredViewAsType(source, R.id.fl_message, "field 'fl_message'", FrameLayout.class);
    // Each lookup also checks the type, so changing a view's class in the layout without changing
    // the field type makes this throw.
    target.tv_unreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tv_unreader'", TextView.class);
    target.ll_share = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an already released binder, so calling unbind twice throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.ll_mounts = null;
    target.ll_link = null;
    target.fl_message = null;
    target.tv_unreader = null;
    target.ll_share = null;

    this.target = null;
  }
}
