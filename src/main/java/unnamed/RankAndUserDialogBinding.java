/*
 * Binds the dialog's tab indicator and pager by resource id and nulls both on unbind. Both lookups
 * are required and also check the view class. The first unbind clears target, so a second call
 * throws IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.RankAndUserDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankAndUserDialogBinding<T extends RankAndUserDialog> implements Unbinder {
  protected T target;

  public RankAndUserDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view under this id must be a MagicIndicator, or the lookup throws.
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
