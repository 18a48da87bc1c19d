/*
 * Connects a LiveBottomMoreDialog to its layout. The constructor looks up the two RecyclerViews
 * and the root LinearLayout by id and stores them in the target's fields, and unbind sets those
 * fields back to null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveBottomMoreDialog;

public class LiveBottomMoreDialogBinding<T extends LiveBottomMoreDialog> implements Unbinder {
  protected T target;

  public LiveBottomMoreDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlv_one = finder.findRequiredViewAsType(source, R.id.rlv_one, "field 'rlv_one'", RecyclerView.class);
    target.rlv_two = finder.findRequiredViewAsType(source, R.id.rlv_two, "field 'rlv_two'", RecyclerView.class);
    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the end of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv_one = null;
    target.rlv_two = null;
    target.ll_root = null;

    this.target = null;
  }
}
