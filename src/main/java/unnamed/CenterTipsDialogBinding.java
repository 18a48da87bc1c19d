/*
 * Binds the views of a CenterTipsDialog, which has a normal title and description layout and a
 * toast-style layout. Taps on the cancel and confirm texts go to the dialog's onViewClick. Both
 * click views are kept in fields, so unbind can detach their listeners as well as clear every view
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.CenterTipsDialog;

public class CenterTipsDialogBinding<T extends CenterTipsDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the cancel listener.
   */
  private View cancelView;

  private View sureView;

  public CenterTipsDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Shared by the cancel and confirm lookups, which need the raw View to attach a listener
    // before it is cast to TextView.
    View view;
    target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_toast = finder.findRequiredViewAsType(source, R.id.ll_toast, "field 'll_toast'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread posts
    // its reset, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.view_divider = finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_toast_title = finder.findRequiredViewAsType(source, R.id.tv_toast_title, "field 'tv_toast_title'", TextView.class);
    target.tv_toast_remark = finder.findRequiredViewAsType(source, R.id.tv_toast_remark, "field 'tv_toast_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_normal = null;
    target.ll_toast = null;
    target.tv_title = null;
    target.tv_describe = null;
    target.tv_cancel = null;
    target.view_divider = null;
    target.tv_sure = null;
    target.tv_toast_title = null;
    target.tv_toast_remark = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // dialog reachable through its views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
