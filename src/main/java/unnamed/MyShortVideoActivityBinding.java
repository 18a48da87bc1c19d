/*
 * Binds the MyShortVideoActivity content layout, error layout, pager, tab layout and reload button
 * from a source into the activity's fields through a Butter Knife Finder. Each lookup is required
 * and fails when its id is absent. No click listeners are set here, so unbind only nulls those
 * fields and the activity reference.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity;

public class MyShortVideoActivityBinding<T extends MyShortVideoActivity> implements Unbinder {
  protected T activity;

  public MyShortVideoActivityBinding(T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    activity.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    activity.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    activity.rbReloading = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
  }

  @Override
  public void unbind() {
    // The activity reference doubles as the bound flag: once it is nulled, another unbind throws
    // rather than clearing the fields twice.
    T activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity.llContent = null;
    activity.rlErrorcontent = null;
    activity.viewPager = null;
    activity.commonTabLayout = null;
    activity.rbReloading = null;

    this.activity = null;
  }
}
