/*
 * Binds HostManagerActivity's views through Butter Knife: the constructor looks up the tab layout
 * and view pager by resource id and stores them on the target, and unbind nulls both fields, after
 * which a second unbind throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.HostManagerActivity;

public class HostManagerBinding<T extends HostManagerActivity> implements Unbinder {
  protected T target;

  public HostManagerBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
