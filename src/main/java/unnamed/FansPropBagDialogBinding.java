/*
 * Binds an image view and two text views of a FansPropBagDialog, and sends taps on the confirm
 * button to its onViewClick. The confirm button has no field on the dialog, so this binder holds
 * the only reference to it, in sureView, and uses it to detach the listener in unbind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.FansPropBagDialog;

public class FansPropBagDialogBinding<T extends FansPropBagDialog> implements Unbinder {
  protected T target;

  private View sureView;

  public FansPropBagDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_gif = finder.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_gif = finder.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // This view is looked up only for its click; the debouncing listener lets just one of two
    // quick taps through.
    View view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    sureView = view;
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

    target.iv_gif = null;
    target.tv_gif = null;
    target.tv_describe = null;

    // Detaching the listener removes the link from the button back to the dialog.
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
