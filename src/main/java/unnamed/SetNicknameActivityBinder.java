/*
 * Puts the nickname screen's input box and clear icon into a SetNicknameActivity by looking them
 * up by id in source with ButterKnife's Finder. No listeners are attached here, so unbind only
 * clears the two fields and drops the target.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetNicknameActivity;

public class SetNicknameActivityBinder<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  public SetNicknameActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // This only stores the icon; any click handling for it has to be set up by the activity.
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The exception marks a repeat unbind, because target is cleared only at the end of a
    // successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.clearNumberImageView = null;

    this.target = null;
  }
}
