/*
 * Binds MyKnapsack's ViewPager, MagicIndicator, iv_title_goback image and tv_righttitle label to
 * the activity's fields, and clears them on unbind. No click listener is attached here, including
 * on iv_title_goback.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyKnapsack;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyKnapsackBinding<T extends MyKnapsack> implements Unbinder {
  protected T target;

  public MyKnapsackBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The Finder checks for the support-library ViewPager type, so the layout must use that class
    // or a subclass.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.conver_magic_indicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'conver_magic_indicator'", MagicIndicator.class);
    target.iv_title_goback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'iv_title_goback'", ImageView.class);
    target.tv_righttitle = finder.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.conver_magic_indicator = null;
    target.iv_title_goback = null;
    target.tv_righttitle = null;

    this.target = null;
  }
}
