/*
 * Binds the dialog's indicator and pager by resource id and nulls both on unbind, which may run
 * only once. Although the field is named magic_indicator, the lookup checks for a
 * ScrollIndicatorView, so the layout must hold that class at this id.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.RankDialog;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class RankDialogBinding<T extends RankDialog> implements Unbinder {
  protected T target;

  public RankDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If the view under this id has another class, the lookup throws and names the quoted field.
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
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
