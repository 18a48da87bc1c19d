/*
 * Binds two TextViews and a SwitchButton from source into the fields of a
 * SystemSettingActivity.SettingViewHolder and nulls them on unbind; the holder type comes from
 * SystemSettingActivity, not SystemSettingActivity2.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;

public class SettingViewHolderBinding<T extends SystemSettingActivity.SettingViewHolder> implements Unbinder {
  protected T target;

  public SettingViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Like the other lookups, this throws if the id is absent or the view is not a SwitchButton.
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;
    target.sbSwitchbutton = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
