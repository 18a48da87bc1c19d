/*
 * Binds nine required LinearLayouts of a LiveMenuDialog, the root plus eight others such as
 * ll_text, ll_camera, ll_gift and ll_label, by resource id into the dialog's same-named fields,
 * and releases them again in unbind.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveMenuDialog;

public class LiveMenuDialogBinder<T extends LiveMenuDialog> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing from source or the view is
   * not a LinearLayout, so the source hierarchy must already be inflated.
   */
  public LiveMenuDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_text = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_anchor_beauty = finder.findRequiredViewAsType(source, R.id.ll_anchor_beauty, "field 'll_anchor_beauty'", LinearLayout.class);
    target.ll_camera = finder.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    target.ll_gift = finder.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.ll_luck = finder.findRequiredViewAsType(source, R.id.ll_luck, "field 'll_luck'", LinearLayout.class);
    target.ll_mounts = finder.findRequiredViewAsType(source, R.id.ll_mounts, "field 'll_mounts'", LinearLayout.class);
    target.ll_wishlist = finder.findRequiredViewAsType(source, R.id.ll_wishlist, "field 'll_wishlist'", LinearLayout.class);
    target.ll_label = finder.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.ll_text = null;
    target.ll_anchor_beauty = null;
    target.ll_camera = null;
    target.ll_gift = null;
    target.ll_luck = null;
    target.ll_mounts = null;
    target.ll_wishlist = null;
    target.ll_label = null;

    // After this the binder holds nothing and cannot be used to bind again.
    this.target = null;
  }
}
