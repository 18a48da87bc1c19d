/*
 * Binds seven views of a detail dialog, namely the text labels, two images and a list. Each view
 * is a required lookup, so construction fails with an exception as soon as any id is missing from
 * the source or has a different view class. unbind nulls every bound field on the target and then
 * its own reference. Because of that last step, a repeat call meets a null target and throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;

public class ReceiveEnvelopesDetailDialogBinding<T extends ReceiveEnvelopesDetailDialog> implements Unbinder {
  protected T target;

  public ReceiveEnvelopesDetailDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in this order, so a failure on a later id leaves the fields assigned before it
    // already set on the target.
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rob_money = finder.findRequiredViewAsType(source, R.id.tv_rob_money, "field 'tv_rob_money'", TextView.class);
    target.tv_bottom_text = finder.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The list is checked against EasyRecyclerView, so a plain RecyclerView at this id would fail
    // the lookup.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check is the only guard against a double unbind; the fields themselves are not
    // inspected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_empty = null;
    target.tv_name = null;
    target.tv_rob_money = null;
    target.tv_bottom_text = null;
    target.cir_head = null;
    target.iv_close = null;
    target.recycler_view = null;

    // Clearing this last lets the null check above detect any later call.
    this.target = null;
  }
}
