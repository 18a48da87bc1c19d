/*
 * Binds the greeting screen's text input, its length label and its commit button into the
 * activity's fields, and nulls them on unbind. The binding attaches no listeners, so unbind only
 * has to clear fields.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AddGreetingActivity;

public class AddGreetingBinding<T extends AddGreetingActivity> implements Unbinder {
  protected T target;

  public AddGreetingBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    target.rvCommit = finder.findRequiredViewAsType(source, R.id.rv_commit, "field 'rvCommit'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is set to null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvMaxLength = null;
    target.rvCommit = null;

    this.target = null;
  }
}
