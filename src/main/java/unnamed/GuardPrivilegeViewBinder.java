/*
 * Binds a GuardPrivilegeViewHolder's icon, privilege name, remark and detail image views, found in
 * source by id, and releases them in unbind. After release the binder holds no target, and a
 * second unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPrivilegeViewHolder;

public class GuardPrivilegeViewBinder<T extends GuardPrivilegeViewHolder> implements Unbinder {
  protected T target;

  public GuardPrivilegeViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The string argument only names the field in the error raised when the id is absent or the
    // view has another type.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    target.tv_privilege_remark = finder.findRequiredViewAsType(source, R.id.tv_privilege_remark, "field 'tv_privilege_remark'", TextView.class);
    target.iv_detail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_privilege_name = null;
    target.tv_privilege_remark = null;
    target.iv_detail = null;

    this.target = null;
  }
}
