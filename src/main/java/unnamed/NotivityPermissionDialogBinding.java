/*
 * Wires the open and cancel buttons of a NotivityPermissionDialog to onViewClicked(View), which
 * receives the clicked view and can tell the two apart. Only the open button is also stored on the
 * dialog, as rbOpen. Both views are kept here, so unbind can detach their listeners and clear
 * rbOpen before dropping the target.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NotivityPermissionDialog;

public class NotivityPermissionDialogBinding<T extends NotivityPermissionDialog> implements Unbinder {
  protected T target;

  private View rbOpenView;

  private View rbCancelView;

  public NotivityPermissionDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'onViewClicked'");
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'", RoundButton.class);
    rbOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel button is looked up only to attach its listener; no dialog field receives it, so
    // unbind has only rbCancelView to clear for it.
    view = finder.findRequiredView(source, R.id.rb_cancle, "method 'onViewClicked'");
    rbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOpen = null;

    rbOpenView.setOnClickListener(null);
    rbOpenView = null;
    rbCancelView.setOnClickListener(null);
    rbCancelView = null;

    this.target = null;
  }
}
