/*
 * Binds the image, privilege name and rb_guard view fields of a MyGradePrivilegeViewHolder by id
 * through Finder, and nulls them on unbind. Every lookup is required and type-checked. unbind can
 * be called just once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradePrivilegeViewHolder;

public class MyGradePrivilegeViewHolderBinder<T extends MyGradePrivilegeViewHolder> implements Unbinder {
  /**
   * The target is non-null between construction and the first unbind.
   */
  protected T target;

  public MyGradePrivilegeViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    // The type check means the view with id rb_guard must be a RoundButton, or the lookup fails.
    target.rb_guard = finder.findRequiredViewAsType(source, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Thrown when bindings were cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_privilege_name = null;
    target.rb_guard = null;

    this.target = null;
  }
}
