/*
 * Binds seven views of a SplashPermissionDialog2 layout to the dialog's fields: title and content
 * texts, cancel and confirm buttons, a close layout and two further text views. Unlike
 * SplashPermissionDialogBinding, this binder sets no click listeners, so unbind() only has fields
 * to clear before dropping the target.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog2;

public class SplashPermissionDialog2Binding<T extends SplashPermissionDialog2> implements Unbinder {
  protected T target;

  public SplashPermissionDialog2Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Title and content are looked up as AppCompatTextView, so the layout must declare that class
    // or a subclass for these ids.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.cancelbutton = finder.findRequiredViewAsType(source, R.id.cancelbutton, "field 'cancelbutton'", AlxUrlRoundButton.class);
    target.confirmbutton = finder.findRequiredViewAsType(source, R.id.confirmbutton, "field 'confirmbutton'", AlxUrlRoundButton.class);
    target.layoutClose = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    target.tvWriteex = finder.findRequiredViewAsType(source, R.id.tv_writeex, "field 'tvWriteex'", SuperTextView.class);
    target.rvReadphone = finder.findRequiredViewAsType(source, R.id.rv_readphone, "field 'rvReadphone'", SuperTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the dialog no longer holds the views, so they can be released
    // together with the layout.
    target.tvTitle = null;
    target.tvContent = null;
    target.cancelbutton = null;
    target.confirmbutton = null;
    target.layoutClose = null;
    target.tvWriteex = null;
    target.rvReadphone = null;

    this.target = null;
  }
}
