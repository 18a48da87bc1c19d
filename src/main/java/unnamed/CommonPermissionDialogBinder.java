/*
 * Binds the views of a CommonPermissionDialog into its fields by resource id and sends clicks on
 * the commit and cancel buttons to the dialog's single onViewClicked. The constructor does every
 * lookup at once through ButterKnife's Finder, reading from source, and it fails there if a
 * required view is missing. unbind later clears those fields and detaches the listeners. unbind
 * may run only once per binder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.activity.CommonPermissionDialog;

public class CommonPermissionDialogBinder<T extends CommonPermissionDialog> implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the commit button's click listener.
   */
  private View viewRbCommit;

  private View viewRbCancle;

  public CommonPermissionDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivPmtype = finder.findRequiredViewAsType(source, R.id.iv_pmtype, "field 'ivPmtype'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    // The view is first fetched without a type, so the same reference can be cast into the field
    // and also given the listener.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    viewRbCommit = view;
    // Both buttons share one onViewClicked, which has to tell them apart by the view passed in;
    // the debouncing listener filters repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    viewRbCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPermissiondialog = finder.findRequiredViewAsType(source, R.id.ll_permissiondialog, "field 'llPermissiondialog'", LinearLayout.class);
    target.tvHinttilte = finder.findRequiredViewAsType(source, R.id.tv_hinttilte, "field 'tvHinttilte'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here with a clear message instead of failing later on a view that is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPmtype = null;
    target.tvHintcontent = null;
    target.rbCommit = null;
    target.rbCancle = null;
    target.llPermissiondialog = null;
    target.tvHinttilte = null;

    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;
    viewRbCancle.setOnClickListener(null);
    viewRbCancle = null;

    this.target = null;
  }
}
