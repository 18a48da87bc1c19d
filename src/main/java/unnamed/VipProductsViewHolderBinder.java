/*
 * Binds the views of VipActivity's nested VipProductsViewHolder into its fields, and nulls them in
 * unbind. The target is the holder object rather than an activity, and source is whatever the
 * Finder searches for these ids. No listeners are attached, so both round buttons need click
 * handling set elsewhere if they are to respond. unbind throws when called twice.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipActivity;

public class VipProductsViewHolderBinder<T extends VipActivity.VipProductsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a source lacking any of the seven ids or holding a view of the
   * wrong type makes this constructor throw.
   */
  public VipProductsViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvViphint = finder.findRequiredViewAsType(source, R.id.tv_viphint, "field 'tvViphint'", TextView.class);
    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", RoundButton.class);
    target.layoutVipback = finder.findRequiredViewAsType(source, R.id.layout_vipback, "field 'layoutVipback'", LinearLayout.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.rbXufei = finder.findRequiredViewAsType(source, R.id.rb_xufei, "field 'rbXufei'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvViphint = null;
    target.rbKaitong = null;
    target.layoutVipback = null;
    target.tvValidity = null;
    target.rbXufei = null;

    this.target = null;
  }
}
