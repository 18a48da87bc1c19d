/*
 * Binds three display views of the dialog and routes clicks on the confirm view to the dialog's
 * onViewClick through a debouncing listener. The confirm view is held in a field so that unbind
 * can remove its listener. After unbind, both the target and the view reference are null, so
 * calling unbind a second time throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.PropBagDialog;

public class PropBagDialogBinding<T extends PropBagDialog> implements Unbinder {
  protected T target;

  private View sureView;

  public PropBagDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_gif = finder.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_gif = finder.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // Only the view is looked up here, with no class check, because it is used just as a click
    // source and is not stored on the target.
    sureView = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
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

    // Removing the listener drops the anonymous class, which holds a reference to the target.
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
