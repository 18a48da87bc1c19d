/*
 * Connects a GoLuckDialog to its layout by filling its title, check box and check-box row fields.
 * It sends clicks on the row and on the confirm button to the dialog's onViewClick. The binder
 * keeps its own references to the two clicked views, so that unbind can detach their listeners and
 * null every field.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class GoLuckDialogBinder<T extends GoLuckDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View llCheckBoxView;

  private View rbSureView;

  public GoLuckDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    // The row is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    View view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    llCheckBoxView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The confirm button has a click handler but no field, so only this binder keeps a reference
    // to it.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.check_box = null;
    target.ll_check_box = null;

    // Removing the listeners drops the anonymous classes that capture target, so the dialog is not
    // held through its views after unbind.
    llCheckBoxView.setOnClickListener(null);
    llCheckBoxView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;

    this.target = null;
  }
}
