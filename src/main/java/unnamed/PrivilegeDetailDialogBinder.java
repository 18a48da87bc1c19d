/*
 * Fills a PrivilegeDetailDialog's background image, level text and explanation text from a layout
 * source, and routes close icon clicks to onViewClick. The close icon is kept only in a binder
 * field so unbind can remove its listener; unbind throws if it is called a second time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.PrivilegeDetailDialog;

public class PrivilegeDetailDialogBinder<T extends PrivilegeDetailDialog> implements Unbinder {
  protected T target;

  private View ivCloseView;

  public PrivilegeDetailDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_explain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    // The close icon is looked up for its click handler only; the dialog has no field for it, and
    // a missing id throws with this description.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_level = null;
    target.tv_explain = null;

    // This binder reference is the only way to reach the close icon's listener, since no dialog
    // field points to it.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
