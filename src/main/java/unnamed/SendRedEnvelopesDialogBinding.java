/*
 * Binds five views of a sending dialog, namely a container, two images, a button and a list, by
 * resource id, and releases them on unbind. Each lookup is required and checks the view class, so
 * a missing id or a wrong class stops construction with an exception. After the fields are
 * cleared, target is set to null, which makes a second unbind throw IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;

public class SendRedEnvelopesDialogBinding<T extends SendRedEnvelopesDialog> implements Unbinder {
  protected T target;

  public SendRedEnvelopesDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
    target.iv_tips = finder.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The send button must be a RoundButton; the lookup rejects other button classes.
    target.rb_send = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'rb_send'", RoundButton.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local keeps the null test and the clearing steps on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_base = null;
    target.iv_tips = null;
    target.iv_close = null;
    target.rb_send = null;
    target.recycler_view = null;

    // From here on the binding holds no reference to the dialog.
    this.target = null;
  }
}
