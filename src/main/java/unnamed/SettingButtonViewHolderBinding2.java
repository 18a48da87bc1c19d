/*
 * Binds the four views of a setting-button row from the source view onto the holder's fields in
 * the constructor, and unbind() later nulls them again. Each lookup throws when its id is missing
 * from the layout or the view found has another type, so the holder is never left with a mistyped
 * field.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

// Butter Knife generated binding for SettingButtonViewHolder.
// Framework: butterknife.
public class SettingButtonViewHolderBinding2<T extends SystemSettingItemActivity.SettingButtonViewHolder> implements Unbinder {
  protected T target;

  public SettingButtonViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvButtoname = null;
    target.tv_tips = null;
    target.tvHint = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
