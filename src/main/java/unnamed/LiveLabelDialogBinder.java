/*
 * Binds three required views of a LiveLabelDialog, a root LinearLayout, a CommonTabLayout and a
 * ViewPager, by resource id into the dialog's fields, and unbind later nulls them and drops the
 * dialog.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveLabelDialog;

public class LiveLabelDialogBinder<T extends LiveLabelDialog> implements Unbinder {
  protected T target;

  /**
   * The source hierarchy must already be inflated; each lookup throws, naming the quoted field, if
   * its id is absent or the view has another type.
   */
  public LiveLabelDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
