/*
 * Fills four view fields of a FriendFragment by finding each required view in source by resource
 * id and casting it to its expected type, then nulls them again through the Unbinder interface.
 * Each binding can be unbound only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.FriendFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

public class FriendFragmentBinding<T extends FriendFragment> implements Unbinder {
  protected T target;

  public FriendFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled last, so a second call to unbind lands here
    // and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.viewPager = null;
    target.iv_head = null;
    target.commonTabLayout = null;

    this.target = null;
  }
}
