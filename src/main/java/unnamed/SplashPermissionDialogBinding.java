/*
 * Binds a SplashPermissionDialog's title, content, two buttons and close layout, and routes clicks
 * on both buttons to the dialog's onViewClicked(View). Each button is stored on the dialog and in
 * a private field here. unbind() nulls the dialog's fields, removes both listeners through the
 * private fields, then drops the target.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog;

public class SplashPermissionDialogBinding<T extends SplashPermissionDialog> implements Unbinder {
  protected T target;

  // Views with click listeners, kept so unbind() can detach them
  private View viewCancelbutton;

  private View viewConfirmbutton;

  public SplashPermissionDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    View view;
    // The view is found untyped first so the same instance can be cast into the field and also
    // receive the listener; the description names both field and method for the error message.
    view = finder.findRequiredView(source, R.id.cancelbutton, "field 'cancelbutton' and method 'onViewClicked'");
    target.cancelbutton = finder.castView(view, R.id.cancelbutton, "field 'cancelbutton'", AlxUrlRoundButton.class);
    viewCancelbutton = view;
    // The debouncing listener drops clicks that arrive in the short window after one is handled,
    // so a fast double tap reaches onViewClicked once; the passed view tells the dialog which
    // button was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmbutton, "field 'confirmbutton' and method 'onViewClicked'");
    target.confirmbutton = finder.castView(view, R.id.confirmbutton, "field 'confirmbutton'", AlxUrlRoundButton.class);
    viewConfirmbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutClose = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.cancelbutton = null;
    target.confirmbutton = null;
    target.layoutClose = null;

    // The private fields are used here because the dialog's own button fields were already nulled
    // above.
    viewCancelbutton.setOnClickListener(null);
    viewCancelbutton = null;
    viewConfirmbutton.setOnClickListener(null);
    viewConfirmbutton = null;

    this.target = null;
  }
}
