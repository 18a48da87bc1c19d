/*
 * Fills an EnvelopesDetailViewHolder with its head image, name and money views, looked up in
 * source by id; unbind reverses this by nulling those fields and then the stored target.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;

public class EnvelopesDetailViewBinder<T extends EnvelopesDetailViewHolder> implements Unbinder {
  protected T target;

  public EnvelopesDetailViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.tv_name = null;
    target.tv_money = null;

    this.target = null;
  }
}
