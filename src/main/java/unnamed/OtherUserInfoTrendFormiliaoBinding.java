/*
 * Binds a fragment's photo list and its surrounding layout from the source into its fields, then
 * unbind releases them; construction does every lookup, and unbind is allowed once.
 */
package unnamed;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;

public class OtherUserInfoTrendFormiliaoBinding<T extends OtherUserInfoTrendFormiliao> implements Unbinder {
  protected T target;

  public OtherUserInfoTrendFormiliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EasyRecyclerView, so
    // a layout mismatch fails when binding rather than later.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.viewgroup = finder.findRequiredViewAsType(source, R.id.rlviewgroup, "field 'viewgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewPhoto = null;
    target.viewgroup = null;

    this.target = null;
  }
}
