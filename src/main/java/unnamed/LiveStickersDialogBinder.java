/*
 * Binds the single required RecyclerView of a LiveStickersDialog into its recycler_view field and
 * clears it on unbind; unbinding twice throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveStickersDialog;

public class LiveStickersDialogBinder<T extends LiveStickersDialog> implements Unbinder {
  protected T target;

  public LiveStickersDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming recycler_view, if the id is absent from source or the view is not a
    // RecyclerView.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
