/*
 * Binds the sticker gravity dialog's list view into its field and clears it on unbind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.StickersGravityDialog;

public class StickersGravityDialogBinding<T extends StickersGravityDialog> implements Unbinder {
  protected T target;

  public StickersGravityDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Uses the support-library RecyclerView type, so the layout view must be that class or a
    // subclass.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
