/*
 * Binds VipChooseTimeActivity's image, name and validity views and two EasyRecyclerViews from
 * source into its fields, then nulls them in unbind. No listeners are attached. Any missing id or
 * wrong view type aborts construction, and calling unbind twice throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

public class VipChooseTimeActivityBinder<T extends VipChooseTimeActivity> implements Unbinder {
  protected T target;

  public VipChooseTimeActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    // The two recycler views come from distinct ids, easyrectclerview_viphint and
    // easyrectclerview, so swapping the ids would silently bind each list to the other field.
    target.easyrectclerviewViphint = finder.findRequiredViewAsType(source, R.id.easyrectclerview_viphint, "field 'easyrectclerviewViphint'", EasyRecyclerView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvValidity = null;
    target.easyrectclerviewViphint = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
