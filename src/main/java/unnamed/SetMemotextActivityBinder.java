/*
 * Puts the memo-text screen's input box and length label into a SetMemotextActivity by looking
 * them up by id in source. unbind clears both fields and then drops the target, so a second call
 * throws.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetMemotextActivity;

public class SetMemotextActivityBinder<T extends SetMemotextActivity> implements Unbinder {
  protected T target;

  public SetMemotextActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The ids match those bound by the interest-screen binder, so both activities' layouts must
    // declare et_input and tv_maxLength.
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
