/*
 * Assigns eight views of a SystemSettingActivity to activity fields by resource id: a recycler
 * view, five switch buttons, a SuperTextView and a layout. unbind nulls them again. No listeners
 * are attached, so unbind only has to clear fields and target, and it may run once.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;

public class SystemSettingActivityBinding<T extends SystemSettingActivity> implements Unbinder {
  protected T target;

  public SystemSettingActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    // Each switch is looked up by its own id and must be a SwitchButton, or the lookup throws. The
    // disturb switch further down uses the disturbenable id, which has no sb_ prefix.
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.sbdisturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'sbdisturbenable'", SwitchButton.class);
    target.stvDenial = finder.findRequiredViewAsType(source, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
  }

  /**
   * The null check makes a repeated unbind throw instead of quietly succeeding. target is nulled
   * only after all eight fields are cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.sbdisturbenable = null;
    target.stvDenial = null;
    target.llDisturbenable = null;

    this.target = null;
  }
}
