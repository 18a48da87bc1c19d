/*
 * Puts the interest screen's input box and length label into a SetInterestActivity, looking both
 * up by id in source with ButterKnife's Finder. unbind clears both fields and works only once per
 * binder.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetInterestActivity;

public class SetInterestActivityBinder<T extends SetInterestActivity> implements Unbinder {
  protected T target;

  public SetInterestActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // If either id is missing, the lookup fails, and any field assigned before the failure stays
    // set.
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
