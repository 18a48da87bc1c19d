/*
 * Binds two TextViews and a SwitchButton from source into the fields of a
 * SystemSettingActivity2.SettingButtonViewHolder, and nulls them again on unbind, which throws if
 * it is called twice.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

public class SettingButtonViewHolderBinding<T extends SystemSettingActivity2.SettingButtonViewHolder> implements Unbinder {
  protected T target;

  public SettingButtonViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if any of the three ids is missing from source or the view has the wrong class, so
    // the layout behind source must contain all three.
    target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvButtoname = null;
    target.tvHint = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
